package ca.mcgill.mcb.bias.libraries.Normalizer;

import java.util.Vector;

/*
 * This class is intended to provide a high level functional interface over the RFunctions class. 
 */
public class HighLevelFunctions extends RFunctions {

		
	
	/***
	 *This function overrides the layout and sets the dimensions of the chip expected in the experiment.
	 *
	 *@Param rows - int value for max ## for rows.
	 *@Param cols - int value for max ## for columns.
	 */
	public void adjustLayoutForAgilentChips(int rows, int cols) {
		// Each method in this class only writes R source lines to the output file; nothing is
		// evaluated here. Calls must come in the order the script needs, and every variable named
		// by a string argument must already be assigned earlier in the script.
		writeLineToFile("#################\n###Adjust Layout \n\n");
		// A 1 x 1 grid treats the whole chip as one block. Spot rows and columns come from the
		// largest Row and Col in data$genes.
		getLayoutFromData("data", 1, 1, "layout");
	
		// "NA" becomes the data argument of matrix(), so mat is a rows x cols matrix of NA.
		// rebuildArrays reads positions from the script variable "data", so this sequence expects
		// the loaded data under that name, as loadArrayData assigns it.
		rebuildArrays("NA", rows, cols);
		setDataLayout("data", "layout");
	}

	
	// BLOCK: LOAD DATA SECTION
	public void loadArrayData(String ChipAnnotationFile){
		loadAnnotation(ChipAnnotationFile, "targets");
		// Agilent files are being read in that have targets$File returning a vector of filenames.
		readMaimages("targets$File", "agilent");
	}
	
	/**
	 * Loads the annotations from the specified file. 
	 * @param chipAnnotationFileName
	 * @param targetName
	 * @return boolean - always true.
	 */
	private boolean loadAnnotation(String chipAnnotationFileName, String targetName){
		loadAnnotation(chipAnnotationFileName, targetName, null);
		return true;
	}

	private boolean loadAnnotation(String inFilename, String targetName, Vector optionalParams){
		writeComment("Load Data Section");
		Vector params1 = new Vector();
		params1.add("\"" + inFilename + "\"");
		params1.add("sep = \",\"");
		if (optionalParams != null){
			for (int i = 0; i < optionalParams.size(); i++){
				params1.add(optionalParams.elementAt(i));
			}
		}
		// Write out the line to the file.
		writeLineToFile(readTargets(params1, targetName));
		return true;
	}
	
	
	private boolean readMaimages(String files, String source){
		readMaimages(files, source, null);
		return true;
	}
	
	
	private boolean readMaimages(String files, String source, Vector optionalParams){
		Vector params2 = new Vector();
		params2.add(files);
		params2.add("source = \"" + source + "\"");
		params2.add("wt.fun=mywtfun(1)");
		if (optionalParams != null){
			for (int i = 0; i < optionalParams.size(); i++){
				params2.add(optionalParams.elementAt(i));
			}
		}
		writeLineToFile(super.readMaimages(params2, "data"));
		return true;
	}
	
	/**
	 * Writes a layout list built from the maximum row and column of the data and the given grid dimensions.
	 * @param data - Name of data variable
	 * @param ngridr - Number of grid rows
	 * @param ngridc - Number of grid columns
	 * @param layout - Name of the layout variable
	 * @return boolean - always true. 
	 */
	private boolean getLayoutFromData(String data, String ngridr, String ngridc, String layout){
		getLayoutFromData(data, ngridr, ngridc, layout, null);
		return true;
	}
	
	/**
	 * Writes a layout list built from the maximum row and column of the data and the given grid dimensions.
	 * @param data - Name of data variable
	 * @param ngridr - Number of grid rows
	 * @param ngridc - Number of grid columns
	 * @param layout - Name of the layout variable
	 * @return boolean - always true. 
	 */
	private boolean getLayoutFromData(String data, int ngridr, int ngridc, String layout){
		getLayoutFromData(data, ngridr, ngridc, layout, null);
		return true;
	}
	
