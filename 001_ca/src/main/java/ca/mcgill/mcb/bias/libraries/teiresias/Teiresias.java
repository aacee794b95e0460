package ca.mcgill.mcb.bias.libraries.teiresias;

import ca.mcgill.mcb.bias.datasources.sql.CannedQueries;
import ca.mcgill.mcb.bias.datasources.sql.RelString;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.libraries.Misc;
import ca.mcgill.mcb.bias.libraries.pssm.MakePSSMScore;
import ca.mcgill.mcb.bias.libraries.ssh.RemoteFile;
import ca.mcgill.mcb.bias.libraries.ssh.RemoteFileAccess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.biojava.utils.ProcessTools;

/**
 * A library for running the Teiresias pattern finding program
 */
public class Teiresias {

  public static final int ORDER_BY_LENGTH = 0;
  public static final int ORDER_BY_SUPPORT = 1;
  public static final int ORDER_BY_SUPPORT_LENGTH = 2;

  // The programs' paths: system properties teiresias.char and teiresias.order, these by default
  public static final String TEIRESIAS_CHAR = System.getProperty("teiresias.char", "/usr/pkgs/teiresias/bin/teiresias_char");
  public static final String ORDER_PATTERN_FILE = System.getProperty("teiresias.order", "/usr/pkgs/teiresias/bin/OrderPatternFile");

  /**
   * Score threshold used to decide which matrices are good enough for one 
   * pattern and an amount by which to weight the score so that the count for those below
   * the threshold doesn't completely wipe out the count for those above the threshold
   * (since negative scores may be present...).
   */
  public static final double SCORE_THRESHOLD = 3;
  public static final double SCORE_BELOW_THRESHOLD = 0;
  /**
   * Reverse and complement each of the input sequences, and run Teiresias using both
   * all of the sequences.
   *
   * @param seqs The sequences to run teiresias on
   * @param keepFiles Whether or not the Teiresias files should be kept or
   * deleted. They will be deleted if this is false
   * @param l The minimum number of instances the pattern must show in its sequence
   * @param w The maximum gap size between instances of characters in a pattern
   * @param k The maximum number of characters that may be "derived" (unknown)
   *        per pattern
   * @param bracketFile
   * @param maxNoBrackets
   *        o     optional switches accepted by teiresias_char program
   *                    -v     shows derived matches in high quality output 
   *                    -u     makes the program closed pattern more obvious
   *                    -d     shows info about database in terminal window
   *                    -p     prints pattern/match info in terminal window
   *                    -g     print program info after completion of run
   *                    -s     prints pattern subsequences in terminal window
   *                    -r     prohibits high quality pattern output
   * @return A TeiresiasPatternCollection representing all patterns on both
   *         strands
   */
  public static TeiresiasPatternCollection getPatternsBothStrands(String[] seqs, boolean keepFiles, int l, int w, int k, String bracketFile, int maxNoBrackets, boolean removeOverlaps, boolean remotely) {
    // Each input sequence becomes a forward/reverse pair. The forward strand goes at 2*i and its
    // reverse complement at 2*i+1, so 3 inputs give 6 entries with sequence 1 at index 2 and its
    // reverse at 3. getTfReport relies on this pairing.
    String[] allSeqs = new String[2 * seqs.length];
    for (int i = 0; i < seqs.length; i++) {
      allSeqs[2 * i] = seqs[i];
      allSeqs[2 * i + 1] = Misc.reverseAndComplement(seqs[i]);
    }

    return getPatterns(allSeqs, keepFiles, l, w, k, bracketFile, maxNoBrackets, removeOverlaps, true, remotely);
  }
  /**
   * Reverse and complement each of the input sequences, and run Teiresias using both
   * all of the sequences. No Bracket file is used. 
   *
   * @param seqs The sequences to run teiresias on
   * @param keepFiles Whether or not the Teiresias files should be kept or
   * deleted. They will be deleted if this is false
   * @param l The minimum number of instances the pattern must show in its sequence
   * @param w The maximum gap size between instances of characters in a pattern
   * @param k The maximum number of characters that may be "derived" (unknown)
   *        per pattern
   *        o     optional switches accepted by teiresias_char program
   *                    -v     shows derived matches in high quality output 
   *                    -u     makes the program closed pattern more obvious
   *                    -d     shows info about database in terminal window
   *                    -p     prints pattern/match info in terminal window
   *                    -g     print program info after completion of run
   *                    -s     prints pattern subsequences in terminal window
   *                    -r     prohibits high quality pattern output
   * @return A TeiresiasPatternCollection representing all patterns on both
   *         strands
   */
  public static TeiresiasPatternCollection getPatternsBothStrands(String[] seqs, boolean keepFiles, int l, int w, int k) {

    // Defaults: no bracket file, maxNoBrackets 0, overlaps removed, run locally.
    return getPatternsBothStrands(seqs, keepFiles, l, w, k, null, 0, true, false);
  }

