/*
 * Shows a vote question with up to three options from the shared item list held by MyApplication,
 * and lets the user cast one vote. Checking a radio button stores the option index in m_check. The
 * vote button then raises that option's local count, shows a short popup, starts LoadMobileVote to
 * send the vote, and schedules endRunnable to close with result 1 after 1100 ms. ischeck blocks a
 * second vote while that close is pending. The close button either ends the vote early or leaves
 * with result 2.
 */
package com.ellazo.wxntd.subway.vote;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.entity.MobileVoteImp;
import com.ellazo.wxntd.subway.entity.voteitemImp;
import com.ellazo.wxntd.subway.util.AbstractActivity;
import com.ellazo.wxntd.subway.util.RestService;
import com.ellazo.wxntd.util.widget.MyApplication;

public class VoteActvity extends AbstractActivity{
	
	/**
	 * Index of the chosen option as "0", "1" or "2"; null until a radio button is checked, which
	 * the vote button treats as no choice.
	 */
	String m_check=null;
	PopupWindow mPopupWindow=null;
	/**
	 * True from the moment a vote is cast until endRunnable runs; while set, further vote clicks
	 * do nothing and the close button runs endRunnable at once.
	 */
	boolean ischeck=false;
	String m_question=null;
	private MyApplication application=null;
	String mvoteid=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wxsz_vote_dialog);
		
		application=(MyApplication)getApplicationContext();
		
		Intent intent=this.getIntent();
		
		m_question=intent.getStringExtra("question");
		
		mvoteid=intent.getStringExtra("voteid");
		
		TextView m_content=(TextView)this.findViewById(R.id.title_dialog);
		m_content.setText(m_question);
		
		Button m_vote=(Button)this.findViewById(R.id.dialog_vote_button);
		Button m_close=(Button)this.findViewById(R.id.dialog_colse_button);
		TextView textnum=(TextView)this.findViewById(R.id.dialog_number);
		RadioButton radiobutton1=(RadioButton)this.findViewById(R.id.radioBtn1);
	
		RadioButton radiobutton2=(RadioButton)this.findViewById(R.id.radioBtn2);
		RadioButton radiobutton3=(RadioButton)this.findViewById(R.id.radioBtn3);
		
		// The first item's count replaces this -1 rather than adding to it, so items with counts
		// 4, 2 and 1 show a total of 7; with no items the -1 itself is shown.
		int numvote=-1;
			if(application.getMvoteitem().size()>=1){
				radiobutton1.setText("1."+((voteitemImp)application.getMvoteitem().get(0)).getName());
				numvote=Integer.parseInt(((voteitemImp)application.getMvoteitem().get(0)).getNum());
			}
			else{
				radiobutton1.setVisibility(View.GONE);
			}
			if(application.getMvoteitem().size()>=2){
				radiobutton2.setText("2."+((voteitemImp)application.getMvoteitem().get(1)).getName());
				numvote+=Integer.parseInt(((voteitemImp)application.getMvoteitem().get(1)).getNum());
			}
			else{
				radiobutton2.setVisibility(View.GONE);
			}
			if(application.getMvoteitem().size()>=3){
				radiobutton3.setText("3."+((voteitemImp)application.getMvoteitem().get(2)).getName());
				numvote+=Integer.parseInt(((voteitemImp)application.getMvoteitem().get(2)).getNum());
			}
			else{
				radiobutton3.setVisibility(View.GONE);
			}

		
		textnum.setText(numvote+"");
		
		m_vote.setOnClickListener(voteButton);
		m_close.setOnClickListener(voteButton);
		
		endhandler=new Handler();
		
		 RadioGroup m_radio=(RadioGroup)this.findViewById(R.id.radiogroup_vote_dialog);
		 
		 m_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each id maps to the list index of the item it was labelled from, which
				// doInBackground later parses back with Integer.parseInt.
				if(checkedId==R.id.radioBtn1)
					m_check="0";
				if(checkedId==R.id.radioBtn2)
					m_check="1";
				if(checkedId==R.id.radioBtn3)
					m_check="2";
			}
		});
		 
		 // Closes the popup and the dialog once the vote animation has been shown
		 endRunnable=new Runnable() {
			
			@Override
			public void run() {
				mPopupWindow.dismiss();
				Intent intent=new Intent();
				ischeck=false;
				setResult(1,intent);
				finish();
				
			}
		};
	}
	
	View.OnClickListener voteButton=new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			if(view.getId()==R.id.dialog_colse_button){
				// Cancelling the pending close first keeps endRunnable from running a second time
				// after the activity has already finished.
				endhandler.removeCallbacks(endRunnable);
				if(ischeck){
					endRunnable.run();
					return;
				}
				Intent intent=new Intent();
				setResult(2,intent);
				finish();
			}
			else if(view.getId()==R.id.dialog_vote_button){
				if(m_check!=null){
					if(!ischeck){
						// The count is raised in the shared list before the request is sent, so
						// VoteResultActivity, reading the same list, sees the new vote right away.
						if(m_check.equals("0")){
							int num=Integer.parseInt(((voteitemImp)application.getMvoteitem().get(0)).getNum());
							num++;
							((voteitemImp)application.getMvoteitem().get(0)).setNum(String.valueOf(num));
						}
						if(m_check.equals("1")){
							int num=Integer.parseInt(((voteitemImp)application.getMvoteitem().get(1)).getNum());
							num++;
							((voteitemImp)application.getMvoteitem().get(1)).setNum(String.valueOf(num));
						}
						if(m_check.equals("2")){
							int num=Integer.parseInt(((voteitemImp)application.getMvoteitem().get(2)).getNum());
							num++;
							((voteitemImp)application.getMvoteitem().get(2)).setNum(String.valueOf(num));
						}
						showwindow(view);
						endhandler.removeCallbacks(endRunnable);
						// Any earlier pending close is removed so only one is queued; the 1100 ms
						// delay lets the popup be seen before the dialog ends.
						endhandler.postDelayed(endRunnable,1100);
						ischeck=true;
						LoadMobileVote moblevote=new LoadMobileVote();
						moblevote.execute();
						
					}
				}
				else{
					AlertDialog.Builder builder=new AlertDialog.Builder(VoteActvity.this);
					builder.setMessage("你没有选中任何选项!");
					builder.setTitle("提示");
					builder.setNegativeButton("确定", null);
					builder.create().show();
				}
				
			}
		}
	};
	
	Handler endhandler;
	private Runnable endRunnable;
	
	
	
	public class LoadMobileVote extends AsyncTask<String, String, String>{

		MobileVoteImp moblevote =null;
		
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			// Reads mvoteid, m_check and the shared list from the activity; m_check is non-null
			// here because the task is only started after the vote button has checked it.
			moblevote=RestService.getmobileVote(mvoteid,((voteitemImp)application.getMvoteitem().get(Integer.parseInt(m_check))).getId(),getImei());
			return null;
		}
		
		@Override
		protected void onPostExecute(String result){
			// A non-null reply whose result is not "success" shows no toast; only a null reply
			// shows the failure message.
			if(moblevote!=null){
				if(moblevote.getResult().equals("success")){
					Toast.makeText(getApplicationContext(), "投票成功", Toast.LENGTH_SHORT).show();
				}
			}
			else{
				Toast.makeText(getApplicationContext(), "投票失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
	
	/**
	 * The popup is kept in mPopupWindow so endRunnable can dismiss it later; it is centred in the
	 * window of the clicked view.
	 */
	public void showwindow(View v){
		LayoutInflater minflate=(LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View m_addone=minflate.inflate(R.layout.wxsz_vote_add_one, null);
		mPopupWindow=new PopupWindow(m_addone,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		mPopupWindow.update();
		
	}
	

}
