/*
 * An ArrayList of Interaction objects with queries by protein and by complex id, a total pair
 * count, trimming, and random growth of the list. Every method casts elements to Interaction, so
 * any other element type makes them throw ClassCastException. downsize uses getPairwiseSize, and
 * isMatch uses locateProtein.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class IList extends ArrayList{
	public IList(){
		super();
	}
	/**
	 * Returns a new list of the interactions that contain the protein id p, or an empty list if
	 * none do.
	 */
	public IList locateProtein(int p){
		Object[] array = toArray();
		IList ret = new IList();
		for(int i=0; i<array.length; i++){
			Interaction temp = (Interaction)array[i];
			if(temp.contains(p)){
				ret.add(temp);
			}
		}
		return ret;
	}

	/**
	 * Returns null rather than an empty list when no entry has exactly one protein.
	 */
	public IList getSingletons(){
		IList list= new IList();
		Iterator it = this.iterator();
		while (it.hasNext()){
			Interaction tmp = (Interaction)it.next();
			if (tmp.getProteins().size()==1){
				list.add(tmp);
			}
		}
		if (list.size()>0){
			return list;
		}
		return null;
	}

	/**
	 * Pairwise interactions report -1 as their complex id, so asking for -1 returns the first
	 * plain pair.
	 */
	public Interaction getComplexByID(int id){
		Iterator it = this.iterator();
		while (it.hasNext()){
			Interaction temp = (Interaction)it.next();
			if (temp.getComplexID() == id){
				return temp;
			}
		}
		return null;

	}
	/**
	 * Adds n(n-1)/2 for each entry: a complex of four proteins counts 6, a pair counts 1, and a
	 * single protein counts 0.
	 */
	public int getPairwiseSize(){
		int size = 0;
		Iterator it = this.iterator();
		while (it.hasNext()){
			size+=((Interaction)it.next()).getPairwiseEnumeration();
		}
		return size;
	}
	/**
	 * True when at least one interaction holds both ids.
	 */
	public boolean isMatch(int one, int two){
		IList list = locateProtein(one);
		Iterator it = list.iterator();
		boolean val= false;
		while (it.hasNext()){
			if(((Interaction)it.next()).contains(two)){
				val = true;
			}
		}
		return val;
	}
	/**
	 * If the entry count equals the pair count, the list is cut to newsize entries. Otherwise
	 * entries are kept until the running pair count reaches newsize. For example, newsize 5 with
	 * entries of 3, 3 and 1 pairs keeps two entries, which is 6 pairs.
	 */
	public void downsize(int newsize){
		int current = this.size();
		int tmp = this.getPairwiseSize();
		int count = 0;
		if (current != tmp){
			if (newsize < tmp){
				int i = 0;
				while (i<this.size() && count < newsize){
					count+=this.geti(i).getPairwiseEnumeration();
					i++;
				}
				this.removeRange(i, current);
			}
		} else {
			if(newsize < current){
				removeRange(newsize, current);
			}
		}
	}

	public void print(){
		Iterator it = this.iterator();
		while(it.hasNext()){
			System.out.print((Interaction)it.next());
		}

	}
		
	/**
	 * With singles set, each existing entry first gets one random gene not already in it, and new
	 * pairs are then made from the first protein of randomly picked original entries. Without
	 * singles, one of an entry's first two proteins is picked by a coin flip. New pairs are only
	 * drawn from the first oldsize entries, so an empty list makes nextInt throw.
	 */
	public void generateRandomPairs(ArrayList genelist, int size, boolean singles){
		Random num = new Random();
		int newprot = 0;
		int oldsize = this.size();
		System.out.println("moving list of size " + oldsize + " to a size of " + size);
		if (singles){
			for (int i=0; i<this.size(); i++){
				Interaction tmp = geti(i);
				newprot = ((Integer)genelist.get(num.nextInt(genelist.size()))).intValue();
				while (!tmp.addProtein(newprot)){
					newprot = ((Integer)genelist.get(num.nextInt(genelist.size()))).intValue();
				}
			}
			int oldprot;
			while(this.size()<size){
				Interaction tmp = geti(num.nextInt(oldsize));
				oldprot = ((Integer)tmp.getProteins().get(0)).intValue();
				newprot= oldprot;
				while (newprot == oldprot){
					newprot = ((Integer)genelist.get(num.nextInt(genelist.size()))).intValue();
				}
				this.add(new Interaction(oldprot, newprot));
			}
		} else {
			while (this.size() < size){
				Interaction tmp = geti(num.nextInt(oldsize));
				int coinflip = num.nextInt(2);
				int oldprot = ((Integer)tmp.getProteins().get(coinflip)).intValue();
				newprot = oldprot;
				while (newprot == oldprot){
					newprot = ((Integer)genelist.get(num.nextInt(genelist.size()))).intValue();
				}
				this.add(new Interaction(oldprot, newprot));
			}
		}
	}
	public Interaction geti(int i){
		return (Interaction)this.get(i);
	}
	/**
	 * Copies the elements into a new IList, casting each one, so a non-Interaction element throws
	 * ClassCastException.
	 */
	public static IList convertArrayList(ArrayList list){
		IList i = new IList();
		for (int k=0; k<list.size(); k++){
			i.add((Interaction)list.get(k));
		}
		return i;
	}
}