	/**
	 * Writes a layout list built from the maximum row and column of the data and the given grid dimensions.
	 * @param data - Name of data variable
	 * @param ngridr - Number of grid rows
	 * @param ngridc - Number of grid columns
	 * @param layout - Name of the layout variable
	 * @param optionalParams - Any additional optional parameters that were entered
	 * @return boolean - always true. 
	 */
	private boolean getLayoutFromData(String data, int ngridr, int ngridc, String layout, Vector optionalParams){
		getLayoutFromData(data, Integer.toString(ngridr), Integer.toString(ngridc), layout, optionalParams);
		return true;
	}
	
	
	private boolean getLayoutFromData(String data, String ngridr, String ngridc, String layout, Vector optionalParams){
		writeComment("Getting the layout of the chip");
		Vector params = new Vector();
		// as.numeric turns non-numeric Row/Col entries into NA, and na.omit drops them before max,
		// so blank or text rows do not make the maximum NA.
		params.add("nspot.r=max(na.omit(as.numeric(as.data.frame(" + data + "$genes)$Row)))");
		params.add("nspot.c=max(na.omit(as.numeric(as.data.frame(" + data + "$genes)$Col)))");
		params.add("ngrid.r=" + ngridr);
		params.add("ngrid.c=" + ngridc);
		
		if (optionalParams != null){
			for (int i = 0; i < optionalParams.size(); i++){
				params.add(optionalParams.elementAt(i));
			}
		}
		
		writeLineToFile(list(params, layout));
		return true;
	}
	
	
	private boolean makeEmptyMatrix(String data, String nrows, String ncols, String matrixName){
		makeEmptyMatrix(data, nrows, ncols, matrixName, null);
		return true;
	}
	
	private boolean makeEmptyMatrix(String data, int nrows, int ncols, String matrixName){
		makeEmptyMatrix(data, Integer.toString(nrows), Integer.toString(ncols), matrixName, null);
		return true;
	}
		
	private boolean makeEmptyMatrix(String data, int nrows, int ncols, String matrixName, Vector optionalParams){
		makeEmptyMatrix(data, Integer.toString(nrows), Integer.toString(ncols), matrixName, optionalParams);
		return true;
	}
	
	private boolean makeEmptyMatrix(String data, String nrows, String ncols, String matrixName, Vector optionalParams){
		Vector params = new Vector();
		params.add("data = " + data);
		params.add("nrow = " + nrows);
		params.add("ncol = " + ncols);
		if (optionalParams != null){
			for (int i = 0; i < optionalParams.size(); i++){
				params.add(optionalParams.elementAt(i));
			}
		}
		writeLineToFile(matrix(params, matrixName));
		return true;
	}
	
	/**
	 * @param data - name of the data variable whose genes' Row and Col are used.
	 * @param assignVal - variable name, used for assigning data frame, if assignVal is null, then command will be printed directly to the file.
	 * @param optionalParams - any additional optional parameters to be added.
	 * @return boolean - always true.
	 */
	private boolean getRowsColsFromData(String data, String assignVal, Vector optionalParams){
		Vector params = new Vector();
		params.add("as.matrix(as.numeric(as.data.frame(" + data + "$genes)$Row))");
		params.add("as.matrix(as.numeric(as.data.frame(" + data + "$genes)$Col))");
		if (optionalParams != null){
			for (int i = 0; i < optionalParams.size(); i++){
				params.add(optionalParams.elementAt(i));
			}
		}
		writeLineToFile(dataFrame(params, assignVal));
		return true;
	}
	
	private boolean getRowsColsFromData(String data, String assignVal){
		getRowsColsFromData(data, assignVal, null);
		return true;
	}
	
	
	private boolean rebuildArrays(String data, int nrows, int ncols){
		makeEmptyMatrix(data, nrows, ncols, "mat");
		getRowsColsFromData("data", "rowcol");
		// In the generated R, addrows drops one column's values into mat at each spot's (Row,
		// Col). Cells with no spot stay NA. The matrix is then flattened row by row through t(),
		// so a 2 x 3 matrix yields (1,1),(1,2),(1,3),(2,1),(2,2),(2,3). rebuild applies this to
		// every column of its argument.
		writeLineToFile("addrows <- function(x){");
		directAssignment("tmp", "mat");
		directAssignment("tmp[as.matrix(rowcol)]", "x");
		directAssignment("tmp", "as.vector(t(tmp))");
		writeLineToFile("return(tmp)");
		writeLineToFile("}");
		writeLineToFile("rebuild <- function(x){");
		writeLineToFile("y<-apply(x,2,addrows)");
		writeLineToFile("return(y)\n}");
		
		return true;
	}
	
