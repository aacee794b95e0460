/*
 * Builds lines of R script text that call limma and related R packages. Each wrapper method fixes
 * one R function name and hands its string arguments and result variable to genericFunction.
 * genericFunction loads them into the call builder inherited from RCommand and returns the string
 * it makes. The writer methods near the end, and addFunctionScript, pass text to the inherited
 * writeLineToFile instead of returning it. addFunctionScript emits require lines and helper R
 * definitions and sets a per-instance flag. Until that call has been made on the same instance,
 * the six wrappers for those helpers show a dialog and return null.
 */
package ca.mcgill.mcb.bias.libraries.Normalizer;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Holds two fields of its own on top of the inherited builder and writer: the name last given to
 * setFile, and the gate flag for the helper-function wrappers.
 */
public class RFunctions extends RCommand {
    /**
     * Set only by setFile; the one-argument constructor's filename goes to the superclass and is
     * not copied here.
     */
    private String fileInUse;
    /**
     * Starts false for every new instance and is turned on only by addFunctionScript; nothing in
     * this class sets it back to false.
     */
    private boolean functionsBool = false;

    /**
     * Returns whatever m_file.setFile reports for the new name.
     */
    public boolean setFile(String fileName) {
        // Assigned before the delegate call, so it holds the new name even when m_file.setFile
        // returns false.
        fileInUse = fileName;
        return m_file.setFile(fileName);
    }

    // Builds the R call string for the given function name, parameters and assignment target
    public String genericFunction(String functionName, Vector params, String assignVal) {
        // The builder lives in inherited instance state used by every wrapper, so within one call
        // the order must be: set the name, clear, add each parameter, set the assignment target,
        // then make the string.
        setFunctionName(functionName);
        // Runs before any parameter of this call is added, so arguments from an earlier wrapper
        // call on this instance are not mixed into this one.
        clearParams();

        // Adds the parameters in index order. For a two-element vector such as "RG" and
        // "method=\"loess\"", addParameter is called twice, first with "RG". An empty vector adds
        // none, a null vector throws NullPointerException at size(), and a non-String element
        // throws ClassCastException at the cast.
        for (int i = 0; i < params.size(); i++) {
            addParameter(((String) params.elementAt(i)));
        }
        // assignVal is passed through as given; this method does not check it.
        setAssignVariable(assignVal);

        // Only returns the text; nothing is written to the script file here, so callers that want
        // it in the file must write it themselves, for example with writeString.
        return makeFunctionString();
    }

    /**
     * Every wrapper from here through zscoreT only supplies a fixed R name to genericFunction.
     * Java identifiers cannot hold dots, so a dotted R name such as as.matrix is spelled without
     * the dot in the method name, while the string keeps it.
     */
    public String asMatrix(Vector params, String assignVal) {
        return genericFunction("as.matrix", params, assignVal);
    }

     public String aspot(Vector params, String assignVal) {
        return genericFunction("a.spot", params, assignVal);
    }

    public String anova(Vector params, String assignVal){
        return genericFunction("anova", params, assignVal);
    }

    public String array2channel(Vector params, String assignVal){
        return genericFunction("array2channel", params, assignVal);
    }

    public String asMAList(Vector params, String assignVal){
        return genericFunction("as.MAList", params, assignVal);
    }

    public String asVector(Vector params, String assignVal){
        return genericFunction("as.vector", params, assignVal);
    }

    public String auROC(Vector params, String assignVal){
        return genericFunction("auROC", params, assignVal);
    }

    public String backgroundCorrect(Vector params, String assignVal){
        return genericFunction("backgroundCorrect", params, assignVal);
    }

    public String blockDiag(Vector params, String assignVal){
        return genericFunction("blockDiag", params, assignVal);
    }

    public String bwss(Vector params, String assignVal){
        return genericFunction("bwss", params, assignVal);
    }

    public String bwssMatrix(Vector params, String assignVal){
        return genericFunction("bwss.matrix", params, assignVal);
    }

    public String cbind(Vector params, String assignVal){
        return genericFunction("cbind", params, assignVal);
    }

    public String classifyTests(Vector params, String assignVal){
        return genericFunction("classifyTests", params, assignVal);
    }

    public String classifyTestsF(Vector params, String assignVal){
        return genericFunction("classifyTestsF", params, assignVal);
    }

    public String classifyTestsP(Vector params, String assignVal){
        return genericFunction("classifyTestsP", params, assignVal);
    }

    public String classifyTestsT(Vector params, String assignVal){
        return genericFunction("classifyTestsT", params, assignVal);
    }

