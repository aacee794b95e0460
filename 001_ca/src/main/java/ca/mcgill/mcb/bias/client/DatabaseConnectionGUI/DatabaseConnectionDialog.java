/*
 * Shows a modal form for host, database, user and password, and on Connect opens a MySqlQueries
 * connection, builds a DynamicSchemaManager from it and hands a new DatabaseInternalFrame listing
 * the schema's entities to the parent module. The constructor builds the widgets through
 * initComponents and then fills the fields. All connection work runs inside the Connect button's
 * handler on the event thread. That handler locks the form while it runs and unlocks it again if
 * any exception is thrown. Cancel and a successful connection both end with dispose.
 */
package ca.mcgill.mcb.bias.client.DatabaseConnectionGUI;

import ca.mcgill.mcb.bias.client.AbstractBiasModule;
import ca.mcgill.mcb.bias.datasources.sql.DynamicSchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * <p>Title: DatabaseConnectionDialog </p>
 * <p>Description: Dialog to open a MySQL connection. </p>
 */
public class DatabaseConnectionDialog extends JDialog {

    /**
     * Receives the database frame once a connection succeeds; it is also passed to the JDialog
     * constructor as the owner.
     */
    private AbstractBiasModule parentModule;
    /**
     * Built anew on each successful connection and used here only to fetch the entities shown in
     * the new frame.
     */
    private SchemaManager theSchemaManager;
    private String tmpFieldString;
    
    private JButton CancelButton;
    private JButton ConnectButton;
    private JLabel ConnectingLabel;
    private JTextField DatabaseField;
    private JLabel DatabaseLabel;
    private JTextField HostnameField;
    private JLabel HostnameLabel;
    private JPanel Panel;
    private JPasswordField PasswordField;
    private JLabel PasswordLabel;
    private JTextField UsernameField;
    private JLabel UsernameLabel;

    /**
     * The third super argument makes the dialog modal, so showing it blocks the caller until
     * dispose runs.
     */
    public DatabaseConnectionDialog(AbstractBiasModule inputModule) {
        super(inputModule, "Open Database ...", true);
        parentModule = inputModule;
        initComponents();
        // Hidden until Connect is pressed; the handler shows it while connecting and hides it
        // again on failure.
        ConnectingLabel.setVisible(false);
        // default values shown in the fields
        String host = ""; 
        String user = ""; 
        String password = ""; 
        String database = ""; 
        
		// Only prints a notice to standard output; the dialog is still built and its fields filled
		// as usual.
		System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
		
        HostnameField.setText(host);
        DatabaseField.setText(database);
        UsernameField.setText(user);
        PasswordField.setText(password);
    }

