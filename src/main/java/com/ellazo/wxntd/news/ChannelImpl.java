/*
 * Plain holder that pairs a news channel's display title with its channel id, with getters and
 * setters only.
 */
package com.ellazo.wxntd.news;

/**
 * 新闻栏目
 */
public class ChannelImpl {

	private String title;
	private String channelId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
