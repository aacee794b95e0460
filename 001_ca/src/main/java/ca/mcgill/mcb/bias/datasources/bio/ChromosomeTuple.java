package ca.mcgill.mcb.bias.datasources.bio;

import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;
import ca.mcgill.mcb.bias.libraries.Misc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.biojava.bio.dist.DistributionTrainerContext;
import org.biojava.bio.dist.OrderNDistribution;
import org.biojava.bio.dist.OrderNDistributionFactory;
import org.biojava.bio.dist.SimpleDistributionTrainerContext;
import org.biojava.bio.seq.DNATools;
import org.biojava.bio.symbol.Alphabet;
import org.biojava.bio.symbol.AlphabetManager;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;
import org.biojava.bio.symbol.SymbolListViews;

/**
 * Row of the CHROMOSOME entity. The sequence comes from the SEQUENCE column when it is set.
 * Otherwise it is assembled from CHROMOSOME_FRAGMENT rows fetched through CannedQueries.
 */
public class ChromosomeTuple extends SimpleGenericTuple
{
    public static Logger log = Logger.getLogger(ChromosomeTuple.class);

    private static GenericEntity getChromosomeEntity(SchemaManager sm)
        throws EntityException
    {
	return sm.getEntity("CHROMOSOME");
    }

    public ChromosomeTuple(int ID, SchemaManager sm)
	throws SQLException, EntityException
    {
	// Builds the tuple from an ID map. The two true flags sit where the map constructor takes sync
	// and exists.
	super(getChromosomeEntity(sm), 
	      createIDMap(ID, 0), true, true);
    }

    public ChromosomeTuple(ResultSet rs, SchemaManager sm)
        throws SQLException, EntityException
    {
	this(getChromosomeEntity(sm), rs);
    }

    public ChromosomeTuple(GenericEntity chromosome, ResultSet rs)
	throws SQLException, EntityException
    {
	super(chromosome, rs, true);
    }

    public ChromosomeTuple(GenericEntity chromosome, Map map)
            throws SQLException, EntityException
    {
    	super(chromosome, map, true, true); 
    }
    
    public ChromosomeTuple(GenericEntity chromosome, Map map, boolean sync,
			   boolean exists)
	throws SQLException, EntityException
    {
	super(chromosome, map, sync, exists); 
    }

    public static GenericTuple createNewTuple(SchemaManager sm, Map map,
                                              boolean sync, boolean exist)
        throws SQLException, EntityException
    {
        return new ChromosomeTuple(getChromosomeEntity(sm), map, sync, exist);
    }
    
    // getters

    public int getChromosomeID()
	throws SQLException, EntityException
    {
	return ((Integer) getValue("CHROMOSOME_ID")).intValue();
    }

    public String getName()
	throws SQLException, EntityException
    {
	return (String) getValue("NAME");
    }

    public String getSequence()
	throws SQLException, EntityException
    {
	String answer = (String) getValue("SEQUENCE");
	if(answer != null) return answer;
	// Without a stored SEQUENCE, the whole chromosome is assembled from fragments, with no N
	// filling.
	answer = getSequence(0, getLength(), true, false);
	return answer;
    }

    public int getLength()
	throws SQLException, EntityException
    {
	String sequence = (String) getValue("SEQUENCE");
	CannedQueries cannedQueries = getSM().getCannedQueries();

	// A stored SEQUENCE is measured directly. Otherwise the length comes from a query, and no
	// result row gives length 0.
	if(sequence != null)
	    return sequence.length();
	ResultSet rs = cannedQueries.getChromosomeLength(getChromosomeID());
	if(!rs.first()) return 0;
	return RelInt.getInt(rs, 1);
    }

    public String getSequence(int start, int stop, boolean fiveTo3prime)
        throws EntityException, SQLException
    {
	return getSequence(start, stop, fiveTo3prime, false);
    }
    
