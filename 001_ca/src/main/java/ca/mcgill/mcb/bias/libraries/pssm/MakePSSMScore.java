package ca.mcgill.mcb.bias.libraries.pssm;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.transfac.MatrixObject;
import ca.mcgill.mcb.bias.datasources.transfac.ZeroPSSMTuple;
import ca.mcgill.mcb.bias.libraries.Misc;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is the main class to create an object and output reports
 */
public class MakePSSMScore {


  /**
   * Old method to get PSSM log sum score for one promoter (substring) with a given matrix
   * 
   * @param matrix
   *            PSSM matrix
   * @param promoter
   *            DNA sequence
   * @return log sum score
   */
  public double getOnePSSMScoreGeneralOld(double matrix[][], String promoter) {
    // Sums one matrix value per base. Ambiguity codes take the plain mean of the matching rows, so
    // log-valued entries are averaged as logs.
    double score;
    int A, C, G, T;
    A = 0;
    C = 1;
    G = 2;
    T = 3;
    int len, promoterLen, matrixLen;
    promoterLen = promoter.length();
    // The column count is read from row 1, so the matrix needs at least two rows. Rows 0 to 3 are
    // indexed as A, C, G, T.
    matrixLen = matrix[1].length;
    score = 0;
    len = promoterLen;
    // Only the overlap is scored. A promoter longer than the matrix has its tail ignored, and a
    // shorter one scores fewer columns.
    if (promoterLen > matrixLen) {
      len = matrixLen;
    }
    for (int i = 0; i < len; i++) {
      char charCheck;
      double tempScore;
      charCheck = promoter.charAt(i);
      // Characters outside the listed codes, such as gaps, add nothing to the score.
      switch (charCheck) {
      case 'A':
      case 'a':
        tempScore = matrix[A][i];
        score += tempScore;
        break;
      case 'C':
      case 'c':
        tempScore = matrix[C][i];
        score += tempScore;
        break;
      case 'G':
      case 'g':
        tempScore = matrix[G][i];
        score += tempScore;
        break;
      case 'T':
      case 't':
        tempScore = matrix[T][i];
        score += tempScore;
        break;
      case 'R':
      case 'r':
        // For example, with A = -1 and G = -3 in this column, R contributes -2.
        tempScore = matrix[A][i] + matrix[G][i];
        tempScore = 0.5 * tempScore;
        score += tempScore;
        break;
      case 'Y':
      case 'y':
        tempScore = matrix[T][i] + matrix[C][i];
        tempScore = 0.5 * tempScore;
        score += tempScore;
        break;
      case 'M':
      case 'm':
        tempScore = matrix[A][i] + matrix[C][i];
        tempScore = 0.5 * tempScore;
        score += tempScore;
        break;
      case 'K':
      case 'k':
        tempScore = matrix[G][i] + matrix[T][i];
        tempScore = 0.5 * tempScore;
        score += tempScore;
        break;
      case 'S':
      case 's':
        tempScore = matrix[G][i] + matrix[C][i];
        tempScore = 0.5 * tempScore;
        score += tempScore;
        break;
      case 'W':
      case 'w':
        tempScore = matrix[A][i] + matrix[T][i];
        tempScore = 0.5 * tempScore;
        score += tempScore;
        break;
      case 'H':
      case 'h':
        tempScore = matrix[A][i] + matrix[C][i] + matrix[T][i];
        tempScore = (1 / 3d) * tempScore;
        score += tempScore;
        break;
      case 'B':
      case 'b':
        tempScore = matrix[G][i] + matrix[C][i] + matrix[T][i];
        tempScore = (1 / 3d) * tempScore;
        score += tempScore;
        break;
      case 'V':
      case 'v':
        tempScore = matrix[A][i] + matrix[C][i] + matrix[G][i];
        tempScore = (1 / 3d) * tempScore;
        score += tempScore;
        break;
      case 'D':
      case 'd':
        tempScore = matrix[A][i] + matrix[G][i] + matrix[T][i];
        tempScore = (1 / 3d) * tempScore;
        score += tempScore;
        break;
      case 'N':
      case 'n':
        tempScore = matrix[A][i] + matrix[C][i] + matrix[G][i] + matrix[T][i];
        tempScore = 0.25 * tempScore;
        score += tempScore;
        break;
      }
    }
    return score;
  }

