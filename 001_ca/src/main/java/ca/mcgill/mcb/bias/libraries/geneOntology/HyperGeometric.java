package ca.mcgill.mcb.bias.libraries.geneOntology;

import cern.jet.random.Binomial;
import cern.jet.random.engine.MersenneTwister;
import cern.jet.random.engine.RandomEngine;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class HyperGeometric
{

	/**
	 * Binomial.pdf does not draw numbers, so this time-based seed does not affect the p-values.
	 */
	private RandomEngine re = new MersenneTwister(new Date());
	private cern.jet.random.HyperGeometric hg = null;

    private static Logger log = null;

    private Binomial bn1 = null;
    private Binomial bn2 = null;
	private Binomial bn3 = null;


    public HyperGeometric()
	{
		log = Logger.getLogger(HyperGeometric.class);
	}

	/**
	 * Computes the p-value of the overlap between a feature and an answer set.
	 * 
	 * @param N  Population size
	 * @param s  number of elements in feature
	 * @param n  number of elements in the answer set
	 * @param k  number of elements shared by the feature and the answer set
	 * @return The p-value that the result came purely by chance
	 */
	public double pValue(int N, int s, int n, int k)
	{
		double pValue = 0;
		double p = (double)n/(double)N;

		// An empty feature returns 0, although getListpValue gives 1.0 for that case.
		if ( s == 0 )
		{
			//Assume its a match
			return 0;
		}

		// The three Binomials are kept between calls, so concurrent calls on one instance
		// interfere.
		if ( bn1 == null )
		{
			bn1 = new Binomial(s, p, re);
		} else
		{
			bn1.setNandP(s, p);
		}

		if ( bn2 == null )
		{
			bn2 = new Binomial(N-s, p, re);
		} else
		{
			bn2.setNandP(N-s, p);
		}
		if ( bn3 == null )
		{
			bn3 = new Binomial(N, p, re);
		} else
		{
			bn3.setNandP(N, p);
		}
		

		// upper tail P(X >= k); overlaps below n - (N - s) or above min(s, n) cannot happen (probability 0)
		for(int i = Math.max(k, n - (N - s)); i <= Math.min(s, n); i ++)
		{
			pValue += (bn1.pdf(i)) * (bn2.pdf(n - i)) / (bn3.pdf(n));
		}
		return pValue;
	}
	
	/**
	 * Returns a p-value for each element in list2elements being exausetively compared ti ourElements.
	 * 
	 * @param <T> The type used to identify each list
	 * @param <S> The type of items in the list
	 * @param list2elements a map from the list identifier to the lists which each p-value should be calculated for.
	 * @param ourElements The list to use as an anchor
	 * @param totalElements The total number of elements in the list containing the elements from list2elements and ourElements
	 * @return A map from each list2elements key to the p-value
	 */
	public <T,S> Map<T,Double> getListpValue(Map<T,? extends Collection<S>> list2elements, Set<S> ourElements, int totalElements)
	{
		Map<T,Double> answer = new HashMap<T,Double>();
		
		int n = ourElements.size();
		
		for(T listId : list2elements.keySet())
		{
			Collection<S> currentList = list2elements.get(listId);
			double pValue;
			int s = currentList.size();
			int k = getIntersectionSize(currentList, ourElements);
			if(s != 0)
				pValue = pValue(totalElements, s, n, k);
			else
				pValue = 1.0;
			
			answer.put(listId, pValue);
		}
		
		return answer;
		
	}

	/**
	 * Speed up this method if it takes too long with a multitude of terms by assigning a hasCode method to a an 
	 * augmented version of GOTerm or GOGene. Possibly speeds up with a hashmap backed by a map from ids to the object
	 * itself. !!!!!!!!
	 * 
	 * @param a
	 * @param b
	 * @return The size of the intersection of the 2 collections
	 */
	public int getIntersectionSize(Collection a, Collection b)
	{
		int count = 0;
		HashSet set;
		
		if( b instanceof HashSet)
			set = (HashSet)b;
		else
			set = new HashSet(b);
		
		for(Object o : a)
		{
            if (set.contains(o))
				count++;
		}

		return count;

	}

}
