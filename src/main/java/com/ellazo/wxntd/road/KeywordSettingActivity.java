/*
 * Manages the road keyword list stored in ROAD_KEYWORD. onCreate first inserts any missing default
 * keywords, then loads all rows into three parallel lists (ids, keywords, is_show) that the inner
 * adapter reads by position. Adding or deleting a keyword writes the table and reloads the lists,
 * while toggling a checkbox writes the row and updates the cached is_show in place. Each database
 * step opens its own DatabaseHelper and closes it when done. Back, by key or button, opens
 * RoadSettingActivity and finishes this page.
 */
package com.ellazo.wxntd.road;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.road.adapter.RoadFollowTable;
import com.ellazo.wxntd.util.DatabaseHelper;

import java.util.ArrayList;

/**
 * 关键字订阅：默认关键字可勾选是否关注，用户可添加、勾选、删除自己的关键字（ROAD_KEYWORD，is_show 0 为关注）
 */
public class KeywordSettingActivity extends Activity implements View.OnClickListener {

	/** 默认关注关键字，第一次进入时加入表中（未选中） */
	private final String[] DEFAULT_KEYWORDS = { "拥堵", "事故", "施工", "管制", "积水" };

	private Button mBackButton, mAddButton;
	private EditText mKeywordEditText;
	private ListView mListView;

