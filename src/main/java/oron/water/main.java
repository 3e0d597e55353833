/*
 * Runs a water-jug puzzle as an Android activity: one riddle line from an asset file, chosen by a
 * stored preference, is parsed into per-jug target, current and capacity arrays, and these are
 * drawn as a stacked bar chart through the charts module. Touches on the chart panel go either to
 * the swipe handler or to the tap-by-tap handler. Each handler finds the jug under the finger from
 * charts._xrange and then calls _dothemove, which pours, keeps one undo snapshot, redraws and
 * checks whether the riddle is solved. onCreate polls until the layout has a size, then builds the
 * activity BA, runs the once-per-process and per-activity initialisers, and raises activity_create
 * and activity_resume by name through processBA to the matching underscore-prefixed static
 * methods. Game state lives in static fields, and the static handlers reach views through
 * mostCurrent. Pause saves the riddle, the levels and the move count to JugLastPos.txt in the
 * internal directory, and resume reads them back once.
 */
package oron.water;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can hand it menu items through addMenuItem, and forwards
 * lifecycle, key and menu events to handlers by event name.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static handler reaches its views
	 * through this instance, so the handlers must only run while it is non-null.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs only once per onCreate, even if a posted
	 * poll fires late.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised. The first creation builds processBA;
	 * any later creation instead finishes a stale earlier instance.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals a one-shot per process, so process-level objects such as the
     * preference manager and the TTS wrapper are created only once.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = false;
	private static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so the next onCreate can
     * finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Preference store read by _handlesettings under the keys list1 to list7 that
     * _createpreferencescreen declares.
     */
    public static preferenceactivity.PreferenceManager _manager = null;
public static preferenceactivity.PreferenceScreenWrapper _screen = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mediaplayer1 = null;
public static anywheresoftware.b4a.obejcts.TTS _tts1 = null;
/**
 * Target level per jug, with four slots for up to four jugs, filled by _selectriddle and compared
 * exactly against _currentlitter in _chkifended.
 */
public static float[] _targetlitter = null;
/**
 * Pixel width chosen from the list2 preference: 5, 10 or 15 dip, with a default of 10 dip set in
 * _activity_create.
 */
public static int _settargetwidth = 0;
/**
 * Jug count of the current riddle, forced into the range 2 to 4 by _selectriddle; every per-jug
 * loop runs from 1 to this value.
 */
public static int _maxofjugs = 0;
/**
 * Number of lines in the loaded puzzle file; _btn31add_click never advances _riddleno past it.
 */
public static int _maxriddles = 0;
/**
 * One-based riddle index into _listofpuzzles. Zero means no riddle is shown yet, and
 * _createstackedbarstab takes it as the signal to build the chart tab instead of drawing.
 */
public static int _riddleno = 0;
public static int _moveno = 0;
/**
 * Top of the chart's Y axis: either the last jug's capacity or a fixed 12, depending on _yescale.
 */
public static int _yemax = 0;
public static int _yescale = 0;
/**
 * 0 selects swipe moves (_movesliding) and 1 selects tap-by-tap moves (_move1by1), taken from the
 * list4 preference.
 */
public static int _sliding = 0;
/**
 * Tap-by-tap progress: 0 while waiting for the source tap, 1 while waiting for the target tap.
 */
public static int _pressno = 0;
/**
 * First field of the riddle line; a non-zero value shows the tap and funnel buttons.
 */
public static int _tap = 0;
/**
 * Source jug of a move. _say_from turns it into a one-based jug number, and 0 means no jug was
 * hit.
 */
public static int _monefrom = 0;
/**
 * Target jug of a move, one-based after _say_to; 0 means none. In tap or funnel mode it is the
 * only jug used.
 */
public static int _moneto = 0;
public static int _solved = 0;
/**
 * 1 while the tap is on, -1 while the funnel is on, 0 for neither; _movesliding uses it to allow a
 * move whose source and target are the same jug.
 */
public static int _tapstatus = 0;
/**
 * 1 while the tap button is armed. The tap and funnel click handlers keep at most one of the two
 * armed, and _dothemove disarms it after use.
 */
public static int _btn4pressed = 0;
public static int _btn5pressed = 0;
/**
 * X position of the source tap, used by _move1by1 to ignore a second tap within 30 dip of the
 * first.
 */
public static int _movefromx = 0;
/**
 * Water level of each jug in litres; _dothemove and the tap and funnel routines change it, and the
 * pause handler saves it.
 */
public static float[] _currentlitter = null;
/**
 * Capacity of each jug, read from the last group of fields in the riddle line.
 */
public static float[] _maxlitter = null;
/**
 * Levels taken just before the latest move; _btntakeback_click restores them, which gives one
 * level of undo.
 */
public static float[] _undolitter = null;
public static float[] _tbmaxlitter = null;
/**
 * Lower stacked segment per jug, equal to the water level; _convert2stacked derives it.
 */
public static float[] _lvl1 = null;
/**
 * Upper stacked segment per jug, equal to capacity minus level, so the two segments together
 * always reach the capacity.
 */
public static float[] _lvl2 = null;
/**
 * Two colours, black then green, for the left-to-right gradient behind the tab host.
 */
public static int[] _clrs = null;
/**
 * Set to 1 by whichever branch of _dothemove actually changes a level; the sound, save, redraw and
 * move count run only then.
 */
public static int _domove = 0;
public static String _puzfilename = "";
public static String _lvlname = "";
public static String _strh = "";
public static String _stre = "";
/**
 * Help language: 0 shows _stre with left gravity, 1 shows _strh with right gravity.
 */
public static int _hebon = 0;
/**
 * 1 when a saved position has just been restored. It tells _btn31add_click to keep the move count
 * and _selectriddle to keep the restored levels; _selectriddle then clears it.
 */
public static int _pauseon = 0;
/**
 * 0 plays the pour sound and 1 silences it, matching the "With" and "Without" options of list5.
 */
public static int _watersound = 0;
/**
 * 0 vibrates after a tap or funnel move and 1 does not, from list7.
 */
public static int _vibratetap = 0;
/**
 * 0 speaks the source and target jug and 1 stays silent, from list6.
 */
public static int _movevoice = 0;
/**
 * Puzzle file used at the last resume; when it differs from _puzfilename, the file is reloaded and
 * play restarts at riddle 1.
 */
public static String _oldfilename = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.phone.Phone _ph = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd1 = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd2 = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd3 = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd4 = null;
public anywheresoftware.b4a.objects.TabHostWrapper _tabhost1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlstackedbars = null;
public anywheresoftware.b4a.objects.LabelWrapper _text1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntakeback = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
public anywheresoftware.b4a.keywords.LayoutValues _lv = null;
public anywheresoftware.b4a.objects.collections.List _listofpuzzles = null;
/**
 * Scratch list for saving and restoring the position. The pause handler writes it as pauseOn,
 * riddle, four levels and move count, in that order.
 */
public anywheresoftware.b4a.objects.collections.List _lastpos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button31 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button32 = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gd1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhelp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhelpreturn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhelp = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgflage = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgflagh = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcup = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _targetimg = null;
public anywheresoftware.b4a.phone.Phone.PhoneVibrate _phonevib = null;
/**
 * Chart module that draws the bars; row j of its _xrange holds the left (column 1) and right
 * (column 2) pixel bounds of bar j, used for hit-testing touches.
 */
