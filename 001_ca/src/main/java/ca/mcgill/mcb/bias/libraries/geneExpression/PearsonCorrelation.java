/*
 * Calculates Pearson correlations between two expression lists and turns a correlation into an
 * empirical p-value against a sorted table of random correlations. The constructor records the
 * dataset name and maps each requested gene to an expression list, then loads the random table
 * when the dataset is rosetta, unfolded or UPR. getCorrelation uses the same dataset name to pick
 * how many values to keep. The constructor must therefore finish before getCorrelation or
 * calculatePValue is called. getZ, getZError and computeError are standalone helpers for the
 * Fisher z transform and standard errors.
 */
package ca.mcgill.mcb.bias.libraries.geneExpression;

import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.libraries.R.RManager;

import cern.colt.list.DoubleArrayList;
import cern.jet.stat.Descriptive;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;

public class PearsonCorrelation {
	
	CannedQueries cq;
	Session session;
	String datasetname;
	Logger logger ;
	Map<Gene, List<Double>> expressiondata;
	/**
	 * Random correlations sorted ascending by getRandFromFile; calculatePValue depends on that
	 * order.
	 */
	double [] randomcorr;
	RManager man;
	
	
	/**
	 * randomcorr is only assigned for the rosetta, unfolded or UPR datasets. Any exception while
	 * loading is thrown on as a RuntimeException.
	 */
	public PearsonCorrelation(Session sess, String ds, List<Gene> genes){
		// Set first because getCorrelation and the random-file choice below both read it.
		datasetname = ds;
		logger = Logger.getLogger(PearsonCorrelation.class);
		session = sess;
		try{
			expressiondata = getAllExpressionData(sess, genes);
			if(datasetname.equalsIgnoreCase("rosetta")){
				//random corralations for rosetta experiment1
				randomcorr = getRandFromFile("ros_random.txt");
			}else if(datasetname.equalsIgnoreCase("unfolded")|| datasetname.equalsIgnoreCase("UPR") ) {
	            randomcorr = getRandFromFile("upr_random.txt");
	        }
		}catch (Exception e){
			// Wraps file and parse errors, so callers see only an unchecked exception.
			throw new RuntimeException(e);
		}
		
	}


	
	public double calculatePValue(double value){
		
		int count = 0;
		
		//if yis = -1 the calculate value returned something strange (such as would occur in the case of too many comparisons)
		if(value == -1){
			return value;
		}
			
		// Counts table entries at or below value; since the table is sorted, the first larger
		// entry ends the scan.
		for (int i =0; i<randomcorr.length; i++){
			if(value<randomcorr[i]){
				break;
			}else{
				count++;
			}
		}
		
		// Example: table {0.1, 0.2, 0.3, 0.4} and value 0.25 give count 2, ratio 0.5, result 0.5;
		// a value above every entry gives 0.0.
		double ret = (double)count/(double)randomcorr.length;
		return 1.0 - ret;
	}
	
	public double getPValue(double value){
		return calculatePValue(value);
	}
	
	public double [] getRandFromFile(String filename) throws Exception{
		
		ArrayList<Double> doubleArr = new ArrayList<Double>();

			// Reads one double per line from a path relative to the working directory; a blank or
			// non-numeric line throws NumberFormatException.
			BufferedReader read = new BufferedReader(new FileReader(filename));
			try{
				while(read.ready()){
					doubleArr.add(Double.parseDouble(read.readLine()));
				}
			}finally{
				read.close();
			}
		
		System.out.println("got "+doubleArr.size()+" data for file "+filename);
		double [] ret = new double[doubleArr.size()];
		for(int i=0; i<doubleArr.size(); i++){
			ret[i] = doubleArr.get(i).doubleValue();
		}
		// Sorting lets calculatePValue stop at the first entry larger than the value.
		Arrays.sort(ret);
		
		System.out.println("returning "+ret.length+" doubles");
		return ret;
	}
	
	public Map<Gene, List<Double>> getAllExpressionData(Session session, List<Gene> genes) throws SQLException{
		
		int count = 0;
		Map<Gene, List<Double>> map = new HashMap<Gene, List<Double>>();
		
		ScrollableResults results = null;
		
		// Every gene gets its own new empty list, so each key is present even when no values are
		// added.
		for(Gene gene: genes){
			
			List<Double> list = new ArrayList<Double>();
			map.put(gene, list);
			
			count++;
		}
		
		return map;
		
	}