	/**
	 * Parallel lists filled by getData: index i in each holds the row id, keyword and is_show of
	 * the same row, and that index equals the adapter position.
	 */
	private ArrayList<Integer> mIdList = new ArrayList<Integer>();
	private ArrayList<String> mKeywordList = new ArrayList<String>();
	private ArrayList<Integer> mShowList = new ArrayList<Integer>();
	private KeywordAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_keyword_setting_activity);
		mBackButton = (Button) findViewById(R.id.road_keyword_setting_top_back);
		mAddButton = (Button) findViewById(R.id.road_keyword_setting_add);
		mKeywordEditText = (EditText) findViewById(R.id.road_keyword_setting_edit);
		mListView = (ListView) findViewById(R.id.road_keyword_setting_list);
		mBackButton.setOnClickListener(this);
		mAddButton.setOnClickListener(this);

		// Defaults are inserted before getData so that the first load includes them.
		addDefaultKeywords();
		getData();
		mAdapter = new KeywordAdapter(this);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 默认关键字不在表中时加入，默认不关注
	 */
	private void addDefaultKeywords() {
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		for (String keyword : DEFAULT_KEYWORDS) {
			// Lookup is by text, so a default already in the table, followed or not, is left
			// alone; is_show 1 means not followed.
			Cursor cursor = db.query("ROAD_KEYWORD", null, "keyword=?", new String[] { keyword }, null, null, null);
			if (cursor.getCount() == 0) {
				ContentValues values = new ContentValues();
				values.put("keyword", keyword);
				values.put("is_show", 1);
				db.insert("ROAD_KEYWORD", null, values);
			}
			cursor.close();
		}
		db.close();
		databaseHelper.close();
	}

	private void getData() {
		// The lists are cleared first so that a reload replaces their contents instead of
		// appending to them.
		mIdList.clear();
		mKeywordList.clear();
		mShowList.clear();
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.query("ROAD_KEYWORD", null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			mIdList.add(cursor.getInt(cursor.getColumnIndex("_id")));
			mKeywordList.add(cursor.getString(cursor.getColumnIndex("keyword")));
			mShowList.add(cursor.getInt(cursor.getColumnIndex("is_show")));
		}
		cursor.close();
		db.close();
		databaseHelper.close();
	}

	private boolean isDefaultKeyword(String keyword) {
		for (String defaultKeyword : DEFAULT_KEYWORDS) {
			if (defaultKeyword.equals(keyword)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 添加关键字，新加的关键字为关注状态
	 */
	private void addKeyword() {
		// Checks run in order and the first failure shows its message: empty, over 10 characters,
		// containing a comma or pipe, already present, or the user limit reached.
		String keyword = mKeywordEditText.getText().toString().trim();
		if (keyword.equals("")) {
			Toast.makeText(this, "您还没有填写关键字", Toast.LENGTH_SHORT).show();
		} else if (keyword.length() > 10) {
			Toast.makeText(this, "关键字不能超过10个字", Toast.LENGTH_SHORT).show();
		} else if (keyword.contains(",") || keyword.contains("|")) {
			Toast.makeText(this, "关键字不能包含“,”或“|”", Toast.LENGTH_SHORT).show();
		} else if (mKeywordList.contains(keyword)) {
			Toast.makeText(this, "该关键字已存在", Toast.LENGTH_SHORT).show();
		} else if (mKeywordList.size() - DEFAULT_KEYWORDS.length >= 20) {
			Toast.makeText(this, "您最多只能添加20个关键字...", Toast.LENGTH_SHORT).show();
		} else {
			DatabaseHelper databaseHelper = new DatabaseHelper(this);
			SQLiteDatabase db = databaseHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("keyword", keyword);
			// New keywords start as followed (0), unlike the defaults.
			values.put("is_show", 0);
			db.insert("ROAD_KEYWORD", null, values);
			db.close();
			databaseHelper.close();
			mKeywordEditText.setText("");
			// Reloads so the new row's id is known and the list shows it.
			getData();
			mAdapter.notifyDataSetChanged();
		}
	}

	private void setShow(int position, boolean show) {
		// Checked maps to 0 (followed) and unchecked to 1. The cached entry is updated in place
		// instead of reloading, so the positions that other rows' listeners captured stay valid.
		int isShow = show ? 0 : 1;
		RoadFollowTable.setShow(this, "ROAD_KEYWORD", mIdList.get(position), isShow);
		mShowList.set(position, isShow);
	}

	private void deleteKeyword(int position) {
		// Reloads after the delete because every later position shifts down by one.
		RoadFollowTable.delete(this, "ROAD_KEYWORD", mIdList.get(position));
		getData();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 返回设置页：打开本页的设置页已经关闭，所以重新打开
	 */
	private void backToSetting() {
		Intent intent = new Intent(this, RoadSettingActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same path as the top back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToSetting();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.road_keyword_setting_top_back:
			backToSetting();
			break;
		case R.id.road_keyword_setting_add:
			addKeyword();
			break;
		default:
			break;
		}
	}

	private class KeywordAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		KeywordAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mKeywordList.size();
		}

		@Override
		public Object getItem(int position) {
			return mKeywordList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return mIdList.get(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call, so each checkbox and delete listener is bound
			// to this position only.
			View v = inflater.inflate(R.layout.road_keyword_list_item, null);
			TextView keywordTextView = (TextView) v.findViewById(R.id.keyword_text);
			CheckBox showCheckBox = (CheckBox) v.findViewById(R.id.road_keyword_list_item_show);
			Button deleteButton = (Button) v.findViewById(R.id.road_keyword_list_item_delete);
			final String keyword = mKeywordList.get(position);
			keywordTextView.setText(keyword);
			// is_show 0 shows as checked.
			showCheckBox.setChecked(mShowList.get(position) == 0);
			showCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setShow(position, ((CheckBox) view).isChecked());
				}
			});
			// 默认关键字只能勾选，不能删除
			if (isDefaultKeyword(keyword)) {
				deleteButton.setVisibility(View.GONE);
			} else {
				deleteButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						new AlertDialog.Builder(KeywordSettingActivity.this).setTitle("提示")
								.setMessage("确定要删除关键字“" + keyword + "”吗？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Uses the position captured when the row was built;
										// deleteKeyword then reloads the lists.
										deleteKeyword(position);
									}
								}).setNegativeButton("取消", null).show();
					}
				});
			}
			return v;
		}
	}
}
