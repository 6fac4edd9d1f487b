/*
 * Runs one start-up of the activity under Robolectric with native graphics. It prints the text of
 * every TextView in depth-first order, then renders the decor view into a bitmap and writes it out
 * as a PNG.
 */
package com.telvavo.jyc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher's part, run with mvn -q test -Dtest=Launch. The refusing NotePad
 * stand-in from stubs/ answers CheckNote, SynonymActivity starts at 1280x768, and the texts on
 * its screen are printed and the screen saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h768dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// The provider is registered before the activity is built, so any query the activity makes
		// on this authority while setup() runs is answered by the stub.
		Robolectric.setupContentProvider(NotePadProvider.class, NotePad.AUTHORITY);
		SynonymActivity activity = Robolectric.buildActivity(SynonymActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		print(screen);
		// The size comes from the decor view after setup() has laid it out. A zero width or height
		// would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target/ must already exist; under
		// Maven it does.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + screen.getWidth() + "x" + screen.getHeight() + ", saved as target/screen.png");
	}

	/**
	 * TextView is tested first, so buttons and other TextView subclasses print their text. Image
	 * views are skipped, and children are walked in index order.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("text: \"" + ((TextView) view).getText() + "\"");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
