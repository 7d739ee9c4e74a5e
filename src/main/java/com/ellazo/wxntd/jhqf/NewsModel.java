/*
 * A serializable record for one list row, which is a news article, an ad or a "more" placeholder.
 * The activity and adapter in this package choose behaviour by comparing getType() with the
 * constants below.
 */
package com.ellazo.wxntd.jhqf;

import java.io.Serializable;

public class NewsModel implements Serializable {

	/**
	 * Fixed so that serialized copies stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Row kinds: 1 is an article, 2 is an ad, 3 is the paging placeholder.
	 */
	public static final int TYPE_NEWS = 1;
	public static final int TYPE_AD = 2;
	public static final int TYPE_MORE = 3;
	private String newsIdString;
	private String snIdString;
	private String titleString;
	private String contentString;
	private String timeString;
	private String imgSrcString;
	private String videoURLString;
	/**
	 * When true, the adapter greys the title.
	 */
	private boolean isReaded;
	/**
	 * Holds one of the TYPE constants; it is 0 until set.
	 */
	private int type;

	public String getNewsIdString() {
		return newsIdString;
	}

	public void setNewsIdString(String newsIdString) {
		this.newsIdString = newsIdString;
	}

	public String getSnIdString() {
		return snIdString;
	}

	public void setSnIdString(String snIdString) {
		this.snIdString = snIdString;
	}

	public String getTitleString() {
		return titleString;
	}

	public void setTitleString(String titleString) {
		this.titleString = titleString;
	}

	public String getContentString() {
		return contentString;
	}

	public void setContentString(String contentString) {
		this.contentString = contentString;
	}

	public String getTimeString() {
		return timeString;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}

	public String getImgSrcString() {
		return imgSrcString;
	}

	public void setImgSrcString(String imgSrcString) {
		this.imgSrcString = imgSrcString;
	}

	public String getVideoURLString() {
		return videoURLString;
	}

	public void setVideoURLString(String videoURLString) {
		this.videoURLString = videoURLString;
	}

	public boolean isReaded() {
		return isReaded;
	}

	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
