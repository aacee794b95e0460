/*
 * Renders a pairwise or multiple sequence alignment into a styled text pane as blocks of
 * fixed-width lines split into columns, with a match line under each block. The constructor
 * derives charsPerColumn, columnsPerLine and the panel font and size from the preference
 * constants. getPanelText picks the pairwise or multiple branch by frame type, pads the sequences
 * to whole lines, and for each block calls insertSequenceLine once per sequence before writing the
 * match line. getPairwiseHeader and getMultipleHeader build separate summary text, and the
 * multiple branch pads the shared parentMultipleStrings array in place.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import ca.mcgill.mcb.bias.libraries.sequenceAlignment.PairwiseAlignment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Manages pairwise & multiple sequences alignments on the panel and their associated parameters
 *
 */
public class AlignmentsFrameManager extends GUISequenceFrameManager {

    /**
     * Reference to current pairwise alignment if there is one.
     */
    private PairwiseAlignment parentAlignment;

    /**
     * Type of alignment if this frame contains a pairwise one.
     */

    private String parentAlignmentType;

    /**
     * Sequences names aligned through MSA.
     */
    private String[] parentSequenceNames;

    /**
     * Sequences raw strings aligned through MSA.
     */
    private String[] parentMultipleStrings;

    /**
     * Construsctor to set the panel associated with this manager along with its parameters
     * @param inputGUISequence The reference to main class GUISequence
     * @param inputFrame The frame in which the panel displays its text
     * @param inputScrollPanel The scroll panel
     * @param inputPanel The panel
     * @param inputAlignment The alignment associated with this manager
     * @param inputAlignmentType the type of alignment
     * @param inputSequencesName The names of the sequences that are aligned
     * @param inputMultipleStrings the raw strings that are aligned through MSA
     * @param inputConstants The preference constants used to control the manager
     */
    public AlignmentsFrameManager(GUISequence inputGUISequence, GUISequenceInternalFrame inputFrame, JScrollPane inputScrollPanel, JTextPane inputPanel, PairwiseAlignment inputAlignment, String inputAlignmentType, String[] inputSequencesName, String[] inputMultipleStrings, PrefConstants inputConstants) {
        // Assigns the inherited frame, panel and constants fields from the arguments; the layout
        // steps below read parentConstants, parentFrame and parentScrollPanel, so these
        // assignments must come first.
        super(inputGUISequence, inputFrame, inputScrollPanel, inputPanel, inputConstants);
        parentConstants = inputConstants;
        parentGUISequence = inputGUISequence;
        parentAlignment = inputAlignment;
        parentAlignmentType = inputAlignmentType;
        parentSequenceNames = inputSequencesName;
        parentMultipleStrings = inputMultipleStrings;
        parentFrame = inputFrame;
        parentScrollPanel = inputScrollPanel;
        parentPanel = inputPanel;

        //adjust parameters for the initial header, body & subheader
        charsPerColumn = Integer.parseInt(parentConstants.getCharsPerColumnComboArray()[parentConstants.getCharsPerColumnComboSelected()]);

        // Each combo preference is held as an array of strings plus a selected index, so the
        // chosen entry is looked up and parsed; a non-numeric entry throws NumberFormatException
        // here.
        parentPanelFontSize = Integer.parseInt(parentConstants.getFontSizeComboArray()[parentConstants.getFontSizeComboSelected()]);
        parentPanelFont = new Font(parentConstants.getDefaultFontName(), parentConstants.getChosenChar(), parentPanelFontSize);

        // When the columns-per-line choice equals the auto name, the column count is fitted to the
        // scroll panel width instead of parsed.
        if(parentConstants.getColumnsPerLineComboArray()[parentConstants.getColumnsPerLineComboSelected()].compareTo(parentConstants.getAutoName()) == 0 ){

            FontMetrics fontSize = parentFrame.getFontMetrics(parentFrame.getPanel().getFont());
            // Each column is costed as charsPerColumn plus one separator at the width of 'A', less
            // 3 pixels; e.g. width 600, charsPerColumn 10 and char width 7 give 600 / (11*7-3) =
            // 600 / 74 = 8 columns. The metrics come from the frame panel's current font, not from
            // parentPanelFont.
            int columnsNumber = parentScrollPanel.getWidth() / ((charsPerColumn + 1)*fontSize.charWidth('A')-3);
            // A scroll panel narrower than one column, or of zero width, gives 0, which is raised
            // to 1 so that charsPerLine stays positive and the later division and modulo by it
            // never divide by zero.
            if (columnsNumber < 1) {
                columnsNumber = 1;
            }
            columnsPerLine = columnsNumber;

        }
        else{
             columnsPerLine = Integer.parseInt(parentConstants.getColumnsPerLineComboArray()[parentConstants.getColumnsPerLineComboSelected()]);
        }

        // charsPerLine counts sequence characters only; the separators between columns are not
        // included.
        charsPerLine = charsPerColumn * columnsPerLine;
        enabled = true;

        //set the panel to reflect its parameters
        FontMetrics fontSize = parentPanel.getFontMetrics(parentPanelFont);
        // The width adds columnsPerLine - 1 separator characters to charsPerLine; e.g. 8 columns
        // of 10 give (80 + 7) * charWidth pixels, with a fixed height of 600.
        parentPanel.setSize(new Dimension((charsPerLine + (columnsPerLine - 1))*fontSize.charWidth('A'),600));
        parentPanel.setCaretPosition(0);
    }