    public String contrastsFit(Vector params, String assignVal){
        return genericFunction("contrasts.fit", params, assignVal);
    }

    public String controlStatus(Vector params, String assignVal){
        return genericFunction("controlStatus", params, assignVal);
    }

    public String dataFrame(Vector params, String assignVal){
        return genericFunction("data.frame", params, assignVal);
    }

    /**
     * Passes the same R name as modelMatrix further down, so the two methods return identical
     * strings for identical arguments.
     */
    public String designMatrix(Vector params, String assignVal){
        return genericFunction("modelMatrix", params, assignVal);
    }

    public String dim(Vector params, String assignVal){
        return genericFunction("dim", params, assignVal);
    }

    public String dimnames(Vector params, String assignVal){
        return genericFunction("dimnames", params, assignVal);
    }

    public String dupcorSeries(Vector params, String assignVal){
        return genericFunction("dupcor.series", params, assignVal);
    }

    public String duplicateCorrelation(Vector params, String assignVal){
        return genericFunction("duplicateCorrelation", params, assignVal);
    }

    public String eBayes(Vector params, String assignVal){
        return genericFunction("eBayes", params, assignVal);
    }

    public String expandGrid(Vector params, String assignVal){
        return genericFunction("expand.grid", params, assignVal);
    }

    public String fitFDist(Vector params, String assignVal){
        return genericFunction("fitFDist", params, assignVal);
    }

    public String FStat(Vector params, String assignVal){
        return genericFunction("FStat", params, assignVal);
    }

    public String getLayout(Vector params, String assignVal){
        return genericFunction("getLayout", params, assignVal);
    }

    public String getLayout2(Vector params, String assignVal){
        return genericFunction("getLayout2", params, assignVal);
    }

    public String getSpacing(Vector params, String assignVal){
        return genericFunction("getSpacing", params, assignVal);
    }

    public String glsSeries(Vector params, String assignVal){
        return genericFunction("gls.series", params, assignVal);
    }

    public String gridc(Vector params, String assignVal){
        return genericFunction("gridc", params, assignVal);
    }

    public String gridr(Vector params, String assignVal){
        return genericFunction("gridr", params, assignVal);
    }

    public String heatDiagram(Vector params, String assignVal){
        return genericFunction("heatDiagram", params, assignVal);
    }

    public String helpMethods(Vector params, String assignVal){
        return genericFunction("helpMethods", params, assignVal);
    }

    public String imageplot(Vector params, String assignVal){
        return genericFunction("imageplot", params, assignVal);
    }

    public String imageplot3by2(Vector params, String assignVal){
        return genericFunction("imageplot3by2", params, assignVal);
    }

    public String intraspotCorrelation(Vector params, String assignVal){
        return genericFunction("intraspotCorrelation", params, assignVal);
    }

    public String isFullrank(Vector params, String assignVal){
        return genericFunction("is.fullrank", params, assignVal);
    }

    public String isNumeric(Vector params, String assignVal){
        return genericFunction("isNumeric", params, assignVal);
    }

    public String kooperberg(Vector params, String assignVal){
        return genericFunction("kooperberg", params, assignVal);
    }

    public String lapply(Vector params, String assignVal){
        return genericFunction("lapply", params, assignVal);
    }

    public String length(Vector params, String assignVal){
        return genericFunction("length", params, assignVal);
    }

    public String list(Vector params, String assignVal){
        return genericFunction("list", params, assignVal);
    }

    public String limmaguideURL(Vector params, String assignVal){
        return genericFunction("limmaguideURL", params, assignVal);
    }

    public String lmSeries(Vector params, String assignVal){
        return genericFunction("lm.series", params, assignVal);
    }
    
    public String lmFit(Vector params, String assignVal){
        return genericFunction("lmFit", params, assignVal);
    }

    public String lmscFit(Vector params, String assignVal){
        return genericFunction("lmscFit", params, assignVal);
    }

    public String loessFit(Vector params, String assignVal){
        return genericFunction("loessFit", params, assignVal);
    }

    public String mSpot(Vector params, String assignVal){
        return genericFunction("m.spot", params, assignVal);
    }

    /**
     * The Java name drops the dot, while the R name MA.RG keeps it; RGMA below does the same for
     * RG.MA.
     */
    public String MARG(Vector params, String assignVal){
        return genericFunction("MA.RG", params, assignVal);
    }

    public String ma3x3Matrix(Vector params, String assignVal){
        return genericFunction("ma3x3.matrix", params, assignVal);
    }

