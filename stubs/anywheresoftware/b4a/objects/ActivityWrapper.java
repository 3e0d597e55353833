// Stand-in for the B4A runtime library's ActivityWrapper: the activity's own layout, its
// layouts, menu items and title.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String name) {
		init(ba, ba.vg, name);
	}

	/** Inflates the layout into the activity and binds each view with an id to the activity's
	 * field of the same name. */
	public void LoadLayout(String layoutName, BA ba) throws Exception {
		Context context = ba.context;
		// Inflates the Android layout resource of this name, unlike B4A, which loads a designer
		// .bal file from the assets.
		int id = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
		View root = LayoutInflater.from(context).inflate(id, getObject(), false);
		getObject().addView(root);
		bind(ba, root);
	}

	@SuppressWarnings("unchecked")
	private void bind(BA ba, View view) throws Exception {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId());
			Object wrapper = ba.activity.getClass().getField("_" + name.toLowerCase(BA.cul)).get(ba.activity);
			((ViewWrapper<View>) wrapper).init(ba, view, name);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				bind(ba, group.getChildAt(i));
		}
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, left, top, width, height);
	}

	public void AddMenuItem2(String title, String eventName, Bitmap bitmap) {
		BitmapDrawable icon = new BitmapDrawable(ba.context.getResources(), bitmap);
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, icon, eventName, false));
	}

	public void CloseMenu() {
		ba.activity.closeOptionsMenu();
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}
}
