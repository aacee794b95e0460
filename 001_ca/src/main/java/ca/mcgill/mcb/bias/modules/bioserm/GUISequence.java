package ca.mcgill.mcb.bias.modules.bioserm;

import java.util.Vector;

import org.biojava.bio.SimpleAnnotation;
import org.biojava.bio.seq.impl.SimpleSequence;
import org.biojava.bio.symbol.SimpleAlphabet;
import org.biojava.bio.symbol.SimpleSymbolList;

/**An instance of this class represents a biological sequence with comments, as well as general mutating functions
 */
public class GUISequence extends SimpleSequence {

    /**the default type of this sequence*/
    private int type;
    /**name of this sequence*/
    private String name;
    /**description of this sequence*/
    private String description;
    /**actual sequence representing this objet*/
    private String sequence;
    /**all the comments provided my this sequence*/
    private Vector commentsVector;
    /**the default constant object that is used across multiple classes in this package*/
    private PrefConstants parentConstants;

    /** Creates a new GUISequence
     *
     *@param inputName specifies the GUISequence name
     * @param inputConstants the default constants
     */
    protected GUISequence(String inputName, PrefConstants inputConstants) {
        // The superclass gets an empty symbol list over an empty alphabet, an empty URN and the
        // name. Residues live only in the sequence string, so symbol list methods inherited from
        // SimpleSequence see none. type is not set here and stays 0 until setType is called.
        super(new SimpleSymbolList(new SimpleAlphabet()), new String(), inputName, new SimpleAnnotation());
        parentConstants= inputConstants;
        name = inputName;
        description = new String();
        sequence = new String();
        commentsVector = new Vector();
    }

    /** Creates a new instance of GUISequence
     *
     * @param inputName specifies the GUISequence name
     * @param seq specifies the DNA sequence associated with the GUISequence
     * @param inputComments specifies the free comments associated with the GUISequence
     * @param inputConstants the default constants
     */
    protected GUISequence(String inputName, String seq, Comment[] inputComments, PrefConstants inputConstants) {
        super(new SimpleSymbolList(new SimpleAlphabet()), new String(), inputName, new SimpleAnnotation());
        parentConstants= inputConstants;
        name = inputName;
        description = new String();
        // The sequence is stored upper case, as in setSequence. A null seq throws
        // NullPointerException.
        sequence = seq.toUpperCase();
        commentsVector = new Vector();
        // Comment references are copied into a new Vector. Later changes to the array do not
        // affect this sequence, but the Comment objects are shared.
        for (int i = 0; i < inputComments.length; i++) {
            commentsVector.add(inputComments[i]);
        }
    }

    /** returns the name of this object
     *
     * @return name
     */
    public String getName() {
        // This returns this class's own name field, which holds the same value passed to the
        // superclass.
        return name;
    }

    /** returns the description of this object
     *
     * @return description
     */
    protected String getDescription() {
        return description;
    }

    /** returns the DNA sequence of this object
     *
     * @return DNA sequence
     */
    protected String getSequence() {
        return sequence;
    }

    /** returns the type of this object
     *
     * @return type
     */
    protected int getType() {
        // The value is 0 until setType is called, since neither constructor sets it.
        return type;
    }

    /** returns the length of the sequence
     *
     * @return sequence length
     */
    protected int getSequenceLength() {
        return sequence.length();
    }

    /** returns the comments of this object
     *
     * @return comments
     */
    protected Comment[] getComments() {
        // A new array is built on every call, so editing it does not change the stored comments.
        return (Comment[])commentsVector.toArray(new Comment[commentsVector.size()]);
    }

    /**Returns the comment at the corresponding position
     *
     * @param position the position of the comment to return
     * @return the comment at the corresponding position
     */
    protected Comment getCommentAt(int position) {
        // This throws ArrayIndexOutOfBoundsException for a position outside 0 to size minus one.
        return (Comment)commentsVector.elementAt(position);
    }


    /**Returns the size of the comment vector
     *
     * @return the comment vector size
     */
    protected int getCommentsLength() {
        return commentsVector.size();
    }


    /** changes the DNA sequence associated with this object
     *
     *@param seq the DNA sequence to change to
     */
    protected void setSequence(String seq) {
        sequence = seq.toUpperCase();
    }


    /** sets the type of this object
     *
     *@param inputType the type to change to
     */
    protected void setType(int inputType) {
        type = inputType;
    }

    /** changes the description of this object
    *
    *@param inputDescription the description to change to
    */
    protected void setDescription(String inputDescription) {
        description = inputDescription;
    }


    /** changes the comments of this object
     *
     *@param inputComments the comments to change to
     */
    protected void setComments(Comment[] inputComments) {
        // This replaces the whole collection. A null array throws NullPointerException.
        commentsVector = new Vector(inputComments.length);
        for (int i = 0; i < inputComments.length; i++) {
            commentsVector.add(inputComments[i]);
        }
    }


    /**Set the comment at the corresponding position
     *
     * @param inputComment comment of the change
     * @param position the position to change
     */
    protected void setCommentAt(Comment inputComment, int position){
        // The position must already exist, because set does not grow the vector.
        commentsVector.set(position, inputComment);
    }


    /** adds an empty comment to the current GUISequence
    *
    */
    protected void addComment() {
        commentsVector.add(new Comment(parentConstants));
    }


    /** adds an existing comment to the current GUISequence
    *
    *@param newComment the comment to be added
    */
    protected void addComment(Comment newComment) {
        commentsVector.add(newComment);
    }


    /** adds an empty comment to the current GUISequence with the specified start/end
     *@param startP the starting position of the comment
     *@param endP the endpoint of the comment
     */
    protected void addComment(int startP, int endP) {
        commentsVector.add(new Comment(startP, endP, parentConstants));
    }


    /** adds an empty comment to the current GUISequence with the specified start/end
    *@param positions a vector with the start/end of the changing comment, where each element is a new comment area
    */
    protected void addComment(int[][] positions) {
        commentsVector.add(new Comment(positions, parentConstants));
    }


    /**removes an existing comment to the current GUISequence
    *
    *@param inputComment the comment to be removed
    */
    protected void removeComment(Comment inputComment) {
        // This removes only the first element equal to inputComment and does nothing if none
        // matches.
        commentsVector.remove(inputComment);
    }

    /**removes the comment at the corresponding position in the current GUISequence
     *
     *@param inputPosition the position to be removed
     */
    protected void removeComment(int inputPosition){
        // The indices of all later comments drop by one.
        commentsVector.removeElementAt(inputPosition);
    }


    /** returns a string that represents the current GUISequence (uses basic description)
    *
    */
    public String toString(){
        // This returns the description, which is empty until setDescription is called.
        return(this.getDescription());
    }
}
