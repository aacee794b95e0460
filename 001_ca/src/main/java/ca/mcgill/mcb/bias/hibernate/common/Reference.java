/*
 * Base record for a cited work: authors, title, year, url, comment and shortName, plus sets of
 * Evidence and Technique objects. Authors, title and year can be read and written, and comment can
 * only be written. url, shortName and both sets have no accessors here, so subclasses such as
 * LiteratureReference set them only through the full constructor.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A reference (table Reference), with the evidence and techniques that cite it. BookReference and
 * LiteratureReference extend it.
 */
public class Reference implements Serializable {

    private Integer id;
    private String authors;
    private String title;
    /**
     * A primitive int, so an unset year reads as 0.
     */
    private int year;
    private String url;
    private String comment;
    private String shortName;
    /**
     * Both sets start empty, but the full constructor stores the caller's sets directly, even when
     * they are null.
     */
    private Set<Evidence> evidences = new HashSet<Evidence>(0);
    private Set<Technique> techniques = new HashSet<Technique>(0);

    public Reference() {
    }

    /**
     * id stays null. Every other field is copied from its argument in declaration order.
     */
    public Reference(String authors, String title, int year, String url, String comment, String shortName,
            Set<Evidence> evidences, Set<Technique> techniques) {
        this.authors = authors;
        this.title = title;
        this.year = year;
        this.url = url;
        this.comment = comment;
        this.shortName = shortName;
        this.evidences = evidences;
        this.techniques = techniques;
    }

    public Integer getId() {
        return this.id;
    }

    public String getAuthors() {
        return this.authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
