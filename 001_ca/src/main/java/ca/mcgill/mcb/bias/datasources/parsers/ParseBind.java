/*
 * Imports protein interaction pairs from BIND tab-delimited (.tdf) files into the BIND interaction
 * table for one species. main connects through BiasCore to the "default" database. It passes each
 * .tdf argument to addSpeciesInteraction, together with the fixed yeast species name and the
 * schema manager. That method skips a header line and reads each record's interaction id, two gene
 * names and their species. It drops records whose species differ, resolves both genes within the
 * species and writes one row per resolved pair.
 */
package ca.mcgill.mcb.bias.datasources.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.datasources.bio.BindInteraction;
import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.bio.SpeciesTuple;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;
import ca.mcgill.mcb.bias.libraries.Misc;

import java.io.BufferedReader;
import java.io.File;
import java.util.StringTokenizer;

/**
 * Parse files from BIND.
 */
public class ParseBind {

    /**
     * A two-word name, so it must match two whitespace tokens of each record, compared ignoring
     * case.
     */
    public final static String YEAST = "Saccharomyces cerevisiae";
    /**
     * Passed as the tuple's sync flag when a row is built; each row is then synced explicitly with
     * sync().
     */
    public final static boolean SYNC = false;

    public static void main(String[] args){

        try {
            BiasCore biasc = new BiasCore();
            SchemaManager sm = biasc.connectToDatabase("default");

            String species = YEAST;
            for (int i = 0 ; i < args.length ; ++i) {
                File data = new File(args[i]);
                // Arguments without the .tdf suffix are skipped without any message.
                if (data.getName().endsWith(".tdf")) {
                    //Parse the Bind file (tab delimited format).
                    addSpeciesInteraction(args[i],species,sm);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void addSpeciesInteraction(String data,String species, SchemaManager sm){
        BufferedReader bf = Misc.getBufReader(data);
        String temp;
        String fileSpecies = null;

        try {
            BindInteraction bindTable = new BindInteraction(sm);
            SpeciesTuple speciesTuple = SpeciesTuple.speciesFromName(species, sm);

            //skip the header line
            temp = bf.readLine();
            while((temp = bf.readLine()) != null) { //read each line
                // The default StringTokenizer splits on any whitespace, so a two-word species
                // spans two tokens and a gene name cannot contain a space.
                StringTokenizer tk = new StringTokenizer(temp);
                // A non-numeric id, or a line with too few tokens, throws; the catch below then
                // ends the whole file, not just that line.
                int iid = Integer.parseInt(tk.nextToken());
                String geneName1 = tk.nextToken();
                tk.nextToken(); //skip the protein1 expressed gene
                fileSpecies = tk.nextToken() + " " + tk.nextToken();
                // Case-insensitive, so "saccharomyces CEREVISIAE" matches the yeast name.
                if(!fileSpecies.equalsIgnoreCase(species)) { //first species
                    System.out.println("bad species: " + fileSpecies);
                    continue;
                }

                //Parse the second category (protein2 ....)
                String geneName2 = tk.nextToken();
                tk.nextToken(); //skip over the expressed gene
                fileSpecies = tk.nextToken() + " " + tk.nextToken();
                if(!fileSpecies.equalsIgnoreCase(species)) { //second column species
                    System.out.println("bad species: " + fileSpecies);
                    continue;
                }

                // Both genes are looked up in the one species tuple; a null result means no match,
                // and the pair is reported instead of written.
                GeneTuple gene1 = GeneTuple.geneFromNameAndSpecies(geneName1, speciesTuple, sm);
                GeneTuple gene2 = GeneTuple.geneFromNameAndSpecies(geneName2, speciesTuple, sm);

                if(gene1 == null || gene2 == null){
                    System.out.println("Can't add " + iid + ", " + geneName1 + " is " + (gene1 == null ? "null" : "good") + " " + geneName2 + " is " + (gene2 == null ? "null" : "good"));
                } else {
                    System.out.println("Adding " + iid);
                    // Row order is interaction id, first gene id, second gene id.
                    SimpleGenericTuple bindTuple = new SimpleGenericTuple(bindTable, new Object[] { new Integer(iid), new Integer(gene1.getID()), new Integer(gene2.getID()) }, SYNC, false);
                    bindTuple.sync();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            // Runs whether the loop finished or an exception stopped it, so the reader is closed
            // either way.
            try {
                if (bf != null) {
                    bf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
