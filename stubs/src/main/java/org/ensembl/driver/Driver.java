/* Stand-in for the Ensembl Java API (not served by any registry): see the README, "stubs". */
package org.ensembl.driver;

/** A connection to one Ensembl-style database. */
public interface Driver {
}
