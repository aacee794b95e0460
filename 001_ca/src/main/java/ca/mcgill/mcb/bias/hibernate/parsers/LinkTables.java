/*
 * Links stored genes to outside identifiers through Hibernate. The swissprot loaders read
 * tab-separated files, find each row's Gene by name (the yeast and fly loaders then fall back to
 * an SGDID annotation), and save GeneAnnotation rows with source "Uniprot". linkEBIToGene ties
 * every GeneXRef to matching genes. linkNCBIToGene ties each gene that has no NCBI link to
 * GeneInfo rows, trying getInfoByEBI first and getInfoByName second. main picks the mode and opens
 * the session. Work is committed on the session's raw JDBC connection, every 300 records and again
 * at the end.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.bio.Gene;
import ca.mcgill.mcb.bias.hibernate.bio.GeneAnnotation;
import ca.mcgill.mcb.bias.hibernate.ebi.GeneXRef;
import ca.mcgill.mcb.bias.hibernate.ebi.ProteinXRef;
import ca.mcgill.mcb.bias.hibernate.ncbi.GeneInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class LinkTables {

	public LinkTables() {

	}

	/**
	 * Exactly one mode runs per call. With one argument, "swissprot" loads the yeast file from the
	 * built-in path; with two, it loads the worm file named by the second argument. Any other
	 * argument count does nothing.
	 */
	public static void main(String[] args) {
		try {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("linkEBI")) {
					Session sess = new BiasCore().connectToDatabase("default",
							null);
					linkEBIToGene(sess);
				} else if (args[0].equalsIgnoreCase("linkNCBI")) {
					Session sess = new BiasCore().connectToDatabase("default",
							null);
					linkNCBIToGene(sess);
				} else if (args[0].equalsIgnoreCase("swissprot")) {
					Session sess = new BiasCore().connectToDatabase("default",
							null);
					addYeastSwissProtId(sess,
							"/bioinfo/home/user/thesis/data/ebi/swissprot_yeast.txt");
				} else {
					System.out
							.println("Usage: java.ca.mcgill.mcb.bias.parsers.LinkTables ]linkEBI|linkNCBI]");
				}
			} else if (args.length == 2 && args[0].equalsIgnoreCase("swissprot")) {
				Session sess = new BiasCore().connectToDatabase("default",
				null);
				addWormSwissProtId(sess, args[1]);
			}
		} catch (Exception e) {
			// Failures are printed, not rethrown, so the process ends normally after an error.
			e.printStackTrace();
		}

	}

	public static void addYeastSwissProtId(Session session, String filepath)
			throws Exception {
		BufferedReader reader = new BufferedReader(new FileReader(filepath));
		try {
		while (reader.ready()) {
			// StringTokenizer merges consecutive tabs, so an empty field shifts later columns
			// left: "A\t\tB\tC\tD" yields four tokens, not five.
			StringTokenizer tok = new StringTokenizer(reader.readLine(), "\t");
			System.out.println("got " + tok.countTokens() + " tokens");
			// Columns are systematic name, UniProt id, an ignored field and SGD id; rows with
			// fewer than four tokens are skipped.
			if (tok.countTokens() >= 4) {
				String syst_id = tok.nextToken();
				String sp_id = tok.nextToken();
				tok.nextToken();
				String sgdId = tok.nextToken();

				// uniqueResult throws if more than one Gene has this name, and the exception
				// escapes the method.
				Gene g = (Gene) session.createCriteria(Gene.class).add(
						Restrictions.eq("name", syst_id)).uniqueResult();
				if (g == null) {
					// Fallback: any gene with an SGDID annotation whose description matches the
					// id; without wildcards LIKE acts as equality, and the first hit wins.
					List<Gene> list = session
							.createQuery(
									"select g from Gene g inner join g.annotations annote where annote.type='SGDID' and annote.description like ?")
							.setString(0, sgdId).list();
					if (list.size() > 0) {
						g = list.get(0);
					} else {
						System.out.println("no gene for sgdid " + sgdId);
						continue;
					}
				}
				System.out.println("mapping " + sp_id + " to yeast gene "
						+ syst_id + "/" + sgdId);
				GeneAnnotation annote = new GeneAnnotation("id", "Uniprot",
						sp_id, g);
				session.save(annote);
				// Each row is flushed right away, but the commit only happens after the loop; an
				// exception skips it and propagates once the reader is closed.
				session.flush();
			}
		}
		session.connection().commit();
		} finally {
			reader.close();
		}
	}

	/**
	 * Mirrors addYeastSwissProtId step for step, including the column layout, the SGDID fallback
	 * query and the log text.
	 */
	public static void addFlySwissProtId(Session session, String filepath)
			throws Exception {
		BufferedReader reader = new BufferedReader(new FileReader(filepath));
		try {
		while (reader.ready()) {
			StringTokenizer tok = new StringTokenizer(reader.readLine(), "\t");
			System.out.println("got " + tok.countTokens() + " tokens");
			if (tok.countTokens() >= 4) {
				String syst_id = tok.nextToken();
				String sp_id = tok.nextToken();
				tok.nextToken();
				String sgdId = tok.nextToken();

				Gene g = (Gene) session.createCriteria(Gene.class).add(
						Restrictions.eq("name", syst_id)).uniqueResult();
				if (g == null) {
					List<Gene> list = session
							.createQuery(
									"select g from Gene g inner join g.annotations annote where annote.type='SGDID' and annote.description like ?")
							.setString(0, sgdId).list();
					if (list.size() > 0) {
						g = list.get(0);
					} else {
						System.out.println("no gene for sgdid " + sgdId);
						continue;
					}
				}
				System.out.println("mapping " + sp_id + " to yeast gene "
						+ syst_id + "/" + sgdId);
				GeneAnnotation annote = new GeneAnnotation("id", "Uniprot",
						sp_id, g);
				session.save(annote);
				session.flush();
			}
		}
		session.connection().commit();
		} finally {
			reader.close();
		}
	}

	public static void addWormSwissProtId(Session session, String filepath)
			throws Exception {
		BufferedReader reader = new BufferedReader(new FileReader(filepath));
		try {
		int count = 0;
		while (reader.ready()) {
			// only the first lines of the file are processed
			if (count++ > 30) {
				break;
			}
			StringTokenizer tok = new StringTokenizer(reader.readLine(), "\t");
			System.out.println("got " + tok.countTokens() + " tokens");
			if (tok.countTokens() >= 4) {
				// Columns are name, ORF name, an ignored field and SwissProt id, each trimmed.
				String name = tok.nextToken().trim();
				String orfname = tok.nextToken().trim();
				tok.nextToken().trim();
				String swp = tok.nextToken().trim();
				// One trailing lowercase a–d is removed, so "ABC1.2b" becomes "ABC1.2"; a name
				// that legitimately ends in one of these letters is shortened as well.
				if (orfname.endsWith("a") || orfname.endsWith("b")
						|| orfname.endsWith("c") || orfname.endsWith("d")) {
					orfname = orfname.substring(0, orfname.length() - 1);
				}
				Gene g = (Gene) session.createQuery(
						"from Gene where name like ?").setParameter(0, orfname)
						.uniqueResult();
				boolean has_annote = false;
				if (g == null) {
					System.out.println("no gene found for " + orfname
							+ ", continuing...");
					continue;
				} else {
					// A gene that already has any annotation with source "Uniprot" is left alone,
					// so rerunning the file adds no duplicates.
					Iterator<GeneAnnotation> ann = g.getAnnotations().iterator();
					while (ann.hasNext()) {
						GeneAnnotation ga = ann.next();
						if (ga.getSource().equals("Uniprot")) {
							has_annote = true;
						}
					}
				}
				if (!has_annote) {
					System.out.println("mapping " + swp + " to worm gene "
							+ name + "/" + orfname);
					// Two annotations are saved: type "id" holding the SwissProt id, and
					// "Additional_name" holding the first column.
					GeneAnnotation annote = new GeneAnnotation("id", "Uniprot",
							swp, g);
					session.save(annote);
					session.flush();
					System.out.println("mapping " + name + " to worm gene "
							+ orfname);
					annote = new GeneAnnotation("Additional_name", "Uniprot",
							name, g);
					session.save(annote);
					session.flush();
				}
			}
		}
		session.connection().commit();
		} finally {
			reader.close();
		}
	}

	public static void moveDomainsToSchema(Session session) throws Exception {
	}

	public static void linkEBIToGene(Session session) throws Exception {
		List<GeneXRef> glist = session.createQuery("from GeneXRef").list();
		int count = 0;
		for (GeneXRef xref : glist) {
			String ensembl = xref.getEnsemblGene();
			String name = xref.getGeneSymbol();
			String entrez = xref.getEntrezGeneSymbol();
			// Symbol fields look like "id,symbol" with an optional trailing ';' or '''; "12,ABC1;"
			// becomes "ABC1". With no comma, indexOf gives -1, so the whole string is kept.
			name = name.substring(name.indexOf(',') + 1, name.length());
			if (name.endsWith(";") || name.endsWith("'")) {
				name = name.substring(0, name.length() - 1);
			}
			entrez = entrez.substring(entrez.indexOf(',') + 1, entrez.length());
			if (entrez.endsWith(";") || entrez.endsWith("'")) {
				entrez = entrez.substring(0, entrez.length() - 1);
			}
			List<Gene> list;
			// The inner join means genes without annotations never match either query; LIKE
			// without wildcards compares exactly.
			if (!ensembl.equals(""))
				list = session
						.createQuery(
								"select distinct gene from Gene gene inner join gene.annotations annote where "
										+ "annote.description like ?")
						.setString(0, ensembl).list();
			else
				list = session
						.createQuery(
								"select distinct gene from Gene gene inner join gene.annotations annote where "
										+ "gene.name like ?"
										+ " or gene.name like ?"
										+ " or annote.description like ?"
										+ " or annote.description like ?")
						.setString(0, name).setString(1, entrez)
						.setString(2, name).setString(3, entrez).list();
			System.out.println("updating " + list.size()
					+ " genes for xref for " + name + " " + entrez);
			// Both sets are updated so that the association shows from either entity within this
			// session.
			for (Gene g : list) {
				Set<Gene> geneSet = xref.getGenes();
				geneSet.add(g);
				xref.setGenes(geneSet);

				Set<GeneXRef> xrefSet = g.getEbiGenes();
				xrefSet.add(xref);
				g.setEbiGenes(xrefSet);

				session.save(xref);
				session.save(g);
			}
			// With 1000 xrefs this commits after 300, 600 and 900, and then once more after the
			// loop.
			if (++count % 300 == 0) {
				System.out.println("just updated " + count + "th xref of "
						+ glist.size());
				session.flush();
				session.connection().commit();
			}
		}
		session.flush();
		session.connection().commit();
	}

	public static void linkNCBIToGene(Session session) throws Exception {
		List<Gene> genes = session.createQuery("from Gene").list();
		int count = 0;
		for (Gene gene : genes) {
			// check if already got ncbi gene-entry link
			if (gene.getNcbiGenes().size() > 0)
				continue;
			Set<GeneAnnotation> annotes = gene.getAnnotations();
			String name = gene.getName();
			String acc = "";
			String ensembl = "";
			Iterator<GeneAnnotation> it = annotes.iterator();
			// Here the name only feeds the log line. The fallback keeps the description of each
			// annotation until it reaches an Additional_name, so without one it ends on the last
			// annotation in set order.
			if (name == null) {
				while (it.hasNext()) {
					GeneAnnotation a = it.next();
					name = a.getDescription();// backup gene name
					if (a.getType().equals("Additional_name"))
						break;
				}
			}
			// The name lookup is used only when the EBI route returns nothing.
			List<GeneInfo> list = getInfoByEBI(session, gene);
			System.out.println("got " + list.size() + " xrefs from ebi info");
			if (list.size() == 0)
				list = getInfoByName(session, gene);
			System.out.println("updating " + list.size()
					+ " xrefs for gene for " + name);
			for (GeneInfo info : list) {
				Set<Gene> geneSet = info.getGenes();
				geneSet.add(gene);
				info.setGenes(geneSet);

				Set<GeneInfo> infoSet = gene.getNcbiGenes();
				infoSet.add(info);
				gene.setNcbiGenes(infoSet);

				session.save(info);
				session.save(gene);
			}
			// Genes skipped by the already-linked check never reach this counter.
			if (++count % 300 == 0) {
				System.out.println("saving " + count + "th gene");
				session.flush();
				session.connection().commit();
			}
		}
		session.flush();
		session.connection().commit();
	}

	public static List<GeneInfo> getInfoByName(Session session, Gene gene) {
		String name = gene.getName();
		Iterator<GeneAnnotation> it = gene.getAnnotations().iterator();
		if (name == null) {
			while (it.hasNext()) {
				GeneAnnotation a = it.next();
				name = a.getDescription();// backup gene name
				if (a.getType().equals("Additional_name"))
					break;
			}
		}
		// A gene with no name and no annotations gets an empty list.
		if (name == null)
			return new ArrayList<GeneInfo>();
		if (name.contains(","))
			name = name.substring(name.indexOf(',') + 1, name.length());
		if (name.endsWith(";") || name.endsWith("'")) {
			name = name.substring(0, name.length() - 1);
		}

		// Synonyms are pipe-separated. "name|%" matches the first entry, "%|name|%" a middle one,
		// "%|name" the last one, and the plain name a single-entry list. The species taxa id is
		// concatenated into the query text.
		String queryString = "select distinct info from GeneInfo info "
				+ "where (info.symbol like ?"
				+ " or info.synonyms like ?"
				+ " or info.synonyms like ?"
				+ " or info.synonyms like ?"
				+ " or info.locusTag=?"
				+ " or info.synonyms like ?"
				+ ") and info.taxaId=" + gene.getSpecies().getNcbiTaxaId();

		// Example: name "ABC1" matches synonyms "X|ABC1|Y" through parameter 5, "ABC1|X" through
		// 1, "X|ABC1" through 3, and "ABC1" through 2.
		List<GeneInfo> list = session.createQuery(queryString)
				.setString(0, name).setString(1, name + "|%")
				.setString(2, name).setString(3, "%|" + name)
				.setString(4, name).setString(5, "%|" + name + "|%").list();
		return list;
	}

	public static List<GeneInfo> getInfoByEBI(Session session, Gene gene) {
		List<GeneInfo> list = new ArrayList<GeneInfo>();
		Iterator<GeneXRef> xrefs = gene.getEbiGenes().iterator();
		while (xrefs.hasNext()) {
			GeneXRef xref = xrefs.next();
			// The entry is parsed the same way for each gene-level xref; results from all of them
			// are appended, so the same GeneInfo can appear more than once.
			String ncbi = xref.getEntrezGeneSymbol();

			// too short to hold an id and a symbol
			if (ncbi.length() < 3)
				continue;
			String gi = "";
			String name;
			// Without a comma, gi stays "" and the name is the whole string, because indexOf
			// returns -1 and -1 + 1 is 0.
			if (ncbi.contains(","))
				gi = ncbi.substring(0, ncbi.indexOf(','));
			if (ncbi.endsWith(";")) {
				// Example: "12,ABC1;" gives gi "12" and name "ABC1", which is then queried as the
				// prefix pattern "ABC1%". The name stops at the first ';'.
				name = ncbi.substring(ncbi.indexOf(',') + 1, ncbi.indexOf(';'));
			} else {
				name = ncbi.substring(ncbi.indexOf(',') + 1, ncbi.length());
			}
			if (name.contains("'"))
				name = name.substring(0, name.indexOf("'"));
			// This query uses OR, so a prefix match on the symbol alone is enough.
			list.addAll(session.createQuery(
					"select distinct info from GeneInfo info where geneId=?"
							+ " or geneSymbol like ?")
					.setString(0, gi).setString(1, name + "%").list());
		}
		// Protein-level xrefs are consulted only when the gene-level pass found nothing.
		if (list.size() > 0)
			return list;

		// got nothing from the gene-level xref
		List<ProteinXRef> ebiProts = session
				.createQuery(
						"select pxref from ProteinXRef pxref, "
								+ "Gene gene inner join gene.ebiGenes geneXRef where gene=? and geneXRef.ipiId like concat(pxref.ipiId,'%')")
				.setEntity(0, gene).list();
		// getting all the proteins and their ncbi stuff
		Iterator<ProteinXRef> pxrefs = ebiProts.iterator();
		// Proteins are reached through gene xrefs whose ipiId starts with the protein's ipiId.
		// An entry without a comma gives an empty gi, and both gi and the exact symbol must
		// match.
		while (pxrefs.hasNext()) {
			ProteinXRef pxref = pxrefs.next();
			String ncbi = pxref.getNcbiEntrezEntry();
			if (ncbi != null && !ncbi.equals("")) {
				String gi = ncbi.contains(",") ? ncbi.substring(0, ncbi.indexOf(',')) : "";
				// Unlike the gene-level pass, apostrophes are not stripped from this name.
				String name;
				if (ncbi.endsWith(";")) {
					name = ncbi
							.substring(ncbi.indexOf(',') + 1, ncbi.indexOf(';'));
				} else {
					name = ncbi
							.substring(ncbi.indexOf(',') + 1, ncbi.length());
				}
				list.addAll(session
						.createQuery(
								"select distinct info from GeneInfo info where geneId=?"
										+ " and geneSymbol like ?")
						.setString(0, gi).setString(1, name).list());
			}
		}

		return list;
	}

}
