/*
 * Starts the wallpaper under Robolectric, doing the host's part and no more: creates the service,
 * gets its engine, gives it a 480 x 800 surface, makes it visible and runs frames through the
 * engine's renderer with a recording GL10, printing what each frame drew.
 */
package uistore.fieldsystem.fairy_night_garden;

import java.nio.FloatBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import jp.co.fieldsystem.real3d_livewallpaper_lib.MyWallpaperServiceCustom;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperEngine.class)
public class StartWallpaper {
	@Test
	public void start() {
		Action service = Robolectric.setupService(Action.class);
		MyWallpaperServiceCustom.MyEngine engine = (MyWallpaperServiceCustom.MyEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		RecordingGL10 recorder = new RecordingGL10();
		engine.onSurfaceCreated(recorder.gl, null);
		engine.onSurfaceChanged(recorder.gl, 480, 800);
		engine.onVisibilityChanged(true);
		for (int frame = 1; frame <= 10; frame++) {
			recorder.calls.clear();
			ShadowSystemClock.advanceBy(Duration.ofMillis(33));
			engine.onDrawFrame(recorder.gl);
			List<Object> textures = new ArrayList<Object>();
			int quads = 0;
			FloatBuffer vertices = null;
			for (RecordingGL10.Call call : recorder.calls) {
				if (call.name.equals("glBindTexture")) textures.add(call.args[1]);
				if (call.name.equals("glVertexPointer")) vertices = (FloatBuffer) call.args[3];
				if (call.name.equals("glDrawArrays")) quads += call.args[0].equals(4) ? (Integer) call.args[2] / 6 : 1;
			}
			System.out.printf("frame %d: textures bound %s, quads drawn %d, first flower at (%.1f, %.1f)%n",
					frame, textures, quads, vertices.get(0), vertices.get(1));
		}
		engine.onVisibilityChanged(false);
	}
}