  /**
   * PSSM log sum score for one promoter (substring) with a given matrix
   * 
   * @param matrix
   *            PSSM matrix
   * @param promoter
   *            DNA sequence
   * @return log sum score
   */
  public double getOnePSSMScoreGeneral(double matrix[][], String promoter) {
    double score;
    int A, C, G, T;
    A = 0;
    C = 1;
    G = 2;
    T = 3;
    int len, promoterLen, matrixLen;
    promoterLen = promoter.length();
    matrixLen = matrix[1].length;
    score = 0;
    len = promoterLen;
    if (promoterLen > matrixLen) {
      len = matrixLen;
    }

    for (int i = 0; i < len; i++) {
      char charCheck;
      double tempScore;
      charCheck = promoter.charAt(i);
      switch (charCheck) {
      case 'A':
      case 'a':
        tempScore = matrix[A][i];
        score += tempScore;
        break;
      case 'C':
      case 'c':
        tempScore = matrix[C][i];
        score += tempScore;
        break;
      case 'G':
      case 'g':
        tempScore = matrix[G][i];
        score += tempScore;
        break;
      case 'T':
      case 't':
        tempScore = matrix[T][i];
        score += tempScore;
        break;
      case 'R':
      case 'r':
        // Ambiguity codes are averaged as probabilities: each natural-log entry is exponentiated,
        // averaged, then logged again. With A = ln 0.4 and G = ln 0.2, R adds ln 0.3 (about
        // -1.20), not the mean of the logs (about -1.26).
        tempScore = Math.exp(matrix[A][i]) + Math.exp(matrix[G][i]);
        tempScore = 0.5 * tempScore;
        tempScore = Math.log(tempScore);
        score += tempScore;
        break;
      case 'Y':
      case 'y':
        tempScore = Math.exp(matrix[T][i]) + Math.exp(matrix[C][i]);
        tempScore = 0.5 * tempScore;
        tempScore = Math.log(tempScore);
        score += tempScore;
        break;
      case 'M':
      case 'm':
        tempScore = Math.exp(matrix[A][i]) + Math.exp(matrix[C][i]);
        tempScore = 0.5 * tempScore;
        tempScore = Math.log(tempScore);
        score += tempScore;
        break;
      case 'K':
      case 'k':
        tempScore = Math.exp(matrix[G][i]) + Math.exp(matrix[T][i]);
        tempScore = 0.5 * tempScore;
        tempScore = Math.log(tempScore);
        score += tempScore;
        break;
      case 'S':
      case 's':
        tempScore = Math.exp(matrix[G][i]) + Math.exp(matrix[C][i]);
        tempScore = 0.5 * tempScore;
        tempScore = Math.log(tempScore);
        score += tempScore;
        break;
      case 'W':
      case 'w':
        tempScore = Math.exp(matrix[A][i]) + Math.exp(matrix[T][i]);
        tempScore = 0.5 * tempScore;
        tempScore = Math.log(tempScore);
        score += tempScore;
        break;
      case 'H':
      case 'h':
        tempScore = Math.exp(matrix[A][i]) + Math.exp(matrix[C][i]) + Math.exp(matrix[T][i]);
        tempScore = (1 / 3d) * tempScore;
        tempScore = Math.log(tempScore);
        score += tempScore;
        break;
      case 'B':
      case 'b':
        tempScore = Math.exp(matrix[G][i]) + Math.exp(matrix[C][i]) + Math.exp(matrix[T][i]);
        tempScore = (1 / 3d) * tempScore;
        tempScore = Math.log(tempScore);
        score += tempScore;
        break;
      case 'V':
      case 'v':
        tempScore = Math.exp(matrix[A][i]) + Math.exp(matrix[C][i]) + Math.exp(matrix[G][i]);
        tempScore = (1 / 3d) * tempScore;
        tempScore = Math.log(tempScore);
        score += tempScore;
        break;
      case 'D':
      case 'd':
        tempScore = Math.exp(matrix[A][i]) + Math.exp(matrix[G][i]) + Math.exp(matrix[T][i]);
        tempScore = (1 / 3d) * tempScore;
        tempScore = Math.log(tempScore);
        score += tempScore;
        break;
      case 'N':
      case 'n':
        tempScore =
            Math.exp(matrix[A][i]) + Math.exp(matrix[C][i]) + Math.exp(matrix[G][i])
                + Math.exp(matrix[T][i]);
        tempScore = 0.25 * tempScore;
        tempScore = Math.log(tempScore);
        score += tempScore;
        break;
      }
    }
    return score;
  }

