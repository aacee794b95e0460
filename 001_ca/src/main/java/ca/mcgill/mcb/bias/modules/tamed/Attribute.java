package ca.mcgill.mcb.bias.modules.tamed;

/**
 * An attribute is a piece of information associated to related elements
 * A real world example would be eye and hair colour, which develops from two
 * chromosomes respectively. Name is either 'hair' or 'eye' and value is 'blond'
 * in general therefore, value will belong to another entity (e.g. a String).
 * The class is used with the {@link ca.mcgill.mcb.bias.modules.tamed.ElementGroup} class
 *
 * @see ca.mcgill.mcb.bias.modules.tamed.ElementGroup
 *
 */


public class Attribute {
    private String name;
    private String type;
    private Object value;

    /**
     * Constructor
     *
     */
    public Attribute(String name, String type, Object value) {
        // The name is checked before the type so that a null name is reported first.
        if (name == null) {
            throw new IllegalArgumentException("An Attribute cannot have a null name.");
        }
        this.name = name;
        if (!isValidValue(type, value)) {
            // value is never null here, because a null value is always valid, so toString() cannot
            // throw.
            throw new IllegalArgumentException("Invalid type for value " + value.toString() + ". See System.err for details.");
        }
        this.type = type;
        this.value = value;
    }

    /**
     * Determines whether or not the following parameters would make a valid attribute value
     * @param type the type string should be a fully qualified Java class name you would like this
     * value to be stored as (e.g. 'java.lang.String')
     * @param value the value the attribute should be (e.g. "brown")
     * @return true if the value can indeed be stored as this type, false otherwise.
     */

    static boolean isValidValue(String type, Object value) {
        // A null value is accepted for any type string, even one no class exists for. A null
        // Attribute's type is therefore never checked.
        if (value == null)
            return true;
        try {
            // isInstance also accepts subclasses and implementations. For example, type
            // "java.lang.Number" accepts an Integer value.
            if (Class.forName(type).isInstance(value)) {
                return true;
            }
            else {
                System.err.println("Value " + value.toString() + " isn't of type " + type);
                return false;
            }
        }
        catch (ClassNotFoundException e) {
            // Class.forName loads and initializes the named class, so this check can run static
            // initializers.
            System.err.println("Type " + type + " is not a valid Java Object name (as far as the VM is concerned)");
            return false;
        }
    }

    /**
     * Get the attribute name
     * @return the attribute name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the attribute type
     * @return the attribute type
     */
    public String getType() {
        return type;
    }

    /**
     * Get the attribute value
     * @return the attribute value
     */
    public Object getValue() {
        return value;
    }

    /**
     * Renaming is not supported; the name stays unchanged.
     * @param name the attribute name
     */
    public void setName(String name) {
    	System.out.println("Attribute.setName() is not implemented, see javadoc/source code for details.");
    }

    /**
     * Sets the value for the attribute
     * @return true if the value was set,
     * false if the value is invalid for the attribute (its type.)
     */
    public boolean setValue(Object newValue) {
        // The type is fixed at construction, so a new value must fit that type. A null value
        // always passes.
        if (!isValidValue(type, newValue)) {
            return false;
        }
        value = newValue;
        return true;
    }
}
