/*
 * Returns DNA for a chromosome range, either cut from the chromosome's stored sequence or stitched
 * from its ChromosomeFragment rows through a Hibernate session. The public getSequence overloads
 * normalise the range and call getRawSequence. They reverse or reverse-complement the result when
 * the caller gave start greater than stop. getRawSequence picks the string path or the fragment
 * path depending on whether the sequence property is null; the fragment path queries overlapping
 * fragments in position order and calls getFragmentSubString for each piece. Ranges are half-open,
 * with start included and stop excluded, and the nFilled flag decides whether gaps and overruns
 * become N.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import ca.mcgill.mcb.bias.libraries.Misc;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Session;

public class ChromosomeTools {

    public static Logger log = Logger.getLogger(ChromosomeTools.class);

    /**
     * Returns the stored sequence when present. Otherwise it assembles positions 0 to the largest
     * fragment endingPosition from fragments without N filling.
     */
    public static String getSequence(Chromosome ch, Session sess) {
        String answer = ch.getSequence();
        if (answer!=null)
            return answer;
        else {
            answer = getSequence(0, getLength(ch, sess) + 1, true, false, ch, sess);
            return answer;
        }
    }

    /**
     * Returns the stored sequence's length when one is stored. Otherwise it returns the largest
     * endingPosition among this chromosome's fragments, or 0 when there are no fragments or the
     * maximum comes back null.
     */
    public static int getLength(Chromosome ch, Session sess) {
        String sequence = ch.getSequence();
        if (sequence!=null)
            return sequence.length();
        else {
            List l = sess.createQuery("select max(t.endingPosition) from ChromosomeFragment t where t.chromosome=?")
                .setParameter(0, ch, Hibernate.entity(Chromosome.class)).list();
            Integer me = new Integer(0);
            if (l!=null && l.size()>0 && l.get(0)!=null) {
                me = ((Integer)(l.get(0)));
                System.out.println(me.toString());
            }
            return me;
        }
    }

    /**
     * Same as the six-argument overload with nFilled false, so gaps between fragments are skipped
     * rather than padded.
     */
    public static String getSequence(int start, int stop, boolean fiveTo3prime, Chromosome ch, Session sess) {
        return getSequence(start, stop, fiveTo3prime, false, ch, sess);
                                              
    }

    public static String getSequence(int start, int stop, boolean fiveTo3prime, boolean nFilled, Chromosome ch, Session sess) {
        boolean reversed = false;
        log.debug("Getting sequence from chromosome " + ch.getChromosomeId());
        // A reversed range is swapped so getRawSequence always sees start <= stop, and the flag
        // remembers the requested direction. Example: (10, 4) becomes (4, 10) with reversed true.
        if (start>stop) {
            reversed = true;
            int temp = start;
            start = stop;
            stop = temp;
        }
        String sequence = getRawSequence(start, stop, nFilled, ch, sess);
        if (sequence==null) return null;
        // Only reversed requests are transformed. With fiveTo3prime false the residues are just
        // reversed; with it true, Misc reverses and complements them. A forward request ignores
        // fiveTo3prime.
        if (reversed==true&&fiveTo3prime==false) {
            log.debug("reversing.");
            StringBuffer reversing = new StringBuffer(sequence);
            return reversing.reverse().toString();
        }
        else if (reversed==true&&fiveTo3prime==true) {
            log.debug("reverse and complementing.");
            return Misc.reverseAndComplement(sequence);
        } else {
            return sequence;
        }
    }
    
    public static String getRawSequence(int start, int stop, boolean nFilled, Chromosome ch, Session sess) {
        int fragStart;
        int fragStop = 0;
        StringBuffer fragSeq = new StringBuffer();
        String fullSeq = ch.getSequence();
        // A stored sequence takes priority; fragments are only queried when it is null.
        if (fullSeq!=null) {
            return getRawSequenceFromString(fullSeq, start, stop, nFilled);
        } else {
            log.debug("getting fragmented sequence");
            // The three OR clauses select fragments that cover start, fragments that cover stop,
            // and fragments that lie strictly inside the range. Ordering by startingPosition lets
            // the loop below walk left to right.
            List fragments = sess.createQuery("from ChromosomeFragment as t where t.chromosome = ?" +
                                              " and ((t.startingPosition <= ? and t.endingPosition >= ?)" +
                                              "or (t.startingPosition < ? and t.endingPosition >= ?)" +
                                              "or (t.startingPosition > ? and t.endingPosition < ?))" +
                                              "order by t.startingPosition")
                .setParameter(0, ch, Hibernate.entity(Chromosome.class))
                .setParameter(1, Integer.valueOf(start), Hibernate.INTEGER)
                .setParameter(2, Integer.valueOf(start), Hibernate.INTEGER)
                .setParameter(3, Integer.valueOf(stop), Hibernate.INTEGER)
                .setParameter(4, Integer.valueOf(stop), Hibernate.INTEGER)
                .setParameter(5, Integer.valueOf(start), Hibernate.INTEGER)
                .setParameter(6, Integer.valueOf(stop), Hibernate.INTEGER)
                .list();
            log.debug("got " + fragments.size() + " fragments");
            
            fragSeq = new StringBuffer(stop-start); // Not always exactly true, but we are not too far off
            ChromosomeFragment frag;
            for  (int i = 0; i < fragments.size(); i++) {
                frag = ((ChromosomeFragment)(fragments.get(i)));
                fragStart = frag.getStartingPosition().intValue();
                // endingPosition is inclusive, so adding 1 makes fragStop exclusive like stop.
                // start is moved forward to each fragStop so the next fragment continues where
                // this one ended.
                fragStop = frag.getEndingPosition().intValue()+1;
                log.debug("current: " + start + "-" + stop + " frag: " + fragStart + "-" + fragStop);
                // Worked example with nFilled true, start 0, stop 10 and fragments 2-5 and 6-12:
                // two Ns fill positions 0-1 and the first fragment adds 2-5. start then becomes 6,
                // and the second fragment returns 6-9, giving 10 characters in all.
                if (nFilled==true) {
                    if (start<fragStart) {
                        for (;start < fragStart;start++) fragSeq.append('N');
                    }
                    if (stop<=fragStop) {
                        // last fragment, generate String and return
                        String last = getFragmentSubString(frag, start, stop, sess);
                        log.debug("adding fragment from " + start + " to " +
                                  stop + " for a total of " + (fragSeq.length()+last.length())
                                  + ", returning.");
                        return fragSeq.append(last).toString();
                    } else {
                        fragSeq.append(getFragmentSubString(frag, start, fragStop, sess));
                        log.debug("adding fragment from " + start + " to " +
                                  fragStop + " for a total of " + fragSeq.length()
                                  );
                        start = fragStop;
                    }
                } else { // where nFilled is false
                    // Without filling, a gap is logged and skipped by jumping start to the
                    // fragment. The returned string is then shorter than stop - start, and later
                    // residues shift left.
                    if (start<fragStart ) {
                        log.error("Gap in chromosome fragments and can't fill the gap, start=" + start + ", fragStart=" + fragStart);
                        start = fragStart;
                    }
                    if (stop<=fragStop) {
                        // last fragment, generate String and return
                        log.debug("adding fragment from " + start + " to " +
                                  stop + " for a total of " + fragSeq.length()
                                  + ", returning.");
                        return fragSeq.append(getFragmentSubString(frag, start, stop, sess)).toString();
                    } else {
                        fragSeq.append(getFragmentSubString(frag, start, fragStop, sess));
                        log.debug("adding fragment from " + start + " to " +
                                  fragStop + " for a total of " + fragSeq.length()
                                  );

                        start = fragStop;
                    }
                } // else
            } // for
            // Reached only when the fragments end before stop or none were found. Padding begins
            // at the current start, which is the last fragStop, or the requested start when there
            // were no fragments.
            if (nFilled==true) {
                for (int i=start;i<stop;i++) fragSeq.append('N');
            } else {
                log.error("asked for sequence after last fragment and can't fill.");
            }
            return fragSeq.toString();
        }
    }

    /**
     * Asks the database for the slice through an HQL substring, which is 1-based and takes a
     * length. A fragment starting at 100, read from 103 to 110, becomes substring(sequence, 4, 7),
     * which is positions 103-109. Returns null unless exactly one row comes back.
     */
    private static String getFragmentSubString(ChromosomeFragment frag, int start, int stop, Session sess) {
        // get substring: substring(sequence, chars from beginning, length);
        List l = sess.createQuery("select substring(cf.sequence, " +
                                  Integer.toString(start-frag.getStartingPosition().intValue() + 1) + "," +
                                  Integer.toString(stop-start) +
                                  ") from ChromosomeFragment as cf where " +
                                  "cf.chromosomeFragId = " + frag.getChromosomeFragId().toString())
            .list();
        if (l.size()==1) {
            return (String)l.get(0);
        } else {
            return null;
        }
    }
        

    /**
     * Cuts start to stop from the stored sequence. With nFilled, positions before 0 and at or past
     * the sequence length become N; without it, either overrun throws IllegalArgumentException.
     * Example: length 5, start -2 and stop 7 give NN, all 5 residues, then NN, 9 characters in
     * all.
     */
    private static String getRawSequenceFromString(String fullSeq, int start, int stop, boolean nFilled) {
        StringBuffer firstNs = null;
        StringBuffer lastNs = null;

        if (start < 0) {
            if (nFilled!=true) {
                throw new IllegalArgumentException("Start must be greater or equal to 0, if nFilled is false");
            } else {
                firstNs = new StringBuffer(-1*start);
                log.debug("padding with " + -1*start + " Ns");
                for (int i=start; i<0; i++) firstNs.append('N');
                start = 0;
            }
        }
        if (stop>fullSeq.length()) {
            if (nFilled!=true) {
                throw new IllegalArgumentException("Stop must be smaller or equal to the length of the sequence, if nFilled is false");
            } else {
                lastNs = new StringBuffer(stop-fullSeq.length());
                for (int i=fullSeq.length(); i<stop; i++) lastNs.append('N');
                stop = fullSeq.length();
            }
        }
        return ((firstNs==null)?"":firstNs.toString()) + fullSeq.substring(start, stop)
            + ((lastNs==null)?"":lastNs.toString());
    }


}