  /**
   * PSSM score weighted by the conservation index of each column, normalised by the weighted column maxima
   * 
   * @param matrix
   *            PSSM matrix
   * @param promoter
   *            DNA sequence
   * @param consIndex
   *            conservation index per matrix column
   * @return normalised weighted score
   */
  public static double getOnePSSMScoreGeneralMatInspector(double matrix[][], String promoter, double consIndex[]) {
    double score;
    int A, C, G, T;
    A = 0;
    C = 1;
    G = 2;
    T = 3;
    int len, promoterLen, matrixLen;
    promoterLen = promoter.length();
    matrixLen = matrix[1].length;
    score = 0;
    len = promoterLen;
    if (promoterLen > matrixLen) {
      len = matrixLen;
    }

    // The denominator is the best score reachable over the scored columns: each column's maximum
    // weighted by its conservation index. consIndex needs at least len entries.
    double denominator = 0;
    double minscore = 0;
    for (int i = 0; i < len; i++) {
      // get the maxima in each column
      double max = matrix[0][i];
      for (int j = 1; j < 4; j++) {
        if (matrix[j][i] > max) {
          max = matrix[j][i];
        }
      }
      denominator += (consIndex[i]) * (max);
    }

    for (int i = 0; i < len; i++) {
      char charCheck;
      double tempScore;
      charCheck = promoter.charAt(i);
      switch (charCheck) {
      case 'A':
      case 'a':
        tempScore = matrix[A][i];
        score += (consIndex[i]) * (tempScore);
        break;
      case 'C':
      case 'c':
        tempScore = matrix[C][i];
        score += consIndex[i] * tempScore;
        break;
      case 'G':
      case 'g':
        tempScore = matrix[G][i];
        score += consIndex[i] * tempScore;
        break;
      case 'T':
      case 't':
        tempScore = matrix[T][i];
        score += consIndex[i] * tempScore;
        break;
      case 'R':
      case 'r':
        tempScore = matrix[A][i] + matrix[G][i];
        tempScore = 0.5 * tempScore;
        score += consIndex[i] * tempScore;
        break;
      case 'Y':
      case 'y':
        tempScore = matrix[T][i] + matrix[C][i];
        tempScore = 0.5 * tempScore;
        score += consIndex[i] * tempScore;
        break;
      case 'M':
      case 'm':
        tempScore = matrix[A][i] + matrix[C][i];
        tempScore = 0.5 * tempScore;
        score += consIndex[i] * tempScore;
        break;
      case 'K':
      case 'k':
        tempScore = matrix[G][i] + matrix[T][i];
        tempScore = 0.5 * tempScore;
        score += consIndex[i] * tempScore;
        break;
      case 'S':
      case 's':
        tempScore = matrix[G][i] + matrix[C][i];
        tempScore = 0.5 * tempScore;
        score += consIndex[i] * tempScore;
        break;
      case 'W':
      case 'w':
        tempScore = matrix[A][i] + matrix[T][i];
        tempScore = 0.5 * tempScore;
        score += consIndex[i] * tempScore;
        break;
      case 'H':
      case 'h':
        tempScore = matrix[A][i] + matrix[C][i] + matrix[T][i];
        tempScore = (1 / 3d) * tempScore;
        score += consIndex[i] * tempScore;
        break;
      case 'B':
      case 'b':
        tempScore = matrix[G][i] + matrix[C][i] + matrix[T][i];
        tempScore = (1 / 3d) * tempScore;
        score += consIndex[i] * tempScore;
        break;
      case 'V':
      case 'v':
        tempScore = matrix[A][i] + matrix[C][i] + matrix[G][i];
        tempScore = (1 / 3d) * tempScore;
        score += consIndex[i] * tempScore;
        break;
      case 'D':
      case 'd':
        tempScore = matrix[A][i] + matrix[G][i] + matrix[T][i];
        tempScore = (1 / 3d) * tempScore;
        score += consIndex[i] * tempScore;
        break;
      case 'N':
      case 'n':
        tempScore = matrix[A][i] + matrix[C][i] + matrix[G][i] + matrix[T][i];
        tempScore = 0.25 * tempScore;
        score += consIndex[i] * tempScore;
        break;
      }
    }
    // Example: column maxima 0.8 and 0.6 with indices 50 and 100 give 100. A sequence hitting 0.8
    // then 0.3 scores 70, so the result is 0.7. An empty promoter or all-zero weighted maxima
    // divides by zero, giving NaN or infinity.
    score = score / denominator;
    return score;
  }

