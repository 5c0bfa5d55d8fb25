package jp.co.fieldsystem.real3d_livewallpaper_lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Arrays and direct buffers for GL drawing, and texture loading.
 */
public class GraphicUtil {

	public static float[] getVertices(int n) {
		return new float[n];
	}

	public static float[] getCoords(int n) {
		return new float[n];
	}

	public static float[] getColors(int n) {
		return new float[n];
	}

	/**
	 * A direct, native-order buffer holding the array, positioned at 0, as GL reads it.
	 */
	public static FloatBuffer makeFloatBuffer(float[] values) {
		FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}

	public static FloatBuffer makeVerticesBuffer(float[] vertices) {
		return makeFloatBuffer(vertices);
	}

	public static FloatBuffer makeTexCoordsBuffer(float[] coords) {
		return makeFloatBuffer(coords);
	}

	public static FloatBuffer makeColorsBuffer(float[] colors) {
		return makeFloatBuffer(colors);
	}

	/**
	 * Decodes the drawable at its own pixel size, uploads it to a new texture and returns the
	 * texture's name.
	 */
	public static int loadTexture(GL10 gl, Resources resources, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options);
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return textures[0];
	}
}
