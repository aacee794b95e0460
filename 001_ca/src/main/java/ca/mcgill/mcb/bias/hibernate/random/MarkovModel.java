/*
 * Holds one model record: the species it belongs to, an integer order, and two text fields for the
 * training set and the model itself, plus an id. It is a serializable bean with a no-argument
 * constructor and get/set pairs. It defines no equals, hashCode or toString, so instances compare
 * by identity.
 */
package ca.mcgill.mcb.bias.hibernate.random;

import ca.mcgill.mcb.bias.hibernate.bio.Species;

import java.io.Serializable;

public class MarkovModel implements Serializable {
    private Integer id;
	private Species species;
	private Integer orderOfModel;
	private String trainingSet;
	private String model;
	
	public MarkovModel() {
		super();
	}

	/**
	 * Fills every field except id, which stays null until setId is called.
	 */
	public MarkovModel(Species species, Integer orderOfModel,
			String trainingSet, String model) {
		super();
		this.species = species;
		this.orderOfModel = orderOfModel;
		this.trainingSet = trainingSet;
		this.model = model;
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Species getSpecies() {
		return species;
	}
	public void setSpecies(Species species) {
		this.species = species;
	}
	public Integer getOrderOfModel() {
		return orderOfModel;
	}
	public void setOrderOfModel(Integer orderOfModel) {
		this.orderOfModel = orderOfModel;
	}
	public String getTrainingSet() {
		return trainingSet;
	}
	public void setTrainingSet(String trainingSet) {
		this.trainingSet = trainingSet;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}

	
	
}