  /**
   * Returns probability for PSSM with a given substring
   * 
   * @param matrix
   *            PSSM matrix
   * @param promoter
   *            DNA sequence
   * @return probability
   */
  public static double getOneProbScore(double matrix[][], String promoter) {
    // Rows are treated as counts or frequencies, and each column is normalised by its own total,
    // so a zero total yields NaN. The promoter is not clamped to the matrix width, so it must not
    // be longer than the matrix.
    double prob;
    prob = 1;
    int len = promoter.length();
    for (int i = 0; i < len; i++) {
      char charCheck;
      double totalNum = 0;
      totalNum = matrix[0][i] + matrix[1][i] + matrix[2][i] + matrix[3][i];
      charCheck = promoter.charAt(i);
      switch (charCheck) {
      case 'A':
      case 'a':
        prob = prob * (matrix[0][i] / totalNum);
        break;
      case 'C':
      case 'c':
        prob = prob * (matrix[1][i] / totalNum);
        break;
      case 'G':
      case 'g':
        prob = prob * (matrix[2][i] / totalNum);
        break;
      case 'T':
      case 't':
        prob = prob * (matrix[3][i] / totalNum);
        break;
      }
    }
    // Odds against a uniform background of 0.25 per base with equal priors. For two bases each at
    // frequency 0.5, the result is 0.25 / (0.25 + 0.0625) = 0.8. An empty promoter gives 0.5.
    // Characters outside A, C, G, T leave prob unchanged but still count in len.
    double randPwr = Math.pow(0.25, len);
    return prob / (prob + randPwr);
  }

  /**
   * Returns PSSM log sum score with a given substring
   * 
   * @param matrix
   *            PSSM matrix
   * @param promoter
   *            DNA sequence
   * @return log sum
   */
  public static double getOnePSSMScore(double matrix[][], String promoter) {
    // Only exact bases score here; every ambiguity code contributes 0.
    double score = 0;
    int len = promoter.length();
    int matrixLen;
    matrixLen = matrix[1].length;
    if (matrixLen < len) {
      len = matrixLen;
    }

    for (int i = 0; i < len; i++) {
      char charCheck;
      charCheck = promoter.charAt(i);
      switch (charCheck) {
      case 'A':
      case 'a':
        score += matrix[0][i];
        break;
      case 'C':
      case 'c':
        score += matrix[1][i];
        break;
      case 'G':
      case 'g':
        score += matrix[2][i];
        break;
      case 'T':
      case 't':
        score += matrix[3][i];
        break;
      }
    }
    return score;
  }

