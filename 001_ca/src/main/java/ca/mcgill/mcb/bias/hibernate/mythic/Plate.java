/*
 * Mutable bean for one plate: its row and column counts, an arrangement code, an image path
 * string, an experiment number, a description, four transparent-window values, the single prey
 * Clone, a Grid and the set of PlatePosition entries on it. A PlatePosition holds a plate field
 * pointing back here, and the prey Clone lists its plates in platesAsPrey, but every setter in
 * this class only assigns its own field, so callers keep both ends of those links in step. The
 * counts are stored as given; no code here relates them to the positions in the set.
 */
package ca.mcgill.mcb.bias.hibernate.mythic;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Plate  implements Serializable {


     /**
      * Stays null after either constructor; only setId assigns it.
      */
     private Integer id;
     private Integer rowCount;
     private Integer columnCount;
     private Integer arrangement;
     private String platePic;
     private Integer experimentId;
     private String description;
     /**
      * The four transparent-window values are independent boxed Integers: each may be null,
      * nothing here ties them to rowCount or columnCount, and the six-argument constructor leaves
      * all four null.
      */
     private Integer transparentWindowX;
     private Integer transparentWindowY;
     private Integer transparentWindowWidth;
     private Integer transparentWindowHeight;
     private Clone prey;
     private Grid grid;
     /**
      * Starts as an empty set, so a Plate from the no-argument or six-argument constructor returns
      * an empty set, not null, from getPositions.
      */
     private Set<PlatePosition> positions = new HashSet<PlatePosition>(0);

    public Plate() {
    }

	
    /**
     * Fills the layout, description, prey and grid only; platePic, experimentId and the window
     * fields stay null and positions keeps its empty default.
     */
    public Plate(Integer rowCount, Integer columnCount, Integer arrangement,
    		String description, Clone prey, Grid grid) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.arrangement = arrangement;
        this.description = description;
        this.prey = prey;
        this.grid = grid;
    }
    /**
     * Assigns every field but id, storing the given positions set itself rather than a copy, so
     * passing null makes getPositions return null.
     */
    public Plate(Integer rowCount, Integer columnCount, Integer arrangement,
    		String platePic, Integer experimentId, String description, 
    		Integer transparentWindowX, Integer transparentWindowY, 
    		Integer transparentWindowWidth, Integer transparentWindowHeight,
    		Clone prey, Grid grid, Set<PlatePosition> positions) {
       this.rowCount = rowCount;
       this.columnCount = columnCount;
       this.arrangement = arrangement;
       this.platePic = platePic;
       this.experimentId = experimentId;
       this.description = description;
       this.transparentWindowX = transparentWindowX;
       this.transparentWindowY = transparentWindowY;
       this.transparentWindowWidth = transparentWindowWidth;
       this.transparentWindowHeight = transparentWindowHeight;
       this.prey = prey;
       this.grid = grid;
       this.positions = positions;
    }
   
    public Integer getId() {
        return this.id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    public Integer getRowCount() {
        return this.rowCount;
    }
    
    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
    }
    public Integer getColumnCount() {
        return this.columnCount;
    }
    
    public void setColumnCount(Integer columnCount) {
        this.columnCount = columnCount;
    }
    public Integer getArrangement() {
        return this.arrangement;
    }
    
    public void setArrangement(Integer arrangement) {
        this.arrangement = arrangement;
    }
    public String getPlatePic() {
        return this.platePic;
    }
    
    public void setPlatePic(String platePic) {
        this.platePic = platePic;
    }
    public Integer getExperimentId() {
        return this.experimentId;
    }
    
    public void setExperimentId(Integer experimentId) {
        this.experimentId = experimentId;
    }
    public String getDescription() {
        return this.description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    public Integer getTransparentWindowX() {
        return this.transparentWindowX;
    }
    
    public void setTransparentWindowX(Integer transparentWindowX) {
        this.transparentWindowX = transparentWindowX;
    }
    public Integer getTransparentWindowY() {
        return this.transparentWindowY;
    }
    
    public void setTransparentWindowY(Integer transparentWindowY) {
        this.transparentWindowY = transparentWindowY;
    }
    public Integer getTransparentWindowWidth() {
        return this.transparentWindowWidth;
    }
    
    public void setTransparentWindowWidth(Integer transparentWindowWidth) {
        this.transparentWindowWidth = transparentWindowWidth;
    }
    public Integer getTransparentWindowHeight() {
        return this.transparentWindowHeight;
    }
    
    public void setTransparentWindowHeight(Integer transparentWindowHeight) {
        this.transparentWindowHeight = transparentWindowHeight;
    }
    public Clone getPrey() {
        return this.prey;
    }
    
    public void setPrey(Clone prey) {
        this.prey = prey;
    }
    public Grid getGrid() {
        return this.grid;
    }
    
    public void setGrid(Grid grid) {
        this.grid = grid;
    }
    public Set<PlatePosition> getPositions() {
        return this.positions;
    }
    
    /**
     * Replaces the whole set; the plate field of each PlatePosition is not touched here, so each
     * entry should already point at this Plate.
     */
    public void setPositions(Set<PlatePosition> positions) {
        this.positions = positions;
    }




}
