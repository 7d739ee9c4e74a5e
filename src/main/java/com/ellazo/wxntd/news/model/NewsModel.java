package com.ellazo.wxntd.news.model;

import java.io.Serializable;

/**
 * 新闻实体Model类
 *
 */
public class NewsModel implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Type values start at 1, so a fresh instance has type 0, which matches none of TYPE_NEWS,
	 * TYPE_AD or TYPE_MORE until setType is called.
	 */
	public static final int TYPE_NEWS = 1;
	public static final int TYPE_AD = 2;
	public static final int TYPE_MORE = 3;
	private String newsIdString;//新闻的id
	private String snIdString;//新闻专区id
	private String titleString;//新闻的标题
	private String contentString;//新闻的概要
	private String timeString;//新闻发布的时间
	private int type;//新闻列表种类，新闻：1/广告：2/更多：3
	private String imgSrcString;//新闻的图片地址
	private String videoURLString;//新闻视频的地址
	/**
	 * Defaults to false; the accessors use the boolean bean form isReaded() and
	 * setReaded(boolean).
	 */
	private boolean isReaded;//是否读过

	//newsId get/set
	public String getNewsIdString() {
		return newsIdString;
	}
	public void setNewsIdString(String newsIdString) {
		this.newsIdString = newsIdString;
	}
	//snId get/set
	public String getSnIdString() {
		return snIdString;
	}
	public void setSnIdString(String snIdString) {
		this.snIdString = snIdString;
	}
	//title get/set
	public String getTitleString() {
		return titleString;
	}
	public void setTitleString(String titleString) {
		this.titleString = titleString;
	}
	//content get/set
	public String getContentString() {
		return contentString;
	}
	public void setContentString(String contentString) {
		this.contentString = contentString;
	}
	//time get/set
	public String getTimeString() {
		return timeString;
	}
	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}
	//imgSrc get/set
	public String getImgSrcString() {
		return imgSrcString;
	}
	public void setImgSrcString(String imgSrcString) {
		this.imgSrcString = imgSrcString;
	}

	/**
	 * Video address accessors; the value stays null until set.
	 */
	public String getVideoURLString() {
		return videoURLString;
	}
	public void setVideoURLString(String videoURLString) {
		this.videoURLString = videoURLString;
	}
	//isReaded get/set
	public boolean isReaded() {
		return isReaded;
	}
	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}
	//type get/set
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

}