public oron.water.charts _charts = null;

	/**
	 * The flag is set before the initialisers run, so an exception thrown by them, rethrown
	 * unchecked, does not lead to a second attempt.
	 */
	public static void initializeProcessGlobals() {
		if (!processGlobalsRun) {
			processGlobalsRun = true;
			try {
				_process_globals();
				charts._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
	public static boolean isAnyActivityVisible() {
		boolean vis = false;
// True whenever an instance is current, which means between its onCreate or onResume and its
// onPause.
vis = vis | (main.mostCurrent != null);
return vis;}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(getApplicationContext(), null, null, "oron.water", "oron.water.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
                p.finish();
            }
		}
        mostCurrent = this;
        // Drops the link to the old activity BA so that nothing is routed to it before
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Polls every 5 ms because view sizes are zero until the first layout pass.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Reschedules itself every 5 ms while the layout width is still 0. Once there is a size, it
	 * pins the layout params to the measured size and hands over to afterFirstLayout. It stops
	 * quietly if no instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
	        
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writes the measured height and width into the layout params, so later
			// percentage-based view placement uses these pixel sizes.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters: the activity BA and wrapper come first, then the process globals, then
	 * _globals, which allocates the view wrappers and lists that _activity_create uses. Only after
	 * that are create and then resume raised.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "oron.water", "oron.water.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this activity's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // The event name activity_create reaches _activity_create, with isFirst as its firsttime
        // argument.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have replaced or finished this instance; resume is raised only if
		// this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, the menu is invalidated so that the items added during create are
        // shown or placed in the action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Without queued items, false is returned so that no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Reflection keeps this callable below API 11.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so a click raises, for example, "Setting" as
			// setting_click, which is handled by _setting_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Caches whether a key handler exists; each cache is filled on the first key event and reused
     * afterwards.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // A handler result of null or true consumes the key. False on the back key finishes
            // the activity here; false on any other key falls through to the platform.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res.booleanValue())
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
			// Same rule as for key down: a null or true result consumes the key-up event.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res.booleanValue())
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		// Only stores the new intent; no event is raised.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // The activity was never laid out, so there is no BA to raise events on.
        if (_activity == null)
            return; 
        anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // Raised with isFinishing as UserClosed, before mostCurrent is cleared, so that
        // _activity_pause can still reach the views.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance being finished is not remembered; one paused without finishing is kept
        // weakly for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Restores mostCurrent before the resume message runs so that the handlers can reach the
        // views.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //null until afterFirstLayout has run
        	// Posted rather than raised directly; on the first resume, activityBA is still null
        	// and afterFirstLayout raises resume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Carries the instance weakly and raises activity_resume only if that same instance is still
     * current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results are passed to processBA, which routes them to whatever started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the globals event, handled by _globals, which rebuilds the per-activity wrappers
		// and resets the game counters.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * Builds the whole screen. On the first start it deletes any stale saved position, ensures
 * preferences exist, then creates the tab host, buttons, image views and menu, and loads the
 * puzzle file. _riddleno is still 0 here, so the final _createstackedbarstab call only creates the
 * chart tab; drawing waits for resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"JugLastPos.txt")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"JugLastPos.txt");
 };
 };
mostCurrent._lastpos.Initialize();
// The layout named lay1 is loaded before the programmatic views are added, so the added views sit
// above it.
mostCurrent._activity.LoadLayout("lay1",mostCurrent.activityBA);
mostCurrent._activity.setTitle("The Water Jugs");
mostCurrent._lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
_puzfilename = "Easy.txt";
// Default target width of 10 dip, used until _handlesettings reads list2 on resume.
_settargetwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
mostCurrent._lvlname = "Easy";
_yescale = (int) (1);
_pressno = (int) (0);
_btn4pressed = (int) (0);
_btn5pressed = (int) (0);
// The four menu icons come from platform drawables; their bitmaps are passed to AddMenuItem2
// below.
mostCurrent._bd1.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._ph.GetResourceDrawable(android.R.drawable.ic_menu_preferences)));
mostCurrent._bd2.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._ph.GetResourceDrawable(android.R.drawable.ic_menu_manage)));
mostCurrent._bd3.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._ph.GetResourceDrawable(android.R.drawable.ic_menu_help)));
mostCurrent._bd4.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._ph.GetResourceDrawable(android.R.drawable.ic_lock_power_off)));
_createpreferencescreen();
// An empty preference store means no settings were ever saved, so every key is given a value.
if (_manager.GetAll().getSize()==0) { 
_setdefaults();
 };
