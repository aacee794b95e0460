package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.bio.protDNA.CuratedProtGenReg;
import ca.mcgill.mcb.bias.hibernate.bio.protDNA.ProtGeneRegEffect;
import ca.mcgill.mcb.bias.hibernate.bio.protDNA.RelativePosition;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.common.ExperimentalConditions;
import ca.mcgill.mcb.bias.hibernate.common.LiteratureReference;
import ca.mcgill.mcb.bias.hibernate.common.Reference;
import ca.mcgill.mcb.bias.hibernate.common.Technique;
import ca.mcgill.mcb.bias.hibernate.common.TechniqueType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

/**
 * Loads curated protein-gene regulation sections into the database. Per-section state lives in
 * static fields, so only one parse can run at a time.
 */
public class ParseCuratedProtGeneReg {

    private static Session sess = null;
    private static Logger log = null;
    private static Transaction tx = null;
    private static boolean save = true;
    private static RelativePosition pdi = null;
    private static ProtGeneRegEffect pgre = null;
    private static Technique t = null;
    private static TechniqueType tt = null;
    private static ExperimentalConditions ec = null;
    private static LiteratureReference lr = null;
    private static CuratedProtGenReg cpgr = null;
    private static Set evidences=null;
    

    /**
     * Sets up the file logger and stores the session used by the parser.
     */
    public ParseCuratedProtGeneReg(Session sess) {
        try {
            ParseCuratedProtGeneReg.log = Logger.getLogger(this.getClass());
            // The current time is part of the log file name, so each run writes its own log.
            ParseCuratedProtGeneReg.log.addAppender(new FileAppender(new SimpleLayout(), "moveProtDNAIntDesc" + new Date().toString() + ".log"));
            log.setLevel(Level.DEBUG);
            ParseCuratedProtGeneReg.sess = sess;
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }


    }

