/*
 * Holds one stretch of a chromosome's sequence together with the chromosome it belongs to and its
 * starting and ending positions. ChromosomeTools selects fragments by these positions and orders
 * them by startingPosition. It then cuts pieces out of sequence with an HQL substring whose offset
 * is measured from startingPosition.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.io.Serializable;

public class ChromosomeFragment implements Serializable {

    // Fields    
	private Integer chromosomeFragId;
    private Chromosome chromosome;
    private Integer startingPosition;
    /**
     * ChromosomeTools treats this position as inclusive and adds 1 to get the exclusive end, so a
     * fragment starting at 100 and ending at 149 covers 50 positions.
     */
    private Integer endingPosition;
    private String sequence;

    // Constructors

    /** default constructor */
    public ChromosomeFragment() {
    }
    
	/** minimal constructor */
    public ChromosomeFragment(Chromosome chromosome, Integer startingPosition, Integer endingPosition, String sequence) {
        this.chromosome = chromosome;
        this.startingPosition = startingPosition;
        this.endingPosition = endingPosition;
        this.sequence = sequence;
    }
    
    
    // Property accessors

    public Integer getChromosomeFragId() {
        return this.chromosomeFragId;
    }
    
    public void setChromosomeFragId(Integer chromosomeFragId) {
        this.chromosomeFragId = chromosomeFragId;
    }
    public Chromosome getChromosome() {
        return this.chromosome;
    }
    
    public void setChromosome(Chromosome chromosome) {
        this.chromosome = chromosome;
    }

    public Integer getStartingPosition() {
        return this.startingPosition;
    }
    
    public void setStartingPosition(Integer startingPosition) {
        this.startingPosition = startingPosition;
    }

    public Integer getEndingPosition() {
        return this.endingPosition;
    }
    
    public void setEndingPosition(Integer endingPosition) {
        this.endingPosition = endingPosition;
    }

    public String getSequence() {
        return this.sequence;
    }
    
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }
   








}
