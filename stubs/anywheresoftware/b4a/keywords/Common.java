// Stand-in for the B4A runtime library's Common keywords: units, colours, bits, files, dialogs
// and the process-wide helpers that main.java calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.regex.Pattern;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	private static final Random random = new Random();

	public static class Colors {
		public static final int Black = android.graphics.Color.BLACK;
		public static final int White = android.graphics.Color.WHITE;
		public static final int Red = android.graphics.Color.RED;
		public static final int Green = android.graphics.Color.GREEN;
		public static final int Blue = android.graphics.Color.BLUE;
		public static final int Yellow = android.graphics.Color.YELLOW;
		public static final int LightGray = android.graphics.Color.LTGRAY;
	}

	public static class Gravity {
		public static final int LEFT = android.view.Gravity.LEFT;
		public static final int RIGHT = android.view.Gravity.RIGHT;
		public static final int FILL = android.view.Gravity.FILL;
	}

	public static class Bit {
		public static int And(int a, int b) {
			return a & b;
		}

		public static int Or(int a, int b) {
			return a | b;
		}

		public static int ShiftLeft(int n, int shift) {
			return n << shift;
		}
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return Pattern.compile(pattern).split(text);
		}
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}
	}

	/** Files in a folder, or in the app's assets when the folder is DirAssets. */
	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() {
			return ASSETS;
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		public static String getDirDefaultExternal() {
			return BA.applicationContext.getExternalFilesDir(null).toString();
		}

		public static InputStream OpenInput(String dir, String name) throws IOException {
			if (dir.equals(ASSETS))
				return BA.applicationContext.getAssets().open(name);
			return new FileInputStream(new java.io.File(dir, name));
		}

		/**
		 * This stub only checks the real file system, so for DirAssets it finds nothing and
		 * returns false, while B4A's File.Exists looks the name up in the app's assets.
		 */
		public static boolean Exists(String dir, String name) {
			return new java.io.File(dir, name).exists();
		}

		public static boolean Delete(String dir, String name) {
			return new java.io.File(dir, name).delete();
		}

		/** One item a line. */
		public static List ReadList(String dir, String name) throws IOException {
			List list = new List();
			list.Initialize();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(OpenInput(dir, name), StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null)
					list.Add(line);
			}
			return list;
		}

		public static void WriteList(String dir, String name, List list) throws IOException {
			try (Writer writer = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8)) {
				for (int i = 0; i < list.getSize(); i++)
					writer.write(list.Get(i) + "\n");
			}
		}
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BALayout.getDeviceScale());
	}

	/** Per cent of the activity's layout width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	/**
	 * This stub fills in only Width and Height, whereas B4A's LayoutValues also carries the device
	 * Scale.
	 */
	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		return lv;
	}

	/** A random number from min to max - 1. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static double Abs(double number) {
		return Math.abs(number);
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.Initialize();
		for (Object item : array)
			list.Add(item);
		return list;
	}

	public static void StartActivity(BA ba, Object intent) {
		ba.context.startActivity((Intent) intent);
	}

	/**
	 * This stub shows the dialog and returns at once, unlike B4A's Msgbox, which is modal and does
	 * not return until the user closes the dialog.
	 */
	public static void Msgbox(String message, String title, BA ba) {
		Msgbox.dialog = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}

	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private static Field field(Class<?> cls, String name) {
		try {
			Field f = cls.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
	}

	private static final Field queueHead = field(MessageQueue.class, "mMessages");
	private static final Field messageNext = field(Message.class, "next");
	private static final Field messageTarget = field(Message.class, "target");

	/** Handles the messages already due on this thread's queue, then returns; it never blocks. */
	public static void DoEvents() throws IllegalAccessException {
		MessageQueue queue = Looper.myQueue();
		long now = SystemClock.uptimeMillis();
		while (true) {
			Message m;
			synchronized (queue) {
				m = (Message) queueHead.get(queue);
				if (m == null || m.getWhen() > now || messageTarget.get(m) == null)
					return;
				queueHead.set(queue, messageNext.get(m));
				messageNext.set(m, null);
			}
			((Handler) messageTarget.get(m)).dispatchMessage(m);
		}
	}
}
