/*
 * Holds one set of default display and naming settings for the sequence module: look-and-feel and
 * class names, numeric type ids, combo-box choices, colors, fonts, label strings and alignment
 * menu titles. Every value is fixed once by the protected constructor, so only this package or a
 * subclass can create an instance. Callers then read values through getters; the desktop
 * background setter and the public color fields are the only ways to change them later. Two colors
 * come from the current Swing look-and-feel defaults, so they reflect whatever look-and-feel is
 * installed when the object is built.
 */
package ca.mcgill.mcb.bias.modules.bioserm;

import ca.mcgill.mcb.bias.libraries.sequenceAlignment.Blosum50;
import ca.mcgill.mcb.bias.libraries.sequenceAlignment.DnaPAM1;
import ca.mcgill.mcb.bias.libraries.sequenceAlignment.Substitution;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.UIManager;

public class PrefConstants {
//Optional values (You can change this)

    //General
    private Color DesktopBackground;
    private String MotifName;
    private String GSIFName;
    /**
     * Type ids used to tell sequence kinds apart; the five known kinds take 0 to 4 and the
     * catch-all takes -1, so each id is distinct.
     */
    private int DNAIdNumber, RNAIdNumber, proteinIdNumber, PSAIdNumber, MSAIdNumber, otherIdNumber;

    //Bioserm configuration
    private String[] CharsPerColumnComboArray;
    /**
     * Each *Selected field is an index into the array declared just above it, not a value.
     */
    private int CharsPerColumnComboSelected;
    private String[] ColumnsPerLineComboArray;
    private int ColumnsPerLineComboSelected;
    private String[] FontSizeComboArray;
    private int FontSizeComboSelected;
    private String AutoName, ForeName, BackName;

    //Search configuration
    private Color CommentColor;
    private int CommentAlpha;
    /**
     * Each channel limit is 230 on the 0-255 scale.
     */
    private int BlueLimit, GreenLimit, RedLimit;
    private Color BorderColor;
    private String DefaultFontName, NumberFontName, JLabelName;
    private Color NumberFontColor;
    private int ChosenChar;
    private int maxFontSize;
    private float maxPanelSize;

    //NCBIBlast configuration
    private String NoQueryName, FoundsName, ResultsName, AddName, SearchAddName, ModifyName, DNAName, RNAName, proteinName,
    NWSmart, NWAffine, SWSmart, SWSmartAffine, RMSimple, OMSimple;
    private Substitution dnaMatrix, proteinMatrix;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it directly.
     */
    ColorsManager MSAColorsManager;

    //Viewer
    private int displayedRows;
    private int columnsSpacing;
    private String spaceWord;


