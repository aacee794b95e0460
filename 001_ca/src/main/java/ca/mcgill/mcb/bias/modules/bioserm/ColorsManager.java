/*
 * Hands out colors from a palette that starts with eleven fixed colors and grows with random ones
 * when more are asked for. getNextColor walks the palette with a shared index, growing it through
 * createColors once the index reaches the end, and resetIndex starts the walk over. getColors
 * returns the palette vector itself, so callers see any colors added later.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import java.awt.Color;
import java.util.Random;
import java.util.Vector;

/**
 * <p>Title: ColorsManager</p>
 * <p>Description: a class managing colors</p>
 */

public class ColorsManager {
  
  private Vector colorsVector;
  private Random colorRandomizer;
  private int colorIndex = 0;

  public ColorsManager() {
    
    colorsVector = new Vector(0);
    colorRandomizer = new Random();    
        
    colorsVector.add(new Color(200, 40, 40));
    colorsVector.add(new Color(40, 40, 200));
    colorsVector.add(new Color(100, 180, 120));
    colorsVector.add(new Color(200, 200, 40));
    colorsVector.add(new Color(180, 40, 180));
    colorsVector.add(new Color(100, 200, 200));
    colorsVector.add(new Color(40, 100, 40));
    colorsVector.add(new Color(200, 120, 40));
    colorsVector.add(new Color(150, 120, 100));
    colorsVector.add(new Color(230, 150, 230));
    colorsVector.add(new Color(100, 100, 100));
  }

  /**
   * USELESS
   * Nothing to do with PDB files
   * @param pdbString String
   */
  public ColorsManager(String pdbString) {
    // Builds the same eleven-color palette as the no-argument constructor; the string is not read.
    colorsVector = new Vector(0);
    colorRandomizer = new Random();        
    
    colorsVector.add(new Color(200, 40, 40));
    colorsVector.add(new Color(40, 40, 200));
    colorsVector.add(new Color(100, 180, 120));
    colorsVector.add(new Color(200, 200, 40));
    colorsVector.add(new Color(180, 40, 180));
    colorsVector.add(new Color(100, 200, 200));
    colorsVector.add(new Color(40, 100, 40));
    colorsVector.add(new Color(200, 120, 40));
    colorsVector.add(new Color(150, 120, 100));
    colorsVector.add(new Color(230, 150, 230));
    colorsVector.add(new Color(100, 100, 100));
  }

  
  /**
   * Appends missingColors + 1 random colors: with eleven colors and colorsSize 11, missingColors
   * is 1 and the loop adds two, leaving thirteen.
   */
  protected Vector createColors(int colorsSize) {
    // the bound is fixed before the loop, since adding colors grows the vector
    int missingColors = colorsSize - colorsVector.size() + 1;
    for (int i = 0; i <= missingColors; i++) {
      // Each component falls between 50 and 254, since nextInt(205) yields 0 to 204.
      colorsVector.add(new Color(colorRandomizer.nextInt(205) + 50,
                                 colorRandomizer.nextInt(205) + 50,
                                 colorRandomizer.nextInt(205) + 50));
    }
    return colorsVector;
  }

  public Vector getColors(int colorsSize) {
    // A request equal to the current size also grows the palette.
    if (colorsSize < colorsVector.size()) {
      return colorsVector;
    }
    else {
      return createColors(colorsSize);
    }
  }
  
  public Color getNextColor() {
    Color toReturn;
    // With eleven colors, the twelfth call reaches index 11 and grows the palette before reading
    // it.
    if (colorIndex < colorsVector.size()) toReturn = (Color)colorsVector.get(colorIndex);
    else toReturn = (Color)createColors(colorIndex).get(colorIndex);
    
    colorIndex++;
    return toReturn;
  }
  
  public Vector getNextColors(int colorsNumber) {
    Vector toReturn = new Vector(0);
    for (int i = 0; i < colorsNumber; i++) toReturn.add(getNextColor());
    
    return toReturn;
  }
  
  public void resetIndex() {
    colorIndex = 0;
  }
  
}
