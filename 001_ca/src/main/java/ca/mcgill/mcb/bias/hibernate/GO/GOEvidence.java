package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

/**
 * The evidence code of a GO association (table evidence).
 */
public class GOEvidence implements Serializable {

    private Integer id;
    private String code;
    private Association association;
    private DbxRef dbxref;
    private String seqAcc;

    public GOEvidence() {
    }

    public Integer getId() {
        return this.id;
    }

    public String getCode() {
        return this.code;
    }
}