  /**
   * Run teiresias on the specified array of sequences using specified parameters
   *
   * @param seqs The sequences to run teiresias on
   * @param keepFiles Whether or not the Teiresias files should be kept or
   * deleted. They will be deleted if this is false
   * @param l The minimum number of instances the pattern must show in its sequence
   * @param w The maximum gap size between instances of characters in a pattern
   * @param k The maximum number of characters that may be "derived" (unknown)
   *        per pattern
   *        o     optional switches accepted by teiresias_char program
   *                    -v     shows derived matches in high quality output 
   *                    -u     makes the program closed pattern more obvious
   *                    -d     shows info about database in terminal window
   *                    -p     prints pattern/match info in terminal window
   *                    -g     print program info after completion of run
   *                    -s     prints pattern subsequences in terminal window
   *                    -r     prohibits high quality pattern output
   * @return A TeiresiasPatternCollection for the result.
   */
  public static TeiresiasPatternCollection getPatterns(String[] seqs, boolean keepFiles, int l , int w, int k, String bracketFile, int maxNoBrackets, boolean removeOverlaps, boolean twoStrands, boolean remote) {
    
    File fastaFile = toTeiresiasFasta(seqs);
    File thrFile;
    
    if (!remote) {
      thrFile = callTeiresiasSimple(fastaFile.getAbsolutePath(), l, w, k, bracketFile, maxNoBrackets);
    } else {
      thrFile = callTeiresiasRemote(fastaFile, l, w, k, bracketFile, maxNoBrackets);
    }
    if (thrFile == null) {
      if (!keepFiles) fastaFile.delete();
      return null;
    }
    TeiresiasPatternCollection results = parseTeiresias(thrFile.getAbsolutePath(), removeOverlaps, twoStrands, seqs);
    
    
    if (!keepFiles) {
      // The && stops after a failed fasta delete, so the thr file is then left in place. The
      // message lists whichever files still exist.
      if (fastaFile.delete() && thrFile.delete()) {
        System.out.println("Files deleted");
      }
      else {
        System.out.print("Couldn't delete the following file(s):\n" + 
        (fastaFile.exists() ? fastaFile.getAbsolutePath()+"\n" : "")+
        (thrFile.exists()? thrFile.getAbsolutePath() + "\n" : ""));
      }
    }
    else {
      System.out.println("The files are at the following address:\n" + 
      fastaFile.getAbsolutePath() + "\n" + thrFile.getAbsolutePath());
      
    }
    
    return results;
  }

