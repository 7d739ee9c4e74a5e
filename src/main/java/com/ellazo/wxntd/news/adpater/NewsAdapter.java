/*
 * Adapts a news list whose rows use one of three layouts chosen by NewsModel.getType: 1 is a news
 * item, 2 an advertisement image and 3 a "load more" text row. News-item pictures go through
 * ImageThreadLoader, and a soft-reference map of drawables keyed by URL is checked first. Ad
 * pictures go through ImageLoader instead. getView reads and writes the map, and so do the
 * ImageLoadStartListener instances it creates when they receive a loaded drawable.
 */
package com.ellazo.wxntd.news.adpater;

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

public class NewsAdapter extends BaseAdapter {

    private final String TAG = "NewsAdapter";

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<NewsModel> newsModelArrayList;

    private ImageLoader mImageLoader;

    // 滚动加载的图片组
    private HashMap<String, SoftReference<Drawable>> mImageViewReference;

    /**
     * 构造方法.
     * 
     * @param context
     * @param newsModelArrayList
     */
    public NewsAdapter(Context context, ArrayList<NewsModel> newsModelArrayList) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.newsModelArrayList = newsModelArrayList;
        mImageLoader = new ImageLoader(context);

        // Maps an image URL to a SoftReference of its drawable. The garbage collector may clear
        // the drawable under memory pressure, so a key that is present can still yield null.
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
        NewsModel newsModel;
        String url;

        newsModel = newsModelArrayList.get(position);
        // A type other than 1, 2 or 3 returns convertView as passed in, so such a row gets
        // whatever view the list supplied, possibly null.
        switch (newsModel.getType()) {
        case 1:
            // 新闻
            convertView = inflater.inflate(R.layout.news_news_list_item, null);
            TextView newsNewsItemTitle = (TextView) convertView
                    .findViewById(R.id.news_news_list_item_title);
            TextView newsNewsItemContent = (TextView) convertView
                    .findViewById(R.id.news_news_list_item_content);
            TextView newsNewsItemTime = (TextView) convertView
                    .findViewById(R.id.news_news_list_item_time);
            ImageView newsNewsItemImage = (ImageView) convertView
                    .findViewById(R.id.news_news_list_item_image);
            ImageView newsNewsItemImagePlay = (ImageView) convertView
                    .findViewById(R.id.news_news_list_item_image_play);

            newsNewsItemTitle.setText(newsModel.getTitleString());
            // Only read items are recolored; unread ones keep the title color from the layout.
            if (newsModel.isReaded()) {
                newsNewsItemTitle.setTextColor(context.getResources().getColor(
                        R.color.live_bottom_gray));
            }
            newsNewsItemContent.setText(newsModel.getContentString());
            newsNewsItemTime.setText(newsModel.getTimeString());

            // An empty image URL leaves the image view as the layout defines it and starts no
            // load.
            if (!newsModel.getImgSrcString().equals("")) {
                newsNewsItemImage.setVisibility(View.VISIBLE);
                url = newsModel.getImgSrcString();
                newsNewsItemImage.setTag(url);
                ImageThreadLoader iamgeLoader = ImageThreadLoader
                        .getOnDiskInstance(context);
                Drawable cachedImage = null;
                // 计算是否有缓存=============返回则显示===========
                if (mImageViewReference.containsKey(url)
                        && mImageViewReference.get(url) != null) {
                    // Both checks are needed before dereferencing, and get() can still return null
                    // if the drawable was collected, which falls through to a fresh load below.
                    cachedImage = mImageViewReference.get(url).get();
                }
                // The thread loader is asked only on a cache miss. The listener carries the URL
                // and the view so that a later result can be shown in this row and cached.
                if (cachedImage == null) {

                    cachedImage = iamgeLoader.loadImage(url,
                            new ImageLoadStartListener(url, newsNewsItemImage));
                }

                // A non-null drawable is shown at once and stored under its URL. Null leaves the
                // default subject image as the background until the listener sets a drawable.
                if (cachedImage != null) {
                    newsNewsItemImage.setImageDrawable(cachedImage);
                    // 存入缓存
                    mImageViewReference.put(url, new SoftReference<Drawable>(
                            cachedImage));
                } else {
                    newsNewsItemImage
                            .setBackgroundResource(R.drawable.news_subject_default);
                }
            }
            break;
        case 2:
            // 广告
            convertView = inflater.inflate(R.layout.news_news_list_item_ad,
                    null);

            ImageView newsNewsItemAdImage = (ImageView) convertView
                    .findViewById(R.id.news_news_list_item_ad_image);
            url = newsModel.getImgSrcString();
            newsNewsItemAdImage.setTag(url);
            // Ad rows skip the soft-reference map and go straight to ImageLoader.
            mImageLoader.displayImage(url, newsNewsItemAdImage);
            break;
        case 3:
            // 加载更多
            convertView = inflater.inflate(R.layout.news_news_list_item_more,
                    null);
            TextView newsItemMore = (TextView) convertView
                    .findViewById(R.id.news_news_list_item_more);
            // The "load more" row shows the model's content string as its label.
            newsItemMore.setText(newsModel.getContentString());
            break;
        default:
            break;
        }
        return convertView;
    }

    /**
     * 滚动加载的图片.
     */
    private class ImageLoadStartListener implements ImageThreadLoader.ImageLoadedListener {

        private ImageView imageView;
        private String url;

        ImageLoadStartListener(String url, ImageView imageView) {
            this.imageView = imageView;
            this.url = url;
        }

        /**
         * When called with a loaded drawable, it puts the drawable in this row's view, clears the
         * placeholder background and caches the drawable under its URL, so later getView calls for
         * that URL find it in the map.
         */
        @Override
        public void imageLoaded(Drawable imageBitmap) {
            imageView.setImageDrawable(imageBitmap);
            // Clearing the background removes the default placeholder that getView set when no
            // drawable was available.
            imageView.setBackgroundResource(R.color.transparent);
            mImageViewReference.put(url, new SoftReference<Drawable>(
                    imageBitmap));
        }
    }

}
