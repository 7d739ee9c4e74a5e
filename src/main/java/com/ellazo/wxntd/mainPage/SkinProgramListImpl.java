/*
 * Gson target for one skin's images: the background list goes to SkinProgrambackgroundCache and
 * the icon list to SkinProgramIconCache.
 */
package com.ellazo.wxntd.mainPage;

import java.util.List;

/**
 * 皮肤的背景图和图标（Gson）
 */
public class SkinProgramListImpl {

	private List<SkinProgrambackgroundImpl> background;
	private List<SkinProgramIconImpl> icon;

	public List<SkinProgrambackgroundImpl> getBackground() {
		return background;
	}

	public List<SkinProgramIconImpl> getIcon() {
		return icon;
	}
}
