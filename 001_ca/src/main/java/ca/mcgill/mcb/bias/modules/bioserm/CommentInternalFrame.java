/*
 * Runs a modal dialog that edits one sequence comment: its related sequence, name, type, source,
 * free text, color and its list of start/end ranges. The constructor copies the comment's ranges
 * into three parallel vectors, builds the widgets, and sorts the ranges by start and then by end.
 * Range edits (add, remove, change) touch only those vectors. The comment object is rewritten only
 * when the Modify/Add button is pressed; that handler rebuilds the comment's position arrays and
 * its button managers from the vectors. Cancel in an add mode removes the new comment again, while
 * Delete removes an existing one.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretEvent;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * System for adding/modifying/deleting comments
 */
public class CommentInternalFrame extends javax.swing.JDialog {
    /**
     * Container passed in by the caller; it is stored here but not read elsewhere in this class.
     */
    private Container parentFrame;
    /**
     * Used to reach the parent frame for the dialog owner, for double-click navigation and for
     * checkComment after saving; also passed to each new button manager.
     */
    private GUISequenceFrameManager parentFrameManager;
    private GUISequence parentGUISequence;
    /**
     * Mode string. It is compared with ==, so add mode is detected only when it is the very same
     * String object that getAddName or getSearchAddName returns.
     */
    private String Operation;
    private String parentFileName;
    private JTextPane parentPanel;
    private Comment parentComment;
    /**
     * Button managers that existed before editing. Element 0 supplies the alpha kept on save and
     * is repainted. Cancel in search-add mode deletes every element.
     */
    private CommentJButtonManager[] parentButtonManager;
    /**
     * Display strings "start<separator>end" shown in PositionsList. They are kept index-aligned
     * with startPositions and endPositions, and sortPositions replaces this vector with a new one.
     */
    private Vector listVector;
    /**
     * Start positions stored as decimal strings and parsed with Integer.parseInt wherever they are
     * compared, so every element must stay numeric text.
     */
    private Vector startPositions;
    private Vector endPositions;
    /**
     * Index of the range that is selected first and whose numbers fill the start and end fields.
     */
    private int parentPosition;
    /**
     * Range used by the Add handler instead of the text fields when toChange is true; it is
     * consumed once.
     */
    private int toChangeStart, toChangeEnd;
    private boolean toChange;
    private PrefConstants parentConstants;
    
