/*
 * Runs a modal dialog where the user picks sequences from the main window and starts an alignment
 * of them. The three-valued isPairwise flag selects the mode: true runs a pairwise alignment with
 * the method chosen by radio button, false runs a Barton-Sternberg multiple alignment, and null
 * runs ProAlign. Two vectors back the "unselected" and "selected" lists. The shift handlers move
 * sequences between them and enable OK only when the count and data types suit the mode. Pairwise
 * and multiple alignments run on a new thread and pass their results to BiosermMain's load
 * methods, while ProAlign runs on the calling thread.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import ca.mcgill.mcb.bias.libraries.sequenceAlignment.PairwiseAlignment;
import ca.mcgill.mcb.bias.libraries.sequenceAlignment.PairwiseAlignmentCreation;
import ca.mcgill.mcb.bias.modules.bioserm.msa.BartonSternberg;
import ca.mcgill.mcb.bias.modules.bioserm.msa.MultipleAlignment;
import ca.mcgill.mcb.bias.modules.bioserm.msa.Sequence;
import ca.mcgill.mcb.bias.modules.bioserm.proalign.ProAlign;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The dialog is modal, so the caller's constructor-plus-show call blocks until OK or Cancel
 * disposes it.
 */
public class AlignmentInternalFrame extends JDialog {

    private BiosermMain parentMain;
    private Vector parentFrames;
    /**
     * Tri-state mode flag: TRUE means pairwise, FALSE means multiple, and null means ProAlign.
     * Each branch that reads it must handle null before unboxing, or it throws a
     * NullPointerException.
     */
    private Boolean isPairwise;
    /**
     * Holds the sequences not yet chosen. It is the data source for OutList, which is rebuilt with
     * setListData after every change.
     */
    private Vector outListVector;
    /**
     * Holds the chosen sequences in the order they were moved. The pairwise engine aligns elements
     * 0 and 1, and the type check compares every element against element 0.
     */
    private Vector selectedListVector;
    /**
     * Supplies the numeric type ids for DNA, RNA and protein, their names, and the method strings
     * passed to the pairwise alignment library.
     */
    private PrefConstants parentConstants;

