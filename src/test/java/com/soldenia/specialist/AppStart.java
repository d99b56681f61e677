/*
 * Follows a chain of activity launches from the launcher intent, idling the main looper for five
 * seconds after each, and stops when an activity starts no other. The decor view of the last
 * activity is then drawn into a bitmap; NATIVE graphics mode makes that drawing produce real
 * pixels.
 */
package com.soldenia.specialist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.soldenia.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn test -Dtest=AppStart`. Robolectric hosts the app as the phone would: it starts the
 * server stand-in, creates the application from the manifest, launches the manifest's launcher
 * activity, follows the activities it starts, and writes what shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Activity shown = null;
			while (intent != null) {
				// The class name in the started intent's component is loaded as an Activity
				// subclass, so Robolectric builds the same screen the app asked for.
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				shown = Robolectric.buildActivity(type, intent).setup().get();
				// idleFor advances the looper's clock, so messages posted with delays of up to
				// five seconds run now and may start the next activity.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
				intent = shadowOf(shown).getNextStartedActivity();
			}
			View screen = shown.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out width and height.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			File file = new File("target/start.png");
			FileOutputStream out = new FileOutputStream(file);
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Showing " + shown.getClass().getName() + " (" + app.getClass().getName()
					+ "); picture in " + file.getAbsolutePath());
		} finally {
			// The server stops even when a launch or the drawing throws.
			server.stop();
		}
	}
}