	private boolean setDataLayout(String data, String layout){
		Vector params = new Vector();
		params.add(data);
		params.add("rebuild");
		writeLineToFile(lapply(params, data));
		directAssignment(data + "$printer", layout);
		return true;
	}

	/**
	 * This function is used to create the labels for each well on the chip.
	 * @param data
	 * @param targets
	 * @param matrix
	 * @param columnHeader - the header string, ex. "mat13mer".
	 * @param header
	 * @param skip
	 * @param sep
	 * @param dataFrame
	 * @return boolean - always true.
	 */
	private boolean getGeneNamesAddBlanks(String data, String targets, String matrix, String columnHeader, String header, String skip, String sep, String dataFrame){
		lineBreak();
		// Re-read one of the files with all columns. Get the gene names and add the "BLANK"
		writeComment("Re-read one of the files with all columns. Get the gene names and add the \"BLANK\"");
		// 	f<-targets$mat13mer
		directAssignment("f", targets + "$" + columnHeader);
		// 	f<-read.table(f,header=TRUE,skip=8,sep='\t')
		Vector params = new Vector();
		params.add("f");
		params.add("header = " + header);
		params.add("skip = " + skip);
		params.add("sep = '" + sep + "'");
		writeLineToFile(readTable(params, "f"));
		// 	C<-f$ControlType
		directAssignment("C", "f$ControlType");
		// 	genes<-f$GeneName
		directAssignment("genes", "f$GeneName");
		// dataFrame must hold (row, col) pairs indexing matrix. Cells not set from GeneName stay
		// NA and are turned into "BLANK" on the next step.
		directAssignment(matrix + "[as.matrix(" + dataFrame + ")]", "genes");
		// 	matrix[is.na(matrix)]<-"BLANK"
		directAssignment(matrix + "[is.na(" + matrix + ")]", "\"BLANK\"");
		params.clear();
		params.add(matrix);
		writeLineToFile(asVector(params, "C"));
		return true;
	}
	
	public boolean doRMABackgroundCorrection(String data, String assignmentVal){
		doRMABackgroundCorrection(data, assignmentVal, null);
		return true;
	}
	
	/**
	 * rmabg writes its result to the script variable tmp, overwriting any earlier tmp. The
	 * following backgroundCorrect with method "none" only copies that result into assignmentVal.
	 */
	private boolean doRMABackgroundCorrection(String data, String assignmentVal, Vector optionalParams){
		writeLineToFile("#################\n###RMA Background Correction \n\n");
		Vector params = new Vector();
		params.add(data);
		if (optionalParams != null){
			for (int i = 0; i < optionalParams.size(); i++){
				params.add(optionalParams.elementAt(i));
			}
		}
		writeLineToFile(super.rmabg(params, "tmp"));
		backgroundCorrect(assignmentVal, "tmp", "none");
		return true;
	}
	
	
	public boolean backgroundCorrect(String assignmentVal, String RGList, String method){
		backgroundCorrect(assignmentVal, RGList, method, null);
		return true;
	}
	
	
	private boolean backgroundCorrect(String assignmentVal, String RGList, String method, Vector optionalParams){
		Vector params = new Vector();
		params.add(RGList);
		params.add("method = \"" + method + "\"");
		if (optionalParams != null){
			for (int i = 0; i < optionalParams.size(); i++){
				params.add(optionalParams.elementAt(i));
			}
		}
		writeLineToFile(super.backgroundCorrect(params, assignmentVal));
		return true;
	}
	
	
	public boolean createDesignMatrix(String assignmentVal, String targets, String ref){
		writeLineToFile("#################\n###Create Design Matrix \n\n");
		createDesignMatrix(assignmentVal, targets, ref, null);
		return true;
	}
	
	
	private boolean createDesignMatrix(String assignmentVal, String targets, String ref, Vector optionalParams){
		Vector dataframeParams = new Vector();
		Vector designMatrixParams = new Vector();
		dataframeParams.add("Cy5=" + targets + "$Cy5");
		dataframeParams.add("Cy3=" + targets + "$Cy3");
		// A null assignment name makes dataFrame yield the bare data.frame(...) expression, which
		// is nested here as the targets argument, not written as its own line.
		designMatrixParams.add("targets = " + dataFrame(dataframeParams, null));
		designMatrixParams.add("ref = '" + ref + "'");
		if (optionalParams != null){
			for (int i = 0; i < optionalParams.size(); i++){
				designMatrixParams.add(optionalParams.elementAt(i));
			}
		}
		writeLineToFile(designMatrix(designMatrixParams, assignmentVal));
		return true;
	}
	
