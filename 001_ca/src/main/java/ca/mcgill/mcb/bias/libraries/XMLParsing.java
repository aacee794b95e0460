package ca.mcgill.mcb.bias.libraries;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Misc XML utility methods.
 */
public class XMLParsing {

	private static Logger log = Logger.getLogger(XMLParsing.class);

	/**
	 * Created lazily and shared by every call. A DocumentBuilder is not guaranteed thread-safe, so
	 * concurrent parsing needs outside synchronization.
	 */
	private static DocumentBuilder builder;

	/**
	 * Parses the given input stream into a DOM Document, or returns null on
	 * error.
	 */
	public static Document buildDocument(InputStream input) {

		return buildDocument(input, null);

	}

	public static Document buildDocument(InputStream input, String systemId) {

		try {
			if (builder == null) {
				// get a factory
				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				// do not resolve external entities
				factory.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				factory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
				builder = factory.newDocumentBuilder();
			}

			InputSource source = new InputSource(input);
			// The system id lets relative URIs inside the document resolve against it.
			if (systemId != null)
				source.setSystemId(systemId);
			Document document = builder.parse(source);
			log.debug("Document created");
			return document;

		} catch (SAXException sxe) {
			// Error generated during parsing
			Exception x = sxe;
			// A SAXException may wrap the underlying cause, and that cause is logged instead when
			// present.
			if (sxe.getException() != null)
				x = sxe.getException();
			log.error("Error generated during parsing", x);

		} catch (ParserConfigurationException pce) {
			// Parser with specified options can't be built
			log.error("Parser with specified options can't be built", pce);

		} catch (IOException ioe) {
			// I/O error
			log.error("I/O error", ioe);

		}
		// Every failure ends here, so callers must handle null.
		return null;
	}

	/**
	 * Returns the Element children of parent Node.
	 */
	public static List<Element> getChildrenElements(Node parent) {
		NodeList children = parent.getChildNodes();
		List<Element> answer = new ArrayList<Element>();
		for (int i = 0; i < children.getLength(); i++)
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
				answer.add((Element) children.item(i));
		return answer;
	}

	/**
	 * Returns 1st child's content (assumed to be a TEXT node only) of the
	 * specified Node;
	 */
	public static String getContent(org.w3c.dom.Node node) {
		org.w3c.dom.NodeList children = node.getChildNodes();
		// Returns null when there are no children. Only the first child is read, and its
		// getNodeValue is null if it is an element.
		if (children.getLength() == 0)
			return null;
		return children.item(0).getNodeValue();
	}

}
