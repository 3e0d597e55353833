// Stand-in for the B4A runtime library's ViewWrapper: wraps a view placed in a BALayout and
// raises <event>_click when the activity has that sub.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> {
	public static int lastId;
	protected BA ba;
	private T object;

	public T getObject() {
		return object;
	}

	/** Wraps the view and hands its clicks to the sub <eventName>_click. */
	protected void init(BA ba, T view, String eventName) {
		this.ba = ba;
		object = view;
		// This stub wires only <event>_click, while B4A's views can also raise <event>_longclick.
		final String click = eventName.toLowerCase(BA.cul) + "_click";
		if (ba.subExists(click))
			view.setOnClickListener(v -> ba.raiseEvent(v, click));
	}

	private ViewGroup.MarginLayoutParams params() {
		return (ViewGroup.MarginLayoutParams) object.getLayoutParams();
	}

	public void setLeft(int left) {
		params().leftMargin = left;
		object.requestLayout();
	}

	public void setTop(int top) {
		params().topMargin = top;
		object.requestLayout();
	}

	public void setWidth(int width) {
		params().width = width;
		object.requestLayout();
	}

	public void setHeight(int height) {
		params().height = height;
		object.requestLayout();
	}

	public int getTop() {
		return params().topMargin;
	}

	public int getWidth() {
		return object.getLayoutParams().width;
	}

	public int getHeight() {
		return object.getLayoutParams().height;
	}

	public void setVisible(boolean visible) {
		object.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		object.setEnabled(enabled);
	}

	public void setColor(int color) {
		object.setBackgroundColor(color);
	}

	public void setBackground(Drawable drawable) {
		object.setBackground(drawable);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		object.setBackground(new BitmapDrawable(object.getResources(), bitmap));
	}

	public void BringToFront() {
		object.bringToFront();
	}
}
