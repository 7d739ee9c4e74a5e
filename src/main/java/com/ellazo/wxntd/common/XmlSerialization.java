/*
 * Holds one lazily created XmlPullParserFactory shared by all parsers; if creation fails,
 * getParserFactory returns null and tries again on the next call.
 */
package com.ellazo.wxntd.common;

import org.xml.sax.helpers.XMLReaderFactory;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 	用于支持解析XML
 * 
 */
public class XmlSerialization {	
	private static XmlPullParserFactory parserFactory;
	private static XMLReaderFactory xmlReaderFactory;
	
	
	public static XmlPullParserFactory getParserFactory() {
		if (parserFactory == null) {
			try {
				parserFactory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}
		return parserFactory;
	}

}
