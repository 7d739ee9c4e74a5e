/*
 * Loads every poll once in onCreate and shows them through an inner adapter that reads mVoteList
 * directly. A click records the row in mPosition, stores the poll's options in MyApplication and
 * opens either the vote screen or the result screen for a result. When a qualifying result comes
 * back, LoadVote fetches that single poll again and replaces its row in place. Both tasks send the
 * device id and the display density with each request.
 */
package com.ellazo.wxntd.subway.vote;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.entity.ListVoteidImp;
import com.ellazo.wxntd.subway.entity.VoteidImp;
import com.ellazo.wxntd.subway.util.AbstractActivity;
import com.ellazo.wxntd.subway.util.RestService;
import com.ellazo.wxntd.util.Constant;
import com.ellazo.wxntd.util.StaticMethod;
import com.ellazo.wxntd.util.widget.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票（资讯第五个标签）：投票列表。进行中的投票打开 VoteActvity 投票，已投或已结束的打开
 * VoteResultActivity 看结果；两者都从 MyApplication 的 mvoteitem 读选项，所以打开前先放入。
 * 投过票或看完结果回来后，重新取这一个投票。
 */
public class ToupiaoActivity extends AbstractActivity implements AdapterView.OnItemClickListener {

	/**
	 * The request codes tell onActivityResult which screen returned, since each screen signals
	 * success with a different result code.
	 */
	private static final int REQUEST_VOTE = 1;
	private static final int REQUEST_RESULT = 2;
	/** VoteActvity 投票后的 resultCode */
	private static final int RESULT_VOTED = 1;

	private final List<VoteidImp> mVoteList = new ArrayList<VoteidImp>();
	private VoteAdapter mAdapter;
	private TextView mEmptyText;
	private MyApplication application = null;
	/** 打开投票或结果时的那一行 */
	private int mPosition = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxsz_toupiao_layout);

		// The application object is the channel through which option lists reach VoteActvity and
		// VoteResultActivity.
		application = (MyApplication) getApplicationContext();

		Button back = (Button) findViewById(R.id.wxsz_toupiao_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mEmptyText = (TextView) findViewById(R.id.wxsz_toupiao_empty);
		ListView listView = (ListView) findViewById(R.id.wxsz_toupiao_list);
		mAdapter = new VoteAdapter(this);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);

		new LoadVoteList().execute();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private String getDensity() {
		// The density is sent as text, such as "1.5" or "2.0", so that the server can choose an
		// image size.
		return String.valueOf(getResources().getDisplayMetrics().density);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VoteidImp vote = mVoteList.get(position);
		mPosition = position;
		// The options are stored before startActivityForResult because both target screens read
		// them from MyApplication rather than from the Intent.
		application.setMvoteitem(vote.getVoteitem());
		Intent intent;
		if ("1".equals(vote.getState())) {
			intent = new Intent(this, VoteActvity.class);
			intent.putExtra("question", vote.getQuestion());
			intent.putExtra("voteid", vote.getVoteid());
			startActivityForResult(intent, REQUEST_VOTE);
		} else {
			intent = new Intent(this, VoteResultActivity.class);
			intent.putExtra("question", vote.getQuestion());
			intent.putExtra("state", vote.getState());
			startActivityForResult(intent, REQUEST_RESULT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A refresh happens only when VoteActvity returns 1 (RESULT_VOTED) or the result screen
		// returns RESULT_OK (-1). A cancel (0) from either screen leaves the row as it is.
		boolean refresh = (requestCode == REQUEST_VOTE && resultCode == RESULT_VOTED)
				|| (requestCode == REQUEST_RESULT && resultCode == RESULT_OK);
		// The bounds check guards against mPosition still being -1 or the list having shrunk since
		// the click.
		if (refresh && mPosition >= 0 && mPosition < mVoteList.size()) {
			new LoadVote(mPosition).execute(mVoteList.get(mPosition).getVoteid());
		}
	}

	/** 取全部投票 */
	public class LoadVoteList extends AsyncTask<String, String, ListVoteidImp> {

		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(ToupiaoActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
		}

		@Override
		protected ListVoteidImp doInBackground(String... params) {
			// This runs off the main thread, so it uses only getImei and getDensity and does not
			// touch any views.
			return RestService.getListVoteid(getImei(), getDensity());
		}

		@Override
		protected void onPostExecute(ListVoteidImp result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// The old list is cleared even when the request failed, so a failure leaves the screen
			// empty with the empty text showing.
			mVoteList.clear();
			if (result == null) {
				StaticMethod.showToastShort(ToupiaoActivity.this,
						Constant.NetworkFeedback.NETWORK_FAILED.getValue());
			} else if (result.getList() != null) {
				mVoteList.addAll(result.getList());
			}
			// The empty text is shown when there are zero polls, whether from a failure or from an
			// empty list.
			mEmptyText.setVisibility(mVoteList.size() == 0 ? View.VISIBLE : View.GONE);
			mAdapter.notifyDataSetChanged();
		}
	}

	/** 重新取一个投票，替换它那一行 */
	public class LoadVote extends AsyncTask<String, String, ListVoteidImp> {

		private final int position;

		LoadVote(int position) {
			this.position = position;
		}

		@Override
		protected ListVoteidImp doInBackground(String... params) {
			// params[0] is the poll id passed to execute.
			return RestService.getVoteid(getImei(), getDensity(), params[0]);
		}

		@Override
		protected void onPostExecute(ListVoteidImp result) {
			super.onPostExecute(result);
			// A null or empty response is ignored, and so is a position that no longer exists. The
			// row is replaced only when both are valid.
			if (result != null && result.getList() != null && result.getList().size() > 0
					&& position < mVoteList.size()) {
				// The first poll in the response replaces the row that was opened, keeping every
				// other row in its place.
				mVoteList.set(position, result.getList().get(0));
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	private class VoteAdapter extends BaseAdapter {

		private final LayoutInflater mInflater;
		private final ImageThreadLoader mImageLoader;

		VoteAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			mImageLoader = ImageThreadLoader.getOnDiskInstance(context);
		}

		@Override
		public int getCount() {
			return mVoteList.size();
		}

		@Override
		public Object getItem(int position) {
			return mVoteList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so every view field below must be reset for the current poll.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.wxsz_vote_main, null);
			}
			VoteidImp vote = mVoteList.get(position);
			ImageView image = (ImageView) convertView.findViewById(R.id.ui_vote_imageview);
			TextView content = (TextView) convertView.findViewById(R.id.ui_vote_content);
			TextView status = (TextView) convertView.findViewById(R.id.ui_vote_status);
			TextView time = (TextView) convertView.findViewById(R.id.ui_vote_time);

			content.setText(vote.getQuestion());
			time.setText(vote.getTime());
			// Any state other than "1" or "2", including null, shows as ended.
			if ("1".equals(vote.getState())) {
				status.setText("进行中");
			} else if ("2".equals(vote.getState())) {
				status.setText("已投票");
			} else {
				status.setText("已结束");
			}

			// The placeholder goes in first so that a recycled row does not show another poll's
			// image while the new one loads.
			image.setImageResource(R.drawable.vote_defdault);
			mImageLoader.display(vote.getImage(), image);
			return convertView;
		}
	}
}
