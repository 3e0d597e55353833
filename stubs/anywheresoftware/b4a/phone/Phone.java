// Stand-in for the B4A runtime library's Phone: system drawables and the vibrator.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;

import anywheresoftware.b4a.BA;

public class Phone {
	/** The drawable as a BitmapDrawable: one of another kind, such as a vector, is drawn into a
	 * bitmap. */
	public Drawable GetResourceDrawable(int id) {
		Resources res = BA.applicationContext.getResources();
		Drawable d = res.getDrawable(id, null);
		if (d instanceof BitmapDrawable)
			return d;
		Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		d.draw(new Canvas(bitmap));
		return new BitmapDrawable(res, bitmap);
	}

	public static class PhoneVibrate {
		public void Vibrate(BA ba, long milliseconds) {
			((Vibrator) ba.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
		}
	}
}
