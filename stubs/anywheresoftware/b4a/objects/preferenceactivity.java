// Stand-in for the B4A runtime library's preference activity: shows the screen that the app
// built as Android list preferences, kept in the app's default shared preferences.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.function.Function;

public class preferenceactivity extends android.preference.PreferenceActivity {
	private static PreferenceScreenWrapper shown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(shown.title);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);
		for (PreferenceCategoryWrapper c : shown.categories) {
			PreferenceCategory category = new PreferenceCategory(this);
			category.setTitle(c.title);
			screen.addPreference(category);
			for (Function<Context, ListPreference> list : c.lists)
				category.addPreference(list.apply(this));
		}
	}

	private static SharedPreferences preferences() {
		return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
	}

	public static class PreferenceManager {
		public Map GetAll() {
			return new Map(preferences().getAll());
		}

		/** The stored string, or "" when there is none. */
		public String GetString(String key) {
			return preferences().getString(key, "");
		}

		public void SetString(String key, String value) {
			preferences().edit().putString(key, value).commit();
		}
	}

	public static class PreferenceScreenWrapper {
		private String title;
		private final ArrayList<PreferenceCategoryWrapper> categories = new ArrayList<PreferenceCategoryWrapper>();

		/**
		 * This stub ignores the summary, unlike B4A, where it becomes the screen's summary.
		 */
		public void Initialize(String title, String summary) {
			this.title = title;
			categories.clear();
		}

		public void AddPreferenceCategory(PreferenceCategoryWrapper category) {
			categories.add(category);
		}

		/** The intent that shows this screen. */
		public Intent CreateIntent() {
			shown = this;
			return new Intent(BA.applicationContext, preferenceactivity.class);
		}
	}

	public static class PreferenceCategoryWrapper {
		private String title;
		private final ArrayList<Function<Context, ListPreference>> lists = new ArrayList<Function<Context, ListPreference>>();

		public void Initialize(String title) {
			this.title = title;
		}

		/** A list preference whose entries and stored values are the strings of the list. */
		public void AddList(String key, String title, String summary, String defaultValue, List values) {
			String[] entries = new String[values.getSize()];
			for (int i = 0; i < entries.length; i++)
				entries[i] = String.valueOf(values.Get(i));
			lists.add(context -> {
				ListPreference preference = new ListPreference(context);
				preference.setKey(key);
				preference.setTitle(title);
				preference.setSummary(summary);
				preference.setDefaultValue(defaultValue);
				preference.setEntries(entries);
				preference.setEntryValues(entries);
				return preference;
			});
		}
	}
}
