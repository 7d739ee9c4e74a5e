/*
 * Shows the home grid of sixteen items, opens the page mapped to the tapped cell, and paints the
 * root layout with the background image of the active skin. Both onCreate and onNewIntent take the
 * skin id from the intent's "PID" extra, fall back to the stored choice, and read that skin's
 * background URLs from SkinProgrambackgroundCache. The static isAppStart flag is true between
 * onCreate and onDestroy. The back key asks for confirmation before finishing.
 */
package com.ellazo.wxntd.mainPage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.dorledex.gamecenter.activity.GameCenter_main_Activity;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.bianmin.BmListActivity;
import com.ellazo.wxntd.bicycle.BicycleMainActivity;
import com.ellazo.wxntd.bus.BusActivity;
import com.ellazo.wxntd.disclosure.activity.DisclosureMainActivity;
import com.ellazo.wxntd.jhqf.JhqfHomeActivity;
import com.ellazo.wxntd.jhxf.JhxfHomeActivity;
import com.ellazo.wxntd.news.NewsTabActivity;
import com.ellazo.wxntd.road.RoadActivity;
import com.ellazo.wxntd.setting.SettingActivity;
import com.ellazo.wxntd.setting.PifuUesrTagCache;
import com.ellazo.wxntd.subway.util.AppUtils;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.weather.WeatherActivity;
import com.ellazo.wxntd.weibo.WeiboquanActivity;
import com.mobclick.android.MobclickAgent;

import java.util.List;

/**
 * 首页：16 个栏目的九宫格
 */
public class MainPageActivity extends Activity {

	/** 首页存在时为 true */
	public static boolean isAppStart = false;
	/**
	 * Root view that applySkin paints; the image listener may set its background after applySkin
	 * has returned.
	 */
	private View mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isAppStart = true;
		setContentView(R.layout.main_page);
		mainLayout = findViewById(R.id.main_layout);
		GridView gridView = (GridView) findViewById(R.id.main_page_group);
		gridView.setAdapter(new MainPageDateAdapter(this));
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openItem(position);
			}
		});
		// The skin is applied only after mainLayout has been looked up, because applySkin writes
		// to it.
		applySkin(getIntent().getStringExtra("PID"));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see this intent's extras instead of the one that
		// first started the activity.
		setIntent(intent);
		applySkin(intent.getStringExtra("PID"));
	}

	/** 栏目对应的页面，下标同 MainPageDateAdapter；null 为暂未开放 */
	private static final Class<?>[] ITEM_PAGES = { NewsTabActivity.class, null, DisclosureMainActivity.class,
			JhqfHomeActivity.class, JhxfHomeActivity.class, WeatherActivity.class, BusActivity.class,
			RoadActivity.class, BicycleMainActivity.class, null, WeiboquanActivity.class,
			GameCenter_main_Activity.class, null, BmListActivity.class, null, SettingActivity.class };

	private void openItem(int position) {
		// Position 14 is checked before the table lookup because its slot there is null; it starts
		// an APK download instead of opening a page. Grid positions must stay within the 16
		// entries of ITEM_PAGES.
		if (position == 14) {
			new CheckVersionUpdateUtils(this, 0).getZFTAPK("您即将下载找房通");
		} else if (ITEM_PAGES[position] == null) {
			StaticMethod.showToastShort(this, "该功能暂未开放");
		} else {
			startActivity(new Intent(this, ITEM_PAGES[position]));
		}
	}

	/** 使用中的皮肤：背景图 */
	private void applySkin(String pid) {
		// A skin id passed in the intent wins; otherwise the skin saved as in use is taken. If
		// neither is set, the layout keeps its own background.
		if (AppUtils.isBlank(pid)) {
			pid = new PifuUesrTagCache(this).usingPid();
		}
		if (AppUtils.isBlank(pid)) {
			return;
		}
		List<String> images = new SkinProgrambackgroundCache(this).queryByPid(pid);
		// Only the first stored background URL is used, and a skin with no rows leaves the
		// background unchanged.
		if (images.isEmpty()) {
			return;
		}
		Drawable background = ImageThreadLoader.getOnDiskInstance(this).loadImage(images.get(0),
				new ImageThreadLoader.ImageLoadedListener() {
					public void imageLoaded(Drawable imageBitmap) {
						mainLayout.setBackgroundDrawable(imageBitmap);
					}
				});
		// A non-null return is applied at once; the listener applies whatever image it is handed
		// later.
		if (background != null) {
			mainLayout.setBackgroundDrawable(background);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, and only the dialog's confirm button finishes the activity; the
		// cancel button just closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle(R.string.quit_title)
					.setMessage(R.string.quit_message)
					.setPositiveButton(R.string.quit_yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).setNegativeButton(R.string.quit_no, null).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each MobclickAgent.onResume here is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so the flag reads false as soon as teardown starts.
		isAppStart = false;
		super.onDestroy();
	}
}
