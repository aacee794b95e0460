/*
 * Lists the tables of a connected database, describes the selected one and opens it in a
 * TableInternalFrame. The constructor wraps the given entities in a DynamicSchemaManager, takes
 * its QueryFactory, fills TablesList with display names and selects the first one, which fires
 * TablesListValueChanged. That handler looks up the entity, writes its title, tuple count and
 * columns into the text pane, and records tableTitle and tableColumns. OpenButtonActionPerformed,
 * reached by the button, the Enter key or a double click, reads those fields to build the table
 * frame and hand it to parentFrame.
 */
package ca.mcgill.mcb.bias.client.DatabaseConnectionGUI;

import ca.mcgill.mcb.bias.datasources.sql.DynamicSchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * TablesListInternalFrame.java shows the tables info (Title, number of tuples
 * in the table, fields).
 */
public class TablesListInternalFrame extends JInternalFrame {

    /**
     * Page size used here only to test whether the selected table has any tuple before opening it.
     */
    private int displayedRows;

    /**
     * Display names in the order of the entity array; the list shows this vector, and a selected
     * index is read back from it.
     */
    private Vector tablesVector;

    private StyledDocument theDocument;

    /**
     * normalAttribute is for column lines; titleAttribute draws the table title in red and
     * underlined.
     */
    private SimpleAttributeSet normalAttribute, titleAttribute;

    private DatabaseInternalFrame parentFrame;

    private MySqlQueries theDatabaseQueries;

    private SchemaManager theSchemaManager;

    private GenericEntity[] theGenericEntityArray;

    private QueryFactory theQueryFactory;

    /**
     * selectedEntity, tableTitle and tableColumns are set by TablesListValueChanged for the
     * current selection and read by OpenButtonActionPerformed.
     */
    private GenericEntity selectedEntity;

    private String tableTitle;

    private String[] tableColumns;

    private JLabel AccessLabel;

    private JScrollPane DescriptionsScrollPane;

    private JTextPane DescriptionsTextPane;

    private JButton OpenButton;

    private JPanel Panel;

    private JList TablesList;

    private JScrollPane TablesScrollPane;

    private JPanel TopPanel;

