package ca.mcgill.mcb.bias.client;

import ca.mcgill.mcb.bias.client.DatabaseConnectionGUI.DatabaseInternalFrame;
import ca.mcgill.mcb.bias.client.Preferences.PreferencesContainer;
import ca.mcgill.mcb.bias.client.Preferences.SimplePreferencesContainer;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * This class implements some of the methods required by the BiasModule interface.
 * When creating a new module, it is suggested you extend that class.
 *
 */
public abstract class AbstractBiasModule extends JFrame implements BiasModule {
	/**
	 * The parent of this module.
	 * Should be the BiasMain instance.
	 */
	protected BiasMain zeBigBoss;
	
	/**
	 * The menu bar of this module
	 */
	private JMenuBar menuBar;
	
	/**
	 * A temporary menu being made
	 */
	private JMenu tempMenu; 
	
	private JMenuItem menuItem;
	
    /**
     * The core Preferences container of this module.
     */
    protected PreferencesContainer thePreferencesContainer;		

	/**
	 * Constructor. Should only be called by the BiasMain instance that launches the module.
	 * That way, the parent is forced to be the BiasMain instance.
	 * @param parent - parent of the module
	 */
	public AbstractBiasModule(BiasMain parent) {
		// The parent is set before initComponents, so the subclass hooks it triggers can already
		// reach zeBigBoss.
		this.zeBigBoss = parent;
		// This runs the abstract hooks from inside the superclass constructor. Subclass field
		// initializers have not run yet when those hooks execute.
		initComponents();
	}	

	/**
	 * Initializes generic fields and method.
	 * 
	 */
    private void initComponents() {  

        // With a null layout, every component added to the content pane needs explicit bounds.
        getContentPane().setLayout(null);
		// Closing the window goes through exit(null), so overrides of exit must accept a null
		// event.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exit(null);
			}
		});

		// Custom part
        initAdditionalComponents();        
		
		//Menu Install
		initMenu();
    }
    
    /**
     * Abstract method that must be implemented. 
     * Initializes components that are specific to this module.
     *
     */
    public abstract void initAdditionalComponents();
 
    /**
     * Method called by initMenu(), inside which additional custom menu items can be added.
     * @param menuBar - the JMenuBar to which further menus and items will be added.
     */
    public abstract void initAdditionalMenu(JMenuBar menuBar);

	/**
	 * The File and Edit menus come first. Module-specific menus from initAdditionalMenu are
	 * appended after them.
	 */
	private void initMenu(){
		//Make the menubar
		menuBar = new JMenuBar();
		
		//file menu
		tempMenu = new JMenu("File");
		tempMenu.setMnemonic('F');
		tempMenu.add(new MenuItem_FileNew(this));
		tempMenu.add(new MenuItem_FileOpen(this));
		tempMenu.addSeparator();
		tempMenu.add(new MenuItem_FileExit(this));
		menuBar.add(tempMenu);
		
		//edit menu
		tempMenu = new JMenu("Edit");
		tempMenu.setMnemonic('E');
		tempMenu.add(new MenuItem_EditPref(this));
		menuBar.add(tempMenu);		
			
		// add any additional menutbar items
		initAdditionalMenu(menuBar);
		
		//set the JFrames menubar
		setJMenuBar(menuBar);
	}
    
    /**
     * Created lazily with an empty name if the subclass never assigned its own container.
     */
    public PreferencesContainer getPreferences() {
    	if (this.thePreferencesContainer == null) {
    		thePreferencesContainer = new SimplePreferencesContainer("");
    	}
    	return thePreferencesContainer;
    }


    
    
	/**
	 * What to do when opening a file.
	 * @param e - the event that triggered this action.
	 */
	public abstract void open(ActionEvent e);


	/**
	 * What to do when starting a new session.
	 * @param e - the event that triggered this action.
	 */
	public abstract void newSession(ActionEvent e);	

	/**
	 * What to do when quitting the application.
	 * @param e - the event that triggered this action.
	 */
	public void exit(ActionEvent e) {
		// BiasMain decides what closing this module actually does.
		zeBigBoss.closeModule(this);
	}	
	
	/**
	 * Empty by default. Modules that display database frames override this.
	 */
	public void addDatabaseFrame(DatabaseInternalFrame DBFrame) {
	}

}
