/*
 * Adapts a list of image-news items for a list view and picks each row's look from the item's
 * type. Type 0 rows show a title and load their picture through ImageLoader while a progress bar
 * is visible. Type 1 rows become text-only rows that show the item's title in a separate "more"
 * text view. The adapter creates one ImageLoader and uses it for every row it builds.
 */
package com.ellazo.wxntd.news.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.model.ImageNewsListItemModel;
import com.ellazo.wxntd.util.ImageLoader;

import java.util.List;

/**
 * 图片新闻，图片新闻适配器。
 */
public class ImageNewsAdapter extends BaseAdapter {

    private final String TAG = "ImageNewsAdapter";

    private LayoutInflater mInflater;
    private List<ImageNewsListItemModel> mImageNewsListItemModelList;

    private ImageLoader mImageLoader;

    public ImageNewsAdapter(Context mContext,
            List<ImageNewsListItemModel> mImageNewsListItemModelList) {
        this.mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mImageNewsListItemModelList = mImageNewsListItemModelList;
        // One loader per adapter, shared by all rows.
        mImageLoader = new ImageLoader(mContext);
    }

    @Override
    public int getCount() {
        return mImageNewsListItemModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageNewsListItemModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageNewsListItemModel mImageNewsListItemModel;
        String urlString;

        mImageNewsListItemModel = mImageNewsListItemModelList.get(position);
        convertView = mInflater.inflate(R.layout.news_image_news_list_item,
                null);
        ImageView imageImageView = (ImageView) convertView
                .findViewById(R.id.news_image_news_list_item_image);
        ProgressBar progressBar = (ProgressBar) convertView
                .findViewById(R.id.news_image_news_list_item_progressbar);
        TextView mImageNewsListItemTitle = (TextView) convertView
                .findViewById(R.id.news_image_news_list_item_title);
        TextView mImageNewsListItemMore = (TextView) convertView
                .findViewById(R.id.news_image_news_list_item_more);

        // The title is set for every row, including type 1 rows, where the title view is then made
        // invisible.
        mImageNewsListItemTitle.setText(mImageNewsListItemModel
                .getNewsTitleString());

        // Types other than 0 and 1 reach default and keep the row as inflated, with the title set
        // and the image and progress bar in their layout state.
        switch (mImageNewsListItemModel.getType()) {
        case 0:
            urlString = mImageNewsListItemModel.getImageSrcString();
            // An empty URL skips loading and hides the progress bar, so the row shows its title
            // with no spinner.
            if (!urlString.equals("")) {
                // The URL is stored as the image view's tag before the loader receives the view.
                imageImageView.setTag(urlString);
                mImageLoader.displayImageWithPb(urlString, imageImageView,
                        progressBar);
            } else {
                progressBar.setVisibility(View.GONE);
            }
            break;
        case 1:
            imageImageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // INVISIBLE keeps the title's space in the layout, unlike GONE used for the image and
            // progress bar above, while the "more" view shows the same title text.
            mImageNewsListItemTitle.setVisibility(View.INVISIBLE);
            mImageNewsListItemMore.setVisibility(View.VISIBLE);
            mImageNewsListItemMore.setText(mImageNewsListItemModel
                    .getNewsTitleString());
            break;
        default:
            break;
        }

        return convertView;
    }
}
