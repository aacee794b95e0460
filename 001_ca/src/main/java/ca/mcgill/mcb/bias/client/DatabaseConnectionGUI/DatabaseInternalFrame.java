/*
 * Displays one open database connection as a closable internal frame holding a tabbed pane, whose
 * first tab lists the entities handed in by the connection dialog. The tables list receives this
 * frame and the shared MySqlQueries, so more table tabs can be added through addTablePanel. A
 * Database menu either shows connection details read from the JDBC metadata or closes the
 * connection. Both the menu item and the title bar close remove the frame from its parent
 * container. The closed event that follows disposal is where the JDBC connection is closed.
 */
package ca.mcgill.mcb.bias.client.DatabaseConnectionGUI;

import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.DatabaseMetaData;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * <p>Title: DatabaseInternalFrame </p>
 * <p>Description: InternalFrame to show Database informations. </p>
 */


public class DatabaseInternalFrame extends JInternalFrame {
    
    private JMenuItem CloseConnection;
    private JMenu Database;
    private JMenuItem InfoConnection;
    private JMenuBar MenuBar;
    private JSeparator Separator;
    private JTabbedPane TabbedPane;
    /**
     * Shared with the tables list tab; its connection stays open until this frame's closed event.
     */
    MySqlQueries theQueries;
    GenericEntity entityArray[];
    
    public DatabaseInternalFrame(String inputTitle, MySqlQueries inputQueries, GenericEntity[] inputEntities) {
        
        setTitle(inputTitle);
        this.theQueries = inputQueries;
        this.entityArray = inputEntities;
        initComponents();
        // Added after initComponents, which creates TabbedPane; passing this lets the list reach
        // addTablePanel.
        TabbedPane.add("- TABLES LIST -",new TablesListInternalFrame(this,theQueries,entityArray));
    }

    private void initComponents() {
        TabbedPane = new JTabbedPane();
        MenuBar = new JMenuBar();
        Database = new JMenu();
        InfoConnection = new JMenuItem();
        Separator = new JSeparator();
        CloseConnection = new JMenuItem();

        setClosable(true);
        addInternalFrameListener(new InternalFrameListener() {

            public void internalFrameOpened(InternalFrameEvent evt) {
            }

            public void internalFrameClosing(InternalFrameEvent evt) {
                // The title bar's close: the tab leaves Bioserm's tab pane before the frame is disposed.
                getParent().remove(DatabaseInternalFrame.this);
            }

            public void internalFrameClosed(InternalFrameEvent evt) {
                // Both close paths end here, since disposing the frame fires the closed event.
                formInternalFrameClosed(evt);
            }

            public void internalFrameIconified(InternalFrameEvent evt) {
            }

            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }

            public void internalFrameActivated(InternalFrameEvent evt) {
            }

            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
        });
        getContentPane().add(TabbedPane, BorderLayout.CENTER);

        Database.setMnemonic('d');
        Database.setText("Database");
        Database.setToolTipText("Open the database menu or close connection");
        InfoConnection.setText("Connection Informations ...");
        InfoConnection.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                InfoConnectionActionPerformed(evt);
            }
        });

        Database.add(InfoConnection);

        Database.add(Separator);

        CloseConnection.setText("Close Connection");
        CloseConnection.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CloseConnectionActionPerformed(evt);
            }
        });

        Database.add(CloseConnection);

        MenuBar.add(Database);

        setJMenuBar(MenuBar);
        // Sizes the frame to the preferred size of the tabbed pane and menu bar.
        pack();
    }
    
    private void formInternalFrameClosed(InternalFrameEvent evt) {
        try {
            // Any failure while closing is ignored.
            theQueries.getConnection().close();
        }
        catch (Exception e) {}
    }

    private void CloseConnectionActionPerformed(ActionEvent evt) {
        // The tab is taken out of Bioserm's tab pane; disposing the frame then runs the close
        // handler, which closes the connection.
        getParent().remove(this);
        this.dispose();
    }

    private void InfoConnectionActionPerformed(ActionEvent evt) {
        try {
            // Any exception while reading the metadata or building the text ends the handler
            // without showing any message.
            DatabaseMetaData DBMetaData = theQueries.getConnection().getMetaData();
            
            String toShow = new String();
            // cut the URL before the password parameter
            String URL = DBMetaData.getURL().toLowerCase().split("&password")[0];
            toShow = toShow.concat("URL: " + DBMetaData.getURL().substring(0,URL.length())
            		+ "\nUser Name: " + DBMetaData.getUserName()
                    + "\nDatabase: " + DBMetaData.getDatabaseProductName()
                    + " version " + DBMetaData.getDatabaseProductVersion()
                    + "\nJDBC driver version: " + DBMetaData.getDriverVersion());
            JOptionPane.showMessageDialog(this,
                    toShow,
                    "About Connection ...",
                    JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception e) {
        }
    }

    /**
     * Protected, so callers in this package can add a table tab; the tab is appended after the
     * existing ones under the given title.
     */
    protected void addTablePanel(String inputTitle, TableInternalFrame tableToAdd) {
        TabbedPane.add(inputTitle, tableToAdd);
    }
}
