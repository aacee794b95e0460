package ca.mcgill.mcb.bias.libraries.geneOntology;

import ca.mcgill.mcb.bias.hibernate.GO.GOSpecies;
import ca.mcgill.mcb.bias.hibernate.GO.GeneProduct;
import ca.mcgill.mcb.bias.hibernate.GO.GeneProductSynonym;
import ca.mcgill.mcb.bias.hibernate.GO.Term;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GeneAnnotation;
import ca.mcgill.mcb.bias.hibernate.ebi.GeneXRef;
import ca.mcgill.mcb.bias.hibernate.sig.InteractingProtein;
import ca.mcgill.mcb.bias.hibernate.sig.Interactor;
import ca.mcgill.mcb.bias.hibernate.sig.ProtProtInteraction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Restrictions;

/**
* A class with static function to help traverse the Gene Ontology graph.
*/
public class GOTools{

   // logger
   static Logger logger = Logger.getLogger(GOTools.class);

   /**
   * this constant gives the number of iterations
   * the function should run before stopping
   */
   static final int  MAX_ITERATIONS = 3;

   /**
    * uniqueResult gives null when no species has this taxa id and throws when more than one has
    * it.
    */
   public static GOSpecies getSpecies(Session sess, int taxa_id)
   {
     return (GOSpecies)(sess.createCriteria(GOSpecies.class).add(Expression.eq("ncbiTaxa",new Integer(taxa_id))).uniqueResult());
   }

   /**
    * Returns a new list of the terms whose type equals term_type exactly. The input set is not
    * changed, and the order follows the set's iteration.
    */
   public static List<Term> getOntologyTerms(Set<Term> terms, String term_type){
       ArrayList<Term> t = new ArrayList<Term>(terms);
       ArrayList<Term> t2 = new ArrayList<Term>();
       for (Term term : t)
       {
           if (term.getTermType().equals(term_type)){
               t2.add(term);
           }
       }
       logger.debug(t2.size()+" of the original "+t.size()+" are function terms");
       return t2;
   }

   /**
   * Return a list of all the genes under a term. This is a recursive method | operation
   *  that calls it self to fill these genes. It filters the genes to match the species
   *  given
   * @param sess : the session of the database operation
   * @param term_name : the name that will be used in searching for the genes
   */
   public static List<Gene> getGenesUnderTerm(Session sess, String term_name, GOSpecies go_spec)
   {
     return getGenesUnderTerm(sess, term_name, go_spec, 0);
   }
   /**
   * Return a list of all the genes under a term. This is a recursive method | operation
   *  that calls it self to fill these genes. It filters the genes to match the species
   *  given
   * @param sess : the session of the database operation
   * @param term_name : the name that will be used in searching for the genes
   */
   public static List<Gene> getGenesUnderTerm(Session sess, String term_name, GOSpecies go_spec, int iterations)
   {
     return getGenesUnderTerm(sess, term_name, go_spec, iterations, null);
   }

   /**
    * term_name is a LIKE pattern, so one name can match several terms. Genes reached from more
    * than one of them are kept once. No match gives an empty list.
    */
   public static List<Gene> getGenesUnderTerm(Session sess, String term_name, GOSpecies go_spec, int iterations, GoDag graph){
		Set<Gene> genes = new HashSet<Gene>();
		List<Term> termlist = sess.createCriteria(Term.class).add(Restrictions.like("name", term_name)).list();
		if (termlist.size()==0){
			logger.warn("no term by name of "+term_name);
		} else {
		   	for (Term term : termlist){
			    	if (term != null){
		    			//first we will check for genes directly connected to this term
		    			genes.addAll(GOTools.getGenesUnderTerm(sess, term, go_spec, iterations, graph));
		  	    	}
	  	   }
	   }
	   return new ArrayList<Gene>(genes);
   }

