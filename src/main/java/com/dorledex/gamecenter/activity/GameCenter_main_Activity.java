/*
 * Hosts two tabs, each backed by its own activity started by an intent, and switches between them
 * from a radio group in the layout rather than from the tab indicators. Both tabs are added before
 * the listener is set, so selection by tag always finds them; the tag strings also serve as the
 * indicator labels.
 */
package com.dorledex.gamecenter.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.ellazo.wxntd.R;

/**
 * 游戏中心主页：底部标签“首页”（游戏中心）和“游戏”（游戏管理）
 */
public class GameCenter_main_Activity extends TabActivity {

	private static final String TAB_HOME = "home";
	private static final String TAB_GAME = "game";

	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_center_main_layout);
		tabHost = getTabHost();
		// The home tab is added first, so it is the tab shown when the activity opens.
		tabHost.addTab(tabHost.newTabSpec(TAB_HOME).setIndicator(TAB_HOME)
				.setContent(new Intent(this, GameCenter_home_Activity.class)));
		tabHost.addTab(tabHost.newTabSpec(TAB_GAME).setIndicator(TAB_GAME)
				.setContent(new Intent(this, GameCenter_game_Activity.class)));
		RadioGroup tabs = (RadioGroup) findViewById(R.id.game_center_main_radio);
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.game_center_main_tab_home:
					tabHost.setCurrentTabByTag(TAB_HOME);
					break;
				case R.id.game_center_main_tab_game:
					tabHost.setCurrentTabByTag(TAB_GAME);
					break;
				// Any other checked id, including the -1 a cleared radio group reports, leaves the
				// current tab unchanged.
				default:
					break;
				}
			}
		});
	}
}
