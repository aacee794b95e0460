/*
 * Extends Reference with article details: pubmed, source, journal, volume, pages and issue. The
 * full constructor passes its first eight arguments to Reference and keeps the remaining six here.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import java.io.Serializable;
import java.util.Set;

/**
 * A journal article, found by its PubMed id.
 */
public class LiteratureReference extends Reference implements Serializable {

    /**
     * A primitive int, so a reference without one holds 0 rather than null.
     */
    private int pubmed;
    private String source;
    private String journal;
    private String volume;
    private String pages;
    private String issue;

    public LiteratureReference() {
    }

    public LiteratureReference(String authors, String title, int year, String url, String comment, String shortName,
            Set<Evidence> evidences, Set<Technique> techniques, int pubmed, String source, String journal,
            String volume, String pages, String issue) {
        // Has to be the first statement. It fills authors, title, year, url, comment, shortName
        // and the evidence and technique sets held by Reference.
        super(authors, title, year, url, comment, shortName, evidences, techniques);
        this.pubmed = pubmed;
        this.source = source;
        this.journal = journal;
        this.volume = volume;
        this.pages = pages;
        this.issue = issue;
    }

    public int getPubmed() {
        return this.pubmed;
    }

    public String getJournal() {
        return this.journal;
    }

    /**
     * journal, volume and pages can be changed after construction, while pubmed, source and issue
     * cannot.
     */
    public void setJournal(String journal) {
        this.journal = journal;
    }

    public String getVolume() {
        return this.volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPages() {
        return this.pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }
}
