/*
 * Declares a text sink that can print a string, a line, or an empty line.
 */
package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

abstract class Output {

    public abstract void print(String s);

    public abstract void println(String s);

    public abstract void println();
}
