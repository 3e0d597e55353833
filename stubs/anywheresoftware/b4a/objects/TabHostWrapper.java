// Stand-in for the B4A runtime library's TabHostWrapper: a row of tab titles above the view of
// the chosen tab. The first tab added is shown first, and a touch on a title shows its tab.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class TabHostWrapper extends ViewWrapper<LinearLayout> {
	private LinearLayout titles;
	private FrameLayout content;

	public void Initialize(BA ba, String eventName) {
		LinearLayout host = new LinearLayout(ba.context);
		host.setOrientation(LinearLayout.VERTICAL);
		titles = new LinearLayout(ba.context);
		content = new FrameLayout(ba.context);
		host.addView(titles, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		host.addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		init(ba, host, eventName);
	}

	public void AddTab2(String title, View view) {
		TextView tab = new TextView(content.getContext());
		tab.setText(title);
		tab.setTextColor(Color.WHITE);
		tab.setBackgroundColor(Color.DKGRAY);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(0, 12, 0, 12);
		// No <event>_TabChanged is raised here, unlike B4A's TabHost, which raises it when the tab
		// changes.
		tab.setOnClickListener(v -> show(view));
		titles.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		content.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (content.getChildCount() == 1)
			show(view);
		else
			view.setVisibility(View.GONE);
	}

	private void show(View view) {
		for (int i = 0; i < content.getChildCount(); i++)
			content.getChildAt(i).setVisibility(content.getChildAt(i) == view ? View.VISIBLE : View.GONE);
	}
}
