/*
 * Shows a list of picture URLs in a ViewPager, one ImageView per page, starting at the index given
 * in the intent. The title shows the position as "n/total". It is set once for the starting page
 * and again by the page-change listener. Each page first shows a default drawable and then passes
 * its URL to ImageThreadLoader to display.
 */
package com.ellazo.wxntd.disclosure.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.common.BaseActivity;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;

import java.util.ArrayList;

/**
 * 爆料图片：左右滑动查看爆料的图片，从所点的那张开始
 */
public class DisclosurePhotoActivity extends BaseActivity {
	public static final String BUNDLE_PICTURE_KEY = "DisclosurePhotoActivity.bundle_picture_key";
	public static final String BUNDLE_INDEX_KEY = "DisclosurePhotoActivity.bundle_index_key";
	private ArrayList<String> mUrls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.disclosure_picture);
		// The URL list is required, because both the title and the adapter call size on it.
		mUrls = getIntent().getStringArrayListExtra(BUNDLE_PICTURE_KEY);
		// If no index is given it defaults to 0, the first picture.
		int index = getIntent().getIntExtra(BUNDLE_INDEX_KEY, 0);
		ViewPager pager = (ViewPager) findViewById(R.id.disclosure_picture_pager);
		pager.setAdapter(new PhotoAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setTitle((position + 1) + "/" + mUrls.size());
			}
		});
		pager.setCurrentItem(index);
		// Example: index 2 with 5 URLs gives the title 3/5.
		setTitle((index + 1) + "/" + mUrls.size());
	}

	private class PhotoAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is keyed by its own ImageView, so instantiateItem returns the view it
			// added and destroyItem removes that same view.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(DisclosurePhotoActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The placeholder shows until the loader replaces it with the downloaded picture.
			imageView.setImageResource(R.drawable.news_subject_default);
			ImageThreadLoader.getOnDiskInstance(DisclosurePhotoActivity.this).display(mUrls.get(position), imageView);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