    public String ma3x3Spottedarray(Vector params, String assignVal){
        return genericFunction("ma3x3.spottedarray", params, assignVal);
    }

    public String makeContrasts(Vector params, String assignVal){
        return genericFunction("makeContrasts", params, assignVal);
    }

    public String makeUnique(Vector params, String assignVal){
        return genericFunction("makeUnique", params, assignVal);
    }

    public String matrix(Vector params, String assignVal){
        return genericFunction("matrix", params, assignVal);
    }

    public String matvec(Vector params, String assignVal){
        return genericFunction("matvec", params, assignVal);
    }

    public String merge(Vector params, String assignVal){
        return genericFunction("merge", params, assignVal);
    }

    public String modelMatrix(Vector params, String assignVal){
        return genericFunction("modelMatrix", params, assignVal);
    }

    public String modifyWeights(Vector params, String assignVal){
        return genericFunction("modifyWeights", params, assignVal);
    }

    public String normalizeBetweenArrays(Vector params, String assignVal){
        return genericFunction("normalizeBetweenArrays", params, assignVal);
    }

    public String normalizeForPrintorder(Vector params, String assignVal){
        return genericFunction("normalizeForPrintorder", params, assignVal);
    }

    /**
     * The Java suffix is upper case, but the R name passed ends in lower-case ".rg".
     */
    public String normalizeForPrintorderRG(Vector params, String assignVal){
        return genericFunction("normalizeForPrintorder.rg", params, assignVal);
    }

    public String normalizeMedianDeviations(Vector params, String assignVal){
        return genericFunction("normalizeMedianDeviations", params, assignVal);
    }

    public String normalizeMedian(Vector params, String assignVal){
        return genericFunction("normalizeMedian", params, assignVal);
    }

    public String normalizeQuantiles(Vector params, String assignVal){
        return genericFunction("normalizeQuantiles", params, assignVal);
    }

    public String normalizeRobustSpline(Vector params, String assignVal){
        return genericFunction("normalizeRobustSpline", params, assignVal);
    }

    public String normalizeWithinArrays(Vector params, String assignVal){
        return genericFunction("normalizeWithinArrays", params, assignVal);
    }

    public String paste(Vector params, String assignVal){
        return genericFunction("paste", params, assignVal);
    }

    public String plotDensities(Vector params, String assignVal){
        return genericFunction("plotDensities", params, assignVal);
    }

    public String plotMA(Vector params, String assignVal){
        return genericFunction("plotMA", params, assignVal);
    }

    public String plotMA3by2(Vector params, String assignVal){
        return genericFunction("plotMA3by2", params, assignVal);
    }

    public String plotPrintorder(Vector params, String assignVal){
        return genericFunction("plotPrintorder", params, assignVal);
    }

    public String plotPrintTipLoess(Vector params, String assignVal){
        return genericFunction("plotPrintTipLoess", params, assignVal);
    }

    public String poolVar(Vector params, String assignVal){
        return genericFunction("poolVar", params, assignVal);
    }

    public String print(Vector params, String assignVal){
        return genericFunction("print", params, assignVal);
    }

    public String printHead(Vector params, String assignVal){
        return genericFunction("printHead", params, assignVal);
    }

    public String printorder(Vector params, String assignVal){
        return genericFunction("printorder", params, assignVal);
    }

    public String protectMetachar(Vector params, String assignVal){
        return genericFunction("protectMetachar", params, assignVal);
    }

    public String qqt(Vector params, String assignVal){
        return genericFunction("qqt", params, assignVal);
    }

    public String rbind(Vector params, String assignVal){
        return genericFunction("rbind", params, assignVal);
    }

    public String readMaimages(Vector params, String assignVal){
        return genericFunction("read.maimages", params, assignVal);
    }

    public String readImagene(Vector params, String assignVal){
        return genericFunction("read.imagene", params, assignVal);
    }

    public String readMatrix(Vector params, String assignVal){
        return genericFunction("read.matrix", params, assignVal);
    }

    public String readSeries(Vector params, String assignVal){
        return genericFunction("read.series", params, assignVal);
    }

    public String readGAL(Vector params, String assignVal){
        return genericFunction("readGAL", params, assignVal);
    }

    public String readGPRHeader(Vector params, String assignVal){
        return genericFunction("readGPRHeader", params, assignVal);
    }

    public String readImaGeneHeader(Vector params, String assignVal){
        return genericFunction("readImaGeneHeader", params, assignVal);
    }

