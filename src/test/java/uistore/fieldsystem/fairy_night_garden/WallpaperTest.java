/*
 * Runs the wallpaper engine through a Host whose RecordingGL10 logs every GL call. It checks a
 * frame's draw calls and texture binds, and the engine's fields after settings, sensor events,
 * offset changes, new surface sizes and visibility changes. Settings written to the shared
 * preferences, by Setting or by the test, take effect on the next frame. Portrait tests use a 480
 * x 800 surface; landscape ones switch the qualifiers and call onSurfaceChanged with 800 x 480.
 */
package uistore.fieldsystem.fairy_night_garden;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Drawing, settings, tilt, scrolling, sizes and the trial notice, through the engine itself. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperEngine.class)
public class WallpaperTest {
	/**
	 * The Robolectric application, used for shared preferences, strings and system services.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	private static List<Object> bound(Host host) {
		List<Object> textures = new ArrayList<Object>();
		// glBindTexture's second argument is the texture name, so this lists every name bound, in
		// order, with repeats.
		for (RecordingGL10.Call call : host.recorder.named("glBindTexture")) textures.add(call.args[1]);
		return textures;
	}

	private static int flowersShown(Action.ActionEngine e) {
		int shown = 0;
		// Counts the flower slots with x above -1000, which the tests treat as the ones on screen.
		for (float x : e.flowerTex.posX) if (x > -1000) shown++;
		return shown;
	}

	@Test
	public void drawsTheWholeSceneEveryFrame() {
		Host host = new Host(480, 800);
		Action.ActionEngine e = host.engine;
		// After one frame the draw calls are split: GL_TRIANGLES calls are listed by vertex count
		// (6 per sprite, two triangles each), and any other mode counts as one quad.
		host.frames(1);
		List<Object> triangles = new ArrayList<Object>();
		int quads = 0;
		for (RecordingGL10.Call call : host.recorder.named("glDrawArrays")) {
			if (call.args[0].equals(GL10.GL_TRIANGLES)) triangles.add(call.args[2]);
			else quads++;
		}
		// bgmap01's 35 sprites, the two curtains, the second layer's 14, and the 100 flower slots
		assertEquals(Arrays.<Object>asList(35 * 6, 2 * 6, 14 * 6, 100 * 6), triangles);
		// the background, the fairy's 13 parts, and a body and two wings for each butterfly
		assertEquals(1 + 13 + 6, quads);
		assertTrue(bound(host).containsAll(Arrays.asList(e.bg01Texture, e.curtainTexture, e.myContentImages.getOpenGLID(R.drawable.bg01))));
		// With no flower setting stored, 50 of the 100 slots are shown.
		assertEquals(50, flowersShown(e));
		// singleMC's strips take glColor4f: draw2D's color array is off again before them
		boolean colorArray = false;
		// Follows the color array's client state through the log in order; each GL_TRIANGLE_STRIP
		// draw must find it disabled.
		for (RecordingGL10.Call call : host.recorder.calls) {
			if (call.name.endsWith("ClientState") && call.args[0].equals(GL10.GL_COLOR_ARRAY)) colorArray = call.name.startsWith("glEnable");
			if (call.name.equals("glDrawArrays") && call.args[0].equals(GL10.GL_TRIANGLE_STRIP)) assertFalse(colorArray);
		}

		// Storing flower 20 leaves 20 flowers shown after the next frame.
		app.getSharedPreferences(Action.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("flower", 20).commit();
		host.frames(1);
		assertEquals(20, flowersShown(e));
	}

	@Test
	public void choicesStoredBySettingReachTheWallpaper() {
		Host host = new Host(480, 800);
		Action.ActionEngine e = host.engine;
		// The flower x positions are copied first so the later count can show how many moved.
		float[] flowersBefore = e.flowerTex.posX.clone();
		ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
		controller.windowFocusChanged(true);
		// After these clicks, bg04 is the current background and is bound. The dress sets nowImage
		// 2 on the body and both legs but leaves the thighs at 0, and the parasol sets 1.
		controller.get().findViewById(R.id.bg_btn04).performClick();
		controller.get().findViewById(R.id.dress_btn03).performClick();
		controller.get().findViewById(R.id.parasol_btn02).performClick();
		controller.pause().stop().destroy();
		host.frames(1);
		assertEquals(R.drawable.bg04, (int) e.bg.imageIdList.get(e.bg.nowImage));
		assertTrue(bound(host).contains(e.myContentImages.getOpenGLID(R.drawable.bg04)));
		assertArrayEquals(new Object[] {2, 2, 2, 0, 0, 1}, new Object[] {e.fairy_body.nowImage, e.fairy_legleft.nowImage,
				e.fairy_legright.nowImage, e.fairy_futomomoleft.nowImage, e.fairy_futomomoright.nowImage, e.fairy_parasol.nowImage});
		int moved = 0;
		for (int i = 0; i < 50; i++) if (Math.abs(e.flowerTex.posX[i] - flowersBefore[i]) > 30) moved++;
		// More than 25 of the first 50 flowers must have moved over 30 units.
		assertTrue("flowers scattered anew: " + moved, moved > 25);

		// bgSelect 9 and dressSelect -1 are outside their groups and give the first background and
		// body image.
		app.getSharedPreferences(Action.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("bgSelect", 9).putInt("dressSelect", -1).commit();
		host.frames(1);
		assertEquals(R.drawable.bg01, (int) e.bg.imageIdList.get(e.bg.nowImage));
		assertEquals(0, (int) e.fairy_body.nowImage);
	}

	@Test
	public void flowersDriftWithTheTiltByOrientation() {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added before the host is built, and the event (8, 3, 5) is sent
		// once the host exists.
		shadowOf(sensors).addSensor(accelerometer);
		Host host = new Host(480, 800);
		Action.ActionEngine e = host.engine;
		SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {8, 3, 5}).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
		float[] x = e.flowerTex.posX.clone(), y = e.flowerTex.posY.clone();
		host.frames(20);
		// portrait, face up: the x axis reversed, so the flowers drift left
		assertEquals(-8, e.grav_sensorX, 0);
		// Among the flowers that fell during those 20 frames, the mean x change must be below -15.
		float drift = 0;
		int counted = 0;
		for (int i = 0; i < 50; i++) {
			if (e.flowerTex.posY[i] > y[i]) {
				drift += e.flowerTex.posX[i] - x[i];
				counted++;
			}
		}
		assertTrue("drift " + drift / counted, drift / counted < -15);

		RuntimeEnvironment.setQualifiers("+land");
		host.frames(1);
		// In landscape the engine's x gravity is the sensor's second value, 3, with no sign
		// change.
		assertEquals(3, e.grav_sensorX, 0);
	}

	@Test
	public void scrollingMovesEachLayerByItsParallax() {
		Host host = new Host(480, 800);
		Action.ActionEngine e = host.engine;
		e.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		// xOffset 0.25 is set, and one frame later easeX is 204.8 / 30, about 6.83.
		host.frames(1);
		// per, the shift of a layer that scrolls fully: the view is 409.6 units wider than the
		// screen, and the eased offset moves 1/30 of the way in a frame
		assertEquals(204.8f / 30, e.bg01Tex.easeX, 0.01f);
		host.frames(300);
		float per = e.bg01Tex.easeX;
		assertEquals(204.8f, per, 0.01f);
		// Each layer sits at its base x plus its share of per: the moon 0.3 (590 + 61.44 =
		// 651.44), the horizon 0.7, the rabbit 1 (859 + 204.8), and the background image 0.2,
		// applied by a glTranslatef.
		assertEquals(590 + 0.3f * per, e.bg01Tex.posX[e.moonNumber], 0.01f);
		assertEquals(0.7f * per, e.bg01Tex.posX[e.bg_horizeonNumber], 0.01f);
		assertEquals(859 + per, e.bg01Tex.posX[e.rabbit_bodyNumber], 0.01f);
		// the background image: the first move after the scene's scale
		boolean scaled = false;
		// The background's shift is taken from the first glTranslatef after a glScalef by
		// getUiPer().
		for (RecordingGL10.Call call : host.recorder.calls) {
			if (call.name.equals("glScalef") && call.args[0].equals(e.getUiPer())) scaled = true;
			if (scaled && call.name.equals("glTranslatef")) {
				assertEquals(0.2f * per, (Float) call.args[0], 0.01f);
				break;
			}
		}
		assertTrue(scaled);

		// a new size changes the scroll range; sprites keep to the rule
		e.onSurfaceChanged(host.recorder.gl, 800, 480);
		// One frame after the 800 x 480 size, easeX is 0 and the moon is back at its base 590.
		host.frames(1);
		assertEquals(0, e.bg01Tex.easeX, 0.01f);
		assertEquals(590, e.bg01Tex.posX[e.moonNumber], 0.01f);
	}

	@Test
	public void thePreviewStaysCentred() {
		Host host = new Host(480, 800);
		ShadowWallpaperEngine.preview = true;
		// With isPreview true, after 30 frames easeX is still 0 and the moon still at 590.
		host.engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		host.frames(30);
		assertEquals(0, host.engine.bg01Tex.easeX, 0);
		assertEquals(590, host.engine.bg01Tex.posX[host.engine.moonNumber], 0);
	}

	@Test
	public void eachSurfaceSizePlacesTheViewAndResetsTheAnimals() {
		Host host = new Host(480, 800);
		Action.ActionEngine e = host.engine;
		// portrait: the height decides the scale, the scene centred across
		assertEquals(0.78125f, e.getUiPer(), 1e-6f);
		assertEquals(512, e.getMoveTypeX(240));
		assertEquals(512, e.getMoveTypeY(400));
		assertEquals(0, e.getMoveTypeX(-160));
		// This pixel point maps back to design (540, 200), the inko tap used in SceneTest.
		host.tap((540 - 204.8f) * 0.78125f, 200 * 0.78125f);
		assertTrue(e.inkoStats == 2 || e.inkoStats == 3);

		RuntimeEnvironment.setQualifiers("+land");
		// In landscape the scale is 800 / 1024 again, and 480 pixels cover 614.4 units: y 240 maps
		// to 512 and y -160 to 0. The new size sets inkoStats to 1 and catStats to 0, and the next
		// frame sets catStats back to 1.
		e.onSurfaceChanged(host.recorder.gl, 800, 480);
		assertEquals(Arrays.<Object>asList(0, 0, 800, 480), Arrays.asList(host.recorder.named("glViewport").get(0).args));
		// landscape: the width decides, and half of what is taller is cut above
		assertEquals(512, e.getMoveTypeX(400));
		assertEquals(512, e.getMoveTypeY(240));
		assertEquals(0, e.getMoveTypeY(-160));
		assertEquals(1, e.inkoStats);
		assertEquals(0, e.catStats);
		host.frames(1);
		assertEquals(1, e.catStats);
	}

	@Test
	public void becomingVisiblePostsTheTrialNoticeEveryTime() {
		Host host = new Host(480, 800);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notices = shadowOf(manager);
		// Building the host has posted one notice, with the app icon, the trial title and message,
		// and a content intent whose data is the trial_url string.
		assertEquals(1, notices.size());
		Notification notice = notices.getAllNotifications().get(0);
		assertEquals(R.drawable.icon, notice.getSmallIcon().getResId());
		assertEquals(app.getString(R.string.trial_title), notice.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getString(R.string.trial_message), notice.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(Uri.parse(app.getString(R.string.trial_url)), shadowOf(notice.contentIntent).getSavedIntent().getData());

		// After cancelAll, hiding and showing the engine in preview posts the notice once more.
		manager.cancelAll();
		ShadowWallpaperEngine.preview = true;
		host.engine.onVisibilityChanged(false);
		host.engine.onVisibilityChanged(true);
		assertEquals(1, notices.size());
	}
}