    /**
     * Constructor that initializes default preferences
     */
    protected PrefConstants()
    {
        // Looked up in the look-and-feel defaults at construction time; if that key is absent, the
        // map lookup yields null and this field starts out null.
        DesktopBackground = (Color) UIManager.getDefaults().get("MenuBar.background");
        MotifName = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
        GSIFName = "ca.mcgill.mcb.dog.bioserm.GUISequenceInternalFrame";
        DNAIdNumber = 0;
        RNAIdNumber = 1;
        proteinIdNumber = 2;
        PSAIdNumber = 3;
        MSAIdNumber = 4;
        otherIdNumber = -1;

        CharsPerColumnComboArray = new String[]{new String("3"), new String("5"), new String("10"), new String("20"), new String("50"), new String("100"), new String("500")};
        // Index 2 selects "10" characters per column by default.
        CharsPerColumnComboSelected = 2;
        ColumnsPerLineComboArray = new String[]{new String("Auto"), new String("1"), new String("2"), new String("5"), new String("10"), new String("20"), new String("50")};
        // Index 0 selects "Auto".
        ColumnsPerLineComboSelected = 0;
        FontSizeComboArray = new String[]{new String("8"), new String("10"), new String("12"), new String("14"), new String("16"), new String("18"), new String("20"), new String("22"), new String("24")};
        // Index 5 selects font size "18".
        FontSizeComboSelected = 5;
        // Taken from the first columns-per-line entry, so it equals "Auto" and changes if that
        // entry changes.
        AutoName = ColumnsPerLineComboArray[0];
        ForeName = "Fore";
        BackName = "Back";

        CommentColor = (Color) UIManager.getDefaults().get("textHighlight");
        CommentAlpha = 95;
        // Rebuilds the highlight color with alpha 95 out of 255, about 37% opaque. This needs
        // "textHighlight" to map to a Color, because getRed on a missing value throws
        // NullPointerException.
        CommentColor = new Color(CommentColor.getRed(), CommentColor.getGreen(), CommentColor.getBlue(), CommentAlpha);
        BlueLimit = 230;
        GreenLimit = 230;
        RedLimit = 230;
        BorderColor = new Color(185, 185, 185);
        DefaultFontName = Font.MONOSPACED;
        NumberFontName = Font.DIALOG;
        JLabelName = "javax.swing.JLabel";
        NumberFontColor = new Color(160, 160, 160);
        ChosenChar = 0;
        maxFontSize = 120;
        // Stored in a float field.
        maxPanelSize = 50000;

        NoQueryName = "No Query";
        // These two labels begin with a space, so they can follow a preceding word or number
        // without extra padding.
        FoundsName = " founds";
        ResultsName = " results";
        AddName = "Add";
        SearchAddName = "AddSearch";
        ModifyName = "Modify";

        DNAName = "DNA";
        RNAName = "RNA";
        proteinName = "protein";
        NWSmart = "N-W Global (Simple gaps costs)";
        NWAffine = "N-W Global (Affine gaps costs)";
        SWSmart = "S-W Local (Simple gaps costs)";
        SWSmartAffine = "S-W Local (Affine gaps costs)";
        RMSimple = "Repeated matches (Simple gaps costs)";
        OMSimple = "Overlap matches (Simple gaps costs)";
        // DNA sequences are scored with DnaPAM1 and proteins with Blosum50; both objects are
        // created once and shared through the getters.
        dnaMatrix = new DnaPAM1();
        proteinMatrix = new Blosum50();

        MSAColorsManager = new ColorsManager();

        displayedRows = 10;
        columnsSpacing = 20;
        // Must run after columnsSpacing is assigned. The loop appends one space per unit, so the
        // result is 20 spaces long. It is computed only here, so a later change to columnsSpacing
        // would not resize it.
        spaceWord = new String();
        for (int i=0; i<columnsSpacing; i++) {
            spaceWord = spaceWord.concat(" ");
        }
    }

    public Substitution getDNAMatrix()
    {
        return dnaMatrix;
    }

    public Substitution getProteinMatrix()
    {
        return proteinMatrix;
    }

    protected Color getDesktopBackground() {
        return DesktopBackground;
    }

     /**
      * Replaces the look-and-feel color with an opaque RGB color; java.awt.Color throws
      * IllegalArgumentException if any component is outside 0-255.
      */
     protected void setDesktopBackground(int r, int g, int b) {
        DesktopBackground = new Color(r, g, b);
    }

    protected String getMotifName() {
        return MotifName;
    }

    protected String getGSIFName() {
        return GSIFName;
    }

    protected int getDNAIdNumber() {
        return DNAIdNumber;
    }

    protected int getRNAIdNumber() {
        return RNAIdNumber;
    }

    protected int getProteinIdNumber() {
        return proteinIdNumber;
    }

    protected int getPSAIdNumber() {
        return PSAIdNumber;
    }

    protected int getMSAIdNumber() {
        return MSAIdNumber;
    }

    protected int getOtherIdNumber() {
        return otherIdNumber;
    }

    /**
     * Returns the array itself rather than a copy, so a caller that edits an element changes it
     * for every later reader.
     */
    protected String[] getCharsPerColumnComboArray() {
        return CharsPerColumnComboArray;
    }

