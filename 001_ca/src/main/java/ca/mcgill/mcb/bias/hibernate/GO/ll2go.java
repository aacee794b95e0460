/*
 * Links a go_term string to an Integer locusLinkId, with an optional evidence code, as a
 * serializable value. equals and hashCode use only go_term and locusLinkId, each compared
 * null-safely. The same pair with different evidence codes therefore counts as one entry in a set
 * or map.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

public class ll2go implements Serializable {

    // Fields    
    private String go_term;
    private Integer locusLinkId;
    private String evidence_code;

    // Constructors	    
    public ll2go() {
    }

    /**
     * Leaves evidence_code null, which equality ignores.
     */
    public ll2go(String go_term, Integer locusLinkId) {
        this.go_term = go_term;
        this.locusLinkId = locusLinkId;
    }

    public ll2go(String go_term, Integer locusLinkId, String evidence_code) {
        this.go_term = go_term;
        this.locusLinkId = locusLinkId;
        this.evidence_code = evidence_code;
    }

    // Property accessors
    public String getGo_term() {
        return this.go_term;
    }

    public void setGo_term(String go_term) {
        this.go_term = go_term;
    }

    public Integer getLocusLinkId() {
        return this.locusLinkId;
    }

    public void setLocusLinkId(Integer locusLinkId) {
        this.locusLinkId = locusLinkId;
    }

    public String getEvidence_code() {
        return this.evidence_code;
    }

    public void setEvidence_code(String evidence_code) {
        this.evidence_code = evidence_code;
    }

    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof ll2go)) {
            return false;
        }
        ll2go castOther = (ll2go) other;

        // Both go_term and locusLinkId must match, either as the same reference or as non-null
        // values equal by content. A null on only one side makes the objects unequal.
        return ((this.getGo_term() == castOther.getGo_term()) || (this.getGo_term() != null && castOther.getGo_term() != null && this.getGo_term().equals(castOther.getGo_term())))
                && ((this.getLocusLinkId() == castOther.getLocusLinkId()) || (this.getLocusLinkId() != null && castOther.getLocusLinkId() != null && this.getLocusLinkId().equals(castOther.getLocusLinkId())));
    }

    public int hashCode() {
        int result = 17;

        // go_term null with locusLinkId 5 gives 37*(37*17+0)+5 = 23278.
        result = 37 * result + (getGo_term() == null ? 0 : this.getGo_term().hashCode());
        result = 37 * result + (getLocusLinkId() == null ? 0 : this.getLocusLinkId().hashCode());
        return result;
    }
}