_mediaplayer1.Initialize();
// Black on the left fading to green on the right forms the tab host background.
_clrs[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_clrs[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.Green;
mostCurrent._gd1.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),_clrs);
mostCurrent._tabhost1.Initialize(mostCurrent.activityBA,"TabHost1");
mostCurrent._tabhost1.setBackground(mostCurrent._gd1.getObject());
// Added first and covering 100% of both axes, so every view added after it is drawn on top.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tabhost1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._text1.Initialize(mostCurrent.activityBA,"text1");
// The event prefixes btn4tap and btn5funnel route clicks to _btn4tap_click and _btn5funnel_click.
// Both buttons stay hidden until _selectriddle loads a riddle whose tap field is non-zero.
mostCurrent._btn4.Initialize(mostCurrent.activityBA,"btn4tap");
mostCurrent._btn5.Initialize(mostCurrent.activityBA,"btn5funnel");
mostCurrent._btn4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntakeback.Initialize(mostCurrent.activityBA,"btnTakeBack");
mostCurrent._button31.Initialize(mostCurrent.activityBA,"btn31add");
mostCurrent._button32.Initialize(mostCurrent.activityBA,"btn32sub");
// The event names map to setting_click, back_click, btnhelp_click and quit_click.
mostCurrent._activity.AddMenuItem2("Open Settings","Setting",(android.graphics.Bitmap)(mostCurrent._bd1.getBitmap()));
mostCurrent._activity.AddMenuItem2("Back","Back",(android.graphics.Bitmap)(mostCurrent._bd2.getBitmap()));
mostCurrent._activity.AddMenuItem2("Help","btnHelp",(android.graphics.Bitmap)(mostCurrent._bd3.getBitmap()));
mostCurrent._activity.AddMenuItem2("Quit","Quit",(android.graphics.Bitmap)(mostCurrent._bd4.getBitmap()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._text1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._button31.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._button32.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Both buttons are 70 by 50 dip at the right edge: x = 100%x minus 70 dip. The tap button is 10
// dip from the top; the funnel button is placed at 100%y minus 65 dip, near the bottom.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn4.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn5.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btntakeback.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The single _bitmap1 wrapper is reloaded for each image, so each image is applied to its view
// before the next Initialize replaces it.
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tb48b.png");
mostCurrent._btntakeback.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
mostCurrent._btntakeback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"arrowR.png");
mostCurrent._button31.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"arrowL.png");
mostCurrent._button32.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
// The cup image is loaded before _imgcup is created and is still the current bitmap when the
// background is set a few steps later.
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cup1.png");
mostCurrent._imgcup.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgcup.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._imgcup.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgcup.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"target48.png");
mostCurrent._targetimg.Initialize(mostCurrent.activityBA,"");
// The 46 dip target marker starts hidden at the origin; the touch handlers move it under the
// finger.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._targetimg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
mostCurrent._targetimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._targetimg.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
mostCurrent._text1.setText("Press  ==>");
mostCurrent._text1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._text1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// The help text is built first, then the puzzle list is read so that _maxriddles is known, then
// the chart tab is created.
_sethelp();
_getthefile();
_createstackedbarstab();
return "";
}
/**
 * Pauses any sound, releases TTS (resume initialises it again), and rewrites the save file with
 * pauseOn forced to 1. All four level slots are written whatever the jug count, because the array
 * always has four entries.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_mediaplayer1.IsPlaying()) { 
_mediaplayer1.Pause();
 };
_tts1.Release();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"JugLastPos.txt")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"JugLastPos.txt");
 };
// The list is cleared before each save so that the file holds only the seven current values.
mostCurrent._lastpos.Clear();
_pauseon = (int) (1);
mostCurrent._lastpos.Add((Object)(_pauseon));
mostCurrent._lastpos.Add((Object)(_riddleno));
anywheresoftware.b4a.keywords.Common.Log("Pause-->   PauseOn="+BA.NumberToString(_pauseon)+" riddle="+BA.NumberToString(_riddleno));
mostCurrent._lastpos.Add((Object)(_currentlitter[(int) (0)]));
mostCurrent._lastpos.Add((Object)(_currentlitter[(int) (1)]));
mostCurrent._lastpos.Add((Object)(_currentlitter[(int) (2)]));
mostCurrent._lastpos.Add((Object)(_currentlitter[(int) (3)]));
mostCurrent._lastpos.Add((Object)(_moveno));
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"JugLastPos.txt",mostCurrent._lastpos);
return "";
}
/**
 * Reads the saved position back, if there is one, and deletes the file so that it is used only
 * once. It then applies the settings and reloads the puzzle file when the level changed. Worked
 * example: a saved riddle 5 becomes 4, and _btn31add_click at the end advances it back to 5 with
 * pauseOn 1, so the restored levels and move count are kept.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._lastpos.Clear();
_pauseon = (int) (0);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"JugLastPos.txt")) { 
mostCurrent._lastpos = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"JugLastPos.txt");
_pauseon = (int)(BA.ObjectToNumber(mostCurrent._lastpos.Get((int) (0))));
//one less, because Btn31add_Click below moves forward again
_riddleno = (int) (BA.ObjectToNumber(mostCurrent._lastpos.Get((int) (1)))-1);
anywheresoftware.b4a.keywords.Common.Log("RESUME--> PauseOn="+BA.NumberToString(_pauseon)+" riddle="+BA.NumberToString(_riddleno));
_currentlitter[(int) (0)] = (float)(BA.ObjectToNumber(mostCurrent._lastpos.Get((int) (2))));
_currentlitter[(int) (1)] = (float)(BA.ObjectToNumber(mostCurrent._lastpos.Get((int) (3))));
_currentlitter[(int) (2)] = (float)(BA.ObjectToNumber(mostCurrent._lastpos.Get((int) (4))));
_currentlitter[(int) (3)] = (float)(BA.ObjectToNumber(mostCurrent._lastpos.Get((int) (5))));
_moveno = (int)(BA.ObjectToNumber(mostCurrent._lastpos.Get((int) (6))));
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"JugLastPos.txt");
 };
_handlesettings();
// _globals empties _oldfilename, so on the first resume after a create this always holds. In that
// case the riddle and pause flag just restored are reset and play starts at riddle 1.
if ((mostCurrent._oldfilename).equals(_puzfilename) == false) { 
mostCurrent._oldfilename = _puzfilename;
_pauseon = (int) (0);
_riddleno = (int) (0);
_getthefile();
 };
// TTS was released on pause, so it is initialised again here; its ready event then speaks a
// greeting.
if (_tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tts1.Initialize(processBA,"TTS1");
 };
// Advances to, and draws, the riddle that the code above left in _riddleno.
_btn31add_click();
return "";
}
public static String  _back_click() throws Exception{
mostCurrent._activity.CloseMenu();
return "";
}
/**
 * Moves to the next riddle, up to _maxriddles, and disables the forward button on the last one. If
 * the last riddle is already shown, the same riddle is reloaded from its start. The move count is
 * kept only for a restore, and it is read before _selectriddle, because that call clears _pauseon.
 */
public static String  _btn31add_click() throws Exception{
mostCurrent._button32.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_riddleno<_maxriddles) { 
_riddleno = (int) (_riddleno+1);
mostCurrent._button31.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_riddleno==_maxriddles) { 
mostCurrent._button31.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
mostCurrent._imgcup.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.setTitle("The Water Jugs");
mostCurrent._text1.setText("Do a move");
if (_pauseon==0) { 
_moveno = (int) (0);
 }else {
if (_moveno>0) { 
mostCurrent._activity.setTitle("Move No. "+BA.NumberToString(_moveno));
 };
 };
mostCurrent._btntakeback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntakeback.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_selectriddle();
_createstackedbarstab();
return "";
}
/**
 * Moves to the previous riddle and always resets the move count.
 */
public static String  _btn32sub_click() throws Exception{
mostCurrent._button31.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The riddle number never drops below 1, and the back button is disabled on reaching it.
if (_riddleno>1) { 
_riddleno = (int) (_riddleno-1);
mostCurrent._button32.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (_riddleno==1) { 
mostCurrent._button32.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
mostCurrent._imgcup.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.setTitle("The Water Jugs");
mostCurrent._text1.setText("Do a move");
// Going back never keeps a move count, unlike the forward path.
_moveno = (int) (0);
mostCurrent._btntakeback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntakeback.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_selectriddle();
_createstackedbarstab();
return "";
}
/**
 * Toggles the tap. Arming it also disarms the funnel and turns its button red, so at most one of
 * the two is armed. Tapping it again disarms it and sets _tapstatus to 0, or to -1 if the funnel
 * is still flagged.
 */
public static String  _btn4tap_click() throws Exception{
if (_btn4pressed==1) { 
_btn4pressed = (int) (0);
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"TapBtnRed48.png");
mostCurrent._btn4.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
_tapstatus = (int) (0);
if (_btn5pressed==1) { 
mostCurrent._text1.setText("Tap Off");
_tapstatus = (int) (-1);
 }else {
mostCurrent._text1.setText("Both are Off");
 };
 }else {
_btn4pressed = (int) (1);
_btn5pressed = (int) (0);
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"TapBtnGreen48.png");
mostCurrent._btn4.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"FuBtnRed48.png");
mostCurrent._btn5.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
mostCurrent._text1.setText("Tap On");
_tapstatus = (int) (1);
 };
return "";
}
/**
 * Mirror of the tap toggle for the funnel: arming it sets _tapstatus to -1 and disarms the tap.
 */
public static String  _btn5funnel_click() throws Exception{
if (_btn5pressed==1) { 
_btn5pressed = (int) (0);
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"FuBtnRed48.png");
mostCurrent._btn5.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
_tapstatus = (int) (0);
if (_btn4pressed==1) { 
mostCurrent._text1.setText("Funnel Off");
_tapstatus = (int) (1);
 }else {
mostCurrent._text1.setText("Both are Off");
 };
 }else {
_btn5pressed = (int) (1);
_btn4pressed = (int) (0);
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"FuBtnGreen48.png");
mostCurrent._btn5.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"TapBtnRed48.png");
mostCurrent._btn4.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
mostCurrent._text1.setText("Funnel On");
_tapstatus = (int) (-1);
 };
return "";
}
/**
 * Sizes the help label and panel to the device layout size minus 2 dip on each side. It fills the
 * label with English or Hebrew text according to _hebon, hides the chart and tab host, and raises
 * the panel to the front.
 */