    public String readSMDHeader(Vector params, String assignVal){
        return genericFunction("readSMDHeader", params, assignVal);
    }

    public String readSpotTypes(Vector params, String assignVal){
        return genericFunction("readSpotTypes", params, assignVal);
    }

    public String readTable(Vector params, String assignVal){
        return genericFunction("read.table", params, assignVal);
    }

    public String readTargets(Vector params, String assignVal){
        return genericFunction("readTargets", params, assignVal);
    }

    public String removeExt(Vector params, String assignVal){
        return genericFunction("removeExt", params, assignVal);
    }

    public String rgGenepix(Vector params, String assignVal){
        return genericFunction("rg.genepix", params, assignVal);
    }

    public String RGMA(Vector params, String assignVal){
        return genericFunction("RG.MA", params, assignVal);
    }

    public String rgQuantarray(Vector params, String assignVal){
        return genericFunction("rg.quantarray", params, assignVal);
    }

    public String rgSeriesSpot(Vector params, String assignVal){
        return genericFunction("rg.series.spot", params, assignVal);
    }

    public String rgSpot(Vector params, String assignVal){
        return genericFunction("rg.spot", params, assignVal);
    }

    public String rlmSeries(Vector params, String assignVal){
        return genericFunction("rlm.series", params, assignVal);
    }

    public String splitName(Vector params, String assignVal){
        return genericFunction("splitName", params, assignVal);
    }

    public String spotc(Vector params, String assignVal){
        return genericFunction("spotc", params, assignVal);
    }

    public String spotr(Vector params, String assignVal){
        return genericFunction("spotr", params, assignVal);
    }

    public String squeezeVar(Vector params, String assignVal){
        return genericFunction("squeezeVar", params, assignVal);
    }

    public String summary(Vector params, String assignVal){
        return genericFunction("summary", params, assignVal);
    }

    public String tmixtureMatrix(Vector params, String assignVal){
        return genericFunction("tmixture.matrix", params, assignVal);
    }

    public String tmixtureVector(Vector params, String assignVal){
        return genericFunction("tmixture.vector", params, assignVal);
    }

    public String toptable(Vector params, String assignVal){
        return genericFunction("toptable", params, assignVal);
    }

    public String trigammaInverse(Vector params, String assignVal){
        return genericFunction("trigammaInverse", params, assignVal);
    }

    public String trimWhiteSpace(Vector params, String assignVal){
        return genericFunction("trimWhiteSpace", params, assignVal);
    }

    public String tZscore(Vector params, String assignVal){
        return genericFunction("tZscore", params, assignVal);
    }

    public String uniquegenelist(Vector params, String assignVal){
        return genericFunction("uniquegenelist", params, assignVal);
    }

    public String uniqueTargets(Vector params, String assignVal){
        return genericFunction("uniqueTargets", params, assignVal);
    }

    public String unwrapdups(Vector params, String assignVal){
        return genericFunction("unwrapdups", params, assignVal);
    }

    public String vecmat(Vector params, String assignVal){
        return genericFunction("vecmat", params, assignVal);
    }

    public String vennCounts(Vector params, String assignVal){
        return genericFunction("vennCounts", params, assignVal);
    }

    public String vennDiagram(Vector params, String assignVal){
        return genericFunction("vennDiagram", params, assignVal);
    }

    public String vsn(Vector params, String assignVal){
        return genericFunction("vsn", params, assignVal);
    }

    public String vsnh(Vector params, String assignVal){
        return genericFunction("vsnh", params, assignVal);
    }

    public String which(Vector params, String assignVal){
        return genericFunction("which", params, assignVal);
    }

    public String writeFit(Vector params, String assignVal){
        return genericFunction("write.fit", params, assignVal);
    }

    public String writeTable(Vector params, String assignVal){
        return genericFunction("write.table", params, assignVal);
    }

    public String wtarea(Vector params, String assignVal){
        return genericFunction("wtarea", params, assignVal);
    }

    public String wtflags(Vector params, String assignVal){
        return genericFunction("wtflags", params, assignVal);
    }

    public String wtIgnoreFilter(Vector params, String assignVal){
        // The R name keeps both the dot and the capital F: wtIgnore.Filter.
        return genericFunction("wtIgnore.Filter", params, assignVal);
    }

    public String zscoreGamma(Vector params, String assignVal){
        return genericFunction("zscoreGamma", params, assignVal);
    }

