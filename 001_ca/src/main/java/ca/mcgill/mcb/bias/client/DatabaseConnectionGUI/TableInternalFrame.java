/*
 * Shows one database table a page of displayedRows tuples at a time. A vertical scroll bar's value
 * is the page index. The user can filter by one column, collect rows into a selected list and open
 * their sequence column in the enclosing Bioserm window. The constructor counts the tuples, builds
 * the widgets from that count, then loads page 0. Every scroll-bar move, wheel turn or filter
 * change goes through PositionScrollBarAdjustmentValueChanged to changeVisualRows, which fetches
 * the page through the QueryFactory or reuses it from cacheValues. theTuples holds the page on
 * screen in table-row order, and theMatches carries the current filter into every count and fetch.
 */
package ca.mcgill.mcb.bias.client.DatabaseConnectionGUI;

import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.QueryFactory;
import ca.mcgill.mcb.bias.modules.bioserm.BiosermMain;
import ca.mcgill.mcb.bias.modules.bioserm.Comment;
import ca.mcgill.mcb.bias.modules.bioserm.PrefConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowEvent;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/*****************************************************************************************
 * TableInternalFrame.java is the component where the tuples are shown.
 * The tuples are shown per X number of rows, which are changed by moving the 
 * scroll bar on the right-hand side of the tables. The default value of 
 * displayedRows is 10.
 *****************************************************************************************
 */
public class TableInternalFrame extends JInternalFrame {

    /**
     * theTuplesCount is the number of tuples matching the current filter and is recomputed when
     * the filter changes; displayedRows is the page size, set to 10 by the constructor, and also
     * the number of rows in the table model.
     */
    private int theTuplesCount, displayedRows;

    private String title;

    private String[] columns;

    private Object[] tuplesArray;

    /**
     * Maps a page index, written as a decimal string, to the ArrayList of that page's tuples; it
     * is cleared on each filter change so pages of the old filter are never shown again.
     */
    private HashMap cacheValues;

    /** The rows of the Selected Sequences list, keyed by their first column as shown there. */
    private HashMap selectedTuples = new LinkedHashMap();

    /** The Filter's column and value; null or empty for all the rows. */
    private HashMap theMatches;

    private ReferenceQueue cacheQueue;

    /**
     * Tuples of the page now on screen; row i of the table shows element i, which
     * SelectButtonActionPerformed relies on to map a selected row back to its tuple.
     */
    private ArrayList theTuples;

    private PrefConstants parentConstants;

    private DatabaseInternalFrame parentFrame;

    private QueryFactory theQueryFactory;

    private GenericEntity theEntity;

    /**
     * The table's model, captured after initComponents; page changes overwrite its rows in place
     * with setValueAt rather than installing a new model.
     */
    private TableModel theTableModel;

    private JPanel BottomPanel;

    private JLabel ConnectingLabel;

    private JLabel EndLabel;

    private JButton FilterButton;

    private JPanel InsidePanel;

    private JButton OpenButton;

    private JPanel Panel;

    private JScrollBar PositionScrollBar;

    private JButton RemoveButton;

    private JButton SelectButton;

    private JLabel SelectedLabel;

    private JList SelectedList;

    private JScrollPane SelectedScrollPane;

    private JLabel StartLabel;

    private JLabel TitleLabel;

    private JToolBar ToolBar;

    private JPanel TopPanel;

    private JScrollPane TuplesScrollPane;

    private JTable dataTable;

    public TableInternalFrame(DatabaseInternalFrame inputFrame, String inputTitle,
            String[] inputColumns, GenericEntity inputEntity, QueryFactory inputQueryFactory)
    {
        parentFrame = inputFrame;
        title = inputTitle;
        columns = inputColumns;
        theQueryFactory = inputQueryFactory;
        theEntity = inputEntity;
        displayedRows = 10;
        cacheValues = new HashMap();
        cacheQueue = new ReferenceQueue();
        // The count must be known before initComponents, because the scroll bar's range and block
        // increment are computed from it.
        theTuplesCount = theQueryFactory.getCount(theEntity, true, null, null);

        initComponents();
        setVisible(true);

        TitleLabel.setText(title);
        theTableModel = dataTable.getModel();
        PositionScrollBarAdjustmentValueChanged(null);
        // PositionScrollBarAdjustmentValueChanged above has already loaded and cached page 0, so
        // this call finds it in cacheValues and only redraws it.
        changeVisualRows();
    }

