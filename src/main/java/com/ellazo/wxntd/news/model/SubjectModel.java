/*
 * Holds one subject-list row: id, title, image source and a type, and is not Serializable.
 */
package com.ellazo.wxntd.news.model;

public class SubjectModel {
	
	/**
	 * TYPE_SUBJECT equals an unset int, so rows are subjects by default; SubjectAdapter shows
	 * image and title for it, and only the title for TYPE_MORE.
	 */
	public static final int TYPE_SUBJECT = 0;
	public static final int TYPE_MORE = 1;
	private String subjectIdString;
	private String titleString;
	private String imgSrcString;
	private int type;
	
	public String getSubjectIdString() {
		return subjectIdString;
	}
	public void setSubjectIdString(String subjectIdString) {
		this.subjectIdString = subjectIdString;
	}
	public String getTitleString() {
		return titleString;
	}
	public void setTitleString(String titleString) {
		this.titleString = titleString;
	}
	public String getImgSrcString() {
		return imgSrcString;
	}
	public void setImgSrcString(String imgSrcString) {
		this.imgSrcString = imgSrcString;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
