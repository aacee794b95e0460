package ca.mcgill.mcb.bias.modules.overrep;

/**
 * seqNo and position index the same sequences the implementation was built from; PatternPDF
 * returns 0 where no pattern covers the position.
 */
public interface ProbDF{

  /** Gives the probability that sequence seqNo has a pattern occuring at
    * the given position
  */
  public double getValue(int seqNo, int position);
}
