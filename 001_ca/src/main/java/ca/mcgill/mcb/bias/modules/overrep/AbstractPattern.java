package ca.mcgill.mcb.bias.modules.overrep;

/**
 * Base for a pattern scored against the sequences it was counted in; subclasses supply the pattern
 * text, its hit count, the total character count and the sequences themselves.
 */
public abstract class AbstractPattern {

    /**
     * NaN means not yet computed; getCachedRatioProbability fills it on first use.
     */
    private double ratioProbability = Double.NaN;


    public abstract String getPattern();

    public abstract String toPrettyString();


    /** Calculates the Bernouilli z score of the number of appearances of the pattern
     * @param quick Omits correction factor for self-overlapping expected number of hits, use for quick&dirty z-scores
     * @return The z-score for the no. of appearances compared to the null distribution
     */

  protected double calculateBernouilliZScore(boolean quick) {
    double pHat=getPHat();
    int patternLength=getPatternLength();
    int noCharactersTotal=getTotalNoCharacters();

    // Number of start positions a window of the pattern's length has over all characters, e.g. 100
    // characters and length 6 give 95.
    double n=(double)(noCharactersTotal - patternLength + 1);
    double expectedNumberOfHits = n*pHat;
        double variance;
 
  if(quick){
    variance=expectedNumberOfHits;
  }
  else{
    // The first formula is used only when 2*length <= total+1, e.g. a length 6 pattern needs at
    // least 11 characters.
    if( (patternLength*2)<= (noCharactersTotal+1) )
      variance = expectedNumberOfHits*(1 - pHat)
        -(pHat*pHat)*(2*noCharactersTotal-3*patternLength+2)*(patternLength-1)
      +(2*pHat)*getAutoCorellationFactor(pHat);
    else 
      variance = expectedNumberOfHits*(1 - pHat)
        - pHat*pHat*(n)*(n-1) +(2*pHat)*getAutoCorellationFactor(pHat);
  }
    return (((double)getNoAppearances()) - expectedNumberOfHits)/Math.sqrt(variance);
  }



  /**
   * Product of base frequencies over the pattern, e.g. "AC" with A=0.3 and C=0.2 gives 0.06. '-'
   * and N add a factor of 1, and so does any other character after its warning is printed.
   */
  public double getPHat() {
    int jj, any = 0, A = 1, C = 2, G = 3, T = 4;
    double answer2 = 1;
    // Index 1-4 holds A,C,G,T; index 0 is not read here.
    double frequencies[] = getDNAFrequencies();
    for (jj = 0; jj < getPatternLength(); jj++) {
      switch (getPattern().charAt(jj)) {
      case 'a':
      case 'A':
        answer2 *= frequencies[A];  break;
      case 'c':
      case 'C':
        answer2 *= frequencies[C];  break;
      case 'g':
      case 'G':
        answer2 *= frequencies[G];  break;
      case 't':
      case 'T':
        answer2 *= frequencies[T];  break;
      case '-':
        //wildcard so no probability change
        break;
      case 'n':
      case 'N':
        //do nothing
        break;
      default:
        System.out.println("illegal character in string: " + getPattern().charAt(jj) + " in pattern " + 
                           getPattern() + " at position " + jj);
      }
    }    
    return answer2;
  }


  /**
   * Returns 5 entries: [0] is 1.0 and [1]-[4] are the shares of A,C,G,T among ACGT letters only,
   * so other characters do not count. With no ACGT letters at all, 0/0 makes every share NaN.
   */
  public double[] getDNAFrequencies() {
    int counts[] = new int[4];
    double answer[] = new double[5];
    //0 is for any, 1-4 is for A,C,G,T respectively
    int A = 0, C = 1, G = 2, T = 3;
    int sum = 0, jj;
    String[] input_seqs = getSequences();
    for(int ii = 0; ii < 4; ii++){
      counts[ii] = 0;
    }
    for(int ii = 0; ii < input_seqs.length; ii++){
      for(jj = 0; jj < input_seqs[ii].length(); jj++){
        switch(input_seqs[ii].charAt(jj)){
        case 'a':
        case 'A':
          counts[A]++; break;
        case 'c':
        case 'C':
          counts[C]++; break;
        case 'g':
        case 'G':
          counts[G]++; break;
        case 't':
        case 'T':
          counts[T]++; break;
        default: break;
        }
      }
    }
    for(int ii = 0; ii < 4; ii++) {
      sum += counts[ii];
    }
    answer[0] = 1.0;
    for(int ii = 1; ii < 5; ii++) {
      answer[ii] = ((double)counts[ii-1])/((double)sum);
    }
    return(answer);
  }




  /** Caluclates autocorellationfactor for XX^tPX g=E(XX^tPX)
   */
  public double getAutoCorellationFactor(double pHat){
    // This is equivalent to computing E(XX^tPX)
    double b = 0;
    // Shift j counts only when the pattern has period j, i.e. repeating its first j characters
    // rebuilds it, e.g. "ATAT" at j=2.
    for( int j=1; j < getPatternLength(); j++ )
      {
        StringBuffer prefix= new StringBuffer(getPattern().substring(0,j));
        // we keep apending prefix to itself until the length reaches pattern length
        while (prefix.length()<getPatternLength()) {
          prefix.append(prefix);
        }
        // we truncate the prefix to be the same length as pattern 
        prefix.setLength(getPatternLength());
        if (prefix.toString().equals(getPattern()))
          {
            // Adds the number of positions where a copy and its j-shifted copy both fit, weighted
            // by pHat.
            b += (getTotalNoCharacters()-getPatternLength()+1-j) * pHat;
          }
      }
    return b;
  }


  public int getPatternLength() {
    return getPattern().length();
  }

  public abstract int getNoAppearances();
  public abstract int getTotalNoCharacters();
  public abstract String[] getSequences();



  /**
   * Computed once and reused; a NaN result is recomputed on every call.
   */
  public double getCachedRatioProbability() {
    if (Double.isNaN(ratioProbability))
      ratioProbability=ratioProbability();
    return ratioProbability;
  }


  /** 
      Computes the Binomial probability of occurence of the pattern amongst count
  */
  public double ratioProbability() {
    double p=getPHat();

    // Bernouilli is binomial
    int x=getNoAppearances();
    int n=0;
    double result=0;
    // x is the no. of occurences of the pattern
    // n is the no. of positions at which the pattern can occur
    String[] seqs= getSequences();
    // Sequences shorter than the pattern give no positions.
    for (int i=0; i< seqs.length; i++)
      if (seqs[i].length()>=getPatternLength())
        n += (seqs[i].length()-getPatternLength()+1);
    double kParmiN=1;
    int i;
    // Sums the binomial P(X=i) for i<x; kParmiN is turned into C(n,i+1) step by step instead of
    // using factorials.
    for (i=0; i<x ; i++) {
      result += kParmiN  * Math.pow(p,i) * Math.pow((1-p),(n-i));
      kParmiN *= ((double)(n-i))/(i+1);
    }
    // for i==x, we take the median of the two so we don't get a 1 when it happens to be prob(pattern, count)
    // this is to avoid large numbers
    result += kParmiN  * Math.pow(p,i) * Math.pow((1-p),(n-i))/2;
    // Maps the mid-p tail to a two-sided value: 0.5 gives 0, while 0.99 or 0.01 both give 0.98.
    return Math.abs(0.5 - result) * 2;
  }




}
