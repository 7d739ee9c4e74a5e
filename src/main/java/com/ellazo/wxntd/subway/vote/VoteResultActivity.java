/*
 * Shows the results of a vote: the question, up to three options with their counts from the shared
 * item list in MyApplication, the total, and a status line chosen by the "state" extra. onCreate
 * fills the labels and counts, then starts a RunnerVote thread. That thread posts 100 numbered
 * messages to MyHandler, which widens each bar in proportion to its share of the total. The close
 * button returns result -1 with state "3", and onPause and onResume report to MobclickAgent.
 */
package com.ellazo.wxntd.subway.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.ellazo.wxntd.R;
import com.ellazo.wxntd.subway.entity.voteitemImp;
import com.ellazo.wxntd.util.widget.MyApplication;

public class VoteResultActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wxsz_vote_result_dialog);
		
		application=(MyApplication)getApplicationContext();
		
		// Only state "2" gives the thanks-for-voting text; any other value shows that voting has
		// ended.
		Intent intet=this.getIntent();
		String m_quetstion=intet.getStringExtra("question");
		String m_state=intet.getStringExtra("state");
		
		TextView m_text_question=(TextView)this.findViewById(R.id.title_dialog);
		m_text_question.setText(m_quetstion);
		
		Button close_button=(Button)this.findViewById(R.id.vote_result_colse_button);
		close_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("state", "3");
				setResult(-1, intent);
				finish();
				
			}
		});
		
		TextView vote_promble_one=(TextView)this.findViewById(R.id.text_select_one);
		TextView vote_promble_two=(TextView)this.findViewById(R.id.text_select_two);
		TextView vote_promble_three=(TextView)this.findViewById(R.id.text_select_three);
		
		result_one=(TextView)this.findViewById(R.id.text_pre_one);
		result_one.setBackgroundResource(R.drawable.vote_red);
		result_one_number=(TextView)this.findViewById(R.id.text_pre_one_number);
		
		result_two=(TextView)this.findViewById(R.id.text_pre_two);
		result_two.setBackgroundResource(R.drawable.vote_green);
		result_two_number=(TextView)this.findViewById(R.id.text_pre_two_number);
		
		result_three=(TextView)this.findViewById(R.id.text_pre_three);
		result_three.setBackgroundResource(R.drawable.vote_bule);
		result_three_number=(TextView)this.findViewById(R.id.text_pre_three_number);
		
		
		// An absent item keeps its count at -1, and MyHandler uses that value to skip its bar.
		if(application.getMvoteitem().size()>=1){
			vote_promble_one.setText("1."+((voteitemImp)application.getMvoteitem().get(0)).getName());
			vote_num_one=Integer.parseInt(((voteitemImp)application.getMvoteitem().get(0)).getNum());
			num_total+=vote_num_one;
		}
		else{
			vote_promble_one.setVisibility(View.GONE);
			result_one.setVisibility(View.GONE);
		}
		
		if(application.getMvoteitem().size()>=2){
			vote_promble_two.setText("2."+((voteitemImp)application.getMvoteitem().get(1)).getName());
			vote_num_two=Integer.parseInt(((voteitemImp)application.getMvoteitem().get(1)).getNum());
			num_total+=vote_num_two;
		}
		else{
			vote_promble_two.setVisibility(View.GONE);
			result_two.setVisibility(View.GONE);
		}
		
		if(application.getMvoteitem().size()>=3){
			vote_promble_three.setText("3."+((voteitemImp)application.getMvoteitem().get(2)).getName());
			vote_num_three=Integer.parseInt(((voteitemImp)application.getMvoteitem().get(2)).getNum());
			num_total+=vote_num_three;
		}
		else{
			vote_promble_three.setVisibility(View.GONE);
			result_three.setVisibility(View.GONE);
		}
		TextView m_total_textview=(TextView)this.findViewById(R.id.dialog_number);
		m_total_textview.setText(num_total+"");
		
		
		TextView m_state_textview=(TextView)this.findViewById(R.id.state_text);
		if(m_state.equals("2")){
			m_state_textview.setText("您已投票,感谢参与");
		}
		else{
			m_state_textview.setText("投票已结束");
		}
		
		
		 // The handler is built with no Looper while on the UI thread, so messages sent from the
		 // worker thread are handled on the UI thread, where views may be changed.
		 handler=new MyHandler();
		 RunnerVote m_runnerVoet=new RunnerVote();
		 Thread t=new Thread(m_runnerVoet);
		 t.start();
	}

	/**
	 * -1 marks an option that has no item; num_total is summed only from the options that are
	 * present.
	 */
	private int vote_num_one=-1;
	private int vote_num_two=-1;
	private int vote_num_three=-1;
	private int num_total=0;
	private MyApplication application=null;
	
	private TextView result_one;
	private TextView result_two;
	private TextView result_three;
	
	private TextView result_one_number;
	private TextView result_two_number;
	private TextView result_three_number;
	
	private Handler handler;
	
	// Grows the result bars step by step; the percentages are refreshed every tenth step
	class MyHandler extends Handler{
		
		public MyHandler(){
		}
		public MyHandler(Looper L){
			super(L);
		}
		@Override
		public void handleMessage(Message m){
			super.handleMessage(m);
			double widthbai=0;
			int percent=0;
			// With no votes every bar gets width 0 and 0%, which also keeps the divisions below
			// from dividing by zero.
			if(num_total==0){
				result_one.setWidth((int)widthbai);
				result_two.setWidth((int)widthbai);
				result_three.setWidth((int)widthbai);
				result_one_number.setText(percent+"%");
				result_two_number.setText(percent+"%");
				result_three_number.setText(percent+"%");
			}
			else{
				if(num_total!=0&&vote_num_one>=0){
					 // Width is the option's share of the total times (step+1) times 3, in pixels,
					 // so at the last step (what 99) the bar reaches share*300; for 2 of 5 votes
					 // that is 0.4*100*3 = 120. Only this first bar is rounded; the other two are
					 // truncated.
					 widthbai=vote_num_one/1.0/num_total*(m.what+1)*3.0;
					result_one.setWidth((int)(widthbai+0.5));
				}
				if(num_total!=0&&vote_num_two>=0){
					widthbai=vote_num_two/1.0/num_total*(m.what+1)*3.0;
					result_two.setWidth((int)widthbai);
				}
				if(num_total!=0&&vote_num_three>=0){
					widthbai=vote_num_three/1.0/num_total*(m.what+1)*3.0;
					result_three.setWidth((int)widthbai);
				}
				// Percentages change only on steps 9, 19, ..., 99 and equal share*(step+1)
				// rounded; for 2 of 5 votes the label shows 4%, 8%, and so on up to 40% on the
				// final step.
				if(m.what%10==9){
					if(num_total!=0&&vote_num_one>=0){
						percent=(int)(vote_num_one/1.0/num_total*(m.what+1)+0.5);
						result_one_number.setText(percent+"%");
					}
					if(num_total!=0&&vote_num_two>=0){
						percent=(int)(vote_num_two/1.0/num_total*(m.what+1)+0.5);
						result_two_number.setText(percent+"%");
					}
					if(num_total!=0&&vote_num_three>=0){
						percent=(int)(vote_num_three/1.0/num_total*(m.what+1)+0.5);
						result_three_number.setText(percent+"%");
					}
				}
			}
		}
	}
	
	// Sends the 100 animation steps to the handler, 10 ms apart
	class RunnerVote implements Runnable{

		@Override
		public void run() {
			// Each step is a new Message whose what field is the step index 0 to 99; the 10 ms
			// sleep spreads the animation over about one second.
			for(int i=0;i<100;i++){
				Message msg=new Message();
				msg.what=i;
				handler.sendMessage(msg);
				try {
					
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	

	@Override
	protected void onPause() {
		super.onPause();
		// The pause is reported to MobclickAgent, matched by the onResume call below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	

}
