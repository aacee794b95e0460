package ca.mcgill.mcb.bias.hibernate.transfac;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.sql.enums.IUPACNucleotides;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;

public class MatrixTools {

	
	/**
	 * Builds a 4 x n array with rows A, C, G, T and one column per MatrixPlus entry. It returns
	 * null when the matrix has no entry set or when any step throws.
	 */
	public static double[][] getOneMatrix( Matrix m ){
		double[][] mat = null;
		try {
			Set mps = m.getMatrixPluses();
			
			if( mps != null ){
				Iterator it = mps.iterator();
				mat = new double[4][mps.size()];
				while( it.hasNext() ){
					MatrixPlus mp = (MatrixPlus)it.next();
					// Positions are 1-based, so position 1 fills column 0.
					int i = mp.getPosition().intValue() - 1;
					mat[0][i] = mp.getA();
					mat[1][i] = mp.getC();
					mat[2][i] = mp.getG();
					mat[3][i] = mp.getT();
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		return mat;
	}
	
	/**
	 * Counts each base per column across aligned sequences, with rows A, C, G, T. Characters other
	 * than ACGT are not counted, so a column can sum to less than the number of sequences. Every
	 * sequence must be at least numPos long or charAt throws. Example: "AC" and "AG" with numPos 2
	 * give column 0 A=2, and column 1 C=1, G=1.
	 */
	public static double[][] makeCountPSSM( List sequence , int numPos ){
		double[][] PSSM = new double[4][numPos];
		double numA, numC, numG, numT;
		String stringCheck;
		char charCheck;
		int totalSequences = sequence.size();
		
		//for all positions in PSSM
		for(int i = 0; i < numPos; i++)
		{
			numA = 0;
			numC = 0;
			numG = 0;
			numT = 0;
				
			//for all input sequences
			for(Iterator it = sequence.iterator(); it.hasNext(); )
			{
				stringCheck = (String)it.next();
				charCheck = stringCheck.charAt(i);
				
				switch(charCheck)
				{
				case 'A' :
				case 'a' :
				{
					numA ++;
					break;
				}
				case 'C' :
				case 'c' :
				{
					numC ++;
					break;
				}
				case 'G' :
				case 'g' :
				{
					numG ++;
					break;
				}
				case 'T' :
				case 't' :
				{
					numT ++;
					break;
				}
				}
					
			}
			PSSM[0][i] = numA;
			PSSM[1][i] = numC;
			PSSM[2][i] = numG;
			PSSM[3][i] = numT;
		}
		
		return PSSM;
	}
	
	/**
	 * Sums scores over the first min(promoter length, matrix length) positions. It returns null
	 * unless there is exactly one evidence with a listed technique and every dependent position
	 * finds its alternative. Any exception also gives null.
	 */
	public static Double getOnePSSMScoreGeneral( Matrix m , String promoter , Session sess ){
		/*
		 * 1- if the matrix has an evidence of type 3 (experimental), 6(SELEX), 8(gel shift), or 25(Homer, highthroughput), then continue.
		 */
		try{
			Double result = null;
			Set es = m.getEvidences();//There should be only 1
			// Zero evidences or several evidences both fall through to a null result.
			if( es != null && es.size() == 1 ) {
				Iterator itt = es.iterator();
				Evidence e = (Evidence)itt.next();
				int techId = e.getTechnique().getId();
				if( techId == 3 || techId == 6 || techId == 8 || techId == 25 ) {
					Set mps = m.getMatrixPluses();
					Iterator it = mps.iterator();
					int matLen = m.getLength();
					double score = 0;
					/*
					 * 2- calculate the regular frequency matrix score (score)
					 */
					boolean allExist = true;
					Math.min( promoter.length() , matLen);
					for( int i=0; i<Math.min( promoter.length() , matLen ); i++ ){
						//1- choose nuc dep is null
						//2- if not, put the position dependency in the base comparison
						it = mps.iterator();
						boolean found = false;
						MatrixPlus mp = null;
						while( it.hasNext() && !found ){
							mp = (MatrixPlus) it.next();
							if( mp.getPosition().intValue() == i+1 ) found = true;
						}
						if( mp.getPosDependency() != null ){//If there is position dependency
							// A position that depends on itself keeps the plain entry found above.
							if( mp == mp.getPosDependency() ){//it's not a peculiar position dependency. disregard it, and take all alternatives
								//disregarded
							}else{
								int dep = mp.getPosDependency().getPosition();
								// dep is a 1-based promoter position, and the single base there
								// picks the alternative. A dep past the promoter's end makes
								// substring throw, and the catch returns null.
								String nucl = promoter.substring(dep-1, dep);
								IUPACNucleotides iunucl = IUPACNucleotides.getInstance(nucl);
								found = false;
								Iterator ittt = mps.iterator();
								while( ittt.hasNext() && !found ){
									MatrixPlus mpDep = (MatrixPlus) ittt.next();
									if(mpDep.getNuclDependency()!=null && mpDep.getPosition().intValue() ==i+1 && mpDep.getNuclDependency().equals(iunucl) ){
										found = true;
										mp = mpDep;
									}
								}
								// Once any alternative is missing, every later position is skipped
								// and the result stays null.
								if(!found){
									allExist = false;
								}							
							}
						}
						
						if( !allExist ) {
							continue;
						}
						
						char charCheck = promoter.charAt(i);
						switch(charCheck)
						{
						case 'A' :
						case 'a' :
						{
							score += mp.getA();
							break;
						}
						case 'C' :
						case 'c' :
						{
							score += mp.getC();
							break;
						}
						case 'G' :
						case 'g' :
						{
							score += mp.getG();
							break;
						}
						case 'T' :
						case 't' :
						{
							score += mp.getT();
							break;
						}
						/*
						 * Following are IUPAC->ACGT conversion
						 */
						case 'R' :/* Purine*/
						case 'r' :
						{
							// This equals ln((e^A + e^G) / 2); for example A = -1, G = -2 gives -1.380.
							// The three-letter codes average over three bases and N over four in the
							// same way.
							double tempScore =  Math.exp(mp.getA()) + Math.exp(mp.getG());							
							tempScore = 0.5*tempScore;	
							tempScore =  Math.log(tempScore);
							score += tempScore;
							break;
						}
						case 'Y' :/* Pyrimidine*/
						case 'y' :
						{
							double tempScore = Math.exp(mp.getC()) + Math.exp(mp.getT());
							tempScore = 0.5*tempScore;	
							tempScore =  Math.log(tempScore);
							score += tempScore;
							break;
						}
						case 'M' :/*Amino*/
						case 'm' :
						{
							double tempScore = Math.exp(mp.getC()) + Math.exp(mp.getA());
							tempScore = 0.5*tempScore;	
							tempScore =  Math.log(tempScore);
							score += tempScore;
							break;
						}
						case 'K' :/* Keto*/
						case 'k' :
						{
							double tempScore = Math.exp(mp.getG()) + Math.exp(mp.getT());
							tempScore = 0.5*tempScore;
							tempScore =  Math.log(tempScore);
							score += tempScore;
							break;
						}
						case 'S' :/* Strong interaction*/
						case 's' :
						{
							double tempScore = Math.exp(mp.getG()) + Math.exp(mp.getC());
							tempScore = 0.5*tempScore;
							tempScore =  Math.log(tempScore);
							score += tempScore;
							break;
						}
						case 'W' :/* Weak interaction*/
						case 'w' :
						{
							double tempScore = Math.exp(mp.getA()) + Math.exp(mp.getT());
							tempScore = 0.5*tempScore;
							tempScore =  Math.log(tempScore);
							score += tempScore;
							break;
						}
						case 'H' :/* Not G*/
						case 'h' :
						{
							double tempScore = Math.exp(mp.getC()) + Math.exp(mp.getA()) + Math.exp(mp.getT());
							tempScore = (double)1/(double)3*tempScore;
							tempScore =  Math.log(tempScore);
							score += tempScore;
							break;
						}
						case 'B' :/* Not A*/
						case 'b' :
						{
							double tempScore = Math.exp(mp.getG()) + Math.exp(mp.getC()) + Math.exp(mp.getT());
							tempScore = (double)1/(double)3*tempScore;
							tempScore =  Math.log(tempScore);
							score += tempScore;
							break;
						}
						case 'V' :/* Not T*/
						case 'v' :
						{
							double tempScore = Math.exp(mp.getC()) + Math.exp(mp.getA()) + Math.exp(mp.getG());
							tempScore = (double)1/(double)3*tempScore;
							tempScore =  Math.log(tempScore);
							score += tempScore;
							break;
						}
						case 'D' :/* Not C*/
						case 'd' :
						{
							double tempScore = Math.exp(mp.getA()) + Math.exp(mp.getG()) + Math.exp(mp.getT());
							tempScore = (double)1/(double)3*tempScore;
							tempScore =  Math.log(tempScore);
							score += tempScore;
							break;
						}
						case 'N' :/* Any AGCT*/
						case 'n' :
						{
							double tempScore = Math.exp(mp.getA()) + Math.exp(mp.getG()) 
									+ Math.exp(mp.getC()) + Math.exp(mp.getT());
							tempScore = 0.25*tempScore;
							tempScore =  Math.log(tempScore);
							score += tempScore;
							break;
						}
						}
					}
					// Only a run in which every dependency was resolved produces a value.
					if(allExist){
						result = new Double(score);
					}
				}
			}
			return result;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Two passes are used so that plain positions are stored first and dependent ones second. If
	 * the evidence or technique check fails, the map comes back empty rather than null. It returns
	 * null only when something throws.
	 */
	public static Map getLogOddMap( Matrix m , Session sess ) {
		/*
		 * The idea with the map is that the integer is the base's position in the matrix, and the value it maps to is:
		 * 1- yes dependency on position:
		 *  1- a list with an Integer followed by another map
		 *  2- the integer is the position it depends on. The map is headed by the nucleotide letter
		 *  3- that nucleotide letter maps to a list of 4 doubles, so a,c,g, or t can be chosen without too much hassle.
		 * 2- no dependency on position:
		 *  1- a list of 5 items:
		 *   1- 0 followed by 4 doubles : a, c, g, and t, for the position specified as the key.
		 */
		try{
			Map lOddMat = new HashMap();
			Set es = m.getEvidences();//There should be only 1
			if( es != null && es.size() == 1 ) {
				Iterator itt = es.iterator();
				Evidence e = (Evidence)itt.next();
				int techId = e.getTechnique().getId();
				if( techId == 3 || techId == 6 || techId == 8 || techId == 25 ) {
					Set mps = m.getMatrixPluses();
					Iterator it = mps.iterator();
					it = mps.iterator();
					while( it.hasNext() ){
						MatrixPlus mp = (MatrixPlus) it.next();
						if( mp.getPosDependency() == null ) {//case 2.1
							List scs = new ArrayList();
							scs.add(new Integer(0));
							scs.add(mp.getA());
							scs.add(mp.getC());
							scs.add(mp.getG());
							scs.add(mp.getT());
							lOddMat.put(mp.getPosition(),scs);
						}
					}
					it = mps.iterator();
					while( it.hasNext() ){
						MatrixPlus mp = (MatrixPlus) it.next();
						if( mp.getPosDependency() != null ) {//case 1.1
							List scs = new ArrayList();
							scs.add(mp.getA());
							scs.add(mp.getC());
							scs.add(mp.getG());
							scs.add(mp.getT());
							Map depSc = null;
							// Several nucleotide alternatives for one position share a single
							// inner map.
							if( lOddMat.containsKey(mp.getPosition())){
								depSc = (Map) ((List)lOddMat.get(mp.getPosition())).get(1);
							}else{
								depSc = new HashMap();
								List l = new ArrayList();
								// The depended-on position is taken from the first entry seen for
								// this position; later entries do not change it.
								l.add(mp.getPosDependency().getPosition());
								l.add(depSc);
								lOddMat.put(mp.getPosition(), l);
							}
							// These keys must match the upper-cased promoter letters that the
							// Map-based scoring method looks up.
							depSc.put( mp.getNuclDependency().toString(), scs);
						}
					}
				}
			}
			return lOddMat;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 
	 * @param loddMat An odd matrix as calculated by the getLogOddMap method with one Matrix.
	 * @param promoter
	 * @return the score for the Matrix that was used to create the the log odd matrix from which this method is called with the specified promoter.
	 */
	public static Double getOnePSSMScoreGeneral( Map loddMat , String promoter ){
		try{
			Double result = null;
			double score = 0;
			/*
			 * calculate the regular frequency matrix score (score)
			 */
			for( int i=0; i<promoter.length(); i++ ){
				//1- choose nuc dep is null
				//2- if not, put the position dependency in the base comparison
				char charCheck = promoter.charAt(i);
				// Keys are 1-based Integer positions. A promoter position with no entry throws,
				// and the catch turns that into null, so the promoter must not be longer than the
				// motif.
				List values = (List) loddMat.get(new Integer(i+1));
				int dep = ((Integer)values.get(0)).intValue();
				List doubles = null;
				// A leading 0 marks a plain position; any other value is the 1-based position this
				// one depends on.
				if( dep != 0 ){
					// The base at the depended-on position, upper-cased, selects the four scores.
					// dep must lie within the promoter.
					doubles = (List) ((Map)values.get(1)).get(promoter.substring(dep-1,dep).toUpperCase());
				}else{
					// These are the four values after the 0 flag, in A, C, G, T order.
					doubles = values.subList(1,5);
				}
				// With no alternative for that nucleotide, the whole score is null.
				if( doubles == null ) return null;
				//Now we have the correct values for doubles
				switch(charCheck)
				{
				case 'A' :
				case 'a' :
				{
					score += ((Double)doubles.get(0)).doubleValue();
					break;
				}
				case 'C' :
				case 'c' :
				{
					score += ((Double)doubles.get(1)).doubleValue();
					break;
				}
				case 'G' :
				case 'g' :
				{
					score += ((Double)doubles.get(2)).doubleValue();
					break;
				}
				case 'T' :
				case 't' :
				{
					score += ((Double)doubles.get(3)).doubleValue();
					break;
				}
				/*
				 * Following are IUPAC->ACGT conversion
				 */
				case 'R' :/* Purine*/
				case 'r' :
				{
					// This works out to ln((e^A + e^G) / 2), as in the Matrix-based method.
					double tempScore =  Math.exp(((Double)doubles.get(0)).doubleValue()) + Math.exp(((Double)doubles.get(2)).doubleValue());							
					tempScore = 0.5*tempScore;	
					tempScore =  Math.log(tempScore);
					score += tempScore;
					break;
				}
				case 'Y' :/* Pyrimidine*/
				case 'y' :
				{
					double tempScore = Math.exp(((Double)doubles.get(1)).doubleValue()) + Math.exp(((Double)doubles.get(3)).doubleValue());
					tempScore = 0.5*tempScore;	
					tempScore =  Math.log(tempScore);
					score += tempScore;
					break;
				}
				case 'M' :/*Amino*/
				case 'm' :
				{
					double tempScore = Math.exp(((Double)doubles.get(1)).doubleValue()) + Math.exp(((Double)doubles.get(0)).doubleValue());
					tempScore = 0.5*tempScore;	
					tempScore =  Math.log(tempScore);
					score += tempScore;
					break;
				}
				case 'K' :/* Keto*/
				case 'k' :
				{
					double tempScore = Math.exp(((Double)doubles.get(2)).doubleValue()) + Math.exp(((Double)doubles.get(3)).doubleValue());
					tempScore = 0.5*tempScore;
					tempScore =  Math.log(tempScore);
					score += tempScore;
					break;
				}
				case 'S' :/* Strong interaction*/
				case 's' :
				{
					double tempScore = Math.exp(((Double)doubles.get(2)).doubleValue()) + Math.exp(((Double)doubles.get(1)).doubleValue());
					tempScore = 0.5*tempScore;
					tempScore =  Math.log(tempScore);
					score += tempScore;
					break;
				}
				case 'W' :/* Weak interaction*/
				case 'w' :
				{
					double tempScore = Math.exp(((Double)doubles.get(0)).doubleValue()) + Math.exp(((Double)doubles.get(3)).doubleValue());
					tempScore = 0.5*tempScore;
					tempScore =  Math.log(tempScore);
					score += tempScore;
					break;
				}
				case 'H' :/* Not G*/
				case 'h' :
				{
					double tempScore = Math.exp(((Double)doubles.get(1)).doubleValue()) + Math.exp(((Double)doubles.get(0)).doubleValue()) + Math.exp(((Double)doubles.get(3)).doubleValue());
					tempScore = (double)1/(double)3*tempScore;
					tempScore =  Math.log(tempScore);
					score += tempScore;
					break;
				}
				case 'B' :/* Not A*/
				case 'b' :
				{
					double tempScore = Math.exp(((Double)doubles.get(2)).doubleValue()) + Math.exp(((Double)doubles.get(1)).doubleValue()) + Math.exp(((Double)doubles.get(3)).doubleValue());
					tempScore = (double)1/(double)3*tempScore;
					tempScore =  Math.log(tempScore);
					score += tempScore;
					break;
				}
				case 'V' :/* Not T*/
				case 'v' :
				{
					double tempScore = Math.exp(((Double)doubles.get(1)).doubleValue()) + Math.exp(((Double)doubles.get(0)).doubleValue()) + Math.exp(((Double)doubles.get(2)).doubleValue());
					tempScore = (double)1/(double)3*tempScore;
					tempScore =  Math.log(tempScore);
					score += tempScore;
					break;
				}
				case 'D' :/* Not C*/
				case 'd' :
				{
					double tempScore = Math.exp(((Double)doubles.get(0)).doubleValue()) + Math.exp(((Double)doubles.get(2)).doubleValue()) + Math.exp(((Double)doubles.get(3)).doubleValue());
					tempScore = (double)1/(double)3*tempScore;
					tempScore =  Math.log(tempScore);
					score += tempScore;
					break;
				}
				case 'N' :/* Any AGCT*/
				case 'n' :
				{
					double tempScore = Math.exp(((Double)doubles.get(0)).doubleValue()) + Math.exp(((Double)doubles.get(2)).doubleValue()) 
							+ Math.exp(((Double)doubles.get(1)).doubleValue()) + Math.exp(((Double)doubles.get(3)).doubleValue());
					tempScore = 0.25*tempScore;
					tempScore =  Math.log(tempScore);
					score += tempScore;
					break;
				}
				// Any character outside the IUPAC letters gives null, whereas the Matrix-based
				// method just adds nothing for it.
				default:
					return null;
				}
			}
			result = new Double(score);
			return result;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Scores a sample promoter against one stored matrix and prints the result. Arguments: [matrix id
	 * [promoter]].
	 */
	public static void main (String[] args){
		org.hibernate.Session sess = new BiasCore().connectToDatabase("default", null);

		// The matrix id and the promoter may be given as arguments.
		Matrix m = (Matrix) sess.load( Matrix.class , new Integer(args.length > 0 ? args[0] : "5215") );
		
		String s = args.length > 1 ? args[1] : "tGTtCCatcTGtTCt";
		System.out.println(s);
		Map loddMap = MatrixTools.getLogOddMap( m, sess );
		Double d = MatrixTools.getOnePSSMScoreGeneral(loddMap, s);
		System.out.println(d);
	}
}
