/*
 * Holds the citation fields of one journal article, but only the id and title can be read back.
 * The no-argument constructor leaves every field null, the Integer year included.
 */
package ca.mcgill.mcb.bias.hibernate.lit;

import java.io.Serializable;

/**
 * A journal article of the older literature tables (table LiteratureReference).
 */
public class LiteratureReference1 implements Serializable {

    private Integer id;
    private String source;
    private String number;
    private String authors;
    private String title;
    private String journal;
    private String volume;
    private String pages;
    private String issue;
    private Integer year;
    private String comment;

    public LiteratureReference1() {
    }

    public Integer getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }
}