   /**
   * Return a list of all the genes under a term. This is a recursive method | operation
   *  that calls it self to fill these genes. It filters the genes to match the species
   *  given
   * @param sess : the session of the database operation
   * @param term : the term that you want to retrieve the genes for. It will be the start
   *  point of the recursive process
   * @param go_spec : the species of genes to filter or return
   * @param iterations : the number of iterations this function has run
   * @param graph : an in-memory DAG used instead of the term's own relations, or null
   */
   public static List<Gene> getGenesUnderTerm(Session sess, Term term, GOSpecies go_spec, int iterations, GoDag graph)
   {
   	// Depth is bounded by MAX_ITERATIONS, not by cycle checks. Starting at 0, the term (1), its
   	// children (2) and grandchildren (3) are collected and the recursion stops there. A descendant
   	// reached by two paths is visited twice; the set drops the repeated genes.
   	Set<Gene> genes = new HashSet<Gene>();
               List<Gene> tmp;
               Iterator<GeneProduct> it;
               iterations++;

               if(graph==null){
                   it = term.getGenes().iterator();
               }else{
                    it = graph.getTermGenes(term).iterator();
               }
               // This count always comes from the term's own relation, even when a graph is given.
               logger.debug("got "+term.getGenes().size()+" genes for ther term "+term.getName());
               while (it.hasNext())
               {
                   genes.addAll(getGeneFromGeneProduct(sess, it.next(), go_spec));
               }

               //next we will go through the children and repeat the action
               if (iterations < MAX_ITERATIONS)
               {
                   Iterator<Term> termit;
                   if (graph==null){
                        termit = term.getChildren().iterator();
                   }else{
                        termit = graph.getTermChildren(term).iterator();
                   }
                   while(termit.hasNext())
                   {
                       tmp = getGenesUnderTerm( sess, termit.next(), go_spec, iterations,graph);
                       genes.addAll(  tmp );
                   }

               }
   	return new ArrayList<Gene>(genes);
   }



   /**
   * A reverse operation from GeneProductToGene. It takes a gene and uses its name
   *  to perform a query and get a set gene prodoct objects from the specified species
   * @param sess : the session of the database operation
   * @param gene : the gene to be used in the search
   * @param go_spec : the species of genes to filter or return
   * @exception HibernateException : in case of database problem
   * @return a list of all the geneproducts that may reference this gene
   */
   public static List<GeneProduct> getGeneProductFromGene(Session sess, Gene gene, GOSpecies go_spec) throws HibernateException
   {
     // When several Additional_name annotations exist, the last one seen becomes the synonym.
     List<GeneProduct> list = null;
     String name = gene.getName();
     String synonym = null;
     GeneAnnotation ga = null;
     Iterator<GeneAnnotation> iter = gene.getAnnotations().iterator();
     while (iter.hasNext())
     {
       ga = iter.next();
       if (ga.getType().equals("Additional_name"))
       {
         synonym = ga.getDescription();
       }
     }
     if(name == null)
     {
       name = "";
     }
     // Cuts at the first apostrophe when the name ends with one, so "abc'" becomes "abc".
     if(name.endsWith("'"))
     {
       name = name.substring(0,name.indexOf("'"));
     }
     if(synonym != null && synonym.endsWith("'"))
     {
       synonym = synonym.substring(0,synonym.indexOf("'"));
     }
     // The inner join on synonyms means a product with no synonyms never matches. The query has 3
     // placeholders, or 5 when a synonym exists.
     String querystring = "select distinct geneprod from GeneProduct geneprod inner join geneprod.synonyms syns where (geneprod.symbol like ?";
     if(synonym != null)
     {
       querystring += " or geneprod.symbol like ?";
     }
     querystring += " or syns.productSynonym like ?";
     if(synonym != null)
     {
       querystring += " or syns.productSynonym like ?";
     }
     querystring += ") and geneprod.species=?";
     logger.debug("query string: "+querystring);
     Query hq = sess.createQuery(querystring);
     // bind the values in the order their placeholders appear in the query
     int position = 0;
     hq.setString(position++, name);
     if(synonym != null)
     {
       hq.setString(position++, synonym);
     }
     hq.setString(position++, name);
     if(synonym != null)
     {
       hq.setString(position++, synonym);
     }
     hq.setEntity(position, go_spec);
     list = hq.list();

     return list;
   }