    /**
     * Last ungated wrapper; the six methods that follow call R functions that exist only after
     * addFunctionScript has put their definitions into the script.
     */
    public String zscoreT(Vector params, String assignVal){
        return genericFunction("zscoreT", params, assignVal);
    }

    /**
     * Calls the R VennDiagram helper, which counts the regions of three sets x, y, z. Here g is
     * the size of the triple intersection, a, b and c are the counts in one set only, and d, e and
     * f are the pairwise-only counts for (y,z), (x,y) and (x,z). f is copied from e before e is
     * reassigned. Example: x={1,2,3}, y={2,3,4}, z={3,5} gives g=1, a=b=c=1, d=0, e=1, f=0 as a
     * one-row data frame.
     */
    public String VennDiagram(Vector params, String assignVal) {
        // Gate checked on every call; the flag is per instance, so another instance that ran
        // addFunctionScript does not open this one.
        if (functionsBool) {
            return genericFunction("VennDiagram", params, assignVal);
        } else {
            // A modal message box with no parent window; the caller gets no string back and must
            // handle the null returned below.
            JOptionPane.showMessageDialog(null, "You must run addFunctionScript() before you can access the VennDiagram function");
        }

        // Reached only when the flag is false, since the true branch returns directly.
        return null;
    }

    /**
     * The R getParams takes the mode of x from an Epanechnikov kernel density on 2^14 = 16384 grid
     * points and keeps the values below it. It re-estimates the mode m from those lower values and
     * sets sigma to their spread around m, scaled by sqrt(2)/0.85. Values above m, shifted by m,
     * give a third density whose mode is inverted into alpha. It returns a one-row data frame of
     * sigma, alpha and mu=m.
     */
    public String getParams(Vector params, String assignVal) {
        if (functionsBool) {
            return genericFunction("getParams", params, assignVal);
        } else {
            JOptionPane.showMessageDialog(null, "You must run addFunctionScript() before you can access the getParams function");
        }

        return null;
    }

    /**
     * The R rmabg treats each column of data$R and data$G separately. It fits getParams to the
     * column, forms a = o - mu - alpha*sigma^2, and replaces the column with a +
     * sigma*dnorm(a/sigma)/pnorm(a/sigma). The result is returned in a copy of data. Example:
     * sigma=10 and a=0 give 0 + 10*0.3989/0.5, about 7.98, so the replacement stays positive even
     * where a is zero.
     */
    public String rmabg(Vector params, String assignVal) {
        if (functionsBool) {
            return genericFunction("rmabg", params, assignVal);
        } else {
            JOptionPane.showMessageDialog(null, "You must run addFunctionScript() before you can access the rmabg function");
        }

        return null;
    }

    /**
     * The R loess.2d fits loess of z on x*y with the given degree and span and an interpolated
     * surface. It predicts over a grid of 100 by 100 points when persp is TRUE, otherwise 30 by
     * 30. TRUE draws an image with a reversed 50-colour palette plus 20 contour levels; FALSE
     * draws a perspective plot. In either case it returns the fit at the original (x, y) points as
     * a plain vector.
     */
    public String loess2d(Vector params, String assignVal) {
        if (functionsBool) {
            return genericFunction("loess.2d", params, assignVal);
        } else {
            JOptionPane.showMessageDialog(null, "You must run addFunctionScript() before you can access the loess2d function");
        }

        return null;
    }

     /**
      * The R Entropy takes p as the share of x equal to pos and returns -p*log(p) - (1-p)*log(1-p)
      * in natural log. An infinite log, which arises when p is 0 or 1, is replaced by 0, so those
      * cases give 0. Example: four values with one equal to pos give p=0.25 and E of about 0.562.
      */
     public String Entropy(Vector params, String assignVal) {
        if (functionsBool) {
            return genericFunction("Entropy", params, assignVal);
        } else {
            JOptionPane.showMessageDialog(null, "You must run addFunctionScript() before you can access the Entropy function");
        }

        return null;
    }

    /**
     * The R InfoScore keeps the columns of x$coeff whose class is a or b and flags rows holding
     * any NA. It orders each row and maps the order to class labels. For each split point lx it
     * scores both labellings as the size-weighted Entropy of the left and right parts. Each row's
     * info is the minimum over all splits. t() is applied because apply over rows returns results
     * as columns.
     */
    public String InfoScore(Vector params, String assignVal) {
        if (functionsBool) {
            return genericFunction("InfoScore", params, assignVal);
        } else {
            JOptionPane.showMessageDialog(null, "You must run addFunctionScript() before you can access the InfoScore function");
        }

        return null;
    }

