package com.ellazo.wxntd.news.service;

import android.app.Activity;

/**
 * Placeholder target for the offline download completion notification.
 */
public class EmptyActivity extends Activity {

}
