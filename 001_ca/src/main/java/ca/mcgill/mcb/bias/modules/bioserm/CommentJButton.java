package ca.mcgill.mcb.bias.modules.bioserm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextPane;
import javax.swing.border.LineBorder;

/**Represents a button that has its border and backgroundColor colors defined by its parent comment. When selected, creates an internal frame
 *that allows the user to change the comments
 */
public class CommentJButton extends JButton{

	/**parent frame manager who holds all the buttons and classes*/
	private GUISequenceFrameManager parentFrameManager;

	/**reference to the current sequence corresponding to this comment*/
	private GUISequence parentGUISequence;

	/**parent array of buttons that lies in the current glassPanel*/
	private CommentJButtonManager[] parentButtonManager;

	/**the panel containing the current sequence and this button*/
	private JTextPane parentPanel;

	/**the line number of the current button*/
	private int lineNumber;

	/**the starting character position (in its line) that represents the starting of the current comment*/
	private int startP;

	/**the ending character position (in its line) that represents the ending of the current comment*/
	private int endP;

	/**the current position of this comment*/
	private int parentPosition;

	/**reference to the current parent comment*/
	private Comment parentComment;


	/**the current backgroundColor of the button*/
	private Color backgroundColor;

	/**default constants*/
	private PrefConstants parentConstants;

	/**name of the file containing current sequence and this button*/
	private String parentFileName;

	
	/**Creates a new button and corresponding mouse listener that listens to any user click in the area that represents this comment. Will open a
	 *change dialog with the corresponding reference to the parent comment
	 *
	 * @param inputFrameManager defines the reference to the parent frameManager
	 * @param inputGUISequence defines what sequence this button corresponds to
	 * @param inputComment defines what comments this button corresponds to
	 * @param inputLine defines what line in the current sequence does this button corresponds to
	 * @param inputStartP defines what character in the current line starts to represent this button
	 * @param inputEndP defines what character in the current line ends to represent this button
	 * @param inputPanel defines the reference to the current parent panel containing this button
	 * @param inputButtonManager defines the current master reference to the parent array of buttons providing the button represented here
	 * @param inputPosition defines the position of the comment represented by this button
	 * @param fileName name of the file containing this button
	 * @param inputConstants defines the default constants
	 */
	protected CommentJButton(GUISequenceFrameManager inputFrameManager,
			GUISequence inputGUISequence, Comment inputComment, int inputLine,
			int inputStartP, int inputEndP, JTextPane inputPanel,
			CommentJButtonManager[] inputButtonManager, int inputPosition,
			String fileName, PrefConstants inputConstants) {

		//setting the values
		parentConstants = inputConstants;
		parentFrameManager = inputFrameManager;
		parentGUISequence  = inputGUISequence;
		lineNumber = inputLine;
		startP = inputStartP;
		endP = inputEndP;
		parentPanel = inputPanel;
		parentComment = inputComment;
		parentButtonManager= inputButtonManager;
		parentPosition = inputPosition;
		backgroundColor = inputComment.getColor();
		setCursor(Cursor.getDefaultCursor());
		parentFileName = fileName;


		//mapping the button to the correct coordinates according to its position in its panel
		FontMetrics fontSize = parentPanel.getFontMetrics(parentPanel.getFont());
		// Columns are 1-based and inclusive, and every character is taken as wide as
		// charWidth('A'), so the font must be monospaced. Text lines sit on odd rows. Example:
		// startP 3, endP 5, lineNumber 2, char width 8 and height 15 give x 16, y 45, width 24 and
		// height 15.
		this.setBounds((startP*fontSize.charWidth('A')-fontSize.charWidth('A')),
				(2*lineNumber-1)*fontSize.getHeight(), (endP-startP+1)*fontSize.charWidth('A'), fontSize.getHeight());
		//setting the background color
		this.setBackground(backgroundColor);
		// A border is drawn only when every channel is above its limit. A single channel at or
		// below its limit means no border. CommentJButtonManager.setColor applies the same test
		// and must stay in step with it.
		if ((backgroundColor.getBlue()>parentConstants.getBlueLimit())&&
				(backgroundColor.getGreen()>parentConstants.getGreenLimit())&&
				(backgroundColor.getRed()>parentConstants.getRedLimit())){
			this.setBorder(new LineBorder(parentConstants.getBorderColor()));
		}
		else this.setBorder(null);


		//creates an informative tooltip text about the comment this button represents
		String tooltipText = new String();
		// Every separator around the fields is read from the same bundle key. getString throws
		// MissingResourceException if that key is absent.
		tooltipText = tooltipText.concat(ResourceBundle.getBundle(
				"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
				"Global_alignment_with_affine_gap_costs") + parentComment.getStartPosition(parentPosition)
				+ ResourceBundle.getBundle(
				"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
				"Global_alignment_with_affine_gap_costs") + parentComment.getEndPosition(parentPosition)
				+ ResourceBundle.getBundle(
				"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
				"Global_alignment_with_affine_gap_costs"));
		// Optional fields are appended only when non-empty. The getters must not return null, or
		// compareTo throws NullPointerException.
		if (parentComment.getRelatedSequence().compareTo(new String()) != 0) {
			tooltipText = tooltipText.concat(ResourceBundle.getBundle(
					"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
					"Global_alignment_with_affine_gap_costs") + parentComment.getRelatedSequence()
					+ ResourceBundle.getBundle(
					"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
					"Global_alignment_with_affine_gap_costs"));
		}
		if (parentComment.getName().compareTo(new String()) != 0) {
			tooltipText = tooltipText.concat(ResourceBundle.getBundle(
					"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
					"Global_alignment_with_affine_gap_costs") + parentComment.getName()
					+ ResourceBundle.getBundle(
					"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
					"Global_alignment_with_affine_gap_costs"));
		}
		if (parentComment.getType().compareTo(new String()) != 0) {
			tooltipText = tooltipText.concat(ResourceBundle.getBundle(
					"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
					"Global_alignment_with_affine_gap_costs") + parentComment.getType()
					+ ResourceBundle.getBundle(
					"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
					"Global_alignment_with_affine_gap_costs"));
		}
		// Source is appended last, so it gets no trailing separator.
		if (parentComment.getSource().compareTo(new String()) != 0) {
			tooltipText = tooltipText.concat(ResourceBundle.getBundle(
					"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
					"Global_alignment_with_affine_gap_costs") + parentComment.getSource());
		}
		this.setToolTipText(tooltipText);


		//creates the listener
		super.addMouseListener(new MouseAdapter(){
			//method if the button is clicked
			public void mouseClicked(MouseEvent evt){
				//checks for right click
				boolean rightClick = evt.isMetaDown();
				// For mouse events isMetaDown reports the right button. A right click therefore
				// starts adding a comment instead of editing this one.
				if (rightClick){
					parentFrameManager.getParentFrame().AddCommentAction();
				}else{
					//translating the event into frame coordinates here
					evt.translatePoint(getX(),getY());
					//getting all the components that are under the clicked point
					Component[] selectedComponents = parentFrameManager.
						getParentFrame().mouseEvent(evt);
					//calls the right function that handles the click event
					JDialog newCIFrame;
					// The point was shifted by this button's origin just above, so mouseEvent and
					// setLocation both work in panel coordinates. Only a single hit opens the
					// editor directly; zero or several hits go to the choice window.
					if (selectedComponents.length==1){
						//creates and shows the comment window if only one comment is under the current coordinates
						newCIFrame = new CommentInternalFrame(parentConstants.getModifyName(),
								parentFrameManager.getParentFrame(), parentFrameManager,
								parentPanel, parentGUISequence, parentComment, parentButtonManager,
								parentPosition, parentFileName, parentConstants);
					}else{
						//creates and shows the comment choice window that allows the user to choose between multiple comments under the current
						//coordinates
						newCIFrame = new CommentChoiceInternalFrame(selectedComponents, parentFrameManager.getParentFrame(),
								parentFrameManager, parentButtonManager, parentFileName, parentConstants);
						//setting the window to the right coordinates
						newCIFrame.setLocation(evt.getX(),evt.getY());
					}
					//sets it as visible and repaints the current panel
					newCIFrame.setVisible(true);
					parentPanel.repaint();
					// Index 0 holds the manager that owns every button of this comment. This
					// redraws all pieces of a multi-line comment, not only the one clicked.
					parentButtonManager[0].repaintButtons();
				}
			}

			//method if the mouse exits the button
			public void mouseExited(MouseEvent evt){
				// Every change in mouse state repaints the whole panel, not only this button.
				parentPanel.repaint();
			}

			//method if the mouse enters the button
			public void mouseEntered(MouseEvent evt){
				parentPanel.repaint();
			}

			//method if the mouse is pressed on the button
			public void mousePressed(MouseEvent evt){
				parentPanel.repaint();
			}

			//method if the mouse is released on the button
			public void mouseReleased(MouseEvent evt){
				parentPanel.repaint();
			}


		});

		//adds a mouse motion listener that repaints the panel on movement and dragging
		super.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent evt) {
				//repaint the window to change the border of the event
				parentPanel.repaint();
			}

