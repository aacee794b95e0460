/*
 * Provides a modal dialog that searches the sequence of a GUISequence with a regular-expression
 * pattern and lists each non-empty match as a 1-based inclusive range. Typing into the pattern
 * pane turns the Search button on. A search rebuilds three parallel vectors (start, end and
 * display text), and the results list, the Remove button and the Create Comment button all read
 * them by the same index. Double-clicking a result asks the parent frame to jump to its start.
 * Remove drops one entry from all three vectors, and Create Comment turns the remaining ranges
 * into a new comment, with one position button each, before opening a comment frame on it.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JDialog;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;

/**
 * Its working state is the pattern pane plus the three position vectors; Remove and Create Comment
 * are only enabled after a search that found at least one match, since both read those vectors.
 */
public class SearchInternalFrame extends JDialog{
    
 
  
    private GUISequenceFrameManager parentFrameManager;  //Parent frame manager of the comment manager
  
    private GUISequence parentGUISequence; //Parent seq of the comment manager
  
    private String parentFileName; //Parent file name of the comment manager
    
    private JTextPane parentPanel; //Parent pane of the comment manager
   
    /**
     * Holds the pattern of the last search after uppercasing and stripping whitespace; it is
     * handed to the new comment as its related sequence, so it keeps that form.
     */
    private String searchPattern;
    
    /**
     * Match count of the last successful search; Remove never changes it, so the counter can show
     * remaining against original, e.g. "4 / 5".
     */
    private int results;
 
    private Vector listVector; //Vector of positions list formated as a string

    /**
     * Stored as decimal strings, 1-based, and turned back into ints with Integer.parseInt wherever
     * they are used.
     */
    private Vector startPositions; //Vector of just start positions
  
    /**
     * Each end is inclusive and 1-based, which is numerically the same as the matcher's exclusive
     * 0-based end.
     */
    private Vector endPositions; //Vector of just end positions
  
    private PrefConstants parentConstants; //Preference constants for this app version
    
    private javax.swing.JButton ClearButton;
    private javax.swing.JButton CloseWindowButton;
    private javax.swing.JButton CommentButton;
    private javax.swing.JButton CopyButton;
    private javax.swing.JButton CutButton;
    private javax.swing.JPanel Panel;
    private javax.swing.JButton PasteButton;
    private javax.swing.JButton RemoveButton;
    private javax.swing.JLabel ResultsLabel;
    private javax.swing.JList ResultsList;
    private javax.swing.JTextField ResultsNumberField;
    private javax.swing.JScrollPane ResultsScrollPane;
    private javax.swing.JButton SearchButton;
    private javax.swing.JLabel SearchLabel;
    private javax.swing.JScrollPane SearchScrollPane;
    private javax.swing.JTextPane SearchTextPane;
    private javax.swing.ButtonGroup TextCode;
    private javax.swing.JPopupMenu jPopupMenu1;
    
    /**
     * Declared abstract so the results list can subclass it inline; mouseDoubleClicked is not a
     * MouseAdapter callback and runs only when an overriding mouseClicked calls it.
     */
    public abstract class SearchInternalFrameAdapter extends MouseAdapter{
    
        public void mouseClicked(MouseEvent e){

        }
      
        public void mouseDoubleClicked(MouseEvent e){
      
        }
    }
    
