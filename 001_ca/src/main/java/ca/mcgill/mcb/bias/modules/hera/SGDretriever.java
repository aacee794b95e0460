/*
 * Fetches yeast sequences and names from the SGD web service, and looks up gene and protein IDs in
 * a MySQL database. The sequence methods build a getSeq request URL from sgdAddress(). On an HTTP
 * 200 reply they join every line between the first "<pre>" line and the next "</pre>" line.
 * getSystematicName reads the same page but cuts a name out of the "<pre>" line itself. Each
 * method prints any exception and returns what it has so far: an empty or partial string, or -1.
 * The ID lookups share the MySqlQueries helper built by the constructor.
 */
package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.sql.ResultSet;

public class SGDretriever {

    /**
     * Used only by getGeneID and getProtID. It stays null if construction throws, because the
     * constructor only prints the exception.
     */
    MySqlQueries q;

    public SGDretriever() throws Exception {
        // Passes empty strings for all four connection settings.
        this("", "", "", "");
    }

    /** The same, on the given database. */
    public SGDretriever(String host, String user, String password, String database) throws Exception {
        // A failure here is printed and swallowed, so the object is still returned, without a
        // database helper; the ID lookups then fall into their catch blocks and return -1.
        try {
            System.out.println("Deprecated. If you really want to use "
                    + "it, change the host,user,password,database values hardcoded above.");
            q = new MySqlQueries(host, user, password, database);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the protein sequence page body for name as one string without line breaks. A non-200
     * reply, a page with no "<pre>" line, or any exception gives an empty string. An exception
     * part way through reading gives the partial text.
     */
    public String retrieveProtSeq(String name) throws Exception {

        String seq = new String();

        try {

            URL url = new URL(sgdAddress() + "/cgi-bin/SGD/getSeq?seq="
                    + name + "&flankl=0&flankr=0&map=p3map");
            URLConnection conn = url.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;

            int responseCode = httpConn.getResponseCode();
            String line = new String();
            StringBuffer buff = new StringBuffer();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = httpConn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                try {
                boolean startPre = false;
                boolean endPre = false;
                // A line is read before endPre is tested, so the loop stops on the read after the
                // "</pre>" line. Whole marker lines are skipped, including any other text on them.
                // readLine drops the line ends, so lines "<pre>", "MSK", "LLV", "</pre>" yield
                // "MSKLLV".
                while (((line = br.readLine()) != null) && (!endPre)) {
                    if (!(startPre)) {
                        if (line.indexOf("<pre>") != -1) {
                            startPre = true;
                            continue;
                        }
                    } else {
                        if (line.indexOf("</pre>") != -1) {
                            endPre = true;
                            continue;
                        }
                        seq += line;
                    }
                }
                } finally {
                    // Closing in finally frees the stream even when a read throws; the outer catch
                    // then returns the sequence collected so far.
                    br.close();
                }
            }
            return seq;
        } catch (Exception e) {
            e.printStackTrace();
            return seq;
        }
    }

    /**
     * Works like retrieveProtSeq, with the same empty and partial results. The request differs
     * only in the map=n3map parameter.
     */
    public String retrieveDNASeq(String name) throws Exception {

        String seq = new String();

        try {

            URL url = new URL(sgdAddress() + "/cgi-bin/SGD/getSeq?seq="
                    + name + "&flankl=0&flankr=0&map=n3map");
            URLConnection conn = url.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;

            int responseCode = httpConn.getResponseCode();
            String line = new String();
            StringBuffer buff = new StringBuffer();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = httpConn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                try {
                boolean startPre = false;
                boolean endPre = false;
                while (((line = br.readLine()) != null) && (!endPre)) {
                    if (!(startPre)) {
                        if (line.indexOf("<pre>") != -1) {
                            startPre = true;
                            continue;
                        }
                    } else {
                        if (line.indexOf("</pre>") != -1) {
                            endPre = true;
                            continue;
                        }
                        seq += line;
                    }
                }
                } finally {
                    br.close();
                }
            }
            return seq;
        } catch (Exception e) {
            e.printStackTrace();
            return seq;
        }
    }

    /**
     * Requests getSeq with only the seq parameter and returns an empty string when no line
     * contains "<pre>", when the reply is not 200, or when the cut below throws.
     */
    public String getSystematicName(String common_name) throws Exception {

        String name = new String();

        try {
            URL url = new URL(sgdAddress() + "/cgi-bin/SGD/getSeq?seq=" + common_name);

            URLConnection conn = url.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;

            System.out.println(common_name);
            int responseCode = httpConn.getResponseCode();
            String line = new String();
            StringBuffer buff = new StringBuffer();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = httpConn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                int index;
                do {
                    if ((line = br.readLine()) == null) {
                        return name;
                    }
                    index = line.indexOf("<pre>");
                } while (index == -1);
                line.substring(index);
                // index2 is the distance from "<pre>" to the first space after it on the same
                // line. If there is no space, index2 is negative, the substring call throws, and
                // the catch returns an empty name.
                int index2 = line.indexOf(" ", index) - index;

                // Takes the text from six characters after "<pre>" up to two characters before
                // that space. For example, with "<pre>" at 10 and the space at 30, index2 is 20
                // and the name spans positions 16 to 27.
                name = line.substring(index + 6, index + index2 - 2);
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return name;
        }
    }

    /**
     * Returns the ID of the Gene row whose Name equals name. When no row matches, or the query or
     * a null helper throws, it returns -1. If several rows match, the first row's ID is kept and a
     * message is printed.
     */
    public int getGeneID(String name) throws Exception {
        int id = -1;
        try {
            ResultSet rs = q.query("select ID from Gene where Name = \"" + escapeForQuery(name) + "\";");

            if (rs.next()) {
                id = rs.getInt(1);
            } else {
                id = -1;
            }

            // The second next() only detects duplicates; it does not change the returned ID.
            if (rs.next()) {
                System.out.println("More than one gene id for this gene: " + name);
            }

            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return id;
        }
    }

    /**
     * Same lookup and outcomes as getGeneID, against the Protein table.
     */
    public int getProtID(String name) throws Exception {

        int id = -1;
        try {
            ResultSet rs = q.query("select ID from Protein where Name = \"" + escapeForQuery(name) + "\";");

            if (rs.next()) {
                id = rs.getInt(1);
            } else {
                id = -1;
            }

            if (rs.next()) {
                System.out.println("More than one prot id for this gene: " + name);
            }

            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return id;
        }
    }

    /** SGD's web address; the system property sgd.url sets another one. */
    static String sgdAddress() {
        // The property is read on every call, so setting it at run time affects later requests.
        return System.getProperty("sgd.url", "http://db.yeastgenome.org");
    }

    // Escapes backslashes and double quotes so the value stays inside its double-quoted SQL literal
    private static String escapeForQuery(String value) {
        // A null value stays null, and concatenation then writes the word null into the query.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again. For example, a"b\c becomes a\"b\\c.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
