/*
 * Builds and scores position-specific matrices for DNA sites, with four rows indexed A, C, G, T
 * and one column per site position. Count matrices come from tallying the character at each
 * position across a list of equal-length sequence strings. These count matrices then feed the
 * probability, log-odds, pseudocount and entropy methods. Those methods work one column at a time
 * and never mix data between columns. The pseudocount versions blend each column's observed
 * frequencies with a fixed substitution matrix through getNumNucleotidePseudo.
 */
package ca.mcgill.mcb.bias.libraries.pssm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * MakePSSM
 * 
 *Given a vector of sequence strings, Makes the PSSM for all the possible Sites
 *
 *@param numPos the length of the site and the size of the resultant PSSM
 */
public class makePSSM 
{
	/**
	 * Row indices shared by every method here, so a matrix built by one method can be read by the
	 * others; changing one reorders every matrix.
	 */
	private static int A = 0;
	private static int C = 1;
	private static int G = 2;
	private static int T = 3;
    
	/**
	 * Turns a count matrix into per-column frequencies by dividing each count by its column total,
	 * e.g. column {8,2,0,0} becomes {0.8,0.2,0,0}; a column whose counts sum to zero gives NaN for
	 * all four rows.
	 */
	public static double[][] makeProbPSSM(double [][] matrix, int numPos)
	{
		double [][] probPSSM = new double[4][numPos];
		
		double numSeq = 0;
		for (int i = 0; i < numPos; i++)
		{
			double numA = 0;
			double numC = 0;
			double numG = 0;
			double numT = 0;
			
			numA = matrix[A][i];
			numC = matrix[C][i];
			numG = matrix[G][i];
			numT = matrix[T][i];
			
			
			// Column total, recomputed for every position
			if (numSeq == 0) numSeq = numA + numC + numG + numT;
			
			double probA = numA/numSeq;
			double probC = numC/numSeq;
			double probG = numG/numSeq;
			double probT = numT/numSeq;
			
			probPSSM[A][i] = probA;
			probPSSM[C][i] = probC;
			probPSSM[G][i] = probG;
			probPSSM[T][i] = probT;
			
			numSeq = 0;
		}
		
		return probPSSM;
	}
	/**
	 * Log-odds against a uniform 0.25 background using the natural log, e.g. frequency 0.8 scores
	 * ln(3.2) ≈ 1.163 and 0.2 scores ln(0.8) ≈ -0.223.
	 */
	public static double[][] makeLogPSSM(double [][] matrix, int numPos)
	{
		double [][] PSSM = new double[4][numPos];
		
		double numSeq = 0;
		for (int i = 0; i < numPos; i++)
		{
			double numA = 0;
			double numC = 0;
			double numG = 0;
			double numT = 0;
			
			numA = matrix[A][i];
			numC = matrix[C][i];
			numG = matrix[G][i];
			numT = matrix[T][i];
			
			
			// Column total, recomputed for every position
			if (numSeq == 0) numSeq = numA + numC + numG + numT;
			
			// A zero frequency becomes the smallest positive double, so the log stays finite
			// (about -744) instead of negative infinity.
			double MIN_VALUE = Double.MIN_VALUE;
			double probA = numA/numSeq;
			if (probA == 0.0) probA = MIN_VALUE;
			
			double probC = numC/numSeq;
			if (probC == 0.0) probC = MIN_VALUE;
			
			double probG = numG/numSeq;
			if (probG == 0.0) probG = MIN_VALUE;
			
			double probT = numT/numSeq;
			if (probT == 0.0) probT = MIN_VALUE;
			
			PSSM[A][i] = Math.log(probA/ 0.25);
			PSSM[C][i] = Math.log(probC/ 0.25);
			PSSM[G][i] = Math.log(probG/ 0.25);
			PSSM[T][i] = Math.log(probT/ 0.25);
			
			double entropy = probA*PSSM[A][i] + probC*PSSM[C][i] + probG*PSSM[G][i] + probT*PSSM[T][i];

			numSeq = 0;
		}
		
		return PSSM;
	}
	/**
	 * Relative entropy of one column against the uniform background: the sum of p·ln(p/0.25),
	 * ranging from 0 for an even column up to ln 4 ≈ 1.386 for a column holding a single base. For
	 * {8,2,0,0} it is 0.8·1.163 + 0.2·(-0.223) ≈ 0.886.
	 */
	public static double getColumnEntropy(double [][] matrix, int posNo)
	{
		double numSeq = 0;

		double numA = matrix[A][posNo];
		double numC = matrix[C][posNo];
		double numG = matrix[G][posNo];
		double numT = matrix[T][posNo];


		// Column total
		numSeq = numA + numC + numG + numT;

		// Substituting the smallest double for zero avoids ln(0); the product p·ln(p/0.25) then
		// rounds to about zero, so an absent base adds nothing.
		double MIN_VALUE = Double.MIN_VALUE;
		double probA = numA/numSeq;
		if (probA == 0.0) probA = MIN_VALUE;

		double probC = numC/numSeq;
		if (probC == 0.0) probC = MIN_VALUE;

		double probG = numG/numSeq;
		if (probG == 0.0) probG = MIN_VALUE;

		double probT = numT/numSeq;
		if (probT == 0.0) probT = MIN_VALUE;

		return probA* Math.log(probA/ 0.25) + probC* Math.log(probC/ 0.25) + probG* Math.log(probG/ 0.25) + probT* Math.log(probT/ 0.25);
	}
	/**
	 * The column count is taken from the A row, which assumes all four rows have the same length.
	 */
	public static double[] getEntireEntropy(double [][] matrix)
	{
		int length = matrix[0].length;
		double [] entropy = new double [length];

		for (int i = 0; i < length; i++)
		{
			entropy[i] = getColumnEntropy(matrix, i);

		}

		return entropy;
	}
    /**
     * Writes the same per-column values as getEntireEntropy on one line, each followed by a tab,
     * including after the last.
     */
    public static void printEntireEntropy(double [][] matrix)
    {
        int length = matrix[0].length;
        String output = "";

        for (int i = 0; i < length; i++)
        {
            output += getColumnEntropy(matrix, i);
            output += "\t";
        }
        System.out.println(output);
    }
	
