/*
 * Supplies the small-picture list for one image-news set. Each row shows the item's small-source
 * picture, loaded through a single ImageLoader owned by the adapter, with a progress bar passed
 * along to the loader. There is no type switch here, so every row hands its URL to the loader
 * whatever its value.
 */
package com.ellazo.wxntd.news.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.model.ImageNewsDetailModel;
import com.ellazo.wxntd.util.ImageLoader;

import java.util.List;

/**
 * 图片新闻，图集 列表适配器 ，小图列表.
 */
public class ImageNewsDetailAllAdapter extends BaseAdapter {

    private final String TAG = "ImageNewsAdapter";

    private LayoutInflater mInflater;
    private List<ImageNewsDetailModel> mImageNewsDetailModelList;

    private ImageLoader mImageLoader;

    public ImageNewsDetailAllAdapter(Context mContext,
            List<ImageNewsDetailModel> mImageNewsDetailModelList) {
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mImageNewsDetailModelList = mImageNewsDetailModelList;
        mImageLoader = new ImageLoader(mContext);
    }

    @Override
    public int getCount() {
        return mImageNewsDetailModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageNewsDetailModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageNewsDetailModel mImageNewsDetailModel;
        String urlString;

        mImageNewsDetailModel = mImageNewsDetailModelList.get(position);
        // A new row is inflated on each call; the passed convertView is overwritten rather than
        // reused.
        convertView = mInflater.inflate(
                R.layout.news_image_news_detail_all_image_item, null);
        ImageView imageImageView = (ImageView) convertView
                .findViewById(R.id.news_image_news_detail_all_image_item_image);

        ProgressBar progressBar = (ProgressBar) convertView
                .findViewById(R.id.news_image_news_detail_all_image_item_progressbar);

        // This adapter reads getSmallSrcString, while ImageNewsDetailAdapter reads getSrcString
        // from the same model type.
        urlString = mImageNewsDetailModel.getSmallSrcString();
        // The tag is set to the URL before displayImageWithPb receives the view and its progress
        // bar.
        imageImageView.setTag(urlString);
        mImageLoader.displayImageWithPb(urlString, imageImageView, progressBar);

        return convertView;
    }
}
