/*
 * Shows a cover-flow gallery of skins and lets the user download one and apply it. onCreate picks
 * a density bucket, then LoadBindData runs in one of two modes chosen by TAG: while TAG is null it
 * loads the skin list from SkinListCache or the server and showCoverView fills the gallery; after
 * a download click sets TAG and pid, it fetches that skin's program data and loadImage requests
 * each image. ImageLoadStartListener counts finished images in imagTag against imageCount and,
 * once they match, stores the skin and marks it downloaded in PifuUesrTagCache. Applying a skin
 * marks it in use, demotes the others through changeStaus and restarts MainPageActivity with its
 * PID.
 */
package com.ellazo.wxntd.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.mainPage.MainPageActivity;
import com.ellazo.wxntd.mainPage.SkinImpl;
import com.ellazo.wxntd.mainPage.SkinListCache;
import com.ellazo.wxntd.mainPage.SkinListImpl;
import com.ellazo.wxntd.mainPage.SkinProgramIconCache;
import com.ellazo.wxntd.mainPage.SkinProgramIconImpl;
import com.ellazo.wxntd.mainPage.SkinProgramListImpl;
import com.ellazo.wxntd.mainPage.SkinProgrambackgroundCache;
import com.ellazo.wxntd.mainPage.SkinProgrambackgroundImpl;
import com.ellazo.wxntd.subway.util.AppUtils;
import com.ellazo.wxntd.subway.util.RestService;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.HttpConnUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetingChangItemImageActivity extends Activity implements
		OnClickListener {

	private Button backBtn = null;

	private Button changeBtn = null;

	private TextView titleTextView = null;

	private SettingCoverFlow cf = null;

	private Dialog dialog;

	private ImageThreadLoader imageLoader;

	/**
	 * Density bucket "1", "2" or "3" sent with every server request; chosen in onCreate and reset
	 * to "1" by the low-density apply path.
	 */
	private String tag = null;

	/**
	 * PID of the skin being downloaded, set by a download click before initView and used as the
	 * storage key when its images finish.
	 */
	private String pid = null;

	/**
	 * Mode flag for LoadBindData: null means load the skin list, any non-null value means fetch
	 * the program for pid. Once a download click sets it, later runs never reload the list.
	 */
	private String TAG = null;

	private List<SkinProgrambackgroundImpl> skinProgrambackgList = null;

	private List<SkinProgramIconImpl> skinProgramIconList = null;

	/**
	 * Images loaded since the last download click reset this to 0; compared with imageCount by the
	 * listener.
	 */
	private int imagTag = 0;

	/**
	 * Number of non-blank image URLs in the current download, from countImageUrls.
	 */
	private int imageCount = 0;

	private int btnTag = -1;

	/**
	 * Skins shown in the gallery, filled by LoadBindData and walked by changeStaus.
	 */
	private List<SkinImpl> list = null;

	/**
	 * Name of the item currently selected in the gallery; it is read when a download finishes, so
	 * it holds whichever item is selected at that moment.
	 */
	private String titleName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_setting_change_image_layout);
		Constant.activityList.add(this);
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		Constant.density = metrics.density;
		Constant.density = metrics.density;
		Constant.screenWidth = display.getWidth();
		Constant.screenHeight = display.getHeight();
		// Buckets by density, then width: 2.0 at 720 px wide gives "3", 2.0 at 480 px gives "2",
		// 1.5 gives "2", 0.75 gives "1".
		if (Constant.density <= 1.0) {
			tag = "1";
		} else if (1.0 < Constant.density && Constant.density <= 1.5) {
			tag = "2";
		} else if (1.5 < Constant.density) {
			if (Constant.screenWidth >= 700) {
				tag = "3";
			} else {
				tag = "2";
			}
		}

		this.imageLoader = ImageThreadLoader.getOnDiskInstance(this);

		findView();
		initView();

	}

	private void findView() {
		// The dialog is shown here and stays up until a load path dismisses it; because it cannot
		// be cancelled, it covers the screen until then.
		dialog = ProgressDialog.show(this, "", "正在加载，请稍候...");
		dialog.setCancelable(false);
		backBtn = (Button) findViewById(R.id.setting_back);
		backBtn.setOnClickListener(this);
		changeBtn = (Button) findViewById(R.id.change_item_name_btn);
		titleTextView = (TextView) findViewById(R.id.change_item_name);
		cf = (SettingCoverFlow) findViewById(R.id.gallery);
	}

	private void initView() {
		// Without a connection no task starts and the dialog is closed. Download clicks call this
		// method again, with TAG deciding what the task fetches.
		boolean conn = HttpConnUtil.checkNetworkConnectionState(this);
		if (!conn) {
			dialog.dismiss();
			Toast.makeText(this, "抱歉暂时没有网络", 3).show();
		} else {
			dialog.show();
			LoadBindData load = new LoadBindData();
			load.execute();
		}
	}

	/**
	 * Requests every non-blank background and icon URL. When loadImage returns a non-null
	 * Drawable, the listener is called directly, so that image is counted as well. With zero URLs,
	 * the dialog is closed here and no listener ever runs, so nothing is stored and the button
	 * keeps its label.
	 */
	private void loadImage(SkinProgramListImpl skinProgramListImpl) {
		if (skinProgramListImpl != null) {
			skinProgrambackgList = skinProgramListImpl.getBackground();
			skinProgramIconList = skinProgramListImpl.getIcon();
			imageCount = countImageUrls();
			if (imageCount == 0) {
				dialog.dismiss();
			}
			int i;
			if (skinProgrambackgList.size() > 0) {
				for (i = 0; i < skinProgrambackgList.size(); i++) {
					String imageurl = skinProgrambackgList.get(i).getImage4();
					// Blank URLs are skipped and do not count toward the expected loads.
					if (imageurl != null && imageurl.length() > 0) {
						Drawable cached = imageLoader.loadImage(imageurl,
								new ImageLoadStartListener());
						if (cached != null) {
							new ImageLoadStartListener().imageLoaded(cached);
						}
					}
				}
			}
			if (skinProgramIconList.size() > 0) {
				for (i = 0; i < skinProgramIconList.size(); i++) {
					String imageurl = skinProgramIconList.get(i).getImage();
					if (imageurl != null && imageurl.length() > 0) {
						Drawable cached = imageLoader.loadImage(imageurl,
								new ImageLoadStartListener());
						if (cached != null) {
							new ImageLoadStartListener().imageLoaded(cached);
						}
					}
				}
			}

		}
	}

	/**
	 * Example: two backgrounds, one with a blank image4, plus three icons with images gives 4.
	 */
	private int countImageUrls() {
		int count = 0;
		for (SkinProgrambackgroundImpl bg : skinProgrambackgList) {
			String url = bg.getImage4();
			if (url != null && url.length() > 0) {
				count++;
			}
		}
		for (SkinProgramIconImpl icon : skinProgramIconList) {
			String url = icon.getImage();
			if (url != null && url.length() > 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Each skin becomes a map of PID, Name and URL strings; concatenating with "" turns a null
	 * field into "null". A null list shows nothing, and an empty list shows the download-failed
	 * toast.
	 */
	private void showCoverView(List<SkinImpl> list) {
		if (list != null) {
			if (list.size() > 0) {
				ChangeItemAdapter imageAdapter = new ChangeItemAdapter(this);
				final List<Map<String, String>> listitem = new ArrayList<Map<String, String>>();
				for (SkinImpl obj : list) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("PID", "" + obj.getPid());
					map.put("Name", "" + obj.getName());
					map.put("URL", "" + obj.getImage());
					listitem.add(map);
				}
				imageAdapter.setItems(listitem);
				cf.setSpacing(60);
				cf.setAdapter(imageAdapter);
				cf.setAnimationDuration(1500);
				cf.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							final int arg2, long arg3) {
						// arg2 is the selected position. Each handler below captures it, so a
						// click acts on the item that was selected when that handler was
						// installed.
						titleName = listitem.get(arg2).get("Name");
						titleTextView.setText("" + titleName);
						PifuUesrTagCache cahce = new PifuUesrTagCache(
								SetingChangItemImageActivity.this);
						// The status stored for this PID picks the button: blank offers download,
						// "1" shows in use, "2" offers apply, and "3" offers download but also
						// shows the in-use toast.
						final String downTag = cahce.dowTag(listitem.get(arg2)
								.get("PID"));

						if (AppUtils.isBlank(downTag)) {
							changeBtn.setText("下载");
							changeBtn.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Resets the counter and switches LoadBindData into program
									// mode for this PID before rerunning initView.
									imagTag = 0;
									TAG = "1";
									pid = listitem.get(arg2).get("PID");
									initView();
								}
							});
						} else if (downTag.equals("1")) {
							changeBtn.setText("使用中");
							changeBtn.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Toast.makeText(
											SetingChangItemImageActivity.this,
											"该皮肤您正在使用中", 3).show();
								}
							});
						} else if (downTag.equals("2")) {
							changeBtn.setText("应用");
							changeBtn.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Marks this skin in use and demotes the others. At densities
									// above 1.0 it then restarts MainPageActivity with the PID; at
									// 1.0 or below, no activity starts and this screen stays open.
									changeBtn.setText("使用中");
									PifuUesrTagCache cahce = new PifuUesrTagCache(
											SetingChangItemImageActivity.this);
									cahce.updateData(listitem.get(arg2)
											.get("PID"), "1", titleName);
									changeStaus(listitem.get(arg2)
											.get("PID"));

									if (1.0 < Constant.density
											&& Constant.density <= 1.5) {
										Intent intent = new Intent();
										Log.e("AAAAAAFFFF-->",
												"listitem.get(arg2).get---------------->"
														+ listitem.get(arg2)
																.get("PID"));
										intent.putExtra("PID", listitem
												.get(arg2).get("PID"));
										intent.setClass(
												SetingChangItemImageActivity.this,
												MainPageActivity.class);
										startActivity(intent);
										finish();
									} else if (1.5 < Constant.density) {
										if (Constant.screenWidth >= 700) {
											Intent intent = new Intent();
											intent.putExtra("PID", listitem
													.get(arg2).get("PID"));
											intent.setClass(
													SetingChangItemImageActivity.this,
													MainPageActivity.class);
											startActivity(intent);
											finish();
										} else {
											Intent intent = new Intent();
											intent.putExtra("PID", listitem
													.get(arg2).get("PID"));
											intent.setClass(
													SetingChangItemImageActivity.this,
													MainPageActivity.class);
											startActivity(intent);
											finish();
										}
									}
								}
							});
						} else if (downTag.equals("3")) {
							changeBtn.setText("下载");
							changeBtn.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									imagTag = 0;
									TAG = "1";
									pid = listitem.get(arg2).get("PID");
									initView();
									Toast.makeText(
											SetingChangItemImageActivity.this,
											"该皮肤您正在使用中", 3).show();
								}

							});
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
			} else {
				Toast.makeText(this, "下载失败", 3).show();
			}
		}

	}

	private class ImageLoadStartListener implements
			ImageThreadLoader.ImageLoadedListener {
		@Override
		public void imageLoaded(Drawable imageBitmap) {
			imagTag++;
			// Runs only when the loaded count reaches the number of image URLs requested since
			// imagTag was last reset to 0; later callbacks skip it, and if fewer load, the dialog
			// stays up and nothing is stored.
			if (imagTag == imageCount) {
				dialog.dismiss();
				SkinProgrambackgroundCache bgCache = new SkinProgrambackgroundCache(
						SetingChangItemImageActivity.this);
				SkinProgramIconCache iconCache = new SkinProgramIconCache(
						SetingChangItemImageActivity.this);
				// Backgrounds and icons are each stored under pid only when their list is
				// non-empty. The "2" status and the apply button are set only when icons exist.
				if (skinProgrambackgList.size() > 0) {
					bgCache.insterData(skinProgrambackgList, pid);
				}
				if (skinProgramIconList.size() > 0) {
					iconCache.insterData(skinProgramIconList, pid);
					PifuUesrTagCache cahce = new PifuUesrTagCache(SetingChangItemImageActivity.this);
					cahce.insterData(pid, "2", titleName);
					changeBtn.setText("应用");
					changeBtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The button text is the only record of whether apply was already
							// pressed after this download.
							if (changeBtn.getText().equals("使用中")) {
								Toast.makeText(SetingChangItemImageActivity.this,
										"该皮肤您正在使用中", 3).show();
							} else {
								changeBtn.setText("使用中");
								PifuUesrTagCache cahce = new PifuUesrTagCache(
										SetingChangItemImageActivity.this);
								cahce.updateData(pid, "1", titleName); //PID,状态,皮肤名称
								changeStaus(pid);
								// At density 1.0 or below, only tag is reset and no navigation
								// happens. Higher densities restart MainPageActivity with pid and
								// close this screen.
								if (Constant.density <= 1.0) {
									tag = "1";
								} else if (1.0 < Constant.density
										&& Constant.density <= 1.5) {
									Intent intent = new Intent();
									intent.putExtra("PID", pid);
									intent.setClass(
											SetingChangItemImageActivity.this,
											MainPageActivity.class);
									startActivity(intent);
									finish();
								} else if (1.5 < Constant.density) {
									if (Constant.screenWidth >= 700) {
										Intent intent = new Intent();
										intent.putExtra("PID", pid);
										intent.setClass(
												SetingChangItemImageActivity.this,
												MainPageActivity.class);
										startActivity(intent);
										finish();
									} else {
										Intent intent = new Intent();
										intent.putExtra("PID", pid);
										intent.setClass(
												SetingChangItemImageActivity.this,
												MainPageActivity.class);
										startActivity(intent);
										finish();
									}
								}
							}
						}
					});
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button only closes this screen; changeBtn gets its own listeners from the
		// selection and download handlers.
		case R.id.setting_back:
			finish();
			break;
		default:
			break;
		}

	}

	public class LoadBindData extends AsyncTask<String, String, String> {

			private SkinListImpl impl = null;

			private SkinProgramListImpl data = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread and only fills fields; onPostExecute acts on them on the UI
			// thread.
			if (TAG != null) {
				data = RestService.getSkinProgram(pid,tag);
			} else {
				SkinListCache cache = new SkinListCache(
						SetingChangItemImageActivity.this);
				// Uses the cached list whenever it has rows, so the server list is fetched and
				// saved only when the cache is empty.
				if (cache.isCache() > 0) {
						list = cache.queryAll();
				} else {
					impl = RestService.getSkinList(tag);
					if (impl != null) {
						 list = impl.getProgram();
						cache.insterSkin(list);
					} else {
						this.impl = null;
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// In program mode, a null result closes the dialog, and loadImage then does nothing.
			// In list mode, the dialog always closes before the gallery is filled.
			if (TAG != null) {
				if (this.data == null) {
					dialog.dismiss();
				}
				loadImage(this.data);
			} else {
				dialog.dismiss();
				showCoverView(list);
			}
		}
	}
	
	/**
	 * On a new thread, walks list and for each skin that already has a status in PifuUesrTagCache
	 * sets "1" for pid and "2" for the rest, so among listed skins only pid keeps "1". Skins with
	 * a blank status are skipped. The caller does not wait, so the walk may still run after the
	 * activity finishes.
	 */
	private void changeStaus(final String pid){
		if(list!=null&&list.size()>0){
			final PifuUesrTagCache cahce = new PifuUesrTagCache(
					SetingChangItemImageActivity.this);
			new Thread() {
				public void run() {
					for (int i = 0; i < list.size(); i++) {
						String downTag = list.get(i).getPid();
						String tempName =list.get(i).getName();
						String temp = cahce.dowTag(downTag);
						if (!AppUtils.isBlank(temp)){
							if (!downTag.equals(pid)) {
								cahce.updateData(downTag, "2",tempName);
							} else
								cahce.updateData(pid, "1", tempName);
						}
					}
				}
			}.start();
		}
	}
	
	@Override
	protected void onResume() {
		// MobclickAgent session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
