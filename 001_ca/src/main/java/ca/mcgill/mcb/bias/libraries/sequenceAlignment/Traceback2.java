/*
 * Concrete Traceback whose constructor sets both indices.
 */
package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

class Traceback2 extends Traceback {

    public Traceback2(int i, int j) {
        this.i = i;
        this.j = j;
    }
}
