/*
 * Sends Output's text straight to System.out; print adds no line break and println adds one.
 */
package ca.mcgill.mcb.bias.libraries.sequenceAlignment;

/**
 * Output to the standard output.
 */
class SystemOut extends Output {

    public void print(String s) {
        System.out.print(s);
    }

    public void println(String s) {
        System.out.println(s);
    }

    public void println() {
        System.out.println();
    }
}