    /**
     * sets the initial text of the panel
     */
    protected void getPanelText(){
        // Clears earlier content so that each call rebuilds the text instead of appending to it.
        parentPanel.setText(new String());
        StyledDocument theDocument = parentPanel.getStyledDocument();
        SimpleAttributeSet normalAttribute = new SimpleAttributeSet();
        try{
            // Pairwise branch: reads the two aligned sequences from the frame's alignment, not
            // from the parentAlignment field.
            if(parentFrame.getType() == parentConstants.getPSAIdNumber()){

                SimpleAttributeSet seqOneAttribute = new SimpleAttributeSet();
                StyleConstants.setForeground(seqOneAttribute, parentConstants.blue);
                SimpleAttributeSet seqTwoAttribute = new SimpleAttributeSet();
                StyleConstants.setForeground(seqTwoAttribute, parentConstants.red);
                int startSeqWriting;
                int tmpCharsPerLine = charsPerColumn * columnsPerLine;

                String alignedSequenceOne = parentFrame.getAlignment().getAlignSeq1();
                String alignedSequenceTwo = parentFrame.getAlignment().getAlignSeq2();

                // The shorter aligned sequence is padded with the "-" bundle entry until both are
                // the same length, so the per-position comparison below can index both strings at
                // the same offsets.
                while (alignedSequenceOne.length() < alignedSequenceTwo.length())
                    alignedSequenceOne = alignedSequenceOne.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("-"));
                while (alignedSequenceTwo.length() < alignedSequenceOne.length())
                    alignedSequenceTwo = alignedSequenceTwo.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("-"));

                //progressbar stuff
                parentFrame.setProgressDenum((alignedSequenceOne.length() + tmpCharsPerLine - 1)/tmpCharsPerLine);

                // The progress total above is the ceiling of length / charsPerLine; both sequences
                // are then padded with the "_" entry until the length is a multiple of
                // charsPerLine, so that each block can extract a full line. For example, length 95
                // with 30 per line gives 4 blocks.
                while (alignedSequenceOne.length() % tmpCharsPerLine != 0){
                    alignedSequenceOne = alignedSequenceOne.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"));
                    alignedSequenceTwo = alignedSequenceTwo.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"));
                }

                // Each block is the first sequence line, the second sequence line, then the match
                // line and a blank line; progress is reported as block i+1 before the block is
                // drawn.
                for (int i=0; i < (alignedSequenceOne.length() / tmpCharsPerLine); i++){
                    parentFrame.setProgressNum(i+1);
                    parentFrame.updateProgressBar();
                    insertSequenceLine(i,alignedSequenceOne, theDocument, tmpCharsPerLine, charsPerColumn, normalAttribute, seqOneAttribute);
                    insertSequenceLine(i,alignedSequenceTwo, theDocument, tmpCharsPerLine, charsPerColumn, normalAttribute, seqTwoAttribute);
                    // Records where the match line starts, so that column separators can later be
                    // inserted at offsets relative to it.
                    startSeqWriting = theDocument.getLength();
                    for (int j=0; j < tmpCharsPerLine; j++){
                        // A position gets the "*" entry only when both characters agree and are
                        // neither '-' nor a space; every other position gets the "_" entry.
                        if ((alignedSequenceOne.charAt((i*tmpCharsPerLine)+j) == alignedSequenceTwo.charAt((i*tmpCharsPerLine)+j)) && (alignedSequenceOne.charAt((i*tmpCharsPerLine)+j) != '-') && (alignedSequenceOne.charAt((i*tmpCharsPerLine)+j) != ' '))
                            theDocument.insertString(theDocument.getLength(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("*"), normalAttribute);
                        else
                            theDocument.insertString(theDocument.getLength(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"), normalAttribute);
                    }
                    theDocument.insertString(theDocument.getLength(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n"), normalAttribute);
                    // Inserts one separator fewer than the number of columns into the match line,
                    // one after each charsPerColumn characters. startSeqWriting grows by one per
                    // insert because each inserted character shifts the later offsets; e.g. with
                    // 10 per column the second separator lands at the original start plus 21.
                    for (int k=1; k < (tmpCharsPerLine / charsPerColumn); k++){
                        theDocument.insertString(startSeqWriting + (k * charsPerColumn), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"), normalAttribute);
                        startSeqWriting ++;
                    }
                    // This second newline leaves a blank line between blocks.
                    theDocument.insertString(theDocument.getLength(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n"), normalAttribute);
                }
            }

            // Multiple branch: uses the same block layout for any number of sequences, drawing
            // each sequence in its own colour.
            if(parentFrame.getType() == parentConstants.getMSAIdNumber()){

                SimpleAttributeSet[] sequenceAttributes = new SimpleAttributeSet[parentMultipleStrings.length];
                // The colour vector must hold at least one entry per sequence, since entry i is
                // cast to Color for sequence i.
                Vector colorScheme = parentConstants.getColorsVector(parentMultipleStrings.length);
                for (int i=0; i < parentMultipleStrings.length; i++){
                    sequenceAttributes[i] = new SimpleAttributeSet();
                    StyleConstants.setForeground(sequenceAttributes[i], (Color) colorScheme.get(i));
                }
                int startSeqWriting;
                boolean perfectMatch;
                int tmpCharsPerLine = charsPerColumn * columnsPerLine;

                //progressbar stuff
                parentFrame.setProgressDenum((parentMultipleStrings[0].length() + tmpCharsPerLine - 1)/tmpCharsPerLine);

                // Padding is driven only by the length of the first string and is written back
                // into parentMultipleStrings, so the array stays padded afterwards; a later call
                // finds the length already a multiple and adds nothing. Every other string must be
                // at least as long as the first, since its characters are read at the same
                // offsets.
                while (parentMultipleStrings[0].length() % tmpCharsPerLine != 0){
                    for (int i=0; i < parentMultipleStrings.length; i++){
                        parentMultipleStrings[i] = parentMultipleStrings[i].concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"));
                    }
                }

                for (int i=0; i < (parentMultipleStrings[0].length() / tmpCharsPerLine); i++){
                    parentFrame.setProgressNum(i+1);
                    parentFrame.updateProgressBar();
                    for (int j=0; j < parentMultipleStrings.length; j++){
                        insertSequenceLine(i,parentMultipleStrings[j], theDocument, tmpCharsPerLine, charsPerColumn, normalAttribute, sequenceAttributes[j]);
                    }
                    startSeqWriting = theDocument.getLength();
                    // Column spacing is built inline here: after every charsPerColumn positions
                    // except the last, the "_" entry is appended, matching the layout
                    // insertSequenceLine produces with offset inserts.
                    for (int j=0; j < tmpCharsPerLine; j++){
                        perfectMatch = true;
                        // A position counts as a perfect match when every sequence agrees with the
                        // first and the first is not a space; unlike the pairwise branch, '-' is
                        // not excluded. With a single sequence this loop does not run, so every
                        // position is marked, spaces included.
                        for (int k=1; k < parentMultipleStrings.length; k++){
                            if (parentMultipleStrings[0].charAt((i*tmpCharsPerLine)+j) != parentMultipleStrings[k].charAt((i*tmpCharsPerLine)+j))
                                perfectMatch = false;
                            if (parentMultipleStrings[0].charAt((i*tmpCharsPerLine)+j) == ' ')
                                perfectMatch = false;
                        }
                        if (perfectMatch)
                            theDocument.insertString(theDocument.getLength(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("*"), normalAttribute);
                        else
                            theDocument.insertString(theDocument.getLength(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"), normalAttribute);
                        if ((j+1)%charsPerColumn == 0){
                            if ((j+1)!= tmpCharsPerLine)
                                theDocument.insertString(theDocument.getLength(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"), normalAttribute);
                        }
                    }
                    // The "\n\n" entry ends the match line and separates the blocks.
                    theDocument.insertString(theDocument.getLength(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n\n"), normalAttribute);
                }
            }
        }catch(javax.swing.text.BadLocationException e){
            // A bad offset is only printed, so the panel keeps whatever was inserted before the
            // failure.
            e.printStackTrace();
        }     
    }

    /**
     * Part of setPanelText(String) function common to all sequences included in Pairwise Alignments
     * @return String to be inserted in the Panel (PSA-type only)
     */
    protected String getPairwiseHeader(){
        // Builds the pairwise header from bundle entries, the alignment type given at construction
        // and the score and coordinates of the frame's alignment.
        String toReturn = new String(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(""));

        toReturn = toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Pairwise_Sequence_Alignment_\n"
                +"_Type_Used:_")+parentAlignmentType+ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n\n" ));

        if (String.valueOf(parentFrame.getAlignment().getScore()) != null)
            toReturn = toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Score:_")+String.valueOf(parentFrame.getAlignment().getScore()));

        // Names are read at indexes 0 and 1, so parentSequenceNames must hold at least two
        // entries.
        toReturn = toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n\nSequence_1:_")+parentSequenceNames[0]+ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n"));

        // A start and end are shown only when the start is below the end; the start is printed
        // plus one and the end as stored, so a start of 0 and an end of 25 print as 1 and 25.
        if (String.valueOf(parentFrame.getAlignment().getStart1()) != null)
            if (parentFrame.getAlignment().getStart1() < parentFrame.getAlignment().getEnd1())
                toReturn = toReturn = toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Start:_")+String.valueOf(parentFrame.getAlignment().getStart1()+1));

        if (String.valueOf(parentFrame.getAlignment().getEnd1()) != null)
            if (parentFrame.getAlignment().getStart1() < parentFrame.getAlignment().getEnd1())
                toReturn = toReturn = toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("End:_") + String.valueOf(parentFrame.getAlignment().getEnd1()));

        toReturn = toReturn = toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\nSequence_2:_")+ parentSequenceNames[1] + ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n"));

        if (String.valueOf(parentFrame.getAlignment().getStart2()) != null)
            if (parentFrame.getAlignment().getStart2() < parentFrame.getAlignment().getEnd2())
                toReturn = toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Start:_") + String.valueOf(parentFrame.getAlignment().getStart2() + 1));

        if (String.valueOf(parentFrame.getAlignment().getEnd2()) != null)
            if (parentFrame.getAlignment().getStart2() < parentFrame.getAlignment().getEnd2())
                toReturn = toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("End:_") + String.valueOf(parentFrame.getAlignment().getEnd2()));

        return toReturn;
    }

    /**
     * These hooks do no work in this manager; its text comes from getPanelText and the header
     * builders.
     */
    protected void setPanelText(String inputString) {
        // Do nothing
    }

    protected void setNumberLabels() {
        // Do nothing
    }

    protected void setComments() {
        // Do nothing
    }

    /**
     * Part of setPanelText(String) function common to all sequences included in Multiple Alignments
     * @return String to be inserted in the Panel (MSA-type only)
     */
    protected String getMultipleHeader(){
        // Builds the multiple header, listing each sequence's number counted from 1, its name and
        // its length.
        String toReturn = new String(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(""));

        toReturn = toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Multiple_Sequences_Alignment\n\n"));

        // The loop runs over the names and indexes parentMultipleStrings with the same i, so there
        // must be at least as many strings as names.
        for (int i=0; i < parentSequenceNames.length; i++){
            toReturn = toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Sequence_")+(i+1)+ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(":_"));
            toReturn = toReturn.concat(parentSequenceNames[i]+ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n"));
            // The length leaves out every match of the "-" entry, which replaceAll treats as a
            // regular expression, and then trims leading and trailing whitespace before counting.
            toReturn = toReturn.concat(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Length:_")+parentMultipleStrings[i].replaceAll((ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("-")), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("")).trim().length()+ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n\n"));
        }

        return toReturn;
    }

    /**
     * inserts a sequence line (MSA & PSA)
     */
    protected void insertSequenceLine(int loopNumber, String alignedSequence, StyledDocument theDocument, int tmpCharsPerLine, int charsPerColumn, SimpleAttributeSet normalAttribute, SimpleAttributeSet alignedSequenceAttributes){

        try{
            int startSeqWriting;
            // Writes the loopNumber-th chunk of tmpCharsPerLine characters in the sequence's
            // colour. The substring call requires the sequence to be at least
            // (loopNumber+1)*tmpCharsPerLine long, which the padding in getPanelText provides.
            startSeqWriting = theDocument.getLength();
            theDocument.insertString(theDocument.getLength(), alignedSequence.substring(loopNumber*tmpCharsPerLine,(loopNumber+1)*tmpCharsPerLine), alignedSequenceAttributes);
            theDocument.insertString(theDocument.getLength(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\n"), normalAttribute);

            // Separator offsets are relative to where this line started, and each insert shifts
            // the later characters by one, hence startSeqWriting++. Separators go only between
            // columns, never after the last one, and here charsPerColumn is the parameter, which
            // shadows the field.
            for (int k=1; k < (tmpCharsPerLine / charsPerColumn); k++){
                theDocument.insertString(startSeqWriting + (k * charsPerColumn), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("_"), normalAttribute);
                startSeqWriting ++;
            }
        }catch(BadLocationException e){
            e.printStackTrace();
        }
    }
}
