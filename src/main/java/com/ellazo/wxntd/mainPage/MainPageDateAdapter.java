/*
 * Fills the main-page grid with sixteen tiles, each a gray text label over a background picture
 * that switches to a second picture when pressed or focused. Three parallel arrays, all indexed by
 * position, hold the labels, the normal pictures and the pressed pictures, so they must keep the
 * same length and order. getCount follows the label array. getView inflates a fresh tile and asks
 * addStateDrawable to combine the two pictures for that position into one state-dependent
 * background.
 */
package com.ellazo.wxntd.mainPage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellazo.wxntd.R;

public class MainPageDateAdapter extends BaseAdapter {
	private Context context;

	/**
	 * These fields only hold the views of the tile most recently built in getView; each call
	 * overwrites them.
	 */
	private ImageView imageView;
	private TextView txtAge;

	// 正常情况的图片
	int[] itemImage = { R.drawable.main_page_zixun1,
			R.drawable.main_page_newspaper1, R.drawable.main_page_baoliao1,
			R.drawable.main_page_qingfeng1, R.drawable.main_page_xianfeng1,
			R.drawable.main_page_weather1, R.drawable.main_page_bus1,
			R.drawable.main_page_lukuang1,R.drawable.main_page_bike1, R.drawable.main_page_chuxing1,
			R.drawable.main_page_weibo1,R.drawable.main_page_game1,
			R.drawable.main_page_erwei1,R.drawable.main_page_bianming1,
			R.drawable.main_page_zft1,R.drawable.main_page_set1
	};
	
	// 按下时的图片
		int[] itemImagePress = { R.drawable.main_page_zixun2,
				R.drawable.main_page_newspaper2, R.drawable.main_page_baoliao2,
				R.drawable.main_page_qingfeng2, R.drawable.main_page_xianfeng2,
				R.drawable.main_page_weather2, R.drawable.main_page_bus2,
				R.drawable.main_page_lukuang2,R.drawable.main_page_bike2, R.drawable.main_page_chuxing2,
				R.drawable.main_page_weibo2,R.drawable.main_page_game2,
				R.drawable.main_page_erwei2,R.drawable.main_page_bianming2,
				R.drawable.main_page_zft2,R.drawable.main_page_set2
		};

	// 图片标题
	String[] itemName = { "资讯", "数字报纸", "爆料社区", "江海清风", "江海先锋", "天气", "公交", "违章",
			"自行车", "交通出行", "微博圈", "玩游戏","二维码", "便民查询",
			"找房通", "设置"};

	/**
	 * The context is kept for inflating tile layouts and loading drawables later.
	 */
	public MainPageDateAdapter(Context mContext) {
		this.context = mContext;

	}

	@Override
	// 这个方法返回了列表子项的个数
	public int getCount() {
		// The count comes from the label array alone, so both image arrays need an entry for every
		// label index or getView throws ArrayIndexOutOfBoundsException.
		return itemName.length;
	}

	@Override
	// 这个方法返回了列表当前的子项
	public Object getItem(int position) {
		// The item is the label string, and its id is just its position, so ids change if the
		// arrays are reordered.
		return itemName[position];

	}
	
	@Override
	// 这个方法返回了列表当前子项的ID
	public long getItemId(int position) {

		return position;
	}
	
	@Override
	// 这个方法是显示定制的item视图
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A new tile is inflated on every call and convertView is not reused.
		View view =LayoutInflater.from(context).inflate(R.layout.ui_main_page_grid_item, null);

		txtAge = (TextView) view.findViewById(R.id.txt_userAge); // 提示文字
		txtAge.setText(itemName[position].toString());
		txtAge.setTextColor(Color.GRAY);

		imageView =  (ImageView) view.findViewById(R.id.imageView_ItemImage); // 按钮背景

		// The same position indexes both image arrays; for example, position 5 shows
		// main_page_weather1 normally and main_page_weather2 while pressed.
		imageView.setBackgroundDrawable(addStateDrawable(context,
				itemImage[position], itemImagePress[position]));
		
		return view;
		
	}
	
	// 按钮背景选择器
		private StateListDrawable addStateDrawable(Context mContext,
				int isNormal, int isPressed) {

			// 获取各状态下的图片资源
			Drawable normal = isNormal == -1 ? null : mContext.getResources()
					.getDrawable(isNormal);

			// A resource id of -1 gives a null drawable for that state; getView always passes real
			// ids.
			Drawable pressed = isPressed == -1 ? null : mContext.getResources()
					.getDrawable(isPressed);

			// 新建一个State_list类型的Drawable
			StateListDrawable sd = new StateListDrawable();

			// 为该Drawable添加各状态下的Drawable
			sd.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, pressed);
			// StateListDrawable uses the first entry whose states all match, so the pressed and
			// focused entries must come before the enabled-only one; a pressed, enabled tile
			// matches the first set and shows the pressed picture, while an idle, enabled tile
			// falls through to the normal one.
			sd.addState(new int[] { android.R.attr.state_focused,
					android.R.attr.state_enabled }, pressed);
			sd.addState(new int[] { android.R.attr.state_focused }, pressed);
			sd.addState(new int[] { android.R.attr.state_enabled }, normal);
			// The empty state set matches every state, so disabled tiles also show the normal
			// picture.
			sd.addState(new int[] {}, normal);

			return sd;

		}

}
