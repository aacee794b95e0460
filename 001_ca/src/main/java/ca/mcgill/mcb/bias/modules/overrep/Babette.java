/*
 * Finds shared patterns in a set of yeast promoter sequences with Teiresias and relates them to
 * PSSM matrices fetched through ZeroPSSMTuple. It runs either as a batch job from main, driven by
 * Babette.properties, or as a Swing module window. In the window, createPrefs builds the settings
 * and Start runs startTeiresias, which fills the shared results, tfReport and patternReport
 * fields. Report then shows the two texts, and Details opens one numbered pattern's occurrences in
 * a sequence viewer, so a Start run has to finish before either shows anything useful. Sequences
 * come from a built-in gene list chosen by name or from FASTA files gathered by open. With both
 * strands, each sequence name is followed by the name of its reverse complement.
 */
package ca.mcgill.mcb.bias.modules.overrep;

import ca.mcgill.mcb.bias.client.AbstractBiasModule;
import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.client.BiasMain;
import ca.mcgill.mcb.bias.client.Preferences.Preference;
import ca.mcgill.mcb.bias.client.Preferences.PreferencesContainer;
import ca.mcgill.mcb.bias.client.Preferences.SimplePreference;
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

/**
 * Swing module whose Start, Report and Details controls drive one Teiresias run at a time; the
 * static main and martinMethod work without the window and share only the static helpers.
 */
public class Babette extends AbstractBiasModule {

    /**
     * Score threshold handed to Teiresias.patternsAndPssms by both main and startTeiresias when
     * patterns are compared with the matrices.
     */
    public static final float TF_THRESHOLD = 5;

    /**
     * Each gene-list getter writes its own value here, from 3 for getRepressed up to 16 for
     * getSmallRepressed; no shown code reads it.
     */
    private static int                 m_technique = 0;

    private JButton                    startTeiresiasButton;

    private JButton                    seeReportButton;

    private JButton                    seeDetailsButton;

    /**
     * Holds the pattern number to show; when it loses focus its text becomes the Details button's
     * action command.
     */
    private JTextField                 seeDetailsTextField;

    /**
     * Created once in initAdditionalComponents and reused by every showReport call.
     */
    private ReportingFrame             report;

    /**
     * Starts null and is created on the first showDetails call, then kept for later calls.
     */
    private BiosermMain                seqViewer;

