/*
 * A Swing module window for viewing biological sequences and alignments, hosted by a parent
 * BiasMain. Its constructor builds a desktop pane holding a tabbed pane, plus File, Preferences,
 * Alignments and Help menus whose items each dispatch to a private handler. Opening files reads
 * each one as FASTA text, keeps only what the bundle's filter pattern does not match, and hands
 * the result to loadSequence, which wraps it in a GUISequence and an internal frame. Other windows
 * reach the shared sequence and frame vectors, the tabbed pane and the desktop through the
 * protected getters, and they feed results back through loadSequence, addComments, the alignment
 * loaders and addProAlign.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import ca.mcgill.mcb.bias.client.AbstractBiasModule;
import ca.mcgill.mcb.bias.client.BiasMain;
import ca.mcgill.mcb.bias.client.DatabaseConnectionGUI.DatabaseConnectionDialog;
import ca.mcgill.mcb.bias.client.DatabaseConnectionGUI.DatabaseInternalFrame;
import ca.mcgill.mcb.bias.client.Preferences.Preference;
import ca.mcgill.mcb.bias.client.Preferences.PreferenceChooserDialog;
import ca.mcgill.mcb.bias.client.Preferences.PreferencesContainer;
import ca.mcgill.mcb.bias.client.Preferences.SimplePreference;
import ca.mcgill.mcb.bias.client.Preferences.SimplePreferencesContainer;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.libraries.sequenceAlignment.PairwiseAlignment;
import ca.mcgill.mcb.bias.modules.bioserm.proalign.ResultWindow;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.DatabaseMetaData;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

public class BiosermMain extends AbstractBiasModule {
	
	/**
	 * Created before initComponents, which reads the desktop background colour from it; it is also
	 * passed to every sequence, comment and frame this module builds.
	 */
	private PrefConstants theConstants ;
	
	/**
	 * Holds every GUISequence made by loadSequence, in load order, so a sequence's position here
	 * is the id that loadSequence returns.
	 */
	private Vector sequencesVector;
	private BiasMain parentMain;
	/**
	 * Shared with the internal frames through getFramesVector and eraseFrame; addComments looks
	 * frames up by their position in this vector.
	 */
	private Vector framesVector;
	
	/**
	 * Still null when OpenDatabaseActionPerformed runs the check, so that handler opens the
	 * connection dialog instead of showing the error.
	 */
	private DatabaseMetaData connectedDatabase;
	private GenericEntity[] theEntityArray;
	private MySqlQueries theSqlQueries;
	
	/**
	 * The order matters: the preferences container and constants must exist before initComponents,
	 * and the desktop pane must exist before its desktop manager is set.
	 */
	public BiosermMain(BiasMain inputMain) {
		super(inputMain);
		parentMain = inputMain;
		thePreferencesContainer =new SimplePreferencesContainer("Bioserm");
		theConstants = new PrefConstants();
		sequencesVector = new Vector();
		framesVector = new Vector();
		connectedDatabase = null;
		theSqlQueries = null;
		
		initComponents();
		// Frames on the desktop use the custom manager below, which replaces the start-of-drag
		// step with an empty method.
		Desktop.setDesktopManager(new CustomDesktopManager());
		setTitle(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Bioserm_-_Biological_Sequences_Representation_Module"));
		// Opens the module maximized on both axes, and formComponentResized then stretches the
		// tabbed pane to fill the desktop.
		setExtendedState(MAXIMIZED_BOTH);
		// Each preference takes a name, a description, a boolean flag, a value type, a default and
		// a current value; the first five are strings and TestEEE is an integer.
		getPreferences().add(new SimplePreference("TestOne", "It's test One.", true,Preference.STRING, "TestOneDefault", "TestOneValue"));
		getPreferences().add(new SimplePreference("TestTwo", "It's test Two.", true, Preference.STRING, "TestTwoDefault", "TestTwoValue"));
		getPreferences().add(new SimplePreference("TestGGG", "It's test GGG.", false, Preference.STRING, "TestGGGDefault", "TestGGGValue"));
		getPreferences().add(new SimplePreference("TestAAA", "It's test AAA.", true, Preference.STRING, "TestAAADefault", "TestAAAValue"));
		getPreferences().add(new SimplePreference("TestEEE", "It's test EEE.", false, Preference.INTEGER, new Integer(6), new Integer(6)));
		getPreferences().add(new SimplePreference("TestTwo", "It's test Two.", true, Preference.STRING, "TestTwoDefault", "TestTwoValue"));
 	}
		
	/**
	 * Desktop manager for the module's desktop pane; beginDraggingFrame is overridden with an
	 * empty body, so a drag skips the setup that DefaultDesktopManager does when a drag begins.
	 */
	public class CustomDesktopManager extends javax.swing.DefaultDesktopManager {
		
		@Override
		public void beginDraggingFrame(JComponent f)
		{
		}
		
		public void mouseDoubleClicked(JComponent f, int newX, int newY)
		{
		}
		
	}
	
	/**
	 * Creates every menu and container, wires each menu item's listener to its private handler,
	 * and installs the menu bar. Labels and tooltips come from the biosermText bundle, except for
	 * a few hard-coded English strings.
	 */
	private void initComponents() {
	
	LayoutButtons = new javax.swing.ButtonGroup();
	Desktop = new javax.swing.JDesktopPane();
        Desktop.setBackground(theConstants.getDesktopBackground());
        TabbedPane = new javax.swing.JTabbedPane();
	MenuBar = new javax.swing.JMenuBar();
	File = new javax.swing.JMenu();
	OpenFile = new javax.swing.JMenuItem();
        OpenFile.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,InputEvent.CTRL_MASK));
        OpenDatabase = new javax.swing.JMenuItem();
        OpenDatabase.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,InputEvent.CTRL_MASK));
        Separator1 = new javax.swing.JSeparator();
	Quit = new javax.swing.JMenuItem();
        Quit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
        Preferences = new javax.swing.JMenu();
        PreferencesPanel = new javax.swing.JMenuItem();
        Alignments = new javax.swing.JMenu();
        PairwiseAlignment = new javax.swing.JMenuItem();
        MultipleAlignment = new javax.swing.JMenuItem();
        ProAlignAlignment = new javax.swing.JMenuItem();
	Help = new javax.swing.JMenu();
        About = new javax.swing.JMenuItem();

	// A vertical BoxLayout on the content pane lets the desktop, the only child added, fill the
	// window.
	getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));
	setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	// JDesktopPane has no layout manager, so resize events are routed to formComponentResized to
	// keep the tabbed pane sized to the desktop.
	addComponentListener(new java.awt.event.ComponentAdapter() 	{
	    public void componentResized(java.awt.event.ComponentEvent evt)
	    {
		formComponentResized(evt);
	    }
	});
	// Closing the window goes through exitForm, the same path as the Quit item, so the parent
	// module list is updated either way.
	addWindowListener(new java.awt.event.WindowAdapter()
	{
	    public void windowClosing(java.awt.event.WindowEvent evt)
	    {
		exitForm(evt);
	    }
	});
	TabbedPane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
	TabbedPane.setDoubleBuffered(true);
	// The starting 290 by 230 bounds only last until the first resize event, when
	// formComponentResized sets the tabbed pane to the desktop's size.
	TabbedPane.setBounds(0,0,290,230);
	// The tabbed pane sits on the desktop's default layer, so it is the shared container that
	// addDatabaseFrame and addProAlign add tabs to.
	Desktop.add(TabbedPane,javax.swing.JDesktopPane.DEFAULT_LAYER);
	getContentPane().add(Desktop);
	File.setMnemonic('f');
	File.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("File"));
	File.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Open_a_file/database,_or_quit_the_program"));
	OpenFile.setMnemonic('o');
	OpenFile.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Open_File_..."));
	OpenFile.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Open_a_file_or_quit_this_program"));
	OpenFile.addActionListener(new java.awt.event.ActionListener() 		{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		OpenFileActionPerformed(evt);
	    }
	});
	File.add(OpenFile);
        OpenDatabase.setMnemonic('d');
	OpenDatabase.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Open_Database_..."));
	OpenDatabase.addActionListener(new java.awt.event.ActionListener() 		{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		OpenDatabaseActionPerformed(evt);
	    }
	});
	File.add(OpenDatabase);
	File.add(Separator1);
	Quit.setMnemonic('q');
	Quit.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Quit"));
	Quit.addActionListener(new java.awt.event.ActionListener() 		{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		QuitActionPerformed(evt);
	    }
	});
	File.add(Quit);
	MenuBar.add(File);
        Preferences.setMnemonic('p');
	Preferences.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Preferences"));
	Preferences.setToolTipText("Changes the preferences of this program");
	PreferencesPanel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Preferences_..."));
	PreferencesPanel.addActionListener(new java.awt.event.ActionListener() 		{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		PreferencesPanelActionPerformed(evt);
	    }
	});
	Preferences.add(PreferencesPanel);
	MenuBar.add(Preferences);
        Alignments.setMnemonic('a');
	Alignments.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Alignments"));
	Alignments.setToolTipText("Create a new sequences alignment");
	PairwiseAlignment.setText("Pairwise alignment ...");
	PairwiseAlignment.addActionListener(new java.awt.event.ActionListener() 		{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		PairwiseAlignmentActionPerformed(evt);
	    }
	});
	Alignments.add(PairwiseAlignment);
	MultipleAlignment.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Multiple_Alignment_..."));
	MultipleAlignment.addActionListener(new java.awt.event.ActionListener() 		{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		MultipleAlignmentActionPerformed(evt);
	    }
	});
	Alignments.add(MultipleAlignment);
        ProAlignAlignment.setText("ProAlign Alignment ...");
        ProAlignAlignment.addActionListener(new java.awt.event.ActionListener() 		{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		ProAlignAlignmentActionPerformed(evt);
	    }});
        Alignments.add(ProAlignAlignment);
	MenuBar.add(Alignments);
	Help.setMnemonic('h');
	Help.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Help"));
	Help.setToolTipText("Info or help about this program");
	About.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("About_Bioserm_..."));
	About.addActionListener(new java.awt.event.ActionListener() 		{
	    public void actionPerformed(java.awt.event.ActionEvent evt)
	    {
		AboutActionPerformed(evt);
	    }
	});
	Help.add(About);
	MenuBar.add(Help);
	setJMenuBar(MenuBar);
	pack();
    }
    
  
    /**
     * Passes a null Boolean where the pairwise handler passes true and the multiple handler passes
     * false, giving AlignmentInternalFrame three distinct modes.
     */
    private void ProAlignAlignmentActionPerformed(ActionEvent evt) {
        AlignmentInternalFrame myAlignmentFrame = new AlignmentInternalFrame(this,null, theConstants);
        myAlignmentFrame.setVisible(true);
    }
    
    /**
     * Nests this module's preferences and then the parent's under one new "Preferences" container,
     * so a single chooser dialog edits both sets.
     */
    private void PreferencesPanelActionPerformed(ActionEvent evt) {
        PreferencesContainer topContainer = new SimplePreferencesContainer("Preferences");
        topContainer.add(getPreferences());
        topContainer.add(parentMain.getPreferences());
        PreferenceChooserDialog myPreferenceChooser = new PreferenceChooserDialog(this,topContainer);
        myPreferenceChooser.setVisible(true);
    }
    
    /**
     * Only one connection at a time: while connectedDatabase is non-null, an error dialog is shown
     * and no new connection dialog opens.
     */
    private void OpenDatabaseActionPerformed(ActionEvent evt) {
        if (connectedDatabase != null) {
            JOptionPane.showMessageDialog(this,
                    ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("A_connection_is_already_opened.\nPlease_close_it_before_opening_another_connection."),
                    ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Connection_Error"), JOptionPane.ERROR_MESSAGE);
        } else {
            DatabaseConnectionDialog myDatabaseConnection = new DatabaseConnectionDialog(this);
            myDatabaseConnection.setVisible(true);
        }
    }
    
    private void AboutActionPerformed(ActionEvent evt) {
        JOptionPane.showMessageDialog(this,
                    ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Bioserm,_by_Jane_Doe\njdoe@lab.example\n\nDeveloped_for_the_Example_Research_Institute,_2003\n")+
                    ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("An_GNU_OpenSource_project.\n\nHave_a_nice_day!") ,
                    ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("About_Bioserm_..."), JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Same frame as the pairwise handler, but built with Boolean false.
     */
    private void MultipleAlignmentActionPerformed(ActionEvent evt) {
        AlignmentInternalFrame myAlignmentFrame = new AlignmentInternalFrame(this,new Boolean(false), theConstants);
        myAlignmentFrame.setVisible(true);
    }
    
    private void PairwiseAlignmentActionPerformed(ActionEvent evt)  {
        AlignmentInternalFrame myAlignmentFrame = new AlignmentInternalFrame(this,new Boolean(true), theConstants);
        myAlignmentFrame.setVisible(true);
    }
   
    /**
     * Keeps the tabbed pane exactly as large as the desktop after every window resize.
     */
    private void formComponentResized(java.awt.event.ComponentEvent evt) {
        TabbedPane.setSize(Desktop.getSize());
    }
      
    /**
     * exitForm ignores its argument, so passing null here is the same as closing the window.
     */
    private void QuitActionPerformed(java.awt.event.ActionEvent evt){
         exitForm(null);
    }
    
    /**
     * Multi-selection is on, and the FileFormatPanel accessory chooses one format type that is
     * applied to every selected file.
     */
    private void OpenFileActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser OpenFileChooser = new JFileChooser();
        OpenFileChooser.setMultiSelectionEnabled(true);
        OpenFileChooser.setBounds(30,30,590,287);
        OpenFileChooser.setAccessory(new FileFormatPanel(theConstants));
        if (OpenFileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            // The format choice is read from the accessory only after the user approves, so a
            // cancelled dialog loads nothing.
            int choosenType = ((FileFormatPanel)OpenFileChooser.getAccessory()).returnChoice();
            OpenFileChooser.setVisible(false);
            File[] selectedFiles = OpenFileChooser.getSelectedFiles();
            for (int i=0;i<selectedFiles.length;i++) {
                // Each file becomes its own sequence, named after the file without its directory,
                // with an empty comment array; fastaSeqReader returns null for a file it cannot
                // read, and that null is passed on unchanged.
                loadSequence(selectedFiles[i].getName(),fastaSeqReader(selectedFiles[i]),choosenType,new Comment[0]);
            }
            repaint();
        }
    }
 
    /**
     * Hands the module to the parent, which owns the shutdown of module windows.
     */
    private void exitForm(java.awt.event.WindowEvent evt) {
      parentMain.closeModule(this);  
    }
    
    /**
     * These four abstract-module hooks have empty bodies here; the module builds its menus in
     * initComponents.
     */
    @Override
    public void initAdditionalComponents() {
        
    }
    
    @Override
    public void initAdditionalMenu(JMenuBar menuBar) {
        
    }
    
    @Override
    public void newSession(ActionEvent e) {
        
    }
    
    @Override
    public void open(ActionEvent e) {
        
    }
    
    /**
     * Names the sequence after the file and fills it with the same filtered text that
     * fastaSeqReader gives the Open File path.
     */
    private GUISequence convertToGUISequence(File inputFile) {
        GUISequence theGUISequence = new GUISequence(inputFile.getName(),theConstants);
        theGUISequence.setSequence(fastaSeqReader(inputFile));
        return theGUISequence;
    }
    
    /**
     * Returns the file's sequence as one string: leading header lines are dropped, the remaining
     * lines are joined without line breaks, and characters matched by the bundle pattern are
     * removed; it returns null if the file cannot be read or an IOException occurs.
     */
    private String fastaSeqReader(File inputFile) {
        File fastaFile = inputFile;
        String tempString = new String();
        StringBuffer returnStringBuffer = new StringBuffer();
        BufferedReader sequenceReader = null;
        // An unreadable file is reported on standard output and gives null, not an empty string.
        if (!fastaFile.canRead()) {
            System.out.println(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("File_cannot_be_read."));
            return null;
        }
        try {
            // Only the header lines at the top are skipped; an empty line stops the skipping, and
            // a '>' line further down is kept as text. readLine removes line terminators, so the
            // lines join directly.
            sequenceReader =new BufferedReader(new FileReader(fastaFile));
            tempString = sequenceReader.readLine();
            // Skip the FASTA header lines
            while (tempString != null && tempString.length() != 0 && tempString.charAt(0) == '>')
                tempString = sequenceReader.readLine();
            // The finally block closes the reader on both the normal path and the exception path,
            // and a failure while closing is only printed.
            while (tempString !=null) {
                returnStringBuffer.append(tempString);
                tempString = sequenceReader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (sequenceReader != null) {
                try {
                    sequenceReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String returnString = new String();
        String tmpString = returnStringBuffer.toString();
        int start = 0;
        // The filter regex is read from the bundle under this key, so changing the bundle entry
        // changes which characters are stripped.
        Pattern patternToMatch = Pattern.compile(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("[^a-z^A-Z]"));
        Matcher currentMatcher = patternToMatch.matcher(tmpString);
        boolean isFound = currentMatcher.find();
        // Each non-empty match keeps the text from start up to the match and moves start one
        // character past the match. For example, if the pattern matches the digits in "ACG12T",
        // the first match keeps "ACG" and sets start to 4, the second adds "" and sets start to 5,
        // and the tail step adds "T", giving "ACGT".
        while (isFound) {
            if (currentMatcher.start() < currentMatcher.end()) {
                returnString= returnString.concat(tmpString.substring(start,currentMatcher.start()));
                start = currentMatcher.start() +1;
            }
            isFound = currentMatcher.find();
        }
        // Adds any text after the last match; if nothing matched, start is still 0, so the whole
        // string is returned.
        if (start < tmpString.length())
            returnString = returnString.concat(tmpString.substring(start,tmpString.length()));
        return returnString.toString();
    }
    
    /**
     * Turns on only the pairwise and multiple items; the ProAlign item is left as it is.
     */
    protected void enableAlignments(){
        PairwiseAlignment.setEnabled(true);
        MultipleAlignment.setEnabled(true);
    }
    
    protected JTabbedPane getTabbedPane() {
        return TabbedPane;
    }
    
    /**
     * Returns the live vector, not a copy, so frames that add to it or remove from it change what
     * addComments indexes.
     */
    protected Vector getFramesVector() {
        return framesVector;
    }
    
    public JDesktopPane getDesktop(){
        return Desktop;
    }
    
    protected PrefConstants getPrefConstants() {
        return theConstants;
    }
    
    protected Vector getSequencesVector(){
        return sequencesVector;
    }
    
    /**
     * Both removal methods match by equals and remove only the first matching element; an absent
     * element leaves the vector unchanged.
     */
    protected void removeSequence(GUISequence sequenceToRemove) {
        sequencesVector.remove(sequenceToRemove);
    }
    
    protected void eraseFrame(Object toErase) {
        framesVector.remove(toErase);
    }
    
    /**
     * Each null argument is skipped, so the Comment keeps its own default for that field; only the
     * positions array and the constants are always set.
     */
    public Comment makeComment(int[][] inputPositions, String inputRelatedSequence, String inputName, String inputType, String inputSource, String inputOther, Color inputColor) {
        Comment returnComment = new Comment(inputPositions,theConstants);
        if (inputRelatedSequence != null) {
            returnComment.setRelatedSequence(inputRelatedSequence);
        }
        if (inputName != null) {
            returnComment.setName(inputName);
        }
        if (inputType != null) {
            returnComment.setType(inputType);
        }
        if (inputSource != null) {
            returnComment.setSource(inputSource);
        }
        if (inputOther !=null) {
            returnComment.setOther(inputOther);
        }
        if (inputColor != null) {
            returnComment.setColor(inputColor);
        }
        return returnComment;
    }
    
    /**
     * The id is a position in framesVector, not in sequencesVector, so it matches the value from
     * loadSequence only while frames and sequences are added in the same order. Any exception,
     * including one from an out-of-range get, ends in false.
     */
    public boolean addComments(int GUISequenceIdNumber, Comment[] inputComments) {
        try {
            // Rejects negative ids and an empty vector; an id equal to size passes this check, but
            // the get that follows throws and the catch returns false.
            if (GUISequenceIdNumber < 0 || GUISequenceIdNumber > framesVector.size() || framesVector.size() == 0) {
                return false;
            }
            // The comments go on the frame's underlying GUISequence, and afterwards the frame
            // manager's setComments is called so the displayed comments follow the new list.
            GUISequence tmpSequence = ((GUISequenceInternalFrame)framesVector.get(GUISequenceIdNumber)).getParentGUISequence();
            for (int i=0;i<inputComments.length;i++) {
                tmpSequence.addComment(inputComments[i]);
            }
            ((GUISequenceInternalFrame)framesVector.get(GUISequenceIdNumber)).getFrameManager().setComments();
            return true;
            
        }catch (Exception e) {
           return false; 
        }
      
    }
    
    /**
     * Returns the new sequence's position in sequencesVector; loading three files in a row gives
     * ids 0, 1 and 2.
     */
    public int loadSequence(String inputSequenceName,String inputSequence,int inputType,Comment[] inputComments) {
        
        GUISequence theGUISequence = new GUISequence(inputSequenceName,inputSequence,inputComments,theConstants);           
        // The frame is not kept in a local variable here; its constructor receives this module and
        // the sequence, and the four null arguments are the alignment-only parameters that the two
        // alignment loaders fill in.
        new GUISequenceInternalFrame(this,theGUISequence, inputSequenceName,inputType,null,null,null,null, theConstants);
        sequencesVector.add(theGUISequence);
        return (sequencesVector.size() - 1);
    }
    
    /**
     * Adds the ProAlign result as a tab in the shared tabbed pane and then tries to maximize it;
     * if maximizing fails, the exception is printed and the tab stays.
     */
    public void addProAlign(String inputTitle, ResultWindow inputWindow) {
        TabbedPane.add(inputTitle, inputWindow);
        try {
            inputWindow.setMaximum(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Database frames go into the same tabbed pane as ProAlign results, under the frame's own
     * title.
     */
    @Override
    public void addDatabaseFrame(DatabaseInternalFrame DBFrame) {
        TabbedPane.add(DBFrame.getTitle(),DBFrame);
    }
    
    /**
     * The two names are packed into a two-element array, and the frame gets an empty GUISequence
     * titled after the alignment, with the pairwise type id taken from the constants.
     */
    public void loadPairwiseAlignment(String sequenceNameOne,String sequenceNameTwo,PairwiseAlignment theAlignment,String inputAlignmentTitle,String inputAlignmentType) {
        String[] sequenceNames = new String[2];
        sequenceNames[0] = sequenceNameOne;
        sequenceNames[1] = sequenceNameTwo;
        
        new GUISequenceInternalFrame(this,new GUISequence(inputAlignmentTitle,theConstants),inputAlignmentTitle,theConstants.getPSAIdNumber(),theAlignment,inputAlignmentType,sequenceNames,null,theConstants);
        
    }
    
    /**
     * Uses the bundle's "Multiple_Alignment" string as both the sequence name and the frame title,
     * with the multiple-alignment type id; the names and aligned data are passed through
     * unchanged.
     */
    public void loadMultipleAlignment(String[] inputAlignedNames, String[] inputAlignedData) {
        String multipleAlignments = ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Multiple_Alignment");
        new GUISequenceInternalFrame(this,new GUISequence(multipleAlignments,theConstants),multipleAlignments,theConstants.getMSAIdNumber(), null, null, inputAlignedNames,inputAlignedData,theConstants);
    }
    
    private javax.swing.JMenuItem About;
    private javax.swing.JMenu Alignments;
    /**
     * Created in initComponents; this is the pane the custom desktop manager controls and the one
     * getDesktop returns.
     */
    private javax.swing.JDesktopPane Desktop;
    private javax.swing.JMenu File;
    private javax.swing.JMenu Help;
    private javax.swing.ButtonGroup LayoutButtons;
    private javax.swing.JMenuBar MenuBar;
    private javax.swing.JMenuItem MultipleAlignment;
    private javax.swing.JMenuItem OpenDatabase;
    private javax.swing.JMenuItem OpenFile;
    private javax.swing.JMenuItem PairwiseAlignment;
    private javax.swing.JMenu Preferences;
    private javax.swing.JMenuItem PreferencesPanel;
    private javax.swing.JMenuItem ProAlignAlignment;
    private javax.swing.JMenuItem Quit;
    private javax.swing.JSeparator Separator1;
    private javax.swing.JTabbedPane TabbedPane;
    
}
