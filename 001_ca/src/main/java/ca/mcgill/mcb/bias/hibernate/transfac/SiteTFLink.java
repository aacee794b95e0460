/*
 * Links a Site to a SpeciesTF with an optional quality value. Equality and hashing use only the
 * site and speciesTF pair and ignore quality. Changing either key field while the link sits in a
 * hash set leaves it in the wrong bucket.
 */
package ca.mcgill.mcb.bias.hibernate.transfac;

import java.io.Serializable;

public class SiteTFLink implements Serializable {

	private Site site;
	private SpeciesTF speciesTF;
	private Integer quality;

	public SiteTFLink() {
	}

	public SiteTFLink(Site site, SpeciesTF speciesTF) {
		this.site = site;
		this.speciesTF = speciesTF;
	}

	public SiteTFLink(Site site, SpeciesTF speciesTF, Integer quality) {
		this.site = site;
		this.speciesTF = speciesTF;
		this.quality = quality;
	}

	public Site getSite() {
		return this.site;
	}

	public void setSite(Site site) {
		this.site = site;
	}

	public SpeciesTF getSpeciesTF() {
		return this.speciesTF;
	}

	public void setSpeciesTF(SpeciesTF speciesTF) {
		this.speciesTF = speciesTF;
	}

	public Integer getQuality() {
		return this.quality;
	}

	public void setQuality(Integer quality) {
		this.quality = quality;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof SiteTFLink))
			return false;
		SiteTFLink castOther = (SiteTFLink) other;

		// Each key field matches when both references are identical, which covers both being null,
		// or when both are non-null and equal.
		return ((this.getSite() == castOther.getSite()) || (this.getSite() != null
				&& castOther.getSite() != null && this.getSite().equals(
				castOther.getSite())))
				&& ((this.getSpeciesTF() == castOther.getSpeciesTF()) || (this
						.getSpeciesTF() != null
						&& castOther.getSpeciesTF() != null && this
						.getSpeciesTF().equals(castOther.getSpeciesTF())));
	}

	@Override
	public int hashCode() {
		int result = 17;

		// Hashing follows the same null rule: a null field adds 0, so hashCode stays consistent
		// with equals.
		result = 37 * result
				+ (getSite() == null ? 0 : this.getSite().hashCode());
		result = 37 * result
				+ (getSpeciesTF() == null ? 0 : this.getSpeciesTF().hashCode());
		return result;
	}

}
