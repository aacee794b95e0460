/*
 * Converts stored matrices of one technique into new position-specific matrices of another
 * technique and saves them through a shared Hibernate session. A constructor must run first,
 * because it fills the static session and logger that the static insertZeroPSSM uses; main does
 * this by creating an instance it then discards. insertZeroPSSM looks up both techniques by name
 * and walks every evidence of the source technique and each of its matrices. For each matrix not
 * yet converted, it saves a parameter row, a new evidence, a new matrix with its link row, and one
 * MatrixPlus row per position, all in one transaction. insertAll and main chain fixed conversion
 * pairs in an order where later steps read what earlier ones committed.
 */
package ca.mcgill.mcb.bias.libraries.pssm;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.common.Technique;
import ca.mcgill.mcb.bias.hibernate.common.TechniqueParameters;
import ca.mcgill.mcb.bias.hibernate.common.TransfacConvParameters3;
import ca.mcgill.mcb.bias.hibernate.common.TransfacConvParameters4;
import ca.mcgill.mcb.bias.hibernate.common.TransfacConvParameters5;
import ca.mcgill.mcb.bias.hibernate.common.TransfacConvParameters6;
import ca.mcgill.mcb.bias.hibernate.common.TransfacConvParameters7;
import ca.mcgill.mcb.bias.hibernate.common.TransfacConvParameters8;
import ca.mcgill.mcb.bias.hibernate.transfac.Evidence2Matrix;
import ca.mcgill.mcb.bias.hibernate.transfac.Matrix;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixPlus;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixTools;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class InsertPSSM {
        /**
         * Static, so the static methods and every instance share whichever session the last
         * constructor stored; the constructors never close it.
         */
        private static Session sess = null;
        private static Logger logger = null;
    /**
     * Technique codes 1 to 8; each maps to one technique name in the switches of insertZeroPSSM,
     * and codes 3 to 8 also map to the TransfacConvParameters class with the same digit.
     */
    private static final int COUNT=1;
    private static final int MAT_IND_PROB=2;
    private static final int LOG_ODD=3;
    private static final int PROB_PSSM=4;
    private static final int PSEUDO_PROB_PSSM=5;
    private static final int PSEUDO_LOG_ODD=6;
    private static final int PSEUDO_PROB_PSSM_SIMPLE=7;
    private static final int PSEUDO_LOG_ODD_SIMPLE=8;

    /**
     * Opens its own session on the named database, and any failure is rethrown unchecked. Log4j
     * returns the same logger for this class every time, so each construction adds one more file
     * appender, and later log lines are written once per appender.
     */
    public InsertPSSM(String dbName){
        try {
            logger = Logger.getLogger(this.getClass());
            logger.addAppender(new FileAppender(new SimpleLayout(),"insertPSSM.log"));
            sess=new BiasCore().connectToDatabase(dbName, null);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    /**
     * Adopts a session the caller owns and must close. A failure to open the log file is only
     * printed, and construction continues.
     */
    public InsertPSSM(Session sess){
        try {
            logger = Logger.getLogger(this.getClass());
            logger.addAppender(new FileAppender(new SimpleLayout(),"insertPSSM.log"));
            this.sess=sess;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes become technique names that must equal the stored names exactly (see
     * InsertTechniques). An unknown code, or a name that matches zero or several techniques, ends
     * the JVM through System.exit rather than throwing. So does a target code of 1 or 2 once the
     * first convertible matrix is reached, since those codes have no parameter class. Example: (1,
     * 3) reads the evidence of Zero Count Matrix, checks TransfacConvParameters3 for each matrix,
     * and builds the result with makeLogPSSM.
     */
    public static void insertZeroPSSM(int convertTechID, int newTechID){
        try {
            String convertTechName="";
            switch(convertTechID){
                case COUNT:
                    convertTechName="Zero Count Matrix";
                    break;
                case MAT_IND_PROB:
                    convertTechName="MatInd Prob Matix";
                    break;
                case LOG_ODD:
                    convertTechName="Zero Log Odd (Count)";
                    break;
                case PROB_PSSM:
                    convertTechName="Probability Matrix";
                    break;
                case PSEUDO_PROB_PSSM:
                    convertTechName="Pseudo-Count Probability Matrix";
                    break;
                case PSEUDO_LOG_ODD:
                    convertTechName="Log-ODD from Pseudo-Count Matrix";
                    break;
                case PSEUDO_PROB_PSSM_SIMPLE:
                    convertTechName="Pseudo-Count Probability Matrix (SIMPLE version)";
                    break;
                case PSEUDO_LOG_ODD_SIMPLE:
                    convertTechName="Log-ODD from Pseudo-Count Matrix (SIMPLE version)";
                    break;
                default:
                    logger.error("no such technique");
                    System.exit(0);
                    break;
            }
            String newTechName="";
            switch(newTechID){
                    case COUNT:
                        newTechName="Zero Count Matrix";
                        break;
                    case MAT_IND_PROB:
                        newTechName="MatInd Prob Matix";
                        break;
                    case LOG_ODD:
                        newTechName="Zero Log Odd (Count)";
                        break;
                    case PROB_PSSM:
                        newTechName="Probability Matrix";
                        break;
                    case PSEUDO_PROB_PSSM:
                        newTechName="Pseudo-Count Probability Matrix";
                        break;
                    case PSEUDO_LOG_ODD:
                        newTechName="Log-ODD from Pseudo-Count Matrix";
                        break;
                    case PSEUDO_PROB_PSSM_SIMPLE:
                        newTechName="Pseudo-Count Probability Matrix (SIMPLE version)";
                        break;
                    case PSEUDO_LOG_ODD_SIMPLE:
                        newTechName="Log-ODD from Pseudo-Count Matrix (SIMPLE version)";
                        break;
                    default:
                        logger.error("no such technique");
                        System.exit(0);
                        break;
            }
            // One transaction spans the whole call, so an exception anywhere rolls back every
            // matrix converted so far in this call, not just the failing one.
            sess.beginTransaction();
            Evidence convertE=null;
            Technique convertTech=null;
            Query q=sess.createQuery("from Technique as tt where tt.name = ?");
            q.setParameter(0, convertTechName,Hibernate.STRING);
            List l=q.list();
            if (l.size()==1)
                convertTech=(Technique)l.get(0);
            else{
                logger.error("no such technique, or more than one ");
                System.exit(0);
            }
            Technique newTech=null;
            q=sess.createQuery("from Technique as tt where tt.name = ?");
            q.setParameter(0, newTechName,Hibernate.STRING);
            l=q.list();
            if (l.size()==1)
                newTech=(Technique)l.get(0);
            else{
                logger.error("no such technique, or more than one ");
                System.exit(0);
            }
            Set convertMatrix=null;
            // Evidence is matched by the source technique entity; iterate() loads the rows one by
            // one, and each evidence's matrix set is then read through the same open session.
            q=sess.createQuery("from Evidence as et where et.technique = ?");
            q.setParameter(0, convertTech,Hibernate.entity(Technique.class));
            Iterator it=q.iterate();
            while(it.hasNext()){
                convertE=(Evidence)it.next();
                convertMatrix=convertE.getMatrices();
                Iterator it1=convertMatrix.iterator();
                double [][] PSSM=null;
                while(it1.hasNext()){
                    Matrix toBeConv=(Matrix)it1.next();
                    // The second row's length of the returned array is used below as the position
                    // count; a null result is logged and that matrix is skipped.
                    double[][] matrix=MatrixTools.getOneMatrix(toBeConv);
                    if (matrix!=null){
                        String className=null;
                        switch(newTechID){
                            case LOG_ODD:
                                className="TransfacConvParameters3";
                                break;
                            case PROB_PSSM:
                                className="TransfacConvParameters4";
                                break;
                            case PSEUDO_PROB_PSSM:
                                className="TransfacConvParameters5";
                                break;
                            case PSEUDO_LOG_ODD:
                                className="TransfacConvParameters6";
                                break;
                            case PSEUDO_PROB_PSSM_SIMPLE:
                                className="TransfacConvParameters7";
                                break;
                            case PSEUDO_LOG_ODD_SIMPLE:
                                className="TransfacConvParameters8";
                                break;
                            default:
                                logger.error("no such technique");
                                System.exit(0);
                                break;
                        }
                        // Looks for a parameter row of the target class that already points at
                        // this matrix. Finding one skips the matrix, so rerunning the same pair
                        // adds no duplicates. The class name is pasted into the HQL as text, so it
                        // must equal the mapped entity name.
                        q=sess.createQuery("from "+className+" as tp where tp.originalMatrix = ?");
                        q.setParameter(0, toBeConv,Hibernate.entity(Matrix.class));
                        if (q.list().size()==0){
                            TechniqueParameters tp=null;
                            switch(newTechID){
                                case LOG_ODD:
                                    tp=new TransfacConvParameters3();
                                    break;
                                case PROB_PSSM:
                                    tp=new TransfacConvParameters4();
                                    break;
                                case PSEUDO_PROB_PSSM:
                                    tp=new TransfacConvParameters5();
                                    break;
                                case PSEUDO_LOG_ODD:
                                    tp=new TransfacConvParameters6();
                                    break;
                                case PSEUDO_PROB_PSSM_SIMPLE:
                                    tp=new TransfacConvParameters7();
                                    break;
                                case PSEUDO_LOG_ODD_SIMPLE:
                                    tp=new TransfacConvParameters8();
                                    break;
                                default:
                                    logger.error("no such technique");
                                    System.exit(0);
                                    break;
                            }
                            // The parameter row is saved before its original matrix is set, and
                            // the evidence is saved before it is filled. Hibernate flushes these
                            // later changes to the persistent objects at commit.
                            sess.save(tp);
                            switch(newTechID){
                                case LOG_ODD:
                                    ((TransfacConvParameters3)tp).setOriginalMatrix(toBeConv);
                                    break;
                                case PROB_PSSM:
                                    ((TransfacConvParameters4)tp).setOriginalMatrix(toBeConv);
                                    break;
                                case PSEUDO_PROB_PSSM:
                                    ((TransfacConvParameters5)tp).setOriginalMatrix(toBeConv);
                                    break;
                                case PSEUDO_LOG_ODD:
                                    ((TransfacConvParameters6)tp).setOriginalMatrix(toBeConv);
                                    break;
                                case PSEUDO_PROB_PSSM_SIMPLE:
                                    ((TransfacConvParameters7)tp).setOriginalMatrix(toBeConv);
                                    break;
                                case PSEUDO_LOG_ODD_SIMPLE:
                                    ((TransfacConvParameters8)tp).setOriginalMatrix(toBeConv);
                                    break;
                                default:
                                    logger.error("no such technique");
                                    System.exit(0);
                                    break;
                            }
                            sess.save(tp);
                            Evidence e=new Evidence();
                            sess.save(e);
                            e.setTechnique(newTech);
                            e.setParameters(tp);
                            sess.update(e);
                            Matrix newMatrix=new Matrix();
                            sess.save(newMatrix);
                            // The link row ties the new evidence to the new matrix; the MatrixPlus
                            // rows below attach to newMatrix, never to the source matrix.
                            sess.save(new Evidence2Matrix(e,newMatrix));
                            // For example, a source array whose row 1 has 12 entries yields 12
                            // positions and therefore 12 MatrixPlus rows.
                            int numPos=matrix[1].length;
                            // Codes 4, 5 and 7 each pick their own builder. Any other code that
                            // gets this far (3, 6 or 8) uses makeLogPSSM, so 6 and 8 differ from 3
                            // only by source technique and parameter class.
                            if (newTechID==PROB_PSSM)
                                PSSM=makePSSM.makeProbPSSM(matrix,numPos);
                            else if (newTechID==PSEUDO_PROB_PSSM)
                                PSSM=makePSSM.makePseudoPSSM(matrix,numPos);
                            else if (newTechID==PSEUDO_PROB_PSSM_SIMPLE)
                                PSSM=makePSSM.makePseudoPSSMSimple(matrix,numPos);
                            else
                                PSSM=makePSSM.makeLogPSSM(matrix,numPos);
                            // Position j becomes MatrixPlus position j+1 (1-based) and holds
                            // column j of result rows 0 to 3, so the result must have at least
                            // four rows of numPos entries.
                            for(int j=0;j<numPos;j++){
                                MatrixPlus mp=new MatrixPlus(new Integer(j+1),null,new Double(PSSM[0][j]), new Double(PSSM[1][j]),new Double(PSSM[2][j])
                                               ,new Double(PSSM[3][j]),newMatrix,null);
                                sess.save(mp);
                            }
                        }
                    }else{
                        logger.error("no corresponding matrix in MatrixPlus for " + toBeConv.toString());
                    }
                }
            }
            // Commits the conversion, then clears the session cache between conversions.
            sess.getTransaction().commit();
            sess.clear();
        } catch (Exception e) {
            // The error is printed, not rethrown, so insertAll goes on with the next pair.
            // Rollback is attempted only while the transaction is still active, and clearing drops
            // the objects that were never committed.
            e.printStackTrace();
            if (sess!=null){
                if (sess.getTransaction().isActive())
                    sess.getTransaction().rollback();
                sess.clear();
            }
        }
    }
    /**
     * Order matters: the two pseudo log-odd steps read evidence of the pseudo-count techniques.
     * That evidence exists only after the steps before them have committed it.
     */
    public void insertAll(){
        try {
            insertZeroPSSM(COUNT,LOG_ODD);
            insertZeroPSSM(MAT_IND_PROB,LOG_ODD);
            insertZeroPSSM(COUNT,PROB_PSSM);
            insertZeroPSSM(MAT_IND_PROB,PROB_PSSM);
            insertZeroPSSM(COUNT,PSEUDO_PROB_PSSM);
            insertZeroPSSM(MAT_IND_PROB,PSEUDO_PROB_PSSM);
            insertZeroPSSM(PSEUDO_PROB_PSSM,PSEUDO_LOG_ODD);
            insertZeroPSSM(COUNT,PSEUDO_PROB_PSSM_SIMPLE);
            insertZeroPSSM(MAT_IND_PROB,PSEUDO_PROB_PSSM_SIMPLE);
            insertZeroPSSM(PSEUDO_PROB_PSSM_SIMPLE,PSEUDO_LOG_ODD_SIMPLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs a single pair, using the codes 1 to 8; bad codes hit the same System.exit paths.
     */
    public void insertSpecific(int fromID, int toID){
        try {
            insertZeroPSSM(fromID,toID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same sequence as insertAll, but on a session opened and closed here. The new instance only
     * installs that session and the logger in the static fields.
     */
    public static void main(String[] args) {
        try {
                Session sess=new BiasCore().connectToDatabase("default", null);
                new InsertPSSM(sess);
                insertZeroPSSM(COUNT,LOG_ODD);
                insertZeroPSSM(MAT_IND_PROB,LOG_ODD);
                insertZeroPSSM(COUNT,PROB_PSSM);
                insertZeroPSSM(MAT_IND_PROB,PROB_PSSM);
                insertZeroPSSM(COUNT,PSEUDO_PROB_PSSM);
                insertZeroPSSM(MAT_IND_PROB,PSEUDO_PROB_PSSM);
                insertZeroPSSM(PSEUDO_PROB_PSSM,PSEUDO_LOG_ODD);
                insertZeroPSSM(COUNT,PSEUDO_PROB_PSSM_SIMPLE);
                insertZeroPSSM(MAT_IND_PROB,PSEUDO_PROB_PSSM_SIMPLE);
                insertZeroPSSM(PSEUDO_PROB_PSSM_SIMPLE,PSEUDO_LOG_ODD_SIMPLE);
                sess.close();
        } catch (Exception e) {
                e.printStackTrace();
        }
    }
}
