/*
 * Checks the first screen end to end: title, label, tab text, start riddle and level. It then
 * reads pixels of the chart bitmap at bar positions from _xrange and checks the greeting spoken
 * once speech reports ready. Last, it writes a screenshot to target/screen.png, which needs that
 * folder to exist.
 */
package oron.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.io.FileOutputStream;
import java.util.Arrays;

public class StartTest extends JugsTestBase {
	/** Opens the app, checks the first screen and writes it to target/screen.png. */
	@Test
	public void startShowsRiddleOneOfEasyAndGreets() throws Exception {
		open();
		assertEquals("The Water Jugs", title());
		assertEquals("Do a move", label());
		ViewGroup titles = (ViewGroup) main.mostCurrent._tabhost1.getObject().getChildAt(0);
		assertEquals("Water jug riddle", ((TextView) titles.getChildAt(0)).getText().toString());
		assertEquals(1, main._riddleno);
		assertEquals("Easy", main._lvlname);
		assertEquals("0 0 7", levels());
		Bitmap chart = ((BitmapDrawable) main.mostCurrent._pnlstackedbars.getObject().getBackground()).getBitmap();
		// Two thirds down the panel lies inside the plot, where C's full water column is drawn.
		int y = main.mostCurrent._pnlstackedbars.getHeight() * 2 / 3;
		// Two pixels in from the bar's left edge, away from the red target line at its centre.
		int water = chart.getPixel(charts._xrange[3][1] + 2, y);
		assertTrue(Color.blue(water) == 255 && Color.red(water) < 50);
		int empty = chart.getPixel(charts._xrange[1][1] + 2, y);
		assertTrue(Color.red(empty) == Color.blue(empty) && Color.red(empty) < 224);
		// The target line at C's centre is drawn after the water, so it covers the blue there.
		assertEquals(Color.RED, chart.getPixel((charts._xrange[3][1] + charts._xrange[3][2]) / 2, y));

		speechReady(true);
		assertTrue(Arrays.asList("good luck", "Have a nice hour", "Take it easy", "have fun").contains(lastSpoken()));

		View screen = activity.getWindow().getDecorView();
		// The screenshot is the size of the whole decor view, so it holds the menu bar and chart
		// too.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
