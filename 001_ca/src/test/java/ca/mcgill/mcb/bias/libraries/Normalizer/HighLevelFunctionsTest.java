/*
 * Checks three pieces of the normalisation output path. HighLevelFunctions, called in the order a
 * normalisation run uses, must write its limma R commands into the file chosen with setFile, not
 * the constructor's. RFunctions.append must join text onto the line written last.
 * DatabaseMirror.transferFiles must copy a relative path from a source URI to the same relative
 * path under a destination directory. Each test gets a fresh directory from the TemporaryFolder
 * rule, so no file is shared between tests.
 */
package ca.mcgill.mcb.bias.libraries.Normalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J4: the R script a normalisation run writes, through HighLevelFunctions as a caller drives it. */
public class HighLevelFunctionsTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void writesTheNormalisationScriptToTheFileSet() throws Exception {
		// Two separate files let the test tell whether output went to the constructor's path or to
		// the one given to setFile.
		File first = new File(dir.getRoot(), "first.R"), script = new File(dir.getRoot(), "norm.R");
		HighLevelFunctions h = new HighLevelFunctions(first.getPath());
		// setFile must report success before any script text is written.
		assertTrue(h.setFile(script.getPath()));
		h.addFunctionScript();
		h.loadArrayData("targets.csv");
		h.doRMABackgroundCorrection("data", "RG");
		// The 2 and 3 become expand.grid(1:2,1:3), 2 and 0.3 become deg and span, and the last
		// false flag becomes persp = FALSE (see the loess.2d line checked below).
		h.loess2d("RG", true, 2, 3, 2, 0.3, false, "MA");
		h.normalizeBetweenArrays("MA", "\"scale\"", "MAn");
		h.writeComment("end");

		// Once setFile has redirected output, nothing is written to the constructor's file.
		assertFalse(first.exists());
		List<String> lines = Files.readAllLines(script.toPath());
		// Every script opens with an empty line and then require(limma); the check after the
		// second addFunctionScript relies on the same pair.
		assertEquals("", lines.get(0));
		assertEquals("require(limma)", lines.get(1));
		assertTrue(lines.contains("rmabg<-function(data){"));
		assertTrue(lines.contains("targets <- readTargets(\"targets.csv\",sep = \",\")"));
		assertTrue(lines.contains("data <- read.maimages(targets$File,source = \"agilent\",wt.fun=mywtfun(1))"));
		// The index must be above 0, so the line exists and is not the file's first line. The next
		// line must be the backgroundCorrect call on tmp, so the two lines are written together
		// and in this order.
		int rma = lines.indexOf("tmp <- rmabg(data)");
		assertTrue(rma > 0);
		assertEquals("RG <- backgroundCorrect(tmp,method = \"none\")", lines.get(rma + 1));
		assertTrue(lines.contains("loesstmp <- loess.2d(expand.grid(1:2,1:3)[,1],expand.grid(1:2,1:3)[,2],z,deg = 2,span = 0.3,persp = FALSE)"));
		assertTrue(lines.contains("MAn <- normalizeBetweenArrays(MA,method = \"scale\")"));
		// No argument was printed as the literal text null.
		assertFalse(lines.contains("null"));
		// writeComment puts ## in front of its text, and as the last call here it ends the file.
		assertEquals("##end", lines.get(lines.size() - 1));
		// VSNSingles appends after the comment, so the file is read again; its loop body works
		// column i of RGb and writes both channels back into t.
		h.VSNSingles("RGb", 10000, 0.9, 10, "RGv");
		lines = Files.readAllLines(script.toPath());
		assertTrue(lines.toString(), lines.contains("RG <- cbind(RGb$R[,i],RGb$G[,i])") && lines.contains("t$R[,i] <- vv[,1]")
				&& lines.contains("t$G[,i] <- vv[,2]"));

		// addFunctionScript starts the file again
		h.addFunctionScript();
		// A second addFunctionScript truncates the script: it starts again with the header, and
		// the earlier rmabg call is gone.
		assertEquals(Arrays.asList("", "require(limma)"), Files.readAllLines(script.toPath()).subList(0, 2));
		assertFalse(Files.readAllLines(script.toPath()).contains("tmp <- rmabg(data)"));
	}

	@Test
	public void appendGluesOntoTheLastLine() throws Exception {
		File f = new File(dir.getRoot(), "a.R");
		RFunctions r = new RFunctions(f.getPath());
		// The parameter Vector becomes the comma-joined argument list, and the third argument of
		// genericFunction is the target of the assignment.
		java.util.Vector<String> p = new java.util.Vector<String>(Arrays.asList("RG", "bc.method='none'"));
		r.writeString(r.genericFunction("MA.RG", p, "tmp"));
		// append adds $M to the end of the line already written rather than starting a new line.
		r.append("$M");
		// An empty parameter Vector with a null target gives a bare call with no assignment.
		r.writeString(r.genericFunction("ls", new java.util.Vector<String>(), null));
		assertEquals(Arrays.asList("", "tmp <- MA.RG(RG,bc.method='none')$M", "ls()"), Files.readAllLines(f.toPath()));
	}

	@Test
	public void transferFilesCopiesIntoTheSamePathUnderTheDestination() throws Exception {
		File src = dir.newFolder("src"), dest = dir.newFolder("dest");
		new File(src, "a/b").mkdirs();
		Files.write(new File(src, "a/b/c.txt").toPath(), "spots\n".getBytes());
		// The relative path a/b/c.txt is rebuilt under dest, and its folders are created there.
		// The destination is given with a trailing slash.
		assertTrue(DatabaseMirror.transferFiles("a/b/c.txt", src.toURI().toString(), dest.getPath() + "/"));
		assertEquals(Arrays.asList("spots"), Files.readAllLines(new File(dest, "a/b/c.txt").toPath()));
		// A source file that does not exist gives false rather than an exception.
		assertFalse(DatabaseMirror.transferFiles("a/none.txt", src.toURI().toString(), dest.getPath() + "/"));
	}
}
