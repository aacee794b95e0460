/*
 * Holds a grid position as two package-visible indices, i and j.
 */
package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

abstract class Traceback {

    int i;
    int j;
}
