// Stand-in for the tplayer video SDK (no registry serves it): only holds the context the app hands it.
package com.theotino.tplayer;

import android.content.Context;

public class PlayerControlAPI {
	public static Context mContext;
}