	/**
	 * Tallies bases column by column, reading position i of every sequence; upper and lower case
	 * count alike. Any other character, such as N or a gap, is skipped, so a column total can be
	 * less than the number of sequences. Each element must be a String at least numPos long, or
	 * the cast or charAt throws.
	 */
	public static double[][] makeCountPSSM(Vector sequence, int numPos)
	{
		double [][] PSSM = new double[4][numPos];

		int numSeq = sequence.size();
		
		
			
			for (int i = 0; i < numPos; i++)
			{
				double numA = 0;
				double numC = 0;
				double numG = 0;
				double numT = 0;
				
				
				for (int j = 0; j < numSeq; j++)
				{
										
					String stringCheck = (String) sequence.elementAt(j);
					
					char charCheck = stringCheck.charAt(i);
					
/// This section is for the counts
		
								if (charCheck == 'A' ||charCheck == 'a')
									{
										numA++;
									}
								else if (charCheck == 'C' ||charCheck == 'c')
									{
										numC++;
									}
								else if (charCheck == 'G' ||charCheck == 'g')
									{
										numG++;
									}
								else if (charCheck == 'T' ||charCheck == 't')
									{
										numT++;
									}
				}
				
				
					PSSM[A][i] = numA;
					PSSM[C][i] = numC;
					PSSM[G][i] = numG;
					PSSM[T][i] = numT;
					
		}
		return PSSM;
	}
	/**
	 * Same tally as the Vector overload, reading elements through List.get.
	 */
	public static double[][] makeCountPSSM(List sequence, int numPos)
	{
		double [][] PSSM = new double[4][numPos];

		int numSeq = sequence.size();
			
			for (int i = 0; i < numPos; i++)
			{
				double numA = 0;
				double numC = 0;
				double numG = 0;
				double numT = 0;
				
				
				for (int j = 0; j < numSeq; j++)
				{
										
					String stringCheck = (String) sequence.get(j);
					
					char charCheck = stringCheck.charAt(i);
					
/// This section is for the counts
		
								if (charCheck == 'A' ||charCheck == 'a')
									{
										numA++;
									}
								else if (charCheck == 'C' ||charCheck == 'c')
									{
										numC++;
									}
								else if (charCheck == 'G' ||charCheck == 'g')
									{
										numG++;
									}
								else if (charCheck == 'T' ||charCheck == 't')
									{
										numT++;
									}
				}
				
					PSSM[A][i] = numA;
					PSSM[C][i] = numC;
					PSSM[G][i] = numG;
					PSSM[T][i] = numT;
					
		}
		return PSSM;
	}

