/*
 * Holds one named region of a factor, running from start to end and tied to its SpeciesTF. The
 * constructor fills all but domainId, which only setDomainId assigns, and the class has no
 * getters.
 */
package ca.mcgill.mcb.bias.hibernate.transfac;

import java.io.Serializable;

/**
 * A feature region (FT line) of a TRANSFAC factor (table DOMAIN_REGIONS).
 */
public class DomainRegions implements Serializable {

	private Integer domainId;
	private String regionName;
	private Integer start;
	private Integer end;
	private SpeciesTF speciesTF;

	public DomainRegions() {
	}

	public DomainRegions(String regionName, Integer start, Integer end, SpeciesTF speciesTF) {
		this.regionName = regionName;
		this.start = start;
		this.end = end;
		this.speciesTF = speciesTF;
	}

	public void setDomainId(Integer domainId) {
		this.domainId = domainId;
	}
}
