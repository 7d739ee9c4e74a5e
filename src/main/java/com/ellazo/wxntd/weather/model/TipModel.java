/*
 * Holds one tip row's text, image URL, video URL and row type, with getters and setters that store
 * values without checks.
 */
package com.ellazo.wxntd.weather.model;

/**
 * Tip Model
 * 
 */
public class TipModel {

	/**
	 * TipListAdapter draws only these two types, but setType accepts any int.
	 */
	public static final int TIP_TYPE_TIP = 0;
	public static final int TIP_TYPE_MORE = 1;

	private String tipIdString; 
	private String titleString; 
	private String summaryString; 
	private String dateString; 
	/**
	 * All strings start null. TipListAdapter calls equals on the image and video URLs, so a full
	 * tip row needs both set, with an empty string meaning none.
	 */
	private String imgSrcString; 
	private String androidVideoURLString; 
	/**
	 * Starts at 0, so a model whose type is never set is shown as a full tip row.
	 */
	private int type; 

	public String getTipIdString() {
		return tipIdString;
	}

	public void setTipIdString(String tipIdString) {
		this.tipIdString = tipIdString;
	}

	public String getTitleString() {
		return titleString;
	}

	public void setTitleString(String titleString) {
		this.titleString = titleString;
	}

	public String getSummaryString() {
		return summaryString;
	}

	public void setSummaryString(String summaryString) {
		this.summaryString = summaryString;
	}

	public String getDateString() {
		return dateString;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public String getImgSrcString() {
		return imgSrcString;
	}

	public void setImgSrcString(String imgSrcString) {
		this.imgSrcString = imgSrcString;
	}

	public String getAndroidVideoURLString() {
		return androidVideoURLString;
	}

	public void setAndroidVideoURLString(String androidVideoURLString) {
		this.androidVideoURLString = androidVideoURLString;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
