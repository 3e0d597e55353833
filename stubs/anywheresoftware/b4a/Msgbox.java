// Stand-in for the B4A runtime library's Msgbox: keeps the message box on screen so that a
// pause can dismiss it.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog dialog;

	public static void dismiss(boolean includeAsync) {
		isDismissing = true;
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = null;
	}
}