   /**
   * Takes a gene product and uses its symbol, or failing that its synonyms,
   *  to find the matching genes
   * @param session : the session of the database operation
   * @param prod : the gene product to be used in the search
   * @param go_spec : the species the gene product must belong to
   * @exception HibernateException : in case of database problem
   * @return a list of all the genes that may be referenced by this gene product
   */
   public static List<Gene> getGeneFromGeneProduct(Session session,GeneProduct prod, GOSpecies go_spec) throws HibernateException
   {
   	// Returns an empty list for a product of another species. The result is a list, so the same
   	// gene can appear more than once.
   	List<Gene> list = new ArrayList<Gene>();
    	if (!prod.getSpecies().equals(go_spec))
    		return list;
    	String name = prod.getSymbol();
   	List<GeneXRef> ebiGenes;
   	if(name.contains("_")){
   		 // The symbol is cut at the first underscore, so "ABC1_X" searches for "ABC1".
   		 name = name.substring(0,name.indexOf("_"));
   	}
   	if(name.endsWith("'"))
   	{
   		name = name.substring(0,name.indexOf("'"));
    	}
   	logger.debug("searching for gene by name of "+name);
   	// The name is a LIKE pattern tried against the gene name and every annotation description.
   	list.addAll(session.createQuery("select distinct gene from Gene gene inner join gene.annotations annote where gene.name like :name or annote.description like :name").setString("name", name).list());

   	//if we could not find one, we will look for other possible genes using the synonyms
   	if(list.size()==0){
   		Iterator<GeneProductSynonym> syns = prod.getSynonyms().iterator();
   		String ipi;
   		//process each synonym of this gene product
   		logger.debug("got "+prod.getSynonyms().size()+
   			" synonyms for product "+prod.getFullname());
   		while (syns.hasNext()){
   			ipi = syns.next().getProductSynonym();
   			// Unlike the symbol, a synonym is cut at its first apostrophe wherever that appears.
   			if(ipi.contains("'")){
   				ipi = ipi.substring(0,ipi.indexOf("'"));
   			}
   			//the synonym is an IPI thing
   			if(ipi.startsWith("IPI")){
   				// IPI synonyms are matched exactly against cross-references; all other synonyms go
   				// through the LIKE query.
   				ebiGenes = session.createCriteria(GeneXRef.class).add(Restrictions.eq("ipiId", ipi)).list();
   				for(GeneXRef xref:ebiGenes){
   					list.addAll(xref.getGenes());
   				}
   			}else{
   				list.addAll(session.createQuery("select distinct gene from Gene gene inner join gene.annotations annote where gene.name like :name or annote.description like :name").setString("name", ipi).list());
   			}
      		}
   		}
   		return list;
   }
  
  
    /**
     * Keeps toSort's order and its duplicates. contains scans the term's gene list once per entry.
     */
    public List<Gene> selectGeneCategory(Session sess, String term, List <Gene> toSort, GOSpecies go_spec){

        List <Gene> list = GOTools.getGenesUnderTerm(sess, term, go_spec);
        List <Gene> newList = new ArrayList<Gene>();

        for (int i=0; i < toSort.size(); i++){
            if(list.contains(toSort.get(i))){
                newList.add(toSort.get(i));
            }

        }
        return newList;
    }

    public List<ProtProtInteraction> selectInteractionCategory(Session sess, String term, List <ProtProtInteraction> toSort, GOSpecies go_spec){

        List <Gene> list = GOTools.getGenesUnderTerm(sess, term, go_spec );
        List <ProtProtInteraction> newList = new ArrayList<ProtProtInteraction>();
        List<Interactor> interactors;

        // An interaction is added once for each interactor whose gene matches, so it can appear
        // twice. Every interactor must be an InteractingProtein or the cast throws.
        for (int i=0; i < toSort.size();i++){
            interactors = new ArrayList<Interactor>(toSort.get(i).getInteractors());
            for(int j=0; j<interactors.size(); j++){
                if(list.contains(((InteractingProtein)interactors.get(j)).getObject().getGene())){
                    newList.add(toSort.get(i));
                }
            }

        }
        return newList;
    }
}