	public boolean VSN(String data, String designMatrix, int sampleSize, double quantile, int niter, String assignmentVal){
		VSN(data, designMatrix, Integer.toString(sampleSize), Double.toString(quantile),Integer.toString(niter),  assignmentVal);
		return true;
	}
	
	
	public boolean VSNSingles(String data, int sampleSize, double quantile, int niter, String assignmentVal){
		VSNSingles(data, Integer.toString(sampleSize), Double.toString(quantile),Integer.toString(niter),  assignmentVal);
		return true;
	}
	
	
	private boolean VSNSingles(String data, String sampleSize, String quantile, String niter, String assignmentVal){
		writeLineToFile("#################\n###Do VSN Transformation on single arrays\n\n");
		Vector params = new Vector();
		// This is a new t data table.
		directAssignment("t", data);
		// for(i in 1:ncol(tmp$R)){
		writeLineToFile("for(i in 1:ncol(" + data + "$R)){");
		// RG <- cbind(tmp$R[,i],tmp$G[,i])
		params.add(data + "$R[,i]");
		params.add(data + "$G[,i]");
		writeLineToFile(cbind(params, "RG"));
		// v<-vsn(na.omit(RG)[sample(1:nrow(na.omit(RG)),10000),],lts.quantile=.9,niter=10)
		writeLineToFile("v<-vsn(na.omit(RG)[sample(1:nrow(na.omit(RG))," + sampleSize +"),],lts.quantile=" + quantile + ",niter=" + niter +")");
		// vv<-vsnh(RG,p=preproc(description(v))$vsnParams)
		writeLineToFile("vv<-vsnh(RG,p=preproc(description(v))$vsnParams)");
		// t$R[,i]<-vv[,1]
		directAssignment("t$R[,i]", "vv[,1]");
		// t$G[,i]<-vv[,2]
		directAssignment("t$G[,i]", "vv[,2]");
		// }
		writeLineToFile("}");
		// tmp<-t
		directAssignment(assignmentVal, "t");
		
		return true;
	}
	
	
	public void RGMA(String data, Vector params, String assignVal){
		Vector parms = new Vector();
		if (params == null){
			parms.add(data);
		} else {
			// Keeps the caller's vector unchanged and always puts data first, so it becomes the
			// first argument of the generated call.
			parms.addAll(params);
			// As object is already a vector and is just copied, copy to an existing container then add data to that container at 0 slot.
			parms.add(0, data);
		}
		writeLineToFile(super.RGMA(parms, assignVal));
	}
	
	
	/**
	 * For each design-matrix column, ind picks the arrays with a nonzero entry. Their R and G
	 * columns are bound side by side, vsn is fitted on sampleSize random NA-free rows, and vsnh
	 * transforms all rows. For example, ind = c(2,5) gives RG columns R2,R5,G2,G5, so vv[,1:2] go
	 * back to R and vv[,3:4] to G. R's sample fails if there are fewer NA-free rows than
	 * sampleSize. An array under several design columns is overwritten by the last one.
	 */
	private boolean VSN(String data, String designMatrix, String sampleSize, String quantile, String niter, String assignmentVal){
		writeLineToFile("#################\n###Do VSN Transformation \n\n");
		Vector params = new Vector();
		// tmp keeps the untransformed input for reading while results go into t, so later
		// iterations never read values an earlier iteration already changed.
		directAssignment("tmp", data);
		// This is a new t data table.
		directAssignment("t", data);
		writeLineToFile("for(i in 1:ncol(" + designMatrix + ")){");
		// ind<-which(as.matrix(tmp$design.matrix[,i]!=0))
		writeLineToFile("ind<-which(as.matrix(" + designMatrix + "[,i]!=0))");
		// RG <- cbind(tmp$R[,ind],tmp$G[,ind])
		params.add("tmp$R[,ind]");
		params.add("tmp$G[,ind]");		
		writeLineToFile(cbind(params, "RG"));
		// v<-vsn(na.omit(RG)[sample(1:nrow(na.omit(RG)),100),],lts.quantile=.9,niter=10)
		writeLineToFile("v<-vsn(na.omit(RG)[sample(1:nrow(na.omit(RG))," + sampleSize +"),],lts.quantile=" + quantile + ",niter=" + niter +")");
		// vv<-vsnh(RG,p=preproc(description(v))$vsnParams)
		writeLineToFile("vv<-vsnh(RG,p=preproc(description(v))$vsnParams)");
		// t$R[,ind]<-vv[,1:length(ind)]
		directAssignment("t$R[,ind]", "vv[,1:length(ind)]");
		// t$G[,ind]<-vv[,(length(ind)+1):(2*length(ind))]	
		directAssignment("t$G[,ind]", "vv[,(length(ind)+1):(2*length(ind))]");
		// }
		writeLineToFile("}");
		// tmp<-t
		directAssignment(assignmentVal, "t");
		
		return true;
	}

	
	
