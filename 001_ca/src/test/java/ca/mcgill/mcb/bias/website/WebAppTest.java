/*
 * Runs the web application from src/main/webapp in an embedded Jetty server on a free port and
 * drives it over HTTP. Every test sends requests through one client whose cookie store keeps the
 * session opened by the logon in start(). The tests then check the results with SQL over a direct
 * JDBC connection to the same database. Helpers send GET and POST requests, follow links and
 * submit hidden-input forms from the returned HTML. The tests share the database and the session,
 * so each one picks out its own rows by name or by the largest id rather than by counting whole
 * tables.
 */
package ca.mcgill.mcb.bias.website;

import static org.junit.Assert.*;

import ca.mcgill.mcb.bias.TestDb;
import ca.mcgill.mcb.bias.datasources.sql.MySqlQueries;
import ca.mcgill.mcb.bias.hibernate.HibernateDb;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The web application in Jetty, driven over HTTP as a browser would; test preferences.web.xml points at bias_test_web. */
public class WebAppTest {
	/**
	 * Started once in start() and stopped in stop(), so all tests reach the same running
	 * application.
	 */
	static Server server;
	/**
	 * Root URL of the application, ending in "/bias/", so request paths are appended to it without
	 * a slash.
	 */
	static String base;
	/**
	 * Its CookieManager keeps the session cookie between requests; a client without it would lose
	 * the logon.
	 */
	static HttpClient http;
	/**
	 * Direct JDBC connection used to check and seed rows behind the application's back.
	 */
	static Connection db;
	/**
	 * Receives uploaded plate images; the application finds it through the "mythic.image.dir"
	 * system property.
	 */
	static File imageDir;

