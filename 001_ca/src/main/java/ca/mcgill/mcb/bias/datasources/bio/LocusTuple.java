package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Tuple for one row of the LOCUS table.
 */
public class LocusTuple extends SimpleGenericTuple {
    
    public LocusTuple(int ID, SchemaManager sm) throws SQLException, EntityException {
        super(getEntity(sm), createIDMap(ID, 0), true, true);
    }

    public LocusTuple(Map m, boolean sync, boolean exist, SchemaManager sm) throws SQLException, EntityException {
        super(getEntity(sm), m, sync, exist);
    }

    public LocusTuple(ResultSet rs, SchemaManager sm) throws SQLException, EntityException {
        this(getEntity(sm), rs);
    }
    public LocusTuple(GenericEntity locus, ResultSet rs) throws SQLException, EntityException {
        super(locus, rs, true);
    }

    public LocusTuple(GenericEntity locus, Map m) throws SQLException, EntityException {
        // Unlike the map constructor in GeneTuple, this one sets exist, so the map is taken as an
        // existing row.
        super(locus, m, true, true);
    }


    public static GenericTuple createNewTuple(SchemaManager sm, Map m, boolean sync, boolean exist) throws SQLException, EntityException {
        return new LocusTuple(m, sync, exist, sm);
    }

    /** return the LOCUS_ID */
    public int getID() {
        try {
            return ((Integer)getValue("LOCUS_ID")).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer.MIN_VALUE marks a missing or non-Integer LOCUS_ID.
        return Integer.MIN_VALUE;
    }  
    /** return the GENE_ID */
    public int getGeneID() {
        try {
            return ((Integer)getValue("GENE_ID")).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.MIN_VALUE;
    }  
    public static GenericEntity getEntity(SchemaManager sm) throws EntityException {
        return sm.getEntity("LOCUS");
    }

    /** Get the DNA sequence of this locus from its chromosome.
     * @param startOffsetFromStart if true, the start of the sequence is offset from the gene start, otherwise from the gene stop
     * @param startOffset offset added to the start of the sequence
     * @param stopOffsetFromStop if true, the end of the sequence is offset from the gene stop, otherwise from the gene start
     * @param stopOffset offset added to the end of the sequence
     * @param fiveToThreePrime whether the sequence is read 5' to 3'; for a gene whose start is after its stop the offsets are negated
     * @param allChromosomes optional cache of ChromosomeTuples keyed by their chromosome ids; used only if it holds this locus's chromosome
     * @return the DNA sequence between the computed start and stop positions
     */
    public String getGeneSequence(boolean startOffsetFromStart, int startOffset, boolean stopOffsetFromStop, int stopOffset, boolean fiveToThreePrime, HashMap allChromosomes) throws SQLException, EntityException {
        // The indexes 3, 4 and 2 rely on the column order in Locus.GetAtt. Null values here throw
        // rather than return null.
        int geneStart = ((Integer)getValue(3)).intValue();
        int geneStop = ((Integer)getValue(4)).intValue();
        int chrId = ((Integer)getValue(2)).intValue();
        ChromosomeTuple chromosome;
        // The cache is only read, never filled. A missing key loads the chromosome again through
        // ChromosomeTuple.
        if (null != allChromosomes && allChromosomes.containsKey(new Integer(chrId))) {
            // get the cached chromosome
            chromosome = (ChromosomeTuple)allChromosomes.get(new Integer(chrId));
        } else {
            chromosome = new ChromosomeTuple(chrId, getSM());
        }
        // reverse the direction of the offsets to flow to the end of the gene
        if (geneStart > geneStop && fiveToThreePrime) {
            startOffset = 0 - startOffset;
            stopOffset = 0 - stopOffset;
        }
        int start, stop;
        // get the new starting position of the sub-sequence
        if (startOffsetFromStart)
            start = geneStart + startOffset;
        else
            start = geneStop + startOffset;
        if (stopOffsetFromStop)
            stop = geneStop + stopOffset;
        else
            stop = geneStart + stopOffset;
        // Whenever start is greater than stop, stop is raised by one. With start 500, stop 100 and
        // no offsets, the call uses 500 and 101.
        if (start > stop) ++stop; // if we are on a 3' gene, then start and stop get reversed
        return chromosome.getSequence(start, stop, fiveToThreePrime);
    }
    
    
}
