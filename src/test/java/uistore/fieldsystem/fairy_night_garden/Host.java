package uistore.fieldsystem.fairy_night_garden;

import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Does the wallpaper host's part for a test: starts the engine as the host would, with a surface
 * of the given size, and runs its frames 33 ms apart through the renderer with a recording GL10.
 */
class Host {
	final Action.ActionEngine engine;
	final RecordingGL10 recorder = new RecordingGL10();

	Host(int width, int height) {
		ShadowWallpaperEngine.preview = false;
		engine = (Action.ActionEngine) Robolectric.setupService(Action.class).onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(recorder.gl, null);
		engine.onSurfaceChanged(recorder.gl, width, height);
		engine.onVisibilityChanged(true);
		frames(1);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(33));
			recorder.calls.clear();
			engine.onDrawFrame(recorder.gl);
		}
	}

	void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
