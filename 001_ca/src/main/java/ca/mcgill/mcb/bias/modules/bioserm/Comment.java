/*
 * Holds one comment's text fields, its color and one or more position ranges, plus the button
 * managers that draw those ranges. Starts and ends live in two parallel vectors as decimal strings
 * and are converted back to int on every read, so index n in one vector always pairs with index n
 * in the other. setColor forces the comment alpha from the shared PrefConstants onto the color it
 * stores. The button managers are attached later through setPositions and must be set before
 * setPositionsColor is called.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import java.awt.Color;
import java.util.Vector;

/**
 * <p>Title: Comment</p>
 * <p>Description: a class containing information about a
 * comment saved in the Comments File </p>
 */

public class Comment {
  
  private Color color;
  private String relatedSequence;
  private String name;
  private String type;
  private String source;
  private String other;
  /**
   * Positions are stored as Strings, and getStartPosition and getEndPosition parse them with
   * Integer.parseInt.
   */
  private Vector startPositionsVector;
  private Vector endPositionsVector;
  
  private CommentJButtonManager[] positionsManager;
  
  private PrefConstants parentConstants;
  
  // Constructors
  
  protected Comment(PrefConstants inputConstants) {
    parentConstants = inputConstants;
    startPositionsVector = new Vector(1);
    endPositionsVector = new Vector(1);
    startPositionsVector.add(String.valueOf(1));
    endPositionsVector.add(String.valueOf(1));
    relatedSequence = new String();
    name = new String();
    type = new String();
    source = new String();
    other = new String();
    color = parentConstants.getCommentColor();
  }

  protected Comment(int startP, int endP, PrefConstants inputConstants) {
    parentConstants = inputConstants;
    startPositionsVector = new Vector(1);
    endPositionsVector = new Vector(1);
    startPositionsVector.add(String.valueOf(startP));
    endPositionsVector.add(String.valueOf(endP));                        
    relatedSequence = new String();
    name = new String();
    type = new String();
    source = new String();
    other = new String();
    color = parentConstants.getCommentColor();
  }
  
  /**
   * Each row gives one range: positions[i][0] is the start and positions[i][1] the end. An empty
   * array leaves no ranges.
   */
  protected Comment(int[][] positions, PrefConstants inputConstants) {
    parentConstants = inputConstants;
    startPositionsVector = new Vector(positions.length);
    endPositionsVector = new Vector(positions.length);
    for (int i = 0; i < positions.length; i++) {
      startPositionsVector.add(String.valueOf(positions[i][0]));
      endPositionsVector.add(String.valueOf(positions[i][1]));                              
    }
    relatedSequence = new String();
    name = new String();
    type = new String();
    source = new String();
    other = new String();
    color = parentConstants.getCommentColor();
  }
  
  // Get methods
  
  protected int getCommentPositionsLength() { return startPositionsVector.size(); }

  protected boolean removePosition(int number) {
    // Keeps at least one range: with a single range it returns false and removes nothing.
    // Otherwise number must be a valid index into both vectors.
    if (startPositionsVector.size() == 1) return false;
    startPositionsVector.removeElementAt(number);
    endPositionsVector.removeElementAt(number);
    return true;
  }
  
  protected int getStartPosition(int number) {
    return Integer.parseInt( (String) startPositionsVector.elementAt(number));
  }

  protected int getEndPosition(int number) {
    return Integer.parseInt( (String) endPositionsVector.elementAt(number));
  }
  
  protected String getRelatedSequence() { return relatedSequence; }
  
  protected String getName() { return name; }
  
  protected String getType() { return type; }
  
  protected String getSource() { return source; }
  
  protected String getOther() { return other; }
  
  protected Color getColor() { return color; }
  
  // Set methods
  
  protected void setStartPositionNumber(int number, int startP) {
    startPositionsVector.set(number, String.valueOf(startP));
    return;
  }    

  protected void setEndPositionNumber(int number, int endP) {
    endPositionsVector.set(number, String.valueOf(endP));
    return;
  }    
  
  /**
   * Replaces every range. The count follows startP, so endP needs at least as many entries.
   */
  protected void setPositionsNumber(int[] startP, int[] endP) {
    startPositionsVector.removeAllElements();
    endPositionsVector.removeAllElements();
    for (int i = 0; i < startP.length; i++) {
      startPositionsVector.add(String.valueOf(startP[i]));
      endPositionsVector.add(String.valueOf(endP[i]));
    }
  }
  
  protected void setRelatedSequence(String relseq) {
    relatedSequence = relseq;
    return;
  }
  
  protected void setName(String thename) {
    name = thename;
    return;
  }
  
  protected void setType(String thetype) {
    type = thetype;
    return;
  }
  
  protected void setSource(String thesource) {
    source = thesource;
    return;
  }
  
  protected void setOther(String theother) {
    other = theother;
    return;
  }
  
  protected void setColor(Color theColor) {
    // Example: with comment alpha 120, an opaque (200, 40, 40) is stored as (200, 40, 40, 120),
    // and a color already at alpha 120 is kept as given.
    if (theColor.getAlpha() == parentConstants.getCommentAlpha()) color = theColor;
    else color = new Color(theColor.getRed(), theColor.getGreen(),
                           theColor.getBlue(), parentConstants.getCommentAlpha());
    return;
  }

  // Related positions management methods

  protected CommentJButtonManager[] getPositions() { return positionsManager; }

  protected void setPositions(CommentJButtonManager[] inputManager) {
    positionsManager = inputManager; return;
  }

  protected void clearPositions() {
    // Any exception stops the loop and is printed, leaving the remaining managers undeleted. This
    // includes the NullPointerException raised when no managers were set.
    try {
      for (int i = 0; i < positionsManager.length; i++) {
        positionsManager[i].delete();
      }
    }
    catch (Exception e) { e.printStackTrace(); }
  }

  /**
   * Unlike clearPositions, this has no exception handling, so setPositions must have been called
   * first.
   */
  protected void setPositionsColor(Color inputColor) {
    for (int i = 0; i < positionsManager.length; i++) {
      positionsManager[i].setColor(inputColor);
    }
  }
  
}
