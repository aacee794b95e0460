/*
 * Builds a vertical panel with a title label, a separator and four radio buttons for choosing a
 * sequence type, and reports the choice as a numeric id. The constructor calls initComponents and
 * then selects the DNA button. All four buttons share one ButtonGroup, so at most one is selected.
 * returnChoice reads that selection and maps it to a type id held by the PrefConstants object
 * passed in at construction.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**Panel that is used to query/represent the sequences type in the corresponding file
 */

public class FileFormatPanel extends JPanel {

    /**contains all the defaults constants*/
    private PrefConstants parentConstants;

    /**
     * These fields stay null until initComponents runs, so the constructor must call it before it
     * selects DNARadioButton.
     */
    private JRadioButton DNARadioButton;
    private JLabel FileFormatLabel;
    private ButtonGroup FormatGroup;
    private JRadioButton OtherRadioButton;
    private JRadioButton ProteinRadioButton;
    private JRadioButton RNARadioButton;
    private JToolBar.Separator separator;
    
    /** Creates new form FileFormatPanel
     *
     *@param inputConstants the predefined constants
     */
    public FileFormatPanel(PrefConstants inputConstants) {
        
    	//setting the constants
    	parentConstants = inputConstants;
    	//initializing internal components
        initComponents();
        //setting the sequence format to DNA by default
        DNARadioButton.setSelected(true);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        FormatGroup = new ButtonGroup();
        FileFormatLabel = new JLabel();
        separator = new JToolBar.Separator();
        DNARadioButton = new JRadioButton();
        RNARadioButton = new JRadioButton();
        ProteinRadioButton = new JRadioButton();
        OtherRadioButton = new JRadioButton();

        // A Y_AXIS BoxLayout stacks the children top to bottom in the order they are added: the
        // label, the separator, then DNA, RNA, polypeptide and other.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // The outer empty border leaves a 3 pixel margin on every side, outside the raised bevel.
        setBorder(new CompoundBorder(new EmptyBorder(new Insets(3, 3, 3, 3)),
        		new BevelBorder(BevelBorder.RAISED)));
        FileFormatLabel.setText(ResourceBundle.getBundle(
				"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("File_Type:"));
        FileFormatLabel.setBorder(new EmptyBorder(new Insets(1, 5, 1, 1)));
        add(FileFormatLabel);

        separator.setOrientation(SwingConstants.VERTICAL);
        separator.setAlignmentX(LEFT_ALIGNMENT);
        separator.setAlignmentY(TOP_ALIGNMENT);
        separator.setSeparatorSize(new Dimension(60, 10));
        add(separator);

        DNARadioButton.setMnemonic('d');
        DNARadioButton.setText(ResourceBundle.getBundle(
				"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("DNA"));
        // Each button is added to FormatGroup, which enforces the single selection, and then to
        // the panel, which displays it. The group itself is never shown.
        FormatGroup.add(DNARadioButton);
        add(DNARadioButton);

        RNARadioButton.setMnemonic('r');
        RNARadioButton.setText(ResourceBundle.getBundle(
		"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("RNA"));
        FormatGroup.add(RNARadioButton);
        add(RNARadioButton);

        ProteinRadioButton.setMnemonic('p');
        ProteinRadioButton.setText(ResourceBundle.getBundle(
		"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Polypeptide"));
        FormatGroup.add(ProteinRadioButton);
        add(ProteinRadioButton);

        OtherRadioButton.setMnemonic('t');
        OtherRadioButton.setText(ResourceBundle.getBundle(
    	"ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Other"));
        FormatGroup.add(OtherRadioButton);
        add(OtherRadioButton);

    }

    /**Returns the selected file type from this panel
     *
     * @return the file type selected
     */
    protected int returnChoice(){

    	// -1 is returned only when no button is selected. The constructor selects DNA, and a
    	// ButtonGroup does not let a click deselect its selected button.
    	int toReturn = -1;

    	// These checks are separate ifs rather than else-ifs. Because the group allows at most one
    	// selected button, at most one of them assigns toReturn.
    	if (DNARadioButton.isSelected()){
    		toReturn = parentConstants.getDNAIdNumber();
    	}
    	if (RNARadioButton.isSelected()){
    		toReturn = parentConstants.getRNAIdNumber();
    	}
    	if (ProteinRadioButton.isSelected()){
    		toReturn = parentConstants.getProteinIdNumber();
    	}
    	if (OtherRadioButton.isSelected()){
    		toReturn = parentConstants.getOtherIdNumber();
    	}

		return toReturn;

    }

}