	/**
	 * Counts and scores in one pass. It divides by the number of sequences rather than the column
	 * total, so skipped characters lower every frequency in that column. A base never seen gives
	 * ln(0), which is negative infinity, and an empty list gives NaN.
	 */
	public static double[][] makeLogPSSM(Vector sequence, int numPos)
	{
		double [][] PSSM = new double[4][numPos];

		int numSeq = sequence.size();
			
			for (int i = 0; i < numPos; i++)
			{
				double numA = 0;
				double numC = 0;
				double numG = 0;
				double numT = 0;
				
				
				for (int j = 0; j < numSeq; j++)
				{
										
					String stringCheck = (String) sequence.elementAt(j);
					
					char charCheck = stringCheck.charAt(i);
					
/// This section is for the counts
		
								if (charCheck == 'A' ||charCheck == 'a')
									{
										numA++;
									}
								else if (charCheck == 'C' ||charCheck == 'c')
									{
										numC++;
									}
								else if (charCheck == 'G' ||charCheck == 'g')
									{
										numG++;
									}
								else if (charCheck == 'T' ||charCheck == 't')
									{
										numT++;
									}
				}
				
				
				double probA = numA/numSeq;
				double probC = numC/numSeq;
				double probG = numG/numSeq;
				double probT = numT/numSeq;


					PSSM[A][i] = Math.log(probA/ 0.25);
					PSSM[C][i] = Math.log(probC/ 0.25);
					PSSM[G][i] = Math.log(probG/ 0.25);
					PSSM[T][i] = Math.log(probT/ 0.25);
			}
		
		return PSSM;
	}
	/**
	 * Same computation as the Vector log-odds overload, reading elements through ArrayList.get.
	 */
	public static double[][] makeLogPSSM(ArrayList sequence, int numPos)
	{
		double [][] PSSM = new double[4][numPos];

		int numSeq = sequence.size();
			
			for (int i = 0; i < numPos; i++)
			{
				double numA = 0;
				double numC = 0;
				double numG = 0;
				double numT = 0;
				
				
				for (int j = 0; j < numSeq; j++)
				{
										
					String stringCheck = (String) sequence.get(j);
					
					char charCheck = stringCheck.charAt(i);
					
/// This section is for the counts
		
								if (charCheck == 'A' ||charCheck == 'a')
									{
										numA++;
									}
								else if (charCheck == 'C' ||charCheck == 'c')
									{
										numC++;
									}
								else if (charCheck == 'G' ||charCheck == 'g')
									{
										numG++;
									}
								else if (charCheck == 'T' ||charCheck == 't')
									{
										numT++;
									}
				}
				
				
				double probA = numA/numSeq;
				double probC = numC/numSeq;
				double probG = numG/numSeq;
				double probT = numT/numSeq;


					PSSM[A][i] = Math.log(probA/ 0.25);
					PSSM[C][i] = Math.log(probC/ 0.25);
					PSSM[G][i] = Math.log(probG/ 0.25);
					PSSM[T][i] = Math.log(probT/ 0.25);
			}
		
		return PSSM;
	}


