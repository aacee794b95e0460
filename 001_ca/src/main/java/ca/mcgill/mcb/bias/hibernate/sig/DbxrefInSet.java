/*
 * Records that one Dbxref belongs to one DbxrefSet, identified only by that pair of references. It
 * builds toString, equals and hashCode with commons-lang builders over setId and dbxref_id, in
 * that order, so equality and hashing agree.
 */
package ca.mcgill.mcb.bias.hibernate.sig;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DbxrefInSet implements Serializable
{

    // Fields    

    private DbxrefSet setId;

    private Dbxref dbxref_id;

    // Constructors

    /** full constructor */
    public DbxrefInSet(DbxrefSet setId, Dbxref dbxref_id)
    {
        this.setId = setId;
        this.dbxref_id = dbxref_id;
    }

    /** default constructor */
    public DbxrefInSet()
    {
    }

    // Property accessors

    public DbxrefSet getSetId()
    {
        return this.setId;
    }

    public void setSetId(DbxrefSet setId)
    {
        this.setId = setId;
    }

    public Dbxref getDbxref_id()
    {
        return this.dbxref_id;
    }

    public void setDbxref_id(Dbxref dbxref_id)
    {
        this.dbxref_id = dbxref_id;
    }

    public String toString()
    {
        return new ToStringBuilder(this).append("setId", getSetId()).append(
                "dbxref_id", getDbxref_id()).toString();
    }

    public boolean equals(Object other)
    {
        if ((this == other))
            return true;
        // instanceof also fails for null, so no separate null check is needed.
        if (!(other instanceof DbxrefInSet))
            return false;
        DbxrefInSet castOther = (DbxrefInSet) other;

        // Two nulls count as equal in EqualsBuilder, so two empty instances are equal.
        return new EqualsBuilder().append(this.getSetId(),
                castOther.getSetId()).append(this.getDbxref_id(),
                castOther.getDbxref_id()).isEquals();
    }

    public int hashCode()
    {
        // Appends setId before dbxref_id; swapping the two values between fields generally changes
        // the result.
        return new HashCodeBuilder().append(getSetId()).append(getDbxref_id())
                .toHashCode();
    }

}
