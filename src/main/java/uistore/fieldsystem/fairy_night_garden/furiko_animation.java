/*
 * Steps a damped pendulum stored in a float array: [0] is the angle in degrees, [1] the
 * acceleration, computed as [3]·sin(angle), [2] the velocity, which gets [1] added and is then
 * multiplied by the damping factor [4], after which the angle advances by [2]. The two-dimensional
 * overload does the same for row x. furiko_touchArea turns a swinging bitmap's position and angle
 * into a hit rectangle. touchFurikoAnim pushes the velocity further along its current sign while
 * its magnitude is below x; a velocity of exactly 0 counts as positive.
 */
package uistore.fieldsystem.fairy_night_garden;

import android.graphics.Bitmap;

public class furiko_animation {
	public float furiko(float[] rotate){
		rotate[1] = (float) (rotate[3]*Math.sin(rotate[0]*Math.PI/180));
		rotate[2] += rotate[1];
		rotate[2] *= rotate[4];
		rotate[0] += rotate[2];
		return rotate[0];
	}
	public float furiko(float[][] rotate,int x){
		rotate[x][1] = (float) (rotate[x][3]*Math.sin(rotate[x][0]*Math.PI/180));
		rotate[x][2] += rotate[x][1];
		rotate[x][2] *= rotate[x][4];
		rotate[x][0] += rotate[x][2];
		return rotate[x][0];
	}
	
	public static void furiko_touchArea(int posX,int posY,int posYtune, int mBg_x,Bitmap bmp,float roat,float[] touchArea){
		//当たり判定の範囲を計算する。
		touchArea[0] = -(float)((posX/2+bmp.getWidth())*Math.sin(roat*(Math.PI/180))-(mBg_x+posX)); //左
		touchArea[1] = -(float)((posX/2+bmp.getWidth())*Math.sin(roat*(Math.PI/180))-bmp.getWidth()-(mBg_x+posX)); //右
		touchArea[2] = bmp.getHeight() + posY - posYtune; //上
		touchArea[3] = bmp.getHeight() + posY; //下
	}
	
	//タッチ時のふりこアニメ処理。Rotate[2]の速度を引っ張り処理って感じ。
	 //ｘは振り幅。ｙはタッチ時の加速値。
	public void touchFurikoAnim(float[] rotate,float x,float y){
		if(rotate[2] < x && rotate[2] > -x){
			if(rotate[2]<0){rotate[2] -= y;} else {rotate[2] += y;}
		}
	}
}