	@BeforeClass
	public static void start() throws Exception {
		// The database is opened through Hibernate and closed again before the server starts.
		HibernateDb.open("bias_test_web").close();
		db = new MySqlQueries(TestDb.HOST, "root", "", "bias_test_web").getConnection();
		imageDir = Files.createTempDirectory("plates").toFile();
		// The trailing slash is part of the value, because plates() expects the stored file
		// directly inside imageDir.
		System.setProperty("mythic.image.dir", imageDir.getPath() + "/");
		// Port 0 lets the system pick a free port, which is read back from the connector once the
		// server runs.
		server = new Server(0);
		WebAppContext ctx = new WebAppContext("src/main/webapp", "/bias");
		// Classes are looked up in the test classpath before the web application's own, so the
		// server and the application share the same classes.
		ctx.setParentLoaderPriority(true);
		// From the container classpath, only jars whose names contain jstl or struts are scanned.
		ctx.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/[^/]*(jstl|struts)[^/]*\\.jar$");
		// Adds annotation scanning ahead of the jetty-web.xml step.
		Configuration.ClassList.setServerDefault(server).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
				AnnotationConfiguration.class.getName());
		server.setHandler(ctx);
		server.start();
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/bias/";
		http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
		// The front page offers a log-on, a protected page asks for one, and logging on as root
		// with an empty password succeeds; the tests depend on this session.
		assertTrue(get("").contains("Log on"));
		assertTrue(get("typeChooser.do").contains("Please log on"));
		assertTrue(post("logon.do", "username=root&password=").contains("Welcome"));
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	static String get(String path) throws Exception {
		// Returns the body whatever the status code, so tests judge a request only by the text of
		// the page.
		return http.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	static String post(String path, String form) throws Exception {
		return http.send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	/**
	 * Form keys such as "objectValues(name)" contain parentheses, which are URL-encoded here.
	 */
	static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	static String one(String sql) throws Exception {
		ResultSet rs = db.createStatement().executeQuery(sql);
		// Returns null when the query yields no row, which the tests use to check that a row is
		// gone.
		return rs.next() ? rs.getString(1) : null;
	}

	/** Follows the first link whose address matches regex, as a browser would. */
	static String follow(String page, String regex) throws Exception {
		// The regex is placed inside the href capture, so it must match the whole address between
		// the quotes.
		Matcher m = Pattern.compile("href=\"(" + regex + ")\"").matcher(page);
		assertTrue(regex, m.find());
		// Addresses in HTML attributes write "&" as "&amp;", which must be undone before the
		// request is sent.
		return get(m.group(1).replace("&amp;", "&"));
	}

	/** H2: type chooser, create, list (paging, sorting, search), view, edit, delete, stats, property chooser. */
	@Test
	public void entities() throws Exception {
		String types = get("typeChooser.do");
		assertTrue(types.contains("mythic.Clone") && types.contains("bio.Gene"));
		// Creates clone1 to clone3 with userCloneId 11 to 13.
		for (int i = 1; i <= 3; i++)
			assertTrue(post("create.do", "type=mythic.Clone&confirm=true&" + enc("objectValues(userCloneId)") + "=" + (10 + i)
					+ "&" + enc("objectValues(name)") + "=clone" + i + "&" + enc("objectValues(sequence)") + "=").contains("The object was created."));
		// Counting only names starting with "clone" leaves out the other tests' clones.
		assertEquals("3", one("SELECT COUNT(*) FROM Clone WHERE name LIKE 'clone%'"));
		// a create the database refuses shows its message (the object never stored)
		assertTrue(post("create.do", "type=mythic.Clone&confirm=true&" + enc("objectValues(name)") + "=" + "x".repeat(400)).contains("Data too long"));
		String id = one("SELECT id FROM Clone WHERE name='clone2'");

		// Taking only these three clones, sorted by name in descending order at two rows a page,
		// clone3 and clone2 fill page 1 and leave clone1 for page 2.
		String page2 = get("list.do?type=mythic.Clone&rowsPerPage=2&pageNumber=2&sortBy=name&sortOrder=DESC");
		assertTrue(page2.contains("clone1") && !page2.contains("clone3"));
		// Searching "ONE2" finds clone2 even though the case differs, so the name search matches
		// any part of the name regardless of case.
		String found = get("list.do?type=mythic.Clone&task=search&searchBy=name&searchString=ONE2&sortBy=name&sortOrder=ASC");
		assertTrue(found.contains("clone2") && !found.contains("clone1"));
		String searched = get("search.do?type=mythic.Clone&searchBy=name&searchString=clone");
		assertTrue(searched.contains("3 objects"));

		assertTrue(get("view.do?type=mythic.Clone&id=" + id).contains("clone2"));
		// The edit sends every field, with userCloneId 12, and changes only the name.
		assertTrue(post("edit.do", "type=mythic.Clone&confirm=true&id=" + id + "&" + enc("objectValues(name)") + "=renamed&"
				+ enc("objectValues(userCloneId)") + "=12&" + enc("objectValues(sequence)") + "=").contains("was saved"));
		assertEquals("renamed", one("SELECT name FROM Clone WHERE id=" + id));

		String stats = get("stats.do?type=mythic.Clone");
		assertTrue(stats.contains("<span class=\"count\">3</span>") && stats.contains("<span class=\"table\">Clone</span>"));
		assertTrue(get("propertyChooser.do?type=mythic.Clone").contains("<option>userCloneId</option>"));

		assertTrue(post("delete.do", "type=mythic.Clone&confirm=true&id=" + id).contains("was deleted"));
		assertNull(one("SELECT id FROM Clone WHERE id=" + id));
		// After the delete, viewing the old id gives the page for a missing object rather than an
		// error.
		assertTrue(get("view.do?type=mythic.Clone&id=" + id).contains("There is no object with id " + id));
	}

	/** Submits the page's form for that action by GET: its hidden inputs, then extra. */
	static String submit(String page, String action, String extra) throws Exception {
		// The lazy DOTALL match takes the form body from that action's opening tag to the first
		// closing form tag.
		Matcher f = Pattern.compile("action=\"" + Pattern.quote(action) + "\">(.*?)</form>", Pattern.DOTALL).matcher(page);
		assertTrue(action, f.find());
		StringBuilder q = new StringBuilder(action + "?");
		// This matches only hidden inputs written with type, name and value in that order and
		// closed with "/>".
		Matcher h = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"/>").matcher(f.group(1));
		while (h.find())
			q.append(enc(h.group(1))).append('=').append(enc(h.group(2).replace("&amp;", "&"))).append('&');
		// Sent by GET, with the hidden fields first and extra last.
		return get(q + extra);
	}

	/** H2: an edit form shows a date as it is read back, so saving the form unchanged keeps it. */
	@Test
	public void editDate() throws Exception {
		// The date is posted as "2006/01/05 10:00:00".
		post("create.do", "type=bio.protDNA.BioLabDetails&confirm=true&" + enc("objectValues(dateOfExperiment)") + "=" + enc("2006/01/05 10:00:00"));
		String id = one("SELECT MAX(ID) FROM BioLabDetails");
		// The value in the edit form is the date as the application renders it back.
		Matcher m = Pattern.compile("name=\"objectValues\\(dateOfExperiment\\)\" value=\"([^\"]*)\"").matcher(get("edit.do?type=bio.protDNA.BioLabDetails&id=" + id));
		assertTrue(m.find());
		assertTrue(post("edit.do", "type=bio.protDNA.BioLabDetails&confirm=true&id=" + id + "&" + enc("objectValues(dateOfExperiment)") + "=" + enc(m.group(1))).contains("was saved"));
		// Posting that rendered value unchanged keeps the stored date, which the database gives
		// back as "2006-01-05 10:00:00".
		assertEquals("2006-01-05 10:00:00", one("SELECT CAST(DateOfExperiment AS CHAR) FROM BioLabDetails WHERE ID=" + id));
	}

	/** H2: the default list's page links keep its 10 rows and DESC order: page 2 shows rows 11-20. */
	@Test
	public void listPaging() throws Exception {
		// Rows are inserted over JDBC, so sp1 gets the lowest id and sp25 the highest.
		for (int i = 1; i <= 25; i++)
			db.createStatement().executeUpdate("INSERT INTO BiologicalSystem (name) VALUES ('sp" + i + "')");
		// The page-2 link is followed from the default list page itself, so it carries that page's
		// own row count and sort order.
		String page2 = follow(get("list.do?type=bio.BiologicalSystem"), "list.do[^\"]*pageNumber=2&[^\"]*");
		for (int i = 1; i <= 25; i++)
			assertEquals("sp" + i, i >= 6 && i <= 15, page2.contains("<td>sp" + i + "</td>"));
	}

	/** H2: a list search counts all its matches: 5 hits at 2 rows a page make 3 pages. */
	@Test
	public void listSearch() throws Exception {
		// Five of the six names contain "hit".
		for (String name : new String[] {"hit1", "other", "hit2", "hit3", "hit4", "hit5"})
			db.createStatement().executeUpdate("INSERT INTO SmallMolecule (name) VALUES ('" + name + "')");
		String page1 = get("list.do?type=bio.SmallMolecule&task=search&searchBy=name&searchString=HIT&rowsPerPage=2");
		// The count covers all five matches and not only the two on the page.
		assertTrue(page1.contains("bio.SmallMolecule: 5 objects"));
		// Five matches at two a page give three pages, the last holding one row.
		String page3 = follow(page1, "list.do[^\"]*pageNumber=3&[^\"]*");
		// The last page holds hit1 alone, and "other" never appears in the search.
		assertTrue(page3.contains("<td>hit1</td>") && !page3.contains("<td>hit2</td>") && !page3.contains("other"));
	}

	/** H2: a type with a composite id lists. */
	@Test
	public void compositeIdList() throws Exception {
		// The row is inserted directly over JDBC.
		db.createStatement().executeUpdate("INSERT INTO term_synonym (term_id, term_synonym, acc_synonym) VALUES (1, 'cell death', 'GO:0000001')");
		assertTrue(get("list.do?type=GO.TermSynonym").contains("<td>GO:0000001</td>"));
	}

	/** H3: a gene created into a gene list, whose set does not cascade, is stored and linked. */
	@Test
	public void createIntoGeneList() throws Exception {
		post("create.do", "type=parsers.GeneList&confirm=true&" + enc("objectValues(name)") + "=mine");
		String l = one("SELECT ID FROM GeneList WHERE Name='mine'");
		// the gene list's genes page, its create form
		String genes = follow(get("view.do?type=parsers.GeneList&id=" + l), "list.do[^\"]*parentProperty=genes");
		submit(genes, "createToCollection.do", "childProperty=name&childValue=YFG1");
		// The join checks that a gene named YFG1 was stored and linked to this gene list.
		assertEquals(l, one("SELECT GeneList_ID FROM GeneList2Gene JOIN GENE USING (GENE_ID) WHERE NAME='YFG1'"));
	}

	/** H3: the bait and the plate, chosen in the entity adder started from the create form, fill the plate position's create form, which saves them. */
	@Test
	public void entityAdder() throws Exception {
		post("create.do", "type=mythic.Clone&confirm=true&" + enc("objectValues(name)") + "=chosen");
		post("create.do", "type=mythic.Plate&confirm=true&" + enc("objectValues(rowCount)") + "=1");
		String c = one("SELECT id FROM Clone WHERE name='chosen'"), p = one("SELECT MAX(id) FROM Plate");
		// from the create form, each step's form asks for the next entity's id
		String page = get("create.do?type=mythic.PlatePosition");
		// On each step, the page's hidden type field shows whether a Clone or a Plate is asked
		// for, and the matching id is given, so the order of the steps is not assumed.
		for (int step = 0; step < 2; step++)
			page = submit(page, "entityAdder.do", "id=" + (page.contains("name=\"type\" value=\"mythic.Clone\"") ? c : p));
		// The final page links back to the create form with both ids filled in.
		String form = follow(page, "create\\.do[^\"]*");
		assertTrue(form.contains("name=\"objectValues(bait)\" value=\"" + c + "\"") && form.contains("name=\"objectValues(plate)\" value=\"" + p + "\""));
		post("create.do", "type=mythic.PlatePosition&confirm=true&" + enc("objectValues(row)") + "=1&" + enc("objectValues(bait)") + "=" + c + "&" + enc("objectValues(plate)") + "=" + p);
		assertEquals(c, one("SELECT bait_id FROM PlatePosition WHERE plate_id=" + p));
	}

	/** H3: clipboard add, display, remove; collections add to, create into, edit in, remove from; entity adder. */
	@Test
	public void clipboardAndCollections() throws Exception {
		post("create.do", "type=common.Technique&confirm=true&" + enc("objectValues(name)") + "=PCR");
		post("create.do", "type=common.Reference&confirm=true&" + enc("objectValues(title)") + "=Paper");
		String t = one("SELECT ID FROM Technique WHERE Name='PCR'"), r = one("SELECT ID FROM Reference WHERE Title='Paper'");

		get("addToClipboard.do?type=common.Reference&id=" + r);
		// Adding the same reference a second time is reported and not repeated.
		assertTrue(get("addToClipboard.do?type=common.Reference&id=" + r).contains("is already in the clipboard"));
		assertTrue(get("displayClipboard.do").contains("Paper"));
		get("removeFromClipboard.do?type=common.Reference&id=" + r);
		assertTrue(get("displayClipboard.do").contains("The clipboard is empty."));

		// Parent, property and child type shared by the collection requests below.
		String coll = "parentType=common.Technique&parentId=" + t + "&parentProperty=references&type=common.Reference";
		get("addToCollection.do?" + coll + "&id=" + r);
		assertEquals(r, one("SELECT Reference_ID FROM Reference2Technique WHERE Technique_ID=" + t));
		// the collection's list links its members' removal
		follow(follow(get("view.do?type=common.Technique&id=" + t), "list.do[^\"]*parentProperty=references"), "removeFromCollection.do[^\"]*");
		assertNull(one("SELECT Reference_ID FROM Reference2Technique WHERE Technique_ID=" + t));
		// an id that names no reference adds nothing, the others are added
		assertTrue(get("addToCollection.do?" + coll + "&childId=" + r + "&childId=999").contains("There is no object with id 999."));
		// Exactly one link remains, and it is to this reference.
		assertEquals("1 " + r, one("SELECT CONCAT(COUNT(*), ' ', MAX(Reference_ID)) FROM Reference2Technique WHERE Technique_ID=" + t));

		post("create.do", "type=mythic.Plate&confirm=true&" + enc("objectValues(rowCount)") + "=2&" + enc("objectValues(columnCount)") + "=2");
		String p = one("SELECT MAX(id) FROM Plate");
		// childProperty lists the properties by name, and childValue gives their values in the
		// same order: "1,2,p" means row 1, column 2, plate p.
		String into = "parentType=mythic.Plate&parentId=" + p + "&parentProperty=positions&type=mythic.PlatePosition&childProperty=" + enc("row,column,plate");
		get("createToCollection.do?" + into + "&childValue=" + enc("1,2," + p));
		String pos = one("SELECT id FROM PlatePosition WHERE plate_id=" + p + " AND `row`=1 AND `column`=2");
		assertNotNull(pos);
		get("editToCollection.do?" + into + "&childId=" + pos + "&childValue=" + enc("2,2," + p));
		assertEquals("2", one("SELECT `row` FROM PlatePosition WHERE id=" + pos));
		// a value that does not parse saves none of the others
		get("editToCollection.do?" + into + "&childId=" + pos + "&childValue=" + enc("x,1," + p));
		assertEquals("2 2", one("SELECT CONCAT(`row`, ' ', `column`) FROM PlatePosition WHERE id=" + pos));

		post("create.do", "type=mythic.Clone&confirm=true&" + enc("objectValues(name)") + "=prey");
		post("create.do", "type=mythic.Grid&confirm=true&" + enc("objectValues(rowCount)") + "=8");
		String c = one("SELECT id FROM Clone WHERE name='prey'"), g = one("SELECT id FROM Grid");
		// entitiesToAdd names the steps "prey" and "grid"; each request passes the ids chosen so
		// far in selectedIds.
		String wizard = "entityAdder.do?parentType=mythic.Plate&entitiesToAdd=" + enc("prey,grid");
		String step1 = get(wizard + "&type=mythic.Clone&selectedIds=&id=" + c);
		// After the clone is picked, the page asks next for the grid and lists the clone's id.
		assertTrue(step1.contains("Next: grid (mythic.Grid)") && step1.contains("(ids " + c + ")"));
		String step2 = get(wizard + "&type=mythic.Grid&selectedIds=" + c + "&id=" + g);
		// The second step shows the clone picked as prey and lists both ids, clone first.
		assertTrue(step2.contains("<span class=\"selected\">prey=" + c + "</span>") && step2.contains("(ids " + c + "," + g + ")"));
	}

	/** H4: upload a plate image, resize it, revert it, edit plate positions. */
	@Test
	public void plates() throws Exception {
		post("create.do", "type=mythic.Clone&confirm=true&" + enc("objectValues(userCloneId)") + "=77&" + enc("objectValues(name)") + "=bait77");
		post("create.do", "type=mythic.Plate&confirm=true&" + enc("objectValues(rowCount)") + "=1&" + enc("objectValues(columnCount)") + "=2");
		String p = one("SELECT MAX(id) FROM Plate");

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 40 x 20 PNG.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		String b = "XxBoundaryxX";
		// The multipart body is built by hand: an "id" field with the plate id, then the file
		// part, ended by the closing boundary with its trailing "--".
		byte[] head = ("--" + b + "\r\nContent-Disposition: form-data; name=\"id\"\r\n\r\n" + p + "\r\n--" + b
				+ "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"scan.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes();
		byte[] tail = ("\r\n--" + b + "--\r\n").getBytes();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(head); body.write(png.toByteArray()); body.write(tail);
		String up = http.send(HttpRequest.newBuilder(URI.create(base + "uploadImage.do")).header("Content-Type", "multipart/form-data; boundary=" + b)
				.POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(), HttpResponse.BodyHandlers.ofString()).body();
		assertTrue(up, up.contains("Image scan.png was uploaded."));
		assertEquals("scan.png", one("SELECT platePic FROM Plate WHERE id=" + p));
		// The file name is the plate id, a hyphen, the uploaded name, and a further ".png".
		File shown = new File(imageDir, p + "-scan.png.png");
		assertEquals(40, ImageIO.read(shown).getWidth());

		// 50 percent across and 200 percent down turn 40 x 20 into 20 x 40.
		assertTrue(post("resizeImage.do", "id=" + p + "&horizontalResizingFactor=50&verticalResizingFactor=200").contains("resized to 20 x 40 pixels"));
		assertEquals(20, ImageIO.read(shown).getWidth());
		assertTrue(post("revertImage.do", "id=" + p).contains("reverted"));
		// Reverting brings the width back to the uploaded 40.
		assertEquals(40, ImageIO.read(shown).getWidth());

		// The key platePositions(1~2) stands for row 1, column 2.
		String edit = "editPlatePositions.do?id=" + p + "&confirm=true&property=";
		get(edit + "bait&" + enc("platePositions(1~2)") + "=77");
		String pos = one("SELECT id FROM PlatePosition WHERE plate_id=" + p + " AND `row`=1 AND `column`=2");
		// The bait is entered as userCloneId 77 and stored as that clone's id.
		assertEquals(one("SELECT id FROM Clone WHERE userCloneId=77"), one("SELECT bait_id FROM PlatePosition WHERE id=" + pos));
		get(edit + "interaction&" + enc("platePositions(1~2)") + "=1");
		get(edit + "control&" + enc("platePositions(1~2)") + "=1");
		// control+0 gives control as a number, and the replace lets interaction pass whether it
		// prints as "1" or "1.0".
		assertEquals("1.0 1", one("SELECT CONCAT(interaction, ' ', control+0) FROM PlatePosition WHERE id=" + pos).replace("1 1", "1.0 1"));
		String positions = get("editPlatePositions.do?id=" + p);
		// each property's form holds the current values, so saving one cell keeps the others
		assertTrue(positions.contains("bait 77") && positions.contains("name=\"platePositions(1~2)\" value=\"77\""));
	}
}
