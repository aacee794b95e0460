/*
 * Holds a list of Attribute objects, added directly or parsed from a string such as a="1" b c=d,
 * and prints them back separated by spaces. setAttributes runs a character-level state machine
 * that appends each completed name, or name and value pair, to this list. It throws
 * IllegalArgumentException on malformed input.
 */
package html;

import java.util.LinkedList;
import java.util.ListIterator;

public class Attributes extends LinkedList {
	
	public Attributes() {
		super();
	}
	
	public Attributes(String attr) throws IllegalArgumentException {
		setAttributes(attr);
	}
	
	public Attributes(Attribute[] attrs) {
		super();

		for (int i=0; i<attrs.length; i++)
			add(attrs[i]);
	}
	
	public Attributes(Attribute attr) {
		add(attr);
	}
	
	/**
	 * Attributes parsed before an error stay in the list, because each one is added as soon as it
	 * ends.
	 */
	public void setAttributes(String str) throws IllegalArgumentException {
		char chr;
		StringBuffer token;
		Attribute attribute = new Attribute();
		// START waits for a name and Attr reads it. Val0 follows a name and a space, Val1 follows
		// an equals sign, Value reads an unquoted value, and QVal reads a quoted one.
		final int START=0;
		final int ERR=-1;
		final int Attr=2;
		final int Val0=3;
		final int Val1=4;
		final int Value=5;
		final int QVal=6;
		int state=START;
		int prev=ERR;
		int i=0;

		token = new StringBuffer();
		
		// one position past the end is read as a space to flush the last token
		while (i<=str.length() && state != ERR) {
			if (i<str.length())
				chr=str.charAt(i);
			else
				chr=' ';

			i++;
			prev=state;

			switch (state) {
				case START:
					switch (chr) {
						case ' ':
							break;
						case '=':
						case '"':
							state=ERR;
							break;
						default:
							token.append(chr);
							state=Attr;
							break;
					}
					break;
				case Attr:
					switch (chr) {
						case ' ':
							attribute = new Attribute(token.toString());
							state=Val0;
							break;
						case '=':
							attribute = new Attribute(token.toString());
							state=Val1;
							break;
						case '"':
							state=ERR;
							break;
						default:
							token.append(chr);
					}
					break;
				case Val0:
					switch (chr) {
						case ' ':
							break;
						case '=':
							state=Val1;
							break;
						default:
							// A new name after a bare name commits the bare one without a value;
							// in "a b", attribute a is added when b starts.
							add(attribute);
							token = new StringBuffer();
							token.append(chr);
							state=Attr;
					}
					break;
				case Val1:
					// The token is cleared on every character read in Val1, so a value starts
					// empty and spaces after the equals sign are skipped.
					token = new StringBuffer();
					switch (chr) {
						case ' ':
							break;
						case '"':
							state=QVal;
							break;
						case '=':
							state=ERR;
							break;
						default:
							token.append(chr);
							state=Value;
							break;
					}
					break;
				case QVal:
					switch (chr) {
						case '"':
							attribute.setValue(token.toString());
							add(attribute);
							token = new StringBuffer();
							state=START;
							break;
						default:
							token.append(chr);
					}
					break;
				case Value:
					switch (chr) {
						case ' ':
							attribute.setValue(token.toString());
							add(attribute);
							token = new StringBuffer();
							state=START;
							break;
						case '=':
							state=ERR;
							break;
						default:
							token.append(chr);
					}
					break;
			}
		}
		
		// A bare name at the very end is left in state Val0 by the padding space, so it is added
		// here.
		if (state == Val0)
			add(attribute);
		
		// An error is raised when ERR stopped the loop, a quote was left open, or the input ended
		// right after an equals sign, as in a="x or a=. The caret is printed one column after the
		// character that failed.
		if (i<=str.length() || state == ERR || state == QVal || state == Val1) {
			System.err.println("Parse error:");
			System.err.println(str);
			for (int j=0; j<i; j++)
				System.err.print(' ');
			
			System.err.println('^');
			
			// prev is the state in which the last character was read.
			throw new IllegalArgumentException("Parse error in state "+Integer.toString(prev));
		}
	}
	
	public String toString() {
		StringBuffer out = new StringBuffer(" ");
		ListIterator iterator = listIterator();
		
		while (iterator.hasNext()) {
			out.append(iterator.next().toString());
			out.append(' ');
		}
		
		// Drops the trailing space but keeps the leading one, so attributes a and b give " a b",
		// and an empty list gives "".
		out.deleteCharAt(out.length()-1);
		
		return out.toString();
	}
}