	/**
	 * Adds the square root of the column total to each of the four counts and returns counts, not
	 * frequencies; e.g. {8,2,0,0} with total 10 becomes about {11.16,5.16,3.16,3.16}.
	 */
	public static double[][] makePseudoPSSMSimple(double [][] matrix, int numPos)
	{
		double [][] PSSM = new double[4][numPos];

		double numSeq = 0;
		for (int i = 0; i < numPos; i++)
		{
			double numA = 0;
			double numC = 0;
			double numG = 0;
			double numT = 0;
			
			numA = matrix[A][i];
			numC = matrix[C][i];
			numG = matrix[G][i];
			numT = matrix[T][i];
			
			double [] nucleotideNums = {numA, numC, numG, numT};
			
			
			// Column total, recomputed for every position
			if (numSeq == 0) numSeq = numA + numC + numG + numT;
			
			double numPseudo = Math.sqrt(numSeq);
			double pseudoA = numA + numPseudo;
			double pseudoC = numC + numPseudo;
			double pseudoG = numG + numPseudo;
			double pseudoT = numT + numPseudo;

			
			PSSM[A][i] = pseudoA;
			PSSM[C][i] = pseudoC;
			PSSM[G][i] = pseudoG;
			PSSM[T][i] = pseudoT;
			
			numSeq = 0;
		}
		
		return PSSM;
	}
	/**
	 * Fixed-constant version of the three-argument method: each entry is N/(N+B) times the
	 * observed frequency plus B/(N+B) times the substitution-weighted frequency, with B = 5.
	 * Because every column of the substitution matrix sums to 1, each output column sums to 1 when
	 * its total is positive. A zero-total column gives NaN.
	 */
	public static double[][] makePseudoPSSM(double [][] matrix, int numPos)
	{
		double [][] PSSM = new double[4][numPos];

		double numSeq = 0;
                double numPseudo = 5;   //Dirichlet constant
		for (int i = 0; i < numPos; i++)
		{
			double numA = 0;
			double numC = 0;
			double numG = 0;
			double numT = 0;
			
			numA = matrix[A][i];
			numC = matrix[C][i];
			numG = matrix[G][i];
			numT = matrix[T][i];
			
			double [] nucleotideNums = {numA, numC, numG, numT};
			
			
			// Column total, recomputed for every position
			if (numSeq == 0) numSeq = numA + numC + numG + numT;
			
			
			// Example for {8,2,0,0}: A gets 10/15·0.8 ≈ 0.533, plus 5/15·0.7954 ≈ 0.265, which is
			// about 0.799. G gets only the pseudo part, 1/3·0.001142 ≈ 0.00038.
			double pseudoA = numSeq/(numSeq + numPseudo) * (numA / numSeq);
			// getNumNucleotidePseudo multiplies by numPseudo and this line divides it back out,
			// leaving the weighted frequency itself.
			pseudoA += numPseudo/(numSeq + numPseudo) * (getNumNucleotidePseudo(A, numSeq, numPseudo, nucleotideNums)/ numPseudo);


			double pseudoC = numSeq/(numSeq + numPseudo) * (numC / numSeq);
			pseudoC += numPseudo/(numSeq + numPseudo) * (getNumNucleotidePseudo(C, numSeq, numPseudo, nucleotideNums)/ numPseudo);

			double pseudoG = numSeq/(numSeq + numPseudo) * (numG / numSeq);
			pseudoG += numPseudo/(numSeq + numPseudo) * (getNumNucleotidePseudo(G, numSeq, numPseudo, nucleotideNums)/ numPseudo);


			double pseudoT = numSeq/(numSeq + numPseudo) * (numT / numSeq);
			pseudoT += numPseudo/(numSeq + numPseudo) * (getNumNucleotidePseudo(T, numSeq, numPseudo, nucleotideNums)/ numPseudo);

			
			PSSM[A][i] = pseudoA;
			PSSM[C][i] = pseudoC;
			PSSM[G][i] = pseudoG;
			PSSM[T][i] = pseudoT;
			
			numSeq = 0;
		}
		
		return PSSM;
	}
	/** This creates a pseudocount matrix, given an implementation technique of pseudocount constants
	 * numPos - number of positions (columns) in the matrix
	 * techniquePseudo - 1 uses the square root of the column total, anything else uses 5
	 **/
	public static double[][] makePseudoPSSM(double [][] matrix, int numPos, int techniquePseudo)
	{
		double [][] PSSM = new double[4][numPos];

		double numSeq = 0;
		for (int i = 0; i < numPos; i++)
		{
			double numA = 0;
			double numC = 0;
			double numG = 0;
			double numT = 0;
			
			numA = matrix[A][i];
			numC = matrix[C][i];
			numG = matrix[G][i];
			numT = matrix[T][i];
			
			double [] nucleotideNums = {numA, numC, numG, numT};
			
			
			// Column total, recomputed for every position
			if (numSeq == 0) numSeq = numA + numC + numG + numT;
			
			double numPseudo;
			// Any value other than 1 falls back to the constant 5; with the square root, larger
			// columns get proportionally less smoothing, e.g. a column of 100 has weight 10/110 on
			// the pseudo part.
			if (techniquePseudo == 1) numPseudo = Math.sqrt(numSeq);
			else numPseudo = 5;
			
			double pseudoA = numSeq/(numSeq + numPseudo) * (numA / numSeq);
			pseudoA += numPseudo/(numSeq + numPseudo) * (getNumNucleotidePseudo(A, numSeq, numPseudo, nucleotideNums)/ numPseudo);


			double pseudoC = numSeq/(numSeq + numPseudo) * (numC / numSeq);
			pseudoC += numPseudo/(numSeq + numPseudo) * (getNumNucleotidePseudo(C, numSeq, numPseudo, nucleotideNums)/ numPseudo);

			double pseudoG = numSeq/(numSeq + numPseudo) * (numG / numSeq);
			pseudoG += numPseudo/(numSeq + numPseudo) * (getNumNucleotidePseudo(G, numSeq, numPseudo, nucleotideNums)/ numPseudo);


			double pseudoT = numSeq/(numSeq + numPseudo) * (numT / numSeq);
			pseudoT += numPseudo/(numSeq + numPseudo) * (getNumNucleotidePseudo(T, numSeq, numPseudo, nucleotideNums)/ numPseudo);

			
			PSSM[A][i] = pseudoA;
			PSSM[C][i] = pseudoC;
			PSSM[G][i] = pseudoG;
			PSSM[T][i] = pseudoT;
			
			numSeq = 0;
		}
		
		return PSSM;
	}
	
	
	/**Calculate the number of pseudocounts observed for a certain nucleotide
	 * Use a given substitution matrix to perform simple algebra to calculate how many frequencies(totaled to 1)
	 * for a nucleotide based on given S.M. and how many nucleotides you have,
	 * to calculate how many pseudo counts that nucleotide will now contribute
	 * nucleotide: 0=A, 1=C, 2=G, 3=T
	 **/
	public static double getNumNucleotidePseudo(int nucleotide, double numSeq, double numPseudo, double [] nucleotideNums)
	{
		//substitution matrix; subMatrix[row], col represents going from nucleotide in col to the nucleotide at row
		double [][] subMatrix=  {{0.993148,0.004568,0.001142,0.001142},
								{0.004568,0.993148,0.001142,0.001142},
								{0.001142,0.001142,0.993148,0.004568},
								{0.001142,0.001142,0.004568,0.993148}};

		//sum of the observed frequency of each nucleotide weighted by its substitution value
		double sumRatio = 0;
		// Row `nucleotide` of the substitution matrix weights each observed frequency. A and C
		// exchange at the larger off-diagonal rate, and so do G and T; every other pair uses the
		// smaller rate.
		for ( int i = 0; i < 4; i ++ )
		{
			// Dividing by numSeq turns counts into frequencies, so a zero numSeq makes every term
			// NaN or infinite.
			double temp = nucleotideNums[i]/ numSeq;
			temp *= subMatrix[nucleotide][i];
			sumRatio += temp;
		}//end for
		
		//multiply by the total number of pseudocounts
		return numPseudo * sumRatio;
	}//end getNumNucleotidePseudo
    
    
    
