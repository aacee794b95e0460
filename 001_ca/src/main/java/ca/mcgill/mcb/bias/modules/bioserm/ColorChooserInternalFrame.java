/*
 * Shows a modal color picker owned by a comment window and, on confirmation, recolors one given
 * component. The constructor builds the widgets through initComponents, then loads the starting
 * color into the chooser and resizes the dialog. OK copies only the chosen red, green and blue
 * onto the component's background and keeps its current alpha, while Cancel just closes. Both
 * buttons end by disposing the dialog, so each instance serves one choice.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * <p>Title: ColorChooserInternalFrame</p>
 * <p>Description: the InternalFrame that appears to
 * change the color of a Comment</p>
 */

public class ColorChooserInternalFrame
    extends JDialog {
  
  private JComponent parentComponent;
  private CommentInternalFrame parentFrame;
  private PrefConstants parentConstants;
  
  private JButton CancelButton;
  private JColorChooser ColorChooser;
  private JButton OkButton;
  private JPanel Panel;
  
  /**
   * componentToRepaint is the component whose background OK changes. The title passed to super is
   * replaced by the one set in initComponents.
   */
  protected ColorChooserInternalFrame(JComponent componentToRepaint,
                                      CommentInternalFrame inputFrame,
                                      Color OldColor,
                                      PrefConstants inputConstants) {
        super(inputFrame,
            ResourceBundle.getBundle("ca/mcgill/mcb/dog/bioserm/biosermText").getString(
            "Choose_Color_..."), true);
        parentConstants = inputConstants;
        // Must run before the setColor call below, because initComponents is what creates the
        // chooser.
        initComponents();
        parentComponent = componentToRepaint;
        parentFrame = inputFrame;
        ColorChooser.setColor(OldColor);
        // Replaces the 629 by 438 size set in initComponents with the preferred size, keeping the
        // top-left corner computed there.
        setSize(getPreferredSize());
  }

  private void initComponents() {//GEN-BEGIN:initComponents
    Panel = new JPanel();
    ColorChooser = new JColorChooser();
    OkButton = new JButton();
    // Pressing Enter in the dialog triggers OK.
    getRootPane().setDefaultButton(OkButton);
    CancelButton = new JButton();

    getContentPane().setLayout(new AbsoluteLayout());

    setTitle(ResourceBundle.getBundle("ca/mcgill/mcb/dog/bioserm/biosermText").
             getString("Choose_a_color_..."));
    setModal(true);
    setResizable(false);
    // With a null layout, each child is placed only by its setBounds call below.
    Panel.setLayout(null);

    Panel.add(ColorChooser);
    ColorChooser.setBounds(10, 10, 600, 336);

    OkButton.setMnemonic('o');
    OkButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/dog/bioserm/biosermText").
                     getString("OK"));
    OkButton.setToolTipText(ResourceBundle.getBundle(
        "ca/mcgill/mcb/dog/bioserm/biosermText").getString("Confirm_the_choice_of_color"));
    OkButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        OkButtonActionPerformed(evt);
      }
    });

    Panel.add(OkButton);
    OkButton.setBounds(350, 350, 120, 40);

    CancelButton.setMnemonic('c');
    CancelButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/dog/bioserm/biosermText").
                         getString("Cancel"));
    CancelButton.setToolTipText(ResourceBundle.getBundle(
        "ca/mcgill/mcb/dog/bioserm/biosermText").getString("Close_this_window_without_any_change"));
    CancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        CancelButtonActionPerformed(evt);
      }
    });

    Panel.add(CancelButton);
    CancelButton.setBounds(490, 350, 120, 40);

    getContentPane().add(Panel, new AbsoluteConstraints(0, 0, 620, 410));

    // Centers a 629 by 438 window: on a 1280 by 1024 screen the corner lands at (325, 293).
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setBounds( (screenSize.width - 629) / 2, (screenSize.height - 438) / 2, 629,
              438);
  }//GEN-END:initComponents

  /**
   * Closes without touching the component, so its background keeps its old color.
   */
  private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
    dispose();
  }//GEN-LAST:event_CancelButtonActionPerformed

  private void OkButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_OkButtonActionPerformed
    if (ColorChooser.getColor() != null) {
      Color tempColor = ColorChooser.getColor();
      // The alpha comes from the component's current background, so a translucent comment stays
      // translucent: with background alpha 100 and a chosen pure red, the new background is (255,
      // 0, 0, 100).
      parentComponent.
          setBackground(
          new Color(tempColor.getRed(), tempColor.getGreen(), tempColor.getBlue(),
                    parentComponent.getBackground().getAlpha()));
    }
    dispose();
  }//GEN-LAST:event_OkButtonActionPerformed
  
}
