/*
 * Extends Reference with publisher, publisher location, ISBN and page details. The full
 * constructor passes the eight general reference values to Reference and keeps the four
 * book-specific ones here.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import java.io.Serializable;
import java.util.Set;

/** 
 * reference to book or report.
 *
 */
public class BookReference extends Reference implements Serializable{
    private String publisher;
    private String publisher_location;
    private String isbn;
    /**
     * This is a primitive int, so an instance from the default constructor reports page 0 rather
     * than null. A real page 0 therefore cannot be told apart from one never set.
     */
    private int page_no;
    
    /** Default Constructor*/
    public BookReference(){}
    
    /** Full Constructor */ 
    public BookReference(String authors, String title, int year,
                         String url, String comment, String shortName, 
                         Set<Evidence> evidences, Set<Technique> techniques, 
                         String publisher, String publisher_location, String isbn,
                         int page_no) { 
        
        // The int year and the evidences and techniques sets are forwarded unchanged to Reference,
        // which must be initialised before the book fields.
        super(authors, title, year, url, comment, shortName, evidences, techniques);
        this.publisher = publisher;
        this.publisher_location = publisher_location;
        this.isbn = isbn;
        this.page_no = page_no;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher_location() {
        return publisher_location;
    }

    public void setPublisher_location(String publisher_location) {
        this.publisher_location = publisher_location;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public int getPage_no() {
        return page_no;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }
    
}
