/*
 * Holds parallel per-element arrays for a fixed number of textured sprites: screen rectangle, an
 * easing factor posE, texture region, rotation, alpha and rotation pivot. Callers must call
 * createAry(n) first, then setAry exactly n times in order. The last setAry call builds cord, a
 * flat array of 4 floats (mapX, mapY, mapW, mapH) per element. setMap writes into cord, so it only
 * works after that last setAry. The setters and isTouch take the element index p or i returned by
 * setAry.
 */
package uistore.fieldsystem.fairy_night_garden;

public class texContent {

	public float[] posX;
	public float[] posY;
	public float[] posE;
	public float[] posW;
	public float[] posH;
	public float[] posR;
	public float[] posA;

	public float[] mapX;
	public float[] mapY;
	public float[] mapW;
	public float[] mapH;

	public float[] rotX;
	public float[] rotY;

	public float[] cord;

	public int size;
	private int count = 0;

	// 配列の確保（表示オブジェクト数）
	public void createAry(int num) {
		size = num;
		posX = new float[num];
		posY = new float[num];
		posE = new float[num];
		posW = new float[num];
		posH = new float[num];

		mapX = new float[num];
		mapY = new float[num];
		mapW = new float[num];
		mapH = new float[num];

		posR = new float[num];
		posA = new float[num];

		rotX = new float[num];
		rotY = new float[num];
	}

	/**
	 * Fills slot count and returns its index: with size 3, calls return 0, 1, 2. On the last slot
	 * count is not incremented and cord is built. This overload puts the rotation pivot at the
	 * rectangle's centre (w/2, h/2).
	 */
	public int setAry(float x, float y, float e, float w, float h, float mx, float my, float mw, float mh, float r, float a) {
		posX[count] = x;
		posY[count] = y;
		posE[count] = e;
		posW[count] = w;
		posH[count] = h;

		mapX[count] = mx;
		mapY[count] = my;
		mapW[count] = mw;
		mapH[count] = mh;

		posR[count] = r;
		posA[count] = a;

		rotX[count] = w / 2;
		rotY[count] = h / 2;
		// 最後の要素まで読み込んだら内部で cord を計算して代入する
		if (count == size - 1) {
			cord = getCord();
			return count;

		}

		count++;
		return count - 1;
	}

	public int setAry(float x, float y, float e, float w, float h, float mx, float my, float mw, float mh, float r, float a, float rx, float ry) {
		posX[count] = x;
		posY[count] = y;
		posE[count] = e;
		posW[count] = w;
		posH[count] = h;

		mapX[count] = mx;
		mapY[count] = my;
		mapW[count] = mw;
		mapH[count] = mh;

		posR[count] = r;
		posA[count] = a;

		rotX[count] = rx;
		rotY[count] = ry;
		// 最後の要素まで読み込んだら内部で cord を計算して代入する
		if (count == size - 1) {

			cord = getCord();
			return count;

		}

		count++;
		return count - 1;
	}

	/**
	 * The x position is offset by posE[p]·easeX, so each element shifts in proportion to its own
	 * posE factor.
	 */
	public void setPos(float x, float y, int p) {
		posX[p] = x + (posE[p] * easeX);
		posY[p] = y;
	}

	public void setScale(float w, float h, int p) {
		posW[p] = w;
		posH[p] = h;
	}

	/**
	 * Scales around the centre of the unscaled rectangle: with w 100 and dx 0.5, the width becomes
	 * 50 and x moves right by 25. setPos then also applies the easeX offset.
	 */
	public void setScale(float x, float y, float w, float h, float dx, float dy, int p) {
		posW[p] = w * dx;
		posH[p] = h * dy;
		setPos(x + (w - (w * dx)) / 2, y + (h - (h * dy)) / 2, p);
	}

	public void setRotate(float r, int p) {
		posR[p] = r;
	}

	public void setRotatePos(float x, float y, int p) {
		rotX[p] = x;
		rotY[p] = y;
	}
	
	/**
	 * Moves p's pivot onto t's pivot in screen space. With posX[t] 10, rotX[t] 5 and posX[p] 12,
	 * rotX[p] becomes 3, so both rotate about x = 15.
	 */
	public void setRotatePos(int p,int t){
		rotX[p] = rotX[t]+(posX[t]-posX[p]);
		rotY[p] = rotY[t]+(posY[t]-posY[p]);
	}
	
	public void setAlpha(float a ,int p){
		posA[p] = a;
	}
	

	public void setMap(float mx, float my, float mw, float mh, int p) {
		mapX[p] = mx;
		mapY[p] = my;
		mapW[p] = mw;
		mapH[p] = mh;

		// cord設定
		cord[p * 4] = mapX[p];
		cord[p * 4 + 1] = mapY[p];
		cord[p * 4 + 2] = mapW[p];
		cord[p * 4 + 3] = mapH[p];
	}

	private float[] getCord() {
		float c[] = new float[size * 4];

		for (int i = 0; i < size; i++) {
			c[i * 4] = mapX[i];
			c[i * 4 + 1] = mapY[i];
			c[i * 4 + 2] = mapW[i];
			c[i * 4 + 3] = mapH[i];
		}

		return c;
	}

	public float easeX;

	/**
	 * Shifts every element left by posE[i]·tx; an element with posE 0 stays put.
	 */
	public void easing(float tx) {

		// xの移動量
		for (int i = 0; i < size; i++) {
			posX[i] -= posE[i] * tx;
		}
	}

	/**
	 * Edges are inclusive; the second overload widens the rectangle by w and h and offsets it by x
	 * and y before testing the point (tx, ty).
	 */
	public boolean isTouch(int i, int x, int y) {
		if ((posX[i] <= x && x <= posX[i] + posW[i]) && (posY[i] <= y && y <= posY[i] + posH[i]))
			return true;
		else
			return false;
	}
	
	public boolean isTouch(int i, int x,int y ,int w, int h, int tx, int ty) {
		if ((posX[i]+x <= tx && tx <= posX[i]+x + posW[i]+w) && (posY[i]+y <= ty && ty <= posY[i]+y + posH[i]+h))
			return true;
		else
			return false;
	}
}
