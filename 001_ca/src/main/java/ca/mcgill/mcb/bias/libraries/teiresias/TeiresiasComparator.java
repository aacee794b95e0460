package ca.mcgill.mcb.bias.libraries.teiresias;

import java.util.Comparator;

/**
 * A comparator for creating a sorted sets of TeiresiasPattern objects.
 * 
 * To use, pass the orderings to the constructor in the desired order. See constants below for valid values
 */
public class TeiresiasComparator implements Comparator {

  // Constants to choose per pattern ordering.
  public static final int NO_ORDERING = 0;
  public static final int ORDER_BY_CAUSING_TF = 1;
  public static final int ORDER_BY_COVERED_SEQUENCES = 2;
  public static final int ORDER_BY_PATTERN_LENGTH = 3;
  
  public static final int HOW_MANY_ORDERS = 4;
  
  
  /**
   * The last slot is always NO_ORDERING, so the loop always returns by its final slot at the
   * latest.
   */
  private int ordering[] = new int[HOW_MANY_ORDERS];
  
  /**
   * Create a new TeiresiasComparator object, with the specified list of ordering.
   * Invalid values are replaced by NO_ORDERING.
   * @param firstOrdering The ordering constant with the highest priority
   * @param secondOrdering The ordering constant with the second priority
   * @param thirdOrdering The ordering constant with the third priority
   */
  public TeiresiasComparator(int firstOrdering, int secondOrdering, int thirdOrdering) {
    // Values outside 0..3 become NO_ORDERING.
    if (firstOrdering < HOW_MANY_ORDERS && firstOrdering >= 0) ordering[0] = firstOrdering;
    else ordering[0] = NO_ORDERING;
    
    if (secondOrdering < HOW_MANY_ORDERS && secondOrdering >= 0) ordering[1] = secondOrdering;
    else ordering[1] = NO_ORDERING;
    
    if (thirdOrdering < HOW_MANY_ORDERS && thirdOrdering >= 0) ordering[2] = thirdOrdering;
    else ordering[2] = NO_ORDERING;
    
    ordering[HOW_MANY_ORDERS-1] = NO_ORDERING;
  }

  int[] getOrdering() {return this.ordering;}
  
  public int compare(Object first, Object second) {
    if (first instanceof TeiresiasPattern && second instanceof TeiresiasPattern) {
      TeiresiasPattern pattern1 = (TeiresiasPattern) first;
      TeiresiasPattern pattern2 = (TeiresiasPattern) second;
      int current;
      for (int i = 0; i < HOW_MANY_ORDERS; i++) {
        switch (this.ordering[i]) {
      
          // A NO_ORDERING slot ends the comparison right away by pattern string, so any later
          // criteria are ignored. Equal strings compare as 0, and a sorted set keeps only one of
          // them.
          case NO_ORDERING : return (pattern1.getPattern().compareTo(pattern2.getPattern()));
          case ORDER_BY_CAUSING_TF : 
            current=compareByCausingTf(pattern1, pattern2);
            if (current != 0) return current;
            break;
          case ORDER_BY_COVERED_SEQUENCES : 
            current = compareByCoveredSequences(pattern1, pattern2);
            if (current != 0) return current;
            break;
          case ORDER_BY_PATTERN_LENGTH : 
            current = compareByPatternLength(pattern1, pattern2);
            if (current != 0) return current;
            break;
      
          default : break;
        }
      }
      System.err.println("Warning, the ordering wasn't set up properly. You shouldn't be here. If things aren't working properly, it's perfectly normal at this point");
      return 0;
      }
    // Anything other than two TeiresiasPatterns is rejected.
    throw new ClassCastException("This comparator only works with TeiresiasPatterns");
  }
  private int compareByCausingTf (TeiresiasPattern pattern1, TeiresiasPattern pattern2) {
    // Patterns without a TF (-Integer.MAX_VALUE) come after all the others.
    return Integer.compare(pattern1.getCausingTf() == -Integer.MAX_VALUE ? Integer.MAX_VALUE : pattern1.getCausingTf(),
        pattern2.getCausingTf() == -Integer.MAX_VALUE ? Integer.MAX_VALUE : pattern2.getCausingTf());
  }
  private int compareByCoveredSequences (TeiresiasPattern pattern1, TeiresiasPattern pattern2) {
     // Negated so that patterns covering more sequences sort first: 5 versus 3 gives -2.
     return 0-(pattern1.getNoCoveredSequences() - pattern2.getNoCoveredSequences());
  }
  private int compareByPatternLength (TeiresiasPattern pattern1, TeiresiasPattern pattern2) {
    // Longer patterns sort first.
    return 0-(pattern1.getPattern().length() - pattern2.getPattern().length());
  }
}
