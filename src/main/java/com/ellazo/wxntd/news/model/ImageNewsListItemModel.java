/*
 * Serializable row model for an image-news list, holding news id, title and image source plus a
 * type that marks the row as a news entry or a "more" row.
 */
package com.ellazo.wxntd.news.model;

import java.io.Serializable;

public class ImageNewsListItemModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * TYPE_NEWS equals the default of an unset int, so a new instance counts as a news row until
	 * setType is called.
	 */
	public static final int TYPE_NEWS = 0;
	public static final int TYPE_MORE = 1;
	private String newsIdString;
	private String newsTitleString;
	private String imageSrcString;
	private int type;
	
	public String getNewsIdString() {
		return newsIdString;
	}
	public void setNewsIdString(String newsIdString) {
		this.newsIdString = newsIdString;
	}
	public String getNewsTitleString() {
		return newsTitleString;
	}
	public void setNewsTitleString(String newsTitleString) {
		this.newsTitleString = newsTitleString;
	}
	public String getImageSrcString() {
		return imageSrcString;
	}
	public void setImageSrcString(String imageSrcString) {
		this.imageSrcString = imageSrcString;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