	/**
	 * Booleans become the R literals TRUE and FALSE, and numbers use Java's toString, e.g. span
	 * 0.3 becomes "0.3".
	 */
	public boolean loess2d(String dataVar, boolean log_transform, int nrows, int ncols, int degree, double span, boolean persp, String assignVal ){
		String transform="";
		if(log_transform){
			transform="TRUE";
		}else{
			transform="FALSE";
		}
		String persp_val;
		if(persp){
			persp_val="TRUE";
		}else{
			persp_val="FALSE";
		}
		
		return loess2d(dataVar, transform, Integer.toString(nrows), Integer.toString(ncols), Integer.toString(degree), Double.toString(span), persp_val, assignVal );
	}
	
	
	

	private boolean loess2d(String data, String transform, String nrows, String ncols, String deg, String span, String persp, String assignVal ){
		writeLineToFile("#################\n###Do 2D loess correction \n\n");
		Vector params = new Vector();
		// tmp<-MA.RG(data,bc.method='none')
		params.add(data);
		params.add("bc.method = 'none'");
		writeLineToFile(super.MARG(params, "tmp"));
		// Must follow the MA.RG line immediately, since append glues onto whatever line was
		// written last. The same holds for "[2]" below, which makes d the number of arrays.
		append("$M");
		params.clear();
		params.add("tmp");
		writeLineToFile(super.dim(params, "d"));
		append("[2]");
		// for(i in 1:d){
		writeLineToFile("for(i in 1:d){");
		// z<-tmp[,i]
		writeLineToFile("z<-tmp[,i]");
		params.clear();
		Vector pasteParams = new Vector();
		pasteParams.add("\"starting\"");
		pasteParams.add("i");
		params.add(super.paste(pasteParams, null));
		writeLineToFile(super.print(params, null));
		params.clear();
		// loesstmp<-loess2d(expand.grid(1:nrows,1:ncols)[,1],expand.grid(1:nrows,1:ncols)[,2],z)
		params.add("expand.grid(1:" + nrows + ",1:" + ncols + ")[,1]");
		params.add("expand.grid(1:" + nrows + ",1:" + ncols + ")[,2]");
		params.add("z");
		params.add("deg = " + deg);
		params.add("span = " + span);
		params.add("persp = " + persp);
		writeLineToFile(super.loess2d(params, "loesstmp"));
		// tmp[,i]<-z-loesstmp
		directAssignment("tmp[,i]", "z-loesstmp");
		// print(paste("done",i))
		writeLineToFile("print(paste(\"done\",i))");
		// }
		writeLineToFile("}");
		// data<-MA.RG(data,bc.method='none')
		directAssignment(assignVal, "MA.RG(" + data + ",bc.method='none')");
		params.clear();
		params.add(assignVal);
		params.add("bc.method = 'none'");
		// data$M<-tmp
		directAssignment(assignVal + "$M", "tmp");
		return true;
	}
	
	

	
	/***
	 * Does within array normalization of all of the chips.
	 * @param list
	 * @param layout
	 * @param method
	 * @param assignVal
	 * @return always true
	 */
	public boolean normalizeWithinArrays(String list, String layout, String method, String assignVal){
		normalizeWithinArrays(list, layout, method, assignVal, null);
		return true;
	}
	
	
	private boolean normalizeWithinArrays(String list, String layout, String method, String assignVal, Vector optionalParams){
		writeLineToFile("#################\n###Within Array Normalization \n\n");
		Vector params = new Vector();
		params.add(list);
		params.add("layout = " + layout);
		params.add("method = " + method);
		if (optionalParams != null){
			for (int i = 0; i < optionalParams.size(); i++){
				params.add(optionalParams.elementAt(i));
			}
		}
		writeLineToFile(super.normalizeWithinArrays(params, assignVal));
		return true;
	}
	
	
	
