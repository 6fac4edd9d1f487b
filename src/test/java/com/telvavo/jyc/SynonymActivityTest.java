/*
 * Checks the quiz activity from start to finish under Robolectric in the landscape 1280x768
 * configuration. Each test starts the activity behind the refusing provider and usually calls
 * public_set to bring up the quiz. It then drives clicks, touches and keys, and reads views,
 * players and the "data" preferences. Every sound gets a fixed 500 ms duration so players can
 * start and finish. Changes posted from timer threads are awaited by idling the main looper. Saved
 * progress is kept under btn, the block index, and topic, the 1-based question number.
 */
package com.telvavo.jyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The jobs of shared/JOBS.md, run as the app joins them: behind the licence check, through public_set. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h768dp-land-mdpi")
public class SynonymActivityTest {

	@Before
	public void media() {
		// Every data source gets a 500 ms duration with no preparation delay, so the shadow
		// players accept the app's sounds.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	// The start, with the refusing NotePad stand-in answering CheckNote.
	private static SynonymActivity start() {
		Robolectric.setupContentProvider(NotePadProvider.class, NotePad.AUTHORITY);
		return Robolectric.buildActivity(SynonymActivity.class).setup().get();
	}

	private static SynonymActivity quiz() {
		SynonymActivity activity = start();
		// public_set is called directly because the refused licence check leaves only the bare
		// layout.
		activity.public_set();
		return activity;
	}

	private static SharedPreferences data() {
		// This is the preferences file the app reads for btn and topic. Writing it before quiz()
		// sets where the quiz resumes.
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	private static int image(ImageView view) {
		// A cleared mark (setImageBitmap(null)) has no size.
		Drawable drawable = view.getDrawable();
		// getCreatedFromResId gives the resource the drawable was loaded from, so tests compare
		// against R.drawable ids and 0 means no mark.
		return drawable == null || drawable.getIntrinsicWidth() < 0 ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	private static TextView option(SynonymActivity activity, int i) {
		// Index 0, 1 and 2 map to options A, B and C, matching right_answer.
		return new TextView[] {activity.answerA, activity.answerB, activity.answerC}[i];
	}

	private static int right(SynonymActivity activity) {
		// current_topic is 1-based while data is indexed from 0. The result is an option index
		// from 0 to 2.
		return activity.data[activity.current_topic - 1].right_answer;
	}

	private static boolean started(MediaPlayer player) {
		return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
	}

	// The answer and arrow refreshes come from Timer threads through the handler.
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// This polls for at most 100 rounds of 50 ms, about five seconds, and runs pending
		// main-looper messages each round. The final assert turns a timeout into a failure.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static void press(View arrow) {
		// The arrows react to raw touch events, so a full DOWN then UP pair at (1,1) is sent
		// instead of a click.
		arrow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		arrow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void startIsRefusedByTheLicenceCheckAndShowsTheBareLayout() {
		SynonymActivity activity = start();
		assertEquals("", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertNull(activity.text_title);
		assertFalse(activity.answer_ctrl);
	}

	@Test
	public void firstRunShowsBlockAQuestionOne() {
		SynonymActivity activity = quiz();
		assertEquals("第 1 题：请找出（安静）的近义词", activity.text_title.getText().toString());
		assertEquals(R.drawable.a1, image(activity.imageButton[0]));
		// Each option text begins with its letter followed by one more character, so substring(2)
		// leaves the bare word.
		assertEquals("ABC", "" + option(activity, 0).getText().charAt(0) + option(activity, 1).getText().charAt(0)
				+ option(activity, 2).getText().charAt(0));
		assertEquals("宁静", option(activity, right(activity)).getText().toString().substring(2));
		String all = "" + activity.answerA.getText() + activity.answerB.getText() + activity.answerC.getText();
		assertTrue(all, all.contains("吵闹") && all.contains("喧哗"));
	}

	@Test
	public void savedProgressIsResumedAndBadValuesFallBack() {
		// btn 3 opens the block shown by imageButton[3], and topic 2 resumes at question 2.
		data().edit().putInt("btn", 3).putInt("topic", 2).commit();
		SynonymActivity activity = quiz();
		assertEquals("第 2 题：请找出（大方）的近义词", activity.text_title.getText().toString());
		assertEquals(R.drawable.a4, image(activity.imageButton[3]));
		// A two-option question hides C.
		assertEquals("", activity.answerC.getText().toString());

		// btn 23 is one past Z's index 22 and topic 0 is below 1, so together they fall back to
		// block 0, question 1.
		data().edit().putInt("btn", 23).putInt("topic", 0).commit();
		activity = quiz();
		assertEquals("第 1 题：请找出（安静）的近义词", activity.text_title.getText().toString());
	}

	@Test
	public void choosingABlockLoadsItsBankAndRestoresTheOldImage() {
		SynonymActivity activity = quiz();
		activity.imageButton[19].performClick();
		assertEquals("第 1 题：请找出（温暖）的近义词", activity.text_title.getText().toString());
		assertEquals(R.drawable.a23, image(activity.imageButton[19]));
		// The block being left goes from its a-image back to its b-image, while the chosen block
		// shows its a-image.
		assertEquals(R.drawable.b1, image(activity.imageButton[0]));
	}

	@Test
	public void answersMarkPlayAndMoveOnThroughTheBanks() throws Exception {
		SynonymActivity activity = quiz();
		int right = right(activity);
		// The field is read before the tap because the tap replaces it, so the old player can be
		// checked afterwards.
		MediaPlayer idle = activity.right;
		option(activity, right).performClick();
		// The player that is not playing is released too, not left behind.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
		// Taps do nothing until the next question shows.
		option(activity, (right + 1) % 3).performClick();
		// (right + 1) % 3 is always a wrong option; for right = 2 it is option 0. Its mark stays
		// empty, which shows the second tap was ignored.
		assertEquals(R.drawable.dc_002, image(activity.dc[right]));
		assertEquals(0, image(activity.dc[(right + 1) % 3]));
		assertTrue(started(activity.right));
		// answer_ctrl turns true again once the next question has been shown.
		waitFor(() -> activity.answer_ctrl);
		assertEquals("第 2 题：请找出（爱护）的近义词", activity.text_title.getText().toString());
		assertEquals(0, image(activity.dc[right]));

		// C does nothing on a two-option question.
		activity.answerC.performClick();
		assertTrue(activity.answer_ctrl);
		// Question 2 has two options, so right is 0 or 1 and 1 - right is the other one.
		int wrong = 1 - right(activity);
		option(activity, wrong).performClick();
		assertEquals(R.drawable.dc_001, image(activity.dc[wrong]));
		assertTrue(started(activity.wrong));
		waitFor(() -> activity.answer_ctrl);
		// A wrong answer clears its mark but stays on the same question.
		assertEquals("第 2 题：请找出（爱护）的近义词", activity.text_title.getText().toString());
		assertEquals(0, image(activity.dc[wrong]));

		// Past the bank's last question the next block opens.
		option(activity, right(activity)).performClick();
		waitFor(() -> activity.answer_ctrl);
		assertEquals("第 1 题：请找出（保护）的近义词", activity.text_title.getText().toString());
		assertEquals(R.drawable.b1, image(activity.imageButton[0]));
		assertEquals(R.drawable.a2, image(activity.imageButton[1]));
	}

	@Test
	public void passingTheLastQuestionOfZPlaysTheEndAndResets() throws Exception {
		// This resumes at Z's last question.
		data().edit().putInt("btn", 22).putInt("topic", 2).commit();
		SynonymActivity activity = quiz();
		option(activity, right(activity)).performClick();
		// current_topic goes back to 1 only after the ending, when the end sound starts, the title
		// is cleared, Z's image is restored and taps are locked.
		waitFor(() -> activity.current_topic == 1);
		assertTrue(started(activity.over));
		assertEquals("", activity.text_title.getText().toString());
		assertEquals(R.drawable.b26, image(activity.imageButton[22]));
		assertFalse(activity.answer_ctrl);
	}

	@Test
	public void arrowsPageThroughQuestionsWithinTheBank() throws Exception {
		SynonymActivity activity = quiz();
		// DOWN alone switches the arrow to its pressed image.
		activity.Btn_up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(R.drawable.up2, image(activity.Btn_up));
		// Starting from question 1: down goes to 2, down at the bank's end stays on 2, up goes to
		// 1, and up at the start stays on 1.
		String[] expected = {"第 2 题", "第 2 题", "第 1 题", "第 1 题"};
		View[] arrows = {activity.Btn_down, activity.Btn_down, activity.Btn_up, activity.Btn_up};
		for (int i = 0; i < arrows.length; i++) {
			press(arrows[i]);
			// Both arrows return to their normal images only after the refresh, so this wait also
			// waits for the new title.
			waitFor(() -> image(activity.Btn_up) == R.drawable.up1 && image(activity.Btn_down) == R.drawable.down1);
			assertTrue(activity.text_title.getText().toString().startsWith(expected[i]));
		}
	}

	@Test
	public void volumeKeysChangeTheMusicVolume() {
		SynonymActivity activity = quiz();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5 keeps one step up and two steps down clear of the volume limits, and each
		// key moves the volume by exactly one step.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backKeySavesProgressAndTheNextStartResumesThere() throws Exception {
		SynonymActivity activity = quiz();
		activity.imageButton[2].performClick();
		press(activity.Btn_down);
		waitFor(() -> image(activity.Btn_down) == R.drawable.down1);
		SecurityManager previous = System.getSecurityManager();
		// The back key ends the process. checkExit turns that exit into an exception the test
		// catches, and the empty checkPermission lets the manager be installed and later removed.
		// On Java 18 and later this needs java.security.manager=allow.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} catch (SecurityException expected) {
		} finally {
			// The previous manager is restored in finally, so later tests are not left under this
			// one.
			System.setSecurityManager(previous);
		}
		// Block 2 and question 2, reached by the down arrow, are what the back key saved.
		assertEquals(2, data().getInt("btn", -1));
		assertEquals(2, data().getInt("topic", -1));
		assertEquals("第 2 题：请找出（诚实）的近义词", quiz().text_title.getText().toString());
	}

	@Test
	public void getUuidFollowsTheDeviceIds() {
		SynonymActivity activity = start();
		String id = activity.getUUID(activity);
		// Two calls on an unchanged device give the same id, and setting a device id through the
		// shadow changes it.
		assertEquals(id, activity.getUUID(activity));
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("359881030314356");
		assertNotEquals(id, activity.getUUID(activity));
	}

	@Test
	public void aMissingBankShowsAToast() throws Exception {
		SynonymActivity activity = quiz();
		// textIds is private, so it is reached through reflection. Entry 1 is replaced with an id
		// no resource has, so opening block 1 finds no text file.
		Field textIds = SynonymActivity.class.getDeclaredField("textIds");
		textIds.setAccessible(true);
		((int[]) textIds.get(activity))[1] = 0x7f04ffff;
		activity.imageButton[1].performClick();
		assertEquals("文本文件不存在", ShadowToast.getTextOfLatestToast());
	}
}
