package jp.co.fieldsystem.real3d_livewallpaper_lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.nio.FloatBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A live wallpaper drawn with OpenGL ES 1.x. Each engine draws through a GLSurfaceView over the
 * engine's own surface and is that view's renderer; subclasses fill in the hooks.
 */
public abstract class MyWallpaperServiceCustom extends WallpaperService {

	public abstract class MyEngine extends Engine implements GLSurfaceView.Renderer, SensorEventListener, SharedPreferences.OnSharedPreferenceChangeListener {
		public Context myContext;
		/** The GL10 of the frame being drawn. */
		public GL10 gl;
		public MyContentImages myContentImages;
		/** Texture coordinates of a whole image, in the vertex order of getTextureBuffer. */
		public FloatBuffer textureBuffer = GraphicUtil.makeTexCoordsBuffer(new float[] {0, 0, 0, 1, 1, 0, 1, 1});

		private EngineGLSurfaceView glView;
		private SensorManager sensorManager;
		private final SparseArray<SensorEvent> sensorEvents = new SparseArray<SensorEvent>();
		private final LinkedHashMap<String, MyContent> contents = new LinkedHashMap<String, MyContent>();
		private final float[] bgColor = {0, 0, 0, 1};
		private int width, height, viewWidth, viewHeight;
		private float topType, uiPer = 1, placeY;
		private float previewX = 0.5f, xOffset = 0.5f, yOffset, easeX = 0.5f;
		private int easing = 1;
		private float per, easeNow;
		private long lastTime;

		public MyEngine(Context context) {
			myContext = context;
			myContentImages = new MyContentImages(context.getResources());
		}

