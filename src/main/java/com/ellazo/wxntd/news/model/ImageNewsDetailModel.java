/*
 * Serializable holder for one image of an image-news set: the id of the list it belongs to, a
 * description, and full-size and small image source strings, so it can be passed as a serializable
 * extra.
 */
package com.ellazo.wxntd.news.model;

import java.io.Serializable;

public class ImageNewsDetailModel implements Serializable{

	/**
	 * Java serialization version id; data written under one id cannot be read back by a class
	 * declaring another.
	 */
	private static final long serialVersionUID = 1L;
	
	private String imageNewsListId;
	private String descriptionString;
	private String srcString;
	private String smallSrcString;


	public String getImageNewsListId() {
		return imageNewsListId;
	}
	public void setImageNewsListId(String imageNewsListId) {
		this.imageNewsListId = imageNewsListId;
	}
	public String getDescriptionString() {
		return descriptionString;
	}
	public void setDescriptionString(String descriptionString) {
		this.descriptionString = descriptionString;
	}
	public String getSrcString() {
		return srcString;
	}
	public void setSrcString(String srcString) {
		this.srcString = srcString;
	}
	/**
	 * Static accessor returning the serialization constant; it is not tied to any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getSmallSrcString() {
		return smallSrcString;
	}
	public void setSmallSrcString(String smallSrcString) {
		this.smallSrcString = smallSrcString;
	}
	
}
