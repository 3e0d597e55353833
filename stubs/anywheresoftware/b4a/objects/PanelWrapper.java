// Stand-in for the B4A runtime library's PanelWrapper: a BALayout that raises
// <event>_touch(action, x, y) for down, move and up.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	public void Initialize(BA ba, String eventName) {
		init(ba, new BALayout(ba.context), eventName);
		final String touch = eventName.toLowerCase(BA.cul) + "_touch";
		if (ba.subExists(touch)) {
			getObject().setOnTouchListener((v, e) -> {
				ba.raiseEvent(v, touch, e.getAction(), e.getX(), e.getY());
				return true;
			});
		}
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, left, top, width, height);
	}
}