public static String  _btnhelp_click() throws Exception{
mostCurrent._activity.setTitle("Instructions / הנחיות");
mostCurrent._lblhelp.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._lblhelp.setHeight((int) (mostCurrent._lv.Height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
mostCurrent._lblhelp.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._lblhelp.setWidth((int) (mostCurrent._lv.Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
if (_hebon==0) { 
mostCurrent._lblhelp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lblhelp.setText(_stre);
mostCurrent._lblhelp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblhelp.setTextSize((float) (15));
 }else {
mostCurrent._lblhelp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._lblhelp.setText(_strh);
mostCurrent._lblhelp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblhelp.setTextSize((float) (15));
 };
mostCurrent._pnlstackedbars.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tabhost1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlhelp.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._pnlhelp.setHeight((int) (mostCurrent._lv.Height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
mostCurrent._pnlhelp.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._pnlhelp.setWidth((int) (mostCurrent._lv.Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
mostCurrent._pnlhelp.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlhelp.BringToFront();
return "";
}
/**
 * Hides help and shows the chart and tab host again, undoing what _btnhelp_click hid.
 */
public static String  _btnhelpreturn_click() throws Exception{
mostCurrent._pnlhelp.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.setTitle("The Water Jugs");
mostCurrent._pnlstackedbars.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tabhost1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Restores every jug from the snapshot taken before the last move and hides the undo button, so
 * only one step can be undone. The move count is decremented, and _pressno is reset so that a
 * half-chosen tap-by-tap source is dropped.
 */
public static String  _btntakeback_click() throws Exception{
_tts1.Speak("Un do complitted",anywheresoftware.b4a.keywords.Common.True);
{
final int step2 = 1;
final int limit2 = _maxofjugs;
for (int i = (int) (1) ; (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2)) ) {
_currentlitter[(int) (i-1)] = _undolitter[(int) (i-1)];
 }
};
mostCurrent._btntakeback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntakeback.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_moveno = (int) (_moveno-1);
_pressno = (int) (0);
mostCurrent._activity.setTitle("Move No. "+BA.NumberToString(_moveno));
mostCurrent._text1.setText("UnDo done.");
_convert2stacked();
_createstackedbarstab();
return "";
}
/**
 * Counts the jugs whose level equals the target exactly; levels stay whole numbers, so float
 * equality works here. When all jugs match, it plays applause, animates the cup and advances to
 * the next riddle. _solved is left non-zero so that _dothemove resets the move count instead of
 * incrementing it.
 */
public static String  _chkifended() throws Exception{
_solved = (int) (0);
{
final int step1 = 1;
final int limit1 = _maxofjugs;
for (int i = (int) (1) ; (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1)) ) {
if (_targetlitter[(int) (i-1)]==_currentlitter[(int) (i-1)]) { 
_solved = (int) (_solved+1);
 };
 }
};
if (_solved==_maxofjugs) { 
mostCurrent._text1.setText("D O N E !!!");
_mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"applause.wav");
_mediaplayer1.Play();
mostCurrent._btntakeback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntakeback.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_drawcup();
_solved = (int) (1);
// After a solve, play moves straight on to the next riddle, or reloads the last one if there is no
// next.
_btn31add_click();
mostCurrent._text1.setText("Do a move");
 }else {
_solved = (int) (0);
 };
return "";
}
/**
 * Example: a jug of capacity 5 holding 3 litres gives a water segment of 3 and an empty segment of
 * 2, so the stacked bar reaches the capacity of 5.
 */
public static String  _convert2stacked() throws Exception{
//lvl1 is the water, lvl2 the empty part stacked on top of it
{
final int step1 = 1;
final int limit1 = _maxofjugs;
for (int i = (int) (1) ; (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1)) ) {
_lvl1[(int) (i-1)] = _currentlitter[(int) (i-1)];
_lvl2[(int) (i-1)] = (float) (_maxlitter[(int) (i-1)]-_currentlitter[(int) (i-1)]);
 }
};
return "";
}
/**
 * Declares seven single-choice preferences, keyed list1 to list7, each in its own category with a
 * blank title. _handlesettings matches the chosen strings exactly, so the option texts here and
 * the strings there must stay identical.
 */
public static String  _createpreferencescreen() throws Exception{
preferenceactivity.PreferenceCategoryWrapper _c00 = null;
preferenceactivity.PreferenceCategoryWrapper _c01 = null;
preferenceactivity.PreferenceCategoryWrapper _c02 = null;
preferenceactivity.PreferenceCategoryWrapper _c03 = null;
preferenceactivity.PreferenceCategoryWrapper _c04 = null;
preferenceactivity.PreferenceCategoryWrapper _c05 = null;
preferenceactivity.PreferenceCategoryWrapper _c06 = null;
_screen.Initialize("Settings","");
_c00 = new preferenceactivity.PreferenceCategoryWrapper();
_c01 = new preferenceactivity.PreferenceCategoryWrapper();
_c02 = new preferenceactivity.PreferenceCategoryWrapper();
_c03 = new preferenceactivity.PreferenceCategoryWrapper();
_c04 = new preferenceactivity.PreferenceCategoryWrapper();
_c05 = new preferenceactivity.PreferenceCategoryWrapper();
_c06 = new preferenceactivity.PreferenceCategoryWrapper();
_c00.Initialize(" ");
_c00.AddList("list1","All Riddles","Select Level","",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Easy","Medium","Hard","Very Hard","Tap/Funnel"}));
_c01.Initialize(" ");
_c01.AddList("list2","Target width","Select Target width  [Red vertical line]","",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Thin","Medium","Bold"}));
_c02.Initialize(" ");
_c02.AddList("list3","Scale of Litters","Dynamic or fixed at 12 litters","",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Fix","Dynamic"}));
_c03.Initialize(" ");
_c03.AddList("list4","Doing a Move","Finger swipe or tap One By One","",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Swipe","One By One"}));
_c04.Initialize(" ");
_c04.AddList("list5","Water Sound","With or Without Water sound","",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"With","Without"}));
_c05.Initialize(" ");
_c05.AddList("list6","Speaking the Move","With or Without Voice ","",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"With","Without"}));
_c06.Initialize(" ");
_c06.AddList("list7","Phone Vibrate","While Tap or Funnel in use.","",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"With","Without"}));
_screen.AddPreferenceCategory(_c00);
_screen.AddPreferenceCategory(_c01);
_screen.AddPreferenceCategory(_c02);
_screen.AddPreferenceCategory(_c03);
_screen.AddPreferenceCategory(_c04);
_screen.AddPreferenceCategory(_c05);
_screen.AddPreferenceCategory(_c06);
return "";
}
/**
 * With _riddleno 0 it creates the chart panel inside a new tab: 95% wide and 100%y minus 100 dip
 * high, with event prefix pnlStackedBars for touches. Otherwise it builds fresh bar data on each
 * call and redraws it into that panel, so it must have run once with riddle 0 before any drawing.
 */
public static String  _createstackedbarstab() throws Exception{
oron.water.charts._bardata _dt = null;
oron.water.charts._graph _gr = null;
PanelWrapper _pnla = null;
if (_riddleno==0) { 
_pnla = new PanelWrapper();
_pnla.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlstackedbars.Initialize(mostCurrent.activityBA,"pnlStackedBars");
_pnla.AddView((android.view.View)(mostCurrent._pnlstackedbars.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))));
mostCurrent._tabhost1.AddTab2("Water jug riddle",(android.view.View)(_pnla.getObject()));
 }else {
_dt = new oron.water.charts._bardata();
_dt.Initialize();
_dt.Target = mostCurrent._pnlstackedbars;
_dt.BarsWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_dt.Stacked = anywheresoftware.b4a.keywords.Common.True;
// Colours are added in segment order: blue for water, then light grey for the empty part, both
// with alpha 230.
mostCurrent._charts._addbarcolor /*String*/ (mostCurrent.activityBA,_dt,_maketransparent(anywheresoftware.b4a.keywords.Common.Colors.Blue,(int) (230)));
mostCurrent._charts._addbarcolor /*String*/ (mostCurrent.activityBA,_dt,_maketransparent(anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (230)));
{
final int step25 = 1;
final int limit25 = _maxofjugs;
for (int i = (int) (1) ; (step25 > 0 && i <= limit25) || (step25 < 0 && i >= limit25); i = ((int)(0 + i + step25)) ) {
// Each bar is labelled with its one-based jug number and gets the two stacked segment values.
mostCurrent._charts._addbarpoint /*String*/ (mostCurrent.activityBA,_dt,BA.NumberToString(i),new float[]{_lvl1[(int) (i-1)],_lvl2[(int) (i-1)]});
 }
};
_gr = new oron.water.charts._graph();
_gr.Initialize();
_gr.Title = "Status";
// For example "Riddle No. 3/20  Level=Easy".
_gr.XAxis = "Riddle No. "+BA.NumberToString(_riddleno)+"/"+BA.NumberToString(_maxriddles)+"  Level="+mostCurrent._lvlname;
_gr.YAxis = "Litters";
_gr.YStart = (float) (0);
// The axis runs from 0 to _yemax in steps of 1 litre.
_gr.YEnd = (float) (_yemax);
_gr.YInterval = (float) (1);
_gr.AxisColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._charts._drawbarschart /*String*/ (mostCurrent.activityBA,_gr,_dt,anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
/**
 * Applies one move. If the tap or funnel is armed and a target jug is set, it fills or empties
 * that jug. Otherwise it pours from _monefrom into _moneto when they differ, the target has room
 * and the source is not empty. Only a move that changed something plays the sound, saves, redraws,
 * checks for a solve and updates the move count.
 */
public static String  _dothemove() throws Exception{
int _space = 0;
_domove = (int) (0);
// Tap and funnel moves need only the target jug; the source jug is not used on this path.
if ((_btn4pressed==1 || _btn5pressed==1) && _moneto>0) { 
if (_btn4pressed==1) { 
_movetapon();
_btn4pressed = (int) (0);
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"TapBtnRed48.png");
mostCurrent._btn4.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
 };
if (_btn5pressed==1) { 
_movefunnelon();
_btn5pressed = (int) (0);
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"FuBtnRed48.png");
mostCurrent._btn5.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
 };
 }else {
if (_moneto>0 && _monefrom>0) {
 if (_monefrom!=_moneto) { 
//free room left in the target jug
_space = (int) ((_maxlitter[(int) (_moneto-1)]-_currentlitter[(int) (_moneto-1)]));
// Worked example with a target of capacity 5 holding 2, so space is 3: a source of 7 leaves the
// target at 5 and the source at 4, while a source of 2 leaves the target at 4 and the source at 0.
// A source equal to the space takes the second branch and ends at 0.
if (_space>0 && _currentlitter[(int) (_monefrom-1)]>0) { 
_domove = (int) (1);
{
final int step27 = 1;
final int limit27 = _maxofjugs;
for (int i = (int) (1) ; (step27 > 0 && i <= limit27) || (step27 < 0 && i >= limit27); i = ((int)(0 + i + step27)) ) {
// The snapshot is taken only once the move is certain, so a refused move leaves the previous undo
// intact.
_undolitter[(int) (i-1)] = _currentlitter[(int) (i-1)];
 }
};
if (_currentlitter[(int) (_monefrom-1)]<_space) { 
_currentlitter[(int) (_moneto-1)] = (float) (_currentlitter[(int) (_moneto-1)]+_currentlitter[(int) (_monefrom-1)]);
_currentlitter[(int) (_monefrom-1)] = (float) (0);
 }else {
_currentlitter[(int) (_moneto-1)] = (float) (_currentlitter[(int) (_moneto-1)]+_space);
_currentlitter[(int) (_monefrom-1)] = (float) (_currentlitter[(int) (_monefrom-1)]-_space);
 };
 };
 };
 };
 };
if (_domove==1) { 
_mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"droplets2.mp3");
_mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
if (_watersound==0) { 
_mediaplayer1.Play();
 };
// This list holds the riddle and the four levels, without the pause flag or move count, and is
// written to the default external directory rather than the internal one.
mostCurrent._lastpos.Initialize();
mostCurrent._lastpos.Add((Object)(_riddleno));
mostCurrent._lastpos.Add((Object)(_currentlitter[(int) (0)]));
mostCurrent._lastpos.Add((Object)(_currentlitter[(int) (1)]));
mostCurrent._lastpos.Add((Object)(_currentlitter[(int) (2)]));
mostCurrent._lastpos.Add((Object)(_currentlitter[(int) (3)]));
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"JugLastPos.txt",mostCurrent._lastpos);
_convert2stacked();
_createstackedbarstab();
// The solve check comes after the redraw, so the final levels are shown before the cup animation
// and the move to the next riddle.
_chkifended();
if (_solved==0) { 
_moveno = (int) (_moveno+1);
mostCurrent._activity.setTitle("Move No. "+BA.NumberToString(_moveno));
mostCurrent._btntakeback.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btntakeback.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_moveno = (int) (0);
mostCurrent._activity.setTitle("The Water Jugs");
 };
 };
return "";
}
/**
 * Grows the cup image over six frames, each 300 ms through _sleep. Its width and height go 50, 70,
 * 90, 110, 130, 150 dip, and its top and left move up and left by 10 dip each frame to keep it
 * roughly centred. The target marker is hidden first.
 */
