/*
 * Wraps one SITE row and gathers the static queries over SITE, all run through the SchemaManager's
 * QueryFactory. getAllSites asks getAllSiteRefNo for the site ids of a matrix, then calls
 * getOneSite once per id to fetch each BINDING_SEQ. The finders print exceptions and swallow them.
 * The id finders and getOneSite then return null, while getAllSites returns whatever it gathered.
 * convertOneSite works on text alone: it expands a binding sequence containing R into every
 * variant with A or G in each such place.
 */
package ca.mcgill.mcb.bias.datasources.transfac;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SiteTuple extends SimpleGenericTuple{
    public static void main(String[] args)
    {
	try{
	    BiasCore core = new BiasCore();
	    // Connects with the "default" setting and prints the binding sequence of site 20; if that
	    // site cannot be read, getOneSite returns null and null is printed.
	    SchemaManager sm = core.connectToDatabase("default");
	    System.out.println(getOneSite(20,sm));
	}catch(Exception e)
	    {
		e.printStackTrace();
	    }

    }

    public SiteTuple(GenericEntity entity, Map map, boolean sync, boolean exists)
      throws SQLException, EntityException{
      super(entity, map, sync, exists);
    }

    public static GenericTuple createNewTuple(SchemaManager sm, Map map, boolean sync, boolean exist)
	throws SQLException, EntityException{
	return new SiteTuple(getSiteEntity(sm), map, sync, exist);
    }

    public static GenericEntity getSiteEntity(SchemaManager sm)
	throws EntityException{
      return sm.getEntity("SITE");
    }

    public SiteTuple(int site_ref_id, SchemaManager sm)
      throws SQLException, EntityException{
      // Six positional values in Site's column order; only SITE_REF_NO is given.
      super(getSiteEntity(sm),
	    new Object[]{new Integer(site_ref_id),
			 null, null,null,null,null},
	    true, true);
    }

    public int getMatrixRefNo()
	throws SQLException, EntityException{
	return ((Integer)getValue("MATRIX_REF_NO")). intValue();
    }

    public int getSiteRefNo()
	throws SQLException, EntityException{
	return ((Integer)getValue("SITE_REF_NO")). intValue();
    }

    public int getGeneRefNo()
	throws SQLException, EntityException{
	return ((Integer)getValue("GENE_REF_NO")). intValue();
    }

    public static ArrayList getAllMatrixRefNo(SchemaManager sm)
	throws SQLException, EntityException{
	ArrayList answer = null;
	try{
	    QueryFactory factory = sm.getQueryFactory();
	    // With no filter map, this query covers every SITE row.
	    answer = factory.getList(getSiteEntity(sm), true, "MATRIX_REF_NO",null, false);
	}catch(Exception  e)
	    {
		e.printStackTrace();
	    }
	return answer;
    }

    //get every matrix of the sites which gene_ref_no bind to
    public static ArrayList getAllMatrixRefNo(int gene_ref_no, SchemaManager sm)
	throws SQLException, EntityException{
	ArrayList answer = null;
	try{
	    QueryFactory factory = sm.getQueryFactory();
	    HashMap map = new HashMap();
	    map.put("GENE_REF_NO",new Integer(gene_ref_no));
	    // Filtered on GENE_REF_NO. As in the other finders, an exception is printed and answer
	    // stays null.
	    answer = factory.getList(getSiteEntity(sm), true, "MATRIX_REF_NO",map, false);
	}catch(Exception  e)
	    {
		e.printStackTrace();
	    }
	return answer;
    }

    public static ArrayList getAllSiteRefNo(int matrix_ref_no, SchemaManager sm)
	throws SQLException, EntityException{
	ArrayList answer = null;
	try{
	    QueryFactory factory = sm.getQueryFactory();
	    HashMap map = new HashMap();
	    map.put("MATRIX_REF_NO",new Integer(matrix_ref_no));
	    answer = factory.getList(getSiteEntity(sm), false, "SITE_REF_NO",map, false);
	}catch(Exception  e)
	    {
		e.printStackTrace();
	    }
	return answer;
    }

    //get the site given site_ref_no
    public static String getOneSite(int site_ref_no, SchemaManager sm)
	throws SQLException, EntityException{
	String answer = null;
	try{
	    QueryFactory factory = sm.getQueryFactory();
	    ArrayList tuple = factory.getTuples(getSiteEntity(sm),"SITE_REF_NO",
						new Integer(site_ref_no), null);
	    // Only the first matching tuple is used. With no match, get(0) throws; the exception is
	    // caught and null is returned.
	    GenericTuple site = (GenericTuple)tuple.get(0);
	    answer = (String)site.getValue("BINDING_SEQ");
	}catch(Exception  e)
	    {
		e.printStackTrace();
	    }
	return answer;
    }

    //get every site given matrix_ref_no
    public static ArrayList getAllSites(int matrix_ref_no, SchemaManager sm)
	throws SQLException, EntityException{
        // Created before the try, so a failure partway still returns the sites read so far, in the
        // order getAllSiteRefNo gave their ids.
        ArrayList sites = new ArrayList();
	try{
	    ArrayList siteRefNos = getAllSiteRefNo(matrix_ref_no, sm);
	    for(int i = 0;i<siteRefNos.size();i++){
		Integer I = (Integer)siteRefNos.get(i);
		int siteRefNo = I.intValue();
		// Runs one query per site id, so n ids cost n+1 queries in total.
		String site = getOneSite(siteRefNo,sm);
		sites.add(site);
	    }	    
	}catch(Exception  e)
	    {
		e.printStackTrace();
	    }
	return sites;
    }

    //incorporate different alternative nucleotides
    public static Vector convertOneSite(String Site)
    {
	// The vector starts with one empty string so the first letter has a variant to extend; an
	// empty input returns just that empty string.
	Vector sites = new Vector();
	String start = "";
	sites.addElement(start);
	int n = Site.length();
	int i = 0;
	
	while(n!=0)
	    {
		// Case is ignored, but the output is upper case. A character other than A, C, G, T or R
		// extends nothing, so it is dropped from every variant.
		if(Site.startsWith("A")||Site.startsWith("a"))
		    {
			for(int j = 0;j<sites.size();j++)
			    {
				String str = (String)sites.elementAt(j);
				str = str + "A";
				sites.setElementAt(str,j);
			    }
		    }
		
		else if(Site.startsWith("C")||Site.startsWith("c"))
		    {
			for(int j = 0;j<sites.size();j++)
			    {
				String str = (String)sites.elementAt(j);
				str = str + "C";
				sites.setElementAt(str,j);
			    }
		    }
		
		else if(Site.startsWith("G")||Site.startsWith("g"))
		    {
			for(int j = 0;j<sites.size();j++)
			    {
				String str = (String)sites.elementAt(j);
				str = str + "G";
				sites.setElementAt(str,j);
			    }
		    }
		
		else if(Site.startsWith("T")||Site.startsWith("t"))
		    {
			for(int j = 0;j<sites.size();j++)
			    {
				String str = (String)sites.elementAt(j);
				str = str + "T";
				sites.setElementAt(str,j);
			    }
		    }
		
		else if(Site.startsWith("R")||Site.startsWith("r"))
		    {
			// only extend the variants that existed before this position
			int size = sites.size();
			// Each R doubles the count: for "ART", [""] becomes ["A"], then ["AA","AG"], then
			// ["AAT","AGT"]; two R letters give four variants.
			for(int j = 0;j<size;j++)
			    {
				String str = (String)sites.elementAt(j);
				String str1 = str;
				str = str + "A";
				str1 = str1 + "G";
				sites.setElementAt(str,j);
				sites.addElement(str1);
			    }
		    }
		
		// i counts the letters consumed, and Site drops its first letter on each pass. Without the
		// break, Site would shrink to empty while n stays nonzero, and the loop would never end.
		i++;
		if(i==n)break;
		Site = Site.substring(1);
	    }
	
	return sites;	
    }
}
