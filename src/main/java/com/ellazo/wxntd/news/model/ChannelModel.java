/*
 * Plain holder pairing a channel id string with its title, set and read through getters and
 * setters.
 */
package com.ellazo.wxntd.news.model;

public class ChannelModel {
	private String channelIdString;
	private String titleString;
	
	public String getChannelIdString() {
		return channelIdString;
	}
	public void setChannelIdString(String channelIdString) {
		this.channelIdString = channelIdString;
	}
	public String getTitleString() {
		return titleString;
	}
	public void setTitleString(String titleString) {
		this.titleString = titleString;
	}
	
	
}
