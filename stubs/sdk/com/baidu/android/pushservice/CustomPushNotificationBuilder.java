// Stand-in for the Baidu push SDK (no registry serves it): keeps the notification layout and style it is given.
package com.baidu.android.pushservice;

public class CustomPushNotificationBuilder {
	private final int layoutId;
	private final int iconId;
	private final int titleId;
	private final int textId;
	private int flags;
	private int defaults;
	private int statusbarIcon;
	private int layoutDrawable;

	public CustomPushNotificationBuilder(int layoutId, int iconId, int titleId, int textId) {
		this.layoutId = layoutId;
		this.iconId = iconId;
		this.titleId = titleId;
		this.textId = textId;
	}

	public void setNotificationFlags(int flags) {
		this.flags = flags;
	}

	public void setNotificationDefaults(int defaults) {
		this.defaults = defaults;
	}

	public void setStatusbarIcon(int icon) {
		statusbarIcon = icon;
	}

	public void setLayoutDrawable(int drawable) {
		layoutDrawable = drawable;
	}
}