    private void initComponents() {
        Panel = new JPanel();
        HostnameLabel = new JLabel();
        HostnameField = new JTextField();
        DatabaseField = new JTextField();
        DatabaseLabel = new JLabel();
        UsernameField = new JTextField();
        UsernameLabel = new JLabel();
        PasswordField = new JPasswordField();
        PasswordLabel = new JLabel();
        CancelButton = new JButton();
        ConnectingLabel = new JLabel();
        ConnectButton = new JButton();
        
        // Makes Enter anywhere in the dialog press Connect.
        this.getRootPane().setDefaultButton(ConnectButton);
        
        getContentPane().setLayout(new AbsoluteLayout());
             
        // Runs before any size is set; the setBounds call at the end of this method decides the
        // final position.
        setLocationRelativeTo(null);
        setResizable(false);
        Panel.setLayout(new AbsoluteLayout());

        HostnameLabel.setFont(new Font("Monospaced", Font.BOLD, 12));
        HostnameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        HostnameLabel.setText("Hostname:");
        Panel.add(HostnameLabel, new AbsoluteConstraints(0, 10, 70, 21));

        HostnameField.setFont(new Font("DialogInput", Font.PLAIN, 12));
        Panel.add(HostnameField, new AbsoluteConstraints(80, 10, 210, 21));
        

        DatabaseField.setFont(new Font("DialogInput", Font.PLAIN, 12));
        // A height of -1 lets AbsoluteLayout use the field's preferred height, unlike the fixed 21
        // given to the other fields.
        Panel.add(DatabaseField, new AbsoluteConstraints(80, 40, 210, -1));

        DatabaseLabel.setFont(new Font("Monospaced", Font.BOLD, 12));
        DatabaseLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        DatabaseLabel.setText("Database:");
        Panel.add(DatabaseLabel, new AbsoluteConstraints(0, 40, 70, 20));

        UsernameField.setFont(new Font("DialogInput", Font.PLAIN, 12));
        Panel.add(UsernameField, new AbsoluteConstraints(80, 70, 210, 21));

        UsernameLabel.setFont(new Font("Monospaced", Font.BOLD, 12));
        UsernameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        UsernameLabel.setText("Username:");
        Panel.add(UsernameLabel, new AbsoluteConstraints(0, 70, 70, 20));

        PasswordField.setFont(new Font("DialogInput", Font.PLAIN, 12));
        Panel.add(PasswordField, new AbsoluteConstraints(80, 100, 210, 21));

        PasswordLabel.setFont(new Font("Monospaced", Font.BOLD, 12));
        PasswordLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        PasswordLabel.setText("Password:");
        Panel.add(PasswordLabel, new AbsoluteConstraints(0, 100, 70, 20));

        // Alt+A triggers Cancel, since 'c' is taken by Connect.
        CancelButton.setMnemonic('a');
        CancelButton.setText("Cancel");
        CancelButton.setToolTipText("Close this window");
        CancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        Panel.add(CancelButton, new AbsoluteConstraints(190, 150, 100, 30));

        ConnectingLabel.setText("Connecting ...");
        // Sits above the buttons, lined up with the fields, and is visible only while a connection
        // attempt runs.
        Panel.add(ConnectingLabel, new AbsoluteConstraints(80, 130, 110, 20));

        ConnectButton.setMnemonic('c');
        ConnectButton.setText("Connect");
        ConnectButton.setToolTipText("Start the connection");
        ConnectButton.setSelected(true);
        ConnectButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                ConnectButtonActionPerformed(evt);
            }
        });

        Panel.add(ConnectButton, new AbsoluteConstraints(80, 150, 100, 30));

        getContentPane().add(Panel, new AbsoluteConstraints(0, 0, 300, 200));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 309 by 222 window on the screen; for a 1920 by 1080 screen, integer division
        // gives x = 1611 / 2 = 805 and y = 858 / 2 = 429.
        setBounds((screenSize.width - 309) / 2, (screenSize.height - 222) / 2, 309, 222);
    }

    private void CancelButtonActionPerformed(ActionEvent evt) {
        // Closes without connecting; nothing in the parent module is touched.
        dispose();
    }

    private void ConnectButtonActionPerformed(ActionEvent evt) {
        try {
            // Locks the form first, so no second click or edit can start another attempt while
            // this one holds the event thread.
            ConnectingLabel.setVisible(true);
            ConnectButton.setVisible(false);
            CancelButton.setVisible(false);
            HostnameField.setEditable(false);
            DatabaseField.setEditable(false);
            UsernameField.setEditable(false);
            PasswordField.setEditable(false);
            // Forces an immediate repaint; the connection below runs on the event thread, so
            // without this 'Connecting ...' would not appear until the handler returned.
            update(getGraphics());
            
            String hostURL = HostnameField.getText();
            String db = DatabaseField.getText();
            String user = UsernameField.getText();
            char pass[] = PasswordField.getPassword();
            String thePass = new String();
            // Copies the password characters into a String one at a time, because MySqlQueries
            // takes the password as a String.
            for (int i = 0; i < pass.length; i++) thePass = thePass.concat(String.valueOf(pass[i]));
            pass = null;
            MySqlQueries queries = new MySqlQueries(hostURL,user,thePass,db);
            // Any exception from opening the connection, reading the schema or adding the frame
            // jumps to the catch block before dispose is reached.
            theSchemaManager = new DynamicSchemaManager(queries);
            ConnectingLabel.setText("Connected");
                       
            //Lauch an InternalFrame with connection informations and registered tables
            parentModule.addDatabaseFrame(new DatabaseInternalFrame(hostURL+"\\"+db, queries, theSchemaManager.getAllEntities())); 
            
            // Reached only after the frame was added, so any failure keeps the dialog open for
            // another try.
            dispose();
        }
        catch (Exception e) {
            	// Undoes the locking done at the top: it reports the exception text, clears only
            	// the password and makes the form editable again.
            	e.printStackTrace();
                ConnectingLabel.setText("Error");
                PasswordField.setText(new String());
                JOptionPane.showMessageDialog(getContentPane(),
                        e.toString(),
                        "Connection Error",
                        JOptionPane.ERROR_MESSAGE);
                ConnectingLabel.setVisible(false);
                ConnectButton.setVisible(true);
                CancelButton.setVisible(true);
                // Restores the text replaced by 'Error', so the next attempt shows 'Connecting
                // ...' again.
                ConnectingLabel.setText("Connecting ...");
                HostnameField.setEditable(true);
                DatabaseField.setEditable(true);
                UsernameField.setEditable(true);
                PasswordField.setEditable(true);
            
        }
    }
}