    /**
     * Returns the sequence between start and stop. If start > stop, the sequence is reversed,
     * and also complemented if fiveTo3prime is true. The getRawSequence method is used to retrieve the sequence.
     * 
     * @param start start of sequence (in plus strand).
     * @param stop end of sequence (in plus strand). 
     * @param fiveTo3prime if true and start > stop, the reverse complement is returned; if false and
     * start > stop, the sequence is only reversed, not complemented.
     * @param nFilled if true, gaps in the sequence are filled with N's.
     * @return Returns the sequence (depending on fiveTo3prime, this method may return the reverse complement).
     * @throws EntityException
     * @throws SQLException
     */
    public String getSequence(int start, int stop, boolean fiveTo3prime, boolean nFilled)
        throws EntityException, SQLException
    {
    	boolean reversed = false;
    	log.debug("Getting sequence from chromosome " + getChromosomeID());
    	// Everything below works with start <= stop. For example, (200, 100) fetches 100..200 and
    	// only then reverses it.
    	if(start > stop){
    		reversed = true; 
    		// swap first
    		int temp = start;
    		start = stop;
    		stop = temp; 
    	}
        String sequence = getRawSequence(start, stop, nFilled);
        // A null raw sequence is passed straight through, with no reversing.
        if(sequence == null) return null;
        if(reversed && !fiveTo3prime){
        	log.debug("reversing.");
        	StringBuffer reversing = new StringBuffer(sequence); // reverse, but do not complement
        	return reversing.reverse().toString();
        }
        if(reversed && fiveTo3prime){
        	log.debug("reverse and complementing.");
        	return Misc.reverseAndComplement(sequence); 
        }
        return sequence;
    }
    
