package jp.co.fieldsystem.real3d_livewallpaper_lib;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One thing of the scene: its place, turn, scale, alpha and colour filter, its images, its parts
 * (drawn in the order they were set) and its animation steps.
 */
public class MyContent {
	public float nowX, nowY, nowDegrees;
	public float nowScaleX = 1, nowScaleY = 1;
	/** 0..255. */
	public float nowAlpha = 255;
	public int colorFilterR = 255, colorFilterG = 255, colorFilterB = 255;
	/** Index into imageIdList of the image shown; null without images. */
	public Integer nowImage;
	public ArrayList<Integer> imageIdList = new ArrayList<Integer>();
	public LinkedHashMap<String, MyContent> contents;
	/** True from startAnim until the last step ends; a looping run starts over instead. */
	public boolean animStartFlag;
	/** Index of the running step. */
	public int nowAnim;

	private final MyContentImages images;
	private int imageWidth, imageHeight;
	private Float width, height;
	private FloatBuffer customBuffer;
	private float basePointX, basePointY;
	private int basePreset;
	private float moveTypeX = 1;
	private final ArrayList<Anim> anims = new ArrayList<Anim>();
	private boolean loop;
	/** Start time of the running step; -1 until the first animExcute of a run. */
	private long stepStart = -1;

	public MyContent(MyContentImages images) {
		this.images = images;
	}

	public void set(String name) {
		if (contents == null) contents = new LinkedHashMap<String, MyContent>();
		if (!contents.containsKey(name)) contents.put(name, new MyContent(images));
	}

	public MyContent get(String name) {
		return contents == null ? null : contents.get(name);
	}

	public void addImage(int resId) {
		imageIdList.add(resId);
		if (nowImage == null) nowImage = 0;
		imageExcute(0);
	}

	public void removeAllImage() {
		imageIdList.clear();
		nowImage = null;
		imageWidth = imageHeight = 0;
	}

	/**
	 * Takes the size of the image now shown, since nowImage may have been set directly.
	 */
	public void imageExcute(long nowTime) {
		if (nowImage == null) return;
		int resId = imageIdList.get(nowImage);
		imageWidth = images.getWidth(resId);
		imageHeight = images.getHeight(resId);
	}

	public float getWidth() {
		return width != null ? width : imageWidth;
	}

	public float getHeight() {
		return height != null ? height : imageHeight;
	}

	public void setWidth(float w) {
		width = w;
		customBuffer = null;
	}

	public void setHeight(float h) {
		height = h;
		customBuffer = null;
	}

	/**
	 * A quad of the size that setWidth or setHeight gave; null when neither did.
	 */
	public FloatBuffer getCustomBuffer() {
		if (width == null && height == null) return null;
		if (customBuffer == null) customBuffer = MyContentImages.makeQuad(getWidth(), getHeight());
		return customBuffer;
	}

	/**
	 * The point, from the image's top left, that scale and rotation turn about.
	 */
	public void setBasePoint(float x, float y) {
		basePointX = x;
		basePointY = y;
		basePreset = 0;
	}

	/**
	 * A point of the image numbered as on a keypad: 1 top left, 2 top centre, 3 top right, 4 left
	 * middle, 5 centre, 6 right middle, 7 bottom left, 8 bottom centre, 9 bottom right.
	 */
	public void setBasePoint(int preset) {
		basePreset = preset;
	}

	public float getBasePointX() {
		return basePreset == 0 ? basePointX : (basePreset - 1) % 3 * getWidth() / 2;
	}

	public float getBasePointY() {
		return basePreset == 0 ? basePointY : (basePreset - 1) / 3 * getHeight() / 2;
	}

	/**
	 * How far the content follows the scene's scrolling: 1 fully, 0 not at all.
	 */
	public void setMoveType(float x) {
		moveTypeX = x;
	}

	public float getMoveTypeX() {
		return moveTypeX;
	}

	/**
	 * True when (x, y), in the frame the content is drawn in, lies on it or on one of its parts,
	 * placed as drawing places them: moved by plusX, scaled and turned about the base point.
	 */
	public boolean isTouch(float x, float y, float plusX) {
		if (nowScaleX == 0 || nowScaleY == 0) return false;
		float bx = getBasePointX(), by = getBasePointY();
		float sx = (x - nowX - plusX - bx) / nowScaleX;
		float sy = (y - nowY - by) / nowScaleY;
		double rad = Math.toRadians(nowDegrees);
		float lx = (float) (sx * Math.cos(rad) + sy * Math.sin(rad)) + bx;
		float ly = (float) (-sx * Math.sin(rad) + sy * Math.cos(rad)) + by;
		if (getWidth() > 0 && getHeight() > 0 && 0 <= lx && lx <= getWidth() && 0 <= ly && ly <= getHeight()) return true;
		if (contents != null) {
			for (MyContent content : contents.values()) {
				if (content.isTouch(lx, ly, 0)) return true;
			}
		}
		return false;
	}

