/*
 * Shows the comments on one disclosure, which arrives in the intent as a serialized
 * DisclosureModel. onCreate adds a header with the title and comment count and a hidden footer
 * "More" row. loadComments then fetches pages into mList, which the adapter reads directly.
 * Tapping a comment stores it in mReplyTo, so the next submit replies to it; otherwise the submit
 * comments on the disclosure. After a successful submit the reply target is cleared and the list
 * reloads from page 1. mPage, mResult and mLoadTask are shared between each request and its
 * success runnable.
 */
package com.ellazo.wxntd.disclosure.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.common.BaseActivity;
import com.ellazo.wxntd.disclosure.activity.adapter.DisclosureDetailAdapter;
import com.ellazo.wxntd.disclosure.http.BaseTask;
import com.ellazo.wxntd.disclosure.http.RestService;
import com.ellazo.wxntd.disclosure.model.DisclosureComment;
import com.ellazo.wxntd.disclosure.model.DisclosureComments;
import com.ellazo.wxntd.disclosure.model.DisclosureModel;
import com.ellazo.wxntd.util.AsyncTaskUtil;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.DialogHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 爆料评论：分页显示评论，点击一条评论后回复它，否则评论爆料本身
 */
public class DisclosureCommentActivity extends BaseActivity {
	private Context mContext;
	private DisclosureModel mModel;
	private ListView mListView;
	private TextView mCountView;
	private TextView mMoreView;
	private EditText mEdit;
	private ArrayList<DisclosureComment.Comment> mList = new ArrayList<DisclosureComment.Comment>();
	private DisclosureDetailAdapter mAdapter;
	private DisclosureComments mResult;
	private BaseTask mLoadTask;
	/**
	 * Next page to request. It starts at 1, is reset to 1 by a reload, and goes up only after a
	 * page that returned at least one comment.
	 */
	private int mPage = 1;
	/** 被回复的评论，为 null 时评论爆料本身 */
	private DisclosureComment.Comment mReplyTo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The intent must carry the model, because it is used at once for the header title and
		// later for every request.
		mModel = (DisclosureModel) getIntent().getSerializableExtra(DisclosureDetailActivity.BUNDLE_DISCLOSURE_MODEL);
		setInitLayout(R.layout.disclosure_list_comment);
		setTitle("评论");
		mListView = (ListView) findViewById(R.id.disclosure_comment_list);
		mEdit = (EditText) findViewById(R.id.disclosure_comment_reply_edit);
		View header = LayoutInflater.from(this).inflate(R.layout.disclosure_list_comment_header, null);
		((TextView) header.findViewById(R.id.disclosure_comment_header_title)).setText(mModel.getTitle());
		mCountView = (TextView) header.findViewById(R.id.disclosure_comment_header_count);
		// The header and footer take list positions too, so clicks are told apart by the view or
		// the item's type, not by the raw position.
		mListView.addHeaderView(header);
		mMoreView = (TextView) LayoutInflater.from(this).inflate(R.layout.disclosure_main_more, null);
		mListView.addFooterView(mMoreView);
		// The footer stays hidden until a load shows that fewer comments are listed than the
		// server's total.
		mMoreView.setVisibility(View.GONE);
		mAdapter = new DisclosureDetailAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (view == mMoreView) {
					mMoreView.setText("正在加载……");
					loadComments(false);
				} else if (parent.getItemAtPosition(position) instanceof DisclosureComment.Comment) {
					// 回复这条评论
					mReplyTo = (DisclosureComment.Comment) parent.getItemAtPosition(position);
					// The hint shows whom the reply goes to. mReplyTo stays set until a submit
					// succeeds, so a failed submit keeps the same target.
					mEdit.setHint("回复 " + mReplyTo.getUname() + "：");
					mEdit.requestFocus();
				}
			}
		});
		findViewById(R.id.disclosure_comment_reply_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submission goes ahead only when isLogin returns true.
				if (isLogin()) {
					String comment = mEdit.getText().toString().trim();
					// The text is trimmed first, so input made only of spaces counts as empty.
					if (TextUtils.isEmpty(comment)) {
						DialogHelper.showToast(mContext, "评论不能为空");
					} else if (comment.length() > 135) {
						DialogHelper.showToast(mContext, "评论不能超过140个字符");
					} else {
						submitTask(comment);
					}
				}
			}
		});
		loadComments(false);
	}

	/**
	 * 加载下一页评论；reload 为 true 时（发表之后）重新加载第一页
	 */
	private void loadComments(final boolean reload) {
		// Only one load runs at a time: while AsyncTaskUtil does not report mLoadTask finished, a
		// tap on More or a reload after submit does nothing.
		if (!AsyncTaskUtil.isAsyncTaskFinished(mLoadTask)) {
			return;
		}
		if (reload) {
			mPage = 1;
		}
		// Only the first ordinary load passes a progress message; later pages and reloads pass an
		// empty one.
		mLoadTask = new BaseTask(mPage == 1 && !reload ? "正在加载，请稍候..." : "", mContext) {
			@Override
			public void onStateError(String resString) {
				mMoreView.setText("更多");
				DialogHelper.showToast(mContext, resString);
			}

			@Override
			public String getData() throws Exception {
				// A reload asks getReplayComment with page "1"; otherwise getComment is asked for
				// mPage. The result goes into mResult for the success runnable.
				mResult = reload ? RestService.getReplayComment(mModel.getDisclose_id(), "1")
						: RestService.getComment(mModel.getDisclose_id(), mPage);
				if (mResult == null) {
					return Constant.NetworkFeedback.NETWORK_FAILED.getValue();
				}
				// Returns an empty string when errorCode is 0 and the server's errorMsg otherwise;
				// a null result becomes the network-failure text.
				return mResult.getErrorCode() == 0 ? "" : mResult.getErrorMsg();
			}
		};
		// The runnable reads mResult, which getData set, so it depends on getData having finished
		// first.
		mLoadTask.execute(new Runnable[] { new Runnable() {
			public void run() {
				ArrayList<DisclosureComment.Comment> page = mResult.getData().getList();
				// Page 1, whether from the first load or a reload, replaces the list; later pages
				// are appended.
				if (mPage == 1) {
					mList.clear();
				}
				mList.addAll(page);
				mAdapter.notifyDataSetChanged();
				mCountView.setText("共" + mResult.getData().getTotal() + "条评论");
				mMoreView.setText("更多");
				// More stays visible while fewer comments are listed than the total. For example,
				// with a total of 25, 20 listed comments show it and 25 hide it.
				mMoreView.setVisibility(mList.size() < mResult.getData().getTotal() ? View.VISIBLE : View.GONE);
				// An empty page leaves mPage unchanged, so the next More asks for that same page
				// again.
				if (page.size() > 0) {
					mPage++;
				}
			}
		} });
	}

	private void submitTask(final String comment) {
		// The target is captured before the task starts, so tapping another comment while this one
		// is being sent does not change where it goes.
		final DisclosureComment.Comment replyTo = mReplyTo;
		BaseTask task = new BaseTask("数据提交中，请稍后...", mContext) {
			@Override
			public void onStateError(String resString) {
				DialogHelper.showToast(mContext, resString);
			}

			@Override
			public String getData() throws Exception {
				String uid = Constant.userId + "";
				String resString;
				// With no target, the comment goes to the disclosure's author and title. With a
				// target, it goes to that comment's author and quotes its text.
				if (replyTo == null) {
					resString = RestService.addComment(uid, mModel.getUid(), mModel.getDisclose_id(), Constant.username,
							comment, mModel.getUname(), mModel.getTitle());
				} else {
					// topid 为这一楼的第一条评论
					String topid = "0".equals(replyTo.getTopid()) ? replyTo.getId() : replyTo.getTopid();
					// Example: replying to a comment with topid "0" and id 42 sends 42 as topid,
					// and replying to a comment whose topid is 42 sends 42 again, so a whole
					// thread shares one top id.
					resString = RestService.addReplyComment(uid, replyTo.getUid(), topid, replyTo.getId(),
							replyTo.getUid(), mModel.getDisclose_id(), Constant.username, comment,
							replyTo.getUname(), replyTo.getMessage());
				}
				// The response is parsed directly. A body that is not JSON, or that lacks
				// errorCode, throws out of getData.
				JSONObject json = new JSONObject(resString);
				return json.getInt("errorCode") == 0 ? "" : json.getString("errorMsg");
			}
		};
		task.execute(new Runnable[] { new Runnable() {
			// On success the keyboard is hidden, the input and hint are reset, the reply target
			// returns to the disclosure itself, and page 1 is reloaded so the new comment appears.
			public void run() {
				DialogHelper.showToast(mContext, "回复成功");
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
				mEdit.setText("");
				mEdit.setHint("发表评论");
				mReplyTo = null;
				loadComments(true);
			}
		} });
	}
}
