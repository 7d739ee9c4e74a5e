/*
 * Gson target for one skin background; only its image4 URL is read, by
 * SkinProgrambackgroundCache.insterData.
 */
package com.ellazo.wxntd.mainPage;

/**
 * 皮肤背景图（Gson）
 */
public class SkinProgrambackgroundImpl {

	private String image4;

	public String getImage4() {
		return image4;
	}
}
