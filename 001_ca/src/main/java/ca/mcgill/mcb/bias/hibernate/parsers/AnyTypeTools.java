/*
 * Resolves an identifier to genes, first by an exact match on gene annotation descriptions and,
 * when that finds nothing, by one of the per-type lookup helpers. A caller either names the type,
 * which typeMap turns into a switch case, or passes an empty type so the identifier's format picks
 * the helper. The Species overload turns a null Species into -1 and delegates to the int overload.
 * The constructors only set the static print stream and Unigene history path, which later lookups
 * hand on to RefSeqTools, GeneNameTools and UnigeneTools.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.Species;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Session;

public class AnyTypeTools {
    /**
     * Static, so one value is shared by every instance and call; while it is null the Unigene
     * branches use the no-argument UnigeneTools constructor.
     */
    static String UnigeneHistoryFile = null;
    static PrintStream p = null;
    public static final String REF_SEQ = "RefSeq";
    public static final String SWISS_PROT = "SwissProt";
    public static final String EN_SEM = "Ensembl";
    public static final String UNI_GENE = "Unigene";
    public static final String NCBI_GENE = "NCBIgeneId";
    public static final String PRO_ID = "ProteinIdentifier";
    public static final String ACC = "Accession";
    public static final String GENE_NAME = "GeneName";
    public static final String OTHER = "Other";

    /**
     * Raw map from type name to switch case number, refilled on every call that passes a non-empty
     * type and never read when the type is empty.
     */
    static Map typeMap = new HashMap();

    static UnigeneTools ut;

    static RefSeqTools rt;

    static GeneNameTools gnt;

    public AnyTypeTools(PrintStream ps) {
	p = ps;
    }

    public AnyTypeTools(PrintStream ps, String unigeneHistory) {
	UnigeneHistoryFile = unigeneHistory;
	p = ps;
    }

    /**
     * finds a list of Gene by anytype
     */
    public static List<Gene> getGeneFromAnyTypeAndSpecies(Session session, String identifier, String type,
	    Species species) throws HibernateException {
	int speciesId;
	if (species != null) {
	    speciesId = species.getSpeciesId();
	} else {
	    speciesId = -1;
	}
	return AnyTypeTools.getGeneFromAnyTypeAndSpecies(session, identifier, type, speciesId);
    }

    public static List<Gene> getGeneFromAnyTypeAndSpecies(Session session, String identifier, String type,
	    int speciesId) throws HibernateException {
	if (!type.equals("")) {
	    typeMap.put(REF_SEQ, new Integer(1));
	    typeMap.put(SWISS_PROT, new Integer(2));
	    typeMap.put(EN_SEM, new Integer(3));
	    typeMap.put(UNI_GENE, new Integer(4));
	    typeMap.put(NCBI_GENE, new Integer(5));
	    typeMap.put(PRO_ID, new Integer(6));
	    typeMap.put(ACC, new Integer(7));
	    typeMap.put(GENE_NAME, new Integer(8));
	    typeMap.put(OTHER, new Integer(9));

	}
	List<Gene> glist = new ArrayList<Gene>();

	// First Annotation
	glist = session
		.createSQLQuery(
			"select {gene.*} from GENE gene inner join GENE_ANNOTATION anno on anno.DESCRIPTION = ?"
				+ " and anno.gene_id = gene.gene_id").addEntity("gene",
			"ca.mcgill.mcb.bias.hibernate.bio.Gene").setString(0, identifier).list();
	if (glist.isEmpty()) {
	    // On the guessing path the first matching shape wins. Identifiers shorter than 3
	    // characters skip the checks on the third character.
	    if (!type.equals("")) {
		// A type outside the nine keys maps to -1 and lands in the default branch.
		int type_int = typeMap.containsKey(type) ? ((Integer) typeMap.get(type)).intValue() : -1;
		switch (type_int) {
		// refseq
		case 1:
		    rt = new RefSeqTools("history", p);
		    glist = RefSeqTools.getGeneFromRefSeqAndSpecies(session, identifier, speciesId);
		    break;
		// swissprot
		case 2:
		    glist = SwissProtTools.getGeneFromSwissProtAndSpecies(session, identifier, speciesId);
		    break;
		// Ensembl
		case 3:
		    glist = EnsemblTools.getGeneFromEnsemblAndSpecies(session, identifier, speciesId);
		    break;
		// unigene
		case 4:
		    if (UnigeneHistoryFile == null) {
			ut = new UnigeneTools();
		    } else {
			ut = new UnigeneTools(UnigeneHistoryFile);
		    }
		    glist = UnigeneTools.getGeneFromUnigeneAndSpecies(session, identifier, speciesId);
		    break;
		// NCBIgeneId
		case 5:
		    glist = NCBIgeneIdTools.getGeneFromNCBIgeneIdAndSpecies(session, identifier, speciesId);
		    break;
		// ProteinIdentifier
		case 6:
		    glist = ProteinIdentifierTools.getGeneFromProteinIdentifierAndSpecies(session, identifier,
			    speciesId);
		    break;
		// Accession with type
		case 7:
		    glist = AccessionNoTools.getGeneFromAccessionNoAndSpecies(session, identifier, speciesId);
		    break;
		// Gene name with type
		case 8:
		    gnt = new GeneNameTools(p);
		    glist = GeneNameTools.getGeneFromGeneNameAndSpecies(session, identifier, speciesId);
		    if (!glist.isEmpty()) {
			break;
		    }
		case 9:
		    // with other type
		    glist = OtherTypeTools.getGeneFromOtherTypeAndSpecies(session, identifier, speciesId);
		    if (!glist.isEmpty()) {
			break;
		    }
		default:
		    System.out.println("Not a valid type!");
		    break;
		}
	    } else {// guess the type from the identifier's format

		// UID RefSeq
		if (identifier.length() > 2 && identifier.charAt(2) == '_') {
		    rt = new RefSeqTools("history", p);
		    glist = RefSeqTools.getGeneFromRefSeqAndSpecies(session, identifier, speciesId);
		}
		// UID, EnsemblId
		else if (identifier.startsWith("ENS")) {
		    glist = EnsemblTools.getGeneFromEnsemblAndSpecies(session, identifier, speciesId);
		}
		// UID, Unigene ID
		else if (identifier.length() > 2 && identifier.charAt(2) == '.') {
		    if (UnigeneHistoryFile == null) {
			ut = new UnigeneTools();
		    } else {
			ut = new UnigeneTools(UnigeneHistoryFile);
		    }
		    glist = UnigeneTools.getGeneFromUnigeneAndSpecies(session, identifier, speciesId);
		}
		// UID, SwissProt
		else if (identifier.length() == 6 && Character.isLetter(identifier.charAt(0))
			&& Character.isDigit(identifier.charAt(1)) && Character.isDigit(identifier.charAt(5))) {
		    glist = SwissProtTools.getGeneFromSwissProtAndSpecies(session, identifier, speciesId);
		}
		// UID, ProteinIdentifier
		else if (identifier.length() == 8 && Character.isLetter(identifier.charAt(0))
			&& Character.isLetter(identifier.charAt(1)) && Character.isLetter(identifier.charAt(2))
			&& Character.isDigit(identifier.charAt(3)) && Character.isDigit(identifier.charAt(4))
			&& Character.isDigit(identifier.charAt(5)) && Character.isDigit(identifier.charAt(6))
			&& Character.isDigit(identifier.charAt(7))) {
		    glist = ProteinIdentifierTools.getGeneFromProteinIdentifierAndSpecies(session, identifier,
			    speciesId);
		} else if (isNumber(identifier)) {
		    glist = NCBIgeneIdTools.getGeneFromNCBIgeneIdAndSpecies(session, identifier, speciesId);
		}
		// With other type
		else {
		    // The other-type lookup is tried first, and the gene-name lookup runs only when it
		    // returns nothing.
		    glist = OtherTypeTools.getGeneFromOtherTypeAndSpecies(session, identifier, speciesId);
		    if (glist.isEmpty()) {
			gnt = new GeneNameTools(p);
			glist = GeneNameTools.getGeneFromGeneNameAndSpecies(session, identifier, speciesId);
		    }
		}

	    }
	}
	// The message carries no identifier, and the empty list is still returned to the caller rather
	// than null.
	if (glist.isEmpty()) {
	    System.out.println(" entry can't be matched.");
	}
	return glist;

    }

    /**
     * Scans until the first non-digit: "4021" returns true, while "40a1" stops at index 2 and
     * returns false; Character.isDigit also accepts non-ASCII digits.
     */
    private static boolean isNumber(String s) {
	boolean isNumber = true;
	for (int i = 0; i < s.length() && isNumber; i++) {
	    char c = s.charAt(i);
	    if (Character.isDigit(c)) {
		isNumber = true;
	    } else {
		isNumber = false;
	    }
	}

	return isNumber;

    }
}
