/*
 * Resolves an identifier of unknown type to Genes through four sources: EBI gene cross-references,
 * EBI protein cross-references, NCBI GeneInfo reached through Gene2RefSeq GI numbers, and gene
 * annotation descriptions. All four lookups run before any matching. The genes from every source
 * go into one HashSet, so a gene found by several routes is returned once. speciesId is passed on
 * to RefSeqTools and NCBIgeneIdTools for the first three sources, while annotation hits are added
 * without reference to it. A source with no rows is logged at debug level.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GeneAnnotation;
import ca.mcgill.mcb.bias.hibernate.ebi.GeneXRef;
import ca.mcgill.mcb.bias.hibernate.ebi.ProteinXRef;
import ca.mcgill.mcb.bias.hibernate.ncbi.GeneInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class OtherTypeTools {
	
	static Logger logger = Logger.getLogger(OtherTypeTools.class);
	
	
	public static List<Gene> getGeneFromOtherTypeAndSpecies(Session session, String identifier, int speciesId) throws HibernateException{
		List<Gene> glist = new ArrayList<Gene>();
		Gene g = null;
		Set genset = new HashSet(); 
		List<GeneXRef> gxreflist = new ArrayList<GeneXRef>();
		List<ProteinXRef> pxreflist = new ArrayList<ProteinXRef>();
		List<GeneInfo> infolist = new ArrayList<GeneInfo>();
		List<GeneAnnotation> annolist = new ArrayList<GeneAnnotation>();
		gxreflist = getGeneXRefFromOtherType(session,identifier);
		pxreflist = getProteinXRefFromOtherType(session,identifier);
		infolist = getNCBIInfoFromNCBIRefFromOtherType(session,identifier);
		annolist = getAnnotationFromOtherType(session,identifier);
		// checking gene xref
		if (!gxreflist.isEmpty()) {
			for (GeneXRef ebigen : gxreflist) {
				// glist is overwritten on each pass; genset holds the running union.
				glist = RefSeqTools.getGeneFromGeneXRef(session,ebigen,speciesId);
				// add to set
				genset.addAll(glist);
			}
		} else logger.debug("no EBIGene info for identifier "+identifier);
		// checking protein xref
		if (!pxreflist.isEmpty()) {
			for (ProteinXRef ebiprot : pxreflist) {
				glist = RefSeqTools.getGeneFromProteinXRefAndSpecies(session,ebiprot,speciesId);
				genset.addAll(glist);
			}
			// glist here comes from the last ProteinXRef only, so the message depends on that
			// final lookup having found genes.
			if (!glist.isEmpty()) GeneListParser.p.print("matched in ProteinXRef by other type");
		} else logger.debug("no EBIProtein info for identifier "+identifier);
		// checking NCBI info
		if (!infolist.isEmpty()) {
			for (GeneInfo info : infolist) {
				glist = NCBIgeneIdTools.getGeneFromGeneInfo(session,info,speciesId);
				genset.addAll(glist);
			}
			// As above, only the last GeneInfo's result decides whether this prints.
			if (!glist.isEmpty()) GeneListParser.p.print("matched in GeneInfo by other type");
		} else logger.debug("no NCBI info for identifier "+identifier);
		// checking annotation
		if (!annolist.isEmpty()) {
			for (GeneAnnotation anno : annolist) {
				g = anno.getGene();
				genset.add(g);
			}
			// Printed whenever any annotation row matched, whether or not its gene was already in
			// the set.
			GeneListParser.p.print("matched in GeneAnnotation by other type");
		} else logger.debug("no Annotation info for identifier "+identifier);
		// put results from set into a list and return
		glist = new ArrayList<Gene>();
		glist.addAll(genset);
		return glist;
	}

	public static List<ProteinXRef> getProteinXRefFromOtherType(Session session, String identifier) throws HibernateException{
		List<ProteinXRef> protlist = new ArrayList<ProteinXRef>();
		// Exact match against either the IPI id or the UniParc column, with one bound value used
		// for both.
		protlist = session.createSQLQuery("select {ebiprot.*} from EBI_ProteinXRefs ebiprot where ebiprot.ipiId = :id" +  " or ebiprot.UNIPARC = :id" ).addEntity("ebiprot","ca.mcgill.mcb.bias.hibernate.ebi.ProteinXRef").setString("id", identifier).list();
		if (!protlist.isEmpty()) logger.info(" found in EBI_ProteinXRefs ");
		return protlist;
	}

	public static List<GeneXRef> getGeneXRefFromOtherType(Session session, String identifier) {
		// Substring match: the identifier is wrapped in '%', so "123" matches any ipiId or RefSeq
		// GI protein id containing "123". Any '%' or '_' inside the identifier also acts as a
		// wildcard.
		List<GeneXRef> xreflist = session
		.createQuery("select distinct xref from GeneXRef xref where xref.ipiId like :pattern" + 
						" or xref.refSeqGIProteinId like :pattern").setString("pattern", "%" + identifier + "%").list();
		if (!xreflist.isEmpty()) logger.info(" found in EBI_GeneXRefs ");
		return xreflist;
	}

	public static List<GeneInfo> getNCBIInfoFromNCBIRefFromOtherType(Session session, String identifier) throws HibernateException{
		List<GeneInfo> ginlist = new ArrayList<GeneInfo>();
		// Implicit join: a Gene2RefSeq row matches when any of its RNA, genomic or protein GI
		// equals the identifier, and distinct keeps one GeneInfo when several rows or columns lead
		// to it.
		ginlist = session.createQuery("select distinct info from NCBI_GeneInfo info, Gene2RefSeq xref where (xref.rnaGI = :id" 
										+ " or xref.geneGI = :id or xref.proteinGI = :id) and info.geneId=xref.geneId" ).setString("id", identifier).list();
		if (!ginlist.isEmpty()) logger.info(" found in NCBI_GeneInfo ");
		return ginlist;
	}

	public static List<GeneAnnotation> getAnnotationFromOtherType(Session session, String identifier) {
		List<GeneAnnotation> annolist = session
		.createQuery("select distinct anno from GeneAnnotation anno where anno.description like :pattern").setString("pattern", "%" + identifier + "%").list();
		if (!annolist.isEmpty()) logger.info(" found in Gene_Annotation ");
		return annolist;
	}

}
