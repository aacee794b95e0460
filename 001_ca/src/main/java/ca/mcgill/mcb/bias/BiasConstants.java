package ca.mcgill.mcb.bias;

import ca.mcgill.mcb.bias.client.Preferences.ColorPreference;
import ca.mcgill.mcb.bias.modules.tamed.Attribute;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Date;

/**
 * This class allows the definition of constants, and utility methods, that are needed repeatedly all through the code
 */
public class BiasConstants {
     /**
      * Sentinel that stands for "no value" in int fields. Any real int equal to it is read as
      * null, so it must never be a legitimate value.
      */
     public static final int NULL_INT = Integer.MIN_VALUE + 1;	//used as an indicator that the int brought is to be considered null 	 

	/**
	 * the object type "Color" is used all throughout BIAS for expressing colours. Instead of passing this string each time, we give it a constant.
	 * The same hold true for some attributes.
	 */
	public static final String COLOR = "java.awt.Color"; 
	/**
	 * These strings are type tags stored as attribute descriptions. Each one is the fully
	 * qualified class name of the value it describes.
	 */
	public static final String PREFERENCE = "ca.mcgill.mcb.bias.client.Preference";
	public static final String STRING = "java.lang.String";	
	public static final String BOOLEAN = "java.lang.Boolean";	
	public static final String DATE = "java.util.Date";		
	/**
	 * These constants are for the menu items
	 */
	public static final String NEW = "New";
	public static final String EDIT = "Edit";
	public static final String TOOLS = "Tools";
	public static final String VIEW = "View";	
	
	public static final String NORMAL_EG_NAME = "Normal ";
	public static final String SELECTION_EG_NAME = "Selection ";
	public static final String ALL_EG_NAME = "All ";
	public static final String HIDDEN_EG_NAME = "Hidden ";
	public static final String VISIBLE_BINS_EG_NAME = "Visible bins ";
	
	/**
	 * These constants are for some attributes
	 */

	public static final String VISIBLE = "Visible"; //says wether a PG has to be shown of not
	public static final String BUILT_IN = "Built-in"; //says that this object should not be modified by user
	public static final String CREATION_TIME = "CreationTime";
	
	/**
	 * this method makes an attribute which has for name "Color", it's description as being a COLOR, and the Color object as it's value
	 * @param the_c the Color getting assigned to the attribute
	 * @return the Attribute
	 */
	public static Attribute getColorAttribute(Color the_c){
		// The name and the description are both the COLOR string, so the attribute's name is
		// "java.awt.Color", not "Color".
		return new Attribute(COLOR, COLOR, the_c);
	}
	/**
	 * this method makes an attribute which has for name "Color", it's description as being a PREFERENCE, and the ColorPreference object as it's value
	 * @param the_c the ColorPreference getting assigned to the attribute
	 * @return the Attribute
	 */
	public static Attribute getColorPreferenceAttribute(ColorPreference the_c){
		// Uses the same COLOR name as getColorAttribute. Only the PREFERENCE description tells the
		// two kinds apart.
		return new Attribute(COLOR, PREFERENCE, the_c);
	}	
	/**
	 * this method makes an attribute which has for name "Visible", it's description as "java.lang.Boolean", and it's associated value : a Boolean object from the_b.
	 * @param the_b the boolean
	 * @return the Attribute
	 */
	public static Attribute getVisibleAttribute(boolean the_b){
		// Creates a new Boolean instance on every call, so compare values with equals, not ==.
		return new Attribute(VISIBLE, BOOLEAN, new Boolean(the_b));
	}
	/**
	 * this method makes an attribute which has for name "Built-in", it's description as "java.lang.Boolean", and it's associated value : a Boolean object from the_b.
	 * @param the_b the boolean
	 * @return the Attribute
	 */
	public static Attribute getBuiltInAttribute(boolean the_b){
		return new Attribute(BUILT_IN, BOOLEAN, new Boolean(the_b));
	}
	/**
	 * this method creates the "Creation time" attribute that has as a value the date of creation
	 * @param the_date == new Date()
	 * @return Attribute
	 */
	public static Attribute getCreationTimeAttribute(Date the_date){
		// No timestamp is taken here. The value is whatever Date the caller passes in.
		return new Attribute(CREATION_TIME, DATE, the_date);
	}
	/**
	 * a constant to keep around
	 */
	
	static final float dash1[] = {5.0f};
	/**
	 * Width 1, butt caps, miter joins with a limit of 5. The single dash entry of 5 means 5 units
	 * drawn, 5 skipped, starting at phase 0.
	 */
	public static final BasicStroke dashedStroke = new BasicStroke(1,
        BasicStroke.CAP_BUTT,
        BasicStroke.JOIN_MITER,
        5.0f, dash1, 0.0f);
	
}
