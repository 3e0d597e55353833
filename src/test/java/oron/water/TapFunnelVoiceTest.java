/*
 * Tests the tap and funnel buttons and the spoken moves. Level Tap/Funnel shows two buttons that
 * work as exclusive switches: with one on, a jug picked by touch is filled or emptied, the move is
 * counted, the phone vibrates and the switch turns off. Voice and vibration can each be turned off
 * in the settings.
 */
package oron.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.objects.ButtonWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Riddle 1 of TapFunnel.txt: capacities 3 5, start 0 0, targets 2 0. */
public class TapFunnelVoiceTest extends JugsTestBase {
	private void openTapFunnel() {
		// Set before open, so the first start already loads Tap/Funnel.
		setting("list1", "Tap/Funnel");
		open();
	}

	private static boolean green(ButtonWrapper button) {
		// Compares green with red at one pixel of the button's background bitmap to tell its on
		// look from its off look.
		int pixel = ((BitmapDrawable) button.getObject().getBackground()).getBitmap().getPixel(35, 30);
		return Color.green(pixel) > Color.red(pixel);
	}

	private static long vibrated() {
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// The shadow reports the last vibration length in ms, 0 if none happened.
		return shadowOf(vibrator).getMilliseconds();
	}

	@Test
	public void tapFlagShowsTheTapAndFunnelButtons() {
		open();
		assertEquals(View.GONE, main.mostCurrent._btn4.getObject().getVisibility());
		setting("list1", "Tap/Funnel");
		// The level change shows only after a return, with the level name "Easy to Hard".
		leaveAndReturn();
		assertEquals("Easy to Hard", main._lvlname);
		assertEquals(View.VISIBLE, main.mostCurrent._btn4.getObject().getVisibility());
		assertEquals(View.VISIBLE, main.mostCurrent._btn5.getObject().getVisibility());
	}

	@Test
	public void buttonsSwitchTapAndFunnelOnAndOff() {
		openTapFunnel();
		// Turning the funnel on turns the tap off, and clicking the active button again turns both
		// off.
		click(main.mostCurrent._btn4);
		assertEquals("Tap On", label());
		assertTrue(green(main.mostCurrent._btn4));
		click(main.mostCurrent._btn5);
		assertEquals("Funnel On", label());
		assertTrue(green(main.mostCurrent._btn5) && !green(main.mostCurrent._btn4));
		click(main.mostCurrent._btn5);
		assertEquals("Both are Off", label());
		click(main.mostCurrent._btn4);
		click(main.mostCurrent._btn4);
		assertEquals("Both are Off", label());
	}

	@Test
	public void tapFillsAndFunnelEmptiesAJugAndThePhoneVibrates() {
		openTapFunnel();
		click(main.mostCurrent._btn4);
		touch(MotionEvent.ACTION_DOWN, 2);
		touchGap(MotionEvent.ACTION_UP);
		assertEquals("lifted beside the bars the tap fills no jug", "0 0", levels());
		// Down and up on the same jug fills B to its capacity of 5, vibrates for 500 ms and
		// switches the tap off.
		swipe(2, 2);
		assertEquals("0 5", levels());
		assertEquals("Tap Done", label());
		assertEquals("Move No. 1", title());
		assertEquals(500, vibrated());
		assertTrue(!green(main.mostCurrent._btn4));
		click(main.mostCurrent._btn5);
		swipe(2, 2);
		assertEquals("0 0", levels());
		assertEquals("Funnel Done", label());
		assertEquals("Move No. 2", title());
	}

	@Test
	public void fullJugUnderTheTapAndEmptyJugUnderTheFunnelCountNoMove() {
		setting("list4", "One By One");
		// With vibration "Without", the fill below leaves the vibrator at 0; One By One makes a
		// touch down act at once.
		setting("list7", "Without");
		openTapFunnel();
		click(main.mostCurrent._btn5);
		// The funnel on empty A, and later the tap on full A, count no move; only the fill in
		// between does.
		touch(MotionEvent.ACTION_DOWN, 1);
		assertEquals("Was empty", label());
		click(main.mostCurrent._btn4);
		touch(MotionEvent.ACTION_DOWN, 1);
		assertEquals("3 0", levels());
		assertEquals(0, vibrated());
		click(main.mostCurrent._btn4);
		touch(MotionEvent.ACTION_DOWN, 1);
		assertEquals("Was full", label());
		assertEquals("Move No. 1", title());
	}

	@Test
	public void movesAreShownAndSpoken() {
		open();
		touch(MotionEvent.ACTION_DOWN, 1);
		assertEquals("from A", label());
		// The spoken text spells the jug letters by their sound.
		assertEquals("from hey", lastSpoken());
		touch(MotionEvent.ACTION_UP, 2);
		assertEquals("from A to B", label());
		assertEquals("to bee", lastSpoken());
	}

	@Test
	public void voiceOffAndTapOnChooseSilently() {
		setting("list6", "Without");
		openTapFunnel();
		swipe(2, 1);
		assertEquals("from B to A", label());
		// With voice "Without", nothing has been spoken at all.
		assertNull(lastSpoken());
		click(main.mostCurrent._btn4);
		touch(MotionEvent.ACTION_DOWN, 1);
		// In the default mode a touch down only picks the jug, so the tap has not acted yet.
		assertEquals("Tap On", label());
	}

	@Test
	public void failedSpeechEngineShowsAMessage() {
		open();
		// A failed speech engine start is reported in an alert dialog.
		speechReady(false);
		assertEquals("Error initializing TTS engine.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