    /**
     * This method returns the raw sequence (ignoring strand), and is called from getSequence( ).
     * It takes into account any gaps between fragments. 
     * Depending on start and stop, it figures out which fragments are required, and
     * if the required fragments contain gaps, it fills those gaps with N's if nFilled is true,
     * and logs an error and skips them if nFilled is false.
     * 
     * @param start start of the sequence to retrieve
     * @param stop stop the of the sequence to retrieve
     * @param nFilled see getSequence( )
     * @return Returns the raw sequence (ignoring strand)
     * @throws EntityException 
     * @throws SQLException
     */
    public String getRawSequence(int start, int stop, boolean nFilled)
    throws EntityException, SQLException
    {
    	// Holds the exclusive end of the last fragment seen.
    	int fragStop = 0;
    	StringBuffer fragSeq = new StringBuffer();
    	CannedQueries cannedQueries = getSM().getCannedQueries();
    	//1) figure out who has the sequence
    	String fullSeq = (String) getValue("SEQUENCE");
    	//2) if SEQUENCE is not present, get the list of CHROMOSOME_FRAGMENTs for this
    	if(fullSeq != null){ // we have the entire thing
    		return getRawSequenceFromString(fullSeq, start, stop, nFilled);
    	}
    	else{
    		log.debug("getting fragmented sequence");
        	List fragments = cannedQueries.getChromosomeFragmentInfo(getChromosomeID(), start, stop);
        	log.debug("got " + fragments.size() + " fragments");
        	// now let's run through this list, getting fragment
        	// substrings as required, and handling gaps between fragments.
        	fragSeq = new StringBuffer(stop - start);
        	// Fragments are used in list order, each picking up where the previous one left off,
        	// so the list must be in ascending position order.
        	for(int i = 0; i < fragments.size(); i++){
        		GenericTuple frag = (GenericTuple) fragments.get(i);
        		int fragStart = ((Integer)frag.getValue("STARTING_POSITION")).intValue(); 
        		// ENDING_POSITION is exclusive, as AddMouseGenome writes it and the fragment query
        		// reads it. For example, a fragment 100..200 holds positions 100 to 199.
        		fragStop = ((Integer) frag.getValue("ENDING_POSITION")).intValue();
    			log.debug("current: " + start + "-" + stop + " frag: " + fragStart + "-" + fragStop);
        		if(nFilled){ // Substitute N's when we meet a discontinuity, so first add N's until fragment begins at same place
        			// Adds one N per missing position. For example, start 90 and fragStart 100 add
        			// 10 N's.
        			if(start < fragStart){ // the Ns
    					while(start < fragStart){
            				fragSeq.append('N');
            				start++;
            			}
        			}
            		// The requested range ends inside this fragment, so this is the last piece.
            		if(stop <= fragStop){
            			String last = getFragmentSubString(frag, start, stop);
            			log.debug("adding fragment from " + start + " to " + stop + " for a total of " + (fragSeq.length() + last.length()) + ", returning.");
            			return fragSeq.append(last).toString();
           			}
            		fragSeq.append(getFragmentSubString(frag, start, fragStop));
            		log.debug("adding fragment from " + start + " to " + fragStop + " for a total of " + fragSeq.length());

            		// The next fragment continues from the end of this one.
            		start = fragStop;
        		}
        		else{ // gaps can't be filled here: log them and skip ahead to the fragment
        			// Without filling, gap positions are dropped, so the result is shorter than
        			// stop - start.
        			if(start < fragStart){ // also covers the case in which start is before the first fragment
        				log.error("Gap in chromosome fragments and can't fill the gap, start=" + start + ", fragStart=" + fragStart);
        				start = fragStart;
        			}
            		if(stop <= fragStop){
            			log.debug("adding fragment from " + start + " to " + stop + " for a total of " + fragSeq.length() + ", returning.");
            			return fragSeq.append(getFragmentSubString(frag, start, stop)).toString();
           			}
            		fragSeq.append(getFragmentSubString(frag, start, fragStop));
            		log.debug("adding fragment from " + start + " to " + fragStop + " for a total of " + fragSeq.length());

            		start = fragStop;
        			
        		}
        	}
        	// Reached only when stop lies beyond the end of every fragment in the list.
        	if(nFilled){ // stop lies after the last fragment: pad with N's
        		for(int i = start; i < stop; i++)
        			fragSeq.append('N');
        	}
        	else{
        		log.error("asked for sequence after last fragment and can't fill.");
        	}
        	return fragSeq.toString();
    	}
    }
    /**
     * Calls CannedQueries.getChromosomeFragmentSubsequence( ) for the fragment in question, and returns the string. 
     * Note that this assumes GenericTuple is really CHROMOSOME_FRAGMENT, and that start and stop are in bounds!
     */
    private String getFragmentSubString(GenericTuple frag, int start, int stop)
        throws SQLException, EntityException 
    {
    	CannedQueries cannedQueries = getSM().getCannedQueries();
    	return cannedQueries.getChromosomeFragmentSubsequence(frag, start, stop);
    }
    /**
     * Extracts the raw sequence from the String given. Very much like getRawSequence(), but assuming Chromosome is one big String.
     * Note that start and stop are assumed to be where the sequence is required on the (+) strand, as for getRawSequence(), there is no fiveTo3prime here.
     */
    private String getRawSequenceFromString(String fullSeq, int start, int stop, boolean nFilled){
    	StringBuffer firstNs = null;
    	StringBuffer lastNs = null;
    	// A negative start can only be served as N padding. For example, start -5 gives 5 N's
    	// before position 0.
    	if(start < 0){ // we upstream.
    		if(!nFilled)
    			throw new IllegalArgumentException("Start must be greater or equal to 0, if nFilled is false");
    		firstNs = new StringBuffer(-1 * start);
    		log.debug("padding with " + (-1 * start) + " Ns");
    		for(int i = start; i < 0; i++)
    			firstNs.append('N');
    		start = 0;
    	}
    	// A stop past the end is clamped and the excess padded with N's; without nFilled
    	// this is an error.
    	if(stop > fullSeq.length()){
    		if(!nFilled)
    			throw new IllegalArgumentException("Stop must be smaller or equal to the length of the sequence, if nFilled is false");
    		lastNs = new StringBuffer(stop - fullSeq.length());
    		for(int i = fullSeq.length(); i < stop; i++)
    			lastNs.append('N');
    		stop = fullSeq.length();
    	}
    	return (firstNs == null ? "" : firstNs.toString()) + fullSeq.substring(start, stop) + (lastNs == null? "" : lastNs.toString());
    }
    
