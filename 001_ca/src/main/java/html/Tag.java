package html;

import java.util.LinkedList;

/**
 * An HTML element: a name, its attributes and, in order, its content (tags, strings or any other
 * object, printed with toString). A tag that is not paired prints no end tag, e.g. <br> or a
 * comment <!-- ... -->.
 */
public class Tag extends LinkedList<Object> {

	private String name;
	private Attributes attributes;
	private boolean paired;

	public Tag(String name) {
		this(name, true);
	}

	public Tag(String name, boolean paired) {
		this.name = name;
		this.attributes = new Attributes();
		this.paired = paired;
	}

	/** attrs as written in HTML, e.g. border=1 href="a.html". */
	public Tag(String name, String attrs) throws IllegalArgumentException {
		this(name, true);
		this.attributes = new Attributes(attrs);
	}

	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append('<').append(name).append(attributes.toString()).append('>');
		for (Object o : this)
			out.append(o);
		if (paired)
			out.append("</").append(name).append('>');
		return out.toString();
	}
}
