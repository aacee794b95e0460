package ca.mcgill.mcb.bias.modules.bioserm;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.border.LineBorder;

/**This object handles a comment by splitting it into multiple buttons and then represent
 * them as a bloc for the function of most other classes
 */
public class CommentJButtonManager {

	/**the number of buttons created by this manager*/
	private int commentsSize;

	/**the length of the current comment manages in this button*/
	private int parentCommentLength;

	/**reference to the current sequence corresponding to this comment*/
	private GUISequence parentGUISequence;

	/**the panel containing the current sequence and this button*/
	private JTextPane parentPanel;

	/**parent comment whom this button holds a visual on*/
	private Comment parentComment;

	/**reference to the frame manager holding all buttons*/
	private GUISequenceFrameManager parentFrameManager;

	/**the current backgroundColor of the button*/
	private Color parentCommentColor;


	/**array containing the visual representation of the current comment*/
	private CommentJButton[] CommentJButtonArray;

	/**the current position of this comment*/
	private int parentPosition;

	/**contains all the default constants*/
	private PrefConstants parentConstants;
	
	/**Creates the buttons representing the given comment, one per panel line it covers, and adds them to the panel
	 *
	 * @param inputGUISequence defines what sequence this button corresponds to
	 * @param inputComment defines what comments this button corresponds to
	 * @param inputPanel defines the reference to the current parent panel containing this button
	 * @param inputConstants default constants
	 * @param inputFrameManager the frame manager holding all buttons
	 * @param inputPosition the position of the comment
	 * @param fileName name of the file containing the sequence
	 */
	protected CommentJButtonManager(GUISequence inputGUISequence,
			Comment inputComment, JTextPane inputPanel,
			GUISequenceFrameManager inputFrameManager, int inputPosition,
			String fileName, PrefConstants inputConstants){
		//setting the variables
		parentConstants = inputConstants;
		parentGUISequence = inputGUISequence;
		parentComment = inputComment;
		parentPanel = inputPanel;
		parentFrameManager = inputFrameManager;
		parentPosition = inputPosition;
		parentCommentColor = parentComment.getColor();
		// The length is end minus start. The array gets one slot per full line plus two for the
		// partial first and last lines. For example, length 17 with 10 chars per line gives 3
		// slots.
		parentCommentLength = parentComment.getEndPosition(parentPosition)-
		parentComment.getStartPosition(parentPosition);
		//initializes the array
		CommentJButtonArray = new CommentJButton[parentCommentLength/
		                        parentFrameManager.getCharsPerLine()+2];

		//creates all the buttons necessary
		int firstPosition = parentComment.getStartPosition(parentPosition);
		int number=0;
		int position = firstPosition;
		int firstLine = parentFrameManager.
		convertToPanelLine(parentComment.getStartPosition(parentPosition));
		int remainder = parentCommentLength;
		// This is the column of the start within its sequence line. The first button runs at most
		// to the end of that line.
		int firstPositionColumn = firstPosition % parentFrameManager.getCharsPerLine();
		int theLength = Math.min(remainder, parentFrameManager.getCharsPerLine()-firstPositionColumn);
		//a comment starting at column 0 gets a zero length first button
		if (firstPositionColumn == 0) theLength = 0;
		// The loop is a do-while, so even a zero-length comment gets one button. Each button gets
		// its own one-element array holding this manager, so it can reach its siblings. Example
		// with 10 chars per line, start 15 and end 32: buttons cover 15-20, 21-30 and 31-32 on
		// three consecutive lines.
		do{
			//creating buttons
			//creating the alternative array
			CommentJButtonManager[] theManagerArray = {this};
			//creation of the button
			CommentJButtonArray[number] = new CommentJButton(parentFrameManager, parentGUISequence,
					parentComment, firstLine+number, parentFrameManager.convertToPanelColumn(position),
					parentFrameManager.convertToPanelColumn(firstPosition+theLength),
					parentPanel, theManagerArray, parentPosition, fileName, parentConstants);
			remainder-=theLength;
			firstPosition+=theLength;
			// Endpoints are inclusive, so the next button starts one past the previous end.
			position=firstPosition+1;
			theLength = Math.min(remainder,parentFrameManager.getCharsPerLine());
			number++;
		}
		while (remainder>0);
		//add the buttons to the provided panel
		for (int i=0;i<number;i++){
			parentPanel.add(CommentJButtonArray[i]);
			parentPanel.repaint();
		}
		//set the buttons array size to the total buttons created
		commentsSize = number;
	}

	/**repaint all the buttons
	 *
	 *
	 */
	protected void repaintButtons(){
		// Calling setEnabled with the current value leaves each button's state unchanged.
		for (int i=0; i<commentsSize; i++){
			CommentJButtonArray[i].repaint();
			CommentJButtonArray[i].setEnabled(CommentJButtonArray[i].isEnabled());
		}
	}

	/**return the current backgroundColor of the button
	 *
	 * @return the colour
	 */
	protected Color getColor(){
		return parentCommentColor;
	}

	/**set the current backgroundColor of the button
	 *
	 * @param inputColor the new colour
	 */
	protected void setColor(Color inputColor){
		for (int i =0; i<commentsSize;i++){
			CommentJButtonArray[i].setBackground(inputColor);
			// This is the same border rule as the CommentJButton constructor: a border only when
			// all three channels exceed their limits.
			if ((inputColor.getBlue()>parentConstants.getBlueLimit())&&
					(inputColor.getGreen()>parentConstants.getGreenLimit())&&
					(inputColor.getRed()>parentConstants.getRedLimit())){
				CommentJButtonArray[i].setBorder(new LineBorder(parentConstants.getBorderColor()));
			}
			else CommentJButtonArray[i].setBorder(null);
		}
	}

	/**delete this object from the current glassPanel
	 *
	 *
	 */
	protected void delete(){
		//removes every button created from this manager
		for (int i =0; i<commentsSize; i++){
			// Buttons leave the panel, but the array and commentsSize are kept, so the other
			// methods still reach them.
			parentPanel.remove(CommentJButtonArray[i]);
		}
		parentPanel.repaint();
	}

	/**set if it is enabled and not
	 *
	 * @param inputChoice set this button to enabled or not
	 */
	protected void setEnabled(boolean inputChoice){
		for (int i=0; i<commentsSize; i++){
			// Only buttons whose state differs from inputChoice are changed.
			if (CommentJButtonArray[i].isEnabled()!=inputChoice){
				CommentJButtonArray[i].setEnabled(inputChoice);
			}
		}
	}

	/**repaint all the buttons
	 *
	 *
	 */
	protected void repaint(){
		for (int i=0; i<commentsSize; i++){
			try{
				CommentJButtonArray[i].repaint();
			}catch (NullPointerException e){
				e.printStackTrace();
			}
		}
	}

}
