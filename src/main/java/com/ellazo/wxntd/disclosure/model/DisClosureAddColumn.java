/*
 * Holds a single name with a getter and no setter; the name stays null unless parsing fills it.
 */
package com.ellazo.wxntd.disclosure.model;

/**
 * 发布爆料时可选的栏目
 */
public class DisClosureAddColumn {

	private String name;

	public String getName() {
		return name;
	}
}
