/*
 * Gson target for one skin icon; it carries only the image URL that SkinProgramIconCache stores.
 */
package com.ellazo.wxntd.mainPage;

/**
 * 皮肤图标（Gson）
 */
public class SkinProgramIconImpl {

	private String image;

	public String getImage() {
		return image;
	}
}