public static String  _drawcup() throws Exception{
int _myw = 0;
int _myh = 0;
int _mytop = 0;
int _myleft = 0;
int _myi = 0;
_mytop = (int) (mostCurrent._activity.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_myleft = (int) (mostCurrent._activity.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_myh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_myw = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
mostCurrent._targetimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
//grow the cup image from the centre in six steps
{
final int step9 = 1;
final int limit9 = (int) (6);
_myi = (int) (1) ;
for (;(step9 > 0 && _myi <= limit9) || (step9 < 0 && _myi >= limit9);_myi = ((int)(0 + _myi + step9)) ) {
mostCurrent._imgcup.setTop(_mytop);
mostCurrent._imgcup.setLeft(_myleft);
mostCurrent._imgcup.setHeight(_myh);
mostCurrent._imgcup.setWidth(_myw);
mostCurrent._imgcup.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgcup.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sleep((int) (1));
_mytop = (int) (_mytop-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_myleft = (int) (_myleft-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_myh = (int) (_myh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_myw = (int) (_myw+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 }
};
return "";
}
/**
 * Each line of the chosen asset file is one riddle, so the line count becomes _maxriddles.
 */
public static String  _getthefile() throws Exception{
mostCurrent._listofpuzzles.Initialize();
mostCurrent._listofpuzzles = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_puzfilename);
_maxriddles = mostCurrent._listofpuzzles.getSize();
return "";
}
/**
 * Runs once per activity creation. It allocates the view wrappers and lists that _activity_create
 * relies on and resets every game counter, so _riddleno is 0 and _oldfilename is empty again. The
 * level arrays have four slots, the most jugs a riddle may have.
 */
public static String  _globals() throws Exception{
mostCurrent._ph = new anywheresoftware.b4a.phone.Phone();
mostCurrent._bd1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bd2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bd3 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bd4 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._tabhost1 = new anywheresoftware.b4a.objects.TabHostWrapper();
mostCurrent._pnlstackedbars = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._text1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntakeback = new anywheresoftware.b4a.objects.ButtonWrapper();
_maxofjugs = 0;
_maxriddles = 0;
_riddleno = 0;
_moveno = 0;
_yemax = 0;
_yescale = 0;
_sliding = 0;
_pressno = 0;
_tap = 0;
_monefrom = 0;
_moneto = 0;
_solved = 0;
_tapstatus = 0;
_btn4pressed = 0;
_btn5pressed = 0;
_movefromx = 0;
_currentlitter = new float[(int) (4)];
;
_maxlitter = new float[(int) (4)];
;
_undolitter = new float[(int) (4)];
;
_tbmaxlitter = new float[(int) (4)];
;
_lvl1 = new float[(int) (4)];
;
_lvl2 = new float[(int) (4)];
;
mostCurrent._bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._lv = new anywheresoftware.b4a.keywords.LayoutValues();
mostCurrent._listofpuzzles = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lastpos = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._button31 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button32 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._gd1 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_clrs = new int[(int) (2)];
;
_domove = 0;
mostCurrent._pnlhelp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnhelpreturn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblhelp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._puzfilename = "";
mostCurrent._lvlname = "";
mostCurrent._strh = "";
mostCurrent._stre = "";
mostCurrent._imgflage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgflagh = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgcup = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._targetimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_hebon = 0;
_pauseon = 0;
_watersound = 0;
_vibratetap = 0;
_movevoice = 0;
mostCurrent._phonevib = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
mostCurrent._oldfilename = "";
return "";
}
public static String  _handlesettings() throws Exception{
// Each switch maps one stored string to its field; a string matching none of the listed values
// selects no case and leaves the field as it was. Every matched case also sets the background
// colour, so whichever switch matches last decides the final colour.
switch (BA.switchObjectToInt(_manager.GetString("list1"),"Easy","Medium","Hard","Very Hard","Tap/Funnel")) {
case 0: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._puzfilename = "Easy.txt";
mostCurrent._lvlname = "Easy";
 break; }
case 1: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._puzfilename = "Medium.txt";
mostCurrent._lvlname = "Medium";
 break; }
case 2: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._puzfilename = "Hard.txt";
mostCurrent._lvlname = "Hard";
 break; }
case 3: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._puzfilename = "VeryHard.txt";
mostCurrent._lvlname = "Very Hard";
 break; }
// This option loads TapFunnel.txt but labels the level "Easy to Hard" on the chart axis.
case 4: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._puzfilename = "TapFunnel.txt";
mostCurrent._lvlname = "Easy to Hard";
 break; }
}
;
switch (BA.switchObjectToInt(_manager.GetString("list2"),"Thin","Medium","Bold")) {
case 0: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_settargetwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
 break; }
case 1: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_settargetwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 break; }
case 2: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
_settargetwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15));
 break; }
}
;
switch (BA.switchObjectToInt(_manager.GetString("list3"),"Fix","Dynamic")) {
case 0: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_yescale = (int) (0);
 break; }
