/*
 * Pairs a Dbxref with a ProteinMotif, stored in a field named interactor, and has no id of its
 * own. equals and hashCode are written by hand over both references in the same order. A change to
 * either field through its setter therefore changes both equality and the hash.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import ca.mcgill.mcb.bias.hibernate.bio.ProteinMotif;

import java.io.Serializable;

public class Dbxref2Motif implements Serializable
{

    // Fields

    private Dbxref dbxref;

    /**
     * Typed as ProteinMotif from the bio package, unlike the Interactor fields in the neighbouring
     * pair classes.
     */
    private ProteinMotif interactor;

    // Constructors

    /** default constructor */
    public Dbxref2Motif()
    {
    }

    /** full constructor */
    public Dbxref2Motif(Dbxref dbxref, ProteinMotif interactor)
    {
        this.dbxref = dbxref;
        this.interactor = interactor;
    }

    // Property accessors

    public Dbxref getDbxref()
    {
        return this.dbxref;
    }

    public void setDbxref(Dbxref dbxref)
    {
        this.dbxref = dbxref;
    }

    public ProteinMotif getInteractor()
    {
        return this.interactor;
    }

    public void setInteractor(ProteinMotif interactor)
    {
        this.interactor = interactor;
    }

    public boolean equals(Object other)
    {
        if ((this == other))
            return true;
        if ((other == null))
            return false;
        if (!(other instanceof Dbxref2Motif))
            return false;
        Dbxref2Motif castOther = (Dbxref2Motif) other;

        // Both fields must match; each matches on identical references or on non-null values whose
        // equals returns true.
        return ((this.getDbxref() == castOther.getDbxref()) || (this
                .getDbxref() != null
                && castOther.getDbxref() != null && this.getDbxref().equals(
                castOther.getDbxref())))
                && ((this.getInteractor() == castOther.getInteractor()) || (this
                        .getInteractor() != null
                        && castOther.getInteractor() != null && this
                        .getInteractor().equals(castOther.getInteractor())));
    }

    public int hashCode()
    {
        int result = 17;

        // With both fields null each step adds 0, giving 37*37*17 = 23273.
        result = 37 * result
                + (getDbxref() == null ? 0 : this.getDbxref().hashCode());
        result = 37
                * result
                + (getInteractor() == null ? 0 : this.getInteractor().hashCode());
        return result;
    }

}
