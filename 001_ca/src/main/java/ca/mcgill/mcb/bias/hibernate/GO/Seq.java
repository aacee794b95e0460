/*
 * Holds a stored sequence with its display id, description, length, md5checksum, moltype and an
 * Integer timestamp. Only id is readable, and the sole constructor sets nothing.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

/**
 * A sequence of the GO database (table seq).
 */
public class Seq implements Serializable {

    private Integer id;
    private String displayId;
    private String description;
    private String seq;
    private Integer seqLength;
    private String md5checksum;
    private String moltype;
    private Integer timestamp;

    public Seq() {
    }

    public Integer getId() {
        return this.id;
    }
}
