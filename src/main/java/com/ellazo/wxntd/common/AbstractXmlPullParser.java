/*
 * Base for event-driven XML readers. A subclass supplies a stream, reader or string through
 * setInput or setSource, then calls doParse, which walks the pull parser's events and calls the
 * four abstract hooks. Before each hook, doParse updates state that the subclass reads through
 * protected getters: the tag name, the nesting depth and a map of the current start tag's
 * attributes. The parser comes from the factory in XmlSerialization and is created lazily, so a
 * failed creation is tried again on the next setInput.
 */
package com.ellazo.wxntd.common;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AbstractXmlPullParser {
	
	/**
	 * class  static params
	 */
	private final static String DEFAULT_ENCODING = Xml.Encoding.UTF_8.name();
	
	/**
	 * class variables
	 */
	private int _level = 0;
	private int _attrCount = 0;
	private String _tag;
	/**
	 * Reused across tags: it is cleared and refilled on each start tag, so during onEndTag it
	 * still holds the attributes of the most recently started tag. For <a x="1"><b/></a>, at a's
	 * end tag the map holds b's attributes, which are empty.
	 */
	private HashMap<String, String> _attributes = new HashMap<String, String>();
	private XmlPullParser _parser;
	private InputStream _inputStream;
	private Reader _reader;
	
	public AbstractXmlPullParser() {
		initialParser();
	}
	
	/**
	 * Creates the parser only when none exists; if creation fails, _parser stays null and doParse
	 * does nothing.
	 */
	protected void initialParser() {
		if (_parser == null) {
			try {
				_parser = XmlSerialization.getParserFactory().newPullParser();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * *********************************************
	 * **      设置XML 信息流
	 * *********************************************
	 */
	/**
	 * 设置XML 信息流
	 * @param iStream
	 */
	public void setInput(InputStream iStream) {
		setInput(iStream, DEFAULT_ENCODING);
	}
	/**
	 * 
	 * @param iStream
	 * @param encoding 编码方式
	 */
	public void setInput(InputStream iStream, String encoding) {
		// Called again here so that input set after a failed construction still gets a parser.
		initialParser();
		try {
			_inputStream = iStream;
			_parser.setInput(_inputStream, encoding);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置XML 信息流
	 * @param reader
	 */
	public void setInput(Reader reader) {
		initialParser();
		try {
			_reader = reader;
			_parser.setInput(_reader);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置XML 信息流
	 * @param xmlStr
	 */
	public void setSource(String xmlStr) {
		setInput(new StringReader(xmlStr));
	}
	
	/**
	 * *************************************************************
	 * **	public method
	 * *************************************************************
	 */
	/**
	 * 执行xml 解析过程，该方法为核心执行方法
	 * 依次读取event数据，并回调4个相关方法
	 *  onStartDocument
	 *  onStartTag
	 *  onEndTag
	 *  onEndDocument
	 */
	public void doParse() {
		if (_parser != null) {
			try {
				int eventType = _parser.getEventType();
				// The first event is START_DOCUMENT, so onStartDocument runs once before any tag;
				// text and other event types pass through with no callback.
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_DOCUMENT) {
						onStartDocument();
					} else if (eventType == XmlPullParser.START_TAG) {
						// Depth rises before onStartTag and falls only after onEndTag, so the root
						// element reports level 1 in both of its hooks.
						_level ++;
						_tag = _parser.getName();
						//将属性存入对象
						_attributes.clear();
						_attrCount = 0;
						_attrCount = getAttributeCount();
						if (_attrCount > 0) {
							for (int i = 0; i < _attrCount; i++) {
								_attributes.put(getAttributeName(i), getAttributeValue(i));
							}
						}
						
						onStartTag();
					} else if (eventType == XmlPullParser.END_TAG) {
						_tag = _parser.getName();
						onEndTag();
						// Cleared after the hook, so getTag returns null between an end tag and
						// the next start tag.
						_tag = null;
						_level --;
					}
					
					eventType = _parser.next();
				}
				onEndDocument();
				
				// Both are closed after onEndDocument; whichever was never set is null and
				// skipped.
				closeInputStream();
				closeReader();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * *************************************************************
	 * **	protected method
	 * **								// 获取当前对象的相关属性信息
	 * *************************************************************
	 */
	protected void closeInputStream() throws IOException {
		if (_inputStream != null)
			_inputStream.close();
	}
	protected void closeReader() throws IOException {
		if (_reader != null)
			_reader.close();
	}
	protected XmlPullParser getParser() {
		return _parser;
	}
	protected int getLevel() {
		return _level;
	}
	protected String getTag() {
		return _tag;
	}
	/**
	 * Returns the live map, not a copy, so its content changes at the next start tag.
	 */
	protected HashMap<String, String> getAttributes() {
		return _attributes;
	}
	
	protected boolean hasAttribute(String attrName) {
		return _attributes.containsKey(attrName);
	}
	protected String getAttributeName(int index) {
		return _parser.getAttributeName(index);
	}
	protected String getAttributeValue(int index) {
		return _parser.getAttributeValue(index);
	}
	/**
	 * Reads from the cached map and returns an empty string when the attribute is absent; the
	 * index-based overloads query the parser directly instead.
	 */
	protected String getAttributeValue(String attrName) {
		String value = "";
		if (_attributes.containsKey(attrName))
			value = _attributes.get(attrName);
		return value;
	}
	protected int getAttributeCount() {
		return _parser.getAttributeCount();
	}
	
	/**
	 * *************************************************************
	 * **	abstract 
	 * *************************************************************
	 */
	/**
	 * 解析文档开始时回调
	 */
	protected abstract void onStartDocument();
	/**
	 * 解析文档结束时回调
	 */
	protected abstract void onEndDocument();
	/**
	 * 解析开始标签时回调
	 */
	protected abstract void onStartTag();
	/**
	 * 解析结束标签时回调
	 */
	protected abstract void onEndTag();
	
}
