package ca.mcgill.mcb.bias.client.Preferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * <p>
 * This class display a UI tool where a user can nagavigate among preferences
 * and select them in order to change the modify them. Once all preferences have
 * been editted per user's taste, the preferences are saved
 */
public class PreferenceChooserDialog extends JDialog {
	/**
	 * Root node handed to the JTree. Its leaves are expected to carry Preference user objects.
	 */
	private DefaultMutableTreeNode visualTree;
	/** A temporary Preference object to hold the currently editted preference */
	private Preference tmpPreference;
	/** A flag to specteify whether we are chnging preference */
	private boolean changingComboBox;
	/** This is the master list of all preferences */
	private HashMap thePreferencesMap;
	/**
	 * Creates a new instance of a PreferencesDialog. Input parameter should be
	 * the root of a preferenceTree
	 * 
	 * @param parent
	 *            Parent Frame that owns this dialog
	 * @param inputContainer
	 *            Preference container that user can locate and modify
	 */
	public PreferenceChooserDialog(Frame parent,
			final PreferencesContainer inputContainer) {
		// true makes the dialog modal. setVisible(true) therefore blocks the caller until the
		// dialog is closed.
		super(parent, true);

		this.visualTree = inputContainer.getNode();

		List preferencesList = inputContainer.getPreferencesList();

		// Pending edits, keyed by Preference and seeded with each current value. Edits stay here
		// until Apply, which writes back the edited ones.
		thePreferencesMap = new HashMap();
		Iterator preferencesIterator = preferencesList.iterator();
		while (preferencesIterator.hasNext()) {
			Preference currentPreference = (Preference) preferencesIterator
					.next();
			thePreferencesMap.put(currentPreference, currentPreference
					.getValue());
		}

		setTitle("Select Preferences ...");
		initComponents();
		// No edit exists yet, so Apply starts disabled. The error label stays hidden until
		// checkInputValue rejects an input.
		ApplyButton.setEnabled(false);
		ErrorLabel.setVisible(false);
		changingComboBox = false;

	}

