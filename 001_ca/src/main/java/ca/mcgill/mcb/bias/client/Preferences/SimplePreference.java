package ca.mcgill.mcb.bias.client.Preferences;

import java.util.HashSet;

/**
 * <p>
 * A simple class representing a Preference. It is a map from a name to a value.
 * Every Preference has a name and a value. Optionally it may have a
 * description, a range (type being integer or double) or a list of legal
 * values (type being anything).
 * </p>
 */
public class SimplePreference implements Preference {
	/**
	 * The name of this Preference
	 */
	protected String name;

	/**
	 * The type of the value of this Preference: 0 string, 1 integer, 2 double,
	 * 3 boolean, any other value for other types
	 */
	private int type;

	/**
	 * Optional description of this preference. Should explain what the
	 * preference does.
	 */
	protected String description;

	/**
	 * True if this Preference has discrete values; false otherwise
	 */
	private boolean discrete;
	/**
	 * The legal values of a discrete Preference, or null if any value of the
	 * right type is allowed
	 */
	protected HashSet legalValues;

	/**
	 * Defines the minimum value a numerical (integer or double) Preference can
	 * have
	 */
	protected double min;

	/**
	 * Defines the maximum value a numerical (integer or double) Preference can
	 * have
	 */
	protected double max;

	/**
	 * The current value of this Preference
	 */
	protected Object value;

	/**
	 * set to false for preferences that should not be shown to the user.
	 */
	protected boolean visible = true;

	/**
	 * The default value of this preference, so that the user can always revert
	 * back to default settings!
	 */
	public final Object DEFAULT_VALUE;

	/**
	 * Creates a <code>Preference</code> holding only a default value.
	 * 
	 * @param defaultValue
	 *            the value which should be used if the user does not set a
	 *            value
	 */
	public SimplePreference(Object defaultValue) {
		// Only DEFAULT_VALUE is set here. name, value and legalValues stay null, type stays 0,
		// discrete stays false, and min and max stay 0.0 rather than NaN.
		this.DEFAULT_VALUE = defaultValue;
	}

	public SimplePreference(String name, String description, boolean discrete,
			int type, Object defaultValue, Object value) {
		this.name = name;
		this.description = description;
		this.discrete = discrete;
		this.type = type;
		this.DEFAULT_VALUE = defaultValue;
		this.value = value;
		// NaN marks a missing bound. getError tests the bounds with Double.isNaN, and in isLegal
		// any comparison with NaN is false, so a NaN bound never rejects a value.
		this.max = Double.NaN;
		this.min = Double.NaN;
		this.legalValues = null;

		// add the default boolean values
		if (type == BOOLEAN) {
			// Boolean preferences get {true, false} as their legal set, matched by equals.
			HashSet booleans = new HashSet(2);
			booleans.add(new Boolean(true));
			booleans.add(new Boolean(false));
			this.legalValues = booleans;
		}
	}

	public SimplePreference(String name, String description, boolean discrete,
			int type, Object defaultValue, Object value, boolean visible) {
		this(name, description, discrete, type, defaultValue, value);
		this.visible = visible;
	}

	public SimplePreference(String name, String description, int type,
			Object defaultValue, Object value, double min, double max) {
		// A range implies a non-discrete preference.
		this(name, description, false, type, defaultValue, value);
		this.min = min;
		this.max = max;
	}

	public SimplePreference(String name, String description, int type,
			Object defaultValue, Object value, HashSet legalValues) {

		// A legal-value list implies a discrete preference. It replaces the boolean set, and
		// passing null allows any value of the right type.
		this(name, description, true, type, defaultValue, value);
		this.legalValues = legalValues;
	}

	/**
	 * Sets the value if it is legal as defined by {@link #isLegal(Object)}. If
	 * the value passed in to <code>setValue</code> is not a legal value for
	 * this preference, then the input is ignored (no exceptions, no
	 * notification, nothing!).
	 * 
	 * @param value
	 *            the new value
	 * @return <code>true</code> if this value represents a change for this
	 *         Preference
	 */
	public boolean setValue(Object value) {
		// The check is reference identity. An equal but distinct object, such as a new Integer 5
		// replacing another 5, is still stored and reported as a change.
		if (isLegal(value) && value != this.value) {
			this.value = value;
			return true;
		}
		return false;
	}

	/**
	 * Checks if the provided value is legal for this {@link Preference}. For
	 * string, integer, double and boolean preferences the value must be of
	 * that type. If this <code>Preference</code> has discrete values and a
	 * list of legal values, the value must be one of them. Values of any other
	 * type are always legal. Throws no exceptions.
	 * 
	 * @param value
	 *            the object whose legality is being checked
	 * @return true if this is a legal value
	 */
	public boolean isLegal(Object value) {
		double numberValue = Double.NaN;
		// The exact wrapper class is required. An Integer 5 fails type 2 and a Long fails type 1.
		switch (type) {
		case STRING:
			if (!(value instanceof String))
				return false;
			break;
		case INTEGER:
			if (!(value instanceof Integer))
				return false;
			numberValue = ((Integer) value).intValue();
			break;
		case REAL:
			if (!(value instanceof Double))
				return false;
			numberValue = ((Double) value).doubleValue();
			break;
		case BOOLEAN:
			if (!(value instanceof Boolean))
				return false;
			break;
		// Other types skip both the legal-value and the range checks.
		default:
			return true;
		}

		// Discrete preferences are checked only against their legal values; non-discrete ones only
		// against their range.
		if (discrete) {
			if (legalValues != null) {
				if (!legalValues.contains(value)) {
					return false;
				}
			}
		} else {
			if (numberValue == Double.NaN)
				return false;
			// Both bounds are inclusive. With min 0 and max 10, the value 10 passes and 11 fails.
			if (min != Double.NaN) {
				if (numberValue < min) {
					return false;
				}
			}
			if (max != Double.NaN) {
				if (numberValue > max) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getName() {
		return name;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * {@inheritDoc}
	 */
	public HashSet getLegalValues() {
		return legalValues;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getValueAsString() {
		return value == null ? null : value.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isDiscrete() {
		return discrete;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getType() {
		return type;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString() {
		return this.name;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * The message lists every constraint of the type, not only the one the input broke.
	 */
	public String getError() {
		StringBuffer error = new StringBuffer();
		error.append("Error: ");
		if (this.type == STRING) {
			error.append("Input must be of type String. ");
			if (legalValues != null) {
				error
						.append("Check Input Legal Values for this Preference.");
			}
		} else if (this.type == INTEGER) {
			error.append("Input must be of type Integer(0,1,2,3). ");
			if (legalValues != null) {
				error
						.append("Check Input Legal Values for this Preference. ");
			}
			if (!Double.isNaN(max))
			{
				// The int cast truncates the bound in the message, so a max of 9.7 prints as "Max
				// is 9".
				error.append("Max is " + (int) max + ", ");
			}
			if (!Double.isNaN(min))
			{
				error.append("Min is " + (int) min + ". ");
			}
		} else if (this.type == REAL) {
			error.append("Input must be of type Double. ");
			if (legalValues != null) {
				error
						.append("Check Input Legal Values for this Preference. ");
			}
			if (!Double.isNaN(max))
			{				
				error.append("Max is " + max + ". ");
			}
			if (!Double.isNaN(min))
			{
				error.append("Min is " + min + ". ");
			}
		} else if (this.type == BOOLEAN) {
			error.append("Input must be of type Boolean(true or false). ");
			if (legalValues != null) {
				error
						.append("Check Input Legal Values for this Preference. ");
			}
		} else {
			error.append("Input must be of type Other. ");
		}
		return error.toString();
	}
}
