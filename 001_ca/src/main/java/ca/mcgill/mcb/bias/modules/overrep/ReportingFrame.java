package ca.mcgill.mcb.bias.modules.overrep;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A JFrame with a JTextArea to send messages to rather
 * than System.out
 */
public class ReportingFrame extends JFrame{

  private JTextArea jTextArea1;
  private JScrollPane scrollPane;
    
  public ReportingFrame() {
    setTitle("Report");
    initComponents();
    // Starts empty; setText replaces the whole text instead of appending.
    setText("");
  }
    

  /**
   * This method is called from within the constructor to
   * initialize the form.
   */   
  private void initComponents() {
    jTextArea1 = new JTextArea();
    scrollPane = new JScrollPane(jTextArea1);
    // Closing only hides the frame, so the same instance and its text can be shown again.
    addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent evt) {
          exitForm(evt);
        }
      });
    getContentPane().add(scrollPane, BorderLayout.CENTER);
    // Sizes the frame to the empty text area, so it opens small until resized.
    pack();
  }



  /** Hides the frame */    
  private void exitForm(WindowEvent evt) {
    setVisible(false);
  }
    
    
  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    new ReportingFrame().show();
  }

  public void setText(String s) {
    jTextArea1.setText(s);
  }

}
