// Stand-in for the B4A runtime library's CanvasWrapper, of which main.java uses only the
// bitmap that it loads from a file.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	public static class BitmapWrapper {
		private Bitmap object;

		public void Initialize(String dir, String fileName) throws IOException {
			try (InputStream in = Common.File.OpenInput(dir, fileName)) {
				object = BitmapFactory.decodeStream(in);
			}
		}

		public Bitmap getObject() {
			return object;
		}
	}
}
