/*
 * Pairs an integer bar count with a name, both set in the constructor and read through getters.
 */
package ca.mcgill.mcb.bias.modules.hera.AttributeValueGenerator;

public class Attribute
{
    int bars;

    String name;
    

    public Attribute( int b, String n )
    {
	bars = b;
	name = n;
    }


    public int getBars()
    {
	return bars;
    }

    public String getName()
    {
	return name;
    }

}
