/*
 * Resolves resource ids by type and name at run time through the current app's package name.
 */
package com.veldetra.findidbyname;

import android.content.Context;

/**
 * 按名字查资源ID（运行时），组件不依赖宿主应用的R类
 */
public class MResource {

	/** className: "layout"、"id"、"drawable"等；找不到时返回0 */
	public static int getIdByName(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