    /** Creates a new instance of SearchInternalFrame who represent a search window in the bioserm application */
    /**
     * Initializes a SearchInternalFrame object.
     * @param inputFrameManager The parent frame manager.
     * @param inputPanel The parent GUISequence string graphic representation.
     * @param inputGUISequence The parent GUISequence.
     * @param fileName File name associated with the parent GUISequence.
     * @param inputConstants Constants associated with this application version.
     */  
    protected SearchInternalFrame(GUISequenceFrameManager inputFrameManager, JTextPane inputPanel, GUISequence inputGUISequence, String fileName, PrefConstants inputConstants) {
        // The dialog is owned by the main window of the parent frame and is modal, so input to
        // that window waits until it is disposed; the title set here is replaced a few lines later
        // by one that carries the file name.
        super(inputFrameManager.getParentFrame().getMain(), "Search Sequence - ", true);
        
        parentConstants = inputConstants;
        
        setLocation(50, 50);  //Set window position
        
        setTitle("Search Sequence - " + fileName);

    
        //Save references to parent objects
        parentFrameManager = inputFrameManager;
        parentPanel = inputPanel;
        parentGUISequence = inputGUISequence;
        parentFileName = fileName;
    
        //Init objects
        startPositions = new Vector(0);
        endPositions = new Vector(0);
        listVector = new Vector(0);
       
        // Empty until the first search replaces it with the stripped, uppercased pattern.
        searchPattern = new String();
    
        //Init window components
        initComponents();
        // All three action buttons start disabled: Search waits for the caret listener to see
        // text, and Comment and Remove wait for a search that yields at least one match.
        CommentButton.setEnabled(false);
        RemoveButton.setEnabled(false);
        SearchButton.setEnabled(false);
        
        //Adjust window and component sizes
        setSize(getPreferredSize());
    
    }
  
/**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        TextCode = new javax.swing.ButtonGroup();
        jPopupMenu1 = new javax.swing.JPopupMenu();
        Panel = new javax.swing.JPanel();
        SearchLabel = new javax.swing.JLabel();
        CloseWindowButton = new javax.swing.JButton();
        ResultsScrollPane = new javax.swing.JScrollPane();
        ResultsList = new javax.swing.JList();
        ResultsNumberField = new javax.swing.JTextField();
        ResultsLabel = new javax.swing.JLabel();
        RemoveButton = new javax.swing.JButton();
        CommentButton = new javax.swing.JButton();
        SearchScrollPane = new javax.swing.JScrollPane();
        SearchTextPane = new javax.swing.JTextPane();
        ClearButton = new javax.swing.JButton();
        PasteButton = new javax.swing.JButton();
        CutButton = new javax.swing.JButton();
        CopyButton = new javax.swing.JButton();
        SearchButton = new javax.swing.JButton();

        getRootPane().setDefaultButton(SearchButton);

        // With the absolute layout, each component below is placed by x, y, width and height,
        // where -1 means the component's preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setModal(true);
        setResizable(false);
        Panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        SearchLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Find:"));
        Panel.add(SearchLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        CloseWindowButton.setMnemonic('c');
        CloseWindowButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Close_Window"));
        CloseWindowButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Close_this_window"));
        CloseWindowButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CloseWindowButtonActionPerformed(evt);
            }
        });

        Panel.add(CloseWindowButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 220, 190, 40));

        ResultsScrollPane.setMinimumSize(new java.awt.Dimension(100, 100));
        ResultsList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        ResultsList.addMouseListener(new SearchInternalFrameAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // A double-click arrives as a click event whose count is 2 or more, so it is
                // routed to mouseDoubleClicked; a single click only changes the list selection.
                if(e.getClickCount()>1)
                {
                    mouseDoubleClicked(e);
                }
            }
            
            public void mouseDoubleClicked(MouseEvent e)
            {
                int selectedIndex = ResultsList.getSelectedIndex();
                // Guards against no selection (-1) and against an index beyond the stored starts,
                // either of which would make elementAt throw.
                if(selectedIndex<0 || selectedIndex>=startPositions.size())
                {
                    return;
                }
                // Passes the stored 1-based start, e.g. 3 for a match that begins at the
                // sequence's third character.
                parentFrameManager.getParentFrame().gotoPosition(Integer.parseInt(startPositions.elementAt(selectedIndex).toString()));
            }
        }
        );
        ResultsScrollPane.setViewportView(ResultsList);

        Panel.add(ResultsScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 30, 230, 140));

        // Read-only counter of the query state; it starts with the no-query text and is rewritten
        // by Search, Remove and Clear.
        ResultsNumberField.setEditable(false);
        ResultsNumberField.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
        ResultsNumberField.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("No_Query"));
        ResultsNumberField.setBorder(null);
        Panel.add(ResultsNumberField, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 10, 170, 20));

        ResultsLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Results:"));
        Panel.add(ResultsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 10, -1, -1));

        RemoveButton.setMnemonic('m');
        RemoveButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Remove_from_list"));
        RemoveButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Remove_a_position_from_the_results_list"));
        RemoveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RemoveButtonActionPerformed(evt);
            }
        });

        Panel.add(RemoveButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 180, 230, 30));

        CommentButton.setMnemonic('r');
        CommentButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Create_Comment"));
        CommentButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Create_a_new_comment_with_the_results"));
        CommentButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CommentButtonActionPerformed(evt);
            }
        });

        Panel.add(CommentButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 220, 230, 40));

        // Every caret move, including ones caused by typing, pasting or cutting, re-checks whether
        // the pane holds text, which is what keeps Search enabled only while a pattern is present.
        SearchTextPane.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                SearchTextPaneCaretUpdate(evt);
            }
        });

        SearchScrollPane.setViewportView(SearchTextPane);

        Panel.add(SearchScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 410, 100));

        ClearButton.setMnemonic('e');
        ClearButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Clear"));
        ClearButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Clear_the_specified_pattern"));
        ClearButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        ClearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ClearButtonActionPerformed(evt);
            }
        });

        Panel.add(ClearButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 410, 30));

        PasteButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        PasteButton.setMnemonic('b');
        PasteButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Paste"));
        PasteButton.setMargin(new java.awt.Insets(2, 3, 2, 3));
        PasteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PasteButtonActionPerformed(evt);
            }
        });

        Panel.add(PasteButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 140, 130, -1));

        CutButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        CutButton.setMnemonic('x');
        CutButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Cut"));
        CutButton.setMargin(new java.awt.Insets(2, 3, 2, 3));
        CutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CutButtonActionPerformed(evt);
            }
        });

        Panel.add(CutButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, 130, -1));

        CopyButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        CopyButton.setMnemonic('c');
        CopyButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Copy"));
        CopyButton.setMargin(new java.awt.Insets(2, 3, 2, 3));
        CopyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CopyButtonActionPerformed(evt);
            }
        });

        Panel.add(CopyButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 140, 130, -1));

        SearchButton.setMnemonic('s');
        SearchButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Search"));
        SearchButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Search_for_the_specified_pattern"));
        SearchButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SearchButtonActionPerformed(evt);
            }
        });

        Panel.add(SearchButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 220, 190, 40));

        getContentPane().add(Panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 680, 270));

        // Sizes the dialog around the absolute panel; the constructor afterwards sets the size to
        // the preferred size again.
        pack();
    }
    
    /**
     * Paste, copy and cut below only delegate to the pattern pane's clipboard actions; a paste or
     * cut moves the caret, so the caret listener then updates the Search button.
     */
    private void PasteButtonActionPerformed(ActionEvent evt)
    {
        SearchTextPane.paste();
    }
    
