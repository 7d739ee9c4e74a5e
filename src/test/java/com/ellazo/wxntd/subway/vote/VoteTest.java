/*
 * Opens the vote tab against the local server, which lists three polls. The first test votes on
 * the first poll, checks the count stored on the server, and then follows the refreshed list into
 * the result screen. The second test opens a closed poll and checks what its close button returns.
 * The tab activity is kept in a field so that tests can read the intents it starts.
 */
package com.ellazo.wxntd.subway.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellazo.wxntd.AppTestRunner;
import com.ellazo.wxntd.AppTestSupport;
import com.ellazo.wxntd.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The vote tab (the news tab host's fifth tab starts ToupiaoActivity with no extras): polls, voting and
 * results, against the local server.
 */
@RunWith(AppTestRunner.class)
public class VoteTest extends AppTestSupport {

	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Set by openPolls(). Tests read the intents it started and feed results back to it.
	 */
	private ToupiaoActivity tab;

	private ListView openPolls() {
		tab = start(ToupiaoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ToupiaoActivity.class));
		ListView polls = (ListView) tab.findViewById(R.id.wxsz_toupiao_list);
		// The polls load asynchronously, so the test waits for all three rows.
		waitUntil(() -> polls.getAdapter().getCount() == 3);
		return polls;
	}

	@Test
	public void voteTabListsPollsAndCountsAVote() {
		ListView polls = openPolls();
		// Clicks row 0 with id 0. No view is needed because the click goes through the list's
		// item-click listener.
		polls.performItemClick(null, 0, 0);
		Intent open = shadowOf(tab).getNextStartedActivity();
		assertEquals(VoteActvity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("voteid"));

		VoteActvity vote = start(VoteActvity.class, open);
		// The first poll starts with 75 participants.
		assertEquals("75", text(vote, R.id.dialog_number));
		// no option chosen: a warning, no vote
		vote.findViewById(R.id.dialog_vote_button).performClick();
		// With no option checked, voting shows a warning dialog and does not finish the screen.
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

		((RadioButton) vote.findViewById(R.id.radioBtn2)).setChecked(true);
		vote.findViewById(R.id.dialog_vote_button).performClick();
		waitUntil(() -> vote.isFinishing());
		// A vote ends with result code 1, which the tab later receives through receiveResult.
		assertEquals(1, shadowOf(vote).getResultCode());
		JsonObject item = server.data("newsmedia").getAsJsonArray("polls").get(0).getAsJsonObject()
				.getAsJsonArray("voteitem").get(1).getAsJsonObject();
		waitUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
		// The second option's count on the server is 25 after the vote.
		assertEquals("25", item.get("num").getAsString());

		// back on the list the poll is fetched again: voted, so it opens its result
		shadowOf(tab).receiveResult(open, 1, new Intent());
		waitUntil(() -> "已投票".equals(((TextView) polls.getAdapter().getView(0, null, polls)
				.findViewById(R.id.ui_vote_status)).getText().toString()));
		polls.performItemClick(null, 0, 0);
		Intent result = shadowOf(tab).getNextStartedActivity();
		assertEquals(VoteResultActivity.class.getName(), result.getComponent().getClassName());
		// A voted poll opens VoteResultActivity with state "2" instead of the vote screen.
		assertEquals("2", result.getStringExtra("state"));
		VoteResultActivity shown = start(VoteResultActivity.class, result);
		assertEquals("您已投票,感谢参与", text(shown, R.id.state_text));
		// Participants rise from 75 to 76 with this vote.
		assertEquals("76", text(shown, R.id.dialog_number));
		// This fits 25 of 76 votes, about 32.9 percent, shown as 33%.
		waitUntil(() -> "33%".equals(text(shown, R.id.text_pre_two_number)));
	}

	@Test
	public void closedPollShowsItsResult() {
		ListView polls = openPolls();
		// The third poll is closed, so its row opens the result screen directly.
		polls.performItemClick(null, 2, 2);
		Intent open = shadowOf(tab).getNextStartedActivity();
		assertEquals(VoteResultActivity.class.getName(), open.getComponent().getClassName());
		VoteResultActivity shown = start(VoteResultActivity.class, open);
		assertEquals("投票已结束", text(shown, R.id.state_text));
		assertEquals("246", text(shown, R.id.dialog_number));
		shown.findViewById(R.id.vote_result_colse_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
		// Closing returns RESULT_OK with state "3" in the result intent.
		assertEquals("3", shadowOf(shown).getResultIntent().getStringExtra("state"));
	}
}