			public void mouseDragged(MouseEvent evt){
				parentPanel.repaint();
			}
		});

	}


	/**When called, it will force an action to occur as if the comment was called
	 *
	 *
	 */
	protected void action(){
		// This follows the same path as a left click that hits exactly one comment, but with no
		// hit test and no choice window.
		CommentInternalFrame newCIFrame = new CommentInternalFrame(parentConstants.getModifyName(),
				parentFrameManager.getParentFrame(), parentFrameManager,
				parentPanel, parentGUISequence, parentComment, parentButtonManager,
				parentPosition, parentFileName, parentConstants);
		newCIFrame.setVisible(true);
		parentPanel.repaint();
		parentButtonManager[0].repaintButtons();
	}

	/**Return the associated parent panel
	 *
	 * @return panel
	 */
	protected JTextPane getParentPanel(){
		return parentPanel;
	}

	/**When called, the button will update itself to respect the associated comment spatial parameters
	 *
	 */
	protected void updatePosition(){
		//mapping the button to the correct coordinates according to its position in its panel
		FontMetrics fontSize = parentPanel.getFontMetrics(parentPanel.getFont());
		// startP, endP and lineNumber never change after construction. Only a change of the panel
		// font can move or resize the button.
		this.setBounds((startP*fontSize.charWidth('A')-fontSize.charWidth('A')),
				(2*lineNumber-1)*fontSize.getHeight(), (endP-startP+1)*fontSize.charWidth('A'),
				fontSize.getHeight());
		parentPanel.repaint();
	}

	/**provide a default string that encompasses the information provided by the comment associate with this button
	 *
	 * @return returns a string that encompasses the comment information
	 */
	public String toString(){
		// Gives the start position, end position and name, joined by the same bundle separator
		// used in the tooltip.
		return String.valueOf(parentComment.getStartPosition(parentPosition)+
				ResourceBundle.getBundle(
				"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
				"Global_alignment_with_affine_gap_costs") + parentComment.getEndPosition(parentPosition)
				+ResourceBundle.getBundle(
				"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(
				"Global_alignment_with_affine_gap_costs")+ parentComment.getName());
	}

}