  public static TeiresiasPatternCollection getPatterns(String[] seqs, boolean keepFiles, int l , int w, int k) {
     return getPatterns(seqs, keepFiles, l, w, k, null, 0, true, false, false);
  }

  
  /**
   * Writes a list of sequences to a fasta file, so they can be used with Teiresias.
   * @param seqs An String[] of DNA or Protein sequences that can be used with Teiresias
   * @return The File which contains the sequences in the fasta format.
   */
  public static File toTeiresiasFasta(String[] seqs) {
    File fastaFile = null;
    FileWriter fw = null;
    int i = 0;
    StringBuffer content = new StringBuffer();
    try {
      fastaFile = new File("thr" + i + ".fasta");
      while (fastaFile.exists()) {
     
        fastaFile = new File("thr" + (++i) + ".fasta");
      }
      fw = new FileWriter(fastaFile);
      // i is reused here, so the header number is the array position, not the file index. Pattern
      // offsets later index sequences by this position.
      for (i = 0; i < seqs.length; i++) {
        content.append(">sequence" + i + " 1\n");
        content.append(seqs[i]);
        content.append('\n');
      }
      fw.write(content.toString());
      fw.close();
    }
    catch (Exception e) {
      e.printStackTrace();
      if (fw != null) {
        try { fw.close(); } catch (IOException ce) { }
      }
      if (fastaFile != null) fastaFile.delete();
      throw new RuntimeException(e);
    }
    return fastaFile;
  }
  public static File callTeiresiasSimple(String input, int l, int w, int k, String bracketFile, int maxNoBrackets) {
    int i = 0;
    File thrFile = new File("thr" + i + ".thr");
    
    while (thrFile.exists()) {
      thrFile = new File("thr" + (++i) + ".thr");
    }
    // Same sentinel that getTeiresiasOptions checks, so -q and -m are left off the command. The -c
    // value is always l-1.
    int nil = -Integer.MAX_VALUE;
    callTeiresias(TEIRESIAS_CHAR, input, thrFile.getAbsolutePath(), l, w, l-1, k,nil,bracketFile, maxNoBrackets,nil,true,false,false,true,false,false, false);
    
    return thrFile;
  }
  public static File callTeiresiasRemote(File input, int l, int w, int k, String bracketFile, int maxNoBrackets) {
    
    // The SSH server: system properties teiresias.host, teiresias.user, teiresias.password, teiresias.port
    String host = System.getProperty("teiresias.host", ""); String user = System.getProperty("teiresias.user", ""); String password = System.getProperty("teiresias.password", ""); int port = Integer.getInteger("teiresias.port", 0).intValue();
    RemoteFileAccess rfa = new RemoteFileAccess(host, user, password, port);
    
    int i = 0;
    
    int nil = -Integer.MAX_VALUE;
    
    Thread currentThread = Thread.currentThread();
    int sleepTime = 1000;
    int SLEEP_INC = 100;
    RemoteFile thrFile; RemoteFile doneFile; RemoteFile scriptFile; RemoteFile inputFile; File output;
    
    if (!input.canRead()) {
      System.err.println("Can't read input file " + input.getAbsolutePath());
      // Returns null before connecting when the local input is unreadable.
      return null;
    }

    rfa.connect();
    
    
    
    thrFile = new RemoteFile(rfa, "thr" + i + ".thr");
    doneFile = new RemoteFile(rfa, "thr" + i + ".done");
    scriptFile = new RemoteFile(rfa, "thr" + i + ".sh");
    inputFile = new RemoteFile(rfa, input.getName());
    
    output = new File("thr" + i + ".thr");
    System.out.println(output.getAbsolutePath());
    // Advances i until no remote thr/done/sh/input file and no local output share the index. From
    // i=1 on, the remote input name gets i appended.
    while (thrFile.exists() || doneFile.exists() || inputFile.exists() || scriptFile.exists() || output.exists()) {
      i++;
      thrFile = new RemoteFile(rfa, "thr" + i + ".thr");
      doneFile = new RemoteFile(rfa, "thr" + i + ".done");
      scriptFile = new RemoteFile(rfa, "thr" + i + ".sh");
      inputFile = new RemoteFile(rfa, input.getName() + i);
      
      output = new File("thr" + i + ".thr");
    }
    
    String command = TEIRESIAS_CHAR + 
    getTeiresiasOptions(inputFile.getFileName(), thrFile.getFileName(), l, w, l-1, k, nil, bracketFile, maxNoBrackets, nil,true,false,false,true,false,false,false);
    
    String shellScript = getRemoteShellScript(command, doneFile.getFileName());

    // The script is written inside single quotes, so the command must not contain a single quote.
    rfa.console.command("echo '" + shellScript + "' > " + scriptFile.getFileName());
    
    
    if (!scriptFile.exists()) System.out.println("Script File doesn't exist!!");
    
    if (!inputFile.copyFromLocalToServer(input)) {
      remoteCleanup(inputFile, null, null, null);
      rfa.disconnect();
      return null;
    }
    rfa.console.command(shellScript);
    // The done file appears only after the tool finishes, via the touch at the end of the script.
    // Polling waits 1000, 1100, 1200 ms and so on with no limit, until the thread is interrupted.
    while (!doneFile.exists()) {
      
      try {
        System.out.println("Sleeping for " + sleepTime);
        Thread.sleep(sleepTime);
      }
      catch (InterruptedException e) {
        e.printStackTrace();
        currentThread.interrupt();
        rfa.disconnect();
        return null;
      }
      
      sleepTime += SLEEP_INC;
    }
    System.out.println("done sleeping");
    
    
    if (!thrFile.copyFromServerToLocal(output)) {
      
      remoteCleanup(inputFile, thrFile, doneFile, scriptFile);
      rfa.disconnect();
      
      return null;
    }
    
    
    remoteCleanup(inputFile, thrFile, doneFile, scriptFile);
    
    rfa.disconnect();
    
    
    return output;
    
  }
  /**
   * Null arguments are skipped, and every delete is attempted even after one fails. Returns false
   * if any delete failed.
   */
  protected static boolean remoteCleanup(RemoteFile input, RemoteFile output, RemoteFile done,
  RemoteFile script) {
    boolean answer = true;
    if (input != null) {
      if (!input.delete()) {
        answer = false;
        System.err.println("couldn't delete " + input.getFileName() + " on server");
      }
    }
    if (output != null) {
      
      if (!output.delete()) {
        answer = false;
        System.err.println("couldn't delete " + output.getFileName() + " on server");
      }
    }
    if (done != null) {
      if (!done.delete()) {
        answer = false;
        System.err.println("couldn't delete " + done.getFileName() + " on server");
      }
    }
    if (script != null) {
      if (!script.delete()) {
        answer = false;
        System.err.println("couldn't delete " + script.getFileName() + " on server");
      }
    }
    return answer;
  }
  /**
   * Call the Teiresias program on the specified file, with the specifed
   * parameters
   *
   */
  public static void callTeiresias(String teiresias, String inputFile,
  String outputFile,
  int l, int w, int c, int k, int q, String b, int n, int m,
  boolean v, boolean u, boolean d, boolean p, boolean g, boolean s,boolean r) {
    
    Runtime runtime = Runtime.getRuntime();
    File executable = new File(teiresias);
    File input = new File(inputFile);
    File output = new File(outputFile);
    
    try {
      // Creating the file first lets canWrite succeed, since canWrite is false for a file that
      // does not exist yet.
      output.createNewFile();
      
      if (executable.canRead() && input.canRead() && output.canWrite()) {
        // Create the command for Teiresias
        String command = executable.getAbsolutePath() +
          getTeiresiasOptions(input.getAbsolutePath(),
            output.getAbsolutePath(), l, w, c, k, q, b, n, m, v, u, d, p, g, s,r);
        System.out.println(command);
        // execute and get the InputString wrapping the InputStream
        Process process = runtime.exec(command);
        process.getOutputStream().close();
        final InputStream err = process.getErrorStream();
        Thread errReader = new Thread() {
          public void run() {
            try {
              for (int c = err.read(); c != -1; c = err.read()) System.err.print((char) c);
            }
            catch (IOException e) {
              e.printStackTrace();
            }
          }
        };
        errReader.start();
        InputStream out = process.getInputStream();
        BufferedReader read = new BufferedReader(new InputStreamReader(out));
        int print;
        // Reading stdout to end of stream keeps the tool from stalling on a full pipe. The method
        // returns only after the tool closes its output.
        try {
          while ((print = read.read()) != -1) {
            System.out.print((char) print);
          }
        }
        finally {
          read.close();
          errReader.join();
          err.close();
        }
        process.waitFor();
      }
      else {
        throw new IOException("executable ok?" + executable.canRead() +
          " input ok?" + input.canRead() + " output ok?" + output.canWrite());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
  private static String getRemoteShellScript(String command, String doneFile) {
    String answer = "#!/bin/sh \n#temp script for running Teiresias\n" + command
    + "\n touch " + doneFile;
    
    return answer;
  }
  
  public static String getTeiresiasOptions(String inputFile, String outputFile, int l, int w, int c, int k, int q,  
    String b, int n, int m,
  boolean v, boolean u, boolean d, boolean p, boolean g, boolean s, boolean r ) {
    
    // Every value is glued to its switch with no space, and the string starts with a space so it
    // can follow the executable path. For l=3, w=10, k=5 with the defaults this gives " -i<in>
    // -o<out> -l3 -w10 -c2 -k5 -n0 -v -p".
    String command =
    " -i" + inputFile +
    " -o" + outputFile +
    " -l" + l +
    " -w" + w +
    " -c" + c+
    (k == -Integer.MAX_VALUE ? "" : " -k" + k)+
    (q == -Integer.MAX_VALUE ? "" : " -q" + q)+
    (b == null ? "" : " -b" + b)+
    (n == -Integer.MAX_VALUE ? "" : " -n" + n)+
    (m == -Integer.MAX_VALUE ? "" : " -m" + m)+
    (v ? " -v" : "")+
    (u ? " -u" : "")+
    (d ? " -d" : "")+
    (p ? " -p" : "")+
    (g ? " -g" : "")+
    (s ? " -s" : "")+
    (r ? " -r" : "");
    
    return command;
  }
  /**
   * Order a file with Teiresias patterns in it, using the ordering of choice.
   *
   * @param oldFile The file with Teiresias patterns
   * @param ordering A constant representing the kind of ordering one wants. To
   * see the valid choices, check out the ORDER_BY constants defined in this class.
   * @return An ordered version of the original file
   */
  public static File orderTeiresiasFile(String teiresiasOrder,
    String oldFile,
    int ordering) {
    

    Runtime runtime = Runtime.getRuntime();
    File executable = new File(teiresiasOrder);
    File input = new File(oldFile);
    File output = null;
    int i;
    // Picks the first free name thr<i>Ordered<ordering>.thr in the working directory.
    for (i = 0,output = new File("thr" + i + "Ordered" +
      ordering + ".thr"); output.exists();output = new File("thr" +
      (++i) + "Ordered" + ordering + ".thr")) {
           
    }
    
    if (executable.canRead()  &&
    input.canRead()) {
      try {
        // Run through sh -c so the > redirection is done by a shell. ordering goes to the tool as
        // its second argument, one of the ORDER_BY constants.
        String command = executable.getAbsolutePath()+ " " + input.getAbsolutePath() + " " + ordering + " > " + output.getAbsolutePath();
        System.out.println(command);
        ProcessTools.exec(new String[] {"sh", "-c", command}, null, null, null);
      } catch (Exception e) {
        e.printStackTrace();
      }   
        
      
    }
    else {
      System.out.println("executable ok?" + executable.canRead()  +
        " input ok?" + input.canRead() );
    }
    return output;
  }
  
  public static TeiresiasPatternCollection parseTeiresias(String thrFile, boolean removeOverlaps, boolean twoStrands, String[] sequences) {
    BufferedReader bf = null;
    try {
      File teirFile = new File(thrFile);
      bf = new BufferedReader(new FileReader(teirFile));
      TeiresiasPatternCollection allPatterns = new TeiresiasPatternCollection(sequences, null, twoStrands);
      
      bf.readLine();
      bf.readLine();
      bf.readLine();
      bf.readLine();
      bf.readLine();
      for (String newLine = bf.readLine(); newLine != null; newLine = bf.readLine()) {
        StringTokenizer tk = new StringTokenizer(newLine);
        // After the five header lines, each line holds: appearance count, sequence count, pattern,
        // then (sequence, offset) pairs. For example "3 2 A.TG 0 5 0 17 1 4" gives
        // offsets[0]={0,0,1} and offsets[1]={5,17,4}.
        int noAppearances = Integer.parseInt(tk.nextToken());
        int noSequences = Integer.parseInt(tk.nextToken());
        String pattern = tk.nextToken();
        int offsets[][];
        if (tk.hasMoreTokens()) {
          // Sized by the appearance count, so a line must not list more pairs than that count. A
          // line with no pairs leaves offsets null.
          offsets = new int[2][noAppearances]; 
          int i = 0;
          while (tk.hasMoreTokens()) {
            
            offsets[0][i] = Integer.parseInt(tk.nextToken());
            offsets[1][i] = Integer.parseInt(tk.nextToken());
            
            i++;
          }
          
        }
        else offsets = null;
        allPatterns.add(new TeiresiasPattern(allPatterns, pattern, noAppearances, noSequences,
        offsets, removeOverlaps));
      }
      return allPatterns;
      
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    finally {
      if (bf != null) {
        try { bf.close(); } catch (IOException e) { }
      }
    }
    // Only IOException yields null. Malformed numbers or a missing token throw to the caller
    // instead.
    return null;
  }
  
  
  
 
  
  
  
  /** 
   *
   * For all patterns in teiresiasPatterns, try to find the TF that this pattern best corresponds to. 
   * If its average score is at least threshold, it is set as this TeiresiasPattern's TF.
   * This is done for all sequences.
   * @param teiresiasPatterns A TeiresiasPatternCollection
   * @param sm a SchemaManager
   * @param threshold The average match score below which a TF won't be set
   * @param allmatrices A list of all the matrices to test for.
   * @param refNo The TF reference numbers, in the same order as the score matrices
   * @return The same Teiresias pattern collection with the best matching TF (if above the threshold)
   * set on each TeiresiasPattern
   * 
   */
  public static TeiresiasPatternCollection patternsAndPssms(TeiresiasPatternCollection teiresiasPatterns, SchemaManager sm, float threshold, ArrayList allmatrices, ArrayList refNo)
  throws SQLException {
    Iterator iterator = teiresiasPatterns.iterator();

    
    
    
    TeiresiasPattern current;
    String[] sequences = teiresiasPatterns.getSequences();
    float[][][] scores = new float[sequences.length][][];
    double[][] temp2;
    float[][] tempfloat;
    Misc.printChrono();
    for (int i = 0; i < sequences.length; i++) {
      // Builds one float matrix per sequence, indexed [matrix][position]. Later code reads
      // temp2[0], so makeScore must return at least one row.
      temp2 = MakePSSMScore.makeScore(3, sequences[i], refNo, allmatrices);
      tempfloat = new float[temp2.length][temp2[0].length];
      for (int j = 0; j < temp2.length; j++) {
        for (int k = 0; k < temp2[j].length; k++) {
          tempfloat[j][k] = (float) temp2[j][k];
        }
      }
      scores[i] = tempfloat;
    }
    
    System.out.println("double to float");
    Misc.printChrono();
    float[] tfInfo;
    while (iterator.hasNext()) {
      
      current = (TeiresiasPattern) iterator.next();
      
      
      tfInfo = bestAvgTfScore(current, scores, refNo);
     
           
      // A TF is set only when some matrix scored above 0 and the average reaches threshold.
      if (tfInfo[1] != -1 && tfInfo[2] >= threshold) {
        
        
        
        current.setTf((int) tfInfo[0], (int) tfInfo[1], tfInfo[2]);
        
        
      }
      
     
      
    }
    return teiresiasPatterns;
  }
  
  public static float[] bestAvgTfScore(TeiresiasPattern pattern, float[][][] scores, ArrayList refNo) {
    
    final int POS_OFFSET = 2; // TF scores are taken starting 2 places before the pattern
   
    int i;
    int j = 0;
    int k = 0;
    int maxPos = -1;
    int[][] occurences = pattern.getOffsets();
    
    final float[][] tfScores = new float[pattern.getNoSymbols()][scores[0].length];
    float[] bestScorePos = new float[tfScores.length];
    int[] bestTfPos = new int[tfScores.length];
    float max;
    int seq;
    int pos;
    for (i = 0; i < tfScores.length; i++) Arrays.fill(tfScores[i], 0);
    
    for (i = 0; i < pattern.getNoAppearances(); i++) {
      seq = occurences[0][i];
      pos = occurences[1][i];
      
      for (j = 0; j < tfScores.length; j++) {
        for (k = 0; k < tfScores[0].length; k++) {
          
          // Sums, for window slot j and matrix k, the score at pos+j-POS_OFFSET over every
          // occurrence. Positions before 0 or past the end of the score row add 0. For a 4-symbol
          // pattern at position 10, positions 8 to 11 are summed.
          tfScores[j][k] += (pos+j-POS_OFFSET >= 0 && pos+j-POS_OFFSET <  scores[seq][k].length ? scores[seq][k][pos+j-POS_OFFSET] : 0);
        }
        
        
      }
      
    }
    
    
    
    
    
    for (i = 0; i < bestTfPos.length; i++) {
      max = 0;
      maxPos = -1;
      // Only a strictly positive sum can win, and ties keep the first matrix. If no sum is above
      // 0, the slot keeps max 0 and index -1.
      for (j = 0; j < tfScores[i].length; j++) {
        if (max < tfScores[i][j]) {
          max = tfScores[i][j];
          maxPos = j;
        }
        
      }
      
      bestScorePos[i] = max;
      bestTfPos[i] = maxPos;
    }
    
    
    
    
    
    j = 0;
    max = 0; maxPos = -1;
    for (i = 0; i < bestTfPos.length; i++) {
      if (max < bestScorePos[i]) {
        max = bestScorePos[i];
        maxPos = bestTfPos[i];
        j = i;
      }
    }
    
    // Returns {slot minus POS_OFFSET, TF reference from refNo or -1, best sum divided by the
    // number of occurrences}. If nothing scored above 0 this is {-2, -1, 0}.
    return new float[] {j - POS_OFFSET, (maxPos >= 0 ? ((Integer) refNo.get(maxPos)).intValue(): -1), max/occurences[0].length};
  }
  
  public static int getMax(double[][][] scores, int seq, int pos) {
    double max = -100000;
    int maxpos = -1;
    // Returns the matrix index with the highest score at (seq, pos), or -1 if none beats -100000.
    for (int i = 0; i < scores[0].length; i++) {
      if (scores[seq][i][pos] > max) {
        max = scores[seq][i][pos];
        maxpos = i;
      }
    }
    return maxpos;
    
  }
  
  public static String getTfReport(TeiresiasPatternCollection patterns, SchemaManager sm)
  throws SQLException {
    TeiresiasComparator comp = new TeiresiasComparator(TeiresiasComparator.ORDER_BY_CAUSING_TF, TeiresiasComparator.NO_ORDERING, TeiresiasComparator.NO_ORDERING);
    boolean patternOk = false;
    HashMap coveredSequences = null;
    TeiresiasPattern tp;
    int count = 0; ResultSet rs;
    int causingTf = -1;
    Iterator it;
    StringBuffer answer = new StringBuffer();
    int[][] tpOffsets;
    int i;
    boolean twoStranded = patterns.hasTwoStrandsPattern();
    CannedQueries cannedQueries = sm.getCannedQueries();
    
    short[] coverage = new short[patterns.getSequences().length];
    ArrayList sorted = new ArrayList(patterns);
    Collections.sort(sorted, comp);
    it = sorted.iterator();
    // After the last pattern, the end mark (no pattern, TF -1) writes the last group.
    while (it.hasNext() || causingTf != -1) {
      tp = it.hasNext() ? (TeiresiasPattern) it.next() : null;
      
      
      
    
      
      // Patterns are sorted by causing TF. A group is written when the next pattern's causing TF
      // differs. Coverage is then reset; the starting value -1 and patterns without a TF are not
      // reported.
      if ((tp == null ? -1 : tp.getCausingTf()) != causingTf ) {
        if (causingTf != -1 && causingTf != -Integer.MAX_VALUE) {
          rs = cannedQueries.getTfFromMatrix (causingTf);
          count = 0;
          if (twoStranded) {
            // With two strands a sequence counts once if either its forward (2*i) or reversed
            // (2*i+1) entry was hit.
            for (i = 0; i < coverage.length/2; i++) if (coverage[2*i] > 0 || coverage[2*i+1]> 0) count++;
          }
          else {
            for (i = 0; i < coverage.length; i++) if (coverage[i] > 0) count++;
          }
          answer.append ("\n" + causingTf + " in " + count +  " seqs");
          // first() needs a scrollable ResultSet. Columns 2 and 7 are printed as the TF and the
          // species.
          if (rs.first()) {
            answer.append(" " + RelString.getString(rs,2));
            answer.append ("\n\tspecies: " + RelString.getString(rs,7));
          }
          else answer.append("\n\tNothing found for causing TF "+ causingTf);
          if (twoStranded) 
          for (i = 0; i < coverage.length/2; i++) {
            if (coverage[2*i] > 0){
              answer.append("\n\t" + patterns.getSequenceName (2*i) + " (" + coverage[2*i] + " times");
              
                if (coverage[2*i+1] > 0) {
                  answer.append(", reversed: " + coverage[2*i+1] + " times).");
                }
                else  answer.append(").");
              
            }
            
            else if (coverage[2*i+1] > 0) {
              answer.append("\n\t" + patterns.getSequenceName (2*i) + " (reversed:" + coverage[2*i+1] + " times).");
            }
          }
          
        }
        if (tp == null) break;
        causingTf = tp.getCausingTf();
        
        Arrays.fill(coverage, (short) 0);
        
      }
      tpOffsets = tp.getOffsets();
      for (i = 0; i < tpOffsets[0].length; i++) {
        // Counts occurrences per sequence index taken from the pattern offsets.
        coverage[ tpOffsets[0][i] ]++;
      }
      
      
    }
    
    return answer.toString();
  }
  
  
  
}
