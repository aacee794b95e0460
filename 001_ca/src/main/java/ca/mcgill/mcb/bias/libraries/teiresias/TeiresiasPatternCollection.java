/*
 * Holds the patterns found in one set of sequences, together with those sequences, their names and
 * whether both strands were searched; each pattern asks it for sequence text, total length, names
 * and strand mode. With two strands, sequence indices interleave: even indices are forward
 * sequences and odd ones the reverse complement of sequence index/2. savePatterns writes one
 * annotation per stored occurrence.
 */
package ca.mcgill.mcb.bias.libraries.teiresias;

import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.modules.overrep.OverrepToDB;

import java.util.ArrayList;

/**
 * Collection of Teiresias patterns found in one set of sequences.
 */
public class TeiresiasPatternCollection extends ArrayList {


  private String sequences[]; // sequences where patterns were identified
  private String[] sequencesNames;
  private boolean twoStrands;

  public TeiresiasPatternCollection(String[] sequences, String sequencesNames[], boolean twoStrands) {
    this.sequences = sequences;
    this.sequencesNames = sequencesNames;
    this.twoStrands = twoStrands;
  }

  /**
   * Sums the lengths of all held sequences; a null array gives 0.
   */
  public int getTotalNoCharacters() {
    int answer = 0;
    if (sequences != null) {
      for (int i = 0; i < sequences.length; i++) {
        answer += sequences[i].length();
      }
    }
    return answer;
  }

  /**
   * Without names, labels are generated from the index; with two strands, index 5 gives "Sequences
   * 2 reverse & complement". With names, the index is used directly, so the names array must
   * follow the same indexing as the offsets.
   */
  public String getSequenceName(int index) {
    if (sequencesNames == null) {
      if (twoStrands) {
        if (index % 2 == 0) return "Sequences " + index / 2;
        else return "Sequences " + index / 2 + " reverse & complement";
      } else return "Sequence " + index;
    } else return sequencesNames[index];
  }

  public boolean hasTwoStrandsPattern() {
    return twoStrands;
  }

  public String[] getSequences() {
    return sequences;
  }

  public void setSequences(String[] argSequences) {
    sequences = argSequences;
  }

  public String[] getSequencesNames() {
    return sequencesNames;
  }

  public void setSequencesNames(String[] argSequencesNames) {
    sequencesNames = argSequencesNames;
  }


  /**
   * The genes array is indexed by original sequence, and technique is passed through to each
   * annotation.
   */
  public void savePatterns(GeneTuple[] genes, int technique, SchemaManager sm) throws EntityException {
    OverrepToDB nb = new OverrepToDB(sm);
    System.out.println("inserting " + this.size() + " patterns");

    if (!twoStrands) {
      for (int i = 0; i < this.size(); i++) {
        TeiresiasPattern tp = (TeiresiasPattern) this.get(i);
        int[][] offsets = tp.getOffsets();
        for (int j = 0; j < offsets[0].length; j++) {
          // On one strand, each offset row 0 entry indexes genes directly.
          nb.saveAnnotation(genes[offsets[0][j]],
                  offsets[1][j],
                  offsets[1][j] + tp.getPatternLength(),
                  technique,
                  tp.getTfScore(),
                  tp.getCausingTf(),
                  tp.getPattern());
        }
      }

    } else {
      for (int i = 0; i < this.size(); i++) {
        TeiresiasPattern tp = (TeiresiasPattern) this.get(i);
        int[][] offsets = tp.getOffsets();
        for (int j = 0; j < offsets[0].length; j++) {
          // In two-strand mode, only patterns whose causing TF is above 0 are saved, so patterns
          // with no TF set are skipped; one-strand mode saves every pattern.
          if (tp.getCausingTf() > 0) {
            if (offsets[0][j] % 2 == 0) {
              // An even index is a forward occurrence: index 6 maps to genes[3].
              nb.saveAnnotation(genes[offsets[0][j] / 2],
                      offsets[1][j],
                      offsets[1][j] + tp.getPatternLength(),
                      technique,
                      tp.getTfScore(),
                      tp.getCausingTf(),
                      tp.getPattern());
            } else {
              // An odd index is a reverse occurrence and has start and end swapped: offset 10 with
              // length 6 gives start 16 and end 10.
              nb.saveAnnotation(genes[offsets[0][j] / 2],
                      offsets[1][j] + tp.getPatternLength(),
                      offsets[1][j],
                      technique,
                      tp.getTfScore(),
                      tp.getCausingTf(),
                      tp.getPattern());
            }
          }
        }
      }
    }
  }
}
