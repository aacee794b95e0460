package ca.mcgill.mcb.bias.libraries.teiresias;

import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.modules.overrep.AbstractPattern;
import ca.mcgill.mcb.bias.modules.overrep.OverrepToDB;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Pattern found in one set of sequences, plus its match offsets and optional counts over all
 * sequences and a transcription factor.
 */
public class TeiresiasPattern extends AbstractPattern {

  private TeiresiasPatternCollection owner;
  private String pattern;
  private int ofAppearances;

  private int ofSequences;
  // number of occurrences of the pattern across all sequences. NOT number of matched coords
  private int ofAppearancesAll;
  // number of sequences that have at least 1 occurrence of this pattern
  private int ofSequencesAll;
  // subarray describing the matches
  private int offsets[][];

  // TF which causes the above pattern; -Integer.MAX_VALUE means none set
  private int TF;
  private int TF_offset;
  private double TF_score;

  public static String PRETTY_STRING_LEGEND = "1: Number of occurences of the pattern in target genes\n" +
          "2: Number of occurences of the pattern in all other genes\n" +
          "3: Number of target genes with at least 1 occurences of the pattern\n" +
          "4: Number of other genes with at least 1 occurences of the pattern\n" +
          "5: ID of the best TF associated with this pattern\n" +
          "6: Offset of where this TF matches in the pattern (starting at 0)\n" +
          "7: The average scores of the TF above at instances of the pattern\n" +
          "8: The pattern itself\n" +
          "1(2)      3(4)      5(6)    7     8\n";


  /**
   * Overlaps are removed after the main constructor has set the offsets, so the appearance count
   * reflects only the kept matches.
   */
  public TeiresiasPattern(TeiresiasPatternCollection owner, String pattern, int ofAppearances, int ofSequences, int offSets[][], boolean removeOverlaps) {
    this(owner, pattern, ofAppearances, ofSequences, offSets);
    if (removeOverlaps) removeOverlaps();
  }

  public TeiresiasPattern(TeiresiasPatternCollection owner, String pattern, int ofAppearances, int ofSequences, int offSets[][]) {
    this.owner = owner;
    this.pattern = pattern;
    this.ofAppearances = ofAppearances;
    this.ofSequences = ofSequences;
    this.offsets = offSets;

    // With two strands, the covered-sequence count is rebuilt from the offsets so a sequence and
    // its reverse complement count once. Otherwise the passed value is kept.
    if (owner.hasTwoStrandsPattern()) recalculateNoSequencesCovered();
    // -1 marks counts over all sequences as not computed, and toPrettyString then omits them.
    ofAppearancesAll = -1;
    ofSequencesAll = -1;
    TF = -Integer.MAX_VALUE;
  }

  @Override
  public String getPattern() {
    return pattern;
  }

  @Override
  public String[] getSequences() {
    return owner.getSequences();
  }

  @Override
  public int getPatternLength() {
    return getNoSymbols();
  }

  @Override
  public int getTotalNoCharacters() {
    return owner.getTotalNoCharacters();
  }

  public int[][] getOffsets() {
    return offsets;
  }

  public boolean isFromTwoStrands() {
    return owner.hasTwoStrandsPattern();
  }

  public void setTf(int offset, int tf, float tf_score) {
    this.TF = tf;
    this.TF_score = tf_score;
    this.TF_offset = offset;
  }

  public int getCausingTf() {
    return TF;
  }

  public double getTfScore() {
    return TF_score;
  }



  /**
   * Counts the occurrences of this pattern and the number of sequences
   * containing it in the given collection of sequences.
   *
   * @param allSequences all sequences
   */
  public void calculateAllOccurences(Collection allSequences) {

    int sequencesAll = 0;
    int appearancesAll = 0;

    // A pattern with any '.' or bracket has fewer solid symbols than characters and is matched as
    // a regular expression. Otherwise plain substring search is used.
    Iterator iterator = allSequences.iterator();

    // If we have don't care symbols
    if (getNoSolidSymbols() != getPattern().length()) {
      while (iterator.hasNext()) {
        String seq = (String) iterator.next();
        // The limit -1 keeps trailing empty pieces, so a match at the very end still counts. For
        // example, "A.G" on "AAGTACG" splits to "", "T", "" for 2 matches.
        String split[] = seq.split(getPattern(), -1);

        if (split.length > 1) {
          sequencesAll++;
          appearancesAll += (split.length - 1);
        }
      }
    }

    else {

      while (iterator.hasNext()) {
        String seq = (String) iterator.next();
        int index = seq.indexOf(getPattern(), 0);

        if (index != -1)
          sequencesAll++;
        // Restarting one past the last hit counts overlapping matches, so "AA" in "AAA" gives 2.
        for (; index != -1; index = seq.indexOf(getPattern(), ++index))
          appearancesAll++;
      }
    }

    setAppearancesAll(appearancesAll, sequencesAll);
  }