    public TablesListInternalFrame(DatabaseInternalFrame inputDBIFrame,
            MySqlQueries inputQueries, GenericEntity[] inputEntityArray)
    {
        parentFrame = inputDBIFrame;
        setTitle(inputDBIFrame.getTitle() + " - list of tables:");
        theDatabaseQueries = inputQueries;
        initComponents();
        // The document and attributes are prepared before the list is filled, because
        // setSelectedIndex below runs the selection handler that writes into them.
        theDocument = DescriptionsTextPane.getStyledDocument();
        normalAttribute = new SimpleAttributeSet();
        titleAttribute = new SimpleAttributeSet();
        StyleConstants.setForeground(titleAttribute, new Color(200, 40, 40));
        StyleConstants.setUnderline(titleAttribute, true);

        tablesVector = new Vector();
        displayedRows = 10;
        try {
            // If the schema cannot be set up, the stack trace is printed and the list stays empty.
            theSchemaManager = new DynamicSchemaManager(theDatabaseQueries);
            theGenericEntityArray = inputEntityArray;
            theSchemaManager.setEntities(theGenericEntityArray);
            theQueryFactory = theSchemaManager.getQueryFactory();
            for (int i = 0; i < theGenericEntityArray.length; i++) {
                tablesVector.add(theGenericEntityArray[i].getDisplayTableName());
            }
            TablesList.setListData(tablesVector);
            // Selecting index 0 runs TablesListValueChanged, so the first table is described and
            // the Open button is set for it.
            TablesList.setSelectedIndex(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mouse adapter with a separate hook for double clicks.
     */
    public abstract class GUIDatabaseDialogInternalFrameAdapter extends MouseAdapter {
        /**
         * Both methods are empty here; the subclass in initComponents calls mouseDoubleClicked
         * from mouseClicked itself when the click count exceeds one.
         */
        @Override
        public void mouseClicked(MouseEvent e) {
        }

        public void mouseDoubleClicked(MouseEvent e) {
        }
    }

    /*****************************************************************************************
     * This method is called from within the constructor to initialize the
     * form.
     *****************************************************************************************
     */
    private void initComponents() {// GEN-BEGIN:initComponents
        TopPanel = new JPanel();
        TablesScrollPane = new JScrollPane();
        TablesList = new JList();
        TablesList.addMouseListener(new GUIDatabaseDialogInternalFrameAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() > 1) {
                    mouseDoubleClicked(e);
                }
            }

            @Override
            public void mouseDoubleClicked(MouseEvent e) {
                // A double click opens the selected table through the same handler as the button.
                OpenButtonActionPerformed(null);
            }
        });
        DescriptionsScrollPane = new JScrollPane();
        DescriptionsTextPane = new JTextPane();
        Panel = new JPanel();
        OpenButton = new JButton();
        // Pressing Enter in this frame triggers OpenButton.
        getRootPane().setDefaultButton(OpenButton);
        AccessLabel = new JLabel();
        AccessLabel.setVisible(false);

        TopPanel.setLayout(new BorderLayout());

        TopPanel.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
        TablesScrollPane.setBackground(new Color(255, 255, 255));
        TablesScrollPane.setPreferredSize(new Dimension(400, 131));
        // Single selection means getSelectedIndex names exactly the table that is described and
        // opened.
        TablesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TablesList.setDoubleBuffered(true);
        TablesList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                TablesListValueChanged(evt);
            }
        });

        TablesScrollPane.setViewportView(TablesList);

        TopPanel.add(TablesScrollPane, BorderLayout.CENTER);

        DescriptionsScrollPane.setPreferredSize(new Dimension(400, 300));
        DescriptionsTextPane.setEditable(false);
        DescriptionsTextPane.setFont(new Font("Dialog", Font.PLAIN, 11));
        DescriptionsTextPane.setDoubleBuffered(true);
        DescriptionsScrollPane.setViewportView(DescriptionsTextPane);

        TopPanel.add(DescriptionsScrollPane, BorderLayout.EAST);

        getContentPane().add(TopPanel, BorderLayout.CENTER);

        Panel.setLayout(new BorderLayout());

        Panel.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
        OpenButton.setMnemonic('o');
        OpenButton.setText("Open Table");
        OpenButton.setToolTipText("Open the selected table");
        OpenButton.setPreferredSize(new Dimension(105, 30));
        OpenButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OpenButtonActionPerformed(evt);
            }
        });

        Panel.add(OpenButton, BorderLayout.WEST);

        AccessLabel.setText("Accessing Database ...");
        AccessLabel.setBorder(new EmptyBorder(new Insets(0, 10, 0, 10)));
        Panel.add(AccessLabel, BorderLayout.CENTER);

        getContentPane().add(Panel, BorderLayout.SOUTH);

        pack();
    }// GEN-END:initComponents

    private void TablesListValueChanged(ListSelectionEvent evt) {// GEN-FIRST:event_TablesListValueChanged
        // The button is disabled first and re-enabled only when the description completes for a
        // non-empty table; an exception below leaves it disabled.
        OpenButton.setEnabled(false);
        try {
            // The entity is looked up by the display name stored at the selected index.
            selectedEntity = theSchemaManager.getEntity(String.valueOf(tablesVector
                    .get(TablesList.getSelectedIndex())));
            theDocument.remove(0, theDocument.getLength());
            int elementsCount = theQueryFactory.getCount(selectedEntity, false, null, null);
            // A count of 0 writes "(Empty table)" instead of "(N elements)" under the title.
            if (elementsCount > 0) {
                theDocument.insertString(theDocument.getLength(), selectedEntity
                        .getDisplayTableName()
                        + "\n(" + elementsCount + " elements)", titleAttribute);
            } else {
                theDocument.insertString(theDocument.getLength(), selectedEntity
                        .getDisplayTableName()
                        + "\n(Empty table)", titleAttribute);
            }
            tableTitle = selectedEntity.getDisplayTableName();
            theDocument.insertString(theDocument.getLength(), "\n\n\n", normalAttribute);
            int columnsNumber = selectedEntity.getNoAttributes();
            tableColumns = new String[columnsNumber];
            for (int i = 0; i < columnsNumber; i++) {
                // Each column is shown as its display name followed by its SQL type in
                // parentheses; the same display names become the headers of the
                // TableInternalFrame.
                theDocument.insertString(theDocument.getLength(), (selectedEntity
                        .getDisplayName(i)
                        + " (" + selectedEntity.getType(i).getSQLType() + ")" + "\n"),
                        normalAttribute);
                tableColumns[i] = selectedEntity.getDisplayName(i);
            }
            if (elementsCount > 0) {
                OpenButton.setEnabled(true);
            } else {
                OpenButton.setEnabled(false);
            }
        } catch (BadLocationException e) {
            e.printStackTrace();
        } catch (EntityException entityException) {
            entityException.printStackTrace();
        } catch (SQLException sqlException) {
            sqlException.printStackTrace();
        }
    }// GEN-LAST:event_TablesListValueChanged

    private void OpenButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_OpenButtonActionPerformed
        // The enabled state is saved so that it is restored after the attempt, rather than the
        // button being forced on.
        boolean wasEnabled = OpenButton.isEnabled();
        AccessLabel.setVisible(true);
        OpenButton.setEnabled(false);
        // The window is painted at once, because the query below runs on the event thread.
        update(getGraphics());
        try {
            // Only the first page, up to displayedRows tuples at offset 0, is fetched to test for
            // data; the new frame counts and loads its first page again itself.
            if (theQueryFactory.getTuples(selectedEntity, false, null, null, null, displayedRows,
                    0).toArray().length != 0) {
                parentFrame
                        .addTablePanel(tableTitle, new TableInternalFrame(parentFrame, tableTitle,
                                tableColumns, selectedEntity, theQueryFactory));
            } else {
                JOptionPane.showMessageDialog(parentFrame, "There is no values in this table.",
                        "Note", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(parentFrame,
                    "Error: Table cannot be opened.\n"
                            + "Please make sure the table exist.", "Error",
                    JOptionPane.ERROR_MESSAGE);
        }
        // Reached after success, an empty table or an error alike, so the label is always hidden
        // again.
        AccessLabel.setVisible(false);
        OpenButton.setEnabled(wasEnabled);
        update(getGraphics());
    }// GEN-LAST:event_OpenButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) { // GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    } // GEN-LAST:event_closeDialog

}
