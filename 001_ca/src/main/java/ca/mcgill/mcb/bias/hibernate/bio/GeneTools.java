/*
 * Finds a gene's homologs by reading Homology rows in both directions, optionally keeping only
 * those of one species.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Session;

public class GeneTools {

    public static Logger log = Logger.getLogger(GeneTools.class);

    public static List getHomologs(Gene g, Species s, Session sess) {
        List genesS, homologs;
        homologs = new ArrayList();
        genesS = new ArrayList();
        // The gene may appear as gene1 or gene2, so both queries run and their results are
        // concatenated. A partner listed in both directions appears twice.
        List l = sess.createQuery("select t.gene2 from Homology t where t.gene1 = ?")
            .setParameter(0, g, Hibernate.entity(Gene.class))
            .list();
        genesS.addAll(l);
        l = sess.createQuery("select t.gene1 from Homology t where t.gene2 = ?")
            .setParameter(0, g, Hibernate.entity(Gene.class))
            .list();
        genesS.addAll(l);
        Gene gene;
        for (int i = 0; i < genesS.size(); i++) {
            gene = (Gene)(genesS.get(i));
            // A null species keeps every partner; otherwise Species.equals decides.
            if (s!=null) {
                if (s.equals(gene.getSpecies())) homologs.add(gene);
            } else homologs.add(gene);
        }
        
        return homologs;
    }


}
