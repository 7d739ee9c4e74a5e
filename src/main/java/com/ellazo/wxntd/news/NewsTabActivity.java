/*
 * Hosts five tab pages, each a separate activity launched through an Intent, and uses five
 * ImageViews as the visible tab bar in place of the TabHost's own indicators. onCreate sets the
 * layout, then findView builds the tabs and looks up the icons, then initView registers this
 * activity as the icons' click listener. onClick switches the current tab by index and repaints
 * all five icons so that only the selected one shows its highlighted drawable.
 */
package com.ellazo.wxntd.news;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.news.viedo.VideoNewsActivity;
import com.ellazo.wxntd.subway.vote.ToupiaoActivity;

public class NewsTabActivity extends TabActivity implements View.OnClickListener {

    /**
     * Obtained from getTabHost after setContentView; findView adds every tab to it.
     */
    private TabHost mTabHost;
    /**
     * Indices passed to setCurrentTab. They follow the order of the addTabSpec calls in findView,
     * so list is 0 and vote is 4, and reordering those calls without changing these values would
     * open the wrong page.
     */
    private final int TAB_NEWS = 0;
    private final int TAB_VIDEO = 1;
    private final int TAB_IMAGE = 2;
    private final int TAB_SUBJECT = 3;
    private final int TAB_VOTE = 4;

    private ImageView mNewsImageView, mVideoImageView, mImageImageView,
            mSubjectImageView, mVoteImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_tab_activity);
        // findView must run before initView, because initView calls methods on the ImageView
        // fields that findView fills in; in the other order those fields would still be null.
        findView();
        initView();
    }

    private void findView() {
        mTabHost = getTabHost();
        // Each call appends a tab, so a tab's index is its position in this sequence of calls.
        addTabSpec("list", NewNewsListAcitvity.class);
        addTabSpec("video", VideoNewsActivity.class);
        addTabSpec("image", NewsImageNewsListActivity.class);
        addTabSpec("subject", NewsSubjectActivity.class);
        addTabSpec("vote", ToupiaoActivity.class);

        mNewsImageView = (ImageView) findViewById(R.id.news_tab_news);
        mVideoImageView = (ImageView) findViewById(R.id.news_tab_video);
        mImageImageView = (ImageView) findViewById(R.id.news_tab_image);
        mSubjectImageView = (ImageView) findViewById(R.id.news_tab_subject);
        mVoteImageView = (ImageView) findViewById(R.id.news_tab_vote);

    }

    private void initView() {
        mNewsImageView.setOnClickListener(this);
        mVideoImageView.setOnClickListener(this);
        mImageImageView.setOnClickListener(this);
        mSubjectImageView.setOnClickListener(this);
        mVoteImageView.setOnClickListener(this);
    }

    /**
     * Builds a tab tagged tagString whose content is an Intent for activity class c. The indicator
     * is the empty string, so the tab widget shows no label and the ImageViews serve as the tab
     * bar.
     */
    private void addTabSpec(String tagString, Class<?> c) {
        Intent intent;
        TabHost.TabSpec tabSpec;

        tabSpec = mTabHost.newTabSpec(tagString);
        tabSpec.setIndicator("");
        intent = new Intent(this, c);
        tabSpec.setContent(intent);
        mTabHost.addTab(tabSpec);
    }

    @Override
    public void onClick(View v) {
        // Each case selects one tab and sets all five icons: the clicked one gets its "_on"
        // drawable and the other four their plain drawable, which resets whichever icon was
        // highlighted before. For example, tapping the video icon shows tab 1, puts the video icon
        // in its on state and returns the news icon to its plain drawable. Clicks from views with
        // other ids reach default and change nothing.
        switch (v.getId()) {
        case R.id.news_tab_news:
            mTabHost.setCurrentTab(TAB_NEWS);
            mNewsImageView.setImageResource(R.drawable.news_tab_buttom_news_on);
            mVideoImageView.setImageResource(R.drawable.news_tab_buttom_video);
            mImageImageView.setImageResource(R.drawable.news_tab_buttom_image);
            mSubjectImageView
                    .setImageResource(R.drawable.news_tab_buttom_subject);
            mVoteImageView.setImageResource(R.drawable.news_tab_buttom_vote);
            break;
        case R.id.news_tab_video:
            mTabHost.setCurrentTab(TAB_VIDEO);
            mNewsImageView.setImageResource(R.drawable.news_tab_buttom_news);
            mVideoImageView
                    .setImageResource(R.drawable.news_tab_buttom_video_on);
            mImageImageView.setImageResource(R.drawable.news_tab_buttom_image);
            mSubjectImageView
                    .setImageResource(R.drawable.news_tab_buttom_subject);
            mVoteImageView.setImageResource(R.drawable.news_tab_buttom_vote);
            break;
        case R.id.news_tab_image:
            mTabHost.setCurrentTab(TAB_IMAGE);
            mNewsImageView.setImageResource(R.drawable.news_tab_buttom_news);
            mVideoImageView.setImageResource(R.drawable.news_tab_buttom_video);
            mImageImageView
                    .setImageResource(R.drawable.news_tab_buttom_image_on);
            mSubjectImageView
                    .setImageResource(R.drawable.news_tab_buttom_subject);
            mVoteImageView.setImageResource(R.drawable.news_tab_buttom_vote);
            break;
        case R.id.news_tab_subject:
            mTabHost.setCurrentTab(TAB_SUBJECT);
            mNewsImageView.setImageResource(R.drawable.news_tab_buttom_news);
            mVideoImageView.setImageResource(R.drawable.news_tab_buttom_video);
            mImageImageView.setImageResource(R.drawable.news_tab_buttom_image);
            mSubjectImageView
                    .setImageResource(R.drawable.news_tab_buttom_subject_on);
            mVoteImageView.setImageResource(R.drawable.news_tab_buttom_vote);
            break;
        case R.id.news_tab_vote:
            mTabHost.setCurrentTab(TAB_VOTE);
            mNewsImageView.setImageResource(R.drawable.news_tab_buttom_news);
            mVideoImageView.setImageResource(R.drawable.news_tab_buttom_video);
            mImageImageView.setImageResource(R.drawable.news_tab_buttom_image);
            mSubjectImageView
                    .setImageResource(R.drawable.news_tab_buttom_subject);
            mVoteImageView.setImageResource(R.drawable.news_tab_buttom_vote_on);
            break;

        default:
            break;
        }
    }
}
