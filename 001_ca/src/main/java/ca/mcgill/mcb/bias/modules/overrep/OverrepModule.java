/*
 * Finds over-represented sequence patterns with Teiresias in yeast promoters or in sequences
 * loaded from a file, optionally matches them against Transfac PSSMs, and prints or shows a
 * report, either from a command-line run or from a Swing module window. Both runs follow the same
 * path: build a promoter array, ask Teiresias for patterns on one or both strands, attach sequence
 * names, optionally pair patterns with matrices chosen by species, sort, and build a report. In
 * the window, createPrefs must run before Start, because startTeiresias reads the Preference
 * fields it creates. Start fills results and the two report strings, which Report and Details then
 * read. open and newSession add to or clear the lists of file sequences that a From file run
 * scans.
 */
package ca.mcgill.mcb.bias.modules.overrep;

import ca.mcgill.mcb.bias.client.AbstractBiasModule;
import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.client.BiasMain;
import ca.mcgill.mcb.bias.client.Preferences.Preference;
import ca.mcgill.mcb.bias.client.Preferences.PreferencesContainer;
import ca.mcgill.mcb.bias.client.Preferences.SimplePreference;
import ca.mcgill.mcb.bias.client.Preferences.SimplePreferencesContainer;
import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.bio.SpeciesTuple;
import ca.mcgill.mcb.bias.datasources.parsers.AddYeastGenome;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.transfac.MatrixObject;
import ca.mcgill.mcb.bias.datasources.transfac.ZeroPSSMTuple;
import ca.mcgill.mcb.bias.libraries.Misc;
import ca.mcgill.mcb.bias.libraries.pssm.MakePSSMScore;
import ca.mcgill.mcb.bias.libraries.teiresias.Teiresias;
import ca.mcgill.mcb.bias.libraries.teiresias.TeiresiasComparator;
import ca.mcgill.mcb.bias.libraries.teiresias.TeiresiasPattern;
import ca.mcgill.mcb.bias.libraries.teiresias.TeiresiasPatternCollection;
import ca.mcgill.mcb.bias.modules.bioserm.BiosermMain;
import ca.mcgill.mcb.bias.modules.bioserm.Comment;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

public class OverrepModule extends AbstractBiasModule {

    static public Logger log = Logger.getLogger(OverrepModule.class);

    /**
     * Score threshold given to Teiresias.patternsAndPssms by both the command-line run and the
     * window run when patterns are paired with matrices.
     */
    public static final float TF_THRESHOLD = 5;

    private static int m_technique = 0;

    private JButton startTeiresiasButton;
    private JButton seeReportButton;
    private JButton seeDetailsButton;
    /**
     * Holds the 1-based pattern number typed by the user; the Details button only sees this text
     * through the focus listener added in initAdditionalComponents.
     */
    private JTextField seeDetailsTextField;

    /**
     * One frame created in initAdditionalComponents and reused by every Report click, with its
     * text replaced each time.
     */
    private ReportingFrame report;

    //to view selected TF sequences
    private BiosermMain seqViewer;

