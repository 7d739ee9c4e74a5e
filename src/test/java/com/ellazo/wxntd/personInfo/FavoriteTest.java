/*
 * Seeds the database with one favourite text news row and two NEWS_STORE entries, a picture news
 * (TYPE 0) and a video (TYPE 1), each saved as Gson JSON of its model. It then opens the
 * favourites screen and checks the row counts of its tabs and the intents a tap starts. Finally it
 * checks that a confirmed long-press delete removes the text news from both the list and the
 * table.
 */
package com.ellazo.wxntd.personInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.NewsContentActivity;
import com.ellazo.wxntd.news.NewsImageNewsDetailActivity;
import com.ellazo.wxntd.news.model.ImageNewsListItemModel;
import com.ellazo.wxntd.news.viedo.VideoNewsModel;
import com.ellazo.wxntd.util.DatabaseHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的收藏: the three tabs read the stored favourites, a tap opens one, a long press deletes a text news.
 */
@RunWith(AppTestRunner.class)
public class FavoriteTest extends AppTestSupport {

	@Test
	public void favouritesShowOpenAndDelete() {
		ImageNewsListItemModel image = new ImageNewsListItemModel();
		image.setNewsIdString("101");
		image.setNewsTitleString("濠河夜景灯光璀璨");
		image.setImageSrcString("");
		VideoNewsModel video = new VideoNewsModel();
		video.setId("201");
		video.setImgSrc("");
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// favorite=1 is what makes the row appear in the text tab.
		db.execSQL("INSERT INTO news_context_sztv (news_id, news_title, favorite) VALUES (101, '收藏的新闻', 1)");
		// The picture tab rebuilds its model from this JSON, as the title check on the opened
		// detail shows.
		db.execSQL("INSERT INTO NEWS_STORE (NEWS_ID, NEWS_DATA, TYPE) VALUES ('101', ?, 0)",
				new Object[] { new Gson().toJson(image) });
		db.execSQL("INSERT INTO NEWS_STORE (NEWS_ID, NEWS_DATA, TYPE) VALUES ('201', ?, 1)",
				new Object[] { new Gson().toJson(video) });
		// Closed before the screen opens its own helper on the same database.
		db.close();
		// setup creates the screen, which reads all three tabs' data during creation.
		PersonInfoFavoriteActivity favourite = Robolectric.buildActivity(PersonInfoFavoriteActivity.class).setup().get();
		ListView texts = favourite.findViewById(R.id.person_info_favourite_normal_list);
		GridView pictures = favourite.findViewById(R.id.person_info_favourite_pic_grid_view);
		assertEquals(1, ((ListView) favourite.findViewById(R.id.person_info_favourite_video_list)).getAdapter().getCount());

		texts.performItemClick(null, 0, 0);
		Intent open = shadowOf(favourite).getNextStartedActivity();
		assertEquals(NewsContentActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("101", open.getStringExtra("newsId"));
		// News opened from favourites carry "我的收藏" as their channel name.
		assertEquals("我的收藏", open.getStringExtra("channelName"));
		// The picture grid is shown only after its tab is selected.
		favourite.findViewById(R.id.person_info_favourite_tab_pic).performClick();
		assertEquals(View.VISIBLE, pictures.getVisibility());
		pictures.performItemClick(null, 0, 0);
		open = shadowOf(favourite).getNextStartedActivity();
		assertEquals(NewsImageNewsDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("濠河夜景灯光璀璨",
				((ImageNewsListItemModel) open.getSerializableExtra("ImageNewsListItemModel")).getNewsTitleString());

		// the long press is consumed, so no tap opens the news behind the dialog
		assertTrue(texts.getOnItemLongClickListener().onItemLongClick(texts, null, 0, 0));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the deletion and list refresh that the dialog button posts to the main
		// looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, texts.getAdapter().getCount());
		db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		// The row is gone from the table as well as from the adapter.
		assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM news_context_sztv", null));
		db.close();
	}
}
