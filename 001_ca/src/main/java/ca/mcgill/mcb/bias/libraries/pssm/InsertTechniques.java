/*
 * Seeds the technique catalogue that the matrix conversions look up by name: one technique type
 * called algorithm and eight techniques, each saved only if an identical row is absent. insertAll
 * first finds or creates the type, then passes it to insertTechnique for each name and description
 * pair. Every save commits in its own transaction. A constructor must run before either method,
 * because it sets the static session and logger they use.
 */
package ca.mcgill.mcb.bias.libraries.pssm;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.common.Reference;
import ca.mcgill.mcb.bias.hibernate.common.Technique;
import ca.mcgill.mcb.bias.hibernate.common.TechniqueType;

import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class InsertTechniques {
    /**
     * InsertPSSM looks techniques up by these exact names. Changing one here without changing its
     * switch there makes that lookup fail, and the conversion exits.
     */
    public static final String techname1="Zero Count Matrix";
    public static final String techname2="MatInd Prob Matix";
    public static final String techname3="Zero Log Odd (Count)";
    public static final String techname4="Probability Matrix";
    public static final String techname5="Pseudo-Count Probability Matrix";
    public static final String techname6="Log-ODD from Pseudo-Count Matrix";
    public static final String techname7="Pseudo-Count Probability Matrix (SIMPLE version)";
    public static final String techname8="Log-ODD from Pseudo-Count Matrix (SIMPLE version)";

    public static final String techdesc1="Basic Count Matrix based on observed Transcription Factor Ragions";
    public static final String techdesc2="Matrix derived from MatInd inferred from sequences";
    public static final String techdesc3="Counts are converted to odds ratios of expected to observed probabilities";
    public static final String techdesc4="Probability matrices derived from techID=1 and techID=2";
    public static final String techdesc5="Matrix with no zero counts...hypothetical sequences from Pseudo-counts using subsitution matrix";
    public static final String techdesc6="Pseudo-count matrices(using subsitution matrix) converted into log-odds score";
    public static final String techdesc7="Matrix with no zero counts...hypothetical sequences from Pseudo-counts without using subsitution matrix";
    public static final String techdesc8="Pseudo-count matrices(without using subsitution matrix) converted into log-odds score";
    /**
     * Static like the logger, so the last constructed instance decides the session that every
     * instance uses.
     */
    private static Session sess=null;
    public static final String techType="algorithm";
    private static Logger logger=null;
    /**
     * A failure to open the session is rethrown unchecked; an appender is added to the shared
     * class logger on every construction.
     */
    public InsertTechniques(String dbName){
        try {
                sess=new BiasCore().connectToDatabase(dbName, null);
                logger = Logger.getLogger(this.getClass());
                logger.addAppender(new FileAppender(new SimpleLayout(),"insertTechniques.log"));
        } catch (Exception e) {
                e.printStackTrace(System.err);
                throw new RuntimeException(e);
        }
    }
    /**
     * The caller keeps ownership and closes the session, as main does.
     */
    public InsertTechniques(Session sess){
        try {
                logger = Logger.getLogger(this.getClass());
                logger.addAppender(new FileAppender(new SimpleLayout(),"insertTechniques.log"));
                this.sess=sess;
        } catch (Exception e) {
                e.printStackTrace(System.err);
        }
    }
    public void insertAll(){
        try {
            // Takes the first type named algorithm if one exists. Creating it commits before any
            // technique is inserted, so a later technique failure leaves the type saved.
            org.hibernate.Query query = sess.createQuery("from TechniqueType as tt where tt.name = ?");
            query.setParameter(0, techType, Hibernate.STRING);
            Iterator it = query.iterate();
            TechniqueType tt=null;
            if(!it.hasNext()){
                logger.info("Saving type "+techType);
                tt = new TechniqueType(techType);
                Transaction tx=null;
                tx = sess.beginTransaction();
                sess.save(tt);
                tx.commit();
            }else{
                tt=(TechniqueType)it.next();
            }
            insertTechnique(techname1, techdesc1,tt, null, null);
            insertTechnique(techname2, techdesc2,tt, null, null);
            insertTechnique(techname3, techdesc3,tt, null, null);
            insertTechnique(techname4, techdesc4,tt, null, null);
            insertTechnique(techname5, techdesc5,tt, null, null);
            insertTechnique(techname6, techdesc6,tt, null, null);
            insertTechnique(techname7, techdesc7,tt, null, null);
            insertTechnique(techname8, techdesc8,tt, null, null);
        } catch (Exception e) {
                e.printStackTrace(System.err);
        }
    }
    /**
     * Matches on name, description, type and parent together, so a changed description creates a
     * new technique row instead of updating the old one. On failure any open transaction is rolled
     * back and the error printed, so insertAll continues.
     */
    public void insertTechnique(String techName, String techDesc,TechniqueType tt ,Set<Reference> references,Technique parentTechnique){
            Transaction tx=null;
            try {
                // A null parent needs "is null" in HQL, because comparing with a null parameter
                // matches no row under SQL rules; the fourth parameter is bound only when a parent
                // is given.
                org.hibernate.Query query = sess.createQuery("from Technique as t where t.name = ? and t.description = ? and t.techniqueType = ? and " + (parentTechnique == null ? "t.parentTechnique is null" : "t.parentTechnique= ?"));
                query.setParameter(0, techName, Hibernate.STRING);
                query.setParameter(1, techDesc, Hibernate.STRING);
                query.setParameter(2, tt, Hibernate.entity(TechniqueType.class));
                if (parentTechnique != null) query.setParameter(3, parentTechnique, Hibernate.entity(Technique.class));
                Iterator it = query.iterate();
                if (!it.hasNext()) {
                    logger.info("Saving technique "+techName);
                    tx = sess.beginTransaction();
                    Technique ttt = new Technique();
                    ttt.setName(techName);
                    ttt.setDescription(techDesc);
                    ttt.setTechniqueType(tt);
                    ttt.setRelatedTechnique(parentTechnique);
                    ttt.setReferences(references);
                    sess.save(ttt);
                    tx.commit();
                }else{
                    Logger.getRootLogger().info("Technique "+techName+ " already saved");
                }
            } catch (Exception e) {
                if (tx != null && tx.isActive()) tx.rollback();
                e.printStackTrace(System.err);
            }
    }
    /**
     * Opens the default database, inserts everything, then closes the session; the close sits
     * inside the try, so an exception skips it.
     */
    public static void main(String[] args) {
        Session sess=null;
        try {
                sess=new BiasCore().connectToDatabase("default", null);
                new InsertTechniques(sess).insertAll();
                sess.close();
        } catch (Exception e) {
                e.printStackTrace(System.err);
        }
    }
}
