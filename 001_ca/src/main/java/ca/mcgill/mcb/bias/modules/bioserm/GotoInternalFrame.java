package ca.mcgill.mcb.bias.modules.bioserm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * This class shows a window used to navigate in a sequence.
 *
 *
 * @see GUISequenceInternalFrame
 */
public class GotoInternalFrame extends JDialog {
    
    /**
     * PrefConstants instance that corresponds to this module.
     */
    private PrefConstants parentConstants;
    /**
     * SequenceInternalFrame that correspond to this frame.
     */
    private GUISequenceInternalFrame parentFrame;
    /**
     * GUISequence displayed in the SequenceInternalFrame corresponding to this frame.
     */
    private GUISequence parentGUISequence;
    /**
     * Close button of this frame.
     */
    private JButton CloseButton;
    /**
     * Goto button of this frame.
     */
    private JButton GotoButton;
    /**
     * Label of this frame, asking the user to type a new position.
     */
    private JLabel GotoLabel;
    /**
     * Panel where the elements of this frame are placed.
     */
    private JPanel GotoPanel;
    /**
     * Scroll bar of this frame.
     */
    private JScrollBar GotoScrollBar;
    /**
     * Text field of this frame, where the user types the new position.
     */
    private JTextField GotoTextField;
    
    /**
     * Shows a window that represents a dialog, in order to specify
     * a position in a sequence.
     *
     * @param inputFrame Parent frame. When the user navigates in the sequence,
     * this frame is updated.
     * @param inputGUISequence GUISequence that is affected.
     * @param inputConstants PrefConstants instance that corresponds to this module.
     */
    protected GotoInternalFrame(GUISequenceInternalFrame inputFrame, GUISequence inputGUISequence, PrefConstants inputConstants){
        // The dialog is modal and owned by the main window, so the sequence frame is blocked while
        // it is open.
        super(inputFrame.getMain(),ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Goto_Position_..._"),true);
        parentConstants=inputConstants;
        parentFrame=inputFrame;
        parentGUISequence=inputGUISequence;
        setLocation(50,50);
        setTitle(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Goto_Position_..._"));
        initComponents();
    }
    
    /**
     * Method that is called to define the components of this window.
     */
    private void initComponents() {
        GotoPanel = new JPanel();
        CloseButton = new JButton();
        GotoButton = new JButton();
        // Enter in the dialog triggers the Goto button.
        getRootPane().setDefaultButton(GotoButton);
        GotoTextField = new JTextField();
        GotoLabel = new JLabel();
        GotoScrollBar = new JScrollBar();
        getContentPane().setLayout(new AbsoluteLayout());
        setModal(true);
        setResizable(false);
        GotoPanel.setLayout(new AbsoluteLayout());
        CloseButton.setMnemonic('c');
        CloseButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Close"));
        CloseButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Close_this_window"));
        CloseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CloseButtonActionPerformed(evt);
            }
        });
        GotoPanel.add(CloseButton, new AbsoluteConstraints(120, 90, 100, 30));
        GotoButton.setMnemonic('g');
        GotoButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Goto"));
        GotoButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Go_to_specified_location"));
        GotoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GotoButtonActionPerformed(evt);
            }
        });
        GotoPanel.add(GotoButton, new AbsoluteConstraints(10, 90, 100, 30));
        // The field starts at the first position, since positions are 1-based.
        GotoTextField.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("1"));
        GotoPanel.add(GotoTextField, new AbsoluteConstraints(10, 30, 210, 20));
        GotoLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Go_to_position:"));
        GotoPanel.add(GotoLabel, new AbsoluteConstraints(10, 10, -1, -1));
        GotoScrollBar.setOrientation(JScrollBar.HORIZONTAL);
        GotoScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent evt) {
                GotoScrollBarAdjustmentValueChanged(evt);
            }
        });
        GotoPanel.add(GotoScrollBar, new AbsoluteConstraints(10, 60, 210, -1));
        getContentPane().add(GotoPanel, new AbsoluteConstraints(0, 0, 230, 130));
        pack();
    }
    
    /**
     * Method that is called when the user moves the scroll bar. All the other components
     * are updated, and also the parentFrame. This method convert the scroller position to
     * a sequence position.
     *
     * @param evt Scroll bar event (not used).
     */
    private void GotoScrollBarAdjustmentValueChanged(AdjustmentEvent evt) {
        // Scroll value 0 maps to position 1, because positions start at 1.
        if(GotoScrollBar.getValue()==0) GotoTextField.setText(String.valueOf(1));//Updates the text field, using
        else GotoTextField.setText(String.valueOf((int)(GotoScrollBar.getValue()*
                ((float)parentGUISequence.getSequenceLength()/GotoScrollBar.getMaximum())
                *10.0F/9.0F)));//  the scroller position.
        // The text was just written from a number, so this parse does not throw.
        int newPosition=Integer.parseInt(GotoTextField.getText());
        // A length of 0 makes the computed position 0, and the frame is then left unchanged.
        if(newPosition>0) parentFrame.gotoPosition(newPosition);//The corresponding position is in the referenced frame.
    }
    
    /**
     * Method called when the user clicks on the "Goto" button. The corresponding position
     * in the sequence frame is shown.
     *
     * @param evt ActionEvent
     */
    private void GotoButtonActionPerformed(ActionEvent evt) {
        try{
            int newPosition=Integer.parseInt(GotoTextField.getText());
            // Positions of 0 or less are ignored. No upper bound is checked here.
            if(newPosition>0) parentFrame.gotoPosition(newPosition);//The corresponding position is displayed.
        } catch(NumberFormatException e){
            // The handler does not read its event, so null is passed. The field is reset from the
            // scroll bar and that position is shown.
            GotoScrollBarAdjustmentValueChanged(null);//Falls back to the scroll bar position.
            e.printStackTrace();}
    }

    
    /**
     * Method called when the user clicks on the "close" button. The window is closed.
     *
     * @param evt ActionEvent
     */
    private void CloseButtonActionPerformed(ActionEvent evt) {
        this.dispose();
    }
    
}
