package ca.mcgill.mcb.bias.libraries.KEGG;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/** Helpers for the fields of KEGG entries. */
public class KEGGClient {

    /** The lines of a multi-line field, trimmed, blank lines left out. */
    public static String[] itemizeString(String field) {
        List<String> items = new ArrayList<String>();
        for (StringTokenizer st = new StringTokenizer(field, "\r\n"); st.hasMoreTokens();) {
            String item = st.nextToken().trim();
            if (item.length() > 0)
                items.add(item);
        }
        return items.toArray(new String[0]);
    }

    /** The items of a field split at any of the delimiter characters (null: at white space). */
    public static String[] itemizeString(String field, String delims) {
        StringTokenizer st = delims == null ? new StringTokenizer(field) : new StringTokenizer(field, delims);
        List<String> items = new ArrayList<String>();
        while (st.hasMoreTokens())
            items.add(st.nextToken());
        return items.toArray(new String[0]);
    }
}
