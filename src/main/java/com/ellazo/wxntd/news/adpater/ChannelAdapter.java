/*
 * Adapts a list of ChannelModel objects for a list view, showing each channel's title in a
 * one-line text row. The constructor stores the caller's list as given, so later changes to that
 * list appear on the next getCount or getView call.
 */
package com.ellazo.wxntd.news.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.model.ChannelModel;

import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter {

    private ArrayList<ChannelModel> mChannelModelList;
    private LayoutInflater mLayoutInflater;

    public ChannelAdapter(Context context,
            ArrayList<ChannelModel> channelModelList) {
        mChannelModelList = channelModelList;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mChannelModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mChannelModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, and it shows only
        // the title string of the model at this position.
        convertView = mLayoutInflater.inflate(R.layout.news_channel_list_item,
                null);
        TextView channelNameTextVeiw = (TextView) convertView
                .findViewById(R.id.news_channel_list_item_channel_name);
        ChannelModel channelModel = mChannelModelList.get(position);
        channelNameTextVeiw.setText(channelModel.getTitleString());
        return convertView;
    }
}
