/*
 * Checks the options menu and the settings screen. Each test opens the app from a fresh process,
 * clicks menu items by title and asserts main's static fields and views. Settings choices are seen
 * in the game only after leaveAndReturn. Help is checked through panel visibility and text, Back
 * through the window's open-panel flag, and Quit through the kill that ShadowProcess records.
 */
package oron.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.preferenceactivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MenuTest extends JugsTestBase {
	@Test
	public void settingsShowSevenListsAndApplyOnReturn() {
		open();
		menu("Open Settings");
		// Under Robolectric the started activity does not run on its own; only its intent is
		// recorded, so the test builds the settings activity from that intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		preferenceactivity settings = Robolectric.buildActivity(preferenceactivity.class, intent).setup().get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		// Seven categories with one list each, reached by index 0 to 6.
		assertEquals(7, screen.getPreferenceCount());
		ListPreference level = (ListPreference) ((PreferenceCategory) screen.getPreference(0)).getPreference(0);
		assertEquals("All Riddles", level.getTitle());
		assertEquals("Select Level", level.getSummary());
		assertEquals("Tap/Funnel", level.getEntries()[4]);
		ListPreference vibrate = (ListPreference) ((PreferenceCategory) screen.getPreference(6)).getPreference(0);
		assertEquals("Phone Vibrate", vibrate.getTitle());
		// setValue writes to the shared preferences that main._manager reads, as the check below
		// shows before any return.
		level.setValue("Medium");
		((ListPreference) ((PreferenceCategory) screen.getPreference(1)).getPreference(0)).setValue("Bold");
		((ListPreference) ((PreferenceCategory) screen.getPreference(2)).getPreference(0)).setValue("Fix");
		((ListPreference) ((PreferenceCategory) screen.getPreference(4)).getPreference(0)).setValue("Without");
		assertEquals("Medium", main._manager.GetString("list1"));

		leaveAndReturn();
		assertEquals("Medium", main._lvlname);
		// Changing the level restarts at riddle 1 of the Medium file, whose start levels are 0 0
		// 8.
		assertEquals(1, main._riddleno);
		assertEquals("0 0 8", levels());
		// "Bold" widens the target line from the default 10 dip to 15 dip.
		assertEquals(Common.DipToCurrent(15), main._settargetwidth);
		// "Fix" holds the scale at 12 instead of the last jug's capacity.
		assertEquals(12, main._yemax);
		swipe(3, 1);
		// With sound "Without", a real pour (C into A) leaves the player silent.
		assertFalse(main._mediaplayer1.IsPlaying());
	}

	@Test
	public void firstStartWritesDefaultsThatMatchNoChoice() {
		open();
		assertEquals("Black", main._manager.GetString("list1"));
		assertEquals("Red", main._manager.GetString("list2"));
		assertEquals("Easy.txt", main._puzfilename);
		assertEquals(Common.DipToCurrent(10), main._settargetwidth);
		assertEquals("the dynamic scale ends at the last jug's capacity", 7, main._yemax);
		// A value that names no level leaves Easy.txt loaded and the level name Easy.
		setting("list1", "Purple");
		leaveAndReturn();
		assertEquals("Easy.txt", main._puzfilename);
		assertEquals("Easy", main._lvlname);
	}

	@Test
	public void helpShowsEnglishAndHebrewAndReturns() {
		open();
		menu("Help");
		assertEquals("Instructions / הנחיות", title());
		assertEquals(View.VISIBLE, main.mostCurrent._pnlhelp.getObject().getVisibility());
		assertEquals(View.GONE, main.mostCurrent._tabhost1.getObject().getVisibility());
		assertTrue(main.mostCurrent._lblhelp.getText().startsWith("There are 2 to 4 jugs"));
		click(main.mostCurrent._imgflagh);
		assertEquals(main._strh, main.mostCurrent._lblhelp.getText());
		// The mask drops the vertical bits, so only the horizontal alignment is compared.
		assertEquals(Gravity.RIGHT, main.mostCurrent._lblhelp.getObject().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals(View.GONE, main.mostCurrent._imgflagh.getObject().getVisibility());
		click(main.mostCurrent._imgflage);
		assertEquals(main._stre, main.mostCurrent._lblhelp.getText());
		assertEquals(View.VISIBLE, main.mostCurrent._imgflagh.getObject().getVisibility());
		click(main.mostCurrent._btnhelpreturn);
		assertEquals(View.GONE, main.mostCurrent._pnlhelp.getObject().getVisibility());
		assertEquals(View.VISIBLE, main.mostCurrent._tabhost1.getObject().getVisibility());
		assertEquals("The Water Jugs", title());
	}

	/** The options panel's open flag, kept by the phone window. */
	private boolean optionsMenuOpen() throws Exception {
		Window window = activity.getWindow();
		// The panel state is private to the phone window, so it is reached by reflection.
		Method state = window.getClass().getDeclaredMethod("getPanelState", int.class, boolean.class);
		state.setAccessible(true);
		Object panel = state.invoke(window, Window.FEATURE_OPTIONS_PANEL, false);
		Field open = panel.getClass().getDeclaredField("isOpen");
		open.setAccessible(true);
		return open.getBoolean(panel);
	}

	@Test
	public void backClosesTheMenu() throws Exception {
		open();
		// Opening the menu first gives Back something to close.
		activity.openOptionsMenu();
		assertTrue(optionsMenuOpen());
		// menu() asks the framework not to close the menu, so the closing seen here comes from
		// main's Back handling.
		menu("Back");
		assertFalse(optionsMenuOpen());
	}

	@Test
	public void quitSaysByeAndEndsTheProcess() {
		open();
		menu("Quit");
		assertEquals("BYE", title());
		assertTrue(main.mostCurrent._activity.getObject().getBackground() instanceof BitmapDrawable);
		assertEquals(View.GONE, main.mostCurrent._tabhost1.getObject().getVisibility());
		assertEquals(View.GONE, main.mostCurrent._text1.getObject().getVisibility());
		assertEquals("thank you", lastSpoken());
		assertTrue(activity.isFinishing());
		// ShadowProcess only records the kill, so the test JVM goes on.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
