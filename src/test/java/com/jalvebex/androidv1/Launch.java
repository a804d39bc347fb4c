package com.jalvebex.androidv1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start command (README): launches the app in Robolectric as Android would, with the weather stand-in
 * server as its proxy, and prints each visible view on screen. Not named like a test, so the test run leaves it out.
 */
public class Launch extends AppHarness {
	@Test
	public void run() {
		start();
		System.out.println("Screen of main:");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (!view.isShown())
			return;
		if (view.getTag() != null) {
			String text = view instanceof TextView ? ((TextView) view).getText().toString()
					: view instanceof Spinner ? String.valueOf(((Spinner) view).getSelectedItem()) : "";
			System.out.println("  " + view.getTag() + " (" + view.getClass().getSimpleName() + ") " + text);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
