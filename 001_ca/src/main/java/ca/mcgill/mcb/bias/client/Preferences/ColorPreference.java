/*
 * Stores a Color preference with a separate alpha setting and creates a modal Swing color-chooser
 * dialog that opens on the current color. The alpha is kept apart from the Color; getRGB builds a
 * new color from only the red, green and blue channels.
 */
package ca.mcgill.mcb.bias.client.Preferences;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class ColorPreference extends SimplePreference {
		
	/**
	 * Starts fully opaque; setAlpha keeps it within 0..255.
	 */
	private int alpha=255;
	private Color value;
	private String name;
        private String description;
        private boolean discrete;
        private int type;
        /**
         * Stays false unless the constructor that takes a visible flag sets it.
         */
        private boolean visible;
	
	public ColorPreference(String name, String description, 
                               Color defaultValue) {
            super(defaultValue);
            value = defaultValue;
            this.name=name; this.description=description;
            discrete = true;
            type = OTHER;
	}
	
	public ColorPreference(String name, String description,
                               Color defaultValue, boolean visible) {
            super(defaultValue);
            value = defaultValue;
            this.name=name; this.description=description;
            this.visible = visible;
            discrete = true;
            type = OTHER;
	}

	public ColorPreference(String name, String description,
                               Color defaultValue, Color value) {
            // The superclass receives defaultValue, while the current value is then replaced by
            // value.
            this(name, description, defaultValue);
            this.value = value;
	}

	public int getAlpha() { 
            return alpha; 
        }

	public boolean setAlpha(int alphaValue){
            // An out-of-range value such as 256 or -1 returns false and leaves alpha unchanged.
            if (alphaValue > 255 || alphaValue < 0)
                return false;
            alpha = alphaValue;
            return true;
	}

	public Object getValue() {
            return value;
	}

	public Object getRGB(){
            Color temp = value;
            int r = temp.getRed();
            int g = temp.getGreen();
            int b = temp.getBlue();
            // The three-argument Color constructor gives alpha 255, so any alpha in value is
            // dropped.
            return new Color(r,g,b);
	}

	public boolean setValue(Object value) {
            if (isLegal(value)) {
                this.value = (Color) value;
                return true;
            } else
                return false;
	}

	public boolean isLegal(Object value) {
            if (value instanceof Color) {
                // legalValues is inherited; when it is null, any Color is accepted.
                if (legalValues==null 
                    || legalValues.contains(value)) {
                    return true;
                }
            }
            return false;
	}
        
        public JDialog getPanel(JFrame frame) {
             // The dialog is modal, titled with getName(), and its chooser starts at the current
             // value.
             JDialog colorChooser = JColorChooser.createDialog(frame,
                                                                getName(),
                                                                true,  //modal
                                                                new JColorChooser((Color)getValue()),
                                                                null, //TODO: implement OK listener
                                                                null); // TODO: implement cancel listener
             return colorChooser;
	}

}
