/*
 * Shows each download that the manager query returns as a list row, filled from that cursor. Each
 * row is joined with the game record from Game_Center_Save_DownID_Cache by download id, which
 * supplies the icon URL and the package name. The row buttons change the download status through
 * DownloadManager02. Auto-requery is off, so rows show new data only after reQuery swaps in a
 * fresh cursor. The open button either launches the installed game or hands the downloaded file to
 * the package installer.
 */
package com.dorledex.gamecenter.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorledex.gamecenter.cache.Game_Center_Save_DownID_Cache;
import com.dorledex.gamecenter.downLoad.DownloadManager02;
import com.dorledex.gamecenter.downLoad.DownloadService02;
import com.dorledex.gamecenter.entity.GameCenterSaveDownIdEntity;
import com.dorledex.gamecenter.utils.AppUtils;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;

import java.io.File;

/**
 * 下载管理列表：DownloadManager02 中的下载，每行可暂停、继续或打开
 */
public class GameCenter_down_listView_adapter01 extends CursorAdapter {

	private final DownloadManager02 mDownloadManager;
	private final Game_Center_Save_DownID_Cache downID_Cache;

	public GameCenter_down_listView_adapter01(Context context, Cursor c,
			DownloadManager02 downloadManager) {
		// false turns off auto-requery, so reQuery is how fresh data gets loaded.
		super(context, c, false);
		mDownloadManager = downloadManager;
		// Created once per adapter and queried again for every row that is bound.
		downID_Cache = new Game_Center_Save_DownID_Cache(context);
	}

	/**
	 * 重新查询下载列表（按文件总大小降序）
	 */
	public void reQuery() {
		// changeCursor closes the old cursor. The manager's default filter limits rows to this
		// app's downloads, and this query keeps only visible ones, largest first. Rows whose size
		// is still unknown (-1, the provider's default) sort last.
		changeCursor(mDownloadManager.query(new DownloadManager02.Query()
				.setOnlyIncludeVisibleInDownloadsUi(true)
				.orderBy(DownloadManager02.COLUMN_TOTAL_SIZE_BYTES, DownloadManager02.Query.ORDER_DESCENDING)));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated with no parent, so the item layout's own root layout params are not applied.
		return LayoutInflater.from(context).inflate(R.layout.game_center_down_list_item, null);
	}

	@Override
	public void bindView(View view, final Context context, Cursor cursor) {
		// Final because the click listeners below capture it.
		final long id = cursor.getLong(cursor.getColumnIndex(DownloadManager02.COLUMN_ID));
		int status = cursor.getInt(cursor.getColumnIndex(DownloadManager02.COLUMN_STATUS));
		long current = cursor.getLong(cursor.getColumnIndex(DownloadManager02.COLUMN_BYTES_DOWNLOADED_SO_FAR));
		long total = cursor.getLong(cursor.getColumnIndex(DownloadManager02.COLUMN_TOTAL_SIZE_BYTES));
		final String fileName = cursor.getString(cursor.getColumnIndex(DownloadManager02.COLUMN_LOCAL_FILENAME));
		// Null when no game record matches this download id; the icon and open code both allow for
		// that.
		final GameCenterSaveDownIdEntity game = downID_Cache.queryByDownId(id);

		ImageView icon = (ImageView) view.findViewById(R.id.game_center_down_item_icon);
		TextView name = (TextView) view.findViewById(R.id.game_center_down_item_name);
		TextView stus = (TextView) view.findViewById(R.id.game_center_down_item_stus);
		TextView size = (TextView) view.findViewById(R.id.game_center_down_item_size);
		ProgressBar bar = (ProgressBar) view.findViewById(R.id.game_center_down_item_progress);
		Button pause = (Button) view.findViewById(R.id.game_center_down_item_pause);
		Button go = (Button) view.findViewById(R.id.game_center_down_item_go);
		Button open = (Button) view.findViewById(R.id.game_center_down_item_open);

		name.setText(cursor.getString(cursor.getColumnIndex(DownloadManager02.COLUMN_TITLE)));
		stus.setText(stusText(status));
		// Example: 1572864 of 3145728 bytes shows "1.50M/3.00M"; an unknown total of -1 shows "--"
		// instead.
		size.setText(mb(current) + "/" + (total > 0 ? mb(total) : "--"));
		bar.setMax(100);
		// Integer percent, e.g. 1572864*100/3145728 = 50; a total of zero or less shows 0 and
		// avoids dividing by zero.
		bar.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
		// The placeholder is set first so a recycled row does not keep the previous game's icon;
		// with no game record a null URL is passed to the loader.
		icon.setImageResource(R.drawable.game_center_no_data);
		ImageThreadLoader.getOnDiskInstance(context).display(game == null ? null : game.getImageUrl(), icon);

		// At most one button is visible: pause for pending or running, continue for paused or
		// failed, open for successful; any other status shows none.
		boolean downloading = status == DownloadManager02.STATUS_PENDING
				|| status == DownloadManager02.STATUS_RUNNING;
		pause.setVisibility(downloading ? View.VISIBLE : View.GONE);
		go.setVisibility(status == DownloadManager02.STATUS_PAUSED
				|| status == DownloadManager02.STATUS_FAILED ? View.VISIBLE : View.GONE);
		open.setVisibility(status == DownloadManager02.STATUS_SUCCESSFUL ? View.VISIBLE : View.GONE);

		// Listeners are set again on every bind because row views are recycled for other
		// downloads.
		pause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDownloadManager.pauseDownload(id);
			}
		});
		go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDownloadManager.resumeDownload(id);
			}
		});
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openGame(context, game, fileName);
			}
		});
	}

	/**
	 * 已安装的游戏直接启动，否则安装下载好的文件
	 */
	private void openGame(Context context, GameCenterSaveDownIdEntity game, String fileName) {
		Intent intent = null;
		// A launch intent is used only when the record has a package name and the package manager
		// returns an intent for it; otherwise the code falls back to installing the local file.
		if (game != null && game.getPackName() != null) {
			intent = context.getPackageManager().getLaunchIntentForPackage(game.getPackName());
		}
		if (intent == null) {
			// Opens the downloaded file with the APK MIME type so the system package installer can
			// handle it.
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(fileName)),
					"application/vnd.android.package-archive");
		}
		// Lets the activity start from a context that may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AppUtils.showShortToast(context, "无法打开该游戏");
		}
	}

	/**
	 * Maps a manager status to DownloadService02's display strings; pending and running both read
	 * as downloading.
	 */
	private static String stusText(int status) {
		switch (status) {
		case DownloadManager02.STATUS_PENDING:
		case DownloadManager02.STATUS_RUNNING:
			return DownloadService02.STUS_DOWNLOADING;
		case DownloadManager02.STATUS_PAUSED:
			return DownloadService02.STUS_PAUSE;
		case DownloadManager02.STATUS_SUCCESSFUL:
			return DownloadService02.STUS_DONE;
		// Failed and any unknown status value both show as failed.
		default:
			return DownloadService02.STUS_FAIL;
		}
	}

	/**
	 * Binary megabytes with two decimals, e.g. 5242880 bytes gives "5.00M"; the default locale
	 * decides the decimal separator.
	 */
	private static String mb(long bytes) {
		return String.format("%.2fM", bytes / 1024f / 1024f);
	}
}