    /**
     * Constructor for the <code>CommentInternalFrame</code> class.
     *
     * @param theOp Operation to be made (Modify or Add) 
     * @param inputFrame Parent frame (contains the GUISequence, GUISearchSequence, 
     * or MultipleGUISequence)
     * @param inputFrameManager GUISequenceFrameManager depending on the GUISequence opened
     * @param inputPanel Panel where the GUISequence is represented
     * @param inputGUISequence Sequence class that is represented in the JTextPane panel  provided
     * @param inputComment Comment to modify/add
     * @param inputButtonManager Button manager used to add the comment
     * @param inputPosition The position of the comment that must be modified
     * @param fileName Name of the file
     * @param inputConstants Package preferences
     */
    protected CommentInternalFrame (String theOp, Container inputFrame, GUISequenceFrameManager inputFrameManager, 
    	    JTextPane inputPanel, GUISequence inputGUISequence,  Comment inputComment, CommentJButtonManager[] inputButtonManager,
    	    int inputPosition, String fileName, PrefConstants inputConstants) {
	// Owner is the application's main frame and the third argument makes the dialog modal. The
	// title is replaced two lines later so that the file name can be appended.
	super(inputFrameManager.getParentFrame().getMain(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Modify_Comment_-_"), true);
	setLocation(50, 50);
	
	parentConstants = inputConstants;
	this.setTitle(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Modify_Comment_-_") + fileName);
	parentFrame = inputFrame;
	parentFrameManager = inputFrameManager;
	parentFileName = fileName;
	
	Operation = theOp;
	parentPanel = inputPanel;
	parentGUISequence = inputGUISequence;
	parentComment = inputComment;
	parentButtonManager = inputButtonManager;
	parentPosition = inputPosition;
	startPositions = new Vector();
	endPositions = new Vector();
	listVector = new Vector();
	// One display string and one start/end pair is added per comment position, so the three
	// vectors have equal length. This must happen before initComponents, because the JList is
	// built directly on listVector.
	for (int i=0; i<parentComment.getCommentPositionsLength(); i++) {
	    listVector.addElement(Integer.toString(parentComment.getStartPosition(i)).concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_:_")).concat(Integer.toString(parentComment.getEndPosition(i))));
	    startPositions.addElement(Integer.toString(parentComment.getStartPosition(i)));
	    endPositions.addElement(Integer.toString(parentComment.getEndPosition(i)));
	}
	initComponents();
	
	// With a single range, removal is disabled, so the list can never be emptied from this dialog.
	if (parentComment.getCommentPositionsLength() == 1) {
	    RemovePositionButton.setEnabled(false);
	}
	RelSeqField.setText(parentComment.getRelatedSequence());
	NameField.setText(parentComment.getName());
	TypeField.setText(parentComment.getType());
	SourceField.setText(parentComment.getSource());
	OtherText.setText(parentComment.getOther());
	// The fields are filled from the comment's own ordering at parentPosition, before
	// sortPositions reorders the vectors.
	SPosField.setText(Integer.toString(parentComment.getStartPosition(parentPosition)));
	EPosField.setText(Integer.toString(parentComment.getEndPosition(parentPosition)));
	
	// Hidden until a caret listener finds the typed range invalid.
	InvalidLabel.setVisible(false);
	
	// In add mode the dialog is retitled, the Modify button is relabelled with the add name and
	// re-made the default button, and Delete is hidden and removed, since there is nothing stored
	// to delete yet.
	if (Operation == parentConstants.getAddName() || Operation == parentConstants.getSearchAddName()) {    
	    this.setTitle(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Add_Comment_-_") + fileName);
	    ModifyButton.setText(parentConstants.getAddName());
	    ModifyButton.setMnemonic('d');
	    getRootPane().setDefaultButton(ModifyButton);
	    DeleteButton.setVisible(false);
	    remove(DeleteButton);
	    repaint();
	}
	// Sorting rebuilds the list data, so the selection is set afterwards.
	sortPositions();
	PositionsList.setSelectedIndex(parentPosition);
	
	parentButtonManager[0].repaintButtons();
    }
    
    /**
     * Base listener whose mouseDoubleClicked is not a MouseAdapter callback. It is only reached
     * through the anonymous subclass below, which forwards clicks with a count above one.
     */
    public abstract class CommentInternalFrameAdapter extends MouseAdapter {
	public void mouseClicked(MouseEvent e){
	    
	}
	
	public void mouseDoubleClicked(MouseEvent e) {
	    
	}
    }
    
    /**
     * Creates every widget, places it at absolute coordinates, and wires each button, caret and
     * mouse listener to its handler. It reads listVector, parentPosition and parentComment's
     * color, so it must run after those are set.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
	Panel = new JPanel();
	RelSeqLabel = new JLabel();
	NameLabel = new JLabel();
	TypeLabel = new JLabel();
	SourceLabel = new JLabel();
	OtherLabel = new JLabel();
	DeleteButton = new JButton();
	RelSeqField = new JTextField();
	ColorLabel = new JLabel();
	NameField = new JTextField();
	TypeField = new JTextField();
	SourceField = new JTextField();
	OtherScrollPane = new JScrollPane();
	OtherText = new JTextArea();
	CancelButton = new JButton();
	ModifyButton = new JButton();
	// Set here so that Enter triggers Modify. The add branch in the constructor sets it again
	// after relabelling the button.
	getRootPane().setDefaultButton(ModifyButton);
	CommentColorButton = new JButton();
	PositionLabel = new JLabel();
	AddPositionButton = new JButton();
	RemovePositionButton = new JButton();
	ChangePosition = new JButton();
	SPosLabel = new JLabel();
	SPosField = new JTextField();
	EPosField = new JTextField();
	EPosLabel = new JLabel();
	InvalidLabel = new JLabel();
	PositionsScrollPane = new JScrollPane();
	// The model is built from listVector's current contents. Later changes reach the list through
	// setListData calls.
	PositionsList = new JList(listVector);
	PositionsList.setSelectedIndex(parentPosition);
	// PositionsList has two mouse listeners. This one handles double-clicks; the one added further
	// down copies the clicked range into the fields on every click.
	PositionsList.addMouseListener(new CommentInternalFrameAdapter() {
            public void mouseClicked(MouseEvent e){
                if (e.getClickCount() > 1) {
                    mouseDoubleClicked(e);
                }
            }
            public void mouseDoubleClicked(MouseEvent e) {
                // Double-click scrolls the parent frame to the start position of the selected
                // range, read from startPositions at the same index.
                parentFrameManager.getParentFrame().gotoPosition((Integer.parseInt(startPositions.elementAt(PositionsList.getSelectedIndex()).toString())));
            }
        });
        
        getContentPane().setLayout(new AbsoluteLayout());
        
        setModal(true);
        setResizable(false);
        Panel.setLayout(new AbsoluteLayout());
        
        RelSeqLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        RelSeqLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Sequence"));
        RelSeqLabel.setMaximumSize(new java.awt.Dimension(60, 20));
        RelSeqLabel.setMinimumSize(new java.awt.Dimension(60, 20));
        RelSeqLabel.setPreferredSize(new java.awt.Dimension(60, 20));
        Panel.add(RelSeqLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 10, 70, 20));
        
        NameLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        NameLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Name"));
        NameLabel.setMaximumSize(new java.awt.Dimension(60, 20));
        NameLabel.setMinimumSize(new java.awt.Dimension(60, 20));
        NameLabel.setPreferredSize(new java.awt.Dimension(60, 20));
        Panel.add(NameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 50, 20));
        
        TypeLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        TypeLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Type"));
        TypeLabel.setMaximumSize(new java.awt.Dimension(60, 20));
        TypeLabel.setMinimumSize(new java.awt.Dimension(60, 20));
        TypeLabel.setPreferredSize(new java.awt.Dimension(60, 20));
        Panel.add(TypeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 70, 40, -1));
        
        SourceLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        SourceLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Source"));
        SourceLabel.setMaximumSize(new java.awt.Dimension(60, 20));
        SourceLabel.setMinimumSize(new java.awt.Dimension(60, 20));
        SourceLabel.setPreferredSize(new java.awt.Dimension(60, 20));
        Panel.add(SourceLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 50, -1));
        
        OtherLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        OtherLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Other"));
        OtherLabel.setMaximumSize(new java.awt.Dimension(60, 20));
        OtherLabel.setMinimumSize(new java.awt.Dimension(60, 20));
        OtherLabel.setPreferredSize(new java.awt.Dimension(60, 20));
        Panel.add(OtherLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 50, -1));
        
        DeleteButton.setMnemonic('d');
        DeleteButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Delete"));
        DeleteButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Delete_this_comment"));
        DeleteButton.setRequestFocusEnabled(false);
        DeleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeleteButtonActionPerformed(evt);
            }
        });
        
        Panel.add(DeleteButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 90, 40));
        
        Panel.add(RelSeqField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 10, 280, 20));
        
        // The label's background doubles as the store for the chosen color, which
        // ModifyButtonActionPerformed reads back on save.
        ColorLabel.setBackground(parentComment.getColor());
        ColorLabel.setFont(new java.awt.Font("Monospaced", java.awt.Font.BOLD, 14));
        ColorLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        ColorLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Comment_Color"));
        ColorLabel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        // A JLabel paints its background only when opaque, so without this line the color sample
        // would not show.
        ColorLabel.setOpaque(true);
        Panel.add(ColorLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 200, 140, 30));
        
        Panel.add(NameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 40, 280, -1));
        
        Panel.add(TypeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 70, 280, -1));
        
        Panel.add(SourceField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 100, 280, -1));
        
        OtherText.setLineWrap(true);
        OtherText.setWrapStyleWord(true);
        OtherText.setMinimumSize(new java.awt.Dimension(50, 50));
        OtherScrollPane.setViewportView(OtherText);
        
        Panel.add(OtherScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 130, 280, 60));
        
        CancelButton.setMnemonic('c');
        CancelButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Cancel"));
        CancelButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Close_this_window_without_any_change"));
        CancelButton.setRequestFocusEnabled(false);
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });
        
        Panel.add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 250, 90, 40));
        
        ModifyButton.setMnemonic('m');
        ModifyButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Modify"));
        ModifyButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Save_modifications_to_this_comment"));
        ModifyButton.setRequestFocusEnabled(false);
        ModifyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ModifyButtonActionPerformed(evt);
            }
        });
        
        Panel.add(ModifyButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 250, 140, 40));
        
        CommentColorButton.setMnemonic('o');
        CommentColorButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Color_..."));
        CommentColorButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Select_the_color_of_this_comment"));
        CommentColorButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CommentColorButtonActionPerformed(evt);
            }
        });
        
        Panel.add(CommentColorButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 200, 130, 30));
        
        PositionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        PositionLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Positions"));
        Panel.add(PositionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 10, 90, -1));
        
        AddPositionButton.setMnemonic('a');
        AddPositionButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Add"));
        AddPositionButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Add_the_typed_position_to_the_comments"));
        AddPositionButton.setMaximumSize(new java.awt.Dimension(80, 26));
        AddPositionButton.setMinimumSize(new java.awt.Dimension(80, 26));
        AddPositionButton.setPreferredSize(new java.awt.Dimension(80, 26));
        AddPositionButton.setRequestFocusEnabled(false);
        AddPositionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddPositionButtonActionPerformed(evt);
            }
        });
        
        Panel.add(AddPositionButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 30, 90, -1));
        
        RemovePositionButton.setMnemonic('r');
        RemovePositionButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Remove"));
        RemovePositionButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Remove_the_selected_position_from_the_comments"));
        RemovePositionButton.setRequestFocusEnabled(false);
        RemovePositionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RemovePositionButtonActionPerformed(evt);
            }
        });
        
        Panel.add(RemovePositionButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 60, 90, -1));
        
        ChangePosition.setMnemonic('h');
        ChangePosition.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Change"));
        ChangePosition.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Change_the_value_of_the_selected_position"));
        ChangePosition.setMaximumSize(new java.awt.Dimension(80, 26));
        ChangePosition.setMinimumSize(new java.awt.Dimension(80, 26));
        ChangePosition.setPreferredSize(new java.awt.Dimension(80, 26));
        ChangePosition.setRequestFocusEnabled(false);
        ChangePosition.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ChangePositionActionPerformed(evt);
            }
        });
        
        Panel.add(ChangePosition, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 90, 90, -1));
        
        SPosLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        SPosLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Start_Position"));
        Panel.add(SPosLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 130, 90, -1));
        
        // Caret events fire on every edit or cursor move, so validity is re-checked live as the
        // user types.
        SPosField.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                SPosFieldCaretUpdate(evt);
            }
        });
        
        Panel.add(SPosField, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 150, 90, 20));
        
        EPosField.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                EPosFieldCaretUpdate(evt);
            }
        });
        
        Panel.add(EPosField, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 210, 90, 20));
        
        EPosLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        EPosLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("End_Position"));
        Panel.add(EPosLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 190, 90, -1));
        
        // Red warning text, shown or hidden by the two caret handlers.
        InvalidLabel.setForeground(new java.awt.Color(255, 0, 51));
        InvalidLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        InvalidLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Invalid_Input"));
        InvalidLabel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)));
        Panel.add(InvalidLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 250, 90, 40));
        
        PositionsScrollPane.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 10, 10)), new javax.swing.border.EtchedBorder()));
        // Single selection matches the handlers, which all act on one getSelectedIndex value.
        PositionsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        PositionsList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PositionsListMouseClicked(evt);
            }
        });
        
        PositionsScrollPane.setViewportView(PositionsList);
        
        Panel.add(PositionsScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 10, 190, 290));
        
        getContentPane().add(Panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 670, 300));
        
        pack();
    }//GEN-END:initComponents

    /**
     * Copies the selected range back into the start and end fields. Other handlers call it with
     * null to undo a rejected edit or to show a new selection.
     */
    private void PositionsListMouseClicked(MouseEvent evt) {
	SPosField.setText(String.valueOf(startPositions.elementAt(PositionsList.getSelectedIndex())));
	EPosField.setText(String.valueOf(endPositions.elementAt(PositionsList.getSelectedIndex())));
    }
    
    /**
     * Saves the dialog into the comment. Any edit still pending in the start/end fields is applied
     * first, and then the comment's positions and button managers are rebuilt from the vectors in
     * their sorted order.
     */
    private void ModifyButtonActionPerformed(ActionEvent evt) {
	parentComment.setRelatedSequence(RelSeqField.getText());
	parentComment.setName(NameField.getText());
	parentComment.setType(TypeField.getText());
	parentComment.setSource(SourceField.getText());
	parentComment.setOther(OtherText.getText());
	// Applies the typed start/end to the selected range, so a pending edit is saved without
	// pressing Change first.
	ChangePositionActionPerformed(null);
	
	int[] tempStartArray = new int[listVector.size()];
	int[] tempEndArray = new int[listVector.size()];
	// The manager array is handed to the comment before it is filled. The managers are created
	// only after setPositionsNumber, and each receives its index i into the new positions.
	CommentJButtonManager[] newInputManager = new CommentJButtonManager[listVector.size()];
	parentComment.clearPositions();
	parentComment.setPositions(newInputManager);
	
	// The vectors are index-aligned, so element i of each array describes the same range.
	for (int i=0; i<listVector.size(); i++) {
	    tempStartArray[i] = Integer.parseInt(startPositions.elementAt(i).toString());
	    tempEndArray[i] = Integer.parseInt(endPositions.elementAt(i).toString());
	}
	parentComment.setPositionsNumber(tempStartArray, tempEndArray);
	
	for (int i=0; i<listVector.size(); i++) {
	    newInputManager[i] = new CommentJButtonManager(parentGUISequence, parentComment, parentPanel, parentFrameManager, i, parentFileName, parentConstants);
	}
	// RGB comes from the color label, but alpha comes from the first original button manager,
	// because the chooser handler keeps the label's own alpha.
	Color returnColor = new Color(ColorLabel.getBackground().getRed(), ColorLabel.getBackground().getGreen(), ColorLabel.getBackground().getBlue(), parentButtonManager[0].getColor().getAlpha());
	parentComment.setPositionsColor(returnColor);
	parentComment.setColor(returnColor);
	parentPanel.repaint();
	parentFrameManager.getParentFrame().checkComment();
	parentButtonManager[0].repaint();
        
	dispose();
    }
    
    /**
     * Marks the input invalid unless both fields parse and 0 < start <= end <= sequence length.
     * For example, start 10 and end 5 is flagged, and so is any non-numeric text. The check only
     * toggles the label and blocks nothing.
     */
    private void EPosFieldCaretUpdate(CaretEvent evt) {
	try {
	    int startP = Integer.parseInt(SPosField.getText());
	    int endP = Integer.parseInt(EPosField.getText());
	    if (startP > endP || startP <= 0 || endP > parentGUISequence.getSequenceLength()) {
		InvalidLabel.setVisible(true);
	    }
	    else if (InvalidLabel.isVisible()) {
		InvalidLabel.setVisible(false);
	    }
	} catch (NumberFormatException e) {
	    InvalidLabel.setVisible(true);
	}
	InvalidLabel.repaint();
    }
    
    /**
     * Same validity rule as the end-field handler, triggered from the start field.
     */
    private void SPosFieldCaretUpdate(CaretEvent evt) {
	try {
	    int startP = Integer.parseInt(SPosField.getText());
	    int endP = Integer.parseInt(EPosField.getText());
	    if (startP > endP || startP <= 0 || endP > parentGUISequence.getSequenceLength()) {
		InvalidLabel.setVisible(true);
	    }
	    else if (InvalidLabel.isVisible()) {
		InvalidLabel.setVisible(false);
	    }
	} catch (NumberFormatException e) {
	    InvalidLabel.setVisible(true);
	}
	InvalidLabel.repaint();
    }
    
    /**
     * Replaces the selected range with the typed one when that range is valid and not already
     * present, then re-sorts and selects wherever the typed pair now sits.
     */
    private void ChangePositionActionPerformed(ActionEvent evt) {
	try {
	    int position = PositionsList.getSelectedIndex();
	    int startP = Integer.parseInt(SPosField.getText());
	    int endP = Integer.parseInt(EPosField.getText());
	    boolean noChange = false;
	    
	    // The scan includes the selected entry itself, so re-submitting an unchanged pair counts
	    // as a duplicate and leaves the vectors as they are.
	    for (int i=0; i<listVector.size(); i++) {
		if ((startP == Integer.parseInt(startPositions.elementAt(i).toString())) && (endP == Integer.parseInt(endPositions.elementAt(i).toString()))) {
		    noChange = true;
		}
	    }
	    
	    // Applies the same 0 < start <= end <= length rule as the caret handlers.
	    if (startP <= endP && startP > 0 && endP <= parentGUISequence.getSequenceLength() && !noChange) {
		startPositions.setElementAt(String.valueOf(startP), position);
		endPositions.setElementAt(String.valueOf(endP), position);
		listVector.setElementAt(String.valueOf(startP).concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_:_")).concat(String.valueOf(endP)), position);
		PositionsList.setListData(listVector);
	    }
	    
	    // Sorting may move the edited range, so its new index is searched. If the pair is not in
	    // the list, the old selected index is kept.
	    sortPositions();
	    for (int i=0; i<listVector.size(); i++) {
		if (Integer.parseInt(startPositions.get(i).toString()) == startP && Integer.parseInt(endPositions.get(i).toString()) == endP) {
		    position = i;
		}
	    }
	    PositionsList.setSelectedIndex(position);
	    PositionsList.repaint();
	} catch (NumberFormatException e) {
	    e.printStackTrace();
	    PositionsListMouseClicked(null);
	}
    }
    
    /**
     * Inserts the typed range at the index that keeps the list ordered by start and then by end.
     * Duplicates and invalid ranges are ignored, and afterwards the fields are refreshed from the
     * selection.
     */
    private void AddPositionButtonActionPerformed(ActionEvent evt) {
	try {
	    int startP;
	    int endP;
	    
	    if (toChange) {
		toChange = false;
		startP = toChangeStart;
		endP = toChangeEnd;
	    }
	    else {
		startP = Integer.parseInt(SPosField.getText());
		endP = Integer.parseInt(EPosField.getText());
	    }
	    // Applies the same validity rule as elsewhere in the dialog; a failing range skips
	    // insertion entirely.
	    if (startP<=endP && startP>0 && endP<=parentGUISequence.getSequenceLength()) {
		int positionToInsert = listVector.size();
		boolean found = false;
		// The loop stops at the first decisive entry. For example, with (2,8),(5,6),(5,9), adding
		// (5,7) passes index 0 and 1, then at index 2 the equal start and smaller end (7 < 9)
		// choose index 2. A later start at index i also chooses i, an exact match yields -1, and
		// no match appends at the end.
		for (int i=0; i<listVector.size() && !found; i++) {
		    if (startP == Integer.parseInt(startPositions.elementAt(i).toString())) {
			if (endP == Integer.parseInt(endPositions.elementAt(i).toString())) {
			    positionToInsert = -1;
			    found = true;
			}
			if (endP < Integer.parseInt(endPositions.elementAt(i).toString())) {
			    positionToInsert = i;
			    found = true;
			}
		    }
		    if (startP < Integer.parseInt(startPositions.elementAt(i).toString())) {
			positionToInsert = i;
			found = true;
		    }
		}
		
		if (positionToInsert != -1) {
		    listVector.add(positionToInsert, String.valueOf(startP).concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_:_").concat(String.valueOf(endP))));
		    startPositions.add(positionToInsert, String.valueOf(startP));
		    endPositions.add(positionToInsert, String.valueOf(endP));
		    PositionsList.setListData(listVector);
		    PositionsList.setSelectedIndex(positionToInsert);
		    
		    // With at least two ranges after an insert, removal is allowed again. The size-one
		    // check covers inserting into an empty list.
		    if (!RemovePositionButton.isEnabled()) {
			RemovePositionButton.setEnabled(true);
		    }
		    if (listVector.size() == 1) {
			RemovePositionButton.setEnabled(false);
		    }
		}
	    }
	} catch (NumberFormatException e) {
	    e.printStackTrace();
	}
	// Runs even when nothing was inserted, so rejected input is replaced by the selected range's
	// values.
	PositionsListMouseClicked(null);
    }
    
    /**
     * Removes the selected range from all three vectors at the same index to keep them aligned.
     */
    private void RemovePositionButtonActionPerformed(ActionEvent evt) {
	int positionToRemove = PositionsList.getSelectedIndex();
	startPositions.removeElementAt(positionToRemove);
	endPositions.removeElementAt(positionToRemove);
	listVector.removeElementAt(positionToRemove);
	PositionsList.setListData(listVector);
	// Selects the entry before the removed one, or the new first entry when index 0 was removed.
	if (positionToRemove == 0) {
	    PositionsList.setSelectedIndex(0);
	}
	else {
	    PositionsList.setSelectedIndex(positionToRemove-1);
	}
	// Removal is disabled again at one range, keeping the list non-empty.
	if (listVector.size() == 1) {
	    RemovePositionButton.setEnabled(false);
	}
	PositionsListMouseClicked(null);
    }
    
    /**
     * The chooser opens at the current label color. A null result (the chooser was cancelled)
     * leaves it unchanged, and a chosen color keeps the label's existing alpha.
     */
    private void CommentColorButtonActionPerformed(ActionEvent evt) {
	Color commentColor = JColorChooser.showDialog(this, ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Choose_a_color_for_this_comment"), ColorLabel.getBackground());
	if (commentColor != null) {
	    ColorLabel.setBackground(new Color(commentColor.getRed(), commentColor.getGreen(), commentColor.getBlue(), ColorLabel.getBackground().getAlpha()));
	}
    }
    
    /**
     * Nothing in the comment changed before Modify, so closing is enough in modify mode. The two
     * add modes also remove the comment that the caller had already added. Plain add deletes only
     * the first button manager, while search add deletes every one.
     */
    private void CancelButtonActionPerformed(ActionEvent evt) {
	if (Operation == parentConstants.getAddName()) {
	    parentGUISequence.removeComment(parentComment);
	    parentButtonManager[0].delete();
	}
	if (Operation == parentConstants.getSearchAddName()) {
	    parentGUISequence.removeComment(parentComment);
	    for (int i=0; i<parentButtonManager.length; i++) {
		parentButtonManager[i].delete();
	    }
	}
	dispose();
    }
    
    /**
     * Removes the comment from the sequence and clears its positions before closing.
     */
    private void DeleteButtonActionPerformed(ActionEvent evt) {
	parentGUISequence.removeComment(parentComment);
	parentComment.clearPositions();
	dispose();
    }
    
    /**
     * Sorts the parallel start/end vectors by start position, with ties ordered by end position,
     * then rebuilds listVector from them and pushes it to the list. Each element is moved together
     * in both vectors, so pairs stay intact.
     */
    protected void sortPositions() {
	int keyS;
	int keyE;
	int i;
	
	// First pass: an insertion sort on end position.
	for (int j=1; j<endPositions.size(); j++) {
	    keyS = Integer.parseInt(startPositions.elementAt(j).toString());
	    keyE = Integer.parseInt(endPositions.elementAt(j).toString());
	    
	    for (i = j - 1; i > -1; i--) {
		if (Integer.parseInt(endPositions.elementAt(i).toString()) <= keyE)
		    break;
		startPositions.setElementAt(startPositions.elementAt(i), i + 1);
		endPositions.setElementAt(endPositions.elementAt(i), i + 1);
	    }
	    startPositions.setElementAt(String.valueOf(keyS), i + 1);
	    endPositions.setElementAt(String.valueOf(keyE), i + 1);
	}
	
	// Second pass: an insertion sort on start position. Its break on <= leaves equal starts in
	// their end-sorted order. For example, (5,9),(2,8),(5,6) becomes (5,6),(2,8),(5,9) after the
	// first pass and (2,8),(5,6),(5,9) after the second.
	for (int j=1; j<startPositions.size(); j++) {
	    keyS = Integer.parseInt(startPositions.elementAt(j).toString());
	    keyE = Integer.parseInt(endPositions.elementAt(j).toString());
	    
	    for (i = j - 1; i > -1; i--) {
		if (Integer.parseInt(startPositions.elementAt(i).toString()) <= keyS)
		    break;
		startPositions.setElementAt(startPositions.elementAt(i), i + 1);
		endPositions.setElementAt(endPositions.elementAt(i), i + 1);
	    }
	    startPositions.setElementAt(String.valueOf(keyS), i + 1);
	    endPositions.setElementAt(String.valueOf(keyE), i + 1);
	}
	// A new vector replaces the old display list. Parsing and reformatting each number normalizes
	// the text, for example "007" becomes "7".
	listVector = new Vector();
	for (int k=0; k<startPositions.size(); k++) {
	    listVector.add(k, String.valueOf(Integer.parseInt(startPositions.elementAt(k).toString())).concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_:_").concat(String.valueOf(Integer.parseInt(endPositions.elementAt(k).toString())))));
	}
	PositionsList.setListData(listVector);
    }
    
    /**
     * Widget fields created in initComponents; the handlers above read and update them.
     */
    private JButton AddPositionButton;
    private JButton CancelButton;
    private JButton ChangePosition;
    private JLabel ColorLabel;
    private JButton CommentColorButton;
    private JButton DeleteButton;
    private JTextField EPosField;
    private JLabel EPosLabel;
    private JLabel InvalidLabel;
    private JButton ModifyButton;
    private JTextField NameField;
    private JLabel NameLabel;
    private JLabel OtherLabel;
    private JScrollPane OtherScrollPane;
    private JTextArea OtherText;
    private JPanel Panel;
    private JLabel PositionLabel;
    private JList PositionsList;
    private JScrollPane PositionsScrollPane;
    private JTextField RelSeqField;
    private JLabel RelSeqLabel;
    private JButton RemovePositionButton;
    private JTextField SPosField;
    private JLabel SPosLabel;
    private JTextField SourceField;
    private JLabel SourceLabel;
    private JTextField TypeField;
    private JLabel TypeLabel;
    // End of variables declaration//GEN-END:variables
    
}
