/*
 * Gson target for the skin list response, whose "program" array holds the SkinImpl entries.
 */
package com.ellazo.wxntd.mainPage;

import java.util.List;

/**
 * 皮肤列表（Gson）
 */
public class SkinListImpl {

	private List<SkinImpl> program;

	public List<SkinImpl> getProgram() {
		return program;
	}
}
