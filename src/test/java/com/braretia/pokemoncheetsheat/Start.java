/*
 * Finds the manifest's launcher activity through the package manager, builds it under Robolectric,
 * and prints its title followed by every visible text on its screen. Printing walks the view tree
 * depth first, starting from the window's decor view.
 */
package com.braretia.pokemoncheetsheat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: Robolectric, standing in for a phone, launches the manifest's launcher activity
 * and this prints what its screen shows. Run with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch intent names only the class, so the class is loaded by name and checked to be
		// an Activity before it is built.
		Class<? extends Activity> pantalla = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(pantalla, launch).setup().get();
		System.out.println("== " + activity.getTitle() + " (" + pantalla.getSimpleName() + ")");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A view that is hidden or gone is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Adapter views are checked before ViewGroup because they are groups too. Their items
		// print from the adapter, so rows that are not laid out on screen also print.
		if (view instanceof AdapterView) {
			Adapter items = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; items != null && i < items.getCount(); i++)
				System.out.println("- " + items.getItem(i));
		} else if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0)
				System.out.println(text);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i));
		}
	}
}