		/**
		 * A GLSurfaceView that draws on the engine's surface instead of a window of its own.
		 */
		class EngineGLSurfaceView extends GLSurfaceView {
			EngineGLSurfaceView(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			void onDestroy() {
				super.onDetachedFromWindow();
			}
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			sensorManager = (SensorManager) myContext.getSystemService(Context.SENSOR_SERVICE);
			myContext.getSharedPreferences(prefName(), Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
			glView = new EngineGLSurfaceView(myContext);
			// Keeps the context, and so startAction's textures and contents, across pauses.
			glView.setPreserveEGLContextOnPause(true);
			glView.setRenderer(this);
		}

		@Override
		public void onDestroy() {
			sensorManager.unregisterListener(this);
			myContext.getSharedPreferences(prefName(), Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
			glView.onDestroy();
			super.onDestroy();
		}

		/**
		 * Drawing and the sensors run while visible; every time the wallpaper becomes visible the
		 * trial runs its course.
		 */
		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				glView.onResume();
				if (isSensorUsing()) {
					for (int type : useSensor()) {
						Sensor sensor = sensorManager.getDefaultSensor(type);
						if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
					}
				}
				trialFunc();
			} else {
				glView.onPause();
				sensorManager.unregisterListener(this);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			this.xOffset = xOffset;
			this.yOffset = yOffset;
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			touchAction(event.getAction(), (int) event.getX(), (int) event.getY());
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			prefChangeAction(key);
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			sensorEvents.put(event.sensor.getType(), event);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			this.gl = gl;
			myContentImages.setGL(gl);
			startAction(gl);
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			this.gl = gl;
			this.width = width;
			this.height = height;
			reStartAction(width, height);
		}

		/**
		 * Eases the scroll offset, then runs roopAction, clears, places the view and runs
		 * custom2DAction with per, the shift in design units of a layer that scrolls fully.
		 */
		@Override
		public void onDrawFrame(GL10 gl) {
			this.gl = gl;
			long nowTime = SystemClock.uptimeMillis();
			long deltaTime = lastTime == 0 ? 0 : nowTime - lastTime;
			lastTime = nowTime;
			easeX += ((isPreview() ? previewX : xOffset) - easeX) / easing;
			float lastPer = per;
			per = (previewX - easeX) * getScrollRange();
			easeNow = lastPer - per;
			roopAction(nowTime, deltaTime, easeX, yOffset);
			gl.glClearColor(bgColor[0], bgColor[1], bgColor[2], bgColor[3]);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			gl.glTranslatef(-previewX * getScrollRange() * uiPer, -placeY, 0);
			custom2DAction(gl, nowTime, deltaTime, easeX, yOffset, per);
		}

		/**
		 * The view's size in design units; of what it is taller than the screen, topType is cut
		 * above.
		 */
		public void setViewSize(int width, int height, float topType) {
			viewWidth = width;
			viewHeight = height;
			this.topType = topType;
		}

		/**
		 * Scales the view to cover the screen, so its longer side decides, and sets the viewport
		 * and a projection in screen pixels.
		 */
		public void sizeExecute() {
			uiPer = Math.max((float) width / viewWidth, (float) height / viewHeight);
			placeY = (viewHeight * uiPer - height) * topType;
			gl.glViewport(0, 0, width, height);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			gl.glOrthof(0, width, height, 0, -1, 1);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
		}

		public float getUiPer() {
			return uiPer;
		}

		/** How much wider the view is than the screen, in design units. */
		private float getScrollRange() {
			return viewWidth - width / uiPer;
		}

		public void setPreviewX(float x) {
			previewX = x;
		}

		/** The eased offset moves 1/n of the remaining way each frame. */
		public void setAllEasing(int n) {
			easing = n;
		}

		/** This frame's step of the eased offset: per of the last frame less per of this one. */
		public float getEaseNow() {
			return easeNow;
		}

		private float toDesignX(float px) {
			return px / uiPer + previewX * getScrollRange();
		}

		private float toDesignY(float py) {
			return (py + placeY) / uiPer;
		}

		/** Screen pixels to the design coordinates of the frame shown. */
		public int getMoveTypeX(int px) {
			return (int) toDesignX(px);
		}

		public int getMoveTypeY(int py) {
			return (int) toDesignY(py);
		}

		/**
		 * True when the screen point lies on the named content or one of its parts, with the
		 * scroll shift of the content's move type.
		 */
		public boolean isTouch(String name, int x, int y) {
			MyContent content = get(name);
			return content.isTouch(toDesignX(x), toDesignY(y), per * content.getMoveTypeX());
		}

		public void set(String name) {
			if (!contents.containsKey(name)) contents.put(name, new MyContent(myContentImages));
		}

		public MyContent get(String name) {
			return contents.get(name);
		}

		public void unsetAll() {
			contents.clear();
		}

		/** The clear colour; its alpha counts only with useAlpha, otherwise the clear is opaque. */
		public void setBgColor(int color, boolean useAlpha) {
			bgColor[0] = Color.red(color) / 255f;
			bgColor[1] = Color.green(color) / 255f;
			bgColor[2] = Color.blue(color) / 255f;
			bgColor[3] = useAlpha ? Color.alpha(color) / 255f : 1;
		}

		public SensorEvent getSensor(int type) {
			return sensorEvents.get(type);
		}

		/** 1 portrait, 2 landscape. */
		public int getOrientation() {
			return myContext.getResources().getConfiguration().orientation;
		}

		/**
		 * Draws the parts in the frame of their content, each as singleMC draws a content, with
		 * alpha and colour filter multiplied down.
		 */
		public void setSubContent(long nowTime, Map<String, MyContent> contents, float alpha, float r, float g, float b) {
			for (MyContent info : contents.values()) {
				info.animExcute(nowTime);
				info.imageExcute(nowTime);
				float myA = alpha * info.nowAlpha / 255;
				float myR = r * info.colorFilterR / 255;
				float myG = g * info.colorFilterG / 255;
				float myB = b * info.colorFilterB / 255;
				gl.glPushMatrix();
				gl.glColor4f(myR * myA, myG * myA, myB * myA, myA);
				gl.glTranslatef(info.nowX + info.getBasePointX(), info.nowY + info.getBasePointY(), 0);
				gl.glScalef(info.nowScaleX, info.nowScaleY, 0);
				gl.glRotatef(info.nowDegrees, 0, 0, 1);
				gl.glTranslatef(-info.getBasePointX(), -info.getBasePointY(), 0);
				if (info.nowImage != null) {
					int resId = info.imageIdList.get(info.nowImage);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, myContentImages.getOpenGLID(resId));
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0, info.getCustomBuffer() != null ? info.getCustomBuffer() : myContentImages.getTextureBuffer(resId));
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
					gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
				}
				if (info.contents != null) setSubContent(nowTime, info.contents, myA, myR, myG, myB);
				gl.glPopMatrix();
			}
		}

		/**
		 * Posts a status-bar notification with these texts that opens url when tapped.
		 */
		public void setTaskBarMessage(int icon, String tickerText, String title, String text, String url) {
			NotificationManager manager = (NotificationManager) myContext.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel("notice", tickerText, NotificationManager.IMPORTANCE_DEFAULT));
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Notification notification = new Notification.Builder(myContext, "notice").setSmallIcon(icon).setTicker(tickerText)
					.setContentTitle(title).setContentText(text).setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(myContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)).build();
			manager.notify(icon, notification);
		}

		public String prefName() {
			return myContext.getPackageName();
		}

		public void startAction(GL10 gl) {
		}

		public void reStartAction(int width, int height) {
		}

		public void roopAction(long nowTime, long deltaTime, float xOffset, float yOffset) {
		}

		public void custom2DAction(GL10 gl, long nowTime, long deltaTime, float xOffset, float yOffset, float per) {
		}

		public void touchAction(int action, int x, int y) {
		}

		public void prefChangeAction(String key) {
		}

		public void trialFunc() {
		}

		public boolean isSensorUsing() {
			return false;
		}

		public int[] useSensor() {
			return new int[0];
		}
	}
}