    /**
     * Creates new form AlignmentInternalFrame
     */
    public AlignmentInternalFrame(BiosermMain inputMain, Boolean inputPairwise, PrefConstants inputConstants) {
        // Passing true makes the dialog modal. The title given here is always replaced by setTitle
        // in one of the branches below.
        super(inputMain, ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Sequences_Alignment_..._"), true);
        setLocation(50, 50);
        parentMain = inputMain;
        isPairwise = inputPairwise;
        parentConstants = inputConstants;
        outListVector = new Vector();
        selectedListVector = new Vector();
        initComponents();
        // Multiple-interval selection lets one press of a shift button, or one double-click, move
        // several sequences at once.
        OutList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        SelectedList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        if (isPairwise != null) {
            if (isPairwise) {
                setTitle(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Pairwise_Sequences_Alignment_(Select_2_sequences_in_the_list)_..._"));
            } else {
                setTitle(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Multiple_Sequences_Alignment_..._"));
                // The method radio buttons are meaningless outside pairwise mode, so their panel
                // is dropped. The dialog is then shrunk to the selection panel plus room for the
                // frame border and title bar. For example, a 650 by 230 panel gives a 656 by 256
                // dialog.
                remove(PairwiseOptionsPanel);  // Pairwise options only apply to pairwise alignment
                setSize((int) SelectionPanel.getSize().getWidth() + 6, (int) SelectionPanel.getSize().getHeight() + 26);
            }
        } else {
            setTitle(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Global_alignment_with_affine_gap_costs"));
            remove(PairwiseOptionsPanel);  // Pairwise options only apply to pairwise alignment
            setSize((int) SelectionPanel.getSize().getWidth() + 6, (int) SelectionPanel.getSize().getHeight() + 26);
        }

        // Every sequence from the main window starts out unselected. The cast means any element
        // that is not a GUISequence throws ClassCastException here, before the dialog is shown.
        Vector sequencesVector = parentMain.getSequencesVector();
        for (int i = 0; i < sequencesVector.size(); i++) {
            outListVector.add((GUISequence) sequencesVector.get(i));
        }
        OutList.setListData(outListVector);
        // Nothing is selected yet, so OK starts disabled. Only the shift handlers enable it once
        // enough sequences of a single type are chosen.
        OkButton.setEnabled(false);  // Make sure OK is greyed out
        NWSmartButton.setSelected(true);  // Select NWSmart by default
        ErrorLabel.setVisible(false);
    }

    /**
     * MouseAdapter has no double-click callback. The anonymous subclasses below check the click
     * count in mouseClicked and forward to mouseDoubleClicked, which does the real work.
     */
    public abstract class AlignmentInternalFrameAdapter extends MouseAdapter {

        public void mouseClicked(MouseEvent e) {
        }

        public void mouseDoubleClicked(MouseEvent e) {
        }
    }

    /**
     * Builds every component with absolute pixel positions. The selection panel takes the top 650
     * by 230 area and the pairwise options panel the 180-pixel band beneath it. Both panels exist
     * in every mode until the constructor removes the options panel.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        PairwiseGroup = new ButtonGroup();
        SelectionPanel = new JPanel();
        OutLabel = new JLabel();
        CancelButton = new JButton();
        OutScrollPane = new JScrollPane();
        OutList = new JList();
        // Double-clicking an unselected sequence acts like pressing ">>". The handler ignores its
        // event, so null is passed.
        OutList.addMouseListener(new AlignmentInternalFrameAdapter() {

            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() > 1) {
                    mouseDoubleClicked(e);
                }
            }

            public void mouseDoubleClicked(MouseEvent e) {
                RightShiftActionPerformed(null);
            }
        });

        OkButton = new JButton();
        // OK becomes the default button, so Enter starts the alignment, but only while the shift
        // handlers leave it enabled.
        getRootPane().setDefaultButton(OkButton);
        SelectedScrollPane = new JScrollPane();
        SelectedList = new JList();
        // Double-clicking a selected sequence acts like pressing "<<" and returns it to the
        // unselected list.
        SelectedList.addMouseListener(new AlignmentInternalFrameAdapter() {

            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() > 1) {
                    mouseDoubleClicked(e);
                }
            }

            public void mouseDoubleClicked(MouseEvent e) {
                LeftShiftActionPerformed(null);
            }
        });

        RightShift = new JButton();
        LeftShift = new JButton();
        SelectedLabel = new JLabel();
        ErrorLabel = new JLabel();
        PairwiseOptionsPanel = new JPanel();
        OMSimpleButton = new JRadioButton();
        SWSmartAffineButton = new JRadioButton();
        RMSimpleButton = new JRadioButton();
        NWSmartButton = new JRadioButton();
        NWAffineButton = new JRadioButton();
        PairwiseTypeLabel = new JLabel();
        SWSmartButton = new JRadioButton();
        getContentPane().setLayout(new AbsoluteLayout());

        setModal(true);
        setResizable(false);
        SelectionPanel.setLayout(new AbsoluteLayout());

        SelectionPanel.setBorder(new EtchedBorder());
        OutLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Unselected_Sequences:"));
        SelectionPanel.add(OutLabel, new AbsoluteConstraints(10, 10, -1, -1));

        CancelButton.setMnemonic('c');
        CancelButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Cancel"));
        CancelButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Close_this_window"));
        CancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        SelectionPanel.add(CancelButton, new AbsoluteConstraints(560, 190, 80, 30));

        OutList.setDragEnabled(true);
        OutScrollPane.setViewportView(OutList);

        SelectionPanel.add(OutScrollPane, new AbsoluteConstraints(10, 30, 270, 120));

        OkButton.setMnemonic('o');
        OkButton.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("OK"));
        OkButton.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Start_the_alignment"));
        OkButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OkButtonActionPerformed(evt);
            }
        });

        SelectionPanel.add(OkButton, new AbsoluteConstraints(460, 190, 80, 30));

        SelectedList.setDragEnabled(true);
        SelectedScrollPane.setViewportView(SelectedList);

        SelectionPanel.add(SelectedScrollPane, new AbsoluteConstraints(370, 30, 270, 120));

        RightShift.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString(">>"));
        RightShift.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Select_the_sequence"));
        RightShift.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                RightShiftActionPerformed(evt);
            }
        });

        SelectionPanel.add(RightShift, new AbsoluteConstraints(290, 40, 70, -1));

        LeftShift.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("<<"));
        LeftShift.setToolTipText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Unselect_the_sequence"));
        LeftShift.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                LeftShiftActionPerformed(evt);
            }
        });

        SelectionPanel.add(LeftShift, new AbsoluteConstraints(290, 90, 70, -1));

        SelectedLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Selected_Sequences:"));
        SelectionPanel.add(SelectedLabel, new AbsoluteConstraints(370, 10, -1, -1));

        // A red, bordered warning for mixed sequence types. The constructor hides it, and the
        // shift handlers show it whenever the selected list holds more than one type.
        ErrorLabel.setForeground(new Color(255, 0, 0));
        ErrorLabel.setHorizontalAlignment(JLabel.CENTER);
        ErrorLabel.setText(ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Error:_More_than_one_type_of_data_selected"));
        ErrorLabel.setBorder(new LineBorder(new Color(255, 0, 0)));
        SelectionPanel.add(ErrorLabel, new AbsoluteConstraints(370, 160, 270, 20));

        getContentPane().add(SelectionPanel, new AbsoluteConstraints(0, 0, 650, 230));

        PairwiseOptionsPanel.setLayout(new AbsoluteLayout());

        PairwiseOptionsPanel.setBorder(new EtchedBorder());
        // All six method buttons share PairwiseGroup, so at most one is selected at a time. That
        // lets startPairwiseAlignment test them in any order.
        OMSimpleButton.setText("Overlap matches");
        PairwiseGroup.add(OMSimpleButton);
        PairwiseOptionsPanel.add(OMSimpleButton, new AbsoluteConstraints(120, 140, -1, -1));

        SWSmartAffineButton.setText("Local alignment with affine gap costs (better, but requires heavy memory)");
        PairwiseGroup.add(SWSmartAffineButton);
        PairwiseOptionsPanel.add(SWSmartAffineButton, new AbsoluteConstraints(120, 80, -1, -1));

        RMSimpleButton.setText("Repeated matches");
        PairwiseGroup.add(RMSimpleButton);
        PairwiseOptionsPanel.add(RMSimpleButton, new AbsoluteConstraints(120, 110, -1, -1));

        // NWSmart is the default method. The constructor selects it again after building the
        // components.
        NWSmartButton.setSelected(true);
        NWSmartButton.setText("Global alignment with simple gap costs");
        PairwiseGroup.add(NWSmartButton);
        PairwiseOptionsPanel.add(NWSmartButton, new AbsoluteConstraints(120, 10, -1, -1));

        NWAffineButton.setText("Global alignment with affine gap costs (better, but requires heavy memory)");
        PairwiseGroup.add(NWAffineButton);
        PairwiseOptionsPanel.add(NWAffineButton, new AbsoluteConstraints(120, 30, -1, -1));

        PairwiseTypeLabel.setText("Pairwise Type:");
        PairwiseOptionsPanel.add(PairwiseTypeLabel, new AbsoluteConstraints(10, 10, 100, 20));

        SWSmartButton.setText("Local alignment with simple gap costs");
        PairwiseGroup.add(SWSmartButton);
        PairwiseOptionsPanel.add(SWSmartButton, new AbsoluteConstraints(120, 60, -1, -1));

        // The options panel sits directly under the selection panel. The constructor's resize in
        // non-pairwise modes relies on this layout, so moving it changes the dialog geometry.
        getContentPane().add(PairwiseOptionsPanel, new AbsoluteConstraints(0, 230, 650, 180));

        pack();
    }//GEN-END:initComponents

    /**
     * Dispatches on the mode flag. For pairwise and multiple modes the start methods only launch a
     * worker thread and return at once, so this catch covers setup work only; errors inside the
     * alignment are handled in each engine's run. ProAlign runs here directly, so its memory
     * errors are caught here. The dialog is disposed in every case, including after an error.
     */
    private void OkButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_OkButtonActionPerformed
    {
        try {
            if (isPairwise != null) {
                if (isPairwise) {
                    startPairwiseAlignment();
                }
                // A separate if instead of else, but isPairwise is non-null here, so exactly one
                // of the two start calls runs.
                if (!isPairwise) {
                    startMultipleAlignment();
                }
            } else {
                startProAlign();
            }
        } catch (OutOfMemoryError e) {
            JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Error:_Out_of_memory\nYou_may_try_to_resolve_this_problem_by_running_Java_with_more_memory,__") + ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("\nby_using_smaller_sequences_or_trying_an_alignment_requiring_less_memory._"), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Memory_Error_"), JOptionPane.ERROR_MESSAGE);
        }
        dispose();
    }//GEN-LAST:event_OkButtonActionPerformed

    private void CancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_CancelButtonActionPerformed
    {
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    /**
     * Moves every highlighted unselected sequence to the selected list, then re-evaluates OK after
     * each move. The state after the last move wins. For example, in pairwise mode with one
     * sequence already chosen, moving two more gives a size of 3 and leaves OK disabled.
     */
    private void RightShiftActionPerformed(ActionEvent evt)//GEN-FIRST:event_RightShiftActionPerformed
    {
        if (OutList.getSelectedIndices().length != 0) {
            // The values are captured before the loop, because setListData inside the loop
            // replaces the list model and its selection.
            Object[] selectedSequences = OutList.getSelectedValues();
            for (int i = 0; i < selectedSequences.length; i++) {
                selectedListVector.add(selectedSequences[i]);
                outListVector.remove(selectedSequences[i]);
                OutList.setListData(outListVector);
                SelectedList.setListData(selectedListVector);
                if (isPairwise != null) {
                    if (isPairwise) {
                        // Pairwise alignment needs exactly two sequences. Multiple alignment and
                        // ProAlign accept two or more.
                        if (selectedListVector.size() == 2) {
                            OkButton.setEnabled(true);
                        } else {
                            OkButton.setEnabled(false);
                        }
                    } else {
                        if (selectedListVector.size() >= 2) {
                            OkButton.setEnabled(true);
                        } else {
                            OkButton.setEnabled(false);
                        }
                    }
                } else {
                    if (selectedListVector.size() >= 2) {
                        OkButton.setEnabled(true);
                    } else {
                        OkButton.setEnabled(false);
                    }
                }

                // Any selected sequence whose type differs from the first one disables OK and
                // shows the warning. This runs after the count check so a mixed selection stays
                // disabled even when the count is valid. The catch covers an empty selected
                // vector, where elementAt(0) throws ArrayIndexOutOfBoundsException.
                try {
                    int type = ((GUISequence) selectedListVector.elementAt(0)).getType();
                    for (int j = 1; j < selectedListVector.size(); j++) {
                        if (type != ((GUISequence) selectedListVector.elementAt(j)).getType()) {
                            OkButton.setEnabled(false);
                            ErrorLabel.setVisible(true);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                }

            }
        }
    }//GEN-LAST:event_RightShiftActionPerformed

    /**
     * Returns highlighted selected sequences to the unselected list. The index array is used only
     * for its length; the values array identifies the items to move, and Vector.remove drops their
     * first match.
     */
    private void LeftShiftActionPerformed(ActionEvent evt)//GEN-FIRST:event_LeftShiftActionPerformed
    {
        if (SelectedList.getSelectedIndices().length != 0) {
            int[] selectedSequencesNumbers = SelectedList.getSelectedIndices();
            Object[] selectedSequencesNames = SelectedList.getSelectedValues();

            for (int i = 0; i < selectedSequencesNumbers.length; i++) {
                outListVector.add(selectedSequencesNames[i]);
                selectedListVector.remove(selectedSequencesNames[i]);
                OutList.setListData(outListVector);
                SelectedList.setListData(selectedListVector);
                // OK is optimistically enabled and the warning cleared, then both are recomputed
                // below from the remaining selection. Removing the odd-typed sequence therefore
                // clears a mixed-type error.
                OkButton.setEnabled(true);
                ErrorLabel.setVisible(false);

                if (isPairwise != null) {
                    if (isPairwise) {
                        if (selectedListVector.size() == 2) {
                            OkButton.setEnabled(true);
                        } else {
                            OkButton.setEnabled(false);
                        }
                    } else {
                        // In multiple and ProAlign modes, dropping below two sequences disables
                        // OK. For example, three selected minus two removed leaves one, so OK is
                        // disabled.
                        if (selectedListVector.size() < 2) {
                            OkButton.setEnabled(false);
                        } else {
                            OkButton.setEnabled(true);
                        }
                    }
                } else {
                    if (selectedListVector.size() < 2) {
                        OkButton.setEnabled(false);
                    } else {
                        OkButton.setEnabled(true);
                    }
                }

                // Mixed data types must keep OK disabled, so this check comes last
                try {
                    int type = ((GUISequence) selectedListVector.elementAt(0)).getType();
                    for (int j = 1; j < selectedListVector.size(); j++) {
                        if (type != ((GUISequence) selectedListVector.elementAt(j)).getType()) {
                            OkButton.setEnabled(false);
                            ErrorLabel.setVisible(true);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                }

            }
        }

    }//GEN-LAST:event_LeftShiftActionPerformed

    /**
     * Maps each selected sequence's description to its residues and hands the map to a new
     * ProAlign instance's result window. Because the key is the description, sequences with equal
     * descriptions collapse into one entry. The HashMap also does not keep the selection order.
     */
    private void startProAlign() {
        HashMap sequencesData = new HashMap();

        for (int i = 0; i < selectedListVector.size(); i++) {
            sequencesData.put(((GUISequence) selectedListVector.get(i)).getDescription(), ((GUISequence) selectedListVector.get(i)).getSequence());
        }

        ProAlign proAlignEngine = new ProAlign(parentMain, new String[0]);
        proAlignEngine.returnResultWindow().createData(sequencesData);
    }

    /**
     * The data type comes from the first selected sequence only; OK is disabled when types differ,
     * so the second one matches. If the type id matches none of DNA, RNA or protein, dataType
     * stays an empty string. The method string is taken from whichever radio button is selected.
     */
    private void startPairwiseAlignment() {
        String dataType = new String();
        String methodChosen = new String();

        if (((GUISequence) selectedListVector.get(0)).getType() == parentConstants.getDNAIdNumber()) {
            dataType = parentConstants.getDNAName();
        }
        if (((GUISequence) selectedListVector.get(0)).getType() == parentConstants.getRNAIdNumber()) {
            dataType = parentConstants.getRNAName();
        }
        if (((GUISequence) selectedListVector.get(0)).getType() == parentConstants.getProteinIdNumber()) {
            dataType = parentConstants.getProteinName();
        }

        if (NWSmartButton.isSelected()) {
            methodChosen = parentConstants.getNWSmart();
        }
        if (NWAffineButton.isSelected()) {
            methodChosen = parentConstants.getNWAffine();
        }
        if (SWSmartButton.isSelected()) {
            methodChosen = parentConstants.getSWSmart();
        }
        if (SWSmartAffineButton.isSelected()) {
            methodChosen = parentConstants.getSWSmartAffine();
        }
        if (RMSimpleButton.isSelected()) {
            methodChosen = parentConstants.getRMSimple();
        }
        if (OMSimpleButton.isSelected()) {
            methodChosen = parentConstants.getOMSimple();
        }

        // The engine copies the first two selected sequences in its constructor, on this thread.
        // Later edits to the selected vector therefore do not change what the worker aligns.
        PairwiseAlignmentEngine theEngine = new PairwiseAlignmentEngine(this, dataType, methodChosen);
        new Thread(theEngine).start();
    }

    private void startMultipleAlignment() {
        MultipleAlignmentEngine theEngine = new MultipleAlignmentEngine(this);
        new Thread(theEngine).start();
    }

    /**
     * Background task that computes one pairwise alignment with the library's
     * PairwiseAlignmentCreation and loads the result into the main window.
     */
    private class PairwiseAlignmentEngine implements Runnable {

        AlignmentInternalFrame theAlignmentInternalFrame;
        String dataType;
        String methodChosen;
        GUISequence sequenceOne;
        GUISequence sequenceTwo;

        public PairwiseAlignmentEngine(AlignmentInternalFrame inputAlignmentInternalFrame, String inputDataType, String inputMethodChosen) {
            theAlignmentInternalFrame = inputAlignmentInternalFrame;
            sequenceOne = (GUISequence) selectedListVector.get(0);
            sequenceTwo = (GUISequence) selectedListVector.get(1);
            dataType = inputDataType;
            methodChosen = inputMethodChosen;
        }

        public void run() {
            try {
                // Echoes the inputs to standard output before the alignment starts, with bundle
                // strings as separators.
                System.out.println(dataType + ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Global_alignment_with_affine_gap_costs") + methodChosen + ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Global_alignment_with_affine_gap_costs") + sequenceOne.getSequence() + ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Global_alignment_with_affine_gap_costs") + sequenceTwo.getSequence() + ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Global_alignment_with_affine_gap_costs") + parentConstants);
                PairwiseAlignmentCreation createAlignment = new PairwiseAlignmentCreation(dataType, methodChosen, sequenceOne.getSequence(), sequenceTwo.getSequence(), parentConstants);
                PairwiseAlignment theAlignment = createAlignment.getAlignment();
                System.out.println(sequenceOne.getSequence() + ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Global_alignment_with_affine_gap_costs") + sequenceTwo.getSequence() + ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Global_alignment_with_affine_gap_costs") + theAlignment + ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Global_alignment_with_affine_gap_costs"));
                // The result is loaded under a title built from both sequence names joined by a
                // bundle string. The chosen method string is passed along so the main window can
                // record how the alignment was made.
                parentMain.loadPairwiseAlignment(sequenceOne.getName(), sequenceTwo.getName(), theAlignment, sequenceOne.getName() + ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Global_alignment_with_affine_gap_costs") + sequenceTwo.getName(), methodChosen);
            } catch (OutOfMemoryError e) {
                // The dialog may already be disposed by now, so the error message is owned by the
                // main window.
                JOptionPane.showMessageDialog(parentMain, ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Not_enough_memory_for_the_alignment_engine._Please_increase_the_allocated_memory."), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Memory_Error"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Background task that builds a Barton-Sternberg multiple alignment of every selected sequence
     * and loads it into the main window.
     */
    private class MultipleAlignmentEngine implements Runnable {

        AlignmentInternalFrame theAlignmentInternalFrame;

        public MultipleAlignmentEngine(AlignmentInternalFrame inputAlignmentInternalFrame) {
            theAlignmentInternalFrame = inputAlignmentInternalFrame;
        }

        public void run() {
            try {
                // Keys are sequence names, so selected sequences sharing a name collapse into one
                // entry. In that case the alignment can have fewer rows than sequences were
                // chosen.
                Map sequencesData = Collections.synchronizedMap(new HashMap());

                for (int i = 0; i < selectedListVector.size(); i++) {
                    sequencesData.put(((GUISequence) selectedListVector.get(i)).getName(), ((GUISequence) selectedListVector.get(i)).getSequence());
                }

                BartonSternberg alignmentEngine = new BartonSternberg(sequencesData);
                MultipleAlignment theAlignment = alignmentEngine.getAlignment();
                String[] alignedSequencesName = new String[theAlignment.size()];
                String[] alignedSequencesData = new String[theAlignment.size()];

                // Copies each aligned sequence's description and gapped data into parallel arrays,
                // so index i in both arrays refers to the same sequence when the main window loads
                // them.
                for (int i = 0; i < theAlignment.size(); i++) {
                    Sequence currentSequence = (Sequence) theAlignment.get(i);
                    alignedSequencesName[i] = currentSequence.getDescription();
                    alignedSequencesData[i] = currentSequence.getSequence();
                }

                parentMain.loadMultipleAlignment(alignedSequencesName, alignedSequencesData);
            } catch (java.lang.OutOfMemoryError e) {
                JOptionPane.showMessageDialog(parentMain, ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Not_enough_memory_for_the_alignment_engine._Please_increase_the_allocated_memory."), ResourceBundle.getBundle("ca/mcgill/mcb/bias/modules/bioserm/biosermText").getString("Memory_Error"), JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //GEN-BEGIN:variables

    private JButton CancelButton;
    private JLabel ErrorLabel;
    private JButton LeftShift;
    private JRadioButton NWAffineButton;
    private JRadioButton NWSmartButton;
    private JRadioButton OMSimpleButton;
    private JButton OkButton;
    private JLabel OutLabel;
    /**
     * Both lists show their backing vectors, and each change rebuilds the whole model through
     * setListData instead of editing a list model in place.
     */
    private JList OutList;
    private JScrollPane OutScrollPane;
    private ButtonGroup PairwiseGroup;
    private JPanel PairwiseOptionsPanel;
    private JLabel PairwiseTypeLabel;
    private JRadioButton RMSimpleButton;
    private JButton RightShift;
    private JRadioButton SWSmartAffineButton;
    private JRadioButton SWSmartButton;
    private JLabel SelectedLabel;
    private JList SelectedList;
    private JScrollPane SelectedScrollPane;
    private JPanel SelectionPanel;

}//GEN-END:variables
