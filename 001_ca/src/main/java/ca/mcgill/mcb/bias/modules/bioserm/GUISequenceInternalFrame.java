/*
 * Shows one sequence or alignment in an internal frame: a read-only styled text pane inside a
 * scroll pane, a top toolbar of layout combos and toggles, a bottom bar with selection labels and
 * a progress bar, and a menu bar for save, close, search, goto, comments, coloring and info. The
 * constructor sets the type name and title, builds the widgets and hides the editing and comment
 * controls for alignment types. It then starts a thread that creates the frame manager,
 * interleaves pairwise-alignment rows, renders the pane and registers the frame with the main
 * window's frame list and tabbed pane. Layout changes and re-renders go through the frame manager,
 * which is given the scroll pane and text pane. This class converts between residue positions and
 * offsets in the pane's text, and drives a two-half progress bar through shared flags. Most
 * handlers use frameManager, which stays null until that thread assigns it.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import ca.mcgill.mcb.bias.libraries.sequenceAlignment.PairwiseAlignment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class GUISequenceInternalFrame extends JInternalFrame {
  
    /**
     * Sequence kind, compared against the id numbers in parentConstants (DNA, RNA, protein,
     * pairwise and multiple alignment) to pick the title suffix, the frame manager class, the
     * About text and whether editing is allowed.
     */
    private int type;
    
    /**
     * Suffix appended to fileName for the title and for getDescription; it stays the unknown-type
     * bundle text when type matches none of the ids tested in the constructor.
     */
    private String typeName;
    
    private BiosermMain parentMain;
    
    private GUISequence parentGUISequence;
    
    private String fileName;
    
    private PrefConstants parentConstants;
    
    /**
     * Numerator and denominator read by updateProgressBar, which shows
     * progressNum*100/progressDenum; setProgressDenum doubles the denominator while
     * firstHalfProgress is set.
     */
    private int progressNum;
    private int progressDenum;
    
    /**
     * Document behind Panel, fetched at the start of the engine thread; the three coloring
     * handlers rebuild the displayed text by inserting into it.
     */
    private StyledDocument theStyledDoc;
    
    /**
     * Selected range in residue coordinates, converted from pane offsets with reversePosition; -1
     * in both means no selection, and AddCommentActionPerformed then adds a comment without a
     * range.
     */
    private int selectionStart;
    private int selectionEnd;
    private PairwiseAlignment parentAlignment;
    /**
     * Aligned rows of a pairwise alignment, copied in the constructor and padded in the engine
     * thread before they are interleaved into the displayed sequence.
     */
    private String alignedSequenceOne;
    private String alignedSequenceTwo;
    
    private String parentAlignmentType;
    private String[] parentAlignedNames;
    private String[] parentMultipleStrings;
    /**
     * autoColumns starts true and is set false once a columns-per-line value is rejected;
     * oldAutoColumns records whether the combo showed the Auto entry after the last change and
     * decides what a rejected number is restored to.
     */
    private boolean autoColumns;
    private boolean oldAutoColumns;
    /**
     * Progress flags: firstHalfProgress makes setProgressDenum double the denominator, first and
     * second together make resetProgressBar switch the bar to the -50..50 range, and
     * endHalfProgress makes the next resetProgressBar clear all three.
     */
    private boolean firstHalfProgress;
    private boolean secondHalfProgress;
    private boolean endHalfProgress;
    
    private int idNumber;
    
    /**
     * True for pairwise and multiple alignment frames; EditSequenceButtonActionPerformed does
     * nothing while it is set.
     */
    private boolean alignmentDisable;
    
    /**
     * Receives Panel and ScrollPane and does the layout and rendering calls; it is an
     * AlignmentsFrameManager for alignment types and is assigned only in FrameManagerEngine.run.
     */
    private GUISequenceFrameManager frameManager;
    
    /**
     * For the pairwise type inputAlignment must be non-null, since its aligned rows are read here;
     * parentConstants is stored first because every type test below reads it.
     */
    protected GUISequenceInternalFrame(BiosermMain inputMain, GUISequence inputGUISequence, String fileName, int inputType, PairwiseAlignment inputAlignment, String inputAlignmentType, String[] inputAlignedNames, String[] inputMultipleStrings ,PrefConstants inputConstants) {
        parentConstants = inputConstants;
        
        type = inputType;
        
        // Default title suffix, replaced below when type matches a known id; the DNA, RNA and
        // protein branches also set the sequence's description to its name, a dash and the kind's
        // name from parentConstants.
        typeName = ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_-_Unknown_type");
        if (type == parentConstants.getDNAIdNumber())	{
        	typeName = ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_-_DNA_file");
            inputGUISequence.setDescription(inputGUISequence.getName()+" - " +parentConstants.getDNAName());
        }
        if (type == parentConstants.getRNAIdNumber())	{
        	typeName = ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_-_RNA_file");
            inputGUISequence.setDescription(inputGUISequence.getName()+" - " +parentConstants.getRNAName());
        }
        if (type == parentConstants.getProteinIdNumber())			{
        	typeName = ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_-_Polypeptide_file");
            inputGUISequence.setDescription(inputGUISequence.getName()+" - " +parentConstants.getProteinName());
        }
        if (inputGUISequence != null)
            inputGUISequence.setType(type);
        
        // Alignment types set their own suffix after setType has run; the pairwise branch keeps
        // copies of both aligned rows so the engine thread can pad them without touching the
        // alignment object.
        if (type == parentConstants.getPSAIdNumber())	{
            typeName = ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_-_Pairwise_Alignment");
            alignedSequenceOne = inputAlignment.getAlignSeq1();
            alignedSequenceTwo = inputAlignment.getAlignSeq2();
        }
        if (type == parentConstants.getMSAIdNumber())    {
            typeName = ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_-_Multiple_Alignment");
        }
        parentMain = inputMain;
        
        parentGUISequence = inputGUISequence;
        
        this.fileName = fileName;
        
        // Both column flags start true, matching a columns combo that may open on the Auto entry;
        // selectionStart and selectionEnd start at -1, meaning no selection.
        autoColumns = true;
        oldAutoColumns = true;
        
        selectionStart = -1;
        selectionEnd = -1;
        
        parentAlignment = inputAlignment;
        parentAlignmentType = inputAlignmentType;
        parentAlignedNames = inputAlignedNames;
        parentMultipleStrings = inputMultipleStrings;
        
        // Title is fileName followed by typeName, the same string getDescription returns.
        setTitle(fileName.concat(typeName));
        
        initComponents();
        
        // Must come after initComponents, because alignmentDisable hides widgets that method
        // creates.
        if ( (type == parentConstants.getPSAIdNumber()) || (type == parentConstants.getMSAIdNumber()) ) {
            alignmentDisable();
            alignmentDisable = true;
        }
        else	{
            alignmentDisable = false;
        }
        
        // The rest of the setup runs on a new thread, so the constructor returns before
        // frameManager exists, before the pane is filled and before the frame is in the main
        // window's tabbed pane; an error while starting the thread is only printed.
        FrameManagerEngine theEngine = new FrameManagerEngine(this);
        try	{
            new Thread(theEngine).start();
        }
        catch (Throwable e)   {
            e.printStackTrace();
        }
    }
    
    /**
     * Second stage of construction, run once from the constructor on its own thread: it builds the
     * frame manager, prepares the interleaved pairwise string, renders the pane and only then
     * registers the frame with the main window.
     */
    private class FrameManagerEngine implements Runnable  {
        private GUISequenceInternalFrame theGUISequenceInternalFrame;
        
        FrameManagerEngine(GUISequenceInternalFrame inputGUISequenceInternalFrame) {
            theGUISequenceInternalFrame = inputGUISequenceInternalFrame;
        }
        
        public void run()   {
                // Taken here, before any rendering, so the coloring handlers find the document set
                // once the frame is shown.
                theStyledDoc = Panel.getStyledDocument();
            
            StartLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("No_Selection"));
            // Resets the selection labels to the no-selection state, matching selectionStart and
            // selectionEnd of -1.
            EndLabel.setText(new String());
            
            // Both alignment types get an AlignmentsFrameManager that also receives the alignment,
            // its type, the names and the multiple strings; AboutSequenceActionPerformed casts
            // frameManager on the same condition.
            if (   (type == parentConstants.getPSAIdNumber())
                    || (type == parentConstants.getMSAIdNumber()) )   {
                frameManager = new AlignmentsFrameManager(parentGUISequence, theGUISequenceInternalFrame, ScrollPane, Panel, parentAlignment,
                        parentAlignmentType, parentAlignedNames, parentMultipleStrings, parentConstants);
            }
            else    {
                frameManager = new GUISequenceFrameManager(parentGUISequence, theGUISequenceInternalFrame, ScrollPane, Panel, parentConstants);
            }
            
           
            
            if (type == parentConstants.getPSAIdNumber()) {
                
                String theAlignmentString = new String();
                
                // Pads the shorter row with the bundle's padding entry until both rows have the
                // same length, so the line chunks below line up.
                while (alignedSequenceOne.length() < alignedSequenceTwo.length()) {
                    alignedSequenceOne = alignedSequenceOne.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"));
                }
                while (alignedSequenceTwo.length() < alignedSequenceOne.length())   {
                    alignedSequenceTwo = alignedSequenceTwo.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"));
                }
                // Pads both rows together until their length is a multiple of charsPerLine, so
                // each row splits into whole lines and the substring calls below stay in range.
                while ( (alignedSequenceOne.length() % frameManager.getCharsPerLine()) != 0) {
                    alignedSequenceOne = alignedSequenceOne.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"));
                    alignedSequenceTwo = alignedSequenceTwo.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"));
                }
                // Example with one-character padding and charsPerLine 60: rows of 130 and 125
                // become 130 and 130, then 180 and 180; the loop runs 180/60 = 3 times and builds
                // row1[0,60) row2[0,60) row1[60,120) row2[60,120) row1[120,180) row2[120,180), 360
                // characters in which the two rows alternate line by line.
                for (int i=0; i<(alignedSequenceOne.length()/frameManager.getCharsPerLine()); i++)  {
                    theAlignmentString =
                            theAlignmentString
                            .concat(alignedSequenceOne.substring(i*frameManager.getCharsPerLine(),(i+1)*frameManager.getCharsPerLine()))
                            .concat(alignedSequenceTwo.substring(i*frameManager.getCharsPerLine(),(i+1)*frameManager.getCharsPerLine() ) );
                }
                
                // The parent sequence is replaced by the interleaved string, so the later render,
                // getSequence and the save action all see the alternating rows.
                parentGUISequence.setSequence(theAlignmentString);
                
            }
            
            // setSelected fires no action event, so ShowCommentsButtonActionPerformed does not run
            // here; the checkbox only starts in the shown state.
            ShowCommentsButton.setSelected(true);
            frameManager.getPanelText();
            
            
            
            Panel.setCaretPosition(0);
            // Marks plain coloring in the radio group without running OpNoneActionPerformed, for
            // the same reason as the checkbox above.
            OpNone.setSelected(true);
            
            resetProgressBar();
            // Registration comes last: the frame joins the main window's frame list and appears as
            // a tab titled with the file name only after its content has been rendered.
            parentMain.getFramesVector().add(theGUISequenceInternalFrame);
            parentMain.getTabbedPane().add(theGUISequenceInternalFrame.getSequenceName(), theGUISequenceInternalFrame);
        }
    }
    
    /**
     * Builds every widget, wires each listener to its handler method and stacks the content top to
     * bottom with a vertical BoxLayout: toolbar, scroll pane holding Panel, bottom toolbar; pack()
     * sizes the frame at the end.
     */
    private void initComponents() {
        OpGroup = new ButtonGroup();
        ToolBar = new JToolBar();
        CharsPerColumnLabel = new JLabel();
        // Combo contents and starting selections come from parentConstants; the combos are made
        // editable below, so their handlers must parse and check whatever text is typed.
        CharsPerColumnCombo = new JComboBox(parentConstants.getCharsPerColumnComboArray());
        CharsPerColumnCombo.setSelectedIndex(parentConstants.getCharsPerColumnComboSelected());
        ColumnsPerLineLabel = new JLabel();
        ColumnsPerLineCombo = new JComboBox(parentConstants.getColumnsPerLineComboArray());
        ColumnsPerLineCombo.setSelectedIndex(parentConstants.getColumnsPerLineComboSelected());
        FontSizeLabel = new JLabel();
        FontSizeCombo = new JComboBox(parentConstants.getFontSizeComboArray());
        FontSizeCombo.setSelectedIndex(parentConstants.getFontSizeComboSelected());
        ShowCommentsButton = new JCheckBox();
        EditSequenceButton = new JCheckBox();
        ScrollPane = new JScrollPane();
        // setSize widens the pane to at least its parent's width so the text fills the viewport,
        // and returning false from getScrollableTracksViewportWidth stops lines from wrapping to
        // the viewport, so wide text scrolls horizontally instead.
        Panel = new JTextPane() {
            public void setSize(Dimension d)            {
                if (d.width < this.getParent().getSize().width)    {
                    d.width = this.getParent().getSize().width;
                }
                super.setSize(d);
            }
            public boolean getScrollableTracksViewportWidth()    {
                return false;
            }
        };
        BottomToolBar = new JToolBar();
        SelectionTextLabel = new JLabel();
        StartLabel = new JLabel();
        SpaceLabel = new JLabel();
        EndLabel = new JLabel();
        ProgressBar = new JProgressBar();
        MenuBar = new JMenuBar();
        File = new JMenu();
        SaveSequence = new JMenuItem();
        // Ctrl shortcuts: S saves, C closes, R searches, G goes to a position and M adds a
        // comment.
        SaveSequence.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
        Close = new JMenuItem();
        Close.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
        Search = new JMenu();
        SearchSequence = new JMenuItem();
        SearchSequence.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
        Goto = new JMenu();
        GotoPosition = new JMenuItem();
        GotoPosition.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK));
        Comments = new JMenu();
        AddComment = new JMenuItem();
        AddComment.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
        ColorsOp = new JMenu();
        OpNone = new JRadioButtonMenuItem();
        ColorsSeparator = new JSeparator();
        NucForeOpPurPyr = new JRadioButtonMenuItem();
        AmiForeOpAATypes = new JRadioButtonMenuItem();
        InfoBox = new JMenu();
        AboutSequence = new JMenuItem();

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        setClosable(true);
        setDoubleBuffered(true);
        setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        // The frame cannot shrink below 640 by 480, opens at 800 by 600, and sits on layer 1 of
        // its desktop pane.
        setMinimumSize(new Dimension(640, 480));
        setPreferredSize(new Dimension(800, 600));
        setLayer(1);
        // Resizing re-runs the automatic column count, and closing from the title bar goes through
        // CloseActionPerformed exactly like the Close menu item.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        addInternalFrameListener(new InternalFrameListener() {
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
            public void internalFrameClosing(InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameClosed(InternalFrameEvent evt) {
            }
            public void internalFrameIconified(InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }
            public void internalFrameActivated(InternalFrameEvent evt) {
            }
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
        });

        // The toolbar is fixed at 32 pixels high and stretches horizontally; it is not floatable,
        // so it cannot be dragged out of the frame.
        ToolBar.setBorder(new EmptyBorder(new Insets(1, 4, 1, 4)));
        ToolBar.setFloatable(false);
        ToolBar.setAlignmentY(CENTER_ALIGNMENT);
        ToolBar.setMaximumSize(new Dimension(10000, 32));
        ToolBar.setMinimumSize(new Dimension(595,32));
        ToolBar.setPreferredSize(new Dimension(795, 32));
        CharsPerColumnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        CharsPerColumnLabel.setText(" Chars per column ");
        ToolBar.add(CharsPerColumnLabel);

        // Each of the three layout combos is editable, uses a 24-point Dialog font, shows five
        // rows when opened and has a fixed size.
        CharsPerColumnCombo.setEditable(true);
        CharsPerColumnCombo.setFont(new Font("Dialog", Font.PLAIN, 24));
        CharsPerColumnCombo.setMaximumRowCount(5);
        CharsPerColumnCombo.setMaximumSize(new Dimension(90, 30));
        CharsPerColumnCombo.setMinimumSize(new Dimension(90, 30));
        CharsPerColumnCombo.setPreferredSize(new Dimension(90, 30));
        CharsPerColumnCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CharsPerColumnComboActionPerformed(evt);
            }
        });
        ToolBar.add(CharsPerColumnCombo);
        ColumnsPerLineLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        ColumnsPerLineLabel.setText(" Columns per line ");
        ToolBar.add(ColumnsPerLineLabel);

        ColumnsPerLineCombo.setEditable(true);
        ColumnsPerLineCombo.setFont(new Font("Dialog", Font.PLAIN, 24));
        ColumnsPerLineCombo.setMaximumRowCount(5);
        ColumnsPerLineCombo.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Change_the_number_of_columns_per_line,_or_set_them_to_'Auto'_to_make_them_ajusted_to_window_size"));
        ColumnsPerLineCombo.setMaximumSize(new Dimension(90, 30));
        ColumnsPerLineCombo.setMinimumSize(new Dimension(90, 30));
        ColumnsPerLineCombo.setPreferredSize(new Dimension(90, 30));
        ColumnsPerLineCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ColumnsPerLineComboActionPerformed(evt);
            }
        });
        ToolBar.add(ColumnsPerLineCombo);
        FontSizeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        FontSizeLabel.setText(" Font Size: ");
        ToolBar.add(FontSizeLabel);

        FontSizeCombo.setEditable(true);
        FontSizeCombo.setFont(new Font("Dialog", Font.PLAIN, 24));
        FontSizeCombo.setMaximumRowCount(5);
        FontSizeCombo.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Change_the_font_size_of_the_displayed_sequence"));
        FontSizeCombo.setMaximumSize(new Dimension(60, 30));
        FontSizeCombo.setMinimumSize(new Dimension(60, 30));
        FontSizeCombo.setPreferredSize(new Dimension(60, 30));
        FontSizeCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FontSizeComboActionPerformed(evt);
            }
        });
        ToolBar.add(FontSizeCombo);
        ShowCommentsButton.setText(" Show Comments ");
        ShowCommentsButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Enable_or_disable_the_visualization_of_comments"));
        ShowCommentsButton.setHorizontalAlignment(SwingConstants.RIGHT);
        ShowCommentsButton.setHorizontalTextPosition(SwingConstants.LEADING);
        ShowCommentsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ShowCommentsButtonActionPerformed(evt);
            }
        });
        ToolBar.add(ShowCommentsButton);
        EditSequenceButton.setText(" Edit Sequence ");
        EditSequenceButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Enable_or_disable_edition_of_this_sequence"));
        EditSequenceButton.setHorizontalAlignment(SwingConstants.RIGHT);
        EditSequenceButton.setHorizontalTextPosition(SwingConstants.LEADING);
        EditSequenceButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                EditSequenceButtonActionPerformed(evt);
            }
        });
        ToolBar.add(EditSequenceButton);
        getContentPane().add(ToolBar);
        // Border colors are read from the current look-and-feel defaults, so the frame's outline
        // follows the installed theme.
        ScrollPane.setBorder(new CompoundBorder(new LineBorder(UIManager.getDefaults().getColor("InternalFrame.borderColor"), 5), new BevelBorder(BevelBorder.LOWERED,UIManager.getDefaults().getColor("InternalFrame.inactiveTitleBackground"),UIManager.getDefaults().getColor("FormattedTextField.inactiveBackground"), null, null)));
        
        // AWT reports isMetaDown as true for a right-button click, so right-clicking the pane
        // opens the add-comment dialog for the current selection; this listener and the one below
        // both receive each click.
        Panel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                boolean rightClick = evt.isMetaDown();
                if (rightClick) {
                    AddCommentActionPerformed(null);
                }
            }
        });
        
        Panel.setEditable(false);
        // Initial font: the default font name and the chosen style from parentConstants, with the
        // size taken from the font-size combo array at its selected index and parsed as an
        // integer, so that entry must be numeric or construction throws.
        Panel.setFont(new java.awt.Font(parentConstants.getDefaultFontName(), parentConstants.getChosenChar(), Integer.parseInt((parentConstants.getFontSizeComboArray())[parentConstants.getFontSizeComboSelected()])));
        Panel.setDoubleBuffered(true);
        Panel.setMargin(new Insets(0,0,0,0));
        // Releases, clicks and drags all refresh the selection labels through PanelMouseDragged,
        // and entering the pane switches to the text cursor.
        Panel.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                PanelMouseReleased(evt);
            }
            @Override
            public void mouseClicked(MouseEvent evt) {
                PanelMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                PanelMouseEntered(evt);
            }
        
        });
  
        Panel.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
                PanelMouseMoved(evt);
            }
            public void mouseDragged(MouseEvent evt) {
                PanelMouseDragged(evt);
            }
        });

        ScrollPane.setViewportView(Panel);

        getContentPane().add(ScrollPane);

        // The bottom bar is fixed at 25 pixels high and holds, left to right, the selection
        // caption, start label, spacer, end label and progress bar.
        BottomToolBar.setBorder(new EmptyBorder(new Insets(1, 4, 1, 0)));
        BottomToolBar.setFloatable(false);
        BottomToolBar.setMaximumSize(new Dimension(10000, 25));
        BottomToolBar.setMinimumSize(new Dimension(595, 25));
        BottomToolBar.setPreferredSize(new Dimension(795, 25));
        SelectionTextLabel.setHorizontalAlignment(SwingConstants.CENTER);
        SelectionTextLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Selection:_"));
        SelectionTextLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        BottomToolBar.add(SelectionTextLabel);

        StartLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("No_Selection"));
        StartLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        BottomToolBar.add(StartLabel);

        SpaceLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("___"));
        BottomToolBar.add(SpaceLabel);

        EndLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        BottomToolBar.add(EndLabel);

        // The bar paints its percentage text at first; resetProgressBar turns the text off and
        // updateProgressBar turns it back on.
        ProgressBar.setBorder(new BevelBorder(BevelBorder.RAISED));
        ProgressBar.setDoubleBuffered(true);
        ProgressBar.setStringPainted(true);
        BottomToolBar.add(ProgressBar);

        getContentPane().add(BottomToolBar);

        // Each top-level menu gets a mnemonic, a bundle-text title and a tooltip, and each item
        // forwards to its handler method.
        File.setMnemonic('i');
        File.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("File"));
        File.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Save_or_close_this_sequence"));
        SaveSequence.setMnemonic('s');
        SaveSequence.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Save_Sequence_..."));
        SaveSequence.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SaveSequenceActionPerformed(evt);
            }
        });
        File.add(SaveSequence);
        Close.setMnemonic('c');
        Close.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Close"));
        Close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CloseActionPerformed(evt);
            }
        });
        File.add(Close);
        MenuBar.add(File);
        Search.setMnemonic('s');
        Search.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Search"));
        Search.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Search_for_pattern_in_this_sequence"));
        SearchSequence.setMnemonic('r');
        SearchSequence.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Search_Pattern_..."));
        SearchSequence.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SearchSequenceActionPerformed(evt);
            }
        });
        Search.add(SearchSequence);
        MenuBar.add(Search);
        Goto.setMnemonic('g');
        Goto.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Goto"));
        Goto.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Go_to_a_position_in_this_sequence"));
        GotoPosition.setMnemonic('g');
        GotoPosition.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Goto_Position_..."));
        GotoPosition.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GotoPositionActionPerformed(evt);
            }
        });
        Goto.add(GotoPosition);
        MenuBar.add(Goto);
        Comments.setMnemonic('c');
        Comments.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Comments"));
        Comments.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Add_a_comment_to_the_sequence"));
        AddComment.setMnemonic('d');
        AddComment.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Add_Comment_..."));
        AddComment.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddCommentActionPerformed(evt);
            }
        });
        Comments.add(AddComment);
        MenuBar.add(Comments);
        ColorsOp.setMnemonic('n');
        ColorsOp.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Coloring"));
        ColorsOp.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Color_options"));
        OpNone.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("None"));
        // The three coloring items share OpGroup, so at most one of them is selected at a time.
        OpGroup.add(OpNone);
        OpNone.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OpNoneActionPerformed(evt);
            }
        });
        ColorsOp.add(OpNone);
        ColorsOp.add(ColorsSeparator);
        NucForeOpPurPyr.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Purine_/_Pyrimidine"));
        OpGroup.add(NucForeOpPurPyr);
        NucForeOpPurPyr.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NucForeOpPurPyrActionPerformed(evt);
            }
        });
        ColorsOp.add(NucForeOpPurPyr);
        AmiForeOpAATypes.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Amino_Acids"));
        OpGroup.add(AmiForeOpAATypes);
        AmiForeOpAATypes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AmiForeOpAATypesActionPerformed(evt);
            }
        });
        ColorsOp.add(AmiForeOpAATypes);
        MenuBar.add(ColorsOp);
        InfoBox.setMnemonic('i');
        InfoBox.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Info"));
        InfoBox.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Informations_about_this_sequence"));
        AboutSequence.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("About_this_sequence_..."));
        AboutSequence.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AboutSequenceActionPerformed(evt);
            }
        });
        InfoBox.add(AboutSequence);
        MenuBar.add(InfoBox);
        setJMenuBar(MenuBar);

        pack();
    }
    
    /**
     * Shows a header text in an information dialog: the frame manager's sequence header for plain
     * sequences, or for alignments the pairwise or multiple header; the cast holds because the
     * engine thread creates an AlignmentsFrameManager for exactly these two types.
     */
    private void AboutSequenceActionPerformed(ActionEvent evt) {
        new JOptionPane();
        String sequenceText = new String();
        if ( (type != parentConstants.getPSAIdNumber()) && (type != parentConstants.getMSAIdNumber()) ) {
            sequenceText = frameManager.getSequenceHeader();
        }
        else    {
            if (type == parentConstants.getPSAIdNumber())	{
                sequenceText = ((AlignmentsFrameManager)frameManager).getPairwiseHeader();
            }
            if (type == parentConstants.getMSAIdNumber())    {
                sequenceText = ((AlignmentsFrameManager)frameManager).getMultipleHeader();
            }
        }
        JOptionPane.showMessageDialog(this, sequenceText, ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("About_the_sequence(s)_..."), JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Does nothing for alignment frames. Turning editing on first hides comments, then makes Panel
     * editable. Turning it off hands Panel's current text to the frame manager, re-renders with
     * getPanelText, resets the bar, shows comments again and makes the pane read-only.
     */
    private void EditSequenceButtonActionPerformed(ActionEvent evt) {
        if (alignmentDisable == false)  {
            if (EditSequenceButton.isSelected())    {
                if (ShowCommentsButton.isSelected() == true)    {
                    ShowCommentsButton.setSelected(false);
                    ShowCommentsButtonActionPerformed(null);
                }
                Panel.setEditable(true);
            }
            else    {
                frameManager.setPanelText(Panel.getText());
                
                frameManager.getPanelText();
                
                resetProgressBar();
                if (ShowCommentsButton.isSelected() == false)   {
                    ShowCommentsButton.setSelected(true);
                    ShowCommentsButtonActionPerformed(null);
                }
                Panel.setEditable(false);
            }
        }
    }
    
    /**
     * Forces the text cursor whenever the mouse enters the pane.
     */
    private void PanelMouseEntered(MouseEvent evt) {
        Panel.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
    }
    
    /**
     * Release and click both funnel into PanelMouseDragged with a null event, which is fine
     * because the selection is read from Panel itself.
     */
    private void PanelMouseReleased(MouseEvent evt) {
        PanelMouseClicked(null);
    }
    
    /**
     * Opens a separate goto frame that is given this frame, the sequence and the constants.
     */
    private void GotoPositionActionPerformed(ActionEvent evt) {
        GotoInternalFrame newGotoIFrame = new GotoInternalFrame(this, parentGUISequence, parentConstants);
        newGotoIFrame.setVisible(true);
    }
    
    /**
     * Routes the title-bar close through the same cleanup as the menu item.
     */
    private void formInternalFrameClosing(InternalFrameEvent evt) {
        CloseActionPerformed(null);
    }
    
    private void PanelMouseClicked(MouseEvent evt) {
        PanelMouseDragged(null);
    }
    
    /**
     * Reads Panel's selection, converts both ends to residue positions and writes them to the
     * start and end labels, with -1 shown as no selection.
     */
    private void PanelMouseDragged(MouseEvent evt) {
        
        selectionStart = reversePosition( Panel.getSelectionStart(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Start") );
        // getSelectionEnd is exclusive, so 1 is subtracted to convert the last selected character
        // instead of the one after it.
        selectionEnd = reversePosition( (Panel.getSelectionEnd() -1), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("End") );
        
        // An empty selection has equal start and end offsets, so the end maps one character
        // earlier: with 10 chars per column, a caret at offset 5 gives start 5 and end 4, and both
        // become -1.
        if (selectionEnd < selectionStart)   {
            selectionStart = -1;
            selectionEnd = -1;
        }
        
        if (selectionStart == -1) {
            StartLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("No_Selection"));
        }
        else    {
            StartLabel.setText(String.valueOf(selectionStart));
        }
        StartLabel.repaint();
        
        if (selectionEnd == -1) {
            EndLabel.setText(new String());
        }
        else    {
            EndLabel.setText(String.valueOf(selectionEnd));
        }
        EndLabel.repaint();
        
        repaint();
        
    }
    
    /**
     * Passes the checkbox state to the frame manager; checkComment and the edit toggle call this
     * with a null event to re-sync.
     */
    private void ShowCommentsButtonActionPerformed(ActionEvent evt) {
        if (ShowCommentsButton.isSelected())    {
            frameManager.setEnabledComments(true);
        }
        else    {
            frameManager.setEnabledComments(false);
        }
    }
    
    /**
     * Re-colors by clearing Panel and re-inserting its old text one character at a time with the
     * attribute from getAttributeAATypes. Letters, '*' and '-' keep their character; space
     * characters become the bundle's padding entry; characters equal to the bundle's newline entry
     * are re-inserted as that entry. Any other character is dropped and counted in j, so the
     * insert offset i-j skips it.
     */
    private void AmiForeOpAATypesActionPerformed(ActionEvent evt) {
        String toChange = new String(Panel.getText());
        Panel.setText(new String());
        
        progressDenum = toChange.length();
        SimpleAttributeSet attributeChange;
        int j=0;
        for (int i=0; i<toChange.length(); i++) {
            // The bar advances once per source character; for example, character 50 of 200 shows
            // 50*100/200 = 25 percent.
            progressNum = i + 1;
            updateProgressBar();
            
            attributeChange =  getAttributeAATypes( toChange.substring(i, (i+1)), "Fore" );
            
            try {
                if (Character.isLetter(toChange.charAt(i)) || toChange.charAt(i) == '*' || toChange.charAt(i) == '-')    {
                    theStyledDoc.insertString((i-j), toChange.substring(i, (i+1)), attributeChange);
                }
                else if (Character.isSpaceChar(toChange.charAt(i))) {
                    theStyledDoc.insertString((i-j), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"), attributeChange);
                }
                else if (String.valueOf(toChange.charAt(i)).compareTo(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n")) == 0)  {
                    theStyledDoc.insertString((i-j), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n"), attributeChange);
                }
                else    {
                    j++;
                }
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        
        // After the loop the caret returns to the start, the frame is repainted at once and the
        // bar is reset.
        Panel.setCaretPosition(0);
        
        update(getGraphics());
        resetProgressBar();
        ScrollPane.repaint();
    }
    
    /**
     * Same rebuild as the amino-acid coloring, with getAttributePurPyr choosing each character's
     * color.
     */
    private void NucForeOpPurPyrActionPerformed(ActionEvent evt) {
        String toChange = new String(Panel.getText());
        Panel.setText(new String());
        
        progressDenum = toChange.length();
        SimpleAttributeSet attributeChange;
        int j = 0;
        for (int i=0; i<toChange.length(); i++) {
            progressNum = i + 1;
            
            updateProgressBar();
            
            attributeChange =  getAttributePurPyr( toChange.substring(i, (i+1)), "Fore" );
            try {
                if (Character.isLetter(toChange.charAt(i)) || toChange.charAt(i) == '*' || toChange.charAt(i) == '-')    {
                    theStyledDoc.insertString((i-j), toChange.substring(i, (i+1)), attributeChange);
                }
                else if (Character.isSpaceChar(toChange.charAt(i))) {
                    theStyledDoc.insertString((i-j), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"), attributeChange);
                }
                else if (String.valueOf(toChange.charAt(i)).compareTo(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n")) == 0)  {
                    theStyledDoc.insertString((i-j), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n"), attributeChange);
                }
                else    {
                    j++;
                }
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        
        Panel.setCaretPosition(0);
        
        update(getGraphics());
        resetProgressBar();
        ScrollPane.repaint();
    }
    
    /**
     * Same rebuild again, with every character black, which removes any earlier coloring.
     */
    private void OpNoneActionPerformed(ActionEvent evt) {
        String toChange = new String(Panel.getText());
        
        Panel.setText(new String());
        
        progressDenum = toChange.length();
        SimpleAttributeSet attributeChange;
        int j = 0;
        for (int i=0; i<toChange.length(); i++) {
            progressNum = i + 1;
            
            updateProgressBar();
            
            attributeChange =  getAttributeReset( toChange.substring(i, (i+1)), "Fore" );
            try {
                if (Character.isLetter(toChange.charAt(i)) || toChange.charAt(i) == '*' || toChange.charAt(i) == '-')    {
                    theStyledDoc.insertString((i-j), toChange.substring(i, (i+1)), attributeChange);
                }
                else if (Character.isSpaceChar(toChange.charAt(i))) {
                    theStyledDoc.insertString((i-j), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"), attributeChange);
                }
                else if (String.valueOf(toChange.charAt(i)).compareTo(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n")) == 0)  {
                    theStyledDoc.insertString((i-j), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n"), attributeChange);
                }
                else    {
                    j++;
                }
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        
        Panel.setCaretPosition(0);
        update(getGraphics());
        resetProgressBar();
        ScrollPane.repaint();
    }
    
    
    /**
     * Keeps the labels current while a selection exists; with no selection the labels are left as
     * they are and only a repaint happens.
     */
    private void PanelMouseMoved(MouseEvent evt) {
        if ((selectionStart != -1) && (selectionEnd != -1))	{
            PanelMouseDragged(null);
        }
        repaint();
    }
    
    /**
     * Opens a search frame that works on the frame manager, Panel and the sequence.
     */
    private void SearchSequenceActionPerformed(ActionEvent evt) {
        SearchInternalFrame newSIFrame = new SearchInternalFrame(frameManager, Panel, parentGUISequence, fileName, parentConstants);
        newSIFrame.setVisible(true);
    }
    
    /**
     * Acts only in Auto mode: it recomputes the column count for the new width and hands it to the
     * frame manager. Exceptions are swallowed, because a resize can arrive before the engine
     * thread has assigned frameManager.
     */
    private void formComponentResized(ComponentEvent evt) {
        try {
            
            if (ColumnsPerLineCombo.getSelectedItem().toString().equalsIgnoreCase(parentConstants.getAutoName()))   {
                
                int columnsNumber = getAutoColumnsNumber();
                frameManager.setColumnsPerLine(columnsNumber);
                
                resetProgressBar();
            }
        }
        catch(Exception e) {}
    }
    
    /**
     * Applies a typed or chosen font size. Text that is not a number is caught and the combo is
     * restored to the current size.
     */
    private void FontSizeComboActionPerformed(ActionEvent evt) {
        try {
            
            int comboSize = Integer.parseInt(FontSizeCombo.getSelectedItem().toString());
            
            boolean sizeOK;
            
            if (comboSize > 0)  {
                // sizeCheck is asked about the current chars per column and columns per line with
                // the new size; zero or negative sizes are rejected without asking.
                sizeOK = frameManager.sizeCheck(frameManager.getCharsPerColumn(), frameManager.getColumnsPerLine(), comboSize);
            }
            else    {
                sizeOK = false;
            }
            
            if (sizeOK)   {
                // In Auto mode a new font also changes how many columns fit, so the work may run
                // in two passes. firstHalfProgress is set before the font change so its progress
                // fills half the bar; if the column count changes, secondHalfProgress moves the
                // bar to its second half before the re-layout, and if it does not, the bar jumps
                // to full.
                if (ColumnsPerLineCombo.getSelectedItem().toString().equalsIgnoreCase(parentConstants.getAutoName()))   {
                    resetProgressBar();
                    firstHalfProgress = true;
                    frameManager.setPanelFont(comboSize);
                    
                    FontMetrics fontSize = this.getFontMetrics(Panel.getFont());
                    // Fits as many columns as the viewport width allows. Each column is
                    // charsPerColumn + 1 character widths plus 3 pixels, and every character is
                    // taken to be as wide as an 'A'. Width 800,
                    // charsPerColumn 10 and width 7 give 800 / (11*7 + 3) = 10 columns. A result
                    // of zero becomes 1.
                    int columnsNumber = ScrollPane.getWidth()/( ((frameManager.getCharsPerColumn()+1) * fontSize.charWidth('A')) + 3);
                    if (columnsNumber  <= 0)    {
                        columnsNumber = 1;
                    }
                    
                    if (frameManager.getColumnsPerLine() != columnsNumber)  {
                        secondHalfProgress = true;
                        resetProgressBar();
                        frameManager.setColumnsPerLine(columnsNumber);
                    }
                    else    {
                        ProgressBar.setValue(ProgressBar.getMaximum());
                        ProgressBar.update(ProgressBar.getGraphics());
                    }
                    
                }
                else    {
                    // Outside Auto mode the column count is fixed, so only the font changes.
                    frameManager.setPanelFont(comboSize);
                }
            }
            else    {
                // A rejected size puts the combo back to the current font size; setSelectedItem
                // fires an action event, so this handler runs again with that valid value.
                FontSizeCombo.setSelectedItem(String.valueOf(frameManager.getPanelFontSize()));
            }
            
            // endHalfProgress makes the reset that follows clear all three flags and return the
            // bar to 0..100.
            endHalfProgress = true;
            resetProgressBar();
        }
        catch(NumberFormatException e)  {
            FontSizeCombo.setSelectedItem(String.valueOf(frameManager.getPanelFontSize()));
        }
    }
    
    /**
     * Applies a new columns-per-line choice. The Auto entry fits as many columns as the viewport
     * allows, with at least 1; a number is accepted only if it is positive and sizeCheck agrees,
     * otherwise the combo is restored. At the end oldAutoColumns records whether the combo now
     * shows Auto.
     */
    private void ColumnsPerLineComboActionPerformed(ActionEvent evt) {
        try {
            if (ColumnsPerLineCombo.getSelectedItem().toString().equalsIgnoreCase(parentConstants.getAutoName()))   {
                
                FontMetrics fontSize = this.getFontMetrics(Panel.getFont());
                // Same fit formula as the font handler; before the scroll pane has a width this
                // gives 0, which takes the else branch.
                int columnsNumber = ScrollPane.getWidth()/( ((frameManager.getCharsPerColumn()+1) * fontSize.charWidth('A')) + 3);
                
                if (columnsNumber  > 0) {
                    frameManager.setColumnsPerLine(columnsNumber);
                }
                else    {
                    // With nothing fitting, one column is used, and the combo is set to either the
                    // number or the Auto entry depending on autoColumns, which is then cleared.
                    frameManager.setColumnsPerLine(1);
                    
                    if (autoColumns == false)   {
                        ColumnsPerLineCombo.setSelectedItem(String.valueOf(frameManager.getColumnsPerLine()));
                    }
                    else    {
                        ColumnsPerLineCombo.setSelectedItem(parentConstants.getAutoName());
                    }
                    autoColumns = false;
                }
            }
            else    {
                // A non-Auto entry must parse as an integer; other text jumps to the catch below.
                int comboSize = Integer.parseInt(ColumnsPerLineCombo.getSelectedItem().toString());
                
                boolean sizeOK;
                
                if (comboSize > 0)  {
                    // sizeCheck gets the typed column count together with the current chars per
                    // column and font size.
                    sizeOK = frameManager.sizeCheck(frameManager.getCharsPerColumn(),
                            comboSize, frameManager.getPanelFontSize() );
                }
                else    {
                    sizeOK = false;
                }
                
                if (sizeOK) {
                    frameManager.setColumnsPerLine(Integer.parseInt(ColumnsPerLineCombo.getSelectedItem().toString()));
                }
                else    {
                    
                    // A rejected count puts the combo back to what it showed before: the Auto
                    // entry if oldAutoColumns is set, otherwise the current column count.
                    if (oldAutoColumns == false)    {
                        ColumnsPerLineCombo.setSelectedItem(String.valueOf(frameManager.getColumnsPerLine()));
                    }
                    else    {
                        ColumnsPerLineCombo.setSelectedItem(parentConstants.getAutoName());
                    }
                    autoColumns = false;
                }
            }
            resetProgressBar();
        }
        catch(NumberFormatException e)  {
            // Unparsable text restores the combo by the same rule, but keyed on autoColumns
            // instead of oldAutoColumns.
            if (autoColumns == false)   {
                ColumnsPerLineCombo.setSelectedItem(String.valueOf(frameManager.getColumnsPerLine()));
            }
            else    {
                ColumnsPerLineCombo.setSelectedItem(parentConstants.getAutoName());
            }
        }
        
        // Recorded after every path, including the restores above, so the next rejection knows
        // what to go back to.
        if (ColumnsPerLineCombo.getSelectedItem().toString().equalsIgnoreCase(parentConstants.getAutoName()))   {
            oldAutoColumns = true;
        }
        else    {
            oldAutoColumns = false;
        }
    }
    
    /**
     * Applies a new chars-per-column value. It must parse, be positive and pass sizeCheck with the
     * current columns and font size; otherwise the combo is restored to the current value.
     */
    private void CharsPerColumnComboActionPerformed(ActionEvent evt) {
        try {
            int comboSize = Integer.parseInt( CharsPerColumnCombo.getSelectedItem().toString() );
            
            boolean sizeOK;
            
            if (comboSize > 0)  {
                sizeOK = frameManager.sizeCheck( comboSize, frameManager.getColumnsPerLine(), frameManager.getPanelFontSize() );
            }
            else    {
                sizeOK = false;
            }
            
            if (sizeOK) {
                // In Auto mode, a change in column width can change how many columns fit, so
                // progress runs in two halves as in the font handler.
                if ( (ColumnsPerLineCombo.getSelectedItem().toString()).equalsIgnoreCase(parentConstants.getAutoName()))   {
                    
                    firstHalfProgress = true;
                    resetProgressBar();
                    // Chars per column is set before measuring, since the column width in the
                    // formula depends on it.
                    frameManager.setCharsPerColumn(Integer.parseInt(CharsPerColumnCombo.getSelectedItem().toString()));
                    
                    FontMetrics fontSize = this.getFontMetrics(Panel.getFont());
                    int columnsNumber = ScrollPane.getWidth() /
                            (((frameManager.getCharsPerColumn() + 1) * fontSize.charWidth('A')) + 3);
                    
                    if (columnsNumber  <= 0)    {
                        columnsNumber = 1;
                    }
                    
                    secondHalfProgress = true;
                    resetProgressBar();
                    
                    // If the fitted count equals the current one, only the chars-per-column value
                    // is applied and the bar is set to full; otherwise the new column count is
                    // handed to the frame manager.
                    if (frameManager.getColumnsPerLine() == columnsNumber)  {
                        frameManager.setCharsPerColumn(comboSize);
                        ProgressBar.setValue(ProgressBar.getMaximum());
                    }
                    else  {
                        frameManager.setColumnsPerLine(columnsNumber);
                        ProgressBar.update(ProgressBar.getGraphics());
                    }          
                }
                else    {
                    // Outside Auto mode the column count stays and only the column width changes.
                    frameManager.setCharsPerColumn(comboSize);
                }
            }
            else    {
                CharsPerColumnCombo.setSelectedItem(String.valueOf(frameManager.getCharsPerColumn()));
            }
            endHalfProgress = true;
            resetProgressBar();
        }
        catch(NumberFormatException e)  {
            // Text that is not a number restores the combo to the current chars per column.
            CharsPerColumnCombo.setSelectedItem(String.valueOf(frameManager.getCharsPerColumn()));
        }
    }
    
          
    /**
     * Adds a comment over the selected residue range, or one without a range when nothing is
     * selected, then opens the comment editor for it.
     */
    private void AddCommentActionPerformed(ActionEvent evt) {
        if ((selectionStart != -1) && (selectionEnd != -1)) {
            parentGUISequence.addComment(selectionStart, selectionEnd);
        }
        else    {
            parentGUISequence.addComment();
        }
        
        // The last comment in the sequence is taken to be the one just added.
        Comment newComment = parentGUISequence.getCommentAt((parentGUISequence.getCommentsLength() - 1) );
        
        // One button manager with index 0 is built and stored on the comment as its only position,
        // and the same array is given to the editor frame, so both share it.
        CommentJButtonManager newManager = new CommentJButtonManager(parentGUISequence, newComment, Panel, frameManager, 0, fileName, parentConstants);
        CommentJButtonManager[] newManagerArray = {newManager};
        
        newComment.setPositions(newManagerArray);
        CommentInternalFrame newCIFrame = new CommentInternalFrame(parentConstants.getAddName(), frameManager.getParentFrame(), frameManager, Panel, parentGUISequence, newComment, newManagerArray, 0, fileName, parentConstants);
        newCIFrame.setVisible(true);
    }
    
    /** Writes the sequence as FASTA (a header line, then lines of 60 residues). */
    private void SaveSequenceActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new java.io.File(parentGUISequence.getName()));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        // try-with-resources closes the writer on every path; a file that cannot be opened for
        // writing shows the exception message in an error dialog, and a cancelled chooser returns
        // without writing.
        try (java.io.PrintWriter out = new java.io.PrintWriter(chooser.getSelectedFile())) {
            String sequence = parentGUISequence.getSequence();
            out.println(">" + parentGUISequence.getName());
            // Example: 130 residues give lines of 60, 60 and 10 characters; an empty sequence
            // writes only the header line.
            for (int i = 0; i < sequence.length(); i += 60)
                out.println(sequence.substring(i, Math.min(sequence.length(), i + 60)));
        } catch (java.io.IOException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Save_Sequence_..."), JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Cleanup order: leave the main window's frame list, remove the sequence from the main window,
     * remove the tab, then dispose of the frame.
     */
    private void CloseActionPerformed(ActionEvent evt) {
        parentMain.eraseFrame(this);
        parentMain.removeSequence(parentGUISequence);
        parentMain.getTabbedPane().remove(this);
        dispose();
    }
    
    /**
     * Sets the numerator that updateProgressBar reads; the bar shows nothing new until
     * updateProgressBar is called.
     */
    protected void setProgressNum(int inputValue)   {
        progressNum = inputValue;
    }
    
    /**
     * While firstHalfProgress is set the denominator is doubled, so a full pass reads 50:
     * setProgressDenum(100) stores 200, and 100 units done give 100*100/200 = 50.
     */
    protected void setProgressDenum(int inputValue) {
        if (firstHalfProgress) {
            progressDenum = (inputValue * 2);
        }
        else  {
            progressDenum = inputValue;
        }
    }
    
    /**
     * Turns the percentage text back on if a reset hid it, then paints the new value at once only
     * when it differs from the current one; a zero denominator shows 0. The main window is
     * repainted every time.
     */
    protected void updateProgressBar()  {
        if (ProgressBar.isStringPainted()   == false)    {
            ProgressBar.setStringPainted(true);
            ProgressBar.update(ProgressBar.getGraphics());
        }
        int newValue;
        if (progressDenum != 0) {
            newValue = (progressNum*100)/progressDenum;
        }
        else {
            newValue = 0;
        }
        if (newValue != ProgressBar.getValue()) {
            ProgressBar.setValue(newValue);
            ProgressBar.update(ProgressBar.getGraphics());
        }
        parentMain.repaint();
    }
    
    /**
     * endHalfProgress clears all three flags first. With first and second both set, the range
     * becomes -50..50 at value 0, so the bar starts half full and percentages 0..50 from a doubled
     * denominator fill the upper half. In every other case the bar goes back to 0..100 at 0 with
     * its text hidden.
     */
    protected void resetProgressBar()   {
        if (endHalfProgress == true)   {
            firstHalfProgress = false;
            secondHalfProgress = false;
            endHalfProgress = false;
            ProgressBar.setStringPainted(false);
            ProgressBar.setValue(0);
            ProgressBar.setMinimum(0);
            ProgressBar.setMaximum(100);
            ProgressBar.update(ProgressBar.getGraphics());
        }
        if ((firstHalfProgress) && (secondHalfProgress)) {
            ProgressBar.setValue(0);
            ProgressBar.setMinimum(-50);
            ProgressBar.setMaximum(50);
            ProgressBar.update(ProgressBar.getGraphics());
            
        }
        else    {
            ProgressBar.setStringPainted(false);
            ProgressBar.setValue(0);
            ProgressBar.setMinimum(0);
            ProgressBar.setMaximum(100);
            ProgressBar.update(ProgressBar.getGraphics());
        }
    }
    
    /**
     * Maps a residue position to an offset in Panel's text by adding one character per completed
     * column within the line and columnsPerLine+1 per completed line. With charsPerColumn 10,
     * columnsPerLine 6 and charsPerLine 60, position 25 gives 25+0+24/10 = 27 and position 61
     * gives 61+1*7+0 = 68.
     */
    protected int getPosition(int realPosition) {
        int charsPerLine    = frameManager.getCharsPerLine();
        int columnsPerLine  = frameManager.getColumnsPerLine();
        int charsPerColumn  = frameManager.getCharsPerColumn();
        int convertedPosition;
        // The -1 keeps a column's last letter inside that column and a line's last letter on that
        // line. Position 10 gains (10-1)/10 = 0 extra offsets and position 11 gains 1.
        convertedPosition = realPosition
                + (
                ((realPosition-1)/(charsPerLine))*(columnsPerLine+1)
                + ( (realPosition-1) % charsPerLine )/charsPerColumn
                )
                ;
        return convertedPosition;
    }
    
    protected int reversePosition(int visualPosition, String choice)  {
        int charsPerLine = frameManager.getCharsPerLine();
        int columnsPerLine = frameManager.getColumnsPerLine();
        int charsPerColumn = frameManager.getCharsPerColumn();
        
        int linePos = (visualPosition % (charsPerLine + columnsPerLine + 1));
        int lineNumber = visualPosition / (charsPerLine + columnsPerLine + 1);
        
        int charNumber = linePos % (charsPerColumn + 1);
        
        // A start offset at the boundary before a column (charNumber 0) is moved to 1: offset 11
        // gives 10 as an end but 11 as a start.
        if ( (choice == ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Start")) && (charNumber == 0) ) {
            charNumber = 1;
        }
        
        int columnNumber = linePos / (charsPerColumn + 1);
        
        int convertedPosition;
        convertedPosition = charsPerLine*(lineNumber) + charsPerColumn*(columnNumber)  + charNumber;
        
        return convertedPosition;
    }
    
    /**
     * Picks a foreground color for one residue: red, blue, orange or forest green for four groups
     * of letters, and black for anything else.
     */
    protected SimpleAttributeSet getAttributeAATypes(String theString, String toDraw)    {
        SimpleAttributeSet currentAttribute = new SimpleAttributeSet();
        // String.matches treats each bundle entry as a regular expression matched against the
        // one-character string.
        if (theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("D")) || theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("E")))    {
            StyleConstants.setForeground(currentAttribute, parentConstants.red);
        }
        else if (theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("H")) || theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("K")) || theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("R")))    {
            StyleConstants.setForeground(currentAttribute, parentConstants.blue);
        }
        else if (theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("C")) || theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("M"))) {
            StyleConstants.setForeground(currentAttribute, parentConstants.orange);
        }
        else if (theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("S")) || theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("T")) || theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Y"))) {
            StyleConstants.setForeground(currentAttribute, parentConstants.forestGreen);
        }
        else {
            StyleConstants.setForeground(currentAttribute, Color.black);
        }
        return currentAttribute;
    }
    
    /**
     * Red for the A and G entries, blue for the C and T entries, black for everything else,
     * including gaps and separators.
     */
    protected SimpleAttributeSet getAttributePurPyr(String theString, String toDraw)  {
        SimpleAttributeSet currentAttribute = new SimpleAttributeSet();
        if (theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("A")) || theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("G")))    {
            StyleConstants.setForeground(currentAttribute, parentConstants.red);
        }
        else if (theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("C")) || theString.matches(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("T")))    {
            StyleConstants.setForeground(currentAttribute, parentConstants.blue);
        }
        else {
            StyleConstants.setForeground(currentAttribute, Color.black);
        }
        return currentAttribute;
    }
    
    /**
     * Always black whatever the character, which is how the None option clears the coloring.
     */
    protected SimpleAttributeSet getAttributeReset(String theString, String toDraw)  {
        SimpleAttributeSet currentAttribute = new SimpleAttributeSet();
        StyleConstants.setForeground(currentAttribute, Color.black);
        return currentAttribute;
    }
    
    /**
     * Re-applies the comments checkbox state to the frame manager for callers outside this class.
     */
    protected void checkComment() {
        ShowCommentsButtonActionPerformed(null);
    }
    
    /**
     * Returns the pane's child components whose bounds contain the event point, translated into
     * each child's own coordinates, skipping those whose class name equals the JLabel name in
     * parentConstants. A null event gives an empty array. Matching indices are collected first so
     * the result array can be sized exactly.
     */
    protected Component[] mouseEvent(MouseEvent evt)  {
        if (evt != null) {
            Vector selectedComponentsIndex = new Vector(0);
            for (int i=0; i < Panel.getComponents().length; i++)   {
                if (    (Panel.getComponent(i).contains(evt.getX()-Panel.getComponent(i).getX(), (evt.getY()-Panel.getComponent(i).getY()) ) )
                        && !Panel.getComponent(i).getClass().getName().equals(parentConstants.getJLabelName()) )   {
                    selectedComponentsIndex.add(String.valueOf(i));
                }
            }
            Component[] selectedComponents = new Component[selectedComponentsIndex.size()];
            for (int i=0; i<selectedComponentsIndex.size(); i++)   {
                selectedComponents[i] = Panel.getComponent(Integer.parseInt( (selectedComponentsIndex.get(i)).toString() ) );
            }
            return selectedComponents;
        }
        return new  Component[0];
    }
    
    protected JTextPane getPanel()   {
        return Panel;
    }
    
    protected GUISequence getParentGUISequence()   {
        return this.parentGUISequence;
    }
    
    protected JScrollPane getScrollPane()   {
        return ScrollPane;
    }
    
    protected GUISequenceFrameManager getFrameManager()   {
        return frameManager;
    }
    
    /**
     * Same fit formula as the combo handlers, clamped to at least 1; any exception, such as a
     * frameManager that is still null, also gives 1.
     */
    protected int getAutoColumnsNumber()    {
        
        try {
            FontMetrics fontSize = this.getFontMetrics(Panel.getFont());
            int columnsNumber = ScrollPane.getWidth() /
                    (((frameManager.getCharsPerColumn()+1) * fontSize.charWidth('A')) + 3);
            if (columnsNumber  < 1)  {
                columnsNumber = 1;
            }
            return columnsNumber;
            
        } catch (Exception e) {
            return 1;
        }
        
    }
    
    /**
     * Same string the constructor sets as the title.
     */
    protected String getDescription()    {
        return fileName.concat(typeName);
    }
    
    protected String getSequenceName()    {
        return fileName;
    }
    
    protected String getSequence() {
        return this.parentGUISequence.getSequence();
    }
    
    protected int getType() {
        return type;
    }
    
    protected PairwiseAlignment getAlignment() {
        return parentAlignment;
    }
    protected BiosermMain getMain() {
        return parentMain;
    }
    
    protected void setPanelFont(Font newFont)  {
        Panel.setFont(newFont);
    }
    
    /**
     * Converts the residue position with getPosition and selects one character there, making the
     * selection visible even when the pane lacks focus; an IllegalArgumentException is printed and
     * ignored.
     */
    protected void gotoPosition(int newPosition)   {
        try {
            Panel.getCaret().setSelectionVisible(true);
            int convertedPosition;
            convertedPosition = this.getPosition(newPosition);
            Panel.select(convertedPosition, convertedPosition+1);
            Panel.repaint();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Hides the selection labels, the search, goto and comments menus and both toolbar checkboxes;
     * the constructor calls it for alignment frames.
     */
    protected void alignmentDisable() {
        
        StartLabel.setVisible(false);
        EndLabel.setVisible(false);
        SelectionTextLabel.setVisible(false);
        
        Search.setVisible(false);
        Goto.setVisible(false);
        Comments.setVisible(false);
        ShowCommentsButton.setVisible(false);
        EditSequenceButton.setVisible(false);
    }
    
    /**
     * Lets other classes open the add-comment dialog for the current selection, the same as the
     * menu item and a right-click.
     */
    protected void AddCommentAction() {
        AddCommentActionPerformed(null);
    }
    
    /**
     * Widgets built in initComponents; Panel and ScrollPane are also handed to the frame manager,
     * and Panel to the search and comment frames.
     */
    private JMenuItem AboutSequence;
    private JMenuItem AddComment;
    private JRadioButtonMenuItem AmiForeOpAATypes;
    private JToolBar BottomToolBar;
    private JComboBox CharsPerColumnCombo;
    private JLabel CharsPerColumnLabel;
    private JMenuItem Close;
    private JMenu ColorsOp;
    private JSeparator ColorsSeparator;
    private JComboBox ColumnsPerLineCombo;
    private JLabel ColumnsPerLineLabel;
    private JMenu Comments;
    private JCheckBox EditSequenceButton;
    private JLabel EndLabel;
    private JMenu File;
    private JComboBox FontSizeCombo;
    private JLabel FontSizeLabel;
    private JMenu Goto;
    private JMenuItem GotoPosition;
    private JMenu InfoBox;
    private JMenuBar MenuBar;
    private JRadioButtonMenuItem NucForeOpPurPyr;
    private ButtonGroup OpGroup;
    private JRadioButtonMenuItem OpNone;
    private JTextPane Panel;
    private JProgressBar ProgressBar;
    private JMenuItem SaveSequence;
    private JScrollPane ScrollPane;
    private JMenu Search;
    private JMenuItem SearchSequence;
    private JLabel SelectionTextLabel;
    private JCheckBox ShowCommentsButton;
    private JLabel SpaceLabel;
    private JLabel StartLabel;
    private JToolBar ToolBar;
    
}