	public void addAnim(long time) {
		anims.add(new Anim(time));
	}

	public Anim getAnim(int i) {
		return anims.get(i);
	}

	public void removeAnim() {
		anims.clear();
		animStartFlag = false;
		nowAnim = 0;
	}

	public void startAnim() {
		startAnim(false);
	}

	/**
	 * Runs the steps from the first, starting at the next animExcute.
	 */
	public void startAnim(boolean loop) {
		this.loop = loop;
		nowAnim = 0;
		stepStart = -1;
		animStartFlag = true;
	}

	/**
	 * Brings the running steps to nowTime: each step ends at its start plus its length and the
	 * next one starts there.
	 */
	public void animExcute(long nowTime) {
		if (!animStartFlag) return;
		if (anims.isEmpty()) {
			animStartFlag = false;
			return;
		}
		if (stepStart < 0) {
			stepStart = nowTime;
			anims.get(nowAnim).begin();
		}
		while (true) {
			Anim anim = anims.get(nowAnim);
			if (nowTime - stepStart < anim.time) {
				anim.apply((float) (nowTime - stepStart) / anim.time);
				return;
			}
			anim.apply(1);
			stepStart += anim.time;
			if (nowAnim + 1 < anims.size()) {
				nowAnim++;
			} else if (loop) {
				nowAnim = 0;
			} else {
				animStartFlag = false;
				return;
			}
			anims.get(nowAnim).begin();
		}
	}

	/**
	 * The share of a step's way done at progress p: type 0 even, 1 speeding up, 2 slowing down,
	 * 3 speeding up then slowing down.
	 */
	static float ease(float p, int type) {
		switch (type) {
		case 1:
			return p * p;
		case 2:
			return p * (2 - p);
		case 3:
			return p < 0.5f ? 2 * p * p : 1 - 2 * (1 - p) * (1 - p);
		default:
			return p;
		}
	}

	/**
	 * One animation step: the targets it reaches at its end, from the values the content has
	 * when it begins. A step without targets only waits.
	 */
	public class Anim {
		final long time;
		private boolean move, rotate, scale, alpha, alphaFrom;
		private float toX, toY, toDegrees, toScaleX, toScaleY, toAlpha;
		private float fromX, fromY, fromDegrees, fromScaleX, fromScaleY, fromAlpha;
		private int moveType, rotateType, alphaType;

		Anim(long time) {
			this.time = time;
		}

		public void toMove(float x, float y) {
			toMove(x, y, 0);
		}

		public void toMove(float x, float y, int type) {
			move = true;
			toX = x;
			toY = y;
			moveType = type;
		}

		public void toRotate(float degrees) {
			toRotate(degrees, 0);
		}

		public void toRotate(float degrees, int type) {
			rotate = true;
			toDegrees = degrees;
			rotateType = type;
		}

		public void toScale(float sx, float sy) {
			scale = true;
			toScaleX = sx;
			toScaleY = sy;
		}

		public void toAlpha(float a, int type) {
			alpha = true;
			toAlpha = a;
			alphaType = type;
		}

		public void toAlpha(float a, float from, int type) {
			toAlpha(a, type);
			alphaFrom = true;
			fromAlpha = from;
		}

		void begin() {
			fromX = nowX;
			fromY = nowY;
			fromDegrees = nowDegrees;
			fromScaleX = nowScaleX;
			fromScaleY = nowScaleY;
			if (!alphaFrom) fromAlpha = nowAlpha;
		}

		void apply(float p) {
			if (move) {
				float e = ease(p, moveType);
				nowX = fromX + (toX - fromX) * e;
				nowY = fromY + (toY - fromY) * e;
			}
			if (rotate) nowDegrees = fromDegrees + (toDegrees - fromDegrees) * ease(p, rotateType);
			if (scale) {
				nowScaleX = fromScaleX + (toScaleX - fromScaleX) * p;
				nowScaleY = fromScaleY + (toScaleY - fromScaleY) * p;
			}
			if (alpha) nowAlpha = fromAlpha + (toAlpha - fromAlpha) * ease(p, alphaType);
		}
	}
}
