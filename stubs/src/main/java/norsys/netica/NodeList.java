/* Stand-in for the Netica-J engine (norsys.netica; not served by any registry): see the README, "stubs". */
package norsys.netica;

import java.util.ArrayList;

/** The nodes of a net, in the order they were made. */
public class NodeList extends ArrayList<Node> {
}