    public double getZ(double r)
    {
        // Fisher z transform; r = 0.5 gives 0.5 * ln(3) ≈ 0.549, and r = ±1 divides into an
        // infinite result.
        return .5 * Math.log((1.0 + r) / (1.0 - r));
    }

    public double getZError(int n)
    {

       // Example: n = 12 gives 1/3; n must exceed 3 for a real result.
       return Math.sqrt(1.0/(n-3));
    }

    public double computeError(int n, double corr)
    {
        // Example: corr = 0.6 and n = 18 give sqrt(0.64 / 16) = 0.2.
        return Math.sqrt((1 - Math.pow(corr, 2)) / (double) (n - 2));
    }

	public double getCorrelation(List<Double> list1, List<Double> list2){
		double ret = 0;
		int goalsize = 0;
       //make both lists the same size
		int removed = 0;
		DoubleArrayList array1 = new DoubleArrayList();
		DoubleArrayList array2 = new DoubleArrayList();
		List<Double> sublist1 = new ArrayList<Double>();
		List<Double> sublist2 = new ArrayList<Double>();
		TreeSet valuesToRemove = new TreeSet();
       
		Double temp = null;
		
       if (list1.size() == 0){
    	   // -50.0 marks an empty input and is outside the valid correlation range of -1 to 1.
    	   return -50.0;
       }
    	   
       if(list2.size() == 0){
    	   return -50.0;
       }

		//truncate each list to 10 or 300 values depending on the dataset
    	   if(datasetname.equalsIgnoreCase("Unfolded") || datasetname.equalsIgnoreCase("UPR")){
    		   goalsize = 10;
    	   }else if (datasetname.equalsIgnoreCase("Rosetta")){
    		   goalsize = 300;
    	   }
    		   
    	   // Example: on UPR with lists of 12 and 15 values, goalsize becomes min(10, 12) = 10.
    	   goalsize = Math.min(goalsize, Math.min(list1.size(), list2.size()));
    	   //just making sure to remove from the end!!!
    	   int oldsize = list1.size();
    	   
    	   // Trims the caller's lists in place by index from the end, so the first goalsize values
    	   // keep their order.
    	   while (list1.size() > goalsize){       
    		   oldsize--;
    		   list1.remove(oldsize);
    	   }
    	   oldsize = list2.size();
    	   while (list2.size() > goalsize){
    		   oldsize--;
    		   list2.remove(oldsize);
    	   }
    			   
    	   
       //clear the low values from both the lists
       logger.debug("lists are originally: "+list1.size()+" and "+list2.size());
       logger.debug("need to remove: "+ valuesToRemove.size()+" items");
       Iterator it = valuesToRemove.iterator();
       // Indices are taken in ascending order, and each earlier removal shifts later ones down by
       // one. For example, {2, 5} removes index 2 and then index 4.
       int tmp = -1;
       removed = 0;
       while(it.hasNext()){
           tmp = ((Integer)it.next()).intValue();
           list1.remove(tmp-removed);
           list2.remove(tmp-removed);
           removed++;
       }
       logger.debug("lists are now: "+list1.size()+" and "+list2.size());
       
       for (int i=0; i< list1.size(); i++){
       	array1.add(list1.get(i).doubleValue());
       }
       
       for (int i=0; i< list2.size(); i++){
           array2.add(list2.get(i).doubleValue());
       }
       
       // sampleVariance divides by n - 1, and standardDeviation takes the square root of that
       // variance.
       double std_dev1 = Descriptive.standardDeviation(Descriptive.sampleVariance(array1,Descriptive.mean(array1)));
       double std_dev2 = Descriptive.standardDeviation(Descriptive.sampleVariance(array2,Descriptive.mean(array2)));
       
       // Divides the covariance of the two series by the product of their standard deviations;
       // both arrays have the same length after trimming.
       ret = Descriptive.correlation(array1, std_dev1, array2, std_dev2);
	    return ret;

	}
	
}
