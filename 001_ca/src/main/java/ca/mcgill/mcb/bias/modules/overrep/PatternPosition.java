package ca.mcgill.mcb.bias.modules.overrep;

import ca.mcgill.mcb.bias.libraries.teiresias.TeiresiasPattern;

import java.util.Date;

/**
 * helper class for the PatternPDF
 * A pattern can possible represent tens of the maximal patterns occuring
 * within it, but they are resolved and compared at the same position
 */
class PatternPosition implements Comparable {

    /** position in the sequence*/
    int position;
    /** length of the pattern*/
    int length;
    /** The pattern at that position */
    TeiresiasPattern pattern;
    /** The time of creation, to sort different patterns on the same position*/
    long time;

    public PatternPosition(int position, TeiresiasPattern pattern) {
        this.position=position;
        this.pattern=pattern;
        // A null pattern is only a search probe with length 0; getRatioProbability must not be
        // called on it.
        if (pattern==null) length=0;
        else length=pattern.getPatternLength();
        // Creation times, strictly increasing, break ties between entries at the same position.
        time=nextTime();
    }

    /** last creation time handed out */
    private static long lastTime=0;

    /** creation time in milliseconds, at least one more than the previous one */
    private static synchronized long nextTime() {
        lastTime=Math.max((new Date()).getTime(), lastTime+1);
        return lastTime;
    }


    /** Sometimes the pattern's length is less than it's occurence in the sequence because
     * it has been fully resolved. If that's the case we override the default length
     */
    public PatternPosition(int position, TeiresiasPattern pattern, int length) {
        this(position, pattern);
        this.length=length;
    }

    public int compareTo(Object o){
        PatternPosition pp=(PatternPosition) o;
        // Entries at one position are ordered by their distinct creation times.
        int diff=this.position-pp.position;
        if (diff!=0) return diff;
        else return (int)(this.time-pp.time);
    }


  public TeiresiasPattern getPattern() {
    return this.pattern;
  }
    /** get the ratio probability */
    public double getRatioProbability(){
        return this.pattern.getCachedRatioProbability();
    }


    public int getLength(){
      return this.length;
    }

    public void setLength(int length) {
      this.length=length;
    }

}
