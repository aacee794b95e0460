/*
 * Holds one threshold estimation method as a description and an ID. The one-argument constructor
 * fills only the description, so ID stays null until set elsewhere.
 */
package ca.mcgill.mcb.bias.hibernate.tech;

import java.io.Serializable;

/**
 * A method a threshold is estimated by (table ThresholdEstimationMethod).
 */
public class ThresholdEstimationMethod implements Serializable {

    private Integer ID;
    private String description;

    public ThresholdEstimationMethod() {
    }

    public ThresholdEstimationMethod(String description) {
        this.description = description;
    }

    public Integer getID() {
        return this.ID;
    }

    public String getDescription() {
        return this.description;
    }
}