	/**
	 * Does between-array normalization of all of the chips.
	 * @param list
	 * @param method
	 * @param assignVal
	 * @return always true
	 */
	public boolean normalizeBetweenArrays(String list, String method, String assignVal){
		normalizeBetweenArrays(list, method, assignVal, null);
		return true;
	}
	
	
	private boolean normalizeBetweenArrays(String list, String method, String assignVal, Vector optionalParams){
		writeLineToFile("#################\n###Between Array Normalization \n\n");
		Vector params = new Vector();
		params.add(list);
		params.add("method = " + method);
		if (optionalParams != null){
			for (int i = 0; i < optionalParams.size(); i++){
				params.add(optionalParams.elementAt(i));
			}
		}
		writeLineToFile(super.normalizeBetweenArrays(params, assignVal));
		return true;
	}
	
	
	/**
	 * This function is for writing a list to a new Table.
	 * @param listName - name of the list object
	 * @param fileName - name of the file to write the table to.
	 * @param sep - letter used for separating values 
	 * @param tableName - variable holding the table names of the list that should be written to. ex. R, G. minus genes.
	 * @param append - whether to append to the file or not to append to the file.
	 * @return always true
	 */
	public boolean writeList(String listName, String fileName, String sep, Vector tableName, String append){
		writeList(listName, fileName, sep, tableName, append, null);
		return true;
	}

	
	
	/**
	 * This function is for writing a list to a new Table.
	 * @param listName - name of the list object
	 * @param fileName - name of the file to write the table to.
	 * @param sep - letter used for separating values 
	 * @param tableName - variable holding the table names of the list that should be written to. ex. R, G. minus genes.
	 * @param append - whether to append to the file or not to append to the file.
	 * @return always true
	 */
	public boolean writeList(String listName, String fileName, String sep, Vector tableName, String append, Vector optionalParams){
		Vector params = new Vector();
		
		// createStringForData.frame - writes the string in the following format: data.frame(test$M,test$A)
		String dataFrameString = "data.frame("; 
		// Joins every name but the last with commas, then closes with the last. For example,
		// listName "test" with M, A, genes gives "na.omit(data.frame(test$M,test$A,test$genes))".
		// An empty tableName throws ArrayIndexOutOfBoundsException at elementAt(-1).
		for(int i = 0; i < tableName.size() - 1; i++){
			dataFrameString += listName + "$" + (String)tableName.elementAt(i) + ","; 
		}
		// Add the final list value to the string then close the data.frame with the extra parathesis. 
		dataFrameString += listName + "$" + (String)tableName.elementAt(tableName.size()-1) + ")";
		// takes the final data.frame string and wraps it in na.omit()
		StringBuffer buffer = new StringBuffer(dataFrameString);
		buffer.append(")");
		// na.omit drops every row with an NA in any listed column, so the written table can have
		// fewer rows than the list.
		buffer.insert(0,"na.omit(");
		dataFrameString = buffer.toString();
		
		params.add(dataFrameString);
		// file=F
		params.add("file=" + fileName);
		//sep="\t"
		params.add("sep = \"" + sep + "\"");
		//quote = FALSE
		params.add("quote = FALSE");
		//row.names = FALSE
		params.add("row.names = FALSE");
		//col.names = TRUE
		params.add("col.names = TRUE");
		//append=TRUE
		params.add("append = " + append);
		if (optionalParams != null){
			for (int i = 0; i < optionalParams.size(); i++){
				params.add(optionalParams.elementAt(i));
			}
		}
		writeLineToFile(writeTable(params, null));
		return true;
	}
	
	

