/*
 * Mutable bean for one position on a Plate: its row and column, an interaction value, a control
 * flag, the bait Clone placed there and the owning Plate. The owning Plate keeps the reverse link
 * in its positions set and the bait Clone keeps it in platePositionsAsBait, and neither is updated
 * by the setters here.
 */
package ca.mcgill.mcb.bias.hibernate.mythic;

import java.io.Serializable;

public class PlatePosition  implements Serializable {


     private Integer id;
     private Integer row;
     private Integer column;
     /**
      * interaction and control are primitives, so a no-argument instance reads 0.0 and false
      * rather than null, while row and column stay null until set.
      */
     private double interaction;
     private boolean control;
     private Clone bait;
     private Plate plate;

    public PlatePosition() {
    }

    public PlatePosition(Integer row, Integer column, double interaction,
    		boolean control, Clone bait, Plate plate) {
       this.row = row;
       this.column = column;
       this.interaction = interaction;
       this.control = control;
       this.bait = bait;
       this.plate = plate;
    }
   
    public Integer getId() {
        return this.id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    public Integer getRow() {
        return this.row;
    }
    
    public void setRow(Integer row) {
        this.row = row;
    }
    public Integer getColumn() {
        return this.column;
    }
    
    public void setColumn(Integer column) {
        this.column = column;
    }
    public double getInteraction() {
        return this.interaction;
    }
    
    public void setInteraction(double interaction) {
        this.interaction = interaction;
    }
    public boolean isControl() {
        return this.control;
    }
    
    public void setControl(boolean control) {
        this.control = control;
    }
    public Clone getBait() {
        return this.bait;
    }
    
    public void setBait(Clone bait) {
        this.bait = bait;
    }
    public Plate getPlate() {
        return this.plate;
    }
    
    public void setPlate(Plate plate) {
        this.plate = plate;
    }




}
