/*
 * Turns a list of news models into list rows, choosing one of three layouts from each model's
 * type. News rows show text plus an optional thumbnail loaded through ImageThreadLoader and kept
 * in a URL-keyed map of soft references. Ad rows hand their image URL to ImageLoader. "More" rows
 * show only the model's content text. The list is held by reference, so the owner's changes show
 * after notifyDataSetChanged.
 */
package com.ellazo.wxntd.jhqf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;
import com.ellazo.wxntd.util.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends BaseAdapter {

	private final String TAG = "NewsAdapter";
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<com.ellazo.wxntd.news.model.NewsModel> newsModelArrayList;
	private ImageLoader mImageLoader;
	/**
	 * Image URL to soft-referenced drawable; the garbage collector may clear an entry's referent,
	 * after which get() yields null and the image is requested again.
	 */
	private HashMap<String, SoftReference<Drawable>> mImageViewReference;

	public NewsAdapter(Context context,
			ArrayList<com.ellazo.wxntd.news.model.NewsModel> newsModelArrayList) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.newsModelArrayList = newsModelArrayList;
		mImageLoader = new ImageLoader(context);
		mImageViewReference = new HashMap<String, SoftReference<Drawable>>();
	}

	@Override
	public int getCount() {
		return newsModelArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsModelArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever items are inserted or removed above
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final com.ellazo.wxntd.news.model.NewsModel newsModel = newsModelArrayList.get(position);
		switch (newsModel.getType()) {
		case NewsModel.TYPE_NEWS:
			convertView = inflater.inflate(R.layout.news_news_list_item, null);
			TextView titleTextView = (TextView) convertView
					.findViewById(R.id.news_news_list_item_title);
			TextView contentTextView = (TextView) convertView
					.findViewById(R.id.news_news_list_item_content);
			TextView timeTextView = (TextView) convertView
					.findViewById(R.id.news_news_list_item_time);
			final ImageView imageView = (ImageView) convertView
					.findViewById(R.id.news_news_list_item_image);
			ImageView image_play = (ImageView) convertView
					.findViewById(R.id.news_news_list_item_image_play);
			titleTextView.setText(newsModel.getTitleString());
			// Read items get a grey title; unread ones keep the layout's colour because each row
			// is newly inflated.
			if (newsModel.isReaded()) {
				titleTextView.setTextColor(context.getResources().getColor(
						R.color.live_bottom_gray));
			}
			contentTextView.setText(newsModel.getContentString());
			timeTextView.setText(newsModel.getTimeString());
			if (!newsModel.getImgSrcString().equals("")) {
				imageView.setVisibility(View.VISIBLE);
				final String urlString = newsModel.getImgSrcString();
				imageView.setTag(urlString);
				ImageThreadLoader iamgeLoader = ImageThreadLoader
						.getOnDiskInstance(context);
				Drawable cachedImage = null;
				// A hit needs both a map entry and a referent the garbage collector has not
				// cleared.
				if (mImageViewReference.containsKey(urlString)
						&& (mImageViewReference.get(urlString) != null)) {
					cachedImage = mImageViewReference.get(urlString).get();
				}
				// On a miss, loadImage either returns a drawable at once or returns null and later
				// calls the listener.
				if (cachedImage == null) {
					cachedImage = iamgeLoader.loadImage(urlString,
							new ImageLoadStartListener(urlString, imageView));
				}
				if (cachedImage != null) {
					imageView.setImageDrawable(cachedImage);
					mImageViewReference.put(urlString,
							new SoftReference<Drawable>(cachedImage));
				} else {
					// The placeholder background stays until the listener sets the drawable and
					// makes the background transparent.
					imageView.setBackgroundResource(R.drawable.news_subject_default);
				}
			}
			break;
		case NewsModel.TYPE_AD:
			convertView = inflater.inflate(R.layout.news_news_list_item_ad,
					null);
			ImageView adImageView = (ImageView) convertView
					.findViewById(R.id.news_news_list_item_ad_image);
			String urlString = newsModel.getImgSrcString();
			adImageView.setTag(urlString);
			mImageLoader.displayImage(urlString, adImageView);
			break;
		case NewsModel.TYPE_MORE:
			convertView = inflater.inflate(R.layout.news_news_list_item_more,
					null);
			TextView textView = (TextView) convertView
					.findViewById(R.id.news_news_list_item_more);
			textView.setText(newsModel.getContentString());
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Updates the ImageView captured when the row was bound and caches the drawable under its URL,
	 * even if that row has since scrolled off.
	 */
	private class ImageLoadStartListener implements ImageThreadLoader.ImageLoadedListener {
		private ImageView imageView;
		private String url;

		ImageLoadStartListener(String url, ImageView imageView) {
			this.imageView = imageView;
			this.url = url;
		}

		@Override
		public void imageLoaded(Drawable imageBitmap) {
			imageView.setImageDrawable(imageBitmap);
			imageView.setBackgroundResource(R.color.transparent);
			mImageViewReference.put(url,
					new SoftReference<Drawable>(imageBitmap));
		}
	}

}