  public void setAppearancesAll(int ofAppearancesAll, int ofSequencesAll) {
    this.ofAppearancesAll = ofAppearancesAll;
    this.ofSequencesAll = ofSequencesAll;
  }

  public int getNoBrackets() {
    int counter = 0;
    for (int i = 0; i < pattern.length(); i++) {
      if (pattern.charAt(i) == '[')
        counter++;
    }
    return counter;
  }


  /**
   * Removes overlapping occurrences of the pattern in one sequence.
   */

  public void removeOverlaps() {
    // Keeps a match only if it starts at least the pattern's string length past the last kept
    // match in the same sequence. This relies on offsets being ordered by sequence, then position.
    // With k=5, positions 0, 3 and 5 keep 0 and 5.
    int i, overlaps = 0;
    int k = pattern.length();
    int lastSeq = -1, lastPos = 0 - k; // last sequence offset and last position
    int currentSeq = 0, currentPos;

    ArrayList seq = new ArrayList(offsets[0].length);
    ArrayList pos = new ArrayList(offsets[1].length);

    for (i = 0; i < offsets[0].length; i++) {
      seq.add(new Integer(offsets[0][i]));
      pos.add(new Integer(offsets[1][i]));
    }

    for (i = 0; i < seq.size(); i++) {
      currentSeq = ((Integer) seq.get(i)).intValue();
      currentPos = ((Integer) pos.get(i)).intValue();
      if (currentSeq == lastSeq && currentPos < lastPos + k) {
        seq.remove(i);
        pos.remove(i);
        // Removing shifts the next element into slot i, so i is stepped back to revisit it.
        i--; // step back
      } else {
        lastSeq = currentSeq;
        lastPos = currentPos;
      }
    }

    int[][] newOffsets = new int[2][seq.size()];
    for (i = 0; i < newOffsets[0].length; i++) {
      newOffsets[0][i] = ((Integer) seq.get(i)).intValue();
      newOffsets[1][i] = ((Integer) pos.get(i)).intValue();
    }

    this.offsets = newOffsets;
    this.ofAppearances = offsets[0].length;
  }

  /**
   * Traverses the offsets and recalculates the number of sequences covered.
   */
   public void recalculateNoSequencesCovered() {
     // Counts runs of equal sequence indices, which relies on offsets being grouped by sequence.
     // With two strands, indices 4, 5 and 6 map to 2, 2 and 3, giving 2 sequences.
     int current = -1;
     int noSeqs = 0;
     for (int i = 0; i < offsets[0].length; i++) {
       if (isFromTwoStrands() ? (offsets[0][i] / 2 != current) : (offsets[0][i] != current)) {
         current = offsets[0][i];
         if (isFromTwoStrands()) current /= 2;
         noSeqs++;
       }
     }
     ofSequences = noSeqs;
   }

  @Override
  public int getNoAppearances() {
    return offsets[0].length;
  }

  public int getNoCoveredSequences() {
    return ofSequences;
  }

  /**
   * Every '.' and every bracketed group count as non-solid. For example, "A.[CG]T" has 2 solid
   * symbols, A and T.
   */
  public int getNoSolidSymbols() {
    int noDontCares = 0;
    boolean insideBracket = false;
    for (int i = 0; i < pattern.length(); i++) {
      if (pattern.charAt(i) == '.' || insideBracket)
        noDontCares++;
      if (pattern.charAt(i) == '[')
        insideBracket = true;
      if (pattern.charAt(i) == ']') {
        insideBracket = false;
        // Together with the ']' counted as inside the bracket, this cancels the whole group, '['
        // included.
        noDontCares++; // one for the whole bracket
      }
    }
    return pattern.length() - noDontCares;
  }