  /**
   * Main method used for testing as stand-alone
   * 
   * @param args
   *            Command line arguments, not used
   */
  public static void main(String[] args) {
    try {
      SchemaManager sm = new BiasCore().connectToDatabase("default");

      // Technique 3 matrices feed makeScore; techniques 1 and 2 are merged for the probability
      // lookups.
      ArrayList refNo = ZeroPSSMTuple.getAllMatrixRefNo(3, sm);
      ArrayList allmatrices = ZeroPSSMTuple.getAllMatrices(3, sm);

      ArrayList allmatrices1 = ZeroPSSMTuple.getAllMatrices(1, sm);
      ArrayList allmatrices2 = ZeroPSSMTuple.getAllMatrices(2, sm);

      allmatrices1.addAll(allmatrices2);

      HashMap matrices = new HashMap(allmatrices1.size());

      ArrayList refNo1 = ZeroPSSMTuple.getAllMatrixRefNo(1, sm);
      ArrayList refNo2 = ZeroPSSMTuple.getAllMatrixRefNo(2, sm);

      refNo1.addAll(refNo2);

      // Keys are reference numbers, so a reference present under both techniques keeps the
      // technique 2 matrix, which is added later. The database overload of getProbValue prefers
      // technique 1 instead.
      for (int i = 0; i < allmatrices1.size(); i++) {
        MatrixObject MO = (MatrixObject) allmatrices1.get(i);
        matrices.put(new Integer(MO.getRefNo()), MO);
      }

      Misc.startChrono();
      makeScore(3, "atgcgatacgatcgatacgcatgctcagatcag", refNo, allmatrices);
      Misc.printChrono();
      System.out.println(getBestProbValue(sm, "acgttctacatctcgctagctttttttttttt", 3, refNo1));
      // Same query as the line above, but matrices come from the preloaded map rather than one
      // database read per reference.
      System.out.println(getBestProbValue("acgttctacatctcgctagctttttttttttt", 3, refNo1, matrices));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Scores every matrix at every position of the promoter. Positions where the matrix does not fit in the
   * remaining sequence get -10000.
   * 
   * @param TechID
   *            technique id of the matrices, not used
   * @param promoter
   *            DNA sequence, forward strand
   * @param refNo
   *            matrix reference numbers, one per matrix
   * @param allmatrices
   *            MatrixObject list in the same order as refNo
   * @return scores indexed by matrix and position
   * @throws RuntimeException when a matrix is missing, e.g. allmatrices shorter than refNo
   */
  public static double[][] makeScore(int TechID, String promoter, ArrayList refNo, ArrayList allmatrices) {
    double[][] PSSMScores = null;
    try {

      int i = 0;
      int j = 0;

      int sizeofTrans;

      sizeofTrans = refNo.size();
      i = 0;
      int totlen = promoter.length();
      int pos = 0;
      int index = 0;
      // One row per matrix and one column per start position; every cell is written below.
      PSSMScores = new double[sizeofTrans][totlen];
      String subPromoter;
      for (i = 0; i < sizeofTrans; i++) {
        pos = 0;

        // allmatrices is read by the same index as refNo, so both lists must be aligned and
        // allmatrices must be at least as long. refNo only supplies the count.
        MatrixObject PO = (MatrixObject) allmatrices.get(i);
        int temref = PO.getRefNo();
        double[][] PSSM = PO.getMatrix();
        int PSSMlen = PSSM[1].length;
        // index is the exclusive end of the window at pos. With 10 bases and a width of 4, starts
        // 0 to 6 are scored and starts 7 to 9 get -10000.
        index = pos + PSSMlen;
        while (pos < totlen) {
          if (index <= totlen) {
            subPromoter = promoter.substring(pos, pos + PSSMlen);

            double tempscore = getOnePSSMScore(PSSM, subPromoter);
            PSSMScores[i][pos] = tempscore;
          } else {
            PSSMScores[i][pos] = -10000;
          }
          pos++;
          index++;
        }
      }
      int entry = 0;
      for (i = 0; i < totlen; i++) {
        double max = -100000;
        entry = -1;
        for (j = 0; j < sizeofTrans; j++) {
          if (max < PSSMScores[j][i]) {
            max = PSSMScores[j][i];
            entry = j;
          }
        }
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    return PSSMScores;
  }

  /**
   * Find the best probability score of a TF at a given sequence
   * 
   * @param sm
   *            Transfac's SchemaManager
   * @param promoter
   *            DNA sequence
   * @param position
   *            Position of the sequence in consideration
   * @param refNo
   *            Total number of TF references or matrices in question
   * @return Returns new probablity score only if greater compared to original value of 0;
   */
  public static double getBestProbValue(SchemaManager sm, String promoter, int position, ArrayList refNo) {
    int ref;
    double prob, bestProb;
    // Starting from 0 means the result is never negative, and an empty list returns 0. Entries of
    // refNo must be Integer.
    bestProb = 0;
    for (int i = 0; i < refNo.size(); i++) {
      Integer I = (Integer) refNo.get(i);
      ref = I.intValue();
      prob = getProbValue(sm, promoter, position, ref);
      if (prob > bestProb) {
        bestProb = prob;
      }
    }
    return bestProb;
  }

  /**
   * Same as the database overload, but matrices come from the map. Every reference in refNo must
   * be a key there, or getProbValue fails with a NullPointerException.
   */
  public static double getBestProbValue(String promoter, int position, ArrayList refNo, HashMap matrices) {
    int ref;
    double prob, bestProb;
    bestProb = 0;
    for (int i = 0; i < refNo.size(); i++) {
      Integer I = (Integer) refNo.get(i);
      ref = I.intValue();
      prob = getProbValue(promoter, position, ref, matrices);
      if (prob > bestProb) {
        bestProb = prob;
      }
    }
    return bestProb;
  }

  /**
   * Gets the probability score for TRANSFAC PSSM's based on one sequence string
   * 
   * @param sm
   *            Transfac SchemaManager
   * @param promoter
   *            Sequence in question
   * @param position
   *            Position for which PSSM is calculated (to take into account PSSM length)
   * @param matrix_ref_no
   *            The matrix reference number
   * @return The probablity for the score
   */
  public static double getProbValue(SchemaManager sm, String promoter, int position, int matrix_ref_no) {
    double prob = 0;
    try {
      // Technique 1 is tried first; technique 2 is used only when that matrix has no columns.
      int technique_id = 1;

      double[][] matrix = ZeroPSSMTuple.getOneMatrix(matrix_ref_no, technique_id, sm);
      int matrixLen = matrix == null ? 0 : matrix[1].length;
      if (matrixLen == 0) {
        technique_id = 2;
        matrix = ZeroPSSMTuple.getOneMatrix(matrix_ref_no, technique_id, sm);
        matrixLen = matrix[1].length;
      }
      String subPromoter;
      // Near the end of the sequence the window is cut short rather than skipped, so fewer bases
      // are scored and the background term shrinks to match. A position past the end throws.
      int checkLength = position + matrixLen;
      if (checkLength > promoter.length()) {
        subPromoter = promoter.substring(position, promoter.length());
      } else {
        subPromoter = promoter.substring(position, position + matrixLen);
      }
      prob = getOneProbScore(matrix, subPromoter);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    } catch (EntityException e) {
      throw new RuntimeException(e);
    }
    return prob;
  }

  /**
   * Gets the probability score for one matrix taken from preloaded matrices
   * 
   * @param promoter
   *            Sequence in question
   * @param position
   *            Position for which PSSM is calculated (to take into account PSSM length)
   * @param matrix_ref_no
   *            The matrix reference number
   * @param matrices
   *            MatrixObjects keyed by reference number
   * @return The probablity for the score
   */
  public static double getProbValue(String promoter, int position, int matrix_ref_no, HashMap matrices) {
    double prob = 0;
    MatrixObject MO = (MatrixObject) matrices.get(new Integer(matrix_ref_no));
    double[][] matrix = MO.getMatrix();
    int matrixLen = matrix[1].length;
    String subPromoter;
    // The window is truncated at the sequence end by the same rule as the database overload.
    int checkLength = position + matrixLen;
    if (checkLength > promoter.length()) {
      subPromoter = promoter.substring(position, promoter.length());
    } else {
      subPromoter = promoter.substring(position, position + matrixLen);
    }
    prob = getOneProbScore(matrix, subPromoter);
    return prob;
  }

  /**
   * Calculates the conservation index of each matrix column from its entropy
   * 
   * @param matrix
   *            PSSM matrix
   * @return conservation index per column
   */
  public static double[] makeConsIndex(double[][] matrix) {
    double[] consIndex = new double[matrix[0].length];
    double entropy = 0;

    for (int i = 0; i < matrix[0].length; i++) {
      // Sum of p ln p over the four bases, with 0 ln 0 taken as 0. Assuming each column sums to 1,
      // this is 0 for a fully conserved column and -ln 4 for a uniform one.
      entropy = (matrix[0][i]) * ((matrix[0][i] > 0) ? (Math.log(matrix[0][i])) : 0) + (matrix[1][i])
          * ((matrix[1][i] > 0) ? (Math.log(matrix[1][i])) : 0) + (matrix[2][i])
          * ((matrix[2][i] > 0) ? (Math.log(matrix[2][i])) : 0) + (matrix[3][i])
          * ((matrix[3][i] > 0) ? (Math.log(matrix[3][i])) : 0);
      // Rescales to 0 to 100: uniform (0.25 each) gives 0, (0.5, 0.5, 0, 0) gives 50, and (1, 0,
      // 0, 0) gives 100.
      consIndex[i] = ((100.0) / (Math.log(4))) * (Math.log(4) + entropy);
    }
    return consIndex;
  }

  /**
   * Essentially the "main" method in the sense we are returning a report
   * 
   * @param scores
   * @param refNo
   *            list of TF reference id's
   * @param threshold
   * @return
   */
  public String makeReport(double[][][] scores, ArrayList refNo, double threshold) {
    // scores is indexed [sequence][TF][position]. A TF covers a sequence when any position there
    // scores at or below the threshold.
    boolean foundOne = false;
    int covers = 0;
    String str = "Reporting of " + refNo.size() + " TFs covering " + scores.length + " sequences";
    StringBuffer answer = new StringBuffer(str);

    for (int i = 0; i < refNo.size(); i++) {
      for (int j = 0; j < scores.length; j++) {
        // The scan of a sequence stops at its first hit. foundOne is cleared after each sequence,
        // and covers after each TF.
        for (int k = 0; !foundOne && k < scores[j][i].length; k++) {
          if (scores[j][i][k] <= threshold) {
            foundOne = true;
          }
        }
        if (foundOne) {
          covers++;
        }
        foundOne = false;
      }
      answer.append(refNo.get(i) + " covers " + covers + " sequences");
      covers = 0;
    }
    return answer.toString();
  }
}
