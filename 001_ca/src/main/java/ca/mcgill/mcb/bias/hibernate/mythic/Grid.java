/*
 * Describes a plate layout by row count, column count and a description. The three-argument
 * constructor fills those and leaves the id null, and only the id has a getter.
 */
package ca.mcgill.mcb.bias.hibernate.mythic;

import java.io.Serializable;

/**
 * The layout of a plate: rows and columns.
 */
public class Grid implements Serializable {

    private Integer id;
    private Integer rowCount;
    private Integer columnCount;
    private String description;

    public Grid() {
    }

    public Grid(Integer rowCount, Integer columnCount, String description) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.description = description;
    }

    public Integer getId() {
        return this.id;
    }
}