    // Writes the required R libraries and the custom helper functions to the script
    public boolean addFunctionScript() {
        // Set before writing, so the gated wrappers open even if the write itself does not
        // succeed.
        functionsBool = true;
        // The require lines come first so the helper definitions that follow can use those
        // packages. mywtfun(exclude.flags) returns a weight function giving 0 to spots whose red
        // or green background or feature outlier column is in exclude.flags, and 1 otherwise. TSS,
        // WGSS and BGSS are total, within-column and between-column sums of squares, and EMS, TMS
        // and GMS divide them by their degrees of freedom. Concord returns a concordance rc, its
        // Fisher z and an error ze. ConcordTest gives (z1-z2)/sqrt(ze1^2+ze2^2). Only six helpers
        // have gated wrappers here.
        String tmp = "require(limma)\n" +
                "require(vsn)\n" +
                "require(marrayTools)\n" +
                "require(affy)\n" +
                "require(marrayPlots)\n" +
                "require(marrayNorm)\n" +
                "####################\n" +
                "#Required Functions\n" +
                "VennDiagram<-function(x,y,z){\n" +
                "g<-length(intersect(intersect(x,y),z))\n" +
                "a<-length(x)-length(intersect(x,y))-length(intersect(x,z))+g\n" +
                "b<-length(y)-length(intersect(y,z))-length(intersect(y,x))+g\n" +
                "c<-length(z)-length(intersect(z,y))-length(intersect(z,x))+g\n" +
                "d<-length(intersect(y,z))-g\n" +
                "e<-length(intersect(x,z))-g\n" +
                "f<-e\n" +
                "e<-length(intersect(x,y))-g\n" +
                "return(data.frame(a,b,c,d,e,f,g))\n" +
                "}\n" +
                "###SPOT QUALITY WEIGHT FUNCTION####\n" +
                "mywtfun <- function(exclude.flags=c(1,2,3)) function(obj)1-((obj$rIsBGPopnOL %in% exclude.flags) | (obj$gIsBGPopnOL %in% exclude.flags)|(obj$rIsFeatPopnOL %in% exclude.flags)|(obj$gIsFeatPopnOL %in% exclude.flags))" +
                "#####################SINGLE FACTOR ANOVA FUNCTIONS######################\n" +
                "TSS<-function(x){\n" +
                "sum((x-mean(x))^2)\n" +
                "}\n" +
                "WGSS<-function(x){\n" +
                "sum(t(t(x)-colMeans(x))^2)\n" +
                "}\n" +
                "BGSS<-function(x){\n" +
                "dim(x)[1]*sum((colMeans(x)-mean(x))^2)\n" +
                "}\n" +
                "EMS<-function(x){\n" +
                "WGSS(x)/(prod(dim(x))-dim(x)[2])\n" +
                "}\n" +
                "TMS<-function(x){\n" +
                "TSS(x)/(prod(dim(x))-1)\n" +
                "}\n" +
                "GMS<-function(x){\n" +
                "BGSS(x)/(dim(x)[2]-1)\n" +
                "}\n" +
                "SS<-function(x){\n" +
                "  sum((x-mean(x))^2)\n" +
                "}\n" +
                "CPSS<-function(x){\n" +
                "  sum(apply(x,1,prod))-prod(apply(x,2,sum))/dim(x)[1]\n" +
                "}\n" +
                "\n" +
                "CONCORDANCE<-function(x){\n" +
                "  2*CPSS(x)/(SS(x[,1])+SS(x[,2])+(dim(x)[1]-1)*diff(colMeans(x))^2)\n" +
                "}\n" +
                "FISHERTRANSFORM<-function(x){\n" +
                "  0.5*log((1+x)/(1-x))\n" +
                "}\n" +
                "\n" +
                "CONCORDANCEERROR<-function(r,rc,mu,n){\n" +
                "  ((((1-r^2)^2)/(1-rc^2)^2) + (4*rc^3*(1-rc)*mu)/(r*(1-rc^2)^2) - (2*rc^2*mu^2)/(r^2*(1-rc^2)^2))/(n-2)\n" +
                "}\n" +
                "MU<-function(x){\n" +
                "  n<-dim(x)[1];\n" +
                "  ((n-1)*diff(colMeans(x))^2)/(sqrt(SS(x[,1])*SS(x[,2])))\n" +
                "}\n" +
                "\n" +
                "Concord<-function(x){\n" +
                "  rc<-CONCORDANCE(x);\n" +
                "  r<-cor(x,use='complete')[2,1];\n" +
                "  mu<-MU(x);\n" +
                "  n<-dim(x)[1];\n" +
                "  ce<-CONCORDANCEERROR(r,rc,mu,n);\n" +
                "  z<-FISHERTRANSFORM(rc)\n" +
                "  d<-data.frame(\"rc\"=rc,\"z\"=z,\"ze\"=ce);\n" +
                "  return(d);\n" +
                "}\n" +
                "\n" +
                "ConcordTest<-function(x,y){\n" +
                "  c1<-Concord(x)\n" +
                "  c2<-Concord(y)\n" +
                "  z1<-c1$z;\n" +
                "  z2<-c2$z;\n" +
                "  z1e<-c1$ze;\n" +
                "  z2e<-c2$ze\n" +
                "  zge<-sqrt(z1e^2+z2e^2)\n" +
                "  zstat<-(z1-z2)/zge\n" +
                "  return(zstat)\n" +
                "}\n" +
                "getParams<-function(x){\n" +
                "d<-density(x,kernel='epanechnikov',n=2^14,na.rm=T)\n" +
                "m<-max(d$y)\n" +
                "m<-d$x[which(d$y==m)]\n" +
                "lset<-which(x<m)\n" +
                "lower<-x[lset];\n" +
                "d<-density(lower,kernel='epanechnikov',n=2^14,na.rm=T)\n" +
                "m<-max(d$y)\n" +
                "m<-d$x[which(d$y==m)]\n" +
                "sigma<-sqrt(sum((lower-m)^2)/(length(lower)-1))*sqrt(2)/0.85\n" +
                "uset<-which(x>m)\n" +
                "upper<-x[uset]\n" +
                "d<-density(upper-m,kernel='epanechnikov',n=2^14,na.rm=T)\n" +
                "mm<-max(d$y)\n" +
                "mm<-d$x[which(d$y==mm)]\n" +
                "alpha<-1/mm\n" +
                "mu<-m\n" +
                "return(data.frame(sigma=sigma,alpha=alpha,mu=mu))\n" +
                "}\n" +
                "rmabg<-function(data){\n" +
                "f<-function(alpha,sigma,mu,o)-alpha*sigma^2+o-mu\n" +
                "tmp<-data\n" +
                "for(i in 1:ncol(data$R)){\n" +
                "paramsr<-getParams(data$R[,i])\n" +
                "paramsg<-getParams(data$G[,i])\n" +
                "ar<-f(paramsr$alpha,paramsr$sigma,paramsr$mu,o=data$R[,i])\n" +
                "ag<-f(paramsg$alpha,paramsg$sigma,paramsg$mu,o=data$G[,i])\n" +
                "#tmp$R[,i]<-f(paramsr$alpha,paramsr$sigma,paramsr$mu,o=data$R[,i]);\n" +
                "#tmp$G[,i]<-f(paramsg$alpha,paramsg$sigma,paramsg$mu,o=data$G[,i]);\n" +
                "tmp$R[,i]<-ar+paramsr$sigma*dnorm(ar/paramsr$sigma)/pnorm(ar/paramsr$sigma)\n" +
                "tmp$G[,i]<-ag+paramsg$sigma*dnorm(ag/paramsg$sigma)/pnorm(ag/paramsg$sigma)\n" +
                "}\n" +
				"return(tmp)\n" +
				"}\n" +
				"loess.2d <- function (x, y, z, deg, span, persp)\n" +
				"{\n" +
				"    ma.loess <- loess(z ~ x * y, degree = deg, span = span, normalize = F,\n" +
				"        control = loess.control(surface = \"interpolate\"))\n" +
				"    if (persp) {\n" +
				"        xx <- seq(min(x), max(x), len = 100)\n" +
				"        yy <- seq(min(y), max(y), len = 100)\n" +
				"    }\n" +
				"    else {\n" +
				"        xx <- seq(min(x), max(x), len = 30)\n" +
				"        yy <- seq(min(y), max(y), len = 30)\n" +
				"    }\n" +
				"    ma.plt <- expand.grid(x = xx, y = yy)\n" +
				"    zz <- matrix(predict(ma.loess, ma.plt), length(xx))\n" +
				"    rg.col <- rainbow(50, start = 0, end = 2/6)[50:1]\n" +
				"    if (persp) {\n" +
				"        image(xx, yy, zz, col = rg.col, axes = F, xlab = \"\",\n" +
				"            ylab = \"\")\n" +
				"        ma.surf <- list(x = xx, y = yy, z = zz)\n" +
				"        contour(ma.surf, labcex = 1.2, add = T, nlevels = 20,\n" +
				"            axes = F, xlab = \"\", ylab = \"\")\n" +
				"    }\n" +
				"    else {\n" +
				"        persp(xx, yy, zz, theta = -50, phi = 20, expand = 0.5,\n" +
				"            col = \"lightblue\", ltheta = 120, shade = 0.75, xlab = \"array x\",\n" +
				"            ylab = \"array y\", zlab = \"log(R/G)\")\n" +
				"    }\n" +
				"    ma.pre <- data.frame(x = x, y = y)\n" +
				"    as.vector(predict(ma.loess, ma.pre))\n" +
				"}\n" +
				"Entropy<-function(x,pos){\n" +
		                "p<- length(which(x==pos))/length(x)\n" +
                "#print(p)\n" +
                "lp<-log(1-p)\n" +
                "if(is.infinite(lp)){\n" +
                "lp<-0\n" +
                "}\n" +
                "lpp<-log(p)\n" +
                "if(is.infinite(lpp)){\n" +
                "lpp<-0\n" +
                "}\n" +
                "E<- -p*lpp-(1-p)*lp\n" +
                "#print(E)\n" +
                "return(E)\n" +
                "}\n" +
				"InfoScore<-function(x,classes,a,b){\n" +
				"c<-which(classes==a|classes==b)\n" +
				"nas<-t(apply(x$coeff[,c],1,function(x)(length(which(is.na(x)))>0)))\n" +
				"o<-t(apply(x$coeff[,c],1,function(x)order(x)))\n" +
				"v<-t(apply(o,1,function(x)classes[c][x]))\n" +
				"##Iterate through all splits of v to find the optimum\n" +
				"tot<-length(which(classes==a|classes==b))\n" +
				"lx=1\n" +
				"ly=tot-1\n" +
				"score<-(apply(v,1,function(z){(lx/tot)*Entropy(z[1:lx],a)+(ly/tot)*Entropy(z[(lx+1):(lx+ly)],b)}))\n" +
				"score<-cbind(score,apply(v,1,function(z){(lx/tot)*Entropy(z[1:lx],b)+(ly/tot)*Entropy(z[(lx+1):(lx+ly)],a)}))\n" +
				"for(i in 2:tot){\n" +
				"lx=i;\n" +
				"ly=tot-i;\n" +
				"score<-cbind(score,(apply(v,1,function(z){(lx/tot)*Entropy(z[1:lx],a)+(ly/tot)*Entropy(z[(lx+1):(lx+ly)],b)})))\n" +
				"score<-cbind(score,(apply(v,1,function(z){(lx/tot)*Entropy(z[1:lx],b)+(ly/tot)*Entropy(z[(lx+1):(lx+ly)],a)})))\n" +
				"}\n" +
				"info<-apply(score,1,min)\n" +
				"return(list(info=info,nas=nas))\n" +
				"}\n" +
                "#####################\n";


        // The whole script goes out in one call; the second argument is false here, while every
        // other writer in this class passes true.
        writeLineToFile(tmp, false);

        // Returns true unconditionally; the outcome of the write is not checked.
        return true;
    }

