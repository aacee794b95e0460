/*
 * Main client window that lists the available modules in a two-column table (name, open flag) and
 * launches them. Opening a row, whether by button, menu or double-click, sets that row's flag in
 * activeModules and builds the module on a new thread through ModuleEngine. The finished module is
 * then handed back to the Swing event thread, where loadModule records it in modulesMap under its
 * row index and shows it maximised. activeModules, tableModulesNames, modulesMap and the table
 * cells all share the same row index and are updated together by loadModule and closeModule. The
 * window also merges client and module preferences into chooser dialogs, switches the look and
 * feel, and opens database connections by name on demand.
 */
package ca.mcgill.mcb.bias.client;

import ca.mcgill.mcb.bias.client.Preferences.DBConnectionPreference;
import ca.mcgill.mcb.bias.client.Preferences.PreferenceChooserDialog;
import ca.mcgill.mcb.bias.client.Preferences.PreferencesContainer;
import ca.mcgill.mcb.bias.client.Preferences.SimplePreferencesContainer;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.SMManager;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.modules.bioserm.BiosermMain;
import ca.mcgill.mcb.bias.modules.overrep.OverrepModule;
import ca.mcgill.mcb.bias.modules.tamed.StateManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class BiasMain extends javax.swing.JFrame {
    //Getting some constants for the initialization ...

	final String DEFAULT = "default";

	/**
	 * Each module constant is both the label shown in its table row and the name ModuleEngine.run
	 * compares against to decide which module to construct.
	 */
	final String BIOSERM = "Bioserm";

    final String OVERREP = "Overrep";

    //Single StateManager, holding every information needed fo the client
    StateManager dm;
    //Names of the modules contained in the client, this is only used to initialize the table
    final String modulesNames[] = {BIOSERM, OVERREP};
    /**
     * Backing data for the table, with one row per entry in modulesNames: column 0 holds the name
     * and column 1 the string form of that row's activeModules flag, e.g. {"Bioserm", "false"}.
     */
    String tableModulesNames[][];

    /**
     * Per-row open flag, indexed like modulesNames. It is set before a module is built, so
     * repeated open requests for that row are ignored, and it is cleared on failure or close.
     */
    boolean[] activeModules;
    /**
     * Maps the Integer row index to the AbstractBiasModule open in that row; its size is the
     * open-module count shown when quitting.
     */
    Map modulesMap;

    static Logger log;
    /**All the modules currently available in the Bias package*/
    public List /*BiasModule*/ modules = new ArrayList();

    PreferenceChooserDialog prefChooser;
    Vector modulesNamesVector;
    /**
     * Source of the client-wide preferences returned by getPreferences.
     */
    private BiasCore core;
    /** Creates the main window */
    public BiasMain() {
		modulesMap = new HashMap();
		core = new BiasCore();
		modulesNamesVector = new Vector();
		for(int i = 0; i < modulesNames.length; i++){
			modulesNamesVector.add(modulesNames[i]);
		}
		log = Logger.getLogger(BiasMain.class);
        // Every row starts closed, so column 1 initially reads "false" for each module.
        tableModulesNames = new String[modulesNames.length][2];
        activeModules = new boolean[modulesNames.length];
        for (int i = 0; i < modulesNames.length; i++){
            tableModulesNames[i][0] = modulesNames[i];
            activeModules[i] = false;
            tableModulesNames[i][1] = String.valueOf(activeModules[i]);
        }
        // Must run before the width code below, because it sets the 800x600 bounds that getWidth()
        // reads.
        initComponents();
        // -- Defining the column's length
        this.ModulesTable.getColumnModel().getColumn(0).setMaxWidth((this.getWidth() * 69) / 100);
        this.ModulesTable.getColumnModel().getColumn(1).setMaxWidth((this.getWidth() * 30) / 100);
        // Min, max and preferred widths all get the same value, which pins each column; with the
        // 800 px frame, column 0 gets 800*69/100 = 552 px and column 1 gets 800*30/100 = 240 px.
        this.ModulesTable.getColumnModel().getColumn(0).setMinWidth((this.getWidth() * 69) / 100);
        this.ModulesTable.getColumnModel().getColumn(1).setMinWidth((this.getWidth() * 30) / 100);
        this.ModulesTable.getColumnModel().getColumn(0).setPreferredWidth((this.getWidth() * 69) / 100);
        this.ModulesTable.getColumnModel().getColumn(1).setPreferredWidth((this.getWidth() * 30) / 100);
		this.setTitle("BiasMain - Client version of the Bias tools");
    }

    /**
     * Returns the schema manager registered under name, falling back to DEFAULT when name is null.
     * If SMManager has none under that name, the preferences container of the same name is looked
     * up and, only when it is a DBConnectionPreference, asked to connect before SMManager is
     * queried. Any other kind of container leads straight to the lookup with no connection
     * attempt.
     */
    public SchemaManager connectToDatabase(String name) throws NoSuchMethodException, InstantiationException, IllegalAccessException, java.lang.reflect.InvocationTargetException {
		if (name == null) {
			name = DEFAULT;
		}
		if (!SMManager.containsSM(name)) {
			PreferencesContainer dbconn = getPreferences().getPreferencesContainer(name);
			if (dbconn instanceof DBConnectionPreference) {
					((DBConnectionPreference) dbconn).connect();
			}
		}
		return SMManager.getSchemaManager(name);
    }
    /**
     * Mouse adapter with an extra mouseDoubleClicked hook; both methods do nothing here, and a
     * subclass decides in mouseClicked when to call the hook, as the table listener below does.
     */
    public abstract class BiasMainFrameAdapter extends MouseAdapter {
        public BiasMainFrameAdapter(){}
        public void mouseClicked(MouseEvent e) {
        }
        public void mouseDoubleClicked(MouseEvent e) {
        }
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        LayoutButtons = new ButtonGroup();
        ModulesScrollPane = new JScrollPane();
        ModulesTable = new JTable();
        ModulesTable.addMouseListener( new BiasMainFrameAdapter(){
            public void mouseClicked(MouseEvent e){
                // A click count above one opens the selected row's module the same way the Open
                // button does; passing a null event is fine because OpenButtonActionPerformed
                // never reads it.
                if(e.getClickCount() > 1){
                    mouseDoubleClicked(e);
                }
            }
            public void mouseDoubleClicked(MouseEvent e){
                OpenButtonActionPerformed(null);
            }}
        );
        // Column reordering is disabled so that view column 0 stays the name and column 1 the open
        // flag, which getValueAt(row, 0) and setValueAt(..., 1) rely on.
        ModulesTable.getTableHeader().setReorderingAllowed(false);
        // Single selection means getSelectedRow() names one row, the index shared by
        // activeModules, tableModulesNames and modulesMap.
        ModulesTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        StatusPanel = new JPanel();
        OpenButton = new JButton();
        PrefsButton = new JButton();
        StatusToolBar = new JToolBar();
        StatusLabel = new JLabel();
        MenuBar = new JMenuBar();
        FileMenu = new JMenu();
        OpenModuleMenuItem = new JMenuItem();
        jSeparator1 = new JSeparator();
        QuitMenuItem = new JMenuItem();
        PreferencesMenu = new JMenu();
        EditPreferencesMenuItem = new JMenuItem();
        jSeparator2 = new JSeparator();
        Layout = new JMenu();
        MetalLnF = new JRadioButtonMenuItem();
        OSLnF = new JRadioButtonMenuItem();
        MotifLnF = new JRadioButtonMenuItem();
        HelpMenu = new JMenu();
        HelpMenuItem = new JMenuItem();
        AboutMenuItem = new JMenuItem();

        // Closing the window does nothing by itself; the listener below routes it through
        // exitForm's confirmation.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        ModulesTable.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 14));
        // Both columns are plain non-editable Strings, so the open flag appears as the text "true"
        // or "false" and changes only through the setValueAt calls in loadModule and closeModule.
        ModulesTable.setModel(new DefaultTableModel (tableModulesNames, new String [] {
                "Module Name", "Active Module"
            }) {
                Class[] types = new Class [] {
                    String.class, String.class
                };
                boolean[] canEdit = new boolean [] {
                    false, false
                };
                
                public Class getColumnClass(int columnIndex) {
                    return types [columnIndex];
                }
                
                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit [columnIndex];
                }
            }
        );
        ModulesTable.setFocusable(false);
        ModulesTable.setRowHeight(40);
        // This second listener acts on mouse release to refresh which controls are enabled for the
        // newly selected row.
        ModulesTable.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                ModulesTableMouseReleased(evt);
            }
        });

        ModulesScrollPane.setViewportView(ModulesTable);

        getContentPane().add(ModulesScrollPane, BorderLayout.CENTER);

        StatusPanel.setLayout(new GridBagLayout());

        OpenButton.setMnemonic('o');
        OpenButton.setText("Open Module");
        OpenButton.setToolTipText("Open the selected module");
        OpenButton.setAlignmentX(java.awt.Component.CENTER_ALIGNMENT);
        OpenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OpenButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 2.0D;
        gridBagConstraints1.weighty = 0.5D;

        StatusPanel.add(OpenButton, gridBagConstraints1);

        PrefsButton.setMnemonic('p');
        PrefsButton.setText("Module Preferences ...");
        PrefsButton.setToolTipText("Preferences of this module");
        // Starts disabled because nothing is selected or open yet; ModulesTableMouseReleased
        // enables it for open rows.
        PrefsButton.setEnabled(false);
        PrefsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PrefsButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.3D;
        gridBagConstraints1.weighty = 0.5D;

        StatusPanel.add(PrefsButton, gridBagConstraints1);

        StatusToolBar.setFloatable(false);
        StatusToolBar.setMaximumSize(new Dimension(18, 30));
        StatusToolBar.setMinimumSize(new Dimension(18, 30));

        StatusLabel.setText("Welcome to BIAS.");
        StatusToolBar.add(StatusLabel);

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        // The status bar takes the whole second grid row under the two buttons, anchored
        // bottom-left.
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints1.ipady = 10;
        gridBagConstraints1.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints1.weightx = 1.0D;
        gridBagConstraints1.weighty = 1.0D;
        StatusPanel.add(StatusToolBar, gridBagConstraints1);

        getContentPane().add(StatusPanel, BorderLayout.SOUTH);

        FileMenu.setMnemonic('f');
        FileMenu.setText("File");
        FileMenu.setToolTipText("Open a module, or quit the Bias system");
        OpenModuleMenuItem.setMnemonic('o');
        OpenModuleMenuItem.setText("Open Module ...");
        OpenModuleMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OpenModuleMenuItemActionPerformed(evt);
            }
        });

        FileMenu.add(OpenModuleMenuItem);

        FileMenu.add(jSeparator1);

        QuitMenuItem.setMnemonic('q');
        QuitMenuItem.setText("Quit");
        QuitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                QuitMenuItemActionPerformed(evt);
            }
        });

        FileMenu.add(QuitMenuItem);

        MenuBar.add(FileMenu);

        PreferencesMenu.setMnemonic('p');
        PreferencesMenu.setText("Preferences");
        PreferencesMenu.setToolTipText("Select the preferences for Bias");
        EditPreferencesMenuItem.setMnemonic('e');
        EditPreferencesMenuItem.setText("Edit Preferences ...");
        EditPreferencesMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EditPreferencesMenuItemActionPerformed(evt);
            }
        });

        PreferencesMenu.add(EditPreferencesMenuItem);

        PreferencesMenu.add(jSeparator2);

        Layout.setText("Look And Feel");
        MetalLnF.setText("Metal");
        LayoutButtons.add(MetalLnF);
        MetalLnF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MetalLnFActionPerformed(evt);
            }
        });

        Layout.add(MetalLnF);

        OSLnF.setText("System");
        LayoutButtons.add(OSLnF);
        this.OSLnF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OSLnFActionPerformed(evt);
            }
        });

        Layout.add(OSLnF);

        MotifLnF.setText("Motif");
        this.LayoutButtons.add(MotifLnF);
        this.MotifLnF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MotifLnFActionPerformed(evt);
            }
        });

        this.Layout.add(MotifLnF);

        PreferencesMenu.add(Layout);

        this.MenuBar.add(PreferencesMenu);

        HelpMenu.setMnemonic('h');
        HelpMenu.setText("Help");
        HelpMenu.setToolTipText("Help about the Bias system");
        HelpMenuItem.setMnemonic('h');
        HelpMenuItem.setText("Help ...");
        HelpMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HelpMenuItemActionPerformed(evt);
            }
        });

        HelpMenu.add(HelpMenuItem);

        AboutMenuItem.setMnemonic('a');
        AboutMenuItem.setText("About BIAS ...");
        AboutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AboutMenuItemActionPerformed(evt);
            }
        });

        HelpMenu.add(AboutMenuItem);

        MenuBar.add(HelpMenu);

        setJMenuBar(MenuBar);

        Dimension screenSize =
        Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the fixed 800x600 window; on a 1920x1080 screen the origin is ((1920-800)/2,
        // (1080-600)/2) = (560, 240).
        setBounds((screenSize.width - 800)/2, (screenSize.height - 600)/2, 800, 600);
    }

    /**
     * Builds a new top-level container with the client preferences followed by those of every
     * module in modulesMap, and shows a fresh chooser dialog over it.
     */
    private void EditPreferencesMenuItemActionPerformed(ActionEvent evt) {
        PreferencesContainer topContainer = new SimplePreferencesContainer("Preferences");
        topContainer.add(this.getPreferences());
        Iterator modulesIterator = modulesMap.values().iterator();
        while(modulesIterator.hasNext()){
            topContainer.add(((AbstractBiasModule)modulesIterator.next()).getPreferences());
        }
        PreferenceChooserDialog myPreferenceChooser = new PreferenceChooserDialog(this, topContainer);
        myPreferenceChooser.setVisible(true);
    }

    private void MetalLnFActionPerformed(ActionEvent evt) {
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            // Components that already exist keep their old UI delegates until the tree is updated;
            // any failure is only printed, and the current look and feel stays.
            SwingUtilities.updateComponentTreeUI(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void OSLnFActionPerformed(ActionEvent evt) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            SwingUtilities.updateComponentTreeUI(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void MotifLnFActionPerformed(ActionEvent evt) {
        try {
            // Selected by class name; if that class cannot be loaded, the exception is caught and
            // printed and the tree update is skipped.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables Open and the Open menu item for a closed row, or the Preferences button for an open
     * one; with no selection (-1) the controls keep their state. The event is never read, so
     * callers pass null to re-run the check after a flag changes.
     */
    private void ModulesTableMouseReleased(MouseEvent evt) {
        int selectedRow = this.ModulesTable.getSelectedRow();
        if(selectedRow != -1){
            if(!activeModules[selectedRow]){
                this.OpenButton.setEnabled(true);
                this.PrefsButton.setEnabled(false);
                this.OpenModuleMenuItem.setEnabled(true);
            }else{
                this.OpenButton.setEnabled(false);
                this.PrefsButton.setEnabled(true);
                this.OpenModuleMenuItem.setEnabled(false);
            }
        }
    }

    private void ModulesTablePropertyChange(PropertyChangeEvent evt) {
    }

    private void AboutMenuItemActionPerformed(ActionEvent evt) {
        JOptionPane.showMessageDialog(this, "The Bias Project, by the Riverside Genomics Lab\n" +
								"contact@genomics-lab.example\n\n" +
								"A GNU OpenSource project, 2003\n"
								, "About Bias ...", JOptionPane.INFORMATION_MESSAGE);
    }

    private void HelpMenuItemActionPerformed(ActionEvent evt) {
	JOptionPane.showMessageDialog(this, "The Bias Project, by the Riverside Genomics Lab\n" +
							 "contact@genomics-lab.example\n\n" +
							 "A GNU OpenSource project, 2003\n"
							, "About Bias ...", JOptionPane.INFORMATION_MESSAGE);
    }

    private void PrefsButtonActionPerformed(ActionEvent evt) {
        PreferencesContainer topContainer = new SimplePreferencesContainer("Preferences");
        topContainer.add(this.getPreferences());
        // The lookup key is the boxed row index; with no selection (-1), or a row whose module has
        // not finished loading, there is no entry and only the client preferences appear.
        AbstractBiasModule selectedModule = (AbstractBiasModule)modulesMap.get
                (new Integer(ModulesTable.getSelectedRow()));
        if(selectedModule != null){
            topContainer.add(selectedModule.getPreferences());
        }
        PreferenceChooserDialog myPreferenceChooser = new PreferenceChooserDialog(this, topContainer);
        myPreferenceChooser.setVisible(true);
    }

    /**
     * Opens the module in the selected row unless it is already open. The flag is set before the
     * thread starts so further clicks during loading are ignored; construction happens off the
     * event thread in ModuleEngine, so this catch only covers creating or starting that thread and
     * resets the flag.
     */
    private void OpenButtonActionPerformed(ActionEvent evt) {
        int selectedRow = ModulesTable.getSelectedRow();
        if(selectedRow == -1)return;
        if(!activeModules[selectedRow]){
            activeModules[selectedRow] = true;
            try {
                ModuleEngine moduleToRun = new ModuleEngine
                        (String.valueOf(ModulesTable.getValueAt(selectedRow, 0)), selectedRow);
                (new Thread(moduleToRun)).start();
                // Refreshes the controls so Open is disabled while this row is marked open.
                ModulesTableMouseReleased(null);
            }catch(Throwable e){
                activeModules[selectedRow] = false;
                JOptionPane.showMessageDialog(this, "The module '" +
                        String.valueOf(ModulesTable.getValueAt(selectedRow, 0)) + "' cannot be opened.\n" +
                        "Please make sure your installation of this module is correct.\n\n Error: " +
                        e.getMessage(), "Error opening module ...", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
        }
    }

    private void OpenModuleMenuItemActionPerformed(ActionEvent evt) {
        OpenButtonActionPerformed(evt);
    }

    private void QuitMenuItemActionPerformed(ActionEvent evt) {
        this.exitForm(null);
    }

    /** Exit the Application */
    private void exitForm(WindowEvent evt) {
        // Quits the whole process, ending every module window, only on Yes; the count shown is the
        // number of modules recorded in modulesMap.
        if(JOptionPane.showConfirmDialog(this, "Are you sure you want to quit?\n" +
                "This will close all the active Bias modules.\n\n" +
                modulesMap.size() + " active module(s)", "Exit ...",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
            System.exit(0);
        }
        // On No, or if the dialog is dismissed, the main window is shown again and the application
        // keeps running.
        this.setVisible(true);
    }
	public PreferencesContainer getPreferences() {
		return core.getPreferences();
	}
    /**
     * Runs on the event thread through ModuleEngine.showModule. It records the module under its
     * row, copies the row's flag (true by now) into both the backing array and the table cell,
     * then shows the module window maximised.
     */
    public void loadModule(AbstractBiasModule moduleToOpen, int selectedRow) {
        modulesMap.put(new Integer(selectedRow), moduleToOpen);
        tableModulesNames[selectedRow][1] = String.valueOf(activeModules[selectedRow]);
        ModulesTable.setValueAt(String.valueOf(activeModules[selectedRow]), selectedRow, 1);
		moduleToOpen.show();
		moduleToOpen.requestFocus();
		moduleToOpen.setExtendedState(MAXIMIZED_BOTH);
	}
    /**
     * Clears the open flag for every row mapped to this exact instance (identity comparison),
     * updates the table and controls, and drops the mapping. The module window is disposed even
     * when it was not found in the map.
     */
    public void closeModule(AbstractBiasModule moduleToClose){
		Iterator keysIterator = modulesMap.keySet().iterator();
		while(keysIterator.hasNext()){
			Integer currentKey = (Integer) keysIterator.next();
			if( modulesMap.get(currentKey) == moduleToClose){
				activeModules[currentKey.intValue()] = false;
				tableModulesNames[currentKey.intValue()][1] = String.valueOf(activeModules[currentKey.intValue()]);
				ModulesTable.setValueAt(String.valueOf(activeModules[currentKey.intValue()]), currentKey, 1);
				this.ModulesTableMouseReleased(null);
				// remove through the iterator so the loop can go on safely
				keysIterator.remove();
			}
		}
		moduleToClose.dispose();
		moduleToClose = null;
    }

    /**
     * Both loaders construct the module with this window as its owner; they are called from a
     * ModuleEngine thread, not the event thread.
     */
    public AbstractBiasModule loadOverrep() {
		return new OverrepModule(this);
    }
    public AbstractBiasModule loadBioserm() {
		return new BiosermMain(this);
    }

    public StateManager getStateManager() {
        return dm;
    }

    public void showPrefChooser() {
        prefChooser.setVisible(true);
    }

    /** Main entry point: creates and shows the main window.
     *	@param arg Command line arguments.
     */
    public static void main(String arg[]) throws NoSuchMethodException, InstantiationException, IllegalAccessException, java.lang.reflect.InvocationTargetException, EntityException{
		BiasMain main = new BiasMain();
		main.show();
    }

    //Subclass simply call for the loadModule function using the Run interface.
    public class ModuleEngine implements Runnable{
        /**
         * Row label of the module to open, compared with BIOSERM and OVERREP in run.
         */
        String moduleName;
        /**
         * Row index passed on to loadModule and used to clear the flag on failure.
         */
        int selectedRow;
        ModuleEngine(String inputModuleName, int inputSelectedRow){
            this.moduleName = inputModuleName;
            this.selectedRow = inputSelectedRow;
        }
        /**
         * Runs on its own thread and builds the module matching moduleName; only those two names
         * are recognised. Any Throwable from construction is printed, then the flag reset, control
         * refresh and error dialog are posted to the event thread, because Swing state must be
         * changed there.
         */
        public void run(){
			try {
				if(moduleName.compareTo(BIOSERM) == 0){
					showModule(loadBioserm());
				}
				if(moduleName.compareTo(OVERREP) == 0){
					showModule(loadOverrep());
				}
			} catch(final Throwable e){
				e.printStackTrace();
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						activeModules[selectedRow] = false;
						ModulesTableMouseReleased(null);
						JOptionPane.showMessageDialog(BiasMain.this, "The module '" +
								moduleName + "' cannot be opened.\n" +
								"Please make sure your installation of this module is correct.\n\n Error: " +
								e.getMessage(), "Error opening module ...", JOptionPane.ERROR_MESSAGE);
					}
				});
			}
        }
        /**
         * Defers loadModule to the event thread so the map, table and window are changed only
         * there.
         */
        private void showModule(final AbstractBiasModule module){
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					loadModule(module, selectedRow);
				}
			});
        }
    }

    //Bunch of GUI components ...
    private JMenuItem AboutMenuItem;
    private JMenuItem EditPreferencesMenuItem;
    private JMenu FileMenu;
    private JMenu HelpMenu;
    private JMenuItem HelpMenuItem;
    private JMenu Layout;
    private ButtonGroup LayoutButtons;
    private JMenuBar MenuBar;
    private JRadioButtonMenuItem MetalLnF;
    private JScrollPane ModulesScrollPane;
    private JTable ModulesTable;
    private JRadioButtonMenuItem MotifLnF;
    private JRadioButtonMenuItem OSLnF;
    private JButton OpenButton;
    private JMenuItem OpenModuleMenuItem;
    private JMenu PreferencesMenu;
    private JButton PrefsButton;
    private JMenuItem QuitMenuItem;
    private JLabel StatusLabel;
    private JPanel StatusPanel;
    private JToolBar StatusToolBar;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    //End of our variables declaration
}