    private void CopyButtonActionPerformed(ActionEvent evt)
    {
        SearchTextPane.copy();
    }
    
    private void CutButtonActionPerformed(ActionEvent evt)
    {
        SearchTextPane.cut();
    }
    
    /**
     * Resets the dialog to its no-query state: empty pattern, empty position vectors and disabled
     * Comment and Remove buttons. The vectors are emptied in place rather than replaced, and the
     * list is repainted afterwards.
     */
    private void ClearButtonActionPerformed(ActionEvent evt)
    {
        SearchTextPane.setText(new String());
        startPositions.clear();
        endPositions.clear();
        listVector.clear();
        SearchTextPane.repaint();
        ResultsList.repaint();
        ResultsNumberField.setText(parentConstants.getNoQueryName());
        
        if(CommentButton.isEnabled())
        {
            CommentButton.setEnabled(false);
        }
        
        if(RemoveButton.isEnabled())
        {
            RemoveButton.setEnabled(false);
        }
        
    }
    
    private void SearchTextPaneCaretUpdate(CaretEvent evt)
    {
        // A pattern of only whitespace still counts as text here; Search then strips it down to
        // the empty regex, which yields only zero-length matches, all skipped, so the count
        // becomes 0.
        if(SearchTextPane.getText().length()==0)
        {
            if(SearchButton.isEnabled())
            {
                SearchButton.setEnabled(false);
            }
        }
        else
        {
            if(!SearchButton.isEnabled())
            {
                SearchButton.setEnabled(true);
            }
        }
    }
    