    public RFunctions() {
        // With no filename given, the superclass receives "Default.txt".
        super("Default.txt");
    }

    public RFunctions(String filename) {
        // The name goes only to the superclass; fileInUse stays null until setFile is called.
        super(filename);
    }

    public boolean writeComment(String comment) {
        // The two hash marks make R treat the line as a comment. For example, writeComment("load
        // data") writes "##load data". Line breaks inside comment are not stripped, so text after
        // a break would not be commented out.
        writeLineToFile("##" + comment, true);
        return true;
    }

    public boolean lineBreak() {
        // An empty string is written, giving a blank separator line between blocks of script.
        writeLineToFile("", true);
        return true;
    }

    public boolean directAssignment(String assignTo, String assignFrom) {
        // Joins the two strings with the R assignment arrow without checking either. For example,
        // directAssignment("fit", "lmFit(MA)") writes "fit <- lmFit(MA)". This is a way to write a
        // call string returned by a wrapper straight into the script.
        writeLineToFile(assignTo + " <- " + assignFrom, true);
        return true;
    }

    public boolean writeString(String lineToWrite) {
        // Writes the text unchanged, with no prefix or assignment; it is how strings returned by
        // the wrappers can be put into the script file. Always returns true.
        writeLineToFile(lineToWrite, true);
        return true;
    }

}
