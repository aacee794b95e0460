package ca.mcgill.mcb.bias.client.Preferences;

import java.util.HashSet;

/**
 * A named, described setting with a current value and an optional set of legal values.
 */
public interface Preference {
	
	/**
	 * Method returns true if this preference can take only discrete set of
     * values
	 */ 
	public boolean isDiscrete();
        
    /**
     * @param value
     * @return True if a new value was set, false otherwise
     */
    public boolean setValue(Object value);
	
	/**
	 * @param value
	 * @return	True if 'value' is a legal value for this 'Perference', false otherwise
	 */
	public boolean isLegal(Object value);
	
	/**
	 * Returns all legal values, null if unlimited
	 */
	public HashSet getLegalValues();
		
	/**
	 * Returns the name of this preference
	 */
	public String getName();
	
	/**
	 * Returns a description of this preference
	 */
	public String getDescription();
	
	/**
	 * Callers treat null as unset. For example, a null schema location selects dynamic schema
	 * detection.
	 */
	public String getValueAsString();
        
        /**
         * Returns the type of this preference.
         * @return One of the following:
         * <ul>
         * <li>String</li>
         * <li>Integer</li>
         * <li>Double</li>
         * <li>boolean</li>
         * <li>other</li>
         * </ul>
         */
        public int getType();
        
	
	public Object getValue();
	
	public String toString();
        
        public void setVisible(boolean visible);
	
	/**
	 * Codes returned by getType(). OTHER, which is -1, covers any value that is not a string,
	 * integer, real or boolean.
	 */
	public static final int STRING = 0;
	public static final int INTEGER = 1;
	public static final int REAL = 2;
	public static final int BOOLEAN = 3;
	public static final int OTHER = -1;

	/**
	 * Gets a description of the last error that occured with setValue or isLegal
	 * @return Description of last error with setValue or isLegal
	 * @see setValue
	 * @see isLegal
	 */
	public String getError();
	
	
}
