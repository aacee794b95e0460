package ca.mcgill.mcb.bias.modules.hera;

import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * This retrieves the REFSEQ given a protein name
 * This class retrieves the protein names from the SGD file by querying the ERdb
 * and then retrieves the REFSEQ from NCBI
 */
public class NCBIretriever {

    /**
     * Creates connection to website and retrieves page
     * for every protein name of the taxon
     * 
     * @return tab delimited lines of name and REFSEQ
     * @throws Exception
     */
    public String getRefseq() throws Exception {
        return getRefseq("", "", "", "");
    }

    /** The same, on the given database. */
    public String getRefseq(String host, String user, String password, String database) throws Exception {
        // A failed lookup leaves that name's REFSEQ null; any other exception returns null.
        BufferedReader br = null;  //input from Internet connection to NCBI
        ResultSet rs = null;
        try {
	        System.out.println("Deprecated. If you really want to use it, change the " +
	        		"host,user,password,database values hardcoded above.");
			MySqlQueries q = new MySqlQueries(host, user, password, database);
			
            String info = new String();
            String name = new String();
            boolean found = false;

            //TODO: change to suit taxon ID
            rs = q.query("select Protein.Name from Protein where Protein.Taxon_ID = 4932;");
			// Sends one HTTP request per protein name, one after another.
			while (rs.next()) {
                String refseq = null;
                found = false;
                name = rs.getString(1);
                System.out.println(name);
                URL url;
                try {

                    //we're assuming taxon id is for NCBI for the moment
                    //if not, then other urls will have to be taken into consideration
                    url = new URL(ncbiAddress() + "/entrez/query.fcgi?cmd=PureSearch&db=protein&details_term=%28"
													   + name + "%5BAll%20Fields%5D%20AND%20srcdb_refseq%5BPROP%5D%29");

                    URLConnection conn = url.openConnection(); //connect to the url
                    HttpURLConnection httpConn = (HttpURLConnection) conn;

                    //make sure URL is valid
                    int responseCode = httpConn.getResponseCode();

                    // A response other than 200 leaves refseq null, so the line written holds the name
                    // followed by "null".
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream is = httpConn.getInputStream();
                        br = new BufferedReader(new InputStreamReader(is));
    
                        //Gets REFSEQ of first ID...not necessarily the correct one - take note;
                        //check if X is at end
						String line;
						while (((line = br.readLine()) != null) && (!found)) {
							int indexREF = line.indexOf("|ref|");
							if (indexREF != -1) {
								indexREF = indexREF + 5;
								// The REFSEQ is the 9 characters right after "|ref|", e.g.
								// "|ref|NP_012345.1|" gives "NP_012345". Fewer than 9 characters left
								// on the line throws, which leaves this name's REFSEQ null.
								refseq = line.substring(indexREF, indexREF + 9);
								found = true;
							}
						}
						br.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println(refseq);
                // Every name gives one tab-separated line, whether or not a REFSEQ was found.
                info = info + name + "	" + refseq + "\n";
			}
			if (br != null)
				br.close();
			return info;
		}
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            if (br != null)
                br.close();
            if (rs != null) {
                Statement st = rs.getStatement();
                rs.close();
                if (st != null)
                    st.getConnection().close();
            }
        }
    }

    /**
     * Creates connection to website and retrieves page
     * 
     * @return the REFSEQ of the first match, or null
     * @throws Exception
     */
    public String getRefseq(String name) throws Exception {
        // Same lookup as getRefseq() for a single name, with no database involved.
        try {
            String info = new String();
            BufferedReader br = null;  //input from Internet connection to NCBI

            String refseq = null;
            URL url;

            //we're assuming taxon id is for NCBI for the moment
            //if not, then other urls will have to be taken into consideration
            url = new URL(ncbiAddress() + "/entrez/query.fcgi?cmd=PureSearch&db=protein&details_term=%28"
											   + name + "%5BAll%20Fields%5D%20AND%20srcdb_refseq%5BPROP%5D%29");

            URLConnection conn = url.openConnection(); //connect to the url
            HttpURLConnection httpConn = (HttpURLConnection) conn;

            //make sure URL is valid
            int responseCode = httpConn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = httpConn.getInputStream();
                br = new BufferedReader(new InputStreamReader(is));

                //Gets REFSEQ of first ID...not necessarily the correct one - take note;
                //check if X is at end
				String line;
				// Returns at the first line containing "|ref|".
				while ((line = br.readLine()) != null) {
					int indexREF = line.indexOf("|ref|");
					if (indexREF != -1) {
						indexREF = indexREF + 5;
						refseq = line.substring(indexREF, indexREF + 9);
                        br.close();
                        return refseq;
					}
				}
                br.close();
            }
            // Reached when the response is not 200 or no line contains "|ref|".
            return null;
		}
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** NCBI's web address; the system property ncbi.url sets another one. */
    static String ncbiAddress() {
        return System.getProperty("ncbi.url", "http://www.ncbi.nlm.nih.gov");
    }
}
