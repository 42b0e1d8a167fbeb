package com.briratec.bmjh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.briratec.bmjh.activity.MainActivity;
import com.briratec.bmjh.download.DownloadService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import wikistub.WikiServer;

/**
 * Starts the stub wiki server and points the app at it through the proxy settings before
 * Robolectric creates the application; runs the main looper until an answer is in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WikiTestBase {

	protected static WikiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = WikiServer.start();
		server.useAsProxy();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void answerAgain() {
		server.setFailing(false);
		server.setFailingJson(false);
	}

	/** Loops the main looper until the condition holds, for twenty seconds at most. */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 20000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met in time");
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
		return controller.setup().get();
	}

	/** The next activity the given one started, started as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
			fail("expected " + cls.getSimpleName() + ", got " + intent);
		}
		return start(cls, intent);
	}

	/** Opens the home screen, taps its menu entry and starts the screen it opens. */
	protected static <T extends Activity> T openFromHome(int menu, Class<T> cls) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(menu).performClick();
		return next(main, cls);
	}

	/** A key other than back (volume up) keeps its own action: the screen stays and opens nothing. */
	protected static void otherKeyStays(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** The next intent started to DownloadService with this operation; the others are passed over. */
	protected static Intent nextService(int operation) {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (intent.getIntExtra(DownloadService.EXTRA_OPERATION, 0) == operation) {
				return intent;
			}
		}
		return null;
	}
}
