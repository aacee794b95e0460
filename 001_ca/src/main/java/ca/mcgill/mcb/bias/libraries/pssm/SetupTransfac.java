package ca.mcgill.mcb.bias.libraries.pssm;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.parsers.ParseTransfac;

import org.hibernate.Session;

/**
 * Command-line loader that empties the tables, inserts techniques, parses the four data files and
 * then inserts the PSSM data.
 */
public class SetupTransfac {

  public static void main(String[] args) {
    try {
      Session sess = new BiasCore().connectToDatabase("default", null);
      // clean the old transfac tables

      ParseTransfac PT = new ParseTransfac();
      // The folder of the four TRANSFAC data files may be given as the first argument.
      String data = args.length > 0 ? args[0] : "/bioinfo/www/cgi-bin/biobase/transfac/8.3/data";

      InsertTechniques IT = new InsertTechniques(sess);

      // Cleaning runs before any insert, so technique rows and parsed records land in emptied
      // tables.
      PT.cleanTables(sess);
      IT.insertAll();

      PT.parseFile(data + "/gene.dat", sess);
      PT.parseFile(data + "/factor.dat", sess);
      PT.parseFile(data + "/matrix.dat", sess);
      PT.parseFile(data + "/site.dat", sess);

      System.out.println("DONE inserting transfac .... insert PSSM data...");
      // The parser saved the evidence-matrix links on their own, so the evidences it holds are
      // reloaded with their matrices.
      sess.clear();
      InsertPSSM IP = new InsertPSSM(sess);
      IP.insertAll();
      // The session is closed only when every step succeeds.
      sess.close();

      System.out.println("TRANSFAC fully inserted....");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
