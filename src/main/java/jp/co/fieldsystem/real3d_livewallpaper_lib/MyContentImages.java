package jp.co.fieldsystem.real3d_livewallpaper_lib;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import java.nio.FloatBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * The drawables that contents show: their pixel sizes, their quads and their textures in the
 * current GL context, each made on first use.
 */
public class MyContentImages {
	private final Resources resources;
	private GL10 gl;
	private final HashMap<Integer, Integer> textures = new HashMap<Integer, Integer>();
	private final HashMap<Integer, int[]> sizes = new HashMap<Integer, int[]>();
	private final HashMap<Integer, FloatBuffer> buffers = new HashMap<Integer, FloatBuffer>();

	public MyContentImages(Resources resources) {
		this.resources = resources;
	}

	/**
	 * A new GL context: the textures of the old one are gone, so each loads again on first use.
	 */
	public void setGL(GL10 gl) {
		this.gl = gl;
		textures.clear();
	}

	public int getOpenGLID(int resId) {
		Integer id = textures.get(resId);
		if (id == null) {
			id = GraphicUtil.loadTexture(gl, resources, resId);
			textures.put(resId, id);
		}
		return id;
	}

	/**
	 * The vertices (x, y, z) of a quad of the image's size, in triangle-strip order: top left,
	 * bottom left, top right, bottom right.
	 */
	public FloatBuffer getTextureBuffer(int resId) {
		FloatBuffer buffer = buffers.get(resId);
		if (buffer == null) {
			buffer = makeQuad(getWidth(resId), getHeight(resId));
			buffers.put(resId, buffer);
		}
		return buffer;
	}

	public static FloatBuffer makeQuad(float w, float h) {
		return GraphicUtil.makeVerticesBuffer(new float[] {0, 0, 0, 0, h, 0, w, 0, 0, w, h, 0});
	}

	public int getWidth(int resId) {
		return getSize(resId)[0];
	}

	public int getHeight(int resId) {
		return getSize(resId)[1];
	}

	private int[] getSize(int resId) {
		int[] size = sizes.get(resId);
		if (size == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inScaled = false;
			BitmapFactory.decodeResource(resources, resId, options);
			size = new int[] {options.outWidth, options.outHeight};
			sizes.put(resId, size);
		}
		return size;
	}
}
