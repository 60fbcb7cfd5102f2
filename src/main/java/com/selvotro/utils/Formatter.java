package com.selvotro.utils;

/**
 * Text formats for the framework's answers.
 */
public class Formatter {

	/**
	 * Escapes each "&" that does not already start an entity, so values carrying URLs such as
	 * "a=1&b=2" leave the XML well formed.
	 */
	public static String XMLURLFormat(String xml) {
		// E.g. "a=1&b=2&amp;c" becomes "a=1&amp;b=2&amp;c".
		return xml.replaceAll("&(?![a-zA-Z]+;|#[0-9]+;|#x[0-9a-fA-F]+;)", "&amp;");
	}
}