    /**
     * Small demonstration that prints the pseudocount matrix for two columns, then the raw
     * pseudocounts for two example columns with N = 10 and B = 5.
     */
    public static void main(String [] args)
    {
        // Passed as {8,2,0,0} with numSeq 10, these give A ≈ 3.977 and C ≈ 1.005, and G and T ≈
        // 0.0057 each; the four sum to 5.
        double [] nucleotideNums = {8,2,0,0};
        double [] temp = {4,4,1,1};

        double [][] matrix = { {8,4},
                               {2,4},
                               {0,1},
                               {0,1}};

        double [][] newMatrix = makePseudoPSSM(matrix, 2);

        for (int i = 0; i < 2; i++)
        {
            System.out.println(newMatrix[A][i] + "   " + newMatrix[C][i] + "   "+ newMatrix[G][i] + "   "+ newMatrix[T][i]);
        }
        System.out.println(getNumNucleotidePseudo(A,10,5,nucleotideNums));
        System.out.println(getNumNucleotidePseudo(C,10,5,nucleotideNums));
        System.out.println(getNumNucleotidePseudo(G,10,5,nucleotideNums));
        System.out.println(getNumNucleotidePseudo(T,10,5,nucleotideNums));
    
        System.out.println(getNumNucleotidePseudo(A,10,5,temp));
        System.out.println(getNumNucleotidePseudo(C,10,5,temp));
        System.out.println(getNumNucleotidePseudo(G,10,5,temp));
        System.out.println(getNumNucleotidePseudo(T,10,5,temp));
    }

    
}
