/*
 * Shows a modal list with one entry per comment button and, on OK, runs the action of the chosen
 * button. The constructor reads each component's text into commentsListVector and builds the
 * widgets, which fill the list from that vector. It then installs a renderer that paints each
 * unselected row with its button's background. Because the list, the vector and the component
 * array share one order, a list index picks the matching button both for coloring and for the OK
 * action.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * <p>Title: CommentChoiceInternalFrame</p>
 *
 * <p>Description: a class allowing User to select one Comment through a button
 * in order to display the Comment</p>
 */

public class CommentChoiceInternalFrame extends JDialog {
  
  /**
   * Every element is cast to CommentJButton, so the array must hold only such buttons.
   */
  private Component[] parentComponents;
  private PrefConstants parentConstants;

  private JInternalFrame parentFrame;
  private GUISequenceFrameManager parentFrameManager;
  private CommentJButtonManager[] parentButtonManager;
  private Vector commentsListVector;

  private JButton CancelButton;
  private JList CommentsList;
  private JButton OkButton;
  private JPanel Panel;
  private JScrollPane ScrollPane;
  private JLabel SelectLabel;
  private JPopupMenu jPopupMenu1;

  protected CommentChoiceInternalFrame(Component[] inputComponents,
                                       GUISequenceInternalFrame inputFrame,
                                       GUISequenceFrameManager inputFrameManager,
                                       CommentJButtonManager[] inputButtonManager,
                                       String fileName,
                                       PrefConstants inputConstants) {
    // The owner is the sequence frame's main window. The title given here lacks the file name,
    // which setTitle appends just below.
    super(inputFrame.getMain(), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").
          getString("Choose_Comment_-_"), true);

    parentConstants = inputConstants;
    setTitle(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").
             getString("Choose_Comment_-_") + fileName);

    parentComponents = inputComponents;
    parentFrame = inputFrame;
    parentFrameManager = inputFrameManager;
    parentButtonManager = inputButtonManager;

    commentsListVector = new Vector();
    // Must come before initComponents, which passes this vector to the list.
    for (int i = 0; i < parentComponents.length; i++) {
      commentsListVector.
          add( ( (CommentJButton) parentComponents[i]).toString());
    }
    
    initComponents();

    // The renderer is set after initComponents because the list does not exist before then.
    CommentsList.setCellRenderer(new DefaultListCellRenderer() {
      @Override
      public Component getListCellRendererComponent(JList list, Object value,
                                                    int index, boolean isSelected,
                                                    boolean cellHasFocus) {
          super.getListCellRendererComponent(list, value, index, isSelected,
                                             cellHasFocus);
          // Selected rows keep the look-and-feel selection colors; only unselected rows take the
          // button's color.
          if (!isSelected) {
            setBackground(parentComponents[index].getBackground());
          }
          return this;
      }
    });

  }

  private void initComponents() {//GEN-BEGIN:initComponents
    jPopupMenu1 = new JPopupMenu();
    Panel = new JPanel();
    SelectLabel = new JLabel();
    ScrollPane = new JScrollPane();
    CommentsList = new JList<>();
    CommentsList.setListData(commentsListVector);
    // Preselects the first entry. With no comments nothing is selected, and OK then does nothing.
    CommentsList.setSelectedIndex(0);
    OkButton = new JButton();
    getRootPane().setDefaultButton(OkButton);
    CancelButton = new JButton();

    getContentPane().setLayout(new AbsoluteLayout());

    setModal(true);
    setResizable(false);
    Panel.setLayout(new AbsoluteLayout());

    Panel.setToolTipText(ResourceBundle.getBundle(
        "ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Select_the_comment_you_want_to_access"));
    SelectLabel.setText(ResourceBundle.getBundle(
        "ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Select"));
    // A width and height of -1 let AbsoluteLayout use the label's preferred size.
    Panel.add(SelectLabel, new AbsoluteConstraints(10, 10, -1, -1));

    ScrollPane.setViewportView(CommentsList);

    Panel.add(ScrollPane, new AbsoluteConstraints(10, 30, 210, 100));

    OkButton.setMnemonic('o');
    OkButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").
                     getString("OK"));
    OkButton.setToolTipText(ResourceBundle.getBundle(
        "ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Confirm_your_choice"));
    OkButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        OkButtonActionPerformed(evt);
      }
    });

    Panel.add(OkButton, new AbsoluteConstraints(10, 140, 100, 30));

    CancelButton.setMnemonic('c');
    CancelButton.setText(ResourceBundle.getBundle(
        "ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Cancel"));
    CancelButton.setToolTipText(ResourceBundle.getBundle(
        "ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Close_this_window"));
    CancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        CancelButtonActionPerformed(evt);
      }
    });

    Panel.add(CancelButton, new AbsoluteConstraints(120, 140, 100, 30));

    getContentPane().add(Panel, new AbsoluteConstraints(0, 0, 230, 180));

    // pack sizes the dialog to fit the 230 by 180 panel.
    pack();
  }//GEN-END:initComponents

  private void OkButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_OkButtonActionPerformed

    int selectedIndex = CommentsList.getSelectedIndex();
    // With no selection the dialog stays open.
    if (selectedIndex < 0) {
      return;
    }
    // The dialog is hidden before the button's action runs and disposed after that action returns.
    setVisible(false);
    ( (CommentJButton) parentComponents[selectedIndex]).action();
    dispose();
  }//GEN-LAST:event_OkButtonActionPerformed

  private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed

    // Closes without running any action.
    dispose();
  }//GEN-LAST:event_CancelButtonActionPerformed

}