  /**
   * Returns number of symbols in the pattern.
   *
   * @return number of symbols in the pattern
   */
  public int getNoSymbols() {
    int noBrackets = 0;
    boolean bracketStuff = false;
    for (int i = 0; i < pattern.length(); i++) {
      if (pattern.charAt(i) == '[') {
        bracketStuff = true;
      } else {
        if (pattern.charAt(i) == ']') {
          noBrackets++;
          bracketStuff = false;
        } else {
          if (bracketStuff) {
            noBrackets++;
            bracketStuff = true;
          }
        }
      }
    }
    return pattern.length() - noBrackets;
  }


  /**
   * Background probability of one match: the product of symbol frequencies, where a bracket
   * contributes the sum of its members. With A=0.3, C=0.2 and G=0.2, "A[CG]" gives 0.3*0.4=0.12.
   */
  @Override
  public double getPHat() {
    int any = 0; // extra symbol for non-consideration of a given nucleotide
    int a = 1; // adenine
    int c = 2; // cytosine
    int g = 3; // guanine
    int t = 4; // thymine

    double answer = 1d;
    double[] freqs = getDNAFrequencies();

    boolean insideBracket = false; // for adding up values between brackets
    double bracketFreq = 0d;

    for (int i = 0; i < getPattern().length(); i++) {
      switch (getPattern().charAt(i)) {

        case 'A':
        case 'a':
          if (insideBracket) bracketFreq += freqs[a];
          else answer *= freqs[a];
          break;

        case 'C':
        case 'c':
          if (insideBracket) bracketFreq += freqs[c];
          else answer *= freqs[c];
          break;

        case 'G':
        case 'g':
          if (insideBracket) bracketFreq += freqs[g];
          else answer *= freqs[g];
          break;

        case 'T':
        case 't':
          if (insideBracket) bracketFreq += freqs[t];
          else answer *= freqs[t];
          break;

        case 'n':
        case 'N':
        case '.':
        case '-':
          // These characters contribute a factor of 1.
          continue; // don't process these at all

        case '[':
          bracketFreq = 0;
          insideBracket = true;
          break;

        case ']':
          answer *= bracketFreq;
          insideBracket = false;
          break;

        default:
          // Other characters are reported and contribute nothing.
          System.out.println("illegal character in string: " + getPattern().charAt(i) + " in pattern " +
                  getPattern() + " at position " + i);
      }
    }

    return answer;
  }

  /**
   * Saves one TF_ANNOTATION row per occurrence, for the gene named as its sequence (with two
   * strands, the forward sequence's gene; reversed occurrences have start and end swapped).
   */
  public void save(SchemaManager sm) throws EntityException {
    OverrepToDB db = new OverrepToDB(sm);
    for (int i = 0; i < offsets[0].length; i++) {
      boolean reversed = isFromTwoStrands() && offsets[0][i] % 2 == 1;
      GeneTuple gene = GeneTuple.geneFromName(owner.getSequenceName(reversed ? offsets[0][i] - 1 : offsets[0][i]), sm);
      int start = offsets[1][i], end = offsets[1][i] + getPatternLength();
      db.saveAnnotation(gene, reversed ? end : start, reversed ? start : end, 1, getTfScore(), getCausingTf(), getPattern());
    }
  }

  /**
   * Columns are padded to 10, 20, 28 and 34 characters to line up with PRETTY_STRING_LEGEND.
   */
  @Override
  public String toPrettyString() {

    StringBuffer preString = new StringBuffer();
    NumberFormat nf = NumberFormat.getInstance();
    nf.setMaximumFractionDigits(2);
    nf.setMinimumFractionDigits(2);

    // number of occurences of the pattern in target genes
    preString.append(getNoAppearances());
    if (ofAppearancesAll != -1) // same for BG genes, if set
      preString.append("(" + ofAppearancesAll + ")");
    // format the output a bit by padding with whitespaces
    while (preString.length() < 10) preString.append(" ");

    // number of target genes where we have at least 1 occurence of the pattern
    preString.append(getNoCoveredSequences());
    if (ofSequencesAll != -1) // same as above, for BG genes
      preString.append("(" + ofSequencesAll + ")");
    while (preString.length() < 20) preString.append(" ");

    // The TF column appears only after setTf has been called.
    if (TF != -Integer.MAX_VALUE) {
      preString.append(TF + "(" + TF_offset + ")");
      while (preString.length() < 28) preString.append(" ");
      preString.append(nf.format(TF_score));
    }

    while (preString.length() < 34)
      preString.append(" ");
    preString.append(pattern);

    return preString.toString();
  }
}
