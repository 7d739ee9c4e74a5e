/*
 * Binds a list of NewsModel entries to list rows, choosing one of three row layouts by each
 * entry's type: 1 is a news item with title, summary, time and an optional thumbnail, 2 is an ad
 * image, and 3 is a text-only row showing the entry's content. News thumbnails are looked up in a
 * per-adapter map of soft references keyed by URL and otherwise requested from ImageThreadLoader,
 * whose listener fills the view and the map when a download finishes. Ad images go through a
 * separate ImageLoader. The caller's list is held, not copied, so getCount and getView see any
 * later change to it.
 */
package com.ellazo.wxntd.bianmin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.model.NewsModel;
import com.ellazo.wxntd.subway.vote.ImageThreadLoader;
import com.ellazo.wxntd.util.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 便民服务新闻列表适配器
 * 
 */
public class BmNewsAdapter extends BaseAdapter {
	private final String TAG = "BmNewsAdapter";
	private Context context;
    private LayoutInflater inflater;
    private ArrayList<NewsModel> newsModelArrayList;
    /**
     * Soft-referenced thumbnails keyed by image URL; the garbage collector may clear an entry
     * under memory pressure, and that URL is then requested from the loader again.
     */
    private HashMap<String, SoftReference<Drawable>> mImageViewReference;
    private ImageLoader mImageLoader;
    
    public BmNewsAdapter(Context context, ArrayList<NewsModel> newsModelArrayList) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Each call inflates a new row for the entry's type and never reuses convertView; a type
    	// other than 1, 2 or 3 returns convertView as passed in, which may be null.
    	NewsModel newsModel = newsModelArrayList.get(position);
    	switch (newsModel.getType()) {
    	case 1:
    		convertView = inflater.inflate(R.layout.news_news_list_item, null);
    		TextView titleTextView = (TextView)convertView.findViewById(R.id.news_news_list_item_title);
    		TextView contentTextView = (TextView)convertView.findViewById(R.id.news_news_list_item_content);
    		TextView timeTextView = (TextView)convertView.findViewById(R.id.news_news_list_item_time);
    		ImageView imageView = (ImageView)convertView.findViewById(R.id.news_news_list_item_image);
    		ImageView newsSignview = (ImageView) convertView.findViewById(R.id.news_news_list_item_image_play);
    		//点击新闻之后颜色字体改变
    		titleTextView.setText(newsModel.getTitleString());
    		// Only read entries are recoloured; unread ones keep the layout's default colour
    		// because the row is freshly inflated.
    		if (newsModel.isReaded()) {
				titleTextView.setTextColor(context.getResources().getColor(R.color.live_bottom_gray));
			}
    		contentTextView.setText(newsModel.getContentString());
    		timeTextView.setText(newsModel.getTimeString());
    		// An empty image source means no thumbnail; the source must not be null, because
    		// equals is called on it.
    		if (!newsModel.getImgSrcString().equals("")) {
          	  String url = newsModel.getImgSrcString();
          	  imageView.setTag(url);
          	  
          		ImageThreadLoader iamgeLoader = ImageThreadLoader.getOnDiskInstance(context);
          		
          		Drawable  cacheDrawable = null;
    			// A cached drawable is used only if its soft reference has not been cleared; a
    			// cleared one leaves cacheDrawable null and falls through to the loader.
    			if (mImageViewReference.containsKey(url)) {
    				if (mImageViewReference.get(url) != null) {
    					cacheDrawable = mImageViewReference.get(url).get();
					}
    			}
          		
          		if (cacheDrawable == null) {
              		// loadImage either returns a drawable at once or returns null and later
              		// reports through the listener, which then fills this view and the cache.
              		cacheDrawable = iamgeLoader.loadImage(url, new ImageLoadStartListener(url, imageView));
				}
          		
          		if (cacheDrawable != null) {
					imageView.setImageDrawable(cacheDrawable);
					this.mImageViewReference.put(url, new SoftReference<Drawable>(cacheDrawable));
          		} else {
              		// The default background stays until the listener replaces it with a
              		// transparent one.
              		imageView.setBackgroundResource(R.drawable.news_subject_default);
				}
          	}
    		break;
    	case 2:
    		convertView = inflater.inflate(R.layout.news_news_list_item_ad, null);
    		ImageView adImageView = (ImageView)convertView.findViewById(R.id.news_news_list_item_ad_image);
    		String url = newsModel.getImgSrcString();
    		adImageView.setTag(url);
    		mImageLoader.displayImage(url, adImageView);
    		break;
    	case 3:
    		convertView = inflater.inflate(R.layout.news_news_list_item_more, null);
    		TextView textView = (TextView)convertView.findViewById(R.id.news_news_list_item_more);
    		textView.setText(newsModel.getContentString());
    		break;
		}
        return convertView;
    }
    
    
    /**
     * ImageView在队列中时所对应的监听
     * 
     * 
     */
    private class ImageLoadStartListener implements ImageThreadLoader.ImageLoadedListener {
        private ImageView imageView;
        private String url;

        ImageLoadStartListener( String url, ImageView imageView) {
        	this.imageView = imageView; 
        	this.url = url;
        }
        
        /**
         * Runs when a queued download finishes: sets the image, clears the placeholder background
         * set in getView, and caches the drawable so later rows for the same URL take the cache
         * path.
         */
        @Override
        public void imageLoaded(Drawable imageBitmap) {
        	imageView.setImageDrawable(imageBitmap);
        	imageView.setBackgroundResource(R.color.transparent);
        	mImageViewReference.put(url, new SoftReference<Drawable>(imageBitmap));
        }
    }
}
