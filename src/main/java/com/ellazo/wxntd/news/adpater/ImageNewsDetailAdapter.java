/*
 * Supplies the full-size pictures of one image-news set to a gallery-style view, one
 * MatrixImageView per item, each loaded from the item's source URL through a single ImageLoader
 * owned by the adapter. getView inflates a new item view on every call.
 */
package com.ellazo.wxntd.news.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.model.ImageNewsDetailModel;
import com.ellazo.wxntd.util.ImageLoader;
import com.ellazo.wxntd.util.widget.MatrixImageView;

import java.util.List;

public class ImageNewsDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ImageNewsDetailModel> mImageNewsDetailModelList;

    private ImageLoader mImageLoader;

    public ImageNewsDetailAdapter(Context mContext,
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.matrix_gallery_image_item,
                null);

        MatrixImageView mMatrixImageView = (MatrixImageView) convertView
                .findViewById(R.id.matrix_image);

        String urlString = mImageNewsDetailModelList.get(position).getSrcString();

        // The row's tag holds the MatrixImageView, so code holding the row view can reach the
        // image through getTag without another findViewById.
        convertView.setTag(mMatrixImageView);
        // The image view's tag records the URL it was asked to show; it is set before the loader
        // receives the view.
        mMatrixImageView.setTag(urlString);
        mImageLoader.displayImage(urlString, mMatrixImageView);

        return convertView;
    }
}
