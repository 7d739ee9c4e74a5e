/*
 * Holds one skin entry (id, name, image) that Gson and SkinListCache.queryAll fill, and that
 * SkinListCache.insterSkin writes out.
 */
package com.ellazo.wxntd.mainPage;

/**
 * 皮肤（Gson）
 */
public class SkinImpl {

	private String pid;
	private String name;
	private String image;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