    /**
     * Builds a comment from the current results: one start and end pair per list entry, the
     * stripped pattern as its related sequence and one CommentJButtonManager per position, and
     * then opens a comment frame on it.
     */
    private void CommentButtonActionPerformed(ActionEvent evt)
    {
        //Create a new comment holding the search results
        parentGUISequence.addComment();
        // The comment at the last index is the one filled in by the rest of this method.
        Comment currentComment = parentGUISequence.getCommentAt(parentGUISequence.getCommentsLength()-1);
        // The position arrays are sized to the list's current length, so entries removed earlier
        // are left out; 5 matches with 1 removed give arrays of 4.
        currentComment.setPositionsNumber(new int[listVector.size()], new int[listVector.size()]);

        currentComment.setRelatedSequence(searchPattern);

        //Create a comment button manager for each of the ranges in the list box results
        CommentJButtonManager[] newManagerArray = new CommentJButtonManager[listVector.size()];
    
        for(int i=0; i<listVector.size(); i++)
        {
           
            // Index i is the same entry in all three vectors, which is why Remove has to delete at
            // one index from each of them.
            currentComment.setStartPositionNumber(i,Integer.parseInt(startPositions.elementAt(i).toString()));
            currentComment.setEndPositionNumber(i,Integer.parseInt(endPositions.elementAt(i).toString()));
            newManagerArray[i] = new CommentJButtonManager(parentGUISequence,
                                                            currentComment,
                                                            parentPanel,
                                                            parentFrameManager,
                                                            i, //Start, end positions and the list vector elements (strings) have the same index in their respective vectors
                                                            parentFileName, parentConstants);
        }

        //Add the new button mangers (positions) to the comment 
        parentGUISequence.getCommentAt(parentGUISequence.getCommentsLength()-1).setPositions(newManagerArray);
    
            
        //Create a new Search comment frame based on the previously modified comment
        CommentInternalFrame newCIFrame = new CommentInternalFrame(parentConstants.getSearchAddName(), 
                                                                   this,
                                                                   parentFrameManager,
                                                                   parentPanel,
                                                                   parentGUISequence,
                                                                   currentComment,
                                                                   newManagerArray,
                                                                   0,
                                                                   parentFileName, parentConstants);
       
        // The new frame receives this dialog, the comment and its managers, so it works on the
        // comment filled in above.
        newCIFrame.setVisible(true);
        
    }
    
    /**
     * Removes the selected range from all three vectors and then selects the entry before it, or
     * turns Remove and Comment off when the list becomes empty.
     */
    private void RemoveButtonActionPerformed(ActionEvent evt)
    {
        //Nothing to remove without a selected position
        if(ResultsList.getSelectedIndex()<0)
        {
            return;
        }
        // All three removals must use the same index so that entry i stays aligned across the
        // start, end and display vectors.
        startPositions.removeElementAt(ResultsList.getSelectedIndex());
        endPositions.removeElementAt(ResultsList.getSelectedIndex());
        listVector.removeElementAt(ResultsList.getSelectedIndex());
        ResultsList.repaint();
        
        if(listVector.size()!=0)
        {
            if(listVector.size()!=1)
            {
                // With five entries and index 3 removed, the selection moves to 2; removing index
                // 0 stays at 0 because of Math.max.
                ResultsList.setSelectedIndex(Math.max(ResultsList.getSelectedIndex()-1, 0));
            }
            else
            {
                // Only one entry is left, so it becomes the selection.
                ResultsList.setSelectedIndex(0);
            }
        }
        else
        {
            // With no entries left, there is nothing to remove and no range to turn into a
            // comment, so both buttons go off together.
            if(RemoveButton.isEnabled())
            {
                RemoveButton.setEnabled(false);
                CommentButton.setEnabled(false);
            }
        }
    
        // Shows the remaining count against the original count; removing one of 5 matches gives "4
        // / 5" followed by the founds text.
        ResultsNumberField.setText(String.valueOf(listVector.size()).concat(" / ").concat(String.valueOf(results).concat(parentConstants.getFoundsName())));
    
    }
    