    //command-line run, with parameters read from OverrepModule.properties
    public static void main(String[] args) {
        // Any failure lands in the catch at the bottom and is only printed. This includes a
        // missing OverrepModule.properties in the working directory or a non-numeric l, w, k or
        // maxBracket.
        try {
            Misc.startChrono();
            SchemaManager sm = new BiasCore().connectToDatabase("default");
            SpeciesTuple yeast = new SpeciesTuple(AddYeastGenome.YEAST, sm);
            HashMap allChromosomes = yeast.getAllChromosomes();
            System.out.println("Got all " + allChromosomes.size() + " Chromosomes");
            Misc.printChrono();
            HashMap allGeneSequences = null;
            Collection allGeneSequencesValues = null;
            String[] promoters = null;
            // The command-line ordering puts the causing transcription factor first, then pattern
            // length, then covered sequences; the window run puts pattern length first.
            Comparator comparator = new TeiresiasComparator(TeiresiasComparator.ORDER_BY_CAUSING_TF, TeiresiasComparator.ORDER_BY_PATTERN_LENGTH, TeiresiasComparator.ORDER_BY_COVERED_SEQUENCES);
            FileInputStream fileIn = new FileInputStream("OverrepModule.properties");
            Properties props = new Properties();
            try {
                props.load(fileIn);
            } finally {
                fileIn.close();
            }
            // Each flag is true only when its text is true, in any case; any other text, or a
            // missing key, gives false. The overlap flag is read from the key removeOverlap.
            boolean matchWithAll = props.getProperty("matchWithAll", "false").equalsIgnoreCase("true");
            boolean keepFiles = props.getProperty("keepFiles", "false").equalsIgnoreCase("true");
            boolean bothStrands = props.getProperty("bothStrands", "false").equalsIgnoreCase("true");
            boolean removeOverlaps = props.getProperty("removeOverlap", "false").equalsIgnoreCase("true");
            int l = Integer.parseInt(props.getProperty("l", "3"));
            int w = Integer.parseInt(props.getProperty("w", "3"));
            int k = Integer.parseInt(props.getProperty("k", "10"));
            String bracketFile = props.getProperty("bracketFile", null);
            int maxBracket = Integer.parseInt(props.getProperty("maxBracket", "1"));
            String species = props.getProperty("species", "all");
            // Writes the loaded properties to standard output so the printed report carries its
            // parameters; defaults supplied to getProperty are not part of what is stored.
            props.store(System.out, "Parameters to create this file");
            ArrayList refNo;
            // The species value selects matrix reference numbers: all takes every matrix, fungi
            // takes a fixed list of organism names, and any other value is passed on as a single
            // organism name.
            if (species.equalsIgnoreCase("all")) {
                refNo = ZeroPSSMTuple.getAllMatrixRefNo(3, sm);
            } else if (species.equalsIgnoreCase("fungi")) {
                String[] fungi = {"yeast, Saccharomyces cerevisiae", "fission yeast, Schizosaccharomyc", "Neurospora crassa", "yeast, Kluyveromyces lactis", "thale cress, Arabidopsis thalian", "yeast, Candida glabrata", "Penicillium chrysogenum", "Penicillium urticae"};
                refNo = ZeroPSSMTuple.getMatrixRefNo(3, sm, fungi);
            } else
                refNo = ZeroPSSMTuple.getMatrixRefNo(3, sm, new String[] {species});
            ArrayList allmatrices = ZeroPSSMTuple.getMatrices(3, sm, refNo);
            // getGeneNames ignores its argument and returns its fixed list, so the genes property
            // is only echoed on the next line.
            String[] geneNames = getGeneNames(props.getProperty("genes"));
            System.out.println(props.getProperty("genes"));
            if (matchWithAll)
                allGeneSequences = yeast.getGeneSequences(true, -800, false, 0, true, allChromosomes);
            System.out.println("Got all promoter sequences");
            Misc.printChrono();
            promoters = new String[geneNames.length];
            GeneTuple[] genes = new GeneTuple[geneNames.length];
            int i;
            // The whole run stops at the first name with no gene in the database, after printing
            // that name.
            for (i = 0; i < promoters.length; i++) {
                genes[i] = GeneTuple.geneFromName(geneNames[i], sm);
                if (genes[i] == null) {
                    System.out.println("oops " + geneNames[i]);
                    return;
                }
                // Each scanned gene is removed from the genome-wide map, keyed by its integer ID,
                // so calculateAllOccurences later sees only the other genes.
                if (matchWithAll)
                    allGeneSequences.remove(new Integer(genes[i].getID()));
                promoters[i] = genes[i].getGeneSequence(true, -800, false, 0, true, allChromosomes);
            }
            // Prints every promoter window that scores above 0.85 against the species' matrices
            // before the pattern search; it does not change promoters or genes.
            martinMethod(species, promoters, genes, 0.85, sm);
            System.out.println("*****BABETTE PATTERN PSSM :******");
            Misc.printChrono();
            TeiresiasPatternCollection results = null;
            // With at least two arguments, args[0] names existing Teiresias output to parse, and
            // args[1] goes through Boolean.valueOf, so only true in any case counts. A null result
            // falls through to a fresh search.
            if (args.length > 1)
                results = Teiresias.parseTeiresias(args[0], keepFiles, Boolean.valueOf(args[1]).booleanValue(), promoters);
            if (results == null && bothStrands)
                results = Teiresias.getPatternsBothStrands(promoters, keepFiles, l, w, k, bracketFile, maxBracket, removeOverlaps, false);
            else if (results == null)
                results = Teiresias.getPatterns(promoters, keepFiles, l, w, k, bracketFile, maxBracket, removeOverlaps, false, false);
            // With both strands, the name array is twice as long as geneNames, one name per strand
            // of each promoter.
            results.setSequencesNames(generateSequenceNames(geneNames, bothStrands));
            System.out.println("Comparing PSSM with " + results.size() + " patterns");
            results = Teiresias.patternsAndPssms(results, sm, TF_THRESHOLD, allmatrices, refNo);
            System.out.println("Patterns compared");
            Misc.printChrono();
            Collections.sort(results, comparator);
            System.out.println(Teiresias.getTfReport(results, sm));
            Iterator iterator = results.iterator();
            new StringBuffer();
            if (matchWithAll)
                allGeneSequencesValues = allGeneSequences.values();
            System.out.println(TeiresiasPattern.PRETTY_STRING_LEGEND);
            i = 0;
            while (iterator.hasNext()) {
                TeiresiasPattern tp = (TeiresiasPattern) iterator.next();
                // Patterns print in sorted order until the first one whose causing TF is
                // -Integer.MAX_VALUE. At that point the JVM exits, so later patterns and the final
                // timing are never printed.
                if (tp.getCausingTf() != -Integer.MAX_VALUE) {
                    if (matchWithAll)
                        tp.calculateAllOccurences(allGeneSequencesValues);
                    System.out.println(tp.toPrettyString());
                } else {
                    System.exit(0);
                }
                i++;
            }
            Misc.printChrono();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the module's preferences
     */
    public PreferencesContainer getPreferences() {
        // Created on the first call and stored in the inherited field, so later calls, including
        // the one in createPrefs, get the same container.
        if (thePreferencesContainer == null) {
            thePreferencesContainer = new SimplePreferencesContainer("Overrepresentation");
        }
        return thePreferencesContainer;
    }

    //prints every promoter window scoring above the threshold against the Transfac matrices of the species
    public static void martinMethod(String species, String[] promoters, GeneTuple[] genes, double threshold,  SchemaManager sm) {
        // Matrices are chosen with the same all, fungi or single-name rule as main. If the lookup
        // throws, the stack trace is printed and nothing is scanned.
        ArrayList refNo = null;
        ArrayList allmatrices = null;
        new OverrepToDB(sm);

        try {
            if (species.equalsIgnoreCase("all")){
                refNo = ZeroPSSMTuple.getAllMatrixRefNo(4, sm);
            } else if (species.equalsIgnoreCase("fungi")) {
                String[] fungi = {"yeast, Saccharomyces cerevisiae", "fission yeast, Schizosaccharomyc", "Neurospora crassa", "yeast, Kluyveromyces lactis", "thale cress, Arabidopsis thalian", "yeast, Candida glabrata", "Penicillium chrysogenum", "Penicillium urticae"};
                refNo = ZeroPSSMTuple.getMatrixRefNo(4, sm, fungi);
            } else
                refNo =  ZeroPSSMTuple.getMatrixRefNo(4, sm, new String[] {species});

            allmatrices = ZeroPSSMTuple.getMatrices(4, sm, refNo);
        } catch(Exception  e) {
            e.printStackTrace();
            return;
        }

        // refNo and allmatrices are read as parallel lists: the label printed for matrix i is
        // refNo.get(i).
        for(int i = 0; i < allmatrices.size(); i++) {
            MatrixObject PO = (MatrixObject) allmatrices.get(i);
            double[][] matrix = PO.getMatrix();
            double[] consIndex = MakePSSMScore.makeConsIndex(matrix);

            for(int j = 0; j < promoters.length; j++) {
                // Slides a window as wide as matrix[0].length across the promoter. A promoter of
                // length 10 and a width of 6 give k = 0..4, five windows; a promoter shorter than
                // the width gives none.
                for(int k = 0; k <= promoters[j].length()-matrix[0].length; k++) {
                    double score = MakePSSMScore.getOnePSSMScoreGeneralMatInspector(matrix, promoters[j].substring(k, k+matrix[0].length), consIndex);
                    // The comparison is strict, so a window scoring exactly the threshold is not
                    // printed.
                    if (score > threshold) {
                        System.out.println("Gene "+genes[j].getName()+" "+promoters[j].substring(k, k+matrix[0].length)+" matches "+refNo.get(i)+" with score "+score );

                    }
                }
            }
        }
    }

    /**
     * Lower and upper bounds given to the solid-character and motif-length preferences in
     * createPrefs.
     */
    private final double MIN_CHAR = 1, MAX_CHAR = 100;
    /**
     * Created by createPrefs and read by startTeiresias, so they are null until
     * initAdditionalComponents has run.
     */
    private Preference genesToScan, matchWithAll, matchWithTransfac, keepFiles, bothStrands, removeOverlaps, solidChar, basicMotifLength, minSupport, bracketFile, maxBracket;
    //results of the teiresias algorithm
    private String tfReport = null;
    /**
     * Report texts from the last successful Start; the catch in startTeiresias and newSession set
     * them back to null.
     */
    private String patternReport = null;
    /**
     * Sorted patterns of the last run; the Details number n refers to element n-1.
     */
    private TeiresiasPatternCollection results;

    //list of sequence names and sequences from a file
    private ArrayList seqToScan = new ArrayList(), seqToScanNames = new ArrayList();

    public static final String MODULE_NAME = "Overrepresentation";
    /**
     * Gene-source value that makes Start scan the sequences loaded through open instead of
     * database genes.
     */
    public static final String FROM_FILE = "From file";
    /**
     * Constructs an OverrepModule
     *
     */
    public OverrepModule(BiasMain parent) {
        super(parent);
    }


    /**
     * Initializes the module's components.
     */
    public void initAdditionalComponents() {

        // Must come first: startTeiresias reads the Preference fields created here.
        createPrefs();

        Container contentPane = getContentPane();

        startTeiresiasButton = new JButton();
        seeReportButton = new JButton();
        seeDetailsButton = new JButton();
        seeDetailsTextField = new JTextField();

        //Starting extra components
        startTeiresiasButton.setText("Start");
        startTeiresiasButton.setBorder(new EtchedBorder());
        contentPane.add(startTeiresiasButton);
        startTeiresiasButton.addActionListener(new AbstractAction() {
                                                   public void actionPerformed(ActionEvent event) {
                                                       startTeiresias();
                                                   }
                                               }
            );
        startTeiresiasButton.setBounds(50, 50, 50, 20);

        seeReportButton.setText("Report");
        seeReportButton.setBorder(new EtchedBorder());
        contentPane.add(seeReportButton);
        seeReportButton.addActionListener(new AbstractAction() {
                                              public void actionPerformed(ActionEvent event) {
                                                  showReport();
                                              }
                                          }
            );
        seeReportButton.setBounds(50, 75, 50, 20);

        seeDetailsButton.setText("Details");
        seeDetailsButton.setBorder(new EtchedBorder());
        contentPane.add(seeDetailsButton);
        // The command parsed here is the text the field held when it last lost focus. Before the
        // first setActionCommand, JButton returns its label, so clicking Details first parses
        // Details and shows the integer error.
        seeDetailsButton.addActionListener(new AbstractAction() {
                                               public void actionPerformed(ActionEvent event) {
                                                   int number = -1;
                                                   try {
                                                       number = Integer.parseInt(event.getActionCommand());
                                                       showDetails(number);
                                                   } catch(NumberFormatException e) {
                                                       JOptionPane.showMessageDialog(null, "You did not enter a valid integer (1,2,3,...)", "Error", JOptionPane.ERROR_MESSAGE);
                                                   }
                                               }
                                           }
            );
        seeDetailsButton.setBounds(80, 100, 50, 20);


        contentPane.add(seeDetailsTextField);
        // Copies the typed text into the button's action command when focus leaves the field, so
        // the button acts on the text as it stood at that moment.
        seeDetailsTextField.addFocusListener(new FocusListener() {
                public void focusGained(FocusEvent e) { }
                public void focusLost(FocusEvent e){
                    seeDetailsButton.setActionCommand(seeDetailsTextField.getText());
                }
            });
        // No action command is set on the text field, so JTextField reports its current text.
        // Pressing Enter therefore uses the typed number directly, with no focus change needed.
        seeDetailsTextField.addActionListener(new AbstractAction() {
                                                  public void actionPerformed(ActionEvent event) {
                                                      int number = -1;
                                                      try {
                                                          number = Integer.parseInt(event.getActionCommand());
                                                          showDetails(number);
                                                      } catch(NumberFormatException e) {
                                                          JOptionPane.showMessageDialog(null, "You did not enter a valid integer (1,2,3,...)", "Error", JOptionPane.ERROR_MESSAGE);
                                                      }
                                                  }
                                              }

            );
        seeDetailsTextField.setBounds(20, 100, 50, 20);


        // seqViewer stays null until the first Details request loads it.
        report = new ReportingFrame();
        seqViewer = null;

        pack();

    }


    /**
     * Initializes its own menu.
     */
    public void initAdditionalMenu(JMenuBar menuBar) {
    }

    /**
     * Appends each sequence that Misc.fastaSeqReader returns for the chosen file to seqToScan. The
     * first is named after the file and later ones get their index appended, for example a.fa,
     * a.fa1, a.fa2. Repeated opens accumulate, and cancelling adds nothing.
     */
    public void open(ActionEvent e) {
        JFileChooser fileChooser = new JFileChooser();
        int returnVal = fileChooser.showOpenDialog(this);
        File selected;
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            selected = fileChooser.getSelectedFile();
            String[] sequences = Misc.fastaSeqReader(selected.getAbsolutePath());
            for (int i = 0; i < sequences.length; i++) {
                seqToScan.add(sequences[i]);
                seqToScanNames.add(selected.getName()+(i==0?"":String.valueOf(i)));
            }
        }
    }

    /**
     * Creates a new blank session
     */
    public void newSession(ActionEvent e) {
        // Also empties the file-sequence lists, so a later From file Start returns without
        // searching until open is used again.
        tfReport = null;
        patternReport = null;
        results = null;
        seqToScan.clear();
        seqToScanNames.clear();
    }

    //starts the teiresias algorithm
    private void startTeiresias() {
        // The casts rely on the types given in createPrefs: String for gene source, species and
        // bracket file, Boolean for the flags and Integer for the counts.
        String geneSource = (String)genesToScan.getValue();
        boolean matchAllGenes = ((Boolean)matchWithAll.getValue()).booleanValue();
        String species = (String)matchWithTransfac.getValue();
        boolean keepFilesOn = ((Boolean)keepFiles.getValue()).booleanValue();
        boolean bothStrandsOn = ((Boolean)bothStrands.getValue()).booleanValue();
        boolean removeOverlapsOn = ((Boolean)removeOverlaps.getValue()).booleanValue();
        int solidCharCount = ((Integer)solidChar.getValue()).intValue();
        int motifLength = ((Integer)basicMotifLength.getValue()).intValue();
        int minSupportCount = ((Integer)minSupport.getValue()).intValue();
        String bracketFileName = (String)bracketFile.getValue(); //might throw exception
        int maxBracketCount = ((Integer)maxBracket.getValue()).intValue();
        GeneTuple[] genes = null;

        try {
            Misc.startChrono();

            SchemaManager sm = new BiasCore().connectToDatabase("default");
            SpeciesTuple yeast = new SpeciesTuple(AddYeastGenome.YEAST, sm);

            //cache for the chromosomes
            HashMap allChromosomes = null;

            //All cds of the yeast genome
            HashMap allGeneSequences = null;
            Collection allGeneSequencesValues = null;

            //promoters to be used in teiresias
            String[] promoters = null;

            //comparator to sort patterns
            Comparator comparator = new TeiresiasComparator(TeiresiasComparator.ORDER_BY_PATTERN_LENGTH, TeiresiasComparator.ORDER_BY_CAUSING_TF, TeiresiasComparator.ORDER_BY_COVERED_SEQUENCES);

            // Chromosomes are fetched only when database promoters are needed, either for the
            // scanned genes or for the genome-wide match.
            if (matchAllGenes || (!geneSource.equals(FROM_FILE)))
                allChromosomes = yeast.getAllChromosomes();

            if (matchAllGenes) // Take all upstream regions from the genome
                allGeneSequences = yeast.getGeneSequences(true, -800, false, 0, true, allChromosomes);

            String[] geneNames;
            //take promoter sequences from the yeast genome (or from file, if selected)
            if (geneSource.equals(FROM_FILE))
            {
                // The empty array gives toArray its element type. With no loaded sequences, Start
                // returns silently and leaves earlier results in place.
                geneNames = new String[0];
                if (seqToScan.size() == 0)
                    return;
                promoters = (String[])seqToScan.toArray(geneNames);
                geneNames = (String[])seqToScanNames.toArray(geneNames);
            }
            else
            {
                geneNames = getGeneNames(geneSource);
                if (geneNames == null)
                    return;
                Misc.printChrono();
                promoters = new String[geneNames.length];
                genes = new GeneTuple[geneNames.length];
                for (int i = 0; i < promoters.length; i++) {
                    genes[i] = GeneTuple.geneFromName(geneNames[i], sm);
                    // Aborts at the first unknown gene after naming it to the user; results and
                    // reports from an earlier run are left as they were.
                    if (genes[i] == null) {
                        System.out.println("can't find sequence for gene " + geneNames[i]);
                        JOptionPane.showMessageDialog(null, "Can't find sequence for gene " + geneNames[i], "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    if (matchAllGenes)  //Remove this gene from the genome-wide list
                        allGeneSequences.remove(new Integer(genes[i].getID()));
                    promoters[i] = genes[i].getGeneSequence(true, -800, false, 0, true, allChromosomes);
                }
            }
            // The support count is capped at the number of sequences, as the preference description
            // promises.
            if (minSupportCount > promoters.length) // cannot require more support than there are genes
                minSupportCount = promoters.length;

            Misc.printChrono();

            // search the patterns on both strands or on one
            if (bothStrandsOn)
                results = Teiresias.getPatternsBothStrands(promoters, keepFilesOn, solidCharCount, motifLength, minSupportCount, bracketFileName, maxBracketCount, removeOverlapsOn, true);
            else
                results = Teiresias.getPatterns(promoters, keepFilesOn, solidCharCount, motifLength, minSupportCount, bracketFileName, maxBracketCount, removeOverlapsOn, false, true);

            //generate the names of the sequences from the gene names
            results.setSequencesNames(generateSequenceNames(geneNames, bothStrandsOn));
            // finding the corresponding transcription factors for the patterns
            if (!species.equals("")) {
                // Reached only for a non-blank species; with a blank species, patterns keep no
                // matrix matches. Matrices are chosen by the same all, fungi or single-name rule
                // as in main.
                System.out.println("Patterns & PSSMs");
                Misc.printChrono();
                ArrayList refNo;
                if (species.equalsIgnoreCase("all")) {
                    refNo = ZeroPSSMTuple.getAllMatrixRefNo(4, sm);
                } else if (species.equalsIgnoreCase("fungi")) {
                    String[] fungi = {"yeast, Saccharomyces cerevisiae", "fission yeast, Schizosaccharomyc", "Neurospora crassa", "yeast, Kluyveromyces lactis", "thale cress, Arabidopsis thalian", "yeast, Candida glabrata", "Penicillium chrysogenum", "Penicillium urticae"};
                    refNo = ZeroPSSMTuple.getMatrixRefNo(4, sm, fungi);
                } else
                    refNo = ZeroPSSMTuple.getMatrixRefNo(4, sm, new String[]{species});
                ArrayList allmatrices = ZeroPSSMTuple.getMatrices(4, sm, refNo);
                //associate the motifs with the PSSMs
                results = Teiresias.patternsAndPssms(results, sm, TF_THRESHOLD, allmatrices, refNo);
            }

            //sort the results
            Collections.sort(results, comparator);

            //report of the findings
            tfReport = Teiresias.getTfReport(results, sm);

            //generate the details for each match
            Iterator iterator = results.iterator();
            // The legend heads the report, and patterns are then numbered from 1, which is the
            // number Details expects. For example, entry 3 in the report is results.get(2).
            StringBuffer printResults = new StringBuffer(TeiresiasPattern.PRETTY_STRING_LEGEND);
            if (matchAllGenes)
                allGeneSequencesValues = allGeneSequences.values();
            int i = 1;
            TeiresiasPattern tp;
            while (iterator.hasNext()) {
                tp = (TeiresiasPattern)iterator.next();
                if (matchAllGenes) // Give also the occurences on the other yeast genes
                    tp.calculateAllOccurences(allGeneSequencesValues);
                printResults.append(i + ".\n ");
                printResults.append(tp.toPrettyString());
                printResults.append('\n');
                i++;
            }

            patternReport = printResults.toString();
            System.out.println("done");
            Misc.printChrono();
        } catch(Exception e) {
            // Any failure clears all three results, so Report and Details show nothing from this
            // run or an earlier one.
            e.printStackTrace();
            tfReport = null;
            patternReport = null;
            results = null;
            JOptionPane.showMessageDialog(null, "The search could not be completed: " + e, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    //creating the preferences for the teiresias algorithm
    void createPrefs() {
        PreferencesContainer overrepPrefList = getPreferences();

        // Gene source accepts only From file or the blank entry that stands for the internal gene
        // list.
        HashSet geneLists = new HashSet(3);
        geneLists.add(FROM_FILE);
        geneLists.add(""); // the internal list of genes
        genesToScan = new SimplePreference("Gene source", "Which sequences should be used (either from internal list of genes, or supplied from file", Preference.STRING, "", "", geneLists);
        overrepPrefList.add(genesToScan);
        matchWithAll = new SimplePreference("Match with all yeast genes", "Search in other yeast genes in the genome", true, Preference.BOOLEAN, Boolean.FALSE, Boolean.FALSE);
        overrepPrefList.add(matchWithAll);
        matchWithTransfac =  new SimplePreference("Species to match with Transfac", "Match with all the Transfac matrices of a given species. Or put \"fungi\" for all fungi species, all for all species, and blank for none.", false, Preference.STRING, "", "yeast, Saccharomyces cerevisiae");
        overrepPrefList.add(matchWithTransfac);
        keepFiles = new SimplePreference("Keep files", "Keep the files generated by Teiresias", true, Preference.BOOLEAN, Boolean.FALSE, Boolean.FALSE);
        overrepPrefList.add(keepFiles);
        bothStrands = new SimplePreference("Search both strands", "Search patterns on both strands instead of one.", true, Preference.BOOLEAN, Boolean.TRUE, Boolean.TRUE);
        overrepPrefList.add(bothStrands);
        removeOverlaps = new SimplePreference("Remove overlaps", "Remove all overlapping patterns", true, Preference.BOOLEAN, Boolean.FALSE, Boolean.FALSE);
        overrepPrefList.add(removeOverlaps);
        // Solid characters and motif length are both limited to the MIN_CHAR..MAX_CHAR range.
        solidChar = new SimplePreference("Number of solid characters", "Number of solid characters (not '.') needed in every elementary motif", Preference.INTEGER, new Integer(3), new Integer(3), MIN_CHAR, MAX_CHAR);
        overrepPrefList.add(solidChar);
        basicMotifLength = new SimplePreference("Motif length", "Length of the elementary motifs", Preference.INTEGER, new Integer(3), new Integer(3), MIN_CHAR, MAX_CHAR);
        overrepPrefList.add(basicMotifLength);
        // Minimum support has a floor of 2 and NaN as its upper bound; startTeiresias lowers
        // values above the sequence count to that count.
        minSupport = new SimplePreference("Minimum support", "The number of sequences that need to have a pattern for the pattern to be valid. If greater than the number of sequences, the program will do as if it was equals to the number of sequences.", Preference.INTEGER, new Integer(10), new Integer(10), 2.0, Double.NaN);
        overrepPrefList.add(minSupport);
        bracketFile = new SimplePreference("Bracket file", "File containing the equivalencies permitted in the patterns", false, Preference.STRING, null, null);
        overrepPrefList.add(bracketFile);
        // Max bracket has a floor of 0 and NaN as its upper bound.
        maxBracket = new SimplePreference("Max bracket", "Max number of brackets in elementary patterns", Preference.INTEGER, new Integer(5), new Integer(5), 0.0, Double.NaN);
        overrepPrefList.add(maxBracket);
    }

    //Returns placeholder gene names; listName is not used yet
    public static String[] getGeneNames(String listName) {
        // Each call logs a warning and builds a new array, so a caller may change the returned
        // array without affecting other callers.
        log.warn("Overrep#getGeneNames returned dummy data... You might want to take a look at it.");
        String[] genes = {"YAL001C","YAL002W","YAL003W","YAL004W","YAL005C"};
        return genes;
    }

    //Shows the reports in the reporting frame
    private void showReport() {
        report.setText(tfReport+"\n\n"+patternReport);
        report.setSize(500, 700);
        report.setVisible(true);
    }

    //shows the occurrences of the selected pattern in the sequence viewer.
    //the number is the 1-based index of the pattern in the sorted results
    private void showDetails(int number) {
        // Numbers outside the report return quietly here, without a dialog.
        TeiresiasPattern tp = getTeiresiasPattern(number);
        if (tp == null) return;
        ArrayList startingPos = new ArrayList();
        int[][] patternOffsets = tp.getOffsets();
        int previousSeq = -1; //no sequence seen yet

        // The viewer is loaded hidden on first use and kept for later Details requests.
        if (seqViewer == null) {
            seqViewer = (BiosermMain) zeBigBoss.loadBioserm();
            seqViewer.setVisible(false);
        }
        // Consecutive offsets that share a sequence index form one group. Sequence indexes 0,0,1
        // with starts 5,9,2 load sequence 0 with starts 5 and 9, then sequence 1 with start 2.
        for (int i = 0; i < patternOffsets[0].length; i++) {
            if (patternOffsets[0][i] != previousSeq) {
                if (previousSeq != -1)
                    loadSequenceInViewer(startingPos, tp, previousSeq);
                startingPos = new ArrayList();
                previousSeq = patternOffsets[0][i];
            }
            startingPos.add(new Integer(patternOffsets[1][i]));
        }
        // Flushes the last group, which the loop only collects.
        loadSequenceInViewer(startingPos, tp, previousSeq);
        seqViewer.show();
    }

    /**
     * Turns the 0-based starts of one sequence into comment spans. A start of 5 with pattern
     * length 6 becomes 6..11, the same span counted from 1 with both ends included. That sequence
     * is then loaded under its name from results.
     */
    private void loadSequenceInViewer(ArrayList startingPos, TeiresiasPattern tp, int sequenceNo) {
        String[] allSeqs = tp.getSequences();
        int[][] commentOffsets = new int[startingPos.size()][2];
        for (int j = 0; j < commentOffsets.length; j++) {
            commentOffsets[j][0] = ((Integer)startingPos.get(j)).intValue();
            commentOffsets[j][1] = commentOffsets[j][0]+tp.getPatternLength();
            commentOffsets[j][0]++;
        }
        Comment comment = seqViewer.makeComment(commentOffsets, null, null, null, null, null, null);
        // Debug print of the group size and first span; it reads element 0, so the group must hold
        // at least one start.
        System.out.println("a comment "+startingPos.size()+" "+commentOffsets[0][0]+","+commentOffsets[0][1]);
        seqViewer.loadSequence(results.getSequenceName(sequenceNo), allSeqs[sequenceNo], 0, new Comment[] {comment});
    }


    //generating the names of the sequences
    //from the gene names (or the names of the sequences read from file)
    private static String[] generateSequenceNames(String[] genes, boolean twoStrands) {
        String[] answer;
        // With two strands, names are interleaved per input at indexes 2i and 2i+1. YAL001C gives
        // "YAL001C promoter" and "YAL001C promoter reverse complement"; with one strand the names
        // are copied unchanged.
        if (twoStrands) {
            answer = new String[genes.length*2];
            for (int i = 0; i < genes.length; i++) {
                answer[2*i] = genes[i]+" promoter";
                answer[2*i+1] = answer[2*i]+" reverse complement";
            }
        } else {
            answer = new String[genes.length];
            for (int i = 0; i < genes.length; i++) {
                answer[i] = genes[i];
            }
        }
        return answer;
    }

    private TeiresiasPattern getTeiresiasPattern(int index) {
        // The index counts from 1, the same as the numbers printed in the pattern report. Before
        // Start, or for a number outside the report, there is no pattern.
        if (results == null || index < 1 || index > results.size()) return null;
        return (TeiresiasPattern)results.get(index-1);
    }

}
