/*
 * Parses an XML stream once into a DOM at construction, then evaluates each XPath expression
 * against that document. Each read builds a new XPath object and casts the result to the requested
 * type.
 */
package com.zalritro.platform.commons.utils;

import java.io.InputStream;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads values out of an XML document by XPath.
 */
public class XPathReader {

	private Document document;

	public XPathReader(InputStream xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			document = factory.newDocumentBuilder().parse(xml);
		} catch (Exception e) {
			// Any parse or setup failure, an I/O error on the stream included, comes out as
			// IllegalArgumentException.
			throw new IllegalArgumentException("Not an XML document", e);
		}
	}

	public Node readNode(String expression) {
		return (Node) read(expression, XPathConstants.NODE);
	}

	public String readString(String expression) {
		return (String) read(expression, XPathConstants.STRING);
	}

	public double readDouble(String expression) {
		// An XPath NUMBER result is NaN, not an error, when the node is missing or its text is not
		// numeric.
		return (Double) read(expression, XPathConstants.NUMBER);
	}

	public boolean readBoolean(String expression) {
		// A missing node reads as "", so a missing flag is false; only "true" in any case, after
		// trimming, reads true.
		return Boolean.parseBoolean(readString(expression).trim());
	}

	private Object read(String expression, QName returnType) {
		try {
			return XPathFactory.newInstance().newXPath().evaluate(expression, document, returnType);
		} catch (XPathExpressionException e) {
			// Only syntax or evaluation errors land here; a missing node is not one.
			throw new IllegalArgumentException("Bad XPath " + expression, e);
		}
	}
}
