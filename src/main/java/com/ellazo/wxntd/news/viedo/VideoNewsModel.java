/*
 * Carries one video news item between screens: id, title, summary, image URLs, time and play
 * length. It is Serializable with a fixed serialVersionUID, so a serialized copy reads back as
 * long as the class stays compatible.
 */
package com.ellazo.wxntd.news.viedo;

import java.io.Serializable;

/**
 * 视频新闻。作为 Intent 的 "model" 传递，收藏时以 Gson JSON 存入 NEWS_STORE（TYPE=1）再读回。
 */
public class VideoNewsModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	/** 视频摘要 */
	private String content;
	private String imgSrc;
	private String time;
	/** 推荐图片 */
	private String recImgSrc;
	/** 播放长度（秒） */
	private int length;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setRecImgSrc(String recImgSrc) {
		this.recImgSrc = recImgSrc;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
