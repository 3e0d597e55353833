package oron.water;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MotionEvent;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

/** Starts oron.water.main as a fresh app process would and plays the host's part. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JugsTestBase {
	protected ActivityController<main> controller;
	protected main activity;

	@Before
	public void freshProcess() throws Exception {
		// Static fields outlive one test, so each test clears main's state and starts as a new
		// process would.
		main.isFirst = true;
		main.afterFirstLayout = false;
		main.mostCurrent = null;
		main.previousOne = null;
		anywheresoftware.b4a.Msgbox.dialog = null;
		// The flag is private, so it is reset by reflection; false makes main run its process
		// globals again on create.
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		// Gives every media source a 500 ms length and no preparation delay, so main's sounds can
		// be played under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** Opens the app and lets its first layout, create and resume happen. */
	protected void open() {
		// setup() runs create, start, resume and makes the activity visible.
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		idle();
	}

	/** Stores a choice of the settings screen. */
	protected static void setting(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
	}

	/** Leaves the app and comes back, the process kept. */
	protected void leaveAndReturn() {
		controller.pause().stop().restart().start().resume();
		idle();
	}

	protected static void click(anywheresoftware.b4a.objects.ViewWrapper<?> view) {
		view.getObject().performClick();
	}

	/** Clicks the item of the options menu that main built, leaving the menu's closing to it. */
	protected void menu(String title) {
		MenuBuilder menu = (MenuBuilder) shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title))
				menu.performItemAction(menu.getItem(i), Menu.FLAG_PERFORM_NO_CLOSE);
		}
	}

	protected static void idle() {
		// Runs the main-looper tasks due within the next 20 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Calls the speech engine's init listener, as the engine does once it is ready. */
	protected static void speechReady(boolean success) {
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		tts.getOnInitListener().onInit(success ? TextToSpeech.SUCCESS : TextToSpeech.ERROR);
	}

	protected static String lastSpoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	protected static void touch(int action, int jug) {
		// Touches the middle of a bar. _xrange is filled only by drawing the chart, so the chart
		// must be drawn first.
		touchAt(action, (charts._xrange[jug][1] + charts._xrange[jug][2]) / 2f);
	}

	/** Touches the gap between the bars of jugs A and B. */
	protected static void touchGap(int action) {
		touchAt(action, (charts._xrange[1][2] + charts._xrange[2][1]) / 2f);
	}

	private static void touchAt(int action, float x) {
		float y = main.mostCurrent._pnlstackedbars.getHeight() / 2f;
		// Arguments are downTime, eventTime, action, x, y and metaState.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		main.mostCurrent._pnlstackedbars.getObject().dispatchTouchEvent(e);
	}

	/** Touches down on one jug's bar, slides and lifts on another's. */
	protected static void swipe(int from, int to) {
		touch(MotionEvent.ACTION_DOWN, from);
		touch(MotionEvent.ACTION_MOVE, to);
		touch(MotionEvent.ACTION_UP, to);
	}

	protected static String label() {
		return main.mostCurrent._text1.getText();
	}

	protected String title() {
		return activity.getTitle().toString();
	}

	/** The jugs' levels, jug A first. */
	protected static String levels() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < main._maxofjugs; i++)
			s.append(i == 0 ? "" : " ").append((int) main._currentlitter[i]);
		return s.toString();
	}
}
