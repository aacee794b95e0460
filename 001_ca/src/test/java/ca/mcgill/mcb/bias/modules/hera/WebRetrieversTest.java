/*
 * Starts a loopback HTTP server before each test that answers SGD getSeq and NCBI Entrez requests
 * from three static maps. It points the retrievers at the server through the sgd.url and ncbi.url
 * system properties and clears them afterwards. params decodes each query string and reply sends a
 * page with a known length. The tests run NCBIaccess, SGDdnaRetriever and YeastInfoFormatter
 * against a HeraDb and compare their output files.
 */
package ca.mcgill.mcb.bias.modules.hera;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** SGD getSeq and NCBI Entrez served on loopback, in the shape of their pages. */
public class WebRetrieversTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * All three maps are keyed by yeast name and hold the DNA page body, the protein page body and
	 * the Entrez hit line.
	 */
	static final Map<String, String> DNA = new HashMap<String, String>(), PROT = new HashMap<String, String>(), REFSEQ = new HashMap<String, String>();
	static {
		// The embedded newlines check that retrievers join the lines of the pre block into one
		// sequence.
		DNA.put("YAL001C", "ATGAAACCC\nGGGTAA");
		PROT.put("YAL001C", "MKP\nG");
		DNA.put("YAL002W", "ATGTTTTAA");
		PROT.put("YAL002W", "MF");
		REFSEQ.put("YAL001C", "gi|6319266|ref|NP_009350.1| TFC3");
	}

	HttpServer server;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which the properties then carry to the code
		// under test.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/cgi-bin/SGD/getSeq", ex -> {
			Map<String, String> p = params(ex);
			// A map parameter of p3map selects the protein page; any other value selects DNA.
			Map<String, String> seqs = "p3map".equals(p.get("map")) ? PROT : DNA;
			String seq = seqs.get(p.get("seq"));
			// without flankl=0 and flankr=0 the page holds 1000 flanking bases on each side
			String flank = "0".equals(p.get("flankl")) && "0".equals(p.get("flankr")) ? "" : "NNNN\n";
			// An unknown name gives an empty pre block.
			reply(ex, "<html><body>\n<pre>\n" + (seq == null ? "" : flank + seq + "\n" + flank) + "</pre>\n</body></html>\n");
		});
		server.createContext("/entrez/query.fcgi", ex -> {
			String term = params(ex).get("details_term");
			// The name is taken from the second character of details_term up to its first '['.
			String name = term.substring(1, term.indexOf('['));
			String hit = REFSEQ.get(name);
			reply(ex, "<html><body>\n<dl>\n" + (hit == null ? "No items found.\n" : "<dd>" + hit + "</dd>\n") + "</dl>\n</body></html>\n");
		});
		server.start();
		String address = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("sgd.url", address);
		System.setProperty("ncbi.url", address);
	}

	@After
	public void stop() {
		System.clearProperty("sgd.url");
		System.clearProperty("ncbi.url");
		server.stop(0);
	}

	static Map<String, String> params(HttpExchange ex) throws java.io.UnsupportedEncodingException {
		Map<String, String> p = new HashMap<String, String>();
		// Pairs are split on '&'. A key without '=' maps to "", and values are URL-decoded.
		for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
			int i = kv.indexOf('=');
			p.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		return p;
	}

	static void reply(HttpExchange ex, String page) throws java.io.IOException {
		byte[] b = page.getBytes("UTF-8");
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
	}

	@Test
	public void ncbiAccessWritesTheRefseqOfEachYeastProtein() throws Exception {
		HeraDb db = new HeraDb("ncbi");
		db.protein(1, null, "YAL001C", 4932, "MKA");
		db.protein(2, null, "YAL002W", 4932, "MKA");
		db.protein(3, null, "HUMAN1", 9606, "MKA");
		db.protein(4, null, "YAL003W", 4932, "MKA");
		REFSEQ.put("YAL003W", "gi|1|ref|NP"); // too short after the marker: this name alone has no REFSEQ
		File out = new File(tmp.getRoot(), "refseq.txt");
		NCBIaccess.main(db.args(out.getPath()));
		// Human protein 3 is not queried. The version suffix ".1" is cut from NP_009350.1, and
		// YAL002W, which has no hit, is written as null.
		assertEquals(Arrays.asList("YAL001C\tNP_009350", "YAL002W\tnull", "YAL003W\tnull"), HeraDb.lines(out));
	}

	@Test
	public void sgdDnaRetrieverWritesDnaAndGeneTables() throws Exception {
		HeraDb db = new HeraDb("sgddna");
		db.protein(1, null, "YAL001C", 4932, "MKA");
		db.protein(2, null, "YAL002W", 4932, "MKA");
		File dna = new File(tmp.getRoot(), "dna.txt"), gene = new File(tmp.getRoot(), "gene.txt");
		SGDdnaRetriever.main(db.args(dna.getPath(), gene.getPath()));
		// DNA rows hold the protein ID, NULL, a new gene ID counted from 5000 and the joined
		// sequence. No NNNN flank appears, so the retriever asked for zero flanks.
		assertEquals(Arrays.asList("1\tNULL\t5000\tATGAAACCCGGGTAA", "2\tNULL\t5001\tATGTTTTAA"), HeraDb.lines(dna));
		assertEquals(Arrays.asList("5000\tNULL\tYAL001C\t-1", "5001\tNULL\tYAL002W\t-1"), HeraDb.lines(gene));
	}

	@Test
	public void yeastInfoFormatterAddsOnlyWhatTheDatabaseLacks() throws Exception {
		HeraDb db = new HeraDb("yeastinfo");
		db.protein(1, null, "YAL001C", 4932, "MKPG");
		// YAL001C already has a Protein row and YAL002W already has a Gene row (ID 77). The
		// expected files show which of these rows are reused rather than written.
		db.exec("INSERT INTO Gene (ID, Name) VALUES (77, 'YAL002W')");
		File in = HeraDb.write(tmp.getRoot(), "sgd.txt", "YAL001C\tTFC3\t4\nYAL001C\tFUN24\t1\nYAL002W\tVPS8\t20\n");
		File prot = new File(tmp.getRoot(), "p.txt"), dna = new File(tmp.getRoot(), "d.txt"), loc = new File(tmp.getRoot(), "l.txt");
		YeastInfoFormatter.main(db.args(in.getPath(), prot.getPath(), dna.getPath(), loc.getPath()));
		// Only YAL002W lacks a protein. It gets ID 3929 and its sequence MF from the SGD page.
		assertEquals(Arrays.asList("3929\tNULL\tYAL002W\t4932\tMF"), HeraDb.lines(prot));
		assertEquals(Arrays.asList("1\tNULL\t3529\tATGAAACCCGGGTAA\t-1", "3929\tNULL\t77\tATGTTTTAA\t-1"), HeraDb.lines(dna));
		// Each input line gives one localization row, with the third column as Localization_ID: 4
		// and 1 for YAL001C, 20 for YAL002W.
		assertEquals(Arrays.asList("1\t4\tSGD\tc", "1\t1\tSGD\tc", "3929\t20\tSGD\tc"), HeraDb.lines(loc));
	}
}
