/*
 * Builds an in-memory copy of one Gene Ontology term type for one species, so the graph can be
 * walked without further queries. The constructor creates four maps and fills them in buildDag:
 * children and parents for the term graph, genes for each term's same-species gene products, and
 * geneCategories for the reverse gene-to-term link. GOTools.getGenesUnderTerm can use
 * getTermChildren and getTermGenes in place of a term's own relations. Every getter returns a new
 * empty set for an unknown key, so callers can iterate without null checks.
 */
package ca.mcgill.mcb.bias.libraries.geneOntology;

import ca.mcgill.mcb.bias.hibernate.GO.GeneProduct;
import ca.mcgill.mcb.bias.hibernate.GO.Term;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class GoDag{
     /**
      * Filled as the inverse of children; keys may include child terms that were not loaded
      * themselves.
      */
     HashMap<Term, Set<Term>> parents;
     HashMap<Term, Set<Term>> children;
     HashMap<Term, Set<GeneProduct>> genes;
     HashMap<GeneProduct, Set<Term>> geneCategories;
     Logger logger = Logger.getLogger(GoDag.class);


    public GoDag(Session session, String term_type, int taxa_id){
        parents = new HashMap<Term, Set<Term>>();
        children = new HashMap<Term, Set<Term>>();
        genes = new HashMap<Term, Set<GeneProduct>>();
        geneCategories = new HashMap<GeneProduct, Set<Term>>();

        buildDag(session, term_type, taxa_id);
    }

    public void buildDag(Session sess, String term_type, int taxa_id){

       logger.info("starting to build DAG in memory");
       Set<GeneProduct> speciesGenes;
       // Loads every term of the requested type except three excluded ids.
       List<Term> allTerms = sess.createCriteria(Term.class).add(Restrictions.eq("termType",term_type)).add(Restrictions.ne("id",8)).add(Restrictions.ne("id",2671)).add(Restrictions.ne("id", 5005)).list();

       logger.info("got "+allTerms.size()+" terms, beginning to process");

       int count = 0;
       for(Term term : allTerms){
           // Stores the term's own child set unfiltered, so children of any type are kept.
           children.put(term, term.getChildren());
           for(Term child : term.getChildren()){
               Set<Term> childParents = parents.get(child);
               if(childParents == null){
                   childParents = new HashSet<Term>();
                   parents.put(child, childParents);
               }
               childParents.add(term);
           }
           Iterator<GeneProduct> allGenes = term.getGenes().iterator();
           speciesGenes = new HashSet<GeneProduct>();
           logger.info("looking at "+term.getGenes().size()+" genes");
           while(allGenes.hasNext()){
               GeneProduct g = allGenes.next();
               // Only gene products whose NCBI taxon id equals taxa_id are recorded, in both genes
               // and geneCategories.
               if(g.getSpecies().getNcbiTaxa().intValue()==taxa_id){
                   speciesGenes.add(g);
                   matchGeneAndTerm(term, g);
               }
           }
           logger.info("only "+speciesGenes.size()+" of them are of this species");
           genes.put(term, speciesGenes);
           
           count++;
           if(count%100 ==0){
               logger.info("--------------processed "+count+"th term");
           }
       }
       logger.info("finished building dag");
    }

    /**
     * Adds t to the term set of g, creating the set the first time g is seen. For example, g under
     * terms A and then B maps to {A, B}.
     */
    public void matchGeneAndTerm(Term t, GeneProduct g){
        Set<Term> terms = geneCategories.get(g);
        if(terms == null){
            terms = new HashSet<Term>();
        }
        terms.add(t);
        geneCategories.put(g, terms);
    }

    public Set<Term> getTermChildren(Term t){
        Set<Term>  ret = children.get(t);
        // A missing key gives a new empty set that is not stored, so adding to it leaves the graph
        // unchanged; a found key returns the stored set itself.
        if(ret==null){
            ret = new HashSet<Term>();
        }
        return ret;
    }

    public Set<Term> getTermParents(Term t){
        Set<Term>  ret = parents.get(t);
        if(ret==null){
            ret = new HashSet<Term>();
        }
        return ret;
    }

    public Set <GeneProduct> getTermGenes(Term t){
        Set<GeneProduct>  ret = genes.get(t);
        if(ret==null){
            ret = new HashSet<GeneProduct>();
        }
        return ret;
    }

    public Set<Term> getGeneTerms(GeneProduct g){
        Set<Term>  ret = geneCategories.get(g);
        if(ret==null){
            ret = new HashSet<Term>();
        }
        return ret;
    }

}