case 1: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_yescale = (int) (1);
 break; }
}
;
switch (BA.switchObjectToInt(_manager.GetString("list4"),"Swipe","One By One")) {
case 0: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sliding = (int) (0);
 break; }
case 1: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_sliding = (int) (1);
 break; }
}
;
switch (BA.switchObjectToInt(_manager.GetString("list5"),"With","Without")) {
case 0: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_watersound = (int) (0);
 break; }
case 1: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_watersound = (int) (1);
 break; }
}
;
switch (BA.switchObjectToInt(_manager.GetString("list6"),"With","Without")) {
case 0: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_movevoice = (int) (0);
 break; }
case 1: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_movevoice = (int) (1);
 break; }
}
;
switch (BA.switchObjectToInt(_manager.GetString("list7"),"With","Without")) {
case 0: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_vibratetap = (int) (0);
 break; }
case 1: {
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_vibratetap = (int) (1);
 break; }
}
;
return "";
}
/**
 * Switches help to English and shows the other flag so the user can switch back, then lays out the
 * help panel again with the new text.
 */
public static String  _imgflage_click() throws Exception{
_hebon = (int) (0);
mostCurrent._imgflage.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgflagh.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnhelp_click();
return "";
}
public static String  _imgflagh_click() throws Exception{
_hebon = (int) (1);
mostCurrent._imgflage.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imgflagh.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnhelp_click();
return "";
}
/**
 * Example: an opaque blue 0xFF0000FF with transparency 230 (0xE6) gives the mask 0xE6FFFFFF and
 * the result 0xE60000FF. Because the mask is ANDed, the result can lower the alpha but never raise
 * it.
 */
public static int  _maketransparent(int _color,int _transparency) throws Exception{
//replaces the alpha byte of the colour
return anywheresoftware.b4a.keywords.Common.Bit.And(_color,anywheresoftware.b4a.keywords.Common.Bit.Or((int) (0xffffff),anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(_transparency,(int) (24))));
}
/**
 * The first tap selects the jug under x and shows the marker there. If the tap or funnel is armed,
 * that one tap is the whole move, with the same jug as target. A second tap within 30 dip of the
 * first is ignored. A second tap on any other jug sets the target and performs the pour.
 */