    /**
     * Runs the pattern search with the settings read from
     * Babette.properties.
     * 
     * @param args
     *            <String[]>: <br>
     *            [0]: passes an existing SP file for teiresias to avoid doing
     *            the SP calculations (optional) <br>
     *            [1]: if using an existing SP file for teiresias, the next
     *            argument is a <b>boolean</b> which selects between the two
     *            SP file formats (optional)
     */
    public static void main(String[] args) {
        // Any exception in the run is caught at the end and only printed, so main returns normally
        // after a failure.
        try {
            Misc.startChrono();

            // Every database read below goes through this one connection named "default".
            SchemaManager sm = (new BiasCore()).connectToDatabase("default");

            SpeciesTuple yeast = new SpeciesTuple(AddYeastGenome.YEAST, sm);
            // The chromosomes are loaded once here and passed to every getGeneSequence call below.
            HashMap allChromosomes = yeast.getAllChromosomes();
            System.out.println("Got all " + allChromosomes.size()
                    + " Chromosomes");
            Misc.printChrono();

            HashMap allGeneSequences = null;
            Collection allGeneSequencesValues = null;
            String[] promoters = null;

            // Used only by the final sort, which here puts causing TF first; startTeiresias builds
            // its comparator with pattern length first.
            Comparator comparator = new TeiresiasComparator(TeiresiasComparator.ORDER_BY_CAUSING_TF, TeiresiasComparator.ORDER_BY_PATTERN_LENGTH, TeiresiasComparator.ORDER_BY_COVERED_SEQUENCES);

            // reads the parameters of the run
            FileInputStream fileIn = new FileInputStream("Babette.properties");
            Properties props = new Properties();
            // The finally closes the stream even when load throws.
            try {
                props.load(fileIn);
            } finally {
                fileIn.close();
            }

            // A flag is true only when its text is "true" in any letter case; a missing key or any
            // other text, such as "yes", gives false.
            boolean matchWithAll = props.getProperty("matchWithAll", "false")
                    .equalsIgnoreCase("true");
            boolean keepFiles = props.getProperty("keepFiles", "false")
                    .equalsIgnoreCase("true");
            boolean bothStrands = props.getProperty("bothStrands", "false")
                    .equalsIgnoreCase("true");
            // The key read here is removeOverlap, without a trailing s.
            boolean removeOverlaps = props.getProperty("removeOverlap", "false")
                    .equalsIgnoreCase("true");
            // Defaults are l=3, w=3 and k=10, and text that isn't a number throws
            // NumberFormatException. These fill the argument slots that startTeiresias fills with
            // the solid-character, motif-length and minimum-support preferences.
            int l = Integer.parseInt(props.getProperty("l", "3"));
            int w = Integer.parseInt(props.getProperty("w", "3"));
            int k = Integer.parseInt(props.getProperty("k", "10"));
            String bracketFile = props.getProperty("bracketFile", null);
            int maxBracket = Integer
                    .parseInt(props.getProperty("maxBracket", "1"));

            String species = props.getProperty("species", "all");

            ArrayList allmatrices;
            ArrayList refNo;
            // Echoes every loaded parameter to standard output, so the printed results carry the
            // settings that produced them.
            props.store(System.out, "Parameters to create this file");
            // "all" fetches every reference number and "fungi" a fixed list of species names, both
            // matched case-insensitively; any other text is used as a single species name.
            if (species.equalsIgnoreCase("all")) {
                refNo = ZeroPSSMTuple.getAllMatrixRefNo(3, sm);
            } else if (species.equalsIgnoreCase("fungi")) {
                String[] fungi = { "yeast, Saccharomyces cerevisiae",
                        "fission yeast, Schizosaccharomyc", "Neurospora crassa",
                        "yeast, Kluyveromyces lactis",
                        "thale cress, Arabidopsis thalian",
                        "yeast, Candida glabrata", "Penicillium chrysogenum",
                        "Penicillium urticae" };
                refNo = ZeroPSSMTuple.getMatrixRefNo(3, sm,
                        fungi);
            } else {
                refNo = ZeroPSSMTuple.getMatrixRefNo(3, sm,
                        new String[] { species });
            }
            allmatrices = ZeroPSSMTuple.getMatrices(3, sm, refNo);
            // The "genes" property must match one of the list constants, such as "early
            // repressed"; for any other text getGeneNames prints a message and returns null.
            String[] geneNames = getGeneNames(props.getProperty("genes"));
            System.out.println(props.getProperty("genes"));

            // Only with matchWithAll are the sequences of all genes fetched; each queried gene is
            // then removed from the map by its Integer ID, so the map keeps the other genes for
            // calculateAllOccurences.
            if (matchWithAll)
                allGeneSequences = yeast.getGeneSequences(true, -800, false, 0,
                        true, allChromosomes);
            System.out.println("Got all promoter sequences");
            Misc.printChrono();
            promoters = new String[geneNames.length];
            GeneTuple[] genes = new GeneTuple[geneNames.length];
            // A gene that can't be resolved leaves null in both genes[i] and promoters[i], and a
            // null sequence leaves promoters[i] null; withPromoter drops these slots below.
            for (int i = 0; i < promoters.length; i++) {
                genes[i] = GeneTuple.geneFromName(geneNames[i], sm);
                if (genes[i] == null) {
                    System.out.println("oops " + geneNames[i]);
                    continue;
                }
                if (matchWithAll) {
                    allGeneSequences.remove(new Integer(genes[i].getID()));
                }
                promoters[i] = genes[i].getGeneSequence(true, -800, false, 0,
                        true, allChromosomes);
            }
            // genes must be filtered before promoters is replaced, because both calls test the
            // unfiltered promoters; e.g. promoters {p, null, q} keeps genes 0 and 2, and then
            // promoters becomes {p, q}.
            genes = (GeneTuple[]) withPromoter(genes, promoters, new GeneTuple[0]);
            promoters = (String[]) withPromoter(promoters, promoters, new String[0]);

            // Separate PSSM scan whose matches are only printed; it fetches its own matrices and
            // leaves promoters and genes unchanged.
            martinMethod(species, promoters, genes, 0.85, sm);

            System.out.println("*****BABETTE PATTERN PSSM :******");
            Misc.printChrono();

            // ordered list of the results (ordered according to the comparator)
            TeiresiasPatternCollection results = null;

            // With two or more arguments, args[0] names existing Teiresias output to parse and
            // args[1] picks its format; the promoters are passed for the overlap handling.
            if (args.length > 1) {
                results = Teiresias.parseTeiresias(args[0], keepFiles,
                        Boolean.valueOf(args[1]).booleanValue(), promoters); // the
                                                                 // promoters
                                                                 // are used
                                                                 // for the
                                                                 // overlaps
            }

            // Without those arguments Teiresias searches both strands, so bothStrands is forced to
            // true to make the names below alternate each gene with its reverse complement.
            if (results == null) { // not enough arguments to read Teiresias's
                                   // .ep, get Teiresias's results
                results = Teiresias.getPatternsBothStrands(promoters,
                        keepFiles, l, w, k, bracketFile, maxBracket,
                        removeOverlaps, false);
                bothStrands = true;
            }

            // With both strands the names run [N0 promoter, N0 promoter reverse complement, N1
            // promoter, ...] for genes N0, N1; the results later look names up by sequence index
            // through getSequenceName.
            results.setSequencesNames(generateSequenceNames(genes, bothStrands));

            System.out.println("Comparing PSSM with " + results.size()
                    + " patterns");
            // From here on the collection returned by patternsAndPssms replaces the raw Teiresias
            // results.
            results = Teiresias.patternsAndPssms(results, sm, TF_THRESHOLD,
                    allmatrices, refNo);

            System.out.println("Patterns compared");
            Misc.printChrono();

            // Sorts in place, so the report and the listing below follow causing TF, then pattern
            // length, then covered sequences.
            Collections.sort(results, comparator);
            System.out.println(Teiresias.getTfReport(results, sm));

            Iterator iterator = results.iterator();

            // print out each pattern in detail
            StringBuffer printResults = new StringBuffer();
            // The remaining genome sequences are taken once here and reused for every pattern.
            if (matchWithAll)
                allGeneSequencesValues = allGeneSequences.values();

            System.out.println(TeiresiasPattern.PRETTY_STRING_LEGEND);
            for (int i = 0; iterator.hasNext(); ++i) {
                TeiresiasPattern tp = (TeiresiasPattern) iterator.next();

                // The first pattern whose causing TF equals -Integer.MAX_VALUE ends the whole
                // process through System.exit(0), so no later pattern is printed and the final
                // timing line is skipped.
                if (tp.getCausingTf() != -Integer.MAX_VALUE) {
                    if (matchWithAll)
                        tp.calculateAllOccurences(allGeneSequencesValues);
                    System.out.println(tp.toPrettyString());
                } else {
                    System.exit(0);
                }

            }
            Misc.printChrono();
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints each window of each promoter whose score against a matrix is above threshold.
     * Matrices are chosen by species as in main, but fetched with first argument 4. genes and
     * promoters must be the same length and aligned, because genes[j] names the match found in
     * promoters[j].
     */
    static public void martinMethod(String species, String[] promoters,
            GeneTuple[] genes, double threshold, SchemaManager sm) {
        ArrayList refNo = null;
        ArrayList allmatrices = null;

        // The object built here isn't kept; only its constructor runs with sm.
        new NewBabette(sm);
        // If fetching the matrices throws, the trace is printed and nothing is scanned.
        try {
            if (species.equalsIgnoreCase("all")) {
                refNo = ZeroPSSMTuple.getAllMatrixRefNo(4, sm);
            } else if (species.equalsIgnoreCase("fungi")) {
                String[] fungi = { "yeast, Saccharomyces cerevisiae",
                        "fission yeast, Schizosaccharomyc", "Neurospora crassa",
                        "yeast, Kluyveromyces lactis",
                        "thale cress, Arabidopsis thalian",
                        "yeast, Candida glabrata", "Penicillium chrysogenum",
                        "Penicillium urticae" };
                refNo = ZeroPSSMTuple.getMatrixRefNo(4, sm,
                        fungi);
            } else {
                refNo = ZeroPSSMTuple.getMatrixRefNo(4, sm,
                        new String[] { species });
            }
            allmatrices = ZeroPSSMTuple.getMatrices(4, sm, refNo);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // refNo.get(i) is printed as the label of matrix i, so the two lists are read as aligned
        // by index.
        for (int i = 0; i < allmatrices.size(); i++) {
            MatrixObject PO = (MatrixObject) allmatrices.get(i);
            double[][] matrix = PO.getMatrix();
            // The consensus index depends only on the matrix, so it is built once per matrix and
            // reused for every window.
            double[] consIndex = MakePSSMScore.makeConsIndex(matrix);
            for (int j = 0; j < promoters.length; j++) {
                // matrix[0].length serves as the window width. A promoter of 800 characters with
                // width 10 gives k from 0 to 790, or 791 windows, and a promoter shorter than the
                // width gives none.
                for (int k = 0; k <= promoters[j].length() - matrix[0].length; k++) {
                    double score = MakePSSMScore
                            .getOnePSSMScoreGeneralMatInspector(
                                    matrix,
                                    promoters[j].substring(k, k
                                            + matrix[0].length), consIndex);
                    // The comparison is strict, so a score exactly equal to threshold isn't
                    // printed.
                    if (score > threshold)
                        System.out.println("Gene "
                                + genes[j].getName()
                                + " "
                                + promoters[j].substring(k, k
                                        + matrix[0].length) + " matches "
                                + refNo.get(i)
                                + " with score " + score);
                }
            }
        }
    }

    /* all the Preferences */
    private final double MIN_CHAR = 1d;

    /**
     * MIN_CHAR and MAX_CHAR are passed as the last two arguments of the solid-character and
     * motif-length preferences.
     */
    private final double MAX_CHAR = 100d;

    /**
     * These are filled by createPrefs. startTeiresias casts their values to Boolean for the flags,
     * Integer for the counts and String for the gene source, species and bracket file, so a value
     * of another type throws ClassCastException there.
     */
    private Preference   genesToScan;

    private Preference   matchWithAll;

    private Preference   matchWithTransfac;

    private Preference   keepFiles;

    private Preference   bothStrands;

    private Preference   removeOverlaps;

    private Preference   solidChar;

    private Preference   basicMotifLength;

    private Preference   minSupport;

    private Preference   bracketFile;

    private Preference   maxBracket;

    /**
     * Text from Teiresias.getTfReport for the last finished run; null until a run completes.
     */
    private String                   tfReport            = null;

    /**
     * Numbered listing built by startTeiresias; numbering starts at 1 and matches the numbers
     * accepted by showDetails.
     */
    private String                   patternReport       = null;

    /**
     * Sorted results of the last run. showDetails and loadSequenceInViewer read patterns and
     * sequence names from it, and it is assigned as soon as the search returns.
     */
    private TeiresiasPatternCollection results;

    /**
     * Sequences read by open, appended across calls and used when the gene source is FROM_FILE.
     */
    private ArrayList                seqToScan           = new ArrayList();

    /**
     * Names parallel to seqToScan at the same index.
     */
    private ArrayList                seqToScanNames      = new ArrayList();

    public static final String       MODULE_NAME         = "Overrepresentation";

    /**
     * Names of the built-in gene lists; getGeneNames maps each one, ignoring case, to its array,
     * and createPrefs offers them as choices.
     */
    public static final String       EARLY_INDUCED       = "early induced";

    public static final String       EARLY_REPRESSED     = "early repressed";

    public static final String       EARLY_SMALL_REPRESSED = "early small repressed";

    public static final String       EARLY_INDUCED_A1    = "early induced a1";
    public static final String       EARLY_INDUCED_A2    = "early induced a2";
    public static final String       EARLY_INDUCED_A3    = "early induced a3";
    public static final String       EARLY_INDUCED_A4    = "early induced a4";
    public static final String       EARLY_INDUCED_A5    = "early induced a5";
    public static final String       EARLY_INDUCED_A6    = "early induced a6";

    public static final String       EARLY_INDUCED_B1    = "early induced b1";
    public static final String       EARLY_INDUCED_B2    = "early induced b2";
    public static final String       EARLY_INDUCED_B3    = "early induced b3";
    public static final String       EARLY_INDUCED_B4    = "early induced b4";
    public static final String       EARLY_INDUCED_B5    = "early induced b5";

    /**
     * Choice meaning the sequences come from files loaded through open, not from a built-in list.
     */
    public static final String       FROM_FILE           = "From file";

    public Babette(BiasMain parent) {
        super(parent);
    }

    /**
     * createPrefs runs first so the preference fields exist before Start can be pressed; the
     * controls are then placed at fixed pixel bounds.
     */
    @Override
    public void initAdditionalComponents() {
        createPrefs();

        Container contentPane = getContentPane();
        startTeiresiasButton = new JButton();
        seeReportButton = new JButton();
        seeDetailsButton = new JButton();
        seeDetailsTextField = new JTextField();

        startTeiresiasButton.setText("Start");
        startTeiresiasButton.setBorder(new EtchedBorder());
        contentPane.add(startTeiresiasButton);
        // Start runs the whole search directly inside the event handler, so the window stays busy
        // until startTeiresias returns.
        startTeiresiasButton.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                startTeiresias();
            }
        });
        startTeiresiasButton.setBounds(50, 50, 50, 20);

        seeReportButton.setText("Report");
        seeReportButton.setBorder(new EtchedBorder());
        contentPane.add(seeReportButton);
        seeReportButton.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                showReport();
            }
        });
        seeReportButton.setBounds(50, 75, 50, 20);

        seeDetailsButton.setText("Details");
        seeDetailsButton.setBorder(new EtchedBorder());
        contentPane.add(seeDetailsButton);
        // The button parses its own action command, which the text field's focus listener sets to
        // the typed text; text that isn't an integer shows an error dialog, and showDetails
        // ignores numbers out of range.
        seeDetailsButton.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                int number = -1;
                try {
                    number = Integer.parseInt(event.getActionCommand());
                    showDetails(number);
                } catch (NumberFormatException e) {
                    JOptionPane
                            .showMessageDialog(
                                    null,
                                    "You did not enter a valid integer (1,2,3,...)",
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        seeDetailsButton.setBounds(80, 100, 50, 20);

        contentPane.add(seeDetailsTextField);
        seeDetailsTextField.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {

            }

            // Copies the typed text into the button's action command each time focus leaves the
            // field, so the button uses the text as it stood at that moment.
            public void focusLost(FocusEvent e) {
                seeDetailsButton.setActionCommand(seeDetailsTextField.getText());
            }

        });
        // No action command is set on the field, so pressing Enter fires with the field's current
        // text; it is handled the same way as the Details button.
        seeDetailsTextField.addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent event) {
                int number = -1;
                try {
                    number = Integer.parseInt(event.getActionCommand());
                    showDetails(number);
                } catch (NumberFormatException e) {
                    JOptionPane
                            .showMessageDialog(
                                    null,
                                    "You did not enter a valid integer (1,2,3,...)",
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        seeDetailsTextField.setBounds(20, 100, 50, 20);

        // seqViewer stays null here and is created on the first Details request.
        report = new ReportingFrame();
        seqViewer = null;
        pack();
    }

    @Override
    public void initAdditionalMenu(JMenuBar menuBar) {
    }

    /**
     * Appends every sequence of the chosen FASTA file. The first is named after the file and later
     * ones get their index added, e.g. "a.fa", "a.fa1", "a.fa2"; cancelling the dialog changes
     * nothing.
     */
    @Override
    public void open(ActionEvent e) {
        JFileChooser fileChooser = new JFileChooser();

        int returnVal = fileChooser.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File selected = fileChooser.getSelectedFile();
            String[] sequences = Misc.fastaSeqReader(selected.getAbsolutePath());
            for (int i = 0; i < sequences.length; i++) {
                seqToScan.add(sequences[i]);
                seqToScanNames.add(selected.getName()
                        + (i == 0 ? "" : String.valueOf(i)));
            }
        }
    }

    @Override
    public void newSession(ActionEvent e) {
    }

    /**
     * Runs one search with the current preferences and stores results, tfReport and patternReport
     * for Report and Details. It returns early, leaving all three unchanged, when FROM_FILE has no
     * loaded sequences or the list name is unknown. An exception is only printed; one thrown after
     * the search leaves results updated while the reports still hold the previous run.
     */
    private void startTeiresias() {
        String genesToScan2 = (String) genesToScan.getValue();
        boolean matchWithAll2 = ((Boolean) matchWithAll.getValue()).booleanValue();
        String species = (String) matchWithTransfac.getValue();
        boolean keepFiles2 = ((Boolean) keepFiles.getValue()).booleanValue();
        boolean bothStrands2 = ((Boolean) bothStrands.getValue())
                .booleanValue();
        boolean removeOverlaps2 = ((Boolean) removeOverlaps.getValue())
                .booleanValue();
        int solidChar2 = ((Integer) solidChar.getValue()).intValue();
        int basicMotifLength2 = ((Integer) basicMotifLength.getValue())
                .intValue();
        int minSupport2 = ((Integer) minSupport.getValue()).intValue();
        String bracketFile2 = (String) bracketFile.getValue();
        int maxBracket2 = ((Integer) maxBracket.getValue()).intValue();

        GeneTuple[] genes = null;

        try {
            Misc.startChrono();

            SchemaManager sm = (new BiasCore()).connectToDatabase("default");

            SpeciesTuple yeast = new SpeciesTuple(AddYeastGenome.YEAST, sm);
            HashMap allChromosomes = null;
            HashMap allGeneSequences = null;
            Collection allGeneSequencesValues = null;
            String[] promoters = null;

            // Pattern length comes first here, so the numbering in patternReport and showDetails
            // follows length before causing TF.
            Comparator comparator = new TeiresiasComparator(TeiresiasComparator.ORDER_BY_PATTERN_LENGTH, TeiresiasComparator.ORDER_BY_CAUSING_TF, TeiresiasComparator.ORDER_BY_COVERED_SEQUENCES);

            // Chromosomes are loaded only when gene sequences will be fetched: for the genome-wide
            // match or for a built-in list.
            if (matchWithAll2 || !genesToScan2.equals(FROM_FILE))
                allChromosomes = yeast.getAllChromosomes();

            if (matchWithAll2) {
                allGeneSequences = yeast.getGeneSequences(true, -800, false, 0,
                        true, allChromosomes);
            }

            if (genesToScan2.equals(FROM_FILE)) {
                // The empty array only sets the element type that toArray returns.
                String[] placeHolder = {};
                if (seqToScan.size() == 0) // no file chosen
                    return;
                promoters = (String[]) seqToScan.toArray(placeHolder);
                String[] geneNames = (String[]) seqToScanNames
                        .toArray(placeHolder);
            } else {
                String[] geneNames = getGeneNames(genesToScan2);
                // getGeneNames returns null for a name it doesn't know; the search is skipped in
                // that case.
                if (geneNames == null)
                    return;

                Misc.printChrono();
                promoters = new String[geneNames.length];
                genes = new GeneTuple[geneNames.length];
                for (int i = 0; i < promoters.length; i++) {
                    genes[i] = GeneTuple.geneFromName(geneNames[i], sm);
                    if (genes[i] == null) {
                        System.out.println("can't find sequence for gene "
                                + geneNames[i]);
                        continue;
                    }

                    if (matchWithAll2) {
                        allGeneSequences
                                .remove(new Integer(genes[i].getID()));
                    }
                    promoters[i] = genes[i].getGeneSequence(true, -800, false,
                            0, true, allChromosomes);
                }
                // genes is filtered first because both calls test the unfiltered promoters array
                // for null slots.
                genes = (GeneTuple[]) withPromoter(genes, promoters, new GeneTuple[0]);
                promoters = (String[]) withPromoter(promoters, promoters, new String[0]);
            }

            // can't search for pattern in more sequences than the total number
            // of sequences
            if (minSupport2 > promoters.length)
                minSupport2 = promoters.length;

            Misc.printChrono();

            // The final true passed to both Teiresias calls is the same; only the strand choice
            // changes which search runs.
            if (bothStrands2) {
                results = Teiresias.getPatternsBothStrands(promoters,
                        keepFiles2, solidChar2, basicMotifLength2, minSupport2,
                        bracketFile2, maxBracket2, removeOverlaps2, true);
            } else {
                results = Teiresias.getPatterns(promoters, keepFiles2,
                        solidChar2, basicMotifLength2, minSupport2,
                        bracketFile2, maxBracket2, removeOverlaps2, false, true);
            }

            // genes stays null on the file path, so the names come from seqToScanNames; otherwise
            // they are built from the gene names.
            results.setSequencesNames(genes == null ? fileSequenceNames(bothStrands2)
                    : generateSequenceNames(genes, bothStrands2));

            // A blank species skips the matrix comparison entirely; "all", "fungi" or a species
            // name choose matrices as in main, fetched with first argument 4.
            if (!species.equals("")) {
                System.out.println("Patterns & PSSMs");
                Misc.printChrono();

                ArrayList allmatrices;
                ArrayList refNo;
                if (species.equalsIgnoreCase("all")) {
                    refNo = ZeroPSSMTuple.getAllMatrixRefNo(4,
                            sm);
                } else if (species.equalsIgnoreCase("fungi")) {
                    String[] fungi = { "yeast, Saccharomyces cerevisiae",
                            "fission yeast, Schizosaccharomyc",
                            "Neurospora crassa", "yeast, Kluyveromyces lactis",
                            "thale cress, Arabidopsis thalian",
                            "yeast, Candida glabrata", "Penicillium chrysogenum",
                            "Penicillium urticae" };
                    refNo = ZeroPSSMTuple.getMatrixRefNo(4, sm,
                            fungi);
                } else {
                    refNo = ZeroPSSMTuple.getMatrixRefNo(4, sm,
                            new String[] { species });
                }
                allmatrices = ZeroPSSMTuple
                        .getMatrices(4, sm, refNo);
                results = Teiresias.patternsAndPssms(results, sm, TF_THRESHOLD,
                        allmatrices, refNo);
            }

            // The sort must come before the listing, because the numbers written below are
            // positions in this sorted order.
            Collections.sort(results, comparator);
            tfReport = Teiresias.getTfReport(results, sm);

            Iterator iterator = results.iterator();

            // print out each pattern in detail
            StringBuffer printResults = new StringBuffer(
                    TeiresiasPattern.PRETTY_STRING_LEGEND);
            if (matchWithAll2)
                allGeneSequencesValues = allGeneSequences.values();

            // Numbering starts at 1, so entry i of the report is results.get(i - 1), the pattern
            // that showDetails(i) displays; unlike main, every pattern is listed.
            for (int i = 1; iterator.hasNext(); ++i) {
                TeiresiasPattern tp = (TeiresiasPattern) iterator.next();

                if (matchWithAll2)
                    tp.calculateAllOccurences(allGeneSequencesValues);

                printResults.append(i + ".\n ");
                printResults.append(tp.toPrettyString());
                printResults.append('\n');
            }
            patternReport = printResults.toString();
            System.out.println("done");
            Misc.printChrono();
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers each setting with the module's PreferencesContainer; startTeiresias reads them
     * back on every Start.
     */
    void createPrefs() {
        PreferencesContainer overrepPrefList = getPreferences();

        // The set grows past its initial capacity and ends with 15 choices: the 14 list names plus
        // FROM_FILE.
        HashSet geneLists = new HashSet(3);
        geneLists.add(EARLY_INDUCED);
        geneLists.add(EARLY_REPRESSED);
        geneLists.add(EARLY_SMALL_REPRESSED);
        geneLists.add(EARLY_INDUCED_A1);
        geneLists.add(EARLY_INDUCED_A2);
        geneLists.add(EARLY_INDUCED_A3);
        geneLists.add(EARLY_INDUCED_A4);
        geneLists.add(EARLY_INDUCED_A5);
        geneLists.add(EARLY_INDUCED_A6);

        geneLists.add(EARLY_INDUCED_B1);
        geneLists.add(EARLY_INDUCED_B2);
        geneLists.add(EARLY_INDUCED_B3);
        geneLists.add(EARLY_INDUCED_B4);
        geneLists.add(EARLY_INDUCED_B5);

        geneLists.add(FROM_FILE);

        // The gene source starts as EARLY_REPRESSED.
        genesToScan = new SimplePreference("Gene source",
                "Which sequences should be used (either from internal list of "
                        + "genes, or supplied from file", Preference.STRING, EARLY_REPRESSED,
                EARLY_REPRESSED, geneLists);
        overrepPrefList.add(genesToScan);

        matchWithAll = new SimplePreference("Match with all yeast genes",
                "Search in other yeast genes in the genome", true,
                Preference.BOOLEAN, Boolean.FALSE, Boolean.FALSE);
        overrepPrefList.add(matchWithAll);

        matchWithTransfac = new SimplePreference(
                "Species to match with Transfac",
                "Match with all the Transfac matrices of a given species. "
                        + "Or put \"fungi\" for all fungi species, all for all species, and blank for none.",
                true, Preference.STRING, "", "yeast, Saccharomyces cerevisiae");
        overrepPrefList.add(matchWithTransfac);

        keepFiles = new SimplePreference("Keep files",
                "Keep the files generated by Teiresias", true,
                Preference.BOOLEAN, Boolean.FALSE, Boolean.FALSE);
        overrepPrefList.add(keepFiles);

        bothStrands = new SimplePreference("Search both strands",
                "Search patterns on both strands instead of one.", true,
                Preference.BOOLEAN, Boolean.TRUE, Boolean.TRUE);
        overrepPrefList.add(bothStrands);

        removeOverlaps = new SimplePreference("Remove overlaps",
                "Remove all overlapping patterns", true,
                Preference.BOOLEAN, Boolean.FALSE, Boolean.FALSE);
        overrepPrefList.add(removeOverlaps);

        solidChar = new SimplePreference(
                "Number of solid characters",
                "Number of solid characters (not '.') needed in every elementary motif",
                Preference.INTEGER, new Integer(3), new Integer(3), MIN_CHAR, MAX_CHAR);
        overrepPrefList.add(solidChar);

        basicMotifLength = new SimplePreference("Motif length",
                "Length of the elementary motifs", Preference.INTEGER, new Integer(3),
                new Integer(3), MIN_CHAR, MAX_CHAR);
        overrepPrefList.add(basicMotifLength);

        // The description promises clamping to the number of sequences; startTeiresias does that
        // clamping before the search.
        minSupport = new SimplePreference(
                "Minimum support",
                "The number of sequences that need to have a pattern for the pattern to be valid."
                        + " If greater than the number of sequences, "
                        + "the program will do as if it was equals to the number of sequences.",
                Preference.INTEGER, new Integer(10), new Integer(10), 2d, Double.NaN);
        overrepPrefList.add(minSupport);

        // No bracket file is set by default; the value is passed to Teiresias as it stands.
        bracketFile = new SimplePreference("Bracket file",
                "File containing the equivalencies permitted in the patterns",
                true, Preference.STRING, null, null);
        overrepPrefList.add(bracketFile);

        maxBracket = new SimplePreference("Max bracket",
                "Max number of brackets in elementary patterns", Preference.INTEGER,
                new Integer(5), new Integer(5), 0d, Double.NaN);
        overrepPrefList.add(maxBracket);
    }

    /**
     * Compares listName, ignoring case, with the 14 list names and returns a new array from the
     * matching getter, which also sets m_technique. FROM_FILE and any other text print a message
     * and return null, and a null listName throws NullPointerException.
     */
    public static String[] getGeneNames(String listName) {
        if (listName.equalsIgnoreCase(EARLY_INDUCED))
            return getInduced();
        if (listName.equalsIgnoreCase(EARLY_REPRESSED))
            return getRepressed();
        if (listName.equalsIgnoreCase(EARLY_SMALL_REPRESSED))
            return getSmallRepressed();
        if (listName.equalsIgnoreCase(EARLY_INDUCED_A1))
            return getInducedA1();
        if (listName.equalsIgnoreCase(EARLY_INDUCED_A2))
            return getInducedA2();
        if (listName.equalsIgnoreCase(EARLY_INDUCED_A3))
            return getInducedA3();
        if (listName.equalsIgnoreCase(EARLY_INDUCED_A4))
            return getInducedA4();
        if (listName.equalsIgnoreCase(EARLY_INDUCED_A5))
            return getInducedA5();
        if (listName.equalsIgnoreCase(EARLY_INDUCED_A6))
            return getInducedA6();
        if (listName.equalsIgnoreCase(EARLY_INDUCED_B1))
            return getInducedB1();
        if (listName.equalsIgnoreCase(EARLY_INDUCED_B2))
            return getInducedB2();
        if (listName.equalsIgnoreCase(EARLY_INDUCED_B3))
            return getInducedB3();
        if (listName.equalsIgnoreCase(EARLY_INDUCED_B4))
            return getInducedB4();
        if (listName.equalsIgnoreCase(EARLY_INDUCED_B5))
            return getInducedB5();

        System.out.println("Can't find " + listName);
        return null;
    }

    /**
     * Shows the TF report, a blank line, then the pattern listing, and resets the frame to 500 by
     * 700 on every call.
     */
    private void showReport() {
        report.setText(tfReport + "\n\n" + patternReport);
        report.setSize(500, 700);
        report.setVisible(true);
    }

    /**
     * Ignores calls before any run and numbers outside 1..results.size(), then loads each sequence
     * holding the pattern into the viewer with its occurrences marked.
     */
    private void showDetails(int number) {
        if (results == null || number < 1 || number > results.size())
            return;
        TeiresiasPattern tp = getTeiresiasPattern(number);// <patternNumber>
        // is within the
        // number of
        // patterns here.
        ArrayList startingPos = new ArrayList();
        // Row 0 holds the sequence index of each occurrence and row 1 its start, counted from 0 as
        // loadSequenceInViewer's +1 shows.
        int[][] patternOffsets = tp.getOffsets();
        int previousSeq = -1;

        if (seqViewer == null) {
            seqViewer = (BiosermMain) zeBigBoss.loadBioserm();
            seqViewer.setVisible(false); // start hidden
        }

        if (tp == null)
            return;

        // Consecutive occurrences in the same sequence are gathered into one load; e.g. rows
        // {0,0,2} and {5,40,12} load sequence 0 with starts 5 and 40, then sequence 2 with start
        // 12. A sequence that comes back after another one is loaded again.
        for (int i = 0; i < patternOffsets[0].length; i++) {
            if (patternOffsets[0][i] != previousSeq) { // When switching
                                                       // between sequences
                if (previousSeq != -1)
                    loadSequenceInViewer(startingPos, tp, previousSeq);

                startingPos = new ArrayList();
                previousSeq = patternOffsets[0][i];
            }
            startingPos.add(new Integer(patternOffsets[1][i]));
        }

        // The last group is loaded after the loop, because inside it only a change of sequence
        // triggers a load.
        loadSequenceInViewer(startingPos, tp, previousSeq);

        seqViewer.show();
    }

    /**
     * Turns each start p, counted from 0, into the range [p+1, p+len] counted from 1; e.g. p=5 and
     * length 8 give [6, 13], which covers positions 5 to 12 counted from 0. The end is computed
     * before the start is incremented, which keeps this order correct.
     */
    private void loadSequenceInViewer(ArrayList startingPos,
            TeiresiasPattern tp, int sequenceNo) {
        String[] allSeqs = tp.getSequences();

        int[][] commentOffsets = new int[startingPos.size()][2];
        for (int j = 0; j < commentOffsets.length; j++) {
            commentOffsets[j][0] = ((Integer) startingPos.get(j)).intValue();
            commentOffsets[j][1] = commentOffsets[j][0] + tp.getPatternLength();
            commentOffsets[j][0]++; // adjust to start counting from 1
        }
        Comment comment = seqViewer.makeComment(commentOffsets, null, null,
                null, null, null, null);
        // The printed line reads the first range, so startingPos is expected to hold at least one
        // start.
        System.out.println("a comment " + startingPos.size() + " "
                + commentOffsets[0][0] + "," + commentOffsets[0][1]);
        // The sequence text comes from the pattern and its name from the results, both looked up
        // with the same sequence index.
        seqViewer.loadSequence(results.getSequenceName(sequenceNo),
                allSeqs[sequenceNo], 0, new Comment[] { comment });
    }

    /**
     * For a gene named N, two strands give "N promoter" and then "N promoter reverse complement",
     * while one strand gives just "N".
     */
    private static String[] generateSequenceNames(GeneTuple[] genes,
            boolean twoStrands) {
        String[] answer;
        if (twoStrands) {
            answer = new String[genes.length * 2];
            for (int i = 0; i < genes.length; i++) {
                answer[2 * i] = genes[i].getName() + " promoter";
                answer[2 * i + 1] = answer[2 * i] + " reverse complement";
            }
        } else {
            answer = new String[genes.length];
            for (int i = 0; i < genes.length; i++) {
                answer[i] = genes[i].getName();
            }
        }
        return answer;
    }

    /**
     * Same layout as generateSequenceNames, but uses the stored file names without the " promoter"
     * suffix.
     */
    private String[] fileSequenceNames(boolean twoStrands) {
        String[] answer = new String[seqToScanNames.size() * (twoStrands ? 2 : 1)];
        for (int i = 0; i < seqToScanNames.size(); i++) {
            if (twoStrands) {
                answer[2 * i] = (String) seqToScanNames.get(i);
                answer[2 * i + 1] = answer[2 * i] + " reverse complement";
            } else {
                answer[i] = (String) seqToScanNames.get(i);
            }
        }
        return answer;
    }

    /** The items whose promoter, at the same index, was found. */
    private static Object[] withPromoter(Object[] items, String[] promoters, Object[] type) {
        // The relative order is kept; e.g. items {a,b,c} with promoters {p,null,q} give {a,c}.
        // toArray(type) gives the result the runtime type of type, which lets callers cast it to
        // GeneTuple[] or String[].
        ArrayList kept = new ArrayList();
        for (int i = 0; i < items.length; i++)
            if (promoters[i] != null)
                kept.add(items[i]);
        return kept.toArray(type);
    }

    private TeiresiasPattern getTeiresiasPattern(int index) {
        // Converts the 1-based number shown in the report into an index into results.
        return (TeiresiasPattern) results.get(index - 1);
    }

    // return a string of the systematic names of early repressed.
    public static String[] getRepressed() {
        m_technique = 3;
        return new String[] { "YLL026W", "YLR259C", "YPL240C", "YOR020C",
                "YML028W", "YPR035W", "YLR438W", "YAL044C", "YDR019C",
                "YPL111W", "YPL061W", "YCL040W", "YLR304C", "YOR374W",
                "YMR120C", "YPL057C", "YOR153W", "YPL125W", "YPL265W",
                "YOR230W", "YLR264W", "YPL198W", "YAL041W", "YDR214W",
                "YOL109W", "YOR161C", "YOL155C", "YLR104W", "YCL042W",
                "YLR108C", "YLR322W" };
    }

    // return a string of the systematic names of early induced
    public static String[] getInduced() {
        m_technique = 4;
        return new String[] { "YDR343C", "YDR345C", "YMR011W", "YHR092C",
                "YHR096C", "YDR342C", "YHR094C", "YLR081W", "YOL156W",
                "YGL255W", "YOR306C", "YNL065W", "YGL077C", "YPR156C",
                "YPR032W", "YOL119C", "YER024W", "YMR319C", "YJR077C",
                "YGL145W", "YGL055W", "YMR246W", "YLR450W", "YHR073W",
                "YOR303W", "YJR109C", "YDR035W", "YOL058W", "YEL046C",
                "YNL104C", "YHR018C", "YGR286C", "YDL182W", "YIR034C",
                "YER043C", "YOR360C", "YML056C", "YEL011W", "YIR030C",
                "YGR159C", "YNL112W", "YOR344C", "YPR008W", "YNR053C",
                "YOR204W", "YOL123W", "YGL251C", "YPL089C", "YGL141W",
                "YNL248C", "YNL251C", "YGL209W", "YDR225W", "YPL179W",
                "YPR016C", "YEL042W", "YBR034C", "YGR048W", "YER058W",
                "YHR071W", "YNL172W", "YGR258C", "YPL093W", "YNL180C",
                "YOR272W", "YDR103W", "YBR067C", "YER011W", "YNR076W",
                "YPL092W", "YDR492W", "YGL051W", "YBR033W", "YGR160W",
                "YDR491C", "YOL002C", "YOL101C", "YDL039C", "YHR049W",
                "YNR075W", "YGR131W", "YLR099C", "YEL015W", "YPL250C",
                "YBR032W", "YGR259C", "YER175C", "YER028C", "YPR012W",
                "YEL076C-A", "YBR030W", "YDR262W", "YPR158W", "YOR390W",
                "YNL240C", "YEL073C", "YIL176C", "YOR203W", "YER084W",
                "YPL279C", "YMR266W", "YPL245W", "YBR301W", "YDR542W",
                "YDR055W", "YDL037C", "YNL168C", "YOR268C", "YHR049W",
                "YHR116W", "YBR096W", "YNL119W" };
    }

    /**
     * Each list getter returns a new array and sets m_technique to its own number.
     */
    public static String[] getInducedA1() {
        m_technique = 5;
        return new String[] { "YOR344C", "YHR092C", "YDR343C", "YDR342C" };
    }

    public static String[] getInducedA2() {
        m_technique = 6;
        return new String[] { "YOL156W", "YPL179W", "YLR081W", "YDR345C",
                "YMR011W", "YOL002C", "YDL039C", "YHR096C", "YHR094C" };
    }

    public static String[] getInducedA3() {
        m_technique = 7;
        return new String[] { "YDL037C", "YOR306C", "YNL248C", "YPL245W",
                "YMR266W", "YPL093W", "YGL051W", "YEL040W", "YOL101C",
                "YOR360C", "YNR053C" };
    }

    public static String[] getInducedA4() {
        m_technique = 8;
        return new String[] { "YBR033W", "YHR049W", "YNL112W", "YPL250C",
                "YPR032W", "YGR258C", "YGR259C", "YGR160W", "YEL046C",
                "YGR159C", "YOL123W", "YBR067C", "YGL255W", "YOR303W" };
    }

    public static String[] getInducedA5() {
        m_technique = 9;
        return new String[] { "YBR032W", "YEL042W", "YBR096W", "YDR225W",
                "YNL168C", "YOR272W", "YML056C" };
    }

    public static String[] getInducedA6() {
        m_technique = 10;
        return new String[] { "YDR491C", "YDR492W", "YGL055W", "YMR246W" };
    }

    public static String[] getInducedB1() {
        m_technique = 11;
        return new String[] { "YBR301W", "YNL119W", "YNR075W", "YPL098C",
                "YPR012W", "YNR076W", "YNL251C", "YLR099C", "YEL015W",
                "YER028C", "YIL176C", "YOR268C", "YNL172W", "YEL076C-A",
                "YER024W", "YGL145W" };
    }

    public static String[] getInducedB2() {
        m_technique = 12;
        return new String[] { "YGL251C", "YGL141W", "YOR390W", "YPL279C",
                "YGL077C", "YDR542W" };
    }

    public static String[] getInducedB3() {
        m_technique = 13;
        return new String[] { "YNL180C", "YER043C", "YPR016C", "YJR077C",
                "YPR156C" };
    }

    public static String[] getInducedB4() {
        m_technique = 14;
        return new String[] { "YIR030C", "YPR158W", "YER084W", "YGL209W",
                "YDR055W" };
    }

    public static String[] getInducedB5() {
        m_technique = 15;
        return new String[] { "YHR116W", "YLR450W", "YBR034C", "YGR131W",
                "YOR203W", "YOL119C", "YOL092W", "YGR286C", "YOR204W",
                "YER058W", "YJR109C", "YNL240C", "YDR035W", "YGR048W",
                "YHR071W", "YNL104C" };
    }

    /**
     * Each of these 17 names also appears in the 31 returned by getRepressed.
     */
    public static String[] getSmallRepressed() {
        m_technique = 16;
        return new String[] { "YLR259C", "YPL240C", "YOR020C", "YLR438W",
                "YAL044C", "YDR019C", "YPL111W", "YPL061W", "YCL040W",
                "YOR374W", "YLL026W", "YPL265W", "YOR230W", "YDR214W",
                "YOR161C", "YCL042W", "YLR108C" };
    }
}