    protected int getCharsPerColumnComboSelected() {
        return CharsPerColumnComboSelected;
    }

    protected String[] getColumnsPerLineComboArray() {
        return ColumnsPerLineComboArray;
    }

    protected int getColumnsPerLineComboSelected() {
        return ColumnsPerLineComboSelected;
    }

    protected String[] getFontSizeComboArray() {
        return FontSizeComboArray;
    }

    protected int getFontSizeComboSelected() {
        return FontSizeComboSelected;
    }

    /**
     * This label matches the first entry of the columns-per-line array, so callers can use it to
     * recognise the automatic choice.
     */
    protected String getAutoName() {
        return AutoName;
    }

    protected String getForeName() {
        return ForeName;
    }

    protected String getBackName() {
        return BackName;
    }

    protected int getBlueLimit() {
        return BlueLimit;
    }

    protected int getGreenLimit() {
        return GreenLimit;
    }

    protected int getRedLimit() {
        return RedLimit;
    }

    protected Color getBorderColor() {
        return BorderColor;
    }

    protected Color getCommentColor() {
        return CommentColor;
    }

    protected int getCommentAlpha() {
        return CommentAlpha;
    }

    protected String getDefaultFontName() {
        return DefaultFontName;
    }

    protected String getNumberFontName() {
        return NumberFontName;
    }

    protected String getJLabelName() {
        return JLabelName;
    }

    protected Color getNumberFontColor() {
        return NumberFontColor;
    }

    protected int getChosenChar() {
        return ChosenChar;
    }

    protected int getMaxFontSize() {
        return maxFontSize;
    }

    /**
     * Returned as a float even though the default is the whole number 50000.
     */
    protected float getMaxPanelSize() {
        return maxPanelSize;
    }

    protected String getNoQueryName() {
        return NoQueryName;
    }

    protected String getFoundsName() {
        return FoundsName;
    }

    protected String getResultsName() {
        return ResultsName;
    }


    protected String getAddName() {
        return AddName;
    }

    protected String getSearchAddName() {
        return SearchAddName;
    }

    protected String getModifyName() {
        return ModifyName;
    }


    public String getDNAName() {
        return DNAName;
    }

    public String getRNAName() {
        return RNAName;
    }

    public String getProteinName() {
        return proteinName;
    }

    public String getNWSmart() {
        return NWSmart;
    }

    public String getNWAffine() {
        return NWAffine;
    }

    public String getSWSmart() {
        return SWSmart;
    }

    public String getSWSmartAffine() {
        return SWSmartAffine;
    }

    public String getRMSimple() {
        return RMSimple;
    }

    public String getOMSimple() {
        return OMSimple;
    }

    /**
     * Delegates to the shared manager, passing the requested size straight through; what the
     * vector holds depends entirely on ColorsManager.getColors.
     */
    protected Vector getColorsVector(int colorsSize) {
        return MSAColorsManager.getColors(colorsSize);
    }

    protected int getDisplayedRows() {
        return displayedRows;
    }

    protected int getColumnsSpacing() {
        return columnsSpacing;
    }

    /**
     * The same string object is returned on each call; its length always equals the spacing value
     * set in the constructor.
     */
    protected String getSpaceWord() {
        return spaceWord;
    }

    /**
     * Returns a literal rather than a field, so it cannot be changed per instance.
     */
    protected String getPDBName() {
        return "PDB";
    }

     //Others'Colors
    public Color red = new Color(200, 40, 40);
    public Color blue = new Color(40, 40, 200);
    public Color purple = new Color(200, 100, 150);
    public Color green = new Color(100, 200, 135);
    public Color forestGreen = new Color(40, 100, 30);
    public Color yellow = new Color(200, 200, 75);
    public Color orange = new Color(230, 140, 20);
    public Color lightGray = new Color(40, 40, 40);
    public Color gray = new Color(100, 100, 100);
    public Color almostWhite = new Color(235, 235, 235);
}
