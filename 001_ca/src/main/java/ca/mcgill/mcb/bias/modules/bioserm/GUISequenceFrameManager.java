package ca.mcgill.mcb.bias.modules.bioserm;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ResourceBundle;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledDocument;

/**
 * Class that contains properties of the frames that will display sequences : size of the
 * frames, instances of the components of the frames (texts, etc.), names of the components...
 *
 *
 * @see GUISequenceInternalFrame
 */
public class GUISequenceFrameManager{
    
    /**
     * Number of characters in a column. Can be changed by the user.
     */
    protected int charsPerColumn;
    /**
     * Number of characters in a line. Changes when columnsPerLine of cherPerColumn change.
     */
    protected int charsPerLine;
    /**
     * Number of columns in a line. Can be changed by the user.
     */
    protected int columnsPerLine;
    /**
     * Font size of the sequence display.
     */
    protected int parentPanelFontSize;
    /**
     * Panel used to display the sequence.
     */
    protected JScrollPane parentScrollPanel;
    /**
     * Font used to display the characters.
     */
    protected Font parentPanelFont;
    /**
     * Frame to which this class applies.
     */
    protected GUISequenceInternalFrame parentFrame;
    /**
     * Desktop.
     */
    protected JDesktopPane parentDesktop;
    /**
     * Panel where text sequence is displayed.
     */
    protected JTextPane parentPanel;
    /**
     * Sequence displayed in the sequence.
     */
    protected GUISequence parentGUISequence;
    /**
     * Name of the file from where this sequence was opened.
     */
    protected String fileName;
    /**
     * Indicates whether this SequenceFrameManager is active or not.
     */
    protected boolean enabled;
    /**
     * Indicates whether comments are displayed or not.
     */
    protected boolean enabledComments;
    /**
     * PrefConstants instance that corresponds to this module.
     */
    protected PrefConstants parentConstants;
    
    /**
     * Constructor.
     *
     * @param inputGUISequence Sequence that is displayed.
     * @param inputFrame Frame that displays a sequence.
     * @param inputScrollPanel ScrollPane used to display the sequence.
     * @param inputPanel Panel where the sequence is displayed.
     * @param inputConstants PrefConstants instance that corresponds to this module.
     */
    protected GUISequenceFrameManager(GUISequence inputGUISequence, GUISequenceInternalFrame inputFrame, JScrollPane inputScrollPanel, JTextPane inputPanel, PrefConstants inputConstants){
        parentConstants=inputConstants;
        parentGUISequence=inputGUISequence;
        parentFrame=inputFrame;
        parentScrollPanel=inputScrollPanel;
        parentPanel=inputPanel;
        
        // Each setting is stored as text in its combo array and parsed here. A non-numeric entry
        // throws NumberFormatException.
        charsPerColumn=Integer.parseInt(parentConstants.getCharsPerColumnComboArray()[parentConstants.getCharsPerColumnComboSelected()]);
        parentPanelFontSize=Integer.parseInt(parentConstants.getFontSizeComboArray()[parentConstants.getFontSizeComboSelected()]);
        parentPanelFont = new Font(parentConstants.getDefaultFontName(),parentConstants.getChosenChar(),parentPanelFontSize);
        // The columns-per-line entry equal to the auto name means the column count is derived from
        // the scroll pane width instead of being parsed.
        if(parentConstants.getColumnsPerLineComboArray()[parentConstants.getColumnsPerLineComboSelected()].compareTo(parentConstants.getAutoName())==0){
            FontMetrics fontSize=parentFrame.getFontMetrics(parentFrame.getPanel().getFont());
            // Each column takes charsPerColumn characters plus one separator, measured with the
            // width of char 0 of the frame panel's font. Example: width 600, 10 chars per column,
            // 8 px per char gives 600/(11*8-3) = 600/85 = 7 columns.
            int columnsNumber=(parentScrollPanel.getWidth())/((charsPerColumn+1)*fontSize.charWidth('A')-3);//Calculation of the number of columns depending
            //on the user's preferences (number of characters in a column, panel width).
            if(columnsNumber<1) columnsNumber=1;//There must be at least 1 column
            columnsPerLine=columnsNumber;
        }
        else columnsPerLine=Integer.parseInt(parentConstants.getColumnsPerLineComboArray()[parentConstants.getColumnsPerLineComboSelected()]);
        // Every later division by charsPerLine relies on this product being positive. The clamp
        // above guarantees that only for the auto case.
        charsPerLine=charsPerColumn*columnsPerLine;
        enabled = true;
        FontMetrics fontSize=parentPanel.getFontMetrics(parentPanelFont);
        // The width counts one extra character cell for each separator between columns. Example:
        // 10 chars and 6 columns give (60+5) char widths.
        parentPanel.setSize(new Dimension((charsPerLine+(columnsPerLine-1))*fontSize.charWidth('A'),600));//The panel is 600 pixels long.
        parentPanel.setCaretPosition(0);//We put the display at the top of the sequence.
    }
    
