/* Stand-in for JabRef's BibtexEntry (not served by any registry): see the README, "stubs". */
package net.sf.jabref;

import java.util.HashMap;
import java.util.Map;

/** A bibliography entry: named fields, listed as the required ones then the general ones. */
public class BibtexEntry {
	private static final String[] REQUIRED = { "author", "title", "journal", "year" };
	private static final String[] GENERAL = { "volume", "pages", "number", "month", "source", "url", "doi",
			"abstract", "keywords", "comment" };
	private final Map<String, Object> fields = new HashMap<String, Object>();

	public String[] getRequiredFields() {
		return REQUIRED.clone();
	}

	public String[] getGeneralFields() {
		return GENERAL.clone();
	}

	public Object getField(String name) {
		return fields.get(name);
	}

	public void setField(String name, Object value) {
		fields.put(name, value);
	}
}