    /*****************************************************************************************
     * This method is called from within the constructor to initialize the form.
     *****************************************************************************************
     */
    private void initComponents() {// GEN-BEGIN:initComponents
        TopPanel = new JPanel();
        StartLabel = new JLabel();
        TitleLabel = new JLabel();
        ConnectingLabel = new JLabel();
        ConnectingLabel.setVisible(false);
        Panel = new JPanel();
        TuplesScrollPane = new JScrollPane();
        dataTable = new JTable();
        dataTable.getTableHeader().setReorderingAllowed(false);
        PositionScrollBar = new JScrollBar();
        BottomPanel = new JPanel();
        EndLabel = new JLabel();
        InsidePanel = new JPanel();
        SelectedLabel = new JLabel();
        SelectedScrollPane = new JScrollPane();
        SelectedList = new JList();
        ToolBar = new JToolBar();
        OpenButton = new JButton();
        FilterButton = new JButton();
        SelectButton = new JButton();
        RemoveButton = new JButton();

        setClosable(true);
        TopPanel.setLayout(new BorderLayout());

        TopPanel.setBorder(new EmptyBorder(new Insets(6, 6, 6, 6)));
        StartLabel.setFont(new Font("Monospaced", Font.PLAIN, 14));
        StartLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        StartLabel.setText("Start");
        StartLabel.setPreferredSize(new Dimension(40, 30));
        TopPanel.add(StartLabel, BorderLayout.SOUTH);

        TitleLabel.setFont(new Font("Monospaced", Font.BOLD, 18));
        TitleLabel.setText("Title");
        TitleLabel.setDoubleBuffered(true);
        TopPanel.add(TitleLabel, BorderLayout.WEST);

        ConnectingLabel.setHorizontalAlignment(SwingConstants.CENTER);
        ConnectingLabel.setText("Connecting to database ...");
        TopPanel.add(ConnectingLabel, BorderLayout.CENTER);

        getContentPane().add(TopPanel, BorderLayout.NORTH);

        Panel.setLayout(new BorderLayout());

        Panel.setBorder(new EmptyBorder(new Insets(6, 6, 6, 6)));
        Panel.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent evt) {
                PanelMouseWheelMoved(evt);
            }
        });

        TuplesScrollPane.setDoubleBuffered(true);
        TuplesScrollPane.setAutoscrolls(true);
        // The model starts with exactly displayedRows empty rows, so changeVisualRows can write
        // any row below displayedRows without adding rows.
        dataTable.setModel(new DefaultTableModel(new String[displayedRows][columns.length],
                columns));

        TuplesScrollPane.setViewportView(dataTable);

        Panel.add(TuplesScrollPane, BorderLayout.CENTER);

        // One scroll bar step corresponds to one page of displayedRows tuples
        PositionScrollBar.setBlockIncrement(((theTuplesCount - 1) / displayedRows + 1) / 5 + 1);
        // With 95 tuples and 10 rows per page the maximum is 94/10+1 = 10, and with a visible
        // amount of 1 the value runs 0 to 9; the block increment is 10/5+1 = 3 pages. With 0
        // tuples, -1/10 is 0 in integer division, so the maximum is 1 and only page 0 exists.
        PositionScrollBar.setMaximum((theTuplesCount - 1) / displayedRows + 1);
        PositionScrollBar.setVisibleAmount(1);
        PositionScrollBar.setPreferredSize(new Dimension(30, 30));
        PositionScrollBar.setRequestFocusEnabled(true);
        PositionScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent evt) {
                PositionScrollBarAdjustmentValueChanged(evt);
            }
        });

        Panel.add(PositionScrollBar, BorderLayout.EAST);

        getContentPane().add(Panel, BorderLayout.CENTER);

        BottomPanel.setLayout(new BorderLayout());

        BottomPanel.setBorder(new EmptyBorder(new Insets(6, 6, 6, 6)));
        EndLabel.setFont(new Font("Monospaced", Font.PLAIN, 14));
        EndLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        EndLabel.setText("End");
        EndLabel.setPreferredSize(new Dimension(24, 30));
        BottomPanel.add(EndLabel, BorderLayout.NORTH);

        InsidePanel.setLayout(new BorderLayout());

        SelectedLabel.setText("Selected Sequences:");
        InsidePanel.add(SelectedLabel, BorderLayout.NORTH);

        SelectedScrollPane.setDoubleBuffered(true);
        SelectedList.setFont(new Font("Monospaced", Font.PLAIN, 12));
        SelectedScrollPane.setViewportView(SelectedList);

        InsidePanel.add(SelectedScrollPane, BorderLayout.CENTER);

        ToolBar.setFloatable(false);
        OpenButton.setMnemonic('o');
        OpenButton.setText("Open Sequence");
        OpenButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OpenButtonActionPerformed(evt);
            }
        });
        ToolBar.add(OpenButton);

        FilterButton.setMnemonic('f');
        FilterButton.setText("Filter");
        FilterButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FilterButtonActionPerformed(evt);
            }
        });
        ToolBar.add(FilterButton);

        SelectButton.setMnemonic('s');
        SelectButton.setText("Select Sequences");
        SelectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SelectButtonActionPerformed(evt);
            }
        });
        ToolBar.add(SelectButton);

        RemoveButton.setMnemonic('u');
        RemoveButton.setText("Unselect");
        RemoveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RemoveButtonActionPerformed(evt);
            }
        });
        ToolBar.add(RemoveButton);

        InsidePanel.add(ToolBar, BorderLayout.SOUTH);

        BottomPanel.add(InsidePanel, BorderLayout.CENTER);

        getContentPane().add(BottomPanel, BorderLayout.SOUTH);

        pack();
    }// GEN-END:initComponents

    private void PanelMouseWheelMoved(MouseWheelEvent evt) {// GEN-FIRST:event_PanelMouseWheelMoved
        // Each wheel notch moves one page; the scroll bar's model clamps the value into its range,
        // and a change fires the adjustment listener that loads the page.
        PositionScrollBar.setValue(PositionScrollBar.getValue() + evt.getWheelRotation());
    }// GEN-LAST:event_PanelMouseWheelMoved

    private void SelectButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_SelectButtonActionPerformed
        // The selected rows of the page join the list once each; the blank rows of a short page
        // hold no tuple.
        int[] rows = dataTable.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] < theTuples.size()) {
                // The key is the text shown in the first column, so two rows with the same
                // first-column text share one entry: the later tuple replaces the earlier one
                // while the key keeps its original place in the list.
                selectedTuples.put(theTableModel.getValueAt(rows[i], 0), theTuples.get(rows[i]));
            }
        }
        SelectedList.setListData(selectedTuples.keySet().toArray());
    }// GEN-LAST:event_SelectButtonActionPerformed

    private void FilterButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_FilterButtonActionPerformed
        // Cancelling either dialog leaves value null, and the method returns with the previous
        // filter still in force.
        Object column = JOptionPane.showInputDialog(parentFrame, "Column:", "Filter",
                JOptionPane.QUESTION_MESSAGE, null, columns, columns[0]);
        String value = column == null ? null : JOptionPane.showInputDialog(parentFrame,
                "Value:", "Filter", JOptionPane.QUESTION_MESSAGE);
        if (value == null) {
            return;
        }
        // Only the rows whose column equals the value are counted and paged; an empty value
        // shows all the rows again.
        theMatches = new HashMap();
        if (value.length() > 0) {
            // The key is the chosen name's position in columns, the same index used with
            // getDisplayValue and getValue on the tuples.
            theMatches.put(new Integer(Arrays.asList(columns).indexOf(column)), value);
        }
        theTuplesCount = theQueryFactory.getCount(theEntity, true, null, theMatches);
        // Cached pages hold tuples of the old filter, so they are dropped before paging restarts
        // at 0.
        cacheValues.clear();
        PositionScrollBar.setMaximum((theTuplesCount - 1) / displayedRows + 1);
        // setValue fires the listener only when the value actually changes, so the explicit call
        // below makes sure page 0 is reloaded even if the bar was already at 0.
        PositionScrollBar.setValue(0);
        PositionScrollBarAdjustmentValueChanged(null);
    }// GEN-LAST:event_FilterButtonActionPerformed

    private void RemoveButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_RemoveButtonActionPerformed
        // Removing from the key set also removes the matching tuples from selectedTuples; the list
        // is then rebuilt from the remaining keys.
        selectedTuples.keySet().removeAll(SelectedList.getSelectedValuesList());
        SelectedList.setListData(selectedTuples.keySet().toArray());
    }// GEN-LAST:event_RemoveButtonActionPerformed

    private void OpenButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_OpenButtonActionPerformed
        // The sequence column is named after its type (DNA_SEQUENCE, RNA_SEQUENCE, AA_SEQUENCE)
        // or is a chromosome's SEQUENCE.
        int column = -1;
        // When several names end in SEQUENCE, the loop keeps the last one.
        for (int j = 0; j < columns.length; j++) {
            if (theEntity.getName(j).toUpperCase().endsWith("SEQUENCE")) {
                column = j;
            }
        }
        if (column == -1) {
            JOptionPane.showMessageDialog(parentFrame, "This table has no sequence column.",
                    "Note", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Bioserm's types: 0 DNA, 1 RNA, 2 Polypeptide (PrefConstants).
        String columnName = theEntity.getName(column).toUpperCase();
        int type = columnName.startsWith("AA_") ? 2 : (columnName.startsWith("RNA_") ? 1 : 0);
        // The Bioserm window is found by walking up this frame's parents; if there is none, the
        // call on it below throws and the catch reports it.
        BiosermMain bioserm = (BiosermMain) SwingUtilities.getAncestorOfClass(BiosermMain.class,
                this);
        try {
            // Each selected tuple is loaded as a sequence named after the table title and its key,
            // e.g. title "Genes" and key "ABC1" give "Genes ABC1"; the first failure stops the
            // remaining ones.
            Iterator iterator = selectedTuples.keySet().iterator();
            while (iterator.hasNext()) {
                Object name = iterator.next();
                bioserm.loadSequence(title + " " + name, String
                        .valueOf(((GenericTuple) selectedTuples.get(name)).getValue(column)), type,
                        new Comment[0]);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(parentFrame,
                    "Cannot open the sequence.\n\n" + "Error:" + e.getMessage(), "Error",
                    JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }// GEN-LAST:event_OpenButtonActionPerformed

    private void PositionScrollBarAdjustmentValueChanged(AdjustmentEvent evt) {// GEN-FIRST:event_PositionScrollBarAdjustmentValueChanged
        // Value 2 gives Start 21 and End 30; with 95 tuples, page 9 gives Start 91, and End is
        // clamped from 100 to 95.
        StartLabel.setText(String.valueOf(PositionScrollBar.getValue() * displayedRows + 1));
        int endPosition = (PositionScrollBar.getValue() + 1) * displayedRows;
        if (endPosition > theTuplesCount) {
            endPosition = theTuplesCount;
        }
        EndLabel.setText(String.valueOf(endPosition));
        changeVisualRows();
    }// GEN-LAST:event_PositionScrollBarAdjustmentValueChanged

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {// GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    }// GEN-LAST:event_closeDialog

    private void changeVisualRows() {
        // The page index, written as a string, is the cache key used by every branch below.
        if (!cacheValues.containsKey(String.valueOf(PositionScrollBar.getValue()))) {
            try {
                // update(getGraphics()) paints the label at once, because the query below runs on
                // the event thread and would block an ordinary repaint until it returned.
                ConnectingLabel.setVisible(true);
                ConnectingLabel.update(ConnectingLabel.getGraphics());
                // Fetches at most displayedRows tuples starting at offset page*displayedRows, with
                // the current filter; for example, page 3 reads offset 30, the 31st to 40th
                // matching tuples.
                theTuples = theQueryFactory.getTuples(theEntity, false, null, theMatches, null,
                        displayedRows, (PositionScrollBar.getValue()) * displayedRows);
                String[][] tmpDataArray = new String[theTuples.size()][columns.length];
                for (int i = 0; i < theTuples.size(); i++) {
                    for (int j = 0; j < columns.length; j++) {
                        theTableModel.setValueAt(String
                                .valueOf(((GenericTuple) theTuples.get(i)).getDisplayValue(j)),
                                i, j);
                    }
                }
                // Rows past the end of a short last page are blanked so no values from the
                // previously shown page remain.
                for (int i = theTuples.size(); i < displayedRows; i++) {
                    for (int j = 0; j < columns.length; j++) {
                        theTableModel.setValueAt(new String(), i, j);
                    }
                }
                // Later visits to this page take the cached branch and skip the database.
                cacheValues.put(String.valueOf(PositionScrollBar.getValue()), theTuples);
                ConnectingLabel.setVisible(false);
                ConnectingLabel.update(ConnectingLabel.getGraphics());
            } catch (Exception e) {
                // On failure the page is not cached, so visiting it again retries the query.
                ConnectingLabel.setVisible(false);
                JOptionPane.showMessageDialog(parentFrame,
                        "Cannot connect to database.\n\n" + "Error:" + e.getMessage(), "Error",
                        JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
        } else if (cacheValues.get(String.valueOf(PositionScrollBar.getValue())) == null) {
            // A null entry is removed and the method calls itself once, which then takes the fetch
            // branch for this page.
            cacheValues.remove(String.valueOf(PositionScrollBar.getValue()));
            changeVisualRows();
        } else {
            try {
                // The cached list becomes theTuples again so row selections map to the tuples
                // shown.
                theTuples = (ArrayList) cacheValues.get(String.valueOf(PositionScrollBar
                        .getValue()));
                String[][] tmpDataArray = new String[theTuples.size()][columns.length];
                for (int i = 0; i < theTuples.size(); i++) {
                    for (int j = 0; j < columns.length; j++) {
                        theTableModel.setValueAt(String
                                .valueOf(((GenericTuple) theTuples.get(i)).getDisplayValue(j)),
                                i, j);
                    }
                }
                for (int i = theTuples.size(); i < displayedRows; i++) {
                    for (int j = 0; j < columns.length; j++) {
                        theTableModel.setValueAt(new String(), i, j);
                    }
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(parentFrame,
                        "Cannot connect to database.\n\n" + "Error:" + e.getMessage(), "Error",
                        JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
        } repaint();
    }
}
