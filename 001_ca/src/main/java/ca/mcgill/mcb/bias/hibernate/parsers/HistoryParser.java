/*
 * Reads UniGene and RefSeq history files into two static tables that map old identifiers to their
 * replacements. Each parser reads its file line by line, splits each line on tabs with tok2list,
 * and adds entries to its own static Hashtable, which it also returns. Because the tables are
 * static, a second call adds to the entries left by the first. File errors are logged rather than
 * thrown, and the method returns whatever had been gathered up to that point.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class HistoryParser {
  static Logger log = Logger.getLogger (HistoryParser.class);
  /**
   * Maps each old UniGene id to a List of Pair(new id, number of consecutive rows), filled by
   * unigeneHistoryParser.
   */
  public static Hashtable unigene_updated = new Hashtable();
  /**
   * Maps an old RefSeq NP/XP accession, without its version, to its replacement accession, filled
   * by refseqHistoryParser.
   */
  public static Hashtable refseq_updated = new Hashtable();

  
  
  
  
  /** <code>unigeneHistoryParser</code> parses all the records in 
   * the UniGene history file.
   * @return  a table mapping each old UniGene identifier to the list of
   * updated identifiers with their accession counts.
   */
  public static Hashtable unigeneHistoryParser(String historyFile) {
    BufferedReader reader = null;

    try {
      List<Pair> updated_id_list = new ArrayList<Pair>();
      // The reader is given a buffer of 200000000 chars, which is allocated up front.
      reader = new BufferedReader(new FileReader(historyFile), 200000000);

      int             linesRead = 0;
      String          line;
      int accession_count = 0;
      int match_count = 0;
      String id_old = "";
      String id_updated = "";
      String id_old_pre="";
      String id_updated_pre="";
      Pair id_updated_count = new Pair(null,null);
      // The first two lines are always dropped unread, even when they hold data.
      line = reader.readLine();
      line = reader.readLine();
      linesRead+=2;
 
      while (reader.ready()) {
        
        line = reader.readLine();
        linesRead++;
        
        // Blank lines and lines starting with # are skipped; a data line with fewer than two
        // fields throws IndexOutOfBoundsException, which the IOException handlers do not catch.
        if ((line.equals("")) || (line.startsWith("#"))){
          continue;
        }
        StringTokenizer tok_line   = new StringTokenizer(line, "\t");
        List<String> line_list = tok2list(tok_line);
        
        // Rows for one old id must be consecutive, because a group is stored only when the old id
        // changes, and a later group with the same old id replaces the earlier one. For example,
        // rows A→A, A→B, A→B, A→C, D→D store A → [(B,2),(C,1)]; the A→A run is left out because it
        // equals the old id.
        id_old = line_list.get(0);
        id_updated= line_list.get(1);
        
        // if the old ID equals the one before
        if (id_old.equals(id_old_pre)) {
            //if the new ID differs from the one before
            if (!id_updated.equals(id_updated_pre)) {
                // if the ID before doesn't equal to the id_old
                if (!id_updated_pre.equals(id_old_pre)) {
                    id_updated_count = new Pair(new String(id_updated_pre), new Integer(accession_count));
                    updated_id_list.add(id_updated_count);
                 }
                id_updated_pre = id_updated;
                accession_count=1;
            }//if two updated id equal
            else {
                // A further row with the same new id extends the current run.
                accession_count++;
            }
        }// if two old id differ
        
        else {
            // if there was a previous old id and
            if (!id_old_pre.equals("")) {
                // the updated id doesn't equal the old
                if (!id_updated_pre.equals(id_old_pre)) {
                    id_updated_count = new Pair(new String(id_updated_pre), new Integer(accession_count));
                    updated_id_list.add(id_updated_count);
                }
                if (!updated_id_list.isEmpty()) {
                    // An old id whose only new id is itself gives an empty list and is not stored.
                    unigene_updated.put(id_old_pre, updated_id_list);
                }
            }
          updated_id_list = new ArrayList<Pair>();
          id_old_pre = id_old;
          id_updated_pre = id_updated;
          accession_count = 1;
          
            
        }
      }
      // The last group is never closed by a change of old id inside the loop, so it is stored
      // here, using the values from the final line read.
      if (!id_old.equals("")) {
          if (!id_updated.equals(id_old))  {
              id_updated_count = new Pair(new String(id_updated), new Integer(accession_count));
              updated_id_list.add(id_updated_count);
          }
          if (!updated_id_list.isEmpty()) {
              unigene_updated.put(id_old, updated_id_list);
          }
      }
    }catch (FileNotFoundException e) {
      log.error("Couldn't find file " + historyFile + ".", e);
    } catch (IOException e1) {
      log.error("Error reading from " + historyFile + ".", e1);
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e2) {
          log.warn("Error closing " + historyFile + ".", e2);
        }
      }
    }
    return unigene_updated;
  }

  /* 
   * refSeq history file parser
   */
  public static Hashtable refseqHistoryParser(String historyFile) {
      // Column 3 is the old accession and column 8 is the status, both taken after empty fields
      // are collapsed by tok2list; versions are cut at the first dot.
      BufferedReader reader = null;
      try {                                                                                                                                                                        
          reader = new BufferedReader(new FileReader(historyFile),  10000000);
          int             linesRead = 0;
          String          line;
          while (reader.ready()) {
              line = reader.readLine();
              linesRead++;
              StringTokenizer tok_line   = new StringTokenizer(line, "\t");
              List<String> line_list = tok2list(tok_line);             
              String Accession_old = line_list.get(2);
              if (Accession_old.indexOf('.')!=-1) {
                  Accession_old = Accession_old.substring(0,Accession_old.indexOf('.'));
              }
              if ((Accession_old.startsWith("NP"))||(Accession_old.startsWith("XP"))) {
                  String removed_status =line_list.get(7);
                  String Accession_updated="";
                  // Dead, temporarily suppressed or "permanently ..." statuses map the old
                  // accession to an empty replacement.
                  if ((removed_status.equalsIgnoreCase("dead protein"))||
                      (removed_status.equalsIgnoreCase("temporarily suppressed"))||
                      (removed_status.startsWith("permanently "))) {
                      Accession_updated ="";
                  }                
                  
                  else {
                      StringTokenizer tok_accession = new StringTokenizer(removed_status," ");
                      List<String> removed_status_list = tok2list(tok_accession);
                      // Any other status is split on spaces and its third word is used as the new
                      // accession, so a status with fewer than three words throws
                      // IndexOutOfBoundsException; for example, a third word of NP_9.2 gives NP_9.
                      Accession_updated = removed_status_list.get(2);
                      if (Accession_updated.indexOf('.')!=-1) {
                          Accession_updated = Accession_updated.substring(0,Accession_updated.indexOf('.'));
                      }
                  }
                  // If the new accession was itself recorded as replaced, that entry is dropped,
                  // so an accession that is being reused as a target no longer maps onward.
                  if (refseq_updated.containsKey(Accession_updated)) {
                      refseq_updated.remove(Accession_updated);
                      
                  }
                  // An accession that maps to itself, ignoring case, is not stored.
                  if (!Accession_old.equalsIgnoreCase(Accession_updated)) {
                      refseq_updated.put(Accession_old, Accession_updated);
                  }
                  
              }
              
          }             
      }   
      catch (FileNotFoundException e) {
          log.error("Couldn't find file " + historyFile + ".", e);
      } catch (IOException e1) {
          log.error("Error reading from " + historyFile + ".", e1);
      } finally {
          if (reader != null) {
              try {
                  reader.close();
              } catch (IOException e2) {
                  log.warn("Error closing " + historyFile + ".", e2);
              }
          }
      }
      return refseq_updated;
  }      

    
  
  /**
   * StringTokenizer treats consecutive tabs as one delimiter, so an empty field is dropped and the
   * fields after it move one index down.
   */
  private static List<String> tok2list(StringTokenizer tok) {
    List<String> answer = new ArrayList<String>();
    while(tok.hasMoreTokens()) {
      answer.add(tok.nextToken());
    }
    return answer;
  }
}
