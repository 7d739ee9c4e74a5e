/*
 * Pages the header pictures, one page per picture entry. It reuses a caller-supplied array of
 * ImageViews indexed by position instead of creating views. Each page it builds loads its picture
 * into the matching ImageView and registers that view with the GameCenterViewPager for its
 * position.
 */
package com.dorledex.gamecenter.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorledex.gamecenter.entity.GameCenterHomeTopPicEntity;
import com.dorledex.gamecenter.utils.GameCenterViewPager;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;

import java.util.List;

/**
 * 首页顶部推荐图的翻页适配器：每页一张图片
 */
public class GameCenter_home_lsitView_top_adapter extends PagerAdapter {

	private final Context context;
	private final List<GameCenterHomeTopPicEntity> picList;
	private final GameCenterViewPager viewPager;
	/**
	 * Must hold at least picList.size() views, since each position indexes it directly.
	 */
	private final ImageView[] imageViews;

	public GameCenter_home_lsitView_top_adapter(Context context,
			List<GameCenterHomeTopPicEntity> picList, GameCenterViewPager viewPager,
			ImageView[] imageViews) {
		this.context = context;
		this.picList = picList;
		this.viewPager = viewPager;
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return picList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = imageViews[position];
		// The view is added only if it has no parent, so a page built again before its view was
		// removed is not added twice; adding a child that already has a parent throws.
		if (imageView.getParent() == null) {
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
		}
		// The picture is loaded again every time the page is built.
		ImageThreadLoader.getOnDiskInstance(context).display(picList.get(position).getImg(), imageView);
		viewPager.setObjectForPosition(imageView, position);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches the view but keeps it in the array, so a later instantiateItem can reuse it.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so identity comparison is
		// enough.
		return view == object;
	}
}
