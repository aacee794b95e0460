/*
 * Pairs a Dbxref with an Interactor, keyed only by the two references. Unlike Dbxref2Interactor,
 * which holds the same two types, it uses commons-lang builders for equals, hashCode and toString.
 * With HashCodeBuilder's defaults of 17 and 37, both classes compute the same hash for the same
 * pair of references.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DbxrefSet2Interactor implements Serializable
{

    // Fields    

    private Dbxref dbxref;

    private Interactor interactor;

    // Constructors

    /** full constructor */
    public DbxrefSet2Interactor(Dbxref dbxref, Interactor interactor)
    {
        this.dbxref = dbxref;
        this.interactor = interactor;
    }

    /** default constructor */
    public DbxrefSet2Interactor()
    {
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

    public Interactor getInteractor()
    {
        return this.interactor;
    }

    public void setInteractor(Interactor interactor)
    {
        this.interactor = interactor;
    }

    public String toString()
    {
        return new ToStringBuilder(this).append("dbxref", getDbxref()).append(
                "interactor", getInteractor()).toString();
    }

    public boolean equals(Object other)
    {
        if ((this == other))
            return true;
        // Returns false for null and for any other class, Dbxref2Interactor included, even when
        // its fields match.
        if (!(other instanceof DbxrefSet2Interactor))
            return false;
        DbxrefSet2Interactor castOther = (DbxrefSet2Interactor) other;

        return new EqualsBuilder().append(this.getDbxref(),
                castOther.getDbxref()).append(this.getInteractor(),
                castOther.getInteractor()).isEquals();
    }

    public int hashCode()
    {
        // For field hashes 2 and 3 this gives 37*(37*17+2)+3 = 23350.
        return new HashCodeBuilder().append(getDbxref()).append(
                getInteractor()).toHashCode();
    }

}
