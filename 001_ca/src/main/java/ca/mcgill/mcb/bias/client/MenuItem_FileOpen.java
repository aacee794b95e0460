package ca.mcgill.mcb.bias.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * <p>Title: MenuItem_FileOpen </p>
 * <p>Description: Menu item that opens a data set through the parent module
 */


class MenuItem_FileOpen extends JMenuItem 
{
    final AbstractBiasModule PARENT;    
    
    public MenuItem_FileOpen(AbstractBiasModule parent)
    {
        // Alt+O opens the item while the menu is showing. The Ctrl+O accelerator below works
        // without opening the menu.
        super("Open", KeyEvent.VK_O);
        
        this.PARENT = parent;
        
        // Set tooltip text
        this.setToolTipText("Open data set");
        
        // Add keyboard accelerator
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                            ActionEvent.CTRL_MASK));
        
        // Delegate to the open() function found in the AbstractBiasModule class
        this.addActionListener(new ActionListener()
        {
           public void actionPerformed(ActionEvent source)
           {
               // The event is passed through unchanged, so open() receives this menu item as the
               // event source.
               PARENT.open(source);
           } 
        });
    }
}