    /**
     * Returns the SequenceInternalFrame that corresponds to this manager.
     *
     * @return The SequenceInternalFrame that corresponds to this manager.
     */
    protected GUISequenceInternalFrame getParentFrame(){
        return this.parentFrame;
    }
    
    /**
     * Returns the PrefConstants instance of this manager.
     *
     * @return The PrefConsants instance of this manager.
     */
    protected PrefConstants getParentConstants(){
        return this.parentConstants;
    }
    
    /**
     * Returns the JTextPane instance where the sequence is displayed.
     *
     * @return The JTextPane instance where the sequence is displayed.
     */
    protected JTextPane getParentPanel(){
        return this.parentPanel;
    }
    
    /**
     * Specifies whether this manager is enabled or not.
     *
     * @return True if the manager is enabled, false if it is not.
     */
    protected boolean isEnabled(){
        return enabled;
    }
    
    /**
     * Returns the number of characters in a column.
     *
     * @return Number of characters in a column.
     */
    protected int getCharsPerColumn(){
        return charsPerColumn;
    }
    
    /**
     * Returns the number of characters in a line.
     *
     * @return Number of characters in a line.
     */
    protected int getCharsPerLine(){
        return charsPerLine;
    }
    
    /**
     * Returns the number of columns in a line.
     *
     * @return Number of columns in a line.
     */
    protected int getColumnsPerLine(){
        return columnsPerLine;
    }
    
    /**
     * Sets the font size of this manager to newSize.
     *
     * @param newSize New font size.
     */
    protected void setPanelFontSize(int newSize){
        parentPanelFontSize=newSize;
    }
    
    /**
     * Returns the font size of this manager.
     *
     * @return Font size of this manager.
     */
    protected int getPanelFontSize(){
        return parentPanelFontSize;
    }
    
    /**
     * Converts a character position in the sequence in the corresponding line in the panel.
     *
     * @param inputPosition Position of the character in the sequence.
     * @return Corresponding line in the panel.
     */
    protected int convertToPanelLine(int inputPosition){
        // Positions are 1-based. Example with charsPerLine 60: positions 1 to 60 give line 1, and
        // 61 gives line 2.
        return (inputPosition-1)/charsPerLine+1;
    }
    
    /**
     * Converts a character position in the sequence in the corresponding column in the panel.
     *
     * @param inputPosition Position of the character in the sequence.
     * @return Corresponding column in the panel.
     */
    protected int convertToPanelColumn(int inputPosition){
        // A remainder of 0 is the last character of a line, so it is handled apart. It returns
        // charsPerLine plus the column count minus 1. Example: 10 per column, 60 per line,
        // position 60 gives 65.
        if(inputPosition%charsPerLine==0) return (charsPerLine+charsPerLine/charsPerColumn-1);
        else return inputPosition%charsPerLine+((inputPosition%charsPerLine)-1)/charsPerColumn;
    }
    