public static String  _move1by1(int _action,float _x,float _y) throws Exception{
//only touch down is handled: first tap picks the source jug, second tap the target
switch (BA.switchObjectToInt(_action,MotionEvent.ACTION_DOWN)) {
case 0: {
if (_pressno==0) {
_monefrom = (int) (0);
{
final int step2 = 1;
final int limit2 = _maxofjugs;
// There is no break, so if bar bounds overlapped, the last matching jug would win; a tap outside
// every bar leaves _pressno at 0.
for (int _jj = (int) (1) ; (step2 > 0 && _jj <= limit2) || (step2 < 0 && _jj >= limit2); _jj = ((int)(0 + _jj + step2)) ) {
if (_x>mostCurrent._charts._xrange[_jj][(int) (1)] && _x<mostCurrent._charts._xrange[_jj][(int) (2)]) {
_monefrom = (int) (_jj-1);
_pressno = (int) (1);
_movefromx = (int) (_x);
_say_from();
mostCurrent._targetimg.setTop((int) (_y));
mostCurrent._targetimg.setLeft((int) (_x-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._targetimg.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
if (_btn4pressed==1 || _btn5pressed==1) { 
// _monefrom is already one-based after _say_from, which is the form _dothemove expects for
// _moneto. A tap that hit no jug leaves it at 0, and _dothemove then does nothing.
_moneto = _monefrom;
_pressno = (int) (0);
_dothemove();
_sleep((int) (1));
mostCurrent._targetimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
// The break leaves the switch, so a second tap too close to the first keeps waiting for a target.
if (anywheresoftware.b4a.keywords.Common.Abs(_movefromx-_x)<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))) { 
 break;
 };
{
final int step21 = 1;
final int limit21 = _maxofjugs;
for (int _jj = (int) (1) ; (step21 > 0 && _jj <= limit21) || (step21 < 0 && _jj >= limit21); _jj = ((int)(0 + _jj + step21)) ) {
if (_x>mostCurrent._charts._xrange[_jj][(int) (1)] && _x<mostCurrent._charts._xrange[_jj][(int) (2)]) {
_moneto = (int) (_jj-1);
_pressno = (int) (0);
_say_to();
mostCurrent._targetimg.setTop((int) (_y));
mostCurrent._targetimg.setLeft((int) (_x-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_dothemove();
_sleep((int) (1));
mostCurrent._targetimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }
};
 };
 break; }
}
;
return "";
}
/**
 * Empties the target jug one litre per frame, 300 ms apart, redrawing each time. A level of 3
 * shows 3, 2 and 1 before being set to 0. An already empty jug only shows a message and sets no
 * _domove, so _dothemove records no move.
 */
public static String  _movefunnelon() throws Exception{
int _i = 0;
if (_currentlitter[(int) (_moneto-1)]>0) { 
_domove = (int) (1);
{
final int step3 = 1;
final int limit3 = _maxofjugs;
for (_i = (int) (1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_undolitter[(int) (_i-1)] = _currentlitter[(int) (_i-1)];
 }
};
//drain one litre at a time so the chart animates
{
final int step5 = -1;
final int limit5 = (int) (1);
// The loop starts at the level truncated to an integer and stops after 1; the final zero is set
// after the loop.
for (_i = (int) (_currentlitter[(int) (_moneto-1)]) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_currentlitter[(int) (_moneto-1)] = (float) (_i);
_convert2stacked();
_createstackedbarstab();
_sleep((int) (1));
 }
};
_currentlitter[(int) (_moneto-1)] = (float) (0);
mostCurrent._text1.setText("Funnel Done");
if (_vibratetap==0) { 
// Vibrates for 500 ms when the setting is "With".
mostCurrent._phonevib.Vibrate(processBA,(long) (500));
 };
 }else {
mostCurrent._text1.setText("Was empty");
 };
return "";
}
/**
 * Finger down picks the source jug and shows the marker. Move keeps the marker under the finger
 * while it is over any jug. Lifting the finger picks the target and either rejects a same-jug move
 * when neither tap nor funnel is active, or calls _dothemove. Lifting outside every jug leaves the
 * target at 0, so _dothemove changes nothing.
 */
public static String  _movesliding(int _action,float _x,float _y) throws Exception{
int _j = 0;
//touch actions: down, move, up
switch (BA.switchObjectToInt(_action,MotionEvent.ACTION_DOWN,MotionEvent.ACTION_MOVE,MotionEvent.ACTION_UP)) {
case 0:
_monefrom = (int) (0);
{
final int step2 = 1;
final int limit2 = _maxofjugs;
for (_j = (int) (1) ; (step2 > 0 && _j <= limit2) || (step2 < 0 && _j >= limit2); _j = ((int)(0 + _j + step2)) ) {
if (_x>mostCurrent._charts._xrange[_j][(int) (1)] && _x<mostCurrent._charts._xrange[_j][(int) (2)]) {
// Stored zero-based here and turned into a one-based jug number by _say_from.
_monefrom = (int) (_j-1);
_say_from();
mostCurrent._targetimg.setTop((int) (_y));
mostCurrent._targetimg.setLeft((int) (_x-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._targetimg.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
 break;
case 1:
{
final int step8 = 1;
final int limit8 = _maxofjugs;
for (_j = (int) (1) ; (step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8); _j = ((int)(0 + _j + step8)) ) {
if (_x>mostCurrent._charts._xrange[_j][(int) (1)] && _x<mostCurrent._charts._xrange[_j][(int) (2)]) {
mostCurrent._targetimg.setTop((int) (_y));
mostCurrent._targetimg.setLeft((int) (_x-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._targetimg.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
 break;
case 2:
mostCurrent._targetimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_moneto = (int) (0);
{
final int step13 = 1;
final int limit13 = _maxofjugs;
for (_j = (int) (1) ; (step13 > 0 && _j <= limit13) || (step13 < 0 && _j >= limit13); _j = ((int)(0 + _j + step13)) ) {
if (_x>mostCurrent._charts._xrange[_j][(int) (1)] && _x<mostCurrent._charts._xrange[_j][(int) (2)]) {
_moneto = (int) (_j-1);
_say_to();
// The first matching jug is taken, unlike the down case, which keeps scanning.
break;
 };
 }
};
if (_monefrom==_moneto && _tapstatus==0) { 
mostCurrent._text1.setText("Same jug !");
 }else {
_dothemove();
 };
 break;
}
;
return "";
}
/**
 * Fills the target jug to capacity one litre per frame. With capacity 5 and level 2, the frames
 * show 2, 3 and 4 and the level is then set to 5. A jug already full only shows a message and
 * records no move.
 */
public static String  _movetapon() throws Exception{
int _i = 0;
double _k = 0;
if (_currentlitter[(int) (_moneto-1)]<_maxlitter[(int) (_moneto-1)]) {
_domove = (int) (1);
{
final int step6 = 1;
final int limit6 = _maxofjugs;
for (_i = (int) (1) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_undolitter[(int) (_i-1)] = _currentlitter[(int) (_i-1)];
 }
};
//fill one litre at a time so the chart animates
{
final double step8 = 1;
// The limit is capacity minus 1, because the exact capacity is assigned after the loop.
final double limit8 = (int) (_maxlitter[(int) (_moneto-1)]-1);
for (_k = (int) (_currentlitter[(int) (_moneto-1)]) ; (step8 > 0 && _k <= limit8) || (step8 < 0 && _k >= limit8); _k = ((int)(0 + _k + step8)) ) {
_currentlitter[(int) (_moneto-1)] = (float) (_k);
_convert2stacked();
_createstackedbarstab();
_sleep((int) (1));
 }
};
_currentlitter[(int) (_moneto-1)] = _maxlitter[(int) (_moneto-1)];
mostCurrent._text1.setText("Tap Done");
if (_vibratetap==0) { 
mostCurrent._phonevib.Vibrate(processBA,(long) (500));
 };
 }else {
mostCurrent._text1.setText("Was full");
 };
return "";
}
/**
 * Touches within 20 dip of the panel's top or bottom edge are ignored. The rest go to the swipe or
 * the tap-by-tap handler according to _sliding.
 */
public static String  _pnlstackedbars_touch(int _action,float _x,float _y) throws Exception{
if (_y<mostCurrent._pnlstackedbars.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)) || _y>mostCurrent._pnlstackedbars.getTop()+mostCurrent._pnlstackedbars.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
 }else {
if (_sliding==0) { 
_movesliding(_action,_x,_y);
 }else {
_move1by1(_action,_x,_y);
 };
 };
return "";
}
/**
 * Runs once per process, through initializeProcessGlobals, so these objects survive activity
 * recreation while _globals resets the per-activity ones.
 */
public static String  _process_globals() throws Exception{
_manager = new preferenceactivity.PreferenceManager();
_screen = new preferenceactivity.PreferenceScreenWrapper();
_mediaplayer1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_tts1 = new anywheresoftware.b4a.obejcts.TTS();
_targetlitter = new float[(int) (4)];
;
_settargetwidth = 0;
return "";
}
/**
 * Closes the menu and shows a farewell image with every game control hidden. It then speaks, waits
 * 6 × 300 = 1800 ms while still handling events, and finishes the activity before ending the
 * process.
 */
public static String  _quit_click() throws Exception{
mostCurrent._activity.CloseMenu();
mostCurrent._activity.setTitle("BYE");
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alonhoy1.png");
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
mostCurrent._tabhost1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button31.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button32.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntakeback.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._text1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_tts1.Speak("thank you",anywheresoftware.b4a.keywords.Common.True);
_sleep((int) (6));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Turns the stored jug index into a one-based jug number, limited to _maxofjugs, and then into a
 * letter from A to D. It shows "from X" and, if voice is on, speaks it, except while the tap
 * button is armed.
 */
public static String  _say_from() throws Exception{
String _ss = "";
_monefrom = (int) (_monefrom+1);
if (_monefrom>_maxofjugs) { 
_monefrom = _maxofjugs;
 };
_ss = "";
if (_monefrom==1) { 
_ss = "A";};
if (_monefrom==2) { 
_ss = "B";};
if (_monefrom==3) { 
_ss = "C";};
if (_monefrom==4) { 
_ss = "D";};
if (_btn4pressed==0) { 
mostCurrent._text1.setText("from "+_ss);
if (_movevoice==0) { 
//spelled out so the speech engine pronounces the letters
if ((_ss).equals("A")) { 
_ss = "hey";};
if ((_ss).equals("B")) { 
_ss = "bee";};
_tts1.Speak("from "+_ss,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Same conversion as _say_from for the target. It appends " to X" to the text already shown, so it
 * relies on _say_from having written "from X" first. It stays silent while the funnel is armed.
 */
public static String  _say_to() throws Exception{
String _ss = "";
_moneto = (int) (_moneto+1);
if (_moneto>_maxofjugs) { 
_moneto = _maxofjugs;
 };
_ss = "";
if (_moneto==1) { 
_ss = "A";};
if (_moneto==2) { 
_ss = "B";};
if (_moneto==3) { 
_ss = "C";};
if (_moneto==4) { 
_ss = "D";};
if (_btn5pressed==0) { 
mostCurrent._text1.setText(mostCurrent._text1.getText()+" to "+_ss);
if (_movevoice==0) { 
if ((_ss).equals("A")) { 
_ss = "hey";};
if ((_ss).equals("B")) { 
_ss = "bee";};
_tts1.Speak("to "+_ss,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Parses the current riddle line into the per-jug arrays. Example line "0 3 4 4 0 8 0 0 8 5 3": no
 * tap, 3 jugs, targets 4 4 0 from fields 2–4, start levels 8 0 0 from fields 5–7, capacities 8 5 3
 * from fields 8–10. Jug counts outside 2–4 become 2, and any level outside 0–12 becomes 0.
 */
public static String  _selectriddle() throws Exception{
int _i = 0;
String[] _thepuzz = null;
_i = 0;
_thepuzz = new String[(int) (0)];
java.util.Arrays.fill(_thepuzz,"");
if (_riddleno<1) { 
// A riddle number below 1 is raised to 1, so the first line is read.
_riddleno = (int) (1);};
//line layout: tap flag, jug count, targets, start levels, capacities
_thepuzz = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",String.valueOf(mostCurrent._listofpuzzles.Get((int) (_riddleno-1))));
// Fields are separated by single spaces, and each is parsed as a double before truncation, so a
// value such as "3.0" also reads as 3.
_tap = (int)(Double.parseDouble(_thepuzz[(int) (0)]));
if (_tap==0) { 
_tapstatus = (int) (0);
mostCurrent._btn4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn5.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"TapBtnRed48.png");
mostCurrent._btn4.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
mostCurrent._btn4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"FuBtnRed48.png");
mostCurrent._btn5.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bitmap1.getObject()));
mostCurrent._btn5.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_maxofjugs = (int)(Double.parseDouble(_thepuzz[(int) (1)]));
if (_maxofjugs<2 || _maxofjugs>4) { 
_maxofjugs = (int) (2);};
{
final int step10 = 1;
final int limit10 = (int) (_maxofjugs-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
int _dd = (int)(Double.parseDouble(_thepuzz[(int) (_i+2)]));
if (_dd<0 || _dd>12) { 
_dd = (int) (0);};
_targetlitter[_i] = (float) (_dd);
 }
};
// After a restore, the start levels come from the save file instead of the riddle line, and the
// flag is cleared so that the next riddle starts fresh.
if (_pauseon==0) { 
{
final int step18 = 1;
final int limit18 = (int) (_maxofjugs-1);
for (_i = (int) (0) ; (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18)) ) {
int _dd = (int)(Double.parseDouble(_thepuzz[(int) (_i+2+_maxofjugs)]));
if (_dd<0 || _dd>12) { 
_dd = (int) (0);};
_currentlitter[_i] = (float) (_dd);
 }
};
 }else {
_pauseon = (int) (0);
 };
{
final int step34 = 1;
final int limit34 = (int) (_maxofjugs-1);
for (_i = (int) (0) ; (step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34); _i = ((int)(0 + _i + step34)) ) {
int _dd = (int)(Double.parseDouble(_thepuzz[(int) (_i+2+_maxofjugs*2)]));
if (_dd<0 || _dd>12) { 
_dd = (int) (0);};
_maxlitter[_i] = (float) (_dd);
 }
};
// Dynamic scale uses the capacity of the last jug listed; fixed scale always uses 12.
if (_yescale==1) { 
_yemax = (int) (_maxlitter[(int) (_maxofjugs-1)]);
 }else {
_yemax = (int) (12);
 };
_convert2stacked();
return "";
}
/**
 * Stores a value under each of the seven keys, so later starts find a non-empty store and skip
 * this call.
 */
public static String  _setdefaults() throws Exception{
_manager.SetString("list1","Black");
_manager.SetString("list2","Red");
_manager.SetString("list3","Black");
_manager.SetString("list4","Black");
_manager.SetString("list5","Black");
_manager.SetString("list6","Black");
_manager.SetString("list7","Black");
return "";
}
/**
 * Builds the English and Hebrew help texts shown by _btnhelp_click and makes sure the help panel
 * starts hidden.
 */
public static String  _sethelp() throws Exception{
_stre = "There are 2 to 4 jugs of water.\n";
_stre = _stre+"Try to pour some or all of the contents\n";
_stre = _stre+"of one jug to another,\n";
_stre = _stre+"so that each jug will contain the target amount of water.\n";
_stre = _stre+"\n";
_stre = _stre+"WATER colored as BLUE\n";
_stre = _stre+"TARGET RED vertical line\n";
_stre = _stre+"Pour: By finger swiping one jug to another.\n\n";
_stre = _stre+"Tap - provides an unlimited amount of water.\n";
_stre = _stre+"Funnel  - can empty the contents of the jug.\n";
_stre = _stre+"1st press Tap|Funnel button then choose jug.\n";
_stre = _stre+"For more Options press Menu / Settings\n\n";
_stre = _stre+"                                                Good luck !";
_strh = "  לפניך עד ארבעה מיכלי מים\n";
_strh = _strh+"  עליך להעביר מים מכלי לכלי\n";
_strh = _strh+"  כך שבכל כלי תוותר כמות המים\n";
_strh = _strh+"  לפי היעד המסומן בקו אנכי באדום \n";
_strh = _strh+"  בצוע מהלך בהחלקת אצבע מכלי לכלי\n\n";
_strh = _strh+"  ברז  - מאפשר למלא כל מיכל מים\n";
_strh = _strh+"  משפך - מאפשר לרוקן כל מיכל מים\n";
_strh = _strh+"  לחץ על ברז|משפך ואז על מיכל מים\n";
_strh = _strh+"  Menu אפשרויות נוספות לחץ על \n\n";
_strh = _strh+"        ! בהצלחה ";
mostCurrent._pnlhelp.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _setting_click() throws Exception{
// Opens the settings screen. Returning from it raises activity_resume, which applies the new
// choices through _handlesettings.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_screen.CreateIntent());
return "";
}
public static String  _sleep(int _s) throws Exception{
long _endtime = 0L;
//busy wait of s * 300 ms that keeps processing UI events
_endtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_s*300;
// DoEvents inside the loop lets redraws and touches run during the wait, which makes the animation
// frames visible; _sleep(6) waits 1800 ms.
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_endtime) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
/**
 * Picks one of four greetings at random, since Rnd(1, 5) gives 1 to 4 with 5 excluded. It speaks
 * the greeting if the engine started, or shows an error box if it did not.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
int _xs = 0;
String _aa = "";
_xs = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (5));
_aa = "";
if (_xs==4) { 
_aa = "good luck";};
if (_xs==3) { 
_aa = "Have a nice hour";};
if (_xs==2) { 
_aa = "Take it easy";};
if (_xs==1) { 
_aa = "have fun";};
if (_success) { 
_tts1.Speak(_aa,anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Error initializing TTS engine.","",mostCurrent.activityBA);
 };
return "";
}
}