	/***
	 * Writes the complete MA list to file.
	 * @param listName
	 * @param fileName
	 * @return always true
	 */
	public boolean writeCompleteMAList(String listName, String fileName){
		writeLineToFile("#################\n###Write MAList to File \n\n");
		Vector tableNames = new Vector();
		tableNames.add("M");
		tableNames.add("A");
		tableNames.add("genes");
		// "\\t" puts a backslash-t in the script, which R reads as a tab. append FALSE makes
		// write.table replace any existing file.
		writeList(listName, "'" + fileName + "'", "\\t", tableNames, "FALSE");
		return true;
	}

	
	
	/***
	 * Writes the complete R list to file.
	 * @param listName
	 * @param fileName
	 * @return always true
	 */
	public boolean writeCompleteRGList(String listName, String fileName){
		writeLineToFile("#################\n###Write RGList to File \n\n");
		Vector tableNames = new Vector();
		tableNames.add("R");
		tableNames.add("G");
		tableNames.add("genes");
		writeList(listName, "'" + fileName + "'", "\\t", tableNames, "FALSE");
		return true;
	}
	
	
	public HighLevelFunctions(String outFilename) {
		super(outFilename);
	}
	
	
	public void renameTargetsColumns(String toname, String anchorFile){
		// The anchor file's rows become the column names of M and A, so it must have one row per
		// array, in array order.
		writeLineToFile("anchorids<-read.table(\""+anchorFile+"\",header=T)");
		writeLineToFile("colnames("+toname+"$M)<-as.matrix(anchorids)");
		writeLineToFile("colnames("+toname+"$A)<-as.matrix(anchorids)");
	}
	
	
	/**
	 * Writes an MA plot postscript file for each array.
	 * @param dataVar
	 * @param rg - true if dataVar is an RG list, false if it is an MA list
	 * @param name
	 */
	public void printSummaryPlots(String dataVar, boolean rg, String name){
		// Column 4 of genes is read as a control flag. 1 marks a positive control, -1 a negative
		// one, and anything else stays non-control.
		writeLineToFile(dataVar + "$genes[,4]<-as.numeric(" + dataVar + "$genes[,4])");
		// Depending on whether the rg list is true or not, the status variable changes shape.
		if (rg == false){
			writeLineToFile("status <- rep('non-control', length("+dataVar+"$M[,1]))");
		} else {
			writeLineToFile("status <- rep('non-control', length("+dataVar+"$R[,1]))");
		}
		writeLineToFile("status[which("+dataVar+"$genes[,4]==1)]<-'positive control'");
		writeLineToFile("status[which("+dataVar+"$genes[,4]==-1)]<-'negative control'");
		
		if (rg == true){
			writeLineToFile("for(i in 1:(length(colnames("+dataVar+"$R)))){");
		} else {
			writeLineToFile("for(i in 1:(length(colnames("+dataVar+"$M)))){");
		}
		// Plot file names start with targets$File[i], so the script must already hold targets with
		// one row per array in column order.
		writeLineToFile("postscript(file=paste(targets$File[i],\"" + dataVar + "\",\"" + name +"\",\"MAPlot.ps\",sep=''))");
		if (rg == true){
			// An RG list is turned into an MA list with MA.RG before plotting, because plotMA here
			// is given M and A values.
			writeLineToFile("plotMA(MA.RG("+dataVar +",bc.method='none'), status=status,values=c('non-control','positive control','negative control'), cex=c(0.2,0.2,0.2),array=i)");
		} else {
			writeLineToFile("plotMA("+dataVar +", bc.method='none',status=status,values=c('non-control','positive control','negative control'), cex=c(0.2,0.2,0.2),array=i)");
		}
		writeLineToFile("dev.off()");
		writeLineToFile("}");
	}
}
