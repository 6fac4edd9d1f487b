/*
 * Runs a synonym quiz over 23 image blocks: selecting a block loads that block's GBK text file of
 * questions, places the correct word at a random option slot, and shows one question at a time
 * with two or three choices. onCreate calls public_set only when CheckNote finds its provider
 * record. public_set restores the saved block and question from shared preferences, sizes views
 * from the display, wires all listeners and loads the starting block. Answer taps go through
 * answer_judge, which plays a sound, marks the choice and posts message 291 to the handler two
 * seconds later; arrow releases post 292. The handler moves to the next question or block, or
 * plays the end sound and resets, while answer_ctrl blocks input until a question is shown again.
 */
package com.telvavo.jyc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class SynonymActivity extends Activity {
	
	// 声音管理器类
	private AudioManager mgr = null;
	// 提示音乐播放类
	MediaPlayer over;
	/**
	 * Sound choice depends on answer_music_ctrl: a right answer plays right when the value is 5 or
	 * less and sets it to 6, so a second right in a row plays right_again; a wrong answer plays
	 * wrong when the value is 5 or more and sets it to 4, so a second wrong in a row plays
	 * wrong_again.
	 */
	MediaPlayer wrong;
	MediaPlayer wrong_again;
	MediaPlayer right;
	MediaPlayer right_again;
	
	//题号显示控件
	TextView text_title;
	
	//题目
	LinearLayout Answer;
	//文字答案
	TextView answerA;
	/**
	 * answerC is blanked, and its listener ignores taps, when the current question has only two
	 * options (answer_num false).
	 */
	TextView answerB;
	TextView answerC;
	//对错显示图片
	ImageView[] dc = new ImageView[3];
	
	//方块图片ID数组
	private int[] ImageIds = {
			R.drawable.b1,R.drawable.b2,R.drawable.b3,R.drawable.b4,R.drawable.b5,R.drawable.b6,R.drawable.b7,R.drawable.b8,R.drawable.b10,R.drawable.b11,R.drawable.b12,
			R.drawable.b13,R.drawable.b14,R.drawable.b15,R.drawable.b16,R.drawable.b17,R.drawable.b18,R.drawable.b19,R.drawable.b20,
			R.drawable.b23,R.drawable.b24,R.drawable.b25,R.drawable.b26
	};	
	//选中方块图片ID数组
	private int[] ImageIds_xz = {
			R.drawable.a1,R.drawable.a2,R.drawable.a3,R.drawable.a4,R.drawable.a5,R.drawable.a6,R.drawable.a7,R.drawable.a8,R.drawable.a10,R.drawable.a11,R.drawable.a12,
			R.drawable.a13,R.drawable.a14,R.drawable.a15,R.drawable.a16,R.drawable.a17,R.drawable.a18,R.drawable.a19,R.drawable.a20,
			R.drawable.a23,R.drawable.a24,R.drawable.a25,R.drawable.a26
	};
	
	//方块id
	private int[] imageButtonIds = {
			R.id.btn01,R.id.btn02,R.id.btn03,R.id.btn04,R.id.btn05,R.id.btn06,R.id.btn07,R.id.btn08,R.id.btn10,R.id.btn11,R.id.btn12,
			R.id.btn13,R.id.btn14,R.id.btn15,R.id.btn16,R.id.btn17,R.id.btn18,R.id.btn19,R.id.btn20,
			R.id.btn23,R.id.btn24,R.id.btn25,R.id.btn26

	};
	//题库文件id
	private int[] textIds = {
			R.raw.data_a,R.raw.data_b,R.raw.data_c,R.raw.data_d,R.raw.data_e,R.raw.data_f,R.raw.data_g,R.raw.data_h,R.raw.data_j,R.raw.data_k,R.raw.data_l,
			R.raw.data_m,R.raw.data_n,R.raw.data_o,R.raw.data_p,R.raw.data_q,R.raw.data_r,R.raw.data_s,R.raw.data_t,
			R.raw.data_w,R.raw.data_x,R.raw.data_y,R.raw.data_z
	};

	
	
	// 方块图标数组
	ImageButton imageButton []= new ImageButton[26];
	// 箭头图标
	ImageButton Btn_up;
	/**
	 * The arrow buttons step current_topic back or forward, and they react only while answer_ctrl
	 * is true.
	 */
	ImageButton Btn_down;
	
	//水平滚动条
	HorizontalScrollView scrollView;
	
	// 选中方块的位置，100 表示未选中
	private int current_btn = 100;
	
	//所有字母题库内容存放类
	Topic data[] = new Topic[200];
	//定义题目总数
	private int topic_sum = 1;
	//定义当前题号
	int current_topic = 1;
	
	//题目显示第一部分
	String title1 = "第 ";
	//题目显示第二部分
	String title2 = " 题：";
	//题目显示第三部分
	String title3 = "请找出（";
	//题目显示第四部分
	String title4 = "）的近义词";
	//答题控制变量
	boolean answer_ctrl = false;
	//题目答案是否有三个的控制变量
	boolean answer_num = true;
	//答题提示音乐控制变量
	int answer_music_ctrl = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// public_set runs only when CheckNote returns true; otherwise no listeners are attached
		// and no questions are loaded, and an exception from the check is printed and swallowed.
		try {
			if(CheckNote() == true)
			{
				public_set();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		
		// Volume keys change the music stream, which is the stream the MediaPlayer sounds play on,
		// and show the system volume UI.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			
				// Back stores the selected block and question under the "data" preferences that
				// public_set reads at the next start, then ends the process.
				SharedPreferences sharedata = getSharedPreferences("data", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedata.edit();
				editor.putInt("btn", current_btn);
				editor.putInt("topic", current_topic );
				editor.commit();
				System.exit(0);
		
		}

		// Returning true consumes every key, including the volume and back keys handled above.
		return true;
	}
	
	
	public void public_set()
	{

		// These resets are overwritten just below by the saved progress, except answer_ctrl and
		// answer_music_ctrl.
		current_topic = 1;
		answer_ctrl = false;
		current_btn = 100;
		answer_music_ctrl = 5;

		over = MediaPlayer.create(this, R.raw.overr);
		wrong = MediaPlayer.create(this, R.raw.wrong);
		wrong_again = MediaPlayer.create(this, R.raw.wrong_again);
		right = MediaPlayer.create(this, R.raw.right);
		right_again = MediaPlayer.create(this, R.raw.right_again);
		
		// 初始化声音管理器
		mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

		
		//读取保存的进度
		SharedPreferences sharedata = getSharedPreferences("data", Context.MODE_PRIVATE);
		// A first run has no saved values, so the defaults of 0 select block 0. A saved block
		// outside 0..22, such as the 100 that answer_reset leaves, is clamped to 0, and topic 0
		// becomes 1.
		current_btn =  sharedata.getInt("btn", 0);
		current_topic = sharedata.getInt("topic", 0);

		if(current_btn <0 || current_btn >22)
		{
			current_btn = 0;
		}
		if(current_topic == 0)
		{
			current_topic = 1;
		}
		
		// Every slot gets a Topic because readdata assigns fields into data[topic_sum-1] and
		// expects the object to exist, so one question file can hold at most 200 questions.
		for(int i=0;i<200;i++)
		{
			data[i] = new Topic();
		}
		//初始化题号控件的位置和文字大小
		Rect size = new Rect();
		// Each margin is a display dimension times a fixed ratio, multiplied before dividing so
		// integer truncation happens once; on a 1920-wide screen left is 1920*264/1280 = 396 px.
		size.left = getWindowManager().getDefaultDisplay().getWidth() * 264
				/ 1280;
		size.top = getWindowManager().getDefaultDisplay().getHeight() * 352
				/ 768;
		size.right = getWindowManager().getDefaultDisplay().getWidth() * 296
				/ 1280;
		size.bottom = getWindowManager().getDefaultDisplay().getHeight() * 352
				/ 768;
		
		text_title = (TextView) findViewById(R.id.title);
		MarginLayoutParams mp0 = (MarginLayoutParams) text_title
				.getLayoutParams();
		mp0.setMargins(size.left, size.top, size.right, size.bottom);
		// The same pixel size serves the title and all three answers; an 854-wide display gives 23
		// px and a 1708-wide one gives 46 px.
		float textsize = getWindowManager().getDefaultDisplay().getWidth()  * 23 / 854;
		text_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		
		//初始化题目区域和文字的大小
		size.left = getWindowManager().getDefaultDisplay().getWidth() * 240
		/ 1280;
		size.top = getWindowManager().getDefaultDisplay().getHeight() * 496
		/ 768;
		size.right = getWindowManager().getDefaultDisplay().getWidth() * 208
		/ 1280;
		size.bottom = getWindowManager().getDefaultDisplay().getHeight() * 220
		/ 768;

		Answer = (LinearLayout) findViewById(R.id.answer);
		MarginLayoutParams mp_answer = (MarginLayoutParams) Answer
		.getLayoutParams();
		mp_answer.setMargins(size.left, size.top, size.right, size.bottom);
		
		answerA = (TextView) findViewById(R.id.answerA);
			answerA.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
			answerA.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Each question accepts one judgement; answer_ctrl stays false until the handler
				// calls answer_topic two seconds later.
				if(answer_ctrl == true)
				{
					answer_judge(0);	
					answer_ctrl = false;
				}
				
				
			}
			});
		
	    answerB = (TextView) findViewById(R.id.answerB);
			answerB.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
			answerB.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(answer_ctrl == true)
				{
					answer_judge(1);
					answer_ctrl = false;
				}
				
			}
			});
		
			
		answerC = (TextView) findViewById(R.id.answerC);
			answerC.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
			answerC.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Option C also requires answer_num, so a blank third option on a two-option
				// question cannot be chosen.
				if(answer_ctrl == true && answer_num == true)
				{
					answer_judge(2);
					answer_ctrl = false;
					
				}
				
			}
			});

		dc[0] = (ImageView) findViewById(R.id.dcA);
			// The three mark images sit beside the options and are sized from the display like the
			// other views.
			dc[0].setLayoutParams(new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth() * 65 / 1280, getWindowManager().getDefaultDisplay().getHeight() * 52 / 768));
			dc[0].setScaleType(ImageView.ScaleType.FIT_XY);
			dc[0].setPadding(0, 0, 0, 0);
			
		dc[1] = (ImageView) findViewById(R.id.dcB);
			dc[1].setLayoutParams(new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth() * 65 / 1280, getWindowManager().getDefaultDisplay().getHeight() * 52 / 768));
			dc[1].setScaleType(ImageView.ScaleType.FIT_XY);
			dc[1].setPadding(0, 0, 0, 0);
			
		dc[2] = (ImageView) findViewById(R.id.dcC);
			dc[2].setLayoutParams(new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth() * 65 / 1280, getWindowManager().getDefaultDisplay().getHeight() * 52 / 768));
			dc[2].setScaleType(ImageView.ScaleType.FIT_XY);
			dc[2].setPadding(0, 0, 0, 0);
			
		
		// 初始化img的宽度和间隔
		for (int i = 0; i < 23; i++) {
			
			// The loop index is copied to a final local so each click listener keeps its own block
			// index.
			final int btn_num = i;
			
			// answerA..C and dc must already be found at this point, because answer_topic below
			// writes to them when the restored block is reached.
			imageButton[i] = (ImageButton) findViewById(imageButtonIds[i]);
			imageButton[i].setLayoutParams(new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth() * 160 / 1280, 
					getWindowManager().getDefaultDisplay().getHeight() * 144 / 768));
			imageButton[i].setScaleType(ImageView.ScaleType.FIT_XY);
			imageButton[i].setImageDrawable(getResources().getDrawable(ImageIds[i]));
			imageButton[i].setPadding(5, 0, 5, 0);
			

			// The restored block is highlighted and loaded when the loop reaches it; answer_topic
			// then resets a saved question number that exceeds the new topic_sum to 1.
			if(current_btn == i)
			{
				imageButton[current_btn].setImageDrawable(getResources().getDrawable(ImageIds_xz[current_btn]));
				//读题目数据
				readdata(btn_num);
				
				answer_topic();
			}
			
			// 点击图片事件
			imageButton[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Tapping the block that is already selected does nothing, so progress inside
					// it is kept.
					if(current_btn != btn_num)
					{
						// The range check skips un-highlighting when no block is selected, as
						// after answer_reset sets current_btn to 100.
						if(current_btn >= 0 && current_btn < 23)
						{
							imageButton[current_btn].setImageDrawable(getResources().getDrawable(ImageIds[current_btn]));
						}
						current_btn = btn_num;
				
						imageButton[current_btn].setImageDrawable(getResources().getDrawable(ImageIds_xz[current_btn]));
						
						// Switching blocks always starts at the first question of the new file.
						current_topic = 1;
						//读题目数据
						readdata(btn_num);
						
						answer_topic();
					}

				}

			});
		}
		
		//水平滚动容器大小和位置设置
		size.left = getWindowManager().getDefaultDisplay().getWidth() * 80/ 1280;
		size.top = getWindowManager().getDefaultDisplay().getHeight() * 0 / 768;
		size.right = getWindowManager().getDefaultDisplay().getWidth() * 92 / 1280;
		size.bottom = getWindowManager().getDefaultDisplay().getHeight() * 624 / 768;
		
		scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		MarginLayoutParams mp1 = (MarginLayoutParams) scrollView.getLayoutParams();
		mp1.setMargins(size.left, size.top, size.right, size.bottom);
		
		//箭头显示
		size.left = getWindowManager().getDefaultDisplay().getWidth() * 387/ 1280;
		size.top = getWindowManager().getDefaultDisplay().getHeight() * 624 / 768;
		size.right = getWindowManager().getDefaultDisplay().getWidth() * 688 / 1280;
		size.bottom = getWindowManager().getDefaultDisplay().getHeight() * 32 / 768;
		
		Btn_up= (ImageButton) findViewById(R.id.btn_up);
		Btn_up.setScaleType(ImageView.ScaleType.FIT_XY);
		Btn_up.setImageDrawable(getResources().getDrawable(R.drawable.up1));
		MarginLayoutParams mp2 = (MarginLayoutParams) Btn_up.getLayoutParams();
		mp2.setMargins(size.left, size.top, size.right, size.bottom);
		
		
		size.left = getWindowManager().getDefaultDisplay().getWidth() * 690/ 1280;
		size.top = getWindowManager().getDefaultDisplay().getHeight() * 624 / 768;
		size.right = getWindowManager().getDefaultDisplay().getWidth() * 384 / 1280;
		size.bottom = getWindowManager().getDefaultDisplay().getHeight() * 32 / 768;
		
		Btn_down = (ImageButton) findViewById(R.id.btn_down);
		Btn_down.setScaleType(ImageView.ScaleType.FIT_XY);
		Btn_down.setImageDrawable(getResources().getDrawable(R.drawable.down1));
		MarginLayoutParams mp3 = (MarginLayoutParams) Btn_down.getLayoutParams();
		mp3.setMargins(size.left, size.top, size.right, size.bottom);
		
		Btn_up.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Any touch while answers are enabled shows the pressed up image; the refresh and
				// the step happen only on release.
				if(answer_ctrl == true)
				{
					Btn_up.setImageDrawable(getResources().getDrawable(R.drawable.up2));
					Btn_down.setImageDrawable(getResources().getDrawable(R.drawable.down1));
					
					if(event.getAction()==MotionEvent.ACTION_UP)//按起事件
					{
						// The Timer thread cannot touch views, so it only posts 292 to the
						// main-thread handler after 10 ms and then cancels itself.
						final Timer t = new Timer();
						t.schedule(new TimerTask() {
		 
							@Override
							public void run() {
								handler.sendEmptyMessage(292);
								t.cancel();
		 
							}
						}, 10);
						
						if(answer_ctrl ==true)
						{
							// current_topic changes here, before the handler redraws; stepping
							// back from question 1 stays at 1.
							current_topic--;
							if(current_topic<1){
								current_topic =1;
							}
						}

					}
				}
				
				return true;
			}
		});
		
		Btn_down.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(answer_ctrl == true)
				{
					Btn_up.setImageDrawable(getResources().getDrawable(R.drawable.up1));
					Btn_down.setImageDrawable(getResources().getDrawable(R.drawable.down2));
					
					if(event.getAction()==MotionEvent.ACTION_UP)//按起事件
					{
						final Timer t = new Timer();
						t.schedule(new TimerTask() {
		 
							@Override
							public void run() {
								handler.sendEmptyMessage(292);
								t.cancel();
		 
							}
						}, 10);
						
						if(answer_ctrl ==true)
						{
							current_topic++;
							// Stepping forward stops at the last question, e.g. with topic_sum 10
							// the value stays 10.
							if(current_topic>=topic_sum){
								current_topic = topic_sum;
							}
						}

					}
				}
				
				return true;
			}
		});
		
        
		//初始化背景
		size.left = getWindowManager().getDefaultDisplay().getWidth() * 0/ 1280;
		size.top = getWindowManager().getDefaultDisplay().getHeight() * 0 / 768;
		size.right = getWindowManager().getDefaultDisplay().getWidth() * 1144 / 1280;
		size.bottom = getWindowManager().getDefaultDisplay().getHeight() * 517 / 768;
		
		// Two decorative images are placed with display-scaled margins like the controls; with a
		// 1280-wide display the second starts 971 px from the left.
		ImageView imgView = (ImageView)findViewById(R.id.img);
        imgView.setImageDrawable(getResources().getDrawable(R.drawable.shu));
        MarginLayoutParams mp = (MarginLayoutParams) imgView.getLayoutParams();
		mp.setMargins(size.left, size.top, size.right, size.bottom);
		
		
		size.left = getWindowManager().getDefaultDisplay().getWidth() * 971/ 1280;
		size.top = getWindowManager().getDefaultDisplay().getHeight() * 0 / 768;
		size.right = getWindowManager().getDefaultDisplay().getWidth() * 0 / 1280;
		size.bottom = getWindowManager().getDefaultDisplay().getHeight() * 287 / 768;
		
		ImageView imgView1 = (ImageView)findViewById(R.id.img1);
        imgView1.setImageDrawable(getResources().getDrawable(R.drawable.yun));
        MarginLayoutParams mp_img1 = (MarginLayoutParams) imgView1.getLayoutParams();
		mp_img1.setMargins(size.left, size.top, size.right, size.bottom);
        

	}
	
	//判断答案选择函数
	public void answer_judge(int judge)
	{
		// The chosen index is stored on the question before judging.
		data[current_topic-1].answer = judge;
		// A right answer advances current_topic now, so the handler shows the next question; a
		// wrong one leaves it, so the same question is shown again with answers re-enabled.
		if(judge==data[current_topic-1].right_answer){
			
			current_topic++;
			//音乐播放控制
			if(answer_music_ctrl<=5)
			{
				answer_music_ctrl = 6;
				// Each player is stopped, released and recreated before start so a repeated sound
				// always plays from its beginning.
				if (right.isPlaying()) {

					right.stop();
				}	
				right.release();
				right = MediaPlayer.create(this, R.raw.right);
				right.start();
			}
			else
			{
				
				if (right_again.isPlaying()) {
					right_again.stop();
				
				}
				right_again.release();
				right_again = MediaPlayer.create(this, R.raw.right_again);
				right_again.start();
			}
			
			// The mark image goes on the row of the chosen option.
			dc[judge].setImageDrawable(getResources().getDrawable(R.drawable.dc_002));
			
		}
		else
		{
			
			if(answer_music_ctrl>=5)
			{
				answer_music_ctrl = 4;
				if (wrong.isPlaying()) {
					wrong.stop();
				}	
				wrong.release();
				wrong = MediaPlayer.create(this,R.raw.wrong);
				wrong.start();
			}
			else
			{
				
				if (wrong_again.isPlaying()) {

					wrong_again.stop();
				}
				wrong_again.release();
				wrong_again = MediaPlayer.create(this, R.raw.wrong_again);
				wrong_again.start();
			}
			
			dc[judge].setImageDrawable(getResources().getDrawable(R.drawable.dc_001));
			
		}
		
		// The two-second delay keeps the sound and mark visible before the handler refreshes the
		// question via message 291.
		final Timer t = new Timer();
		t.schedule(new TimerTask() {
 
			@Override
			public void run() {
				handler.sendEmptyMessage(291);
				t.cancel();
 
			}
		}, 2000);

	}
	
	//答题刷新函数
	public void answer_topic()
	{
		//判断当前题号是否合法
		if(current_topic<=0 || current_topic>topic_sum)
		{
			// A question number outside 1..topic_sum falls back to 1, e.g. a saved 15 after
			// loading a file with 12 questions.
			current_topic = 1;
		}
		
		text_title.setText(title1+String.valueOf(current_topic)+title2+title3+data[current_topic-1].title+title4);
		
		answerA.setText("A、"+data[current_topic-1].Option[0]);
		
		answerB.setText("B、"+data[current_topic-1].Option[1]);
		
	    // An empty third option marks a two-option question, which blanks C and sets answer_num
	    // false.
	    if(!data[current_topic-1].Option[2].equals(""))
	    {
	    	answerC.setText("C、"+data[current_topic-1].Option[2]);	
	    	answer_num = true;
	    }
	    else
	    {
	    	answerC.setText("");
	    	answer_num = false;
	    }
	    
	    for(int i=0;i<3;i++)
	    {
	    	// Marks from the previous answer are cleared for the new question.
	    	dc[i].setImageBitmap(null);
	    }
		
		// Enabling answer_ctrl here is what lets answer taps and arrows work again.
		answer_ctrl = true;
	}
	
	//清空重新初始化
	public void answer_reset()
	{
		
		// Clears all text and marks, un-highlights every block and sets current_btn to 100 so no
		// block is selected; answer_ctrl false keeps answers and arrows idle until a block is
		// tapped.
		text_title.setText("");		
		answerA.setText("");		
		answerB.setText("");		
		answerC.setText("");
		
		for(int i=0;i<3;i++)
	    {
	    	dc[i].setImageBitmap(null);
	    }
		
		for(int i=0;i<23;i++)
	    {
	    	imageButton[i].setImageDrawable(getResources().getDrawable(ImageIds[i]));
	    }
		
		answer_ctrl = false;
		current_btn = 100;
		current_topic = 1;
		answer_music_ctrl = 5;

	}
	
	//所读的题库内容存放类
	class Topic				
	{ 
		/**
		 * Options stay empty strings rather than null so answer_topic can call equals on Option[2]
		 * safely.
		 */
		String title="";
		String Option[] = new String[3];
		int right_answer;
		int answer;
		
		public Topic(){
			this.Option[0] = "";
			this.Option[1] = "";
			this.Option[2] = "";
			
		    // The default 10 lies outside 0..2, so an unfilled right_answer never matches a chosen
		    // option index.
		    this.right_answer = 10;
			
		    this.answer = 10;	
			
		}
	}
	
	final Handler handler = new Handler() {
		 
		@Override
		public void handleMessage(Message msg) {
			
			// Message 291 follows a judgement from answer_judge.
			if(msg.what==291)
			{
				// Past the last question of the last block (index 22) the end sound plays and the
				// quiz resets.
				if(current_btn >=22 && current_topic >topic_sum)
				{
					over.start();
					answer_reset();
				}
				else if(current_topic >topic_sum)
				{
					// Past the last question of any other block the next block is selected and
					// loaded from question 1; e.g. block 3 with topic_sum 10 moves to block 4 when
					// a right answer makes current_topic 11.
					current_topic = 1;
					
					imageButton[current_btn].setImageDrawable(getResources().getDrawable(ImageIds[current_btn]));
					
					current_btn++;
					
					imageButton[current_btn].setImageDrawable(getResources().getDrawable(ImageIds_xz[current_btn]));
					//读题目数据
					readdata(current_btn);
					
					answer_topic();
				}
				else{
				// Otherwise the current question is redrawn: the next one after a right answer,
				// the same one after a wrong one.
				answer_topic();
				}
				
			}
			else if(msg.what==292)
			{
				// Message 292 follows an arrow release and always restores both arrow images to
				// their unpressed state.
				if(current_topic >topic_sum)
				{
					over.start();
				}		
				else{
					answer_topic();
				}
				
				Btn_up.setImageDrawable(getResources().getDrawable(R.drawable.up1));
				Btn_down.setImageDrawable(getResources().getDrawable(R.drawable.down1));
				
			}
			
		}
		 
	};
	
	//读取题库文件
	private void readdata(int txtid)
	{
		InputStream myfile = null;
		Resources res = getResources();
		BufferedReader br = null;
		
		try {
			// The block index selects the question file through textIds, which is parallel to the
			// block arrays.
			myfile = res.openRawResource(textIds[txtid]);

			// Seeding with the time gives a different option order on each load of the same file.
			Random rdm = new Random(System.currentTimeMillis());
			// topic_sum restarts at 0; slots beyond the new count keep old content but
			// answer_topic never reads past topic_sum.
			topic_sum = 0;
			String str = "";
			
			int topic_tag = 0;

			br = new BufferedReader(new InputStreamReader(myfile,"GBK"));
			
			while ((str = br.readLine()) != null) {
				// Blank lines are skipped and do not advance topic_tag, so spacing between
				// questions does not matter.
				if(!str.trim().equals(""))
				{
					// Non-blank lines cycle in threes: a title line, a line whose first
					// double-space field is the correct word, then a line with one or two
					// distractors.
					if(topic_tag == 0)
					{
						topic_sum++;
						data[topic_sum-1].title = str.trim();
					}
					else if(topic_tag == 1)
					{				
						// Fields are separated by two spaces; only the first field of this line is
						// used.
						String[] arrays = str.trim().split("  ");
						
						data[topic_sum-1].Option[0] = arrays[0].trim();
					}
					else if(topic_tag == 2)
					{				
						String[] arrays = str.trim().split("  ");
						
						// With two distractors the correct word goes to a random slot 0..2 and the
						// distractors fill the next two slots modulo 3; e.g. right_answer 1 gives
						// Option[1] correct, Option[2] the first distractor, Option[0] the second.
						// The correct word is copied first because Option[0] holds it until
						// overwritten.
						if(arrays.length>1)
						{
							data[topic_sum-1].right_answer = rdm.nextInt(3);
							
							data[topic_sum-1].Option[data[topic_sum-1].right_answer] = data[topic_sum-1].Option[0];
							data[topic_sum-1].Option[(data[topic_sum-1].right_answer+1)%3] = arrays[0].trim();
							data[topic_sum-1].Option[(data[topic_sum-1].right_answer+2)%3] = arrays[1].trim();

						}
						else
						{
							// With one distractor the correct word goes to slot 0 or 1, the
							// distractor to the other, and Option[2] is left empty to mark a
							// two-option question.
							data[topic_sum-1].right_answer = rdm.nextInt(2);
							
							data[topic_sum-1].Option[data[topic_sum-1].right_answer] = data[topic_sum-1].Option[0];
							data[topic_sum-1].Option[(data[topic_sum-1].right_answer+1)%2] = arrays[0].trim();
							data[topic_sum-1].Option[2] = "";
						}
					}
					topic_tag++;
					if(topic_tag >2)topic_tag = 0;
				}
			

			}

		} catch (Resources.NotFoundException e) {
			// Each failure shows a short toast and leaves topic_sum at the count read so far.
			Toast.makeText(this, "文本文件不存在", 100).show();
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			Toast.makeText(this, "文本编码出现异常", 100).show();
			e.printStackTrace();
		} catch (IOException e) {
			Toast.makeText(this, "文件读取错误", 100).show();
			e.printStackTrace();
		} finally {
			// Both the raw stream and its reader are closed whether or not reading succeeded.
			try {
				if (myfile != null) {
					myfile.close();
					myfile = null;
				}
				if (br != null) {
					br.close();
					br = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public String getUUID(Context context){
		   TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		   String tmDevice, tmSerial, androidId;
		   // Concatenating with "" turns a null result into the text "null" so hashCode can be
		   // called on each value.
		   tmDevice = "" + tm.getDeviceId();
		   tmSerial = "" + tm.getSimSerialNumber();
		   androidId = "" + Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		   // The Android ID hash forms the high 64 bits; the device ID hash shifted left 32 bits
		   // is combined with the SIM serial hash for the low 64 bits.
		   UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		   String uniqueId = deviceUuid.toString();
		   return uniqueId;
		 }
	
	private  boolean CheckNote() throws Exception
    {
         String[] projection =  {  
        		 "_id",  
                 "title",  
                 "note",  
                 "created",  
                 "modified"  
           };
         
         String title = "mb";
         // A fixed title is passed through SimpleCrypto.encrypt with this device's UUID string as
         // the key argument, so the value searched for depends on the device.
         title= SimpleCrypto.encrypt(title, getUUID(this));
        
         String SELECTION =  "title=?";  
         String[] selectionArgs = {title};
         // The check passes when the NotePad provider holds at least one row whose title equals
         // the encrypted value.
         Cursor cursor = managedQuery(NotePad.Notes.CONTENT_URI, projection, SELECTION,  selectionArgs, null);
         if(cursor.moveToFirst())   //数据库非空
         {          
             return true;
             
         }
         else
         {
             return false;
         }
    }

}
