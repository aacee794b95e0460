/* Stand-in for ProAlign, the outside probabilistic aligner (not served by any registry): see the README, "stubs". */
package ca.mcgill.mcb.bias.modules.bioserm.proalign;

import javax.swing.JFrame;

/**
 * Lets Bioserm's ProAlign menu run: the result window it hands out puts itself into the calling
 * module (its addProAlign(String, ResultWindow)) once it has the sequences. No alignment is made.
 */
public class ProAlign {
    private final ResultWindow resultWindow;

    public ProAlign(JFrame parent, String[] args) {
        resultWindow = new ResultWindow(parent);
    }

    public ResultWindow returnResultWindow() {
        return resultWindow;
    }
}