    /**
     * Trains an order-N distribution on the sequence of this chromosome. Long runs of N's are
     * shortened before counting.
     *
     * @return OrderNDistribution, or null on error
     */
    public OrderNDistribution createOrderNDistribution(int order) {
		// Any failure prints the stack trace and returns null instead of throwing.
		try {
			// The chromosome is requested FRAG_SIZE positions at a time rather than as one string.
			final int FRAG_SIZE = 10000000;
			// runs of N's at least this long are cut down to order - 1 N's;
			// shorter runs are left and counted like any other base
			final int CUT_LIMIT = 10;
			int i, j, k, count = 0;
		    Alphabet typeA = AlphabetManager.alphabetForName("DNA");
		    // this gives us the alphabet NxN, i.e. order 2 model alphabet
		    Alphabet orderNA =
		    	AlphabetManager.getCrossProductAlphabet(Collections.nCopies(order, typeA));
		    OrderNDistribution ond = (OrderNDistribution)
		    	OrderNDistributionFactory.DEFAULT.createDistribution(orderNA);
		    // now a distribution trainer context, keeps track of count
		    DistributionTrainerContext dtc = new SimpleDistributionTrainerContext();
		    // Counts added through dtc reach ond only because it is registered here.
		    dtc.registerDistribution(ond);
			int chrLength = getLength();
			for(i = 0; i < chrLength; i += FRAG_SIZE){
			    StringBuffer dna =
			    	new StringBuffer(getSequence(i, Math.min(i + FRAG_SIZE, chrLength), true, false));
			    // Example: with order 3, a run of 12 N's at j = 100 ends at k = 112. Deleting
			    // [100, 110) leaves 2 N's.
			    for(j = 0; j < dna.length(); )
				{
				    j = dna.toString().indexOf("N", j);
				    if(j == -1) break;
				    for(k = j; (k < dna.length()) && (dna.charAt(k) == 'N'); k++);
				    // if we have a run of N's of CUT_LIMIT or longer, cut it to
				    // leave only order - 1 of them in contact with the rest.
				    if(k - j >= CUT_LIMIT)
					dna.delete(j, k - (order - 1));
				    // continue searching after the order - 1 positions following the run start
				    j = j + Math.max(order - 1, 1);
				}
			    System.out.println(dna.length());
			    if(dna == null) break;
			    SymbolList symbl = DNATools.createDNA(dna.toString());
			    // Each symbol of this view is one overlapping word of length order, from the
			    // cross-product alphabet.
			    symbl = SymbolListViews.orderNSymbolList(symbl, order);
			    System.out.println("got SymbolList length:" + symbl.length() +
					       ", count now:" + count);
			    Misc.startChrono();
			    // SymbolList positions are 1-based, hence j runs from 1 to length inclusive.
			    for(j = 1; j <= symbl.length(); j++)
				{
				    Symbol s = symbl.symbolAt(j);
				    dtc.addCount(ond, s, 1.0);
				    count++;
				    if(count % 1000000 == 0)
					{
					    System.out.println("counting " + count);
					    Misc.printChrono();
					}
				}
			}
		    // Probabilities are set from the accumulated counts only here, after all chunks are
		    // counted.
		    dtc.train();
		    return ond;
		} catch(Exception e)
		{ e.printStackTrace(); return null; }
    }
}