    /**
     * Checks wether the font size, number of characters in a column or number of columns in
     * a line specified is allowed or not.
     *
     * @param inputCharsPerColumn New requested charsPerColumn.
     * @param inputColumnsPerLine New number of columns in a line.
     * @param inputFontSize New requested fontSize.
     * @return True if the size is allowed, false if not.
     */
    protected boolean sizeCheck(int inputCharsPerColumn, int inputColumnsPerLine, int inputFontSize){
        // Metrics are taken for the candidate font size, not the current one, so the width test
        // matches what would be displayed.
        Font checkFont = new Font(parentConstants.getDefaultFontName(),parentConstants.getChosenChar(),inputFontSize);
        FontMetrics checkFontMetrics=parentPanel.getFontMetrics(checkFont);
        if(parentConstants.getMaxFontSize()<inputFontSize){
            JOptionPane.showMessageDialog(parentDesktop,ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Error:_Invalid_Font_Size\nThe_maximum_size_for_fonts_is")+parentConstants.getMaxFontSize()+ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("."),ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Invalid_Font_Size"),JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Width bound in pixels: char width times charsPerColumn times (columns+1). Example: 8 px,
        // 10 chars, 6 columns give 560.
        if(parentConstants.getMaxPanelSize()<checkFontMetrics.charWidth('A')*inputCharsPerColumn*(inputColumnsPerLine+1)){
            JOptionPane.showMessageDialog(parentDesktop,ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Error:_Invalid_Size\nThe_panel_cannot_accept_the_size_you_typed,_please_use_a_smaller_one."),ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Invalid_Size_Error"),JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
    
    /**
     * Sets the number of characters in a column to inputCharsPerColumn.
     *
     * @param inputCharsPerColumn New charsPerColumn of this manager.
     */
    protected void setCharsPerColumn(int inputCharsPerColumn){
        // Nothing is rebuilt when the value is unchanged. Otherwise the panel is resized before
        // getPanelText() rebuilds its text and components.
        if(charsPerColumn!=inputCharsPerColumn){
            charsPerColumn=inputCharsPerColumn;
            charsPerLine=charsPerColumn*columnsPerLine;
            parentPanelFont = new Font(parentConstants.getDefaultFontName(),parentConstants.getChosenChar(),parentPanelFontSize);
            FontMetrics fontSize=parentPanel.getFontMetrics(parentPanelFont);
            parentPanel.setSize(new Dimension((charsPerLine+(columnsPerLine-1))*fontSize.charWidth('A'),600));//The panel is 600 pixels long.
            // The whole display is rebuilt from the sequence, comments and labels, so every layout
            // setting must already be updated.
            getPanelText();
            parentPanel.setCaretPosition(0);
        }
    }
    
    /**
     * Sets the number of columns in a line to inputColumnsPerLine.
     *
     * @param inputColumnsPerLine New columnsPerLine of this manager.
     */
    protected void setColumnsPerLine(int inputColumnsPerLine){
        // Same rebuild order as setCharsPerColumn. charsPerLine must be recomputed before the
        // resize and the redraw.
        if(columnsPerLine!=inputColumnsPerLine){
            columnsPerLine=inputColumnsPerLine;
            charsPerLine=charsPerColumn*columnsPerLine;
            parentPanelFont = new Font(parentConstants.getDefaultFontName(),parentConstants.getChosenChar(),parentPanelFontSize);
            FontMetrics fontSize=parentPanel.getFontMetrics(parentPanelFont);
            parentPanel.setSize(new Dimension((charsPerLine+(columnsPerLine-1))*fontSize.charWidth('A'),600));//The panel is 600 pixels long.
            getPanelText();
            parentPanel.setCaretPosition(0);
        }
    }
    
    /**
     * Sets the panel font size of this manager to inputFontSize.
     *
     * @param inputFontSize New font size.
     */
    protected void setPanelFont(int inputFontSize){
        if(parentPanelFontSize!=inputFontSize){
            parentPanelFontSize=inputFontSize;
            parentPanelFont = new Font(parentConstants.getDefaultFontName(),parentConstants.getChosenChar(),parentPanelFontSize);
            charsPerLine=charsPerColumn*columnsPerLine;
            FontMetrics fontSize=parentPanel.getFontMetrics(parentPanelFont);
            parentPanel.setSize(new Dimension((charsPerLine+(columnsPerLine-1))*fontSize.charWidth('A'),600));//The panel is 600 pixels long.
            // Only this setter applies the new font to the panel itself. The other setters only
            // recreate the font object.
            parentPanel.setFont(parentPanelFont);
            getPanelText();
            parentPanel.setCaretPosition(0);
        }
    }
    
    /**
     * Places sequence in the panel. The sequence is padded to a whole number of lines.
     * Comments are also displayed, with the different JButtons at their correct position in the
     * panel.
     */
    protected void getPanelText(){
        // Clearing the text does not remove added components. setComments() removes them.
        parentPanel.setText(new String());
        String theSequence=parentGUISequence.getSequence();
        // The progress denominator is the number of lines, rounded up from the unpadded length.
        parentFrame.setProgressDenum((theSequence.length()+charsPerLine-1)/charsPerLine);
        StyledDocument theDocument=parentPanel.getStyledDocument();
        SimpleAttributeSet normalAttribute = new SimpleAttributeSet();
        // setComments() calls removeAll(), so it must run before setNumberLabels(). Otherwise the
        // labels just added would be removed.
        setComments();
        setNumberLabels();
        // An empty sequence needs no padding and produces no lines.
        while(theSequence.length()%charsPerLine!=0){
            theSequence=theSequence.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"));
        }//Padding characters are added to the end of the sequence in order to make its length a multiple of charsPerLine.
    /*
     * For each line.
     */
        for(int i=0;i<(theSequence.length())/charsPerLine;i++){
            parentFrame.setProgressNum(i+1);
            parentFrame.updateProgressBar();
            try{
                // The same bundle string is inserted before and after each line. The number labels
                // are placed on rows 2i+1 to match.
                theDocument.insertString(theDocument.getLength(),ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n"),normalAttribute);
                // This offset marks where this line's characters start, and the separator offsets
                // are computed from it.
                int startSeqWriting=theDocument.getLength();
                if(i<((theSequence.length())/charsPerLine)-1){
                    theDocument.insertString(theDocument.getLength(),theSequence.substring(i*charsPerLine,(i+1)*charsPerLine),normalAttribute);
                } else{//The last line is trimmed in case it was less than charsPerLine characters long.
                    // trim() removes only leading and trailing whitespace. The padding is removed
                    // from the last line only if the bundle's padding string is whitespace.
                    theDocument.insertString(theDocument.getLength(),theSequence.substring(i*charsPerLine,(i+1)*charsPerLine).trim(),normalAttribute);
                }
                theDocument.insertString(theDocument.getLength(),ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n"),normalAttribute);
                
        /*
         * Separators are put between the columns. For this, some characters are moved, and
         * separator characters are inserted into the free spaces.
         */
                for(int j=1;j<charsPerLine/charsPerColumn;j++){
                    try{
                        theDocument.insertString(startSeqWriting+(j*charsPerColumn),ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"),normalAttribute);
                        // Each insertion shifts the following text by one. Moving the base keeps
                        // the next offset after the next column. Example with 10 per column:
                        // insert at s+10, then at s+1+20 = s+21.
                        startSeqWriting++;
                    } catch(BadLocationException e){}
                }
            } catch(BadLocationException e){
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Sets position labels (1, 5001, etc.) before every line of the sequence.
     */
    protected void setNumberLabels(){
        FontMetrics fontSize=parentPanel.getFontMetrics(parentPanelFont);
        // The count of lines is the length rounded up. Example: 130 chars and 60 per line give 3
        // labels: 1, 61, 121. For length 0, Java's truncating division gives 1 label.
        for(int i=0;i<(parentGUISequence.getSequenceLength()-1)/charsPerLine+1;i++){
            //For each label in the sequence (line where the current sequence has to be displayed is calculated).
            JLabel numberLabel=new JLabel(String.valueOf(i*charsPerLine+1));
            // Each sequence line takes two text rows, and the label is raised by height/1.25.
            // Example: height 16 gives y = 4 for i=0 and 36 for i=1.
            numberLabel.setBounds(0,fontSize.getHeight()*(2*i+1)-(int)(fontSize.getHeight()/1.25),fontSize.charWidth('A')*10,fontSize.getHeight());
            //Bounds of the label : its size is 10 characters. 
            numberLabel.setHorizontalAlignment(SwingConstants.LEFT);
            numberLabel.setVisible(true);
            //The font is a little less big than the sequence's.
            numberLabel.setFont(new Font(parentConstants.getNumberFontName(),parentConstants.getChosenChar(),parentPanelFontSize-3));
            numberLabel.setForeground(parentConstants.getNumberFontColor());//Color of the position label.
            parentPanel.add(numberLabel);//And the label is added to the panel.
        }
    }
    
    /**
     * Displays JButtons that correspond to every comment associated to the sequence, if the
     * user wants to see them. These JButtons control the comments, and show help balloons
     * when the mouse is placed over them.
     */
    protected void setComments(){
        // This also removes the number labels, which is why getPanelText() adds them after calling
        // this method.
        parentPanel.removeAll();//All components are removed from the panel. Comments
        //are not removed from the parent sequence.
        for(int i=0;i<parentGUISequence.getCommentsLength();i++){
            Comment currentComment=parentGUISequence.getCommentAt(i);
            CommentJButtonManager[] currentCommentJButtonManager=
                    new CommentJButtonManager[currentComment.getCommentPositionsLength()];
            //A new JButton is created for each comment, and linked to its corresponding
            //comment.
            for(int j=0;j<currentComment.getCommentPositionsLength();j++){
                // One button manager is made per comment position, and j is the index of that
                // position.
                currentCommentJButtonManager[j]=new CommentJButtonManager(parentGUISequence,
                        currentComment,parentPanel,this,j,fileName,parentConstants); 
            }
            // The new array replaces the buttons previously stored in the comment.
            currentComment.setPositions(currentCommentJButtonManager);//Reference to the
            //button is saved in the parent sequence.
        }
        parentPanel.repaint();//Update of the panel.
    }
    
    /**
     * Places a text given by the user in the text panel, and updates the sequence.
     *
     * @param inputString User-specified text.
     */
    protected void setPanelText(String inputString){
        /*
         * The string is processed in order to remove unnecessary characters (spaces,
         * dashes, etc.).
         */
        String tempString=inputString.trim();
        // Only letters are kept, so digits, spaces, dashes and line breaks are dropped. Input
        // without letters gives an empty sequence.
        StringBuffer returnString = new StringBuffer();
        for(int i=0, j=0; i<tempString.length(); i++){
            if(Character.isLetter(tempString.charAt(i))){
                returnString=returnString.append(tempString.charAt(i));
            }
        }
            // Only the sequence is changed here. The panel shows it after getPanelText() runs.
            parentGUISequence.setSequence(returnString.toString());
    }
    
    /**
     * Sets comments JButtons parameter : if true, they are visible, if false, they are not.
     * Comments are not removed, even if they are not displayed.
     *
     * @param inputChoice Defines if the comments will be displayed or not.
     */
    protected void setEnabledComments(boolean inputChoice){
        Component[] frameComponents=parentFrame.getPanel().getComponents();
        //Finds every component in the panel...
        for(int i=0;i<frameComponents.length;i++){
            if(!frameComponents[i].getClass().getName().equals(parentConstants.getJLabelName())){
                frameComponents[i].setVisible(inputChoice);//... and sets a parameter on them.
            }
        }
        // This flag is recorded after the components are changed.
        enabledComments=inputChoice;
    }
    /**
     * Compiles a header, which contains information about the sequence and comments
     * associated to it.
     *
     * @return The header generated by the method.
     */
    protected String getSequenceHeader(){
        String toReturn=new String();
        toReturn=toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Sequence_name:_")+parentGUISequence.getName()+ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n\n"));
        String typeName = new String();
        // If the type matches none of the three ids, typeName stays empty. If ids coincide, the
        // last matching test wins.
        int type=parentFrame.getType();
        if (type==parentConstants.getDNAIdNumber()){
            typeName = ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("DNA");
        }
        if (type==parentConstants.getRNAIdNumber()){
            typeName = ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("RNA");
        }
        if (type==parentConstants.getProteinIdNumber()){
            typeName = ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Polypeptide");
        }
        toReturn=toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Data_Type:_")+typeName+ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n\n"));
        toReturn=toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Length:_")+parentGUISequence.getSequenceLength()+ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_characters\n\n"));
        // The comment count line is written only when there is at least one comment.
        if(parentGUISequence.getCommentsLength()!=0){
            toReturn=toReturn.concat(parentGUISequence.getCommentsLength()+""+ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_comments_in_it.\n\n"));
        }
        return toReturn;
    }
    
}