	/**
	 * Initiates all graphical components of the PreferencesDialog and makes all
	 * connections necessary
	 */
	private void initComponents() {
		TrueFalseButtonGroup = new ButtonGroup();
		MainPanel = new JPanel();
		PreferencesListScrollPane = new JScrollPane();
		PreferencesTree = new JTree(visualTree);
		PreferencePanel = new JPanel();
		DescriptionLabel = new JLabel();
		DescriptionScrollPane = new JScrollPane();
		DescriptionTextPane = new JTextPane();
		TrueRadioButton = new JRadioButton();
		FalseRadioButton = new JRadioButton();
		InputTextField = new JTextField();
		InputComboBox = new JComboBox();
		ErrorLabel = new JLabel();
		ResetButton = new JButton();
		CancelButton = new JButton();
		OkButton = new JButton();
		ApplyButton = new JButton();

		// Enter triggers Apply rather than OK. setVisible sets this again after the dialog closes.
		getRootPane().setDefaultButton(ApplyButton);

		// AbsoluteLayout places every component at fixed pixel coordinates, which is why the
		// dialog is not resizable.
		getContentPane().setLayout(new AbsoluteLayout());

		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		MainPanel.setLayout(new AbsoluteLayout());

		PreferencesTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent evt) {
				PreferencesTreeValueChanged(evt);
			}
		});

		PreferencesListScrollPane.setViewportView(PreferencesTree);

		MainPanel.add(PreferencesListScrollPane, new AbsoluteConstraints(10,
				10, 570, 200));

		PreferencePanel.setLayout(new AbsoluteLayout());

		PreferencePanel.setBorder(new EtchedBorder());
		DescriptionLabel.setFont(new Font("Monospaced", Font.BOLD, 16));
		DescriptionLabel.setText("Description");
		PreferencePanel.add(DescriptionLabel, new AbsoluteConstraints(10, 10,
				-1, -1));

		DescriptionTextPane.setEditable(false);
		DescriptionTextPane.setDragEnabled(true);
		DescriptionTextPane.setEnabled(false);
		DescriptionScrollPane.setViewportView(DescriptionTextPane);

		PreferencePanel.add(DescriptionScrollPane, new AbsoluteConstraints(10,
				40, 550, 100));

		TrueRadioButton.setText("Yes");
		TrueFalseButtonGroup.add(TrueRadioButton);
		TrueRadioButton.setBorder(new EtchedBorder());
		TrueRadioButton.setBorderPainted(true);
		TrueRadioButton.setHorizontalAlignment(SwingConstants.CENTER);
		TrueRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TrueRadioButtonActionPerformed(evt);
			}
		});

		PreferencePanel.add(TrueRadioButton, new AbsoluteConstraints(10, 150,
				90, 40));

		FalseRadioButton.setText("No");
		TrueFalseButtonGroup.add(FalseRadioButton);
		FalseRadioButton.setBorder(new EtchedBorder());
		FalseRadioButton.setBorderPainted(true);
		FalseRadioButton.setHorizontalAlignment(SwingConstants.CENTER);
		FalseRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				FalseRadioButtonActionPerformed(evt);
			}
		});

		PreferencePanel.add(FalseRadioButton, new AbsoluteConstraints(120, 150,
				90, 40));

		InputTextField.setFont(new Font("Monospaced", Font.PLAIN, 12));
		InputTextField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				InputTextFieldKeyReleased(evt);
			}
		});

		// The radio buttons, text field and combo box all sit at y=150.
		// PreferencesTreeValueChanged makes only one kind visible at a time.
		PreferencePanel.add(InputTextField, new AbsoluteConstraints(10, 150,
				320, 40));

		InputComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				InputComboBoxItemStateChanged(evt);
			}
		});

		PreferencePanel.add(InputComboBox, new AbsoluteConstraints(10, 150,
				320, 40));

		ErrorLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		ErrorLabel.setForeground(new Color(204, 0, 0));
		ErrorLabel.setText("Error Check");
		PreferencePanel.add(ErrorLabel, new AbsoluteConstraints(10, 200, -1, -1));

		ResetButton.setMnemonic('r');
		ResetButton.setText("Reset");
		ResetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ResetButtonActionPerformed(evt);
			}
		});

		PreferencePanel.add(ResetButton, new AbsoluteConstraints(350, 150, 100,
				40));

		MainPanel.add(PreferencePanel, new AbsoluteConstraints(10, 220, 570,
				230));

		CancelButton.setMnemonic('c');
		CancelButton.setText("Cancel");
		CancelButton
				.setToolTipText("Close the window, all unaved changes will be lost");
		CancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				CancelButtonActionPerformed(evt);
			}
		});

		MainPanel.add(CancelButton, new AbsoluteConstraints(480, 460, 100, 40));

		OkButton.setMnemonic('o');
		OkButton.setText("OK");
		OkButton.setToolTipText("Close the window and save the changes");
		OkButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				OkButtonActionPerformed(evt);
			}
		});

		MainPanel.add(OkButton, new AbsoluteConstraints(360, 460, 100, 40));

		ApplyButton.setMnemonic('a');
		ApplyButton.setText("Apply");
		ApplyButton.setToolTipText("Save the changes");
		ApplyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ApplyButtonActionPerformed(evt);
			}
		});

		MainPanel.add(ApplyButton, new AbsoluteConstraints(240, 460, 100, 40));

		getContentPane().add(MainPanel, new AbsoluteConstraints(0, 0, 590, 510));

		// pack() must run before getSize() so the centring uses the final size. For example, a
		// 1920x1080 screen and a 600x540 dialog give the location (660, 270).
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = getSize();
		setLocation((screenSize.width - dialogSize.width) / 2,
				(screenSize.height - dialogSize.height) / 2);
	}

	private void ResetButtonActionPerformed(java.awt.event.ActionEvent evt) {
		// Drops the pending edits: every entry goes back to the stored value.
		Iterator preferencesIterator = thePreferencesMap.keySet().iterator();
		while (preferencesIterator.hasNext()) {
			Preference currentPreference = (Preference) preferencesIterator.next();
			thePreferencesMap.put(currentPreference, currentPreference.getValue());
		}
		ErrorLabel.setVisible(false);
		OkButton.setEnabled(true);
		ApplyButton.setEnabled(false);
		PreferencesTreeValueChanged(null);
	}

	/**
	 * Changes the value displayed in the Input ComboBox based on which
	 * Preference is selected
	 * 
	 * @param evt
	 *            The event notifying that something has been selected in the
	 *            preferenceTree
	 */
	private void PreferencesTreeValueChanged(TreeSelectionEvent evt) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) PreferencesTree
				.getLastSelectedPathComponent();

		if (node == null)
			// Nothing is selected.
			return;

		// Container nodes have no value to edit, so all input widgets are hidden and the
		// description is blanked.
		if (!node.isLeaf()) {
			TrueRadioButton.setVisible(false);
			FalseRadioButton.setVisible(false);
			InputTextField.setVisible(false);
			InputComboBox.setVisible(false);
			DescriptionLabel.setText(new String());
			DescriptionTextPane.setText(new String());
			return;
		}

		// Clearing and refilling the combo box below fires item events. This flag makes
		// InputComboBoxItemStateChanged ignore them until it is cleared at the end.
		changingComboBox = true;

		// Leaf nodes must hold a Preference; any other user object throws ClassCastException here.
		tmpPreference = (Preference) node.getUserObject();

		// A rejected input is never put into the map, so moving to another preference drops the
		// error and re-enables OK and Apply.
		if (ErrorLabel.isVisible()) {
			ErrorLabel.setVisible(false);
			OkButton.setEnabled(true);
			ApplyButton.setEnabled(true);
		}

		InputTextField.getText();

		DescriptionLabel.setText(tmpPreference.getName());
		DescriptionTextPane.setText(tmpPreference.getDescription());
		// Clear what the previous preference left in the widgets before filling them for this one.
		TrueRadioButton.setSelected(false);
		FalseRadioButton.setSelected(false);
		InputTextField.setText(new String());
		InputComboBox.removeAllItems();
		if (tmpPreference.isDiscrete()) {
			// For boolean preferences the value must be a Boolean; a null value throws here.
			if (tmpPreference.getType() == Preference.BOOLEAN) {
				TrueRadioButton.setVisible(true);
				FalseRadioButton.setVisible(true);
				InputTextField.setVisible(false);
				InputComboBox.setVisible(false);
				if (((Boolean) tmpPreference.getValue()).booleanValue()) {
					TrueRadioButton.setSelected(true);
				} else {
					FalseRadioButton.setSelected(true);
				}
			} else {
				TrueRadioButton.setVisible(false);
				FalseRadioButton.setVisible(false);
				InputTextField.setVisible(false);
				InputComboBox.setVisible(true);
				// The item whose string form equals the current value's string form is selected.
				// An Integer 5 therefore matches an item that prints as "5".
				if (tmpPreference.getLegalValues() != null) {
					Iterator theIterator = tmpPreference.getLegalValues()
							.iterator();
					while (theIterator.hasNext()) {
						InputComboBox.addItem(theIterator.next());
					}
					for (int i = 0; i < InputComboBox.getItemCount(); i++) {
						if (String.valueOf(tmpPreference.getValue())
								.compareTo(
										String.valueOf(InputComboBox
												.getItemAt(i))) == 0) {
							InputComboBox.setSelectedIndex(i);
						}
					}

				} else if (tmpPreference.getValue() != null) {
					InputComboBox.addItem(tmpPreference.getValue());
				} else {
					InputComboBox.addItem("Error: No Value Defined");
				}
			}
		} else // Not Discrete
		{
			// Types 0, 1, 2 and -1 all edit through the text field, seeded with
			// String.valueOf(value). A null value shows as "null".
			if (tmpPreference.getType() == Preference.STRING) {
				TrueRadioButton.setVisible(false);
				FalseRadioButton.setVisible(false);
				InputTextField.setVisible(true);
				InputComboBox.setVisible(false);
				InputTextField.setText(String.valueOf(tmpPreference.getValue()));
			}
			if (tmpPreference.getType() == Preference.INTEGER) {
				TrueRadioButton.setVisible(false);
				FalseRadioButton.setVisible(false);
				InputTextField.setVisible(true);
				InputComboBox.setVisible(false);
				InputTextField.setText(String.valueOf(tmpPreference.getValue()));
			}
			if (tmpPreference.getType() == Preference.REAL) {
				TrueRadioButton.setVisible(false);
				FalseRadioButton.setVisible(false);
				InputTextField.setVisible(true);
				InputComboBox.setVisible(false);
				InputTextField.setText(String.valueOf(tmpPreference.getValue()));
			}
			if (tmpPreference.getType() == Preference.OTHER) {
				TrueRadioButton.setVisible(false);
				FalseRadioButton.setVisible(false);
				InputTextField.setVisible(true);
				InputComboBox.setVisible(false);
				InputTextField.setText(String.valueOf(tmpPreference.getValue()));
			}
		}
		changingComboBox = false;
	}

	/**
	 * Notifies the program when the ComboBox where a user can change the
	 * Preference's value is changed.<BR>
	 * <BR>
	 * StateChanged event is fired basically when something gets changed
	 * programatically or manually ...
	 * 
	 * @param evt
	 *            Event specifying Selection Changed
	 */
	private void InputComboBoxItemStateChanged(ItemEvent evt) {
		// Skip events caused by the dialog filling the combo box itself.
		if (changingComboBox)
			return;

		// Choosing the value the Preference already holds drops a pending edit of it.
		if (String.valueOf(InputComboBox.getSelectedItem()).compareTo(
				String.valueOf(tmpPreference.getValue())) == 0) {
			thePreferencesMap.put(tmpPreference, tmpPreference.getValue());
			return;
		}

		if (checkInputValue(this.tmpPreference, String
				.valueOf(InputComboBox.getSelectedItem()))) {
			// The selected item object is stored as is; Apply later converts its string form by
			// type.
			thePreferencesMap.put(tmpPreference, InputComboBox
					.getSelectedItem());
			ApplyButton.setEnabled(true);
		}

	}

	/**
	 * Notifies the program when a key in the TextField where a user can change
	 * the Preference's value is released
	 * 
	 * @param evt
	 *            Event specifying Key Released
	 */
	private void InputTextFieldKeyReleased(KeyEvent evt) {
		// This runs on every key release, so each partial text is validated. Only valid texts
		// reach the map. For example, typing "12x" into an integer preference leaves "12" stored
		// and shows the error.
		if (InputTextField.getText().compareTo(
				String.valueOf(tmpPreference.getValue())) == 0) {
			// back to the stored value: no pending edit, and no error left from a partial text
			checkInputValue(this.tmpPreference, InputTextField.getText());
			thePreferencesMap.put(tmpPreference, tmpPreference.getValue());
			return;
		}
		if (checkInputValue(this.tmpPreference, InputTextField.getText())) {
			thePreferencesMap.put(this.tmpPreference, InputTextField.getText());
			ApplyButton.setEnabled(true);
		}
	}

	/**
	 * Notifies the program when the FalseRadioButton is activated
	 * 
	 * @param evt
	 *            The event object indicating that the RadioButton is pushed
	 */
	private void FalseRadioButtonActionPerformed(ActionEvent evt) {
		// Acts only when switching away from a stored true; back to a stored false drops a pending
		// edit. The value must be a Boolean, or the cast throws.
		if (!((Boolean) tmpPreference.getValue()).booleanValue())
			thePreferencesMap.put(tmpPreference, tmpPreference.getValue());
		if (((Boolean) tmpPreference.getValue()).booleanValue()
				&& checkInputValue(tmpPreference, String.valueOf(false))) {
			thePreferencesMap.put(tmpPreference, new Boolean(false));
			ApplyButton.setEnabled(true);
		}
	}

	/**
	 * Notifies the program when the TrueRadioButton is activated
	 * 
	 * @param evt
	 *            The event object indicating that the RadioButton is pushed
	 */
	private void TrueRadioButtonActionPerformed(ActionEvent evt) {
		// Acts only when the stored value is false; back to a stored true drops a pending edit.
		if (((Boolean) tmpPreference.getValue()).booleanValue())
			thePreferencesMap.put(tmpPreference, tmpPreference.getValue());
		if (!((Boolean) tmpPreference.getValue()).booleanValue()
				&& checkInputValue(tmpPreference, String.valueOf(true))) {
			thePreferencesMap.put(tmpPreference, new Boolean(true));
			ApplyButton.setEnabled(true);
		}
	}

	/**
	 * Notifies the program when the ApplyButton is activated. Action performed
	 * is saving the changes into the PreferenceTree
	 * 
	 * @param evt
	 *            The event object indicating that the ApplyButton is pushed
	 */
	private void ApplyButtonActionPerformed(ActionEvent evt) {
		// Each edited value is turned back into its type through its string form. For example, an
		// entry "42" for type 1 becomes Integer 42. Entries of other types are not written.
		Iterator preferencesIterator = thePreferencesMap.keySet().iterator();
		while (preferencesIterator.hasNext()) {
			Preference currentPreference = (Preference) preferencesIterator
					.next();
			// Untouched entries still hold the stored value itself: writing them back through
			// their string form would turn a null into "null".
			if (thePreferencesMap.get(currentPreference) == currentPreference.getValue())
				continue;
			if (currentPreference.getType() == Preference.STRING) {
				currentPreference.setValue(String.valueOf(thePreferencesMap
						.get(currentPreference)));
			}
			if (currentPreference.getType() == Preference.INTEGER) {
				currentPreference.setValue(Integer.valueOf(String
						.valueOf(thePreferencesMap.get(currentPreference))));
			}
			if (currentPreference.getType() == Preference.REAL) {
				currentPreference.setValue(Double.valueOf(String
						.valueOf(thePreferencesMap.get(currentPreference))));
			}
			if (currentPreference.getType() == Preference.BOOLEAN) {
				currentPreference.setValue(Boolean.valueOf(String
						.valueOf(thePreferencesMap.get(currentPreference))));
			}
			if (currentPreference.getType() == Preference.OTHER) {
				currentPreference.setValue(String.valueOf(thePreferencesMap
						.get(currentPreference)));
			}
		}
		// Apply stays disabled until the next valid edit.
		ApplyButton.setEnabled(false);
	}

	/**
	 * Notifies the program when the OKButton is activated. Action performed is
	 * same as the ApplyButton with an addition to the normal activity.
	 * 
	 * @param evt
	 *            The event object indicating that the OKButton is pushed
	 */
	private void OkButtonActionPerformed(ActionEvent evt) {
		// Apply runs before closing so that OK keeps the edits; Cancel closes without it.
		ApplyButtonActionPerformed(null);
		closeDialog(null);
	}

	/**
	 * Notifies the program when the CancelButton is activated. The action
	 * performed is closing the window without doing anything else.
	 * 
	 * @param evt
	 *            The event object indicating that the CancelButton is pushed
	 */
	private void CancelButtonActionPerformed(ActionEvent evt) {
		closeDialog(null);
	}

	/**
	 * Closes the dialog
	 * 
	 * @param evt
	 *            Event object indicating that a close action is generated on
	 *            the dialog
	 */
	private void closeDialog(WindowEvent evt) {
		// This calls the overridden setVisible, which also disables Apply.
		setVisible(false);
		dispose();
	}
	private JButton ApplyButton;

	private JButton CancelButton;
	private JLabel DescriptionLabel;
	private JScrollPane DescriptionScrollPane;
	private JTextPane DescriptionTextPane;
	private JLabel ErrorLabel;
	private JRadioButton FalseRadioButton;
	private JComboBox InputComboBox;
	private JTextField InputTextField;
	private JPanel MainPanel;
	private JButton OkButton;

	private JPanel PreferencePanel;
	private JScrollPane PreferencesListScrollPane;
	private JTree PreferencesTree;
	private JButton ResetButton;
	private ButtonGroup TrueFalseButtonGroup;
	private JRadioButton TrueRadioButton;

	/**
	 * Method to override the JDialog's setVisible method to set the
	 * "Enable button" appropriately. Also bring up a modal dialog
	 * 
	 * @param visible
	 *            Show window or not!
	 */
	public void setVisible(boolean visible) {
		// Because the dialog is modal, super.setVisible(true) returns only after the dialog
		// closes. The default button is therefore restored after closing.
		this.ApplyButton.setEnabled(false);
		super.setVisible(visible);
		this.getRootPane().setDefaultButton(ApplyButton);
	}

	// Checks the value taken from the input field is valid or note based on what
	// it is suppoed to be (string, integer, double, boolean...)
	// and displays/hides the error message accordingly. Returns true if valid,
	// and return false otherwise.
	private boolean checkInputValue(Preference inputPreference,
			String inputCheckValue) {
		// The message comes from the preference and is shown only if the input fails below.
		ErrorLabel.setText(inputPreference.getError());
		// A type that matches none of the branches is checked as a plain Object.
		Object toCheck = new Object();
		// Integer.valueOf("1.5") and Double.valueOf("abc") throw NumberFormatException, which is
		// caught below. Boolean.valueOf never throws: any text other than "true", ignoring case,
		// becomes false.
		try {
			// Parsing input into the correct type.
			if (inputPreference.getType() == Preference.STRING)
				toCheck = inputCheckValue;

			if (inputPreference.getType() == Preference.INTEGER)
				toCheck = Integer.valueOf(inputCheckValue);

			if (inputPreference.getType() == Preference.REAL)
				toCheck = Double.valueOf(inputCheckValue);

			if (inputPreference.getType() == Preference.BOOLEAN)
				toCheck = Boolean.valueOf(inputCheckValue);

			if (inputPreference.getType() == Preference.OTHER)
				toCheck = inputCheckValue;

		} catch (Exception e) {
			ErrorLabel.setVisible(true);
			OkButton.setEnabled(false);
			ApplyButton.setEnabled(false);
			return false;
		}
		// The error label, OK and Apply all follow the same legality result.
		ErrorLabel.setVisible(!inputPreference.isLegal(toCheck));
		OkButton.setEnabled(inputPreference.isLegal(toCheck));
		ApplyButton.setEnabled(inputPreference.isLegal(toCheck));
		return inputPreference.isLegal(toCheck);
	}
}
