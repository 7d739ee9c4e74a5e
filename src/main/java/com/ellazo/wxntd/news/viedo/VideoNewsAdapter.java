/*
 * Binds a list of VideoNewsModel items to list rows showing a thumbnail, title, content, time and
 * duration. getView reuses rows through a ViewHolder kept in each row's tag and clears the
 * previous picture. It starts an ImageLoader fetch only when the item has an image address and the
 * network is up. It also turns the length in seconds into a colon-separated string.
 */
package com.ellazo.wxntd.news.viedo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.util.HttpConnUtil;
import com.ellazo.wxntd.util.ImageLoader;

import java.util.ArrayList;

/**
 * Adapter for viedo news list.
 * 
 */
public class VideoNewsAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<VideoNewsModel> mModels;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;

    public VideoNewsAdapter(Context c, ArrayList<VideoNewsModel> models) {
        mContext = c;
        mModels = models;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mImageLoader = new ImageLoader(mContext);
    }

    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its child
        // views are cached in a ViewHolder tag, sparing later reuse the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.video_news_list_item, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.video_news_list_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.video_news_list_item_title);
            holder.content = (TextView) convertView.findViewById(R.id.video_news_list_item_content);
            holder.length = (TextView) convertView.findViewById(R.id.video_news_list_item_length);
            holder.time = (TextView) convertView.findViewById(R.id.video_news_list_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoNewsModel model = mModels.get(position);
        // Reset tag and picture first, because a reused row still shows the previous item's image;
        // otherwise an item without an image, or one shown offline, would keep another item's
        // thumbnail.
        holder.img.setTag("");
        holder.img.setImageDrawable(null);

        // Both an empty string and the literal text "null" mean no image.
        if (!model.getImgSrc().equals("") && !model.getImgSrc().equals("null")) {
            if (HttpConnUtil.checkNetworkConnectionState(mContext)) {
                String url = model.getImgSrc();
                holder.img.setTag(url);
                mImageLoader.displayImage(url, holder.img);
            }
        }

        holder.title.setText(model.getTitle());
        holder.content.setText(model.getContent());
        holder.time.setText(model.getTime());
        int len = model.getLength();
        String lengthStr = "";
        // Below 60 seconds the minutes are fixed at 00, so 45 gives "00:45". Otherwise each pass
        // takes len % 60 as a two-digit group and prepends it: 125 gives "05", then 2 gives
        // "02:05", and 3725 gives "01:02:05".
        if (len < 60) {
            lengthStr = "00:" + formatLength(len);
        } else {
            while (len > 0) {
                if (lengthStr.equals("")) {
                    lengthStr = formatLength(len % 60);
                } else {
                    lengthStr = formatLength(len % 60) + ":" + lengthStr;
                }
                len = len / 60;
            }

        }

        holder.length.setText(lengthStr);
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
        TextView content;
        TextView time;
        TextView length;
    }

    private String formatLength(int len) {
        // Pads values below 10 with one leading zero, so 7 gives "07" and 42 stays "42".
        return len < 10 ? ("0" + len) : String.valueOf(len);
    }
}
