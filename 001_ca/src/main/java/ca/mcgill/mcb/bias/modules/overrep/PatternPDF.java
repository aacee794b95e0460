/*
 * Keeps, for each sequence, the pattern occurrences ordered by start position, so that a
 * probability can be looked up for any position. The one-argument constructor must build the
 * per-sequence sets before computePatternPDF fills them. getValue reads the sets afterwards.
 */
package ca.mcgill.mcb.bias.modules.overrep;

import ca.mcgill.mcb.bias.libraries.teiresias.TeiresiasPattern;

import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A pattern pdf
 */

public class PatternPDF implements ProbDF {

    private String[] allSeqs;
    private TreeSet[] patternsByPosition; // holds the patternpositions


    public PatternPDF() {
    }

    public PatternPDF(String[] allSeqs) {
        this.allSeqs=allSeqs;
        patternsByPosition=new TreeSet[allSeqs.length];

        for (int i=0; i< patternsByPosition.length; i++)
            patternsByPosition[i]=new TreeSet();

    }


    public double getValue(int seqNo, int position){

        // we want all the patterns that start on a smaller position
        SortedSet subtree= patternsByPosition[seqNo].headSet(new PatternPosition(position,null));
        // The probe gets a newer creation time than every stored entry, so entries starting
        // exactly at position also fall in the head set.
        if (!subtree.isEmpty()) {
            PatternPosition p= (PatternPosition) subtree.last();
            // The end is inclusive: an entry at 10 with 4 solid symbols covers positions 10 to 14.
            if (position <= p.position + p.pattern.getNoSolidSymbols())
                return p.getRatioProbability();
        }
        return 0;
    }

    public int getNoPatterns() {
        int answer=0;
        for (int i=0; i < patternsByPosition.length; i++)
            if (!patternsByPosition[i].isEmpty())
                answer+=patternsByPosition[i].size();
        return answer;
    }

    public void computePatternPDF(Collection patterns) {
        // the parameter is a Collection of TeiresiasPatterns
        fillInTrees(patterns);
    }


    private void fillInTrees(Collection patterns){
        Iterator i= patterns.iterator();
        PatternPosition pp;
        while (i.hasNext()) {
            TeiresiasPattern p=(TeiresiasPattern)i.next();
            int [][] offsets=p.getOffsets();
            for (int j=0; j<offsets[0].length; j++) {
                // Row 0 of the offsets gives the sequence index and must be below allSeqs.length.
                // Row 1 gives the start position.
                SortedSet subtree= patternsByPosition[offsets[0][j]].headSet(new PatternPosition(offsets[1][j],null));
                if (subtree.isEmpty()) {
                    pp=new PatternPosition(offsets[1][j],p);
                    patternsByPosition[offsets[0][j]].add(pp);
                }
                else {
                    PatternPosition q= (PatternPosition) subtree.last();
                    // A more probable pattern is added as a whole entry. The earlier entry q stays
                    // in the set.
                    if (p.getCachedRatioProbability() > q.getRatioProbability()) {
                        pp=new PatternPosition(offsets[1][j],p);
                        patternsByPosition[offsets[0][j]].add(pp);
                    }
                    // or else we check if p extends past the end of q
                    else if ((offsets[1][j]+ p.getPatternLength())
                            > (q.position + q.getLength())) {
                        // we append what is left
                        pp=new PatternPosition(q.position+q.getLength(),p,
                                (offsets[1][j]+ p.getPatternLength()) - (q.position +q.getLength()));
                        patternsByPosition[offsets[0][j]].add(pp);
                    }
                }
            }
        }
    }


}
