/*
 * Holds one species record: an id, an ncbiTaxa number, a common name, a lineage string, a genus
 * and a species. Only id and ncbiTaxa can be read back. The four-argument constructor leaves id
 * and lineageString null.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

/**
 * A species of the GO database (table species).
 */
public class GOSpecies implements Serializable {

    private Integer id;
    private Integer ncbiTaxa;
    private String commonName;
    private String lineageString;
    private String genus;
    private String species;

    public GOSpecies() {
    }

    public GOSpecies(Integer ncbiTaxa, String commonName, String genus, String species) {
        this.ncbiTaxa = ncbiTaxa;
        this.commonName = commonName;
        this.genus = genus;
        this.species = species;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getNcbiTaxa() {
        return this.ncbiTaxa;
    }
}