    /**
     * Runs the pattern as a Java regular expression over the sequence and rebuilds the result
     * vectors from scratch.
     */
    private void SearchButtonActionPerformed(ActionEvent evt)
    {
        //Format the toSearch string to remove blank spaces and put it in upper case
        searchPattern = SearchTextPane.getText().toUpperCase();
        String toSearch = new String();
        for(int i=0; i<searchPattern.length(); i++)
        {
            if(!(Character.isWhitespace(searchPattern.charAt(i))))
            {
                // Builds the stripped pattern one non-whitespace character at a time.
                toSearch = toSearch.concat(String.valueOf(searchPattern.charAt(i)));
            }
        }
        searchPattern = toSearch;
        
        try
        {
            //Find the pattern inside the fasta sequence
            //Create the search pattern object
            Pattern currentPattern = Pattern.compile(searchPattern);
            //Create the associated matcher
            Matcher currentMatcher = currentPattern.matcher(parentGUISequence.getSequence());
    
            //Re-init vectors
            startPositions = new Vector(0);
            endPositions = new Vector(0);
            
            listVector = new Vector(0);
            
            boolean isFound = currentMatcher.find();
            
            //Add all results (position range) to their respective vector result (start and end positions are separated)
            while(isFound==true)
            {
                
                // Zero-length matches are dropped: "A*" over "CAAT" finds empty matches at offsets
                // 0, 3 and 4 and "AA" from offset 1 to 3, and only "2 - 3" is kept.
                if(currentMatcher.start()<currentMatcher.end())
                {
                    // Converts to 1-based inclusive form: "CG" over "AACGT" gives matcher start 2
                    // and end 4, stored as 3 and 4 and shown as "3 - 4".
                    startPositions.addElement(String.valueOf(currentMatcher.start()+1));
                    endPositions.addElement(String.valueOf(currentMatcher.end()));
                    
                    listVector.addElement(String.valueOf(currentMatcher.start()+1).concat(" - ").concat(String.valueOf(currentMatcher.end())));
                }
                isFound = currentMatcher.find();
            }
    
            ResultsList.setListData(listVector);
            ResultsList.repaint();
                    
            // Saved so that Remove can show how many of the original matches are left.
            results = listVector.size();
            
    
            ResultsNumberField.setText(String.valueOf(results).concat(parentConstants.getFoundsName()));
            // With no matches, the Comment and Remove buttons are disabled.
            if(listVector.size()!=0)
            {
                // Selecting the first entry gives Remove a target straight away.
                ResultsList.setSelectedIndex(0);
            
                if(!CommentButton.isEnabled())
                {
                    CommentButton.setEnabled(true);
                }
            
                if(!RemoveButton.isEnabled())
                {
                    RemoveButton.setEnabled(true);
                }
                
            }
            else
            {
                CommentButton.setEnabled(false);
                RemoveButton.setEnabled(false);
            }
        
        }
        catch(PatternSyntaxException e)
        {
            // After a bad pattern the old results are emptied in place and the counter shows 0
            // followed by the results text rather than the founds text.
            e.printStackTrace();
            startPositions.clear();
            endPositions.clear();
            listVector.clear();
            ResultsList.setListData(listVector);
            ResultsList.repaint();
            ResultsNumberField.setText(String.valueOf(listVector.size()).concat(parentConstants.getResultsName()));
            CommentButton.setEnabled(false);
            RemoveButton.setEnabled(false);
        }
    
    }
    
    /**
     * Only closes the dialog; a new search dialog starts again from empty vectors.
     */
    private void CloseWindowButtonActionPerformed(ActionEvent evt)
    {
        dispose();
    }
    
    
}