    /**
     * Parses the curated sites file section by section and stores references,
     * techniques and comments, looking up the references in the bibtex file.
     *
     * @param sitesFile the curated sites file
     * @param bibFile the bibtex file with the literature references
     */
    public static void parse(String sitesFile, String bibFile) {

        BufferedReader in1 = null;
        try {
            String line;
            in1 = new BufferedReader(new FileReader(new File(sitesFile)));
            // A single transaction covers the whole file, and each helper rolls it back on any
            // exception.
            tx = ParseCuratedProtGeneReg.sess.beginTransaction();
            for (line = in1.readLine(); line != null; line = in1.readLine()) {


                // Pattern.matches must match the whole line, so a header is recognised only when
                // the line is exactly ">REGULATION". The same applies to the ">>" headers below,
                // so a header followed by trailing text is read as data.
                if (Pattern.matches("^>REGULATION", line)) {

                    if (!save) {
                    }


                    // Clears the per-section state so that a reference or technique from the
                    // previous section is never attached to this section's evidence or comment.
                    pdi = null;
                    pgre = null;
                    t = null;
                    tt = null;
                    ec = null;
                    lr = null;
                    cpgr=new CuratedProtGenReg();
                    continue;
                }

                String[] data = line.trim().split("\\t");
               

                // >>REFERENCE: the next line starts with the bibtex key
                if (Pattern.matches("^>>REFERENCE", line)) {
                    // Each ">>" header is followed by exactly one data line, read here so the loop
                    // does not inspect it as a header. If the file ends after a header, line is
                    // null, trim throws, and the catch below rolls the transaction back.
                    line = in1.readLine();
                    data = line.trim().split("\\t");
                    // The bibtex key is the first tab-separated field.
                    String bibtexKey = data[0];
                    log.info(">>REFERENCE " + line);
                    saveReference(bibtexKey, bibFile);

                }
                // >>DESCRIPTION
                if (Pattern.matches("^>>DESCRIPTION", line)) {
                    line = in1.readLine();
                    log.info(">>DESCRIPTION " + line);
                    saveDescription(line);
                }

                // >>TECHNIQUE: tissue, cell and comma separated technique ids
                if (Pattern.matches("^>>TECHNIQUE", line)) {
                    line = in1.readLine();
                    log.info(">>TECHNIQUE " + line);
                    saveTechnique(line);
                }
                // ^>>COMMENT
                if (Pattern.matches("^>>COMMENT", line)) {
                    line = in1.readLine();
                    log.info(">>COMMENT " + line);
                    saveComment(line);
                }

            }

            if (!save) {
                tx.rollback();
                ParseCuratedProtGeneReg.sess.clear();
            } else {

                ParseCuratedProtGeneReg.sess.flush();
                tx.commit();
                ParseCuratedProtGeneReg.sess.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (!tx.wasRolledBack()) {
                    tx.rollback();
                }
            } catch (HibernateException he) {
                log.fatal("Can't rollback changes!!!", he);
            }

        } finally {
            if (in1 != null) {
                try {
                    in1.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }

    }

    /**
     * Finds the first bib entry header whose key matches the key, which is used as a regular expression, then
     * reads the fields after it. If the key is absent, all fields stay null and year stays 0. The
     * resulting reference is kept in lr for the rest of the section.
     */
    private static void saveReference(String bibtexKey, String bibFile) {

        BufferedReader in = null;
        try {

            in = new BufferedReader(new FileReader(new File(bibFile)));

            String line;

            // skip until the right reference
            for (line = in.readLine(); line != null; line = in.readLine()) {
                if (line.matches("\\s*@\\w+\\s*[{(]\\s*" + bibtexKey + "\\s*(,.*)?")) {
                    break;
                }
            }

            String pat = ".*" + bibtexKey + ".*";

            String authors = null;
            String title = null;
            String journal = null;
            String volume = null;
            String pages = null;
            int year = 0;

            line = in.readLine();
            // Field scanning stops once all six fields are set, the next entry begins or the file
            // ends. A year of 0 counts as unset.
            while (line != null && !line.trim().startsWith("@") && (authors == null || title == null || journal == null || volume == null || pages == null || year == 0)) {


                // Only the text between the first and second '=' is kept as the value.
                String[] ps = line.split("=");
                String key = ps[0].trim();

                if (key.equals("author")) {
                    authors = ps[1].trim();
                    // Author and title values may span several lines. Continuation lines are
                    // appended until the next "name = ..." line or the end of the entry. That line stays in line for the
                    // next pass, so no extra readLine is needed. Reaching end of file here throws,
                    // and the transaction is rolled back.
                    while (!endsValue(line = in.readLine())) {
                        authors += line.trim();
                    }

                    // Quotes and commas become spaces. For example, "Smith, J. and Doe, A.",
                    // becomes Smith  J. and Doe  A. with the doubled spaces kept.
                    authors = authors.replace('"', ' ').replace(',', ' ').trim();

                } else if (key.equals("title")) {
                    title = ps[1].trim();
                    while (!endsValue(line = in.readLine())) {
                        title += line.trim();
                    }
                    title = title.replace('{', ' ').replace('}', ' ').replace(',', ' ').trim();

                } else if (key.equals("journal")) {
                    journal = ps[1].trim();
                    journal = journal.replace('{', ' ').replace('}', ' ').replace(',', ' ').trim();

                    line = in.readLine();
                } else if (key.equals("volume")) {
                    volume = ps[1].trim();
                    volume = volume.replace('{', ' ').replace('}', ' ').replace(',', ' ').trim();


                    line = in.readLine();

                } else if (key.equals("pages")) {
                    pages = ps[1].trim();
                    pages = pages.replace('{', ' ').replace('}', ' ').replace(',', ' ').trim();

                    line = in.readLine();

                } else if (key.equals("year")) {
                    String yearS = ps[1].trim();
                    yearS = yearS.replace('{', ' ').replace('}', ' ').replace(',', ' ').trim();
                    // For example, {1998}, becomes "1998" and then 1998. A non-numeric year throws
                    // and rolls back the transaction.
                    year = Integer.valueOf(yearS);

                    line = in.readLine();
                } else {


                    line = in.readLine();


                }//end complex if else

            } // end scanning the fields of the reference of interest

            in.close();

            List l = null;
            // An existing reference is matched on journal, volume and pages only, not on authors
            // or title. When all three are null, "is null" is needed because "= ?" with a null
            // parameter matches no row in SQL. When only some of them are null, those are matched
            // with "is null" and the others with equality.
            if (journal == null && volume == null && pages == null) {
                l = ParseCuratedProtGeneReg.sess.createQuery("from LiteratureReference as t where t.journal is null and t.volume is null and t.pages is null").list();
            } else {

                l = ParseCuratedProtGeneReg.sess.createCriteria(LiteratureReference.class).add(journal == null ? Restrictions.isNull("journal") : Restrictions.eq("journal", journal)).add(volume == null ? Restrictions.isNull("volume") : Restrictions.eq("volume", volume)).add(pages == null ? Restrictions.isNull("pages") : Restrictions.eq("pages", pages)).list();
            }
            if (l.size() == 0) {
                lr = new LiteratureReference();
                lr.setAuthors(authors);
                lr.setTitle(title);
                lr.setYear(year);
                lr.setJournal(journal);
                lr.setVolume(volume);
                lr.setPages(pages);
                if (lr != null) {
                    ParseCuratedProtGeneReg.sess.save(lr);
                    log.info("sess.save  " + lr.toString());
                }
            } else {
                // When several references match, the first one is reused.
                lr = (LiteratureReference) l.get(0);
                if (lr != null) {
                    log.info("already there " + lr.toString());
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            try {
                tx.rollback();
            } catch (HibernateException he) {
                log.fatal("Can't rollback changes!!!", he);
            }
            throw new RuntimeException(e);

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

    /**
     * Tells whether a bib line ends a multi-line value: a "name = ..." line, the closing brace of
     * the entry or the header of the next entry.
     */
    private static boolean endsValue(String line) {
        String s = line.trim();
        return line.matches("\\s*\\w*\\s*=.*") || s.equals("}") || s.startsWith("@");
    }

    private static void saveDescription(String line) {
        String[] data = line.trim().split("\\t");
    }

    /**
     * Builds one evidence per technique id. Every evidence of the line shares the tissue/cell
     * conditions and the section's reference. The set replaces the evidences of cpgr.
     */
    private static void saveTechnique(String line) {
        try {

            String[] data = line.split("\\t", -1);
            //data[0] is the tissue
            //data[1] is the cell
            //data[2] is a comma separated list of technique ids
            //data[3] is the evidence comment
            // create techniques and experimental conditions and evidences
            String[] techs = data[2].split(",");
            // to save the evidence for one prot site
            evidences = new HashSet(); 
            if (cpgr != null) {

                for (int i = 0; i < techs.length; i++) {

                    // Tissue and cell are the same on every pass, so after the first pass the
                    // conditions are found rather than saved again.
                    List l = ParseCuratedProtGeneReg.sess.createQuery("from ExperimentalConditions t where t.tissue = ? and t.cell = ?").setParameter(0, data[0], Hibernate.STRING).setParameter(1, data[1], Hibernate.STRING).list();
                    if (l.size() == 0) {
                        ec = new ExperimentalConditions();
                        ec.setTissue(data[0]);
                        ec.setCell(data[1]);


                        if (ec != null) {
                            ParseCuratedProtGeneReg.sess.save(ec);
                            log.info("sess.save  " + ec.toString());
                        }
                    } else {
                        ec = (ExperimentalConditions) l.get(0);

                    }
                    // A non-numeric id gives an evidence with no technique. load does not check
                    // that the id exists until the object is used.
                    if (techs[i].matches("\\d+")) {

                        t = (Technique) ParseCuratedProtGeneReg.sess.load(Technique.class, Integer.valueOf(techs[i]));
                    } else {
                        t = null;
                        log.warn("not technique id");
                    }
                    // create the evidence
                    if (lr != null) {
                        // just t is nullable but not ec, and not reference

                        if (t == null) {
                            // A null technique needs "is null", since "= ?" with null matches
                            // nothing.
                            l = ParseCuratedProtGeneReg.sess.createQuery("from Evidence t where t.technique is null " + " and t.experimentalConditions = ? and t.reference = ?").setParameter(0, ec, Hibernate.entity(ExperimentalConditions.class)).setParameter(1, lr, Hibernate.entity(Reference.class)).list();
                        } else {
                            l = ParseCuratedProtGeneReg.sess.createQuery("from Evidence t where t.technique = ? and" + " t.experimentalConditions = ? and t.reference = ?").setParameter(0, t, Hibernate.entity(Technique.class)).setParameter(1, ec, Hibernate.entity(ExperimentalConditions.class)).setParameter(2, lr, Hibernate.entity(Reference.class)).list();
                        }
                        Evidence e = null;
                        if (l.size() == 0) {
                            e = new Evidence();
                            e.setTechnique(t);
                            e.setExperimentalConditions(ec);
                            e.setReference(lr);
                            e.setComment(data[3]);


                            if (e != null) {
                                ParseCuratedProtGeneReg.sess.save(e);
                                log.info("sess.save  " + e.toString());
                            }
                        } else {
                            e = (Evidence) l.get(0);
                            log.info("evidence already there " + e.toString());

                        }

                        // Existing evidences are added too. The HashSet keeps each one once.
                        evidences.add(e);
                    } else {
                        // Without a literature reference no evidence can be made, so this
                        // technique is skipped.
                        log.error("literature reference is null");
                        save = false;
                    }
                } // end for loop of techniques
                
                cpgr.setEvidences(evidences);
                ParseCuratedProtGeneReg.sess.save(cpgr);
                log.info("sess.save  evidence for " + cpgr.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                tx.rollback();
            } catch (HibernateException he) {
                log.fatal("Can't rollback changes!!!", he);
            }
            throw new RuntimeException(ex);
        }
    }

    private static void saveComment(String line) {
        try {
            // A comment line of \N means no comment. A comment needs a reference from an earlier
            // >>REFERENCE in the same section.
            if (lr != null && !line.trim().equals("\\N")) {

                lr.setComment(line);
                if (lr != null) {
                    ParseCuratedProtGeneReg.sess.update(lr);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                tx.rollback();
            } catch (HibernateException he) {
                log.fatal("Can't rollback changes!!!", he);
            }
            throw new RuntimeException(ex);
        }
    }

    public static void main(String[] args) {
        try {
            Session sess = (new BiasCore()).connectToDatabase("default", null);
            ParseCuratedProtGeneReg pcpgr = new ParseCuratedProtGeneReg(sess);
            if (args.length == 2)
                pcpgr.parse(args[0], args[1]);
            else
            pcpgr.parse("/bioinfo/home/user/GRE/sitesANDgenes/greSites.1.2.txt", "/bioinfo/home/user/GRE/sitesANDgenes/sitesBib/greSites-0.2.bib");


            sess.flush(); // It is important to flush everything before database update.
            sess.close(); // closing the session

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
