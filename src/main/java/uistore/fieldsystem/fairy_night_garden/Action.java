/*
 * Runs an OpenGL live wallpaper scene. Action only creates ActionEngine, which keeps all of its
 * state in fields inherited from CustomEngine. startAction registers sprite slots on four texture
 * groups and creates the MyContent animators. reStartAction returns every actor to its idle pose.
 * custom2DAction advances the animators through singleMC, steps the cat and inko state machines
 * (catStats, inkoStats), copies angles, offsets and alphas into the slots, then draws the groups
 * and moves the flower particles. touchAction starts animations only on idle actors under a tap,
 * and prefChangeAction just sets settingFlg so the next roopAction calls settingChange.
 */
package uistore.fieldsystem.fairy_night_garden;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.fieldsystem.real3d_livewallpaper_lib.GraphicUtil;
import jp.co.fieldsystem.real3d_livewallpaper_lib.MyContent;

/**
 * Wallpaper service whose one override names the preferences file and returns the engine.
 */
public class Action extends CustomAction {
	/**
	 * SHARED_PREFS_NAME is set before the engine is built, so settingChange opens the preferences
	 * file named after the package; the engine gets the application context, not the service.
	 */
	@Override public WallpaperService.Engine onCreateEngine() {
		SHARED_PREFS_NAME = getPackageName();
		return new ActionEngine(getApplicationContext());
	}
	
	/**
	 * Declares no fields of its own: every slot index, animator, counter and flag it touches is
	 * inherited, and most private helpers below work by mutating that shared state; only the three
	 * movement helpers and fairyChecker return a value.
	 */
	class ActionEngine extends CustomEngine {
		public ActionEngine(Context c) {
			super(c);
		}

		//改造アニメーション:うさぎ耳
		private void rabbitEarAnim(MyContent rabbit_ear,long anim_time,int degree) {
			// Clears earlier keyframes so indices 0 to 3 address exactly these four steps of
			// anim_time each: degree, 0, -degree, 0. With degree 10 and 100 from reStartAction the
			// ear swings 10, 0, -10, 0 over 400. Building does not start it; rabbitAnim does.
			rabbit_ear.removeAnim();
			rabbit_ear.addAnim(anim_time);
			rabbit_ear.addAnim(anim_time);
			rabbit_ear.addAnim(anim_time);
			rabbit_ear.addAnim(anim_time);
			
			rabbit_ear.getAnim(0).toRotate(degree,2);
			rabbit_ear.getAnim(1).toRotate(0);
			rabbit_ear.getAnim(2).toRotate(-degree,1);
			rabbit_ear.getAnim(3).toRotate(0);
		}
		//改造アニメーション:うさぎ目
		private void rabbitEyesAnim(MyContent rabbit_eyes,long anim_time) {
			// Four-step blink on the Y scale only: 0.5, 1, 0.5, 1 with X fixed at 1.
			// custom2DAction feeds rabbit_eyes.nowScaleY into the eye slot's setScale; with 300
			// per step the double blink lasts 1200.
			rabbit_eyes.removeAnim();
			rabbit_eyes.addAnim(anim_time);
			rabbit_eyes.addAnim(anim_time);
			rabbit_eyes.addAnim(anim_time);
			rabbit_eyes.addAnim(anim_time);
			
			rabbit_eyes.getAnim(0).toScale(1,0.5f);
			rabbit_eyes.getAnim(1).toScale(1,1);
			rabbit_eyes.getAnim(2).toScale(1,0.5f);
			rabbit_eyes.getAnim(3).toScale(1,1);
		}
		//改造アニメーション:うさぎ口
		private void rabbitMouthAnim(MyContent rabbit_mouth,long anim_time,float now_x,float now_y) {
			// Moves 2 down from (now_x, now_y) and back. The arguments are read at build time, so
			// reStartAction passes the mouth's own nowX and nowY; custom2DAction adds
			// rabbit_mouth.nowY to rabbit_mouthY, treating it as an offset.
			rabbit_mouth.removeAnim();
			rabbit_mouth.addAnim(anim_time);
			rabbit_mouth.addAnim(anim_time);
			
			rabbit_mouth.getAnim(0).toMove(now_x,now_y+2f);
			rabbit_mouth.getAnim(1).toMove(now_x,now_y);
		}
		//改造アニメーション:うさぎ
		private void rabbitAnim() {
			// One draw from 0 to 199 per call: 10 starts both ears, only when neither runs so they
			// stay in step; 20 or 30 the eyes; 40 the mouth. A single value means at most one
			// group starts per call, with chances of 1, 2 and 1 in 200.
			int randflg = rand.nextInt(200);
			if (randflg == 10 && !rabbit_earleft.animStartFlag && !rabbit_earright.animStartFlag) {
				rabbit_earleft.startAnim();
				rabbit_earright.startAnim();
			}
			if ((randflg == 20 || randflg == 30) && !rabbit_eyes.animStartFlag) rabbit_eyes.startAnim();
			if (randflg == 40 && !rabbit_mouth.animStartFlag) rabbit_mouth.startAnim();
			
			// rabbit holds one 1000-long keyframe started by a body tap. While it runs the ear,
			// eye and mouth slots get alpha 0 and rabbit_headCnt 1 selects the other head frame,
			// which custom2DAction applies right after this call.
			if (rabbit.animStartFlag) {
				bg01Tex.setAlpha(0,rabbit_earleftNumber);
				bg01Tex.setAlpha(0,rabbit_earrightNumber);
				bg01Tex.setAlpha(0,rabbit_eyesNumber);
				bg01Tex.setAlpha(0,rabbit_mouthNumber);
				rabbit_headCnt = 1;
			} else {
				bg01Tex.setAlpha(1,rabbit_earleftNumber);
				bg01Tex.setAlpha(1,rabbit_earrightNumber);
				bg01Tex.setAlpha(1,rabbit_eyesNumber);
				bg01Tex.setAlpha(1,rabbit_mouthNumber);
				rabbit_headCnt = 0;
			}
		}

		/**
		 * One step of a cat jump per call. Gravity is added to catJumpPower before it moves
		 * catPosY, so a jump starting at -14 with gravity 0.5 has power -13.5 after one call and 0
		 * after 28, while x moves 5 per call, 140 in all. Arrival is tested on x with a 25 margin
		 * past goalX; then catStats advances, setTime records nowTime for the following pause, and
		 * y and rotation skip that call. Frame 1 is used throughout.
		 */
		private void catJumpAnim(long nowTime,boolean rl_flg,float goalX,float goalY,float degree,int speed,float gravity) {
			catCnt = 1;
			// Moving right draws X scale 1 with rotation catPosR; moving left draws X scale -1
			// with -catPosR, so the mirrored sprite tilts the mirrored way.
			if (rl_flg) {
				catPosX += speed;
				if (catPosX - 25 >= goalX) {
					catStats++;
					setTime = nowTime;
				} else {
					catJumpPower += gravity;
					catPosY += catJumpPower;
					catPosR += degree;
				}
				bg01Tex.setScale(catPosX,catPosY,catW[catCnt],catH[catCnt],1,1,catNumber);
				bg01Tex.setRotate(catPosR,catNumber);
				bg01Tex.setMap(catMapX[catCnt],catMapY[catCnt],catMapW[catCnt],catMapH[catCnt],catNumber);
			} else {
				catPosX -= speed;
				if (catPosX + 25 <= goalX) {
					catStats++;
					setTime = nowTime;
				} else {
					catJumpPower += gravity;
					catPosY += catJumpPower;
					catPosR += degree;
				}
				bg01Tex.setScale(catPosX,catPosY,catW[catCnt],catH[catCnt],-1,1,catNumber);
				bg01Tex.setRotate(-catPosR,catNumber);
				bg01Tex.setMap(catMapX[catCnt],catMapY[catCnt],catMapW[catCnt],catMapH[catCnt],catNumber);
			}
		}

		/**
		 * Fall used by catStats 8: frame 3, x moves left by speed, y follows the growing
		 * catJumpPower, rotation drops by degree per call. Only y ends it: once catPosY passes
		 * 20000 catStats becomes 9, which brings the cat back on-screen.
		 */
		private void catJumpMissAnim(float degree,int speed,float gravity) {
			catCnt = 3;
			catPosX -= speed;
			catJumpPower += gravity;
			catPosY += catJumpPower;
			catPosR -= degree;
			if (catPosY > 20000) catStats++;
			
			bg01Tex.setRotate(catPosR,catNumber);
			bg01Tex.setPos(catPosX,catPosY,catNumber);
		}

		/**
		 * Holds a landing pose with frame number and zero rotation. setScale gets the position
		 * from before the snap plus facing from rlFlag, then catPosX and catPosY are overwritten
		 * with the goal and sent through setPos. Called on each call of a pause state until
		 * stopTime has passed.
		 */
		private void catStopAnim(boolean rlFlag,float goalX,float goalY,int number) {
			catCnt = number;
			catPosR = 0;
			if (rlFlag) {
				bg01Tex.setScale(catPosX,catPosY,catW[catCnt],catH[catCnt],1,1,catNumber);
			} else {
				bg01Tex.setScale(catPosX,catPosY,catW[catCnt],catH[catCnt],-1,1,catNumber);
			}
			catPosX = goalX;
			catPosY = goalY;
			bg01Tex.setRotate(catPosR,catNumber);
			bg01Tex.setPos(catPosX,catPosY,catNumber);
			bg01Tex.setMap(catMapX[catCnt],catMapY[catCnt],catMapW[catCnt],catMapH[catCnt],catNumber);
		}

		/**
		 * Puts the cat back at catX, catY on frame 0, moves the rotation pivot back to the sprite
		 * centre (state 8 moves it) and increments catStats. From state 0 this gives 1, the only
		 * state in which touchAction accepts a tap on the cat.
		 */
		private void catDefault() {
			catCnt = 0;
			catPosX = catX;
			catPosY = catY;
			catPosR = 0;
			
			bg01Tex.setMap(catMapX[catCnt],catMapY[catCnt],catMapW[catCnt],catMapH[catCnt],catNumber);
			bg01Tex.setRotatePos(catW[catCnt]/2.0f,catH[catCnt]/2.0f,catNumber);
			bg01Tex.setRotate(0,catNumber);
			bg01Tex.setScale(catPosX,catPosY,catW[catCnt],catH[catCnt],1,1,catNumber);
			
			catStats++;
		}

		//イーン:頭
		private void inkoHeadAnim(MyContent inko_head) {
			// Sixteen 100-long steps alternating 10 and 0 degrees, eight nods over 1600.
			// inkoTouchRandom starts it with startAnim(false), and inkoStats 2 or 3 waits for its
			// animStartFlag to clear.
			inko_head.removeAnim();
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			inko_head.addAnim(100);
			
			inko_head.getAnim(0).toRotate(10);
			inko_head.getAnim(1).toRotate(0);
			inko_head.getAnim(2).toRotate(10);
			inko_head.getAnim(3).toRotate(0);
			inko_head.getAnim(4).toRotate(10);
			inko_head.getAnim(5).toRotate(0);
			inko_head.getAnim(6).toRotate(10);
			inko_head.getAnim(7).toRotate(0);
			inko_head.getAnim(8).toRotate(10);
			inko_head.getAnim(9).toRotate(0);
			inko_head.getAnim(10).toRotate(10);
			inko_head.getAnim(11).toRotate(0);
			inko_head.getAnim(12).toRotate(10);
			inko_head.getAnim(13).toRotate(0);
			inko_head.getAnim(14).toRotate(10);
			inko_head.getAnim(15).toRotate(0);
		}
		//イーン:羽
		private void inkoWingAnim(MyContent inko_wing,int degree,long anim_time) {
			// Four steps of anim_time: degree, 0, -degree, 0. inkoDefault builds the left wing
			// with -30 and the right with 30 at 50 each, so they swing opposite ways in a 200-long
			// cycle; inkoEscape shows and starts them.
			inko_wing.removeAnim();
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			
			inko_wing.getAnim(0).toRotate(degree,2);
			inko_wing.getAnim(1).toRotate(0);
			inko_wing.getAnim(2).toRotate(-degree,2);
			inko_wing.getAnim(3).toRotate(0);
		}
		//イーン:飛行
		private void inkoFlyAnim(MyContent inko,int default_x,int default_y) {
			// Offset goes up to 120 above the default over 700, to 140 above over 2000, and back
			// over 2800, 5500 in all. Callers pass 0, 0, so nowY is a pure offset that
			// custom2DAction adds to each part's base Y; inkoStats 5 waits for it to end.
			inko.removeAnim();
			inko.addAnim(700);
			inko.addAnim(2000);
			inko.addAnim(2800);
			
			inko.getAnim(0).toMove(default_x,default_y-120,2);
			inko.getAnim(1).toMove(default_x,default_y-140);
			inko.getAnim(2).toMove(default_x,default_y,3);
		}
		//イーン:逃げ
		private void inkoEscape(MyContent inko,MyContent inko_body,MyContent inko_head,MyContent inko_wingleft,MyContent inko_wingright) {
			// Sends one group off: hides and clears the head nod, switches the body frame, shows
			// both wings and starts flight and flapping. Both yellow_inko_bodyCnt and
			// blue_inko_bodyCnt become 3 whichever group is passed; custom2DAction calls this for
			// each group in turn.
			inko_head.nowAlpha = 0;
			inko_head.removeAnim();
			yellow_inko_bodyCnt = 3;
			blue_inko_bodyCnt = 3;
			inko.startAnim();
			inko_wingleft.nowAlpha = 255;
			inko_wingright.nowAlpha = 255;
			inko_wingleft.startAnim(true);
			inko_wingright.startAnim(true);
		}
		//イーン:タッチ
		private void inkoTouchRandom() {
			// A coin flip picks the reacting group, whichever body was tapped. The chosen one gets
			// body frame 2, inkoStats 2 (yellow) or 3 (blue), a visible head and a started nod;
			// the other gets frame 1. touchAction calls this only in state 1, so taps during the
			// nod are ignored.
			boolean flg = rand.nextBoolean();
			if (flg) {
				inkoStats = 2;
				yellow_inko_bodyCnt = 2;
				blue_inko_bodyCnt = 1;
				yellow_inko_head.nowAlpha = 255;
				yellow_inko_head.startAnim(false);
			} else {
				inkoStats = 3;
				blue_inko_bodyCnt = 2;
				yellow_inko_bodyCnt = 1;
				blue_inko_head.nowAlpha = 255;
				blue_inko_head.startAnim(false);
			}
		}
		//イーン:初期化
		private void inkoDefault(MyContent inko,MyContent inko_body,MyContent inko_head,MyContent inko_wingleft,MyContent inko_wingright,int root_x,int root_y,int head_x,int head_y,int wingleft_x,int wingleft_y,int wingright_x,int wingright_y) {
			// Resets one group: zero offset, body frame 0, head and wings invisible, and the nod,
			// wing and flight keyframes rebuilt without starting them. Both body counters are
			// zeroed on each call.
			inko.nowX = 0;
			inko.nowY = 0;
			yellow_inko_bodyCnt = 0;
			blue_inko_bodyCnt = 0;
			inko_head.nowAlpha = 0;
			inko_wingleft.nowAlpha = 0;
			inko_wingright.nowAlpha = 0;
			inkoHeadAnim(inko_head);
			inkoWingAnim(inko_wingleft,-30,50);
			inkoWingAnim(inko_wingright,30,50);
			inkoFlyAnim(inko,root_x,root_y);
		}
		/**
		 * Resets both groups, then sets inkoStats 1, the idle state that accepts taps; state 0
		 * calls this once and so moves on.
		 */
		private void inkoDefault() {
			inkoDefault(yellow_inko,yellow_inko_body,yellow_inko_head,yellow_inko_wingleft,yellow_inko_wingright,0,0,16,0,18,0,-36,0);
			inkoDefault(blue_inko,blue_inko_body,blue_inko_head,blue_inko_wingleft,blue_inko_wingright,0,0,0,5,28,-1,-28,9);
			inkoStats = 1;
		}
		//コンゴウイーン:頭
		private void inkoHeadAnim(MyContent inko_head,int rotate_angle) {
			// From nowDegrees 0 the head turns to rotate_angle over 2000, holds 1000, then wiggles
			// between ofs_angle (10 more) for 100 and rotate_angle for 400, nine and eight times,
			// and returns to 0 over 2000, 9100 in all. reStartAction passes -26, so the wiggle
			// runs between -26 and -16. kongouinkoTouch1Anim starts it.
			inko_head.removeAnim();
			inko_head.nowDegrees = 0;
			int ofs_angle = rotate_angle + 10;
			inko_head.addAnim(2000);
			inko_head.addAnim(1000);
			inko_head.addAnim(100);
			inko_head.addAnim(400);
			inko_head.addAnim(100);
			inko_head.addAnim(400);
			inko_head.addAnim(100);
			inko_head.addAnim(400);
			inko_head.addAnim(100);
			inko_head.addAnim(400);
			inko_head.addAnim(100);
			inko_head.addAnim(400);
			inko_head.addAnim(100);
			inko_head.addAnim(400);
			inko_head.addAnim(100);
			inko_head.addAnim(400);
			inko_head.addAnim(100);
			inko_head.addAnim(400);
			inko_head.addAnim(100);
			inko_head.addAnim(2000);
			
			inko_head.getAnim(0).toRotate(rotate_angle,3);
			inko_head.getAnim(1).toRotate(rotate_angle);
			inko_head.getAnim(2).toRotate(ofs_angle);
			inko_head.getAnim(3).toRotate(rotate_angle);
			inko_head.getAnim(4).toRotate(ofs_angle);
			inko_head.getAnim(5).toRotate(rotate_angle);
			inko_head.getAnim(6).toRotate(ofs_angle);
			inko_head.getAnim(7).toRotate(rotate_angle);
			inko_head.getAnim(8).toRotate(ofs_angle);
			inko_head.getAnim(9).toRotate(rotate_angle);
			inko_head.getAnim(10).toRotate(ofs_angle);
			inko_head.getAnim(11).toRotate(rotate_angle);
			inko_head.getAnim(12).toRotate(ofs_angle);
			inko_head.getAnim(13).toRotate(rotate_angle);
			inko_head.getAnim(14).toRotate(ofs_angle);
			inko_head.getAnim(15).toRotate(rotate_angle);
			inko_head.getAnim(16).toRotate(ofs_angle);
			inko_head.getAnim(17).toRotate(rotate_angle);
			inko_head.getAnim(18).toRotate(ofs_angle);
			inko_head.getAnim(19).toRotate(0,3);
		}
		//コンゴウイーン:しっぽ
		private void inkoTaleAnim(MyContent inko_tale,long t1,long t2,long t3) {
			// Tail to -30, hold, back to 0, with caller timings. Unlike the head and foot builders
			// it starts itself, since each touch variant rebuilds it: 1500+6000+2000 = 9500 for
			// variant 1, the same length as the foot, and 700+1000+1000 = 2700 for variant 2.
			inko_tale.removeAnim();
			inko_tale.nowDegrees = 0;
			inko_tale.addAnim(t1);
			inko_tale.addAnim(t2);
			inko_tale.addAnim(t3);
			
			inko_tale.getAnim(0).toRotate(-30,3);
			inko_tale.getAnim(1).toRotate(-30);
			inko_tale.getAnim(2).toRotate(0,3);
			inko_tale.startAnim();
		}
		//コンゴウイーン:足
		private void inkoFootAnim(MyContent inko_foot) {
			// Foot to 80 over 2000, hold 4500, back over 3000. While it runs custom2DAction sets
			// kongou_inko_footCnt to 1 and draws the other foot frame.
			inko_foot.removeAnim();
			inko_foot.nowDegrees = 0;
			inko_foot.addAnim(2000);
			inko_foot.addAnim(4500);
			inko_foot.addAnim(3000);
			
			inko_foot.getAnim(0).toRotate(80,2);
			inko_foot.getAnim(1).toRotate(80);
			inko_foot.getAnim(2).toRotate(0,3);
		}
		//コンゴウイーン:羽
		private void kongouinkoWingAnim(MyContent inko_wing,int degree,long anim_time) {
			// Sixteen steps of anim_time make four full swings between degree and -degree with 0
			// in between; with 100 from reStartAction a burst lasts 1600, and left and right are
			// built with 20 and -20 so they mirror.
			inko_wing.removeAnim();
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			inko_wing.addAnim(anim_time);
			
			inko_wing.getAnim(0).toRotate(degree,2);
			inko_wing.getAnim(1).toRotate(0);
			inko_wing.getAnim(2).toRotate(-degree,2);
			inko_wing.getAnim(3).toRotate(0);
			inko_wing.getAnim(4).toRotate(degree,2);
			inko_wing.getAnim(5).toRotate(0);
			inko_wing.getAnim(6).toRotate(-degree,2);
			inko_wing.getAnim(7).toRotate(0);
			inko_wing.getAnim(8).toRotate(degree,2);
			inko_wing.getAnim(9).toRotate(0);
			inko_wing.getAnim(10).toRotate(-degree,2);
			inko_wing.getAnim(11).toRotate(0);
			inko_wing.getAnim(12).toRotate(degree,2);
			inko_wing.getAnim(13).toRotate(0);
			inko_wing.getAnim(14).toRotate(-degree,2);
			inko_wing.getAnim(15).toRotate(0);
		}
		//コンゴウイーン:羽稼働切り替え
		private void inkoWingStats(MyContent inko_wing_left,MyContent inko_wing_right,MyContent inko_wing) {
			// Swaps between the folded wing and the two flapping wings by alpha: the flapping pair
			// shows only while both animate. custom2DAction calls it on each call, so visibility
			// follows animStartFlag without extra state.
			if (inko_wing_left.animStartFlag && inko_wing_right.animStartFlag) {
				inko_wing.nowAlpha = 0;
				inko_wing_left.nowAlpha = 255;
				inko_wing_right.nowAlpha = 255;
			} else {
				inko_wing.nowAlpha = 255;
				inko_wing_left.nowAlpha = 0;
				inko_wing_right.nowAlpha = 0;
			}
		}
		//コンゴウイーン:タッチアニメ
		private void kongouinkoTouch1Anim() {
			// Variant 1 turns the head, raises the foot and runs the long tail swing, lasting
			// 9100, 9500 and 9500.
			kongou_inko_head.startAnim();
			kongou_inko_foot.startAnim();
			inkoTaleAnim(kongou_inko_tale,1500,6000,2000);
		}
		private void kongouinkoTouch2Anim() {
			// Variant 2 flaps both wings and runs the short tail swing; custom2DAction also starts
			// it when catPosY enters a band, under the same idle checks touchAction uses.
			kongou_inko_wingleft.startAnim();
			kongou_inko_wingright.startAnim();
			inkoTaleAnim(kongou_inko_tale,700,1000,1000);
		}
		
		//蝶:羽
		private void butterflyWingAnim(MyContent content,float start_scale,float end_scale,long anim_time) {
			// Two steps scaling X to end_scale and back to start_scale, Y fixed at 1, started with
			// startAnim(true). Right wings are built with -1 and -0.3 so the mirrored sign holds
			// through the flap; at 150 per step one flap lasts 300.
			content.removeAnim();
			content.addAnim(anim_time);
			content.addAnim(anim_time);
			
			content.getAnim(0).toScale(end_scale,1);
			content.getAnim(1).toScale(start_scale,1);
			content.startAnim(true);
		}
		//蝶:移動X軸
		private boolean butterflyMoveXAnim(MyContent content,float speed,boolean TG_flag,int degree) {
			// Horizontal patrol: past mMaxX plus the width plus 100 the flag turns true and x
			// decreases; below -200 it turns false and x increases; nowScaleX flips to match. The
			// flag is passed by value, so the caller must store the result, and a tap in
			// touchAction inverts it to reverse at once.
			if (content.nowX > mMaxX + content.getWidth() + 100) {
				TG_flag = true;
			} else if (content.nowX < -200) {
				TG_flag = false;
			}
			if (TG_flag == false) {
				content.nowDegrees = degree;
				content.nowScaleX = 1;
				content.nowX+=speed;
			} else {
				content.nowDegrees = degree;
				content.nowScaleX = -1;
				content.nowX-=speed;
			}
			return TG_flag;
		}
		//蝶:移動Y軸
		private boolean butterflyMoveYAnim(MyContent content,float nowY,float speed,boolean TG_flag) {
			// Keeps y within about 30 of the base. With the flag false y drops by 2r+speed, r from
			// 0 to 4, until below base-30; then it rises by r+speed until above base+30. With
			// speed 1 and r 3 a falling step is 7 and a rising one 4. The caller adds
			// rand.nextInt(10) to the base each call, jittering the turns.
			int randvalue = rand.nextInt(5);
			int randvalue_boost = randvalue * 2;
			if (TG_flag == false) {
				if (content.nowY < nowY - 30) {
					TG_flag = true;
				} else {
					content.nowY-=randvalue_boost + speed;
				}
			} else {
				if (content.nowY > nowY + 30) {
					TG_flag = false;
				} else {
					content.nowY+=randvalue + speed;
				}
			}
			return TG_flag;
		}

		//妖精パーツ回転アニメ
		private void fairySubmissionAnim(MyContent sub,float nowDegrees,float toDegree,long anim_time1,long anim_time2,long anim_time3,int anim_speed1,int anim_speed2) {
			// Appends without removeAnim, so callers clear the part first; every fairyTouchAnim
			// does so through fairyDefault. Durations go in as anim_time1, anim_time3, anim_time2:
			// step 0 turns to toDegree, step 1 gets no target, step 2 returns to nowDegrees. For
			// fairyTouchAnim1's right shoulder that is 150 over 800, a 3000 step, then back over
			// 2000.
			sub.addAnim(anim_time1);
			sub.addAnim(anim_time3);
			sub.addAnim(anim_time2);
			
			sub.getAnim(0).toRotate(toDegree,anim_speed1);
			sub.getAnim(2).toRotate(nowDegrees,anim_speed2);
			sub.startAnim();
		}
		/**
		 * Four targeted steps: secondDegree, rest, toDegree, rest, each with its own duration and
		 * speed value; fairyTouchAnim9 uses 600 per step, 2400 in all.
		 */
		private void fairySubmissionAnim(MyContent sub,float nowDegrees,float secondDegree,float toDegree,long anim_time1,long anim_time2,long anim_time3,long anim_time4,int anim_speed1,int anim_speed2,int anim_speed3,int anim_speed4) {
			sub.addAnim(anim_time1);
			sub.addAnim(anim_time2);
			sub.addAnim(anim_time3);
			sub.addAnim(anim_time4);
			
			sub.getAnim(0).toRotate(secondDegree,anim_speed1);
			sub.getAnim(1).toRotate(nowDegrees,anim_speed2);
			sub.getAnim(2).toRotate(toDegree,anim_speed3);
			sub.getAnim(3).toRotate(nowDegrees,anim_speed4);
			sub.startAnim();
		}
		/**
		 * Five steps added as anim_time1, 2, 3, 5, 4: secondDegree, rest, toDegree, an untargeted
		 * step of anim_time5, then rest over anim_time4. fairyTouchAnim10's left arm goes 90 over
		 * 1000, rest over 250, 30 over 500, a 500 step, back over 500.
		 */
		private void fairySubmissionAnim(MyContent sub,float nowDegrees,float secondDegree,float toDegree,long anim_time1,long anim_time2,long anim_time3,long anim_time4,long anim_time5,int anim_speed1,int anim_speed2,int anim_speed3,int anim_speed4) {
			sub.addAnim(anim_time1);
			sub.addAnim(anim_time2);
			sub.addAnim(anim_time3);
			sub.addAnim(anim_time5);
			sub.addAnim(anim_time4);
			
			sub.getAnim(0).toRotate(secondDegree,anim_speed1);
			sub.getAnim(1).toRotate(nowDegrees,anim_speed2);
			sub.getAnim(2).toRotate(toDegree,anim_speed3);
			sub.getAnim(4).toRotate(nowDegrees,anim_speed4);
			sub.startAnim();
		}
		/**
		 * Three identical swings to toDegree and back, six steps of anim_time1.
		 * fairy_futomomoright in fairyTouchAnim2 (25, 460) runs 2760, the left one (23, 500) 3000,
		 * so the two sides drift out of step.
		 */
		private void fairySubmissionAnim(MyContent sub,float nowDegrees,float toDegree,long anim_time1,int anim_speed1,int anim_speed2) {
			sub.addAnim(anim_time1);
			sub.addAnim(anim_time1);
			sub.addAnim(anim_time1);
			sub.addAnim(anim_time1);
			sub.addAnim(anim_time1);
			sub.addAnim(anim_time1);
			sub.getAnim(0).toRotate(toDegree,anim_speed1);
			sub.getAnim(1).toRotate(nowDegrees,anim_speed2);
			sub.getAnim(2).toRotate(toDegree,anim_speed1);
			sub.getAnim(3).toRotate(nowDegrees,anim_speed2);
			sub.getAnim(4).toRotate(toDegree,anim_speed1);
			sub.getAnim(5).toRotate(nowDegrees,anim_speed2);
			sub.startAnim();
		}
		//妖精ジャンプアニメ
		private void fairyJumpAnim(MyContent fairy) {
			// Runs on dummy, not the fairy: custom2DAction rebuilds fairy.nowY on each call from
			// fairyY, the pendulum sway and dummy.nowY, so motion set on the fairy itself would be
			// overwritten. Offset -190 over 500, an untargeted 2500 step, back to 0 over 3500.
			fairy.removeAnim();
			fairy.addAnim(500);
			fairy.addAnim(2500);
			fairy.addAnim(3500);
			
			fairy.getAnim(0).toMove(0,-190,2);
			fairy.getAnim(2).toMove(0,0,3);
			fairy.startAnim();
		}
		//妖精着地アニメ
		private void fairyDownAnim(MyContent fairy) {
			// Same dummy mechanism downward: +150 over 3000, an untargeted 4000 step, back over
			// 3000, 10000 in all.
			fairy.removeAnim();
			fairy.addAnim(3000);
			fairy.addAnim(4000);
			fairy.addAnim(3000);
			
			fairy.getAnim(0).toMove(0,150,3);
			fairy.getAnim(2).toMove(0,0,3);
			fairy.startAnim();
		}
		//妖精移動X軸
		private boolean fairyMoveXAnim(MyContent content,float post_speed,float neg_speed,boolean TG_flag) {
			// Drives the excursion started by fairyTouchAnim5: x grows by post_speed until past
			// mMaxX plus width plus 50, then shrinks by neg_speed until below fairyX, where
			// fairyTouchMoveFlag clears. With 2.5 out and 1.5 back the return takes about 5/3 as
			// many calls. The caller must keep the returned flag.
			if (fairyTouchMoveFlag) {
				if (content.nowX > mMaxX + content.getWidth() + 50) {
					TG_flag = true;
				} else if (content.nowX < fairyX) {
					TG_flag = false;
					fairyTouchMoveFlag = false;
				}
				if (TG_flag == false) {
					content.nowX+=post_speed;
				} else {
					content.nowX-=neg_speed;
				}
			}else {
				// Outside an excursion x is pinned to the home fairyX.
				content.nowX = fairyX;
			}
			return TG_flag;
		}

		//妖精タッチ:月面宙返り
		private void fairyMoonsultAnim(MyContent fairy_body,long anim_time) {
			// Spins dummy from 0 past a full turn to 380 over anim_time, then settles at 360 over
			// 1000; custom2DAction copies dummy.nowDegrees into the fairy only while dummy
			// animates.
			fairy_body.removeAnim();
			fairy_body.nowDegrees = 0;
			fairy_body.addAnim(anim_time);
			fairy_body.addAnim(1000);
			
			fairy_body.getAnim(0).toRotate(360+20,2);
			fairy_body.getAnim(1).toRotate(360,3);
			fairy_body.startAnim();
		}
		//妖精タッチ:ハート
		private void fairyHeartAnim() {
			// Restarts the heart at its base offset, invisible, fades it in over 1200, then over
			// 2000 moves it by -50 in x while fading out. custom2DAction draws it at these offsets
			// plus the fairy's position.
			fairy_heart.removeAnim();
			
			fairy_heart.nowX = fairy_heartX;
			fairy_heart.nowY = fairy_heartY;
			fairy_heart.nowAlpha = 0;
			
			fairy_heart.addAnim(1200);
			fairy_heart.addAnim(2000);
			
			fairy_heart.getAnim(0).toAlpha(255,0,1);
			fairy_heart.getAnim(1).toMove(-50,0,2);
			fairy_heart.getAnim(1).toAlpha(0,2);
			fairy_heart.startAnim();
		}

		/**
		 * Each fairyTouchAnim starts with fairyDefault because the builders append keyframes.
		 * Variant 1 jumps dummy and poses every limb part except the left hand, with first steps
		 * of 800 to 1600 so parts start moving one after another.
		 */
		private void fairyTouchAnim1() {
			fairyDefault();
			fairyJumpAnim(dummy);
			fairySubmissionAnim(fairy_shoulderright,fairy_shoulderrightDegrees,150,800,2000,3000,3,2);
			fairySubmissionAnim(fairy_shoulderleft,fairy_shoulderleftDegrees,-39,1500,2000,3000,3,2);
			fairySubmissionAnim(fairy_armright,fairy_armrightDegrees,30,800,2200,2800,3,3);
			fairySubmissionAnim(fairy_armleft,fairy_armleftDegrees,80,1500,2200,2800,3,3);
			fairySubmissionAnim(fairy_handright,fairy_handrightDegrees,-180,900,1800,3200,0,0);
			fairySubmissionAnim(fairy_futomomoright,0,30,1600,1800,2800,2,0);
			fairySubmissionAnim(fairy_futomomoleft,0,25,1600,1800,2800,2,0);
			fairySubmissionAnim(fairy_legright,fairy_legrightDegrees,10,800,1800,2900,1,1);
			fairySubmissionAnim(fairy_legleft,fairy_legleftDegrees,-10,800,1800,2900,1,1);
		}

		/**
		 * Variant 2 only kicks: six-step swings of both fairy_futomomo and fairy_leg parts, 460 to
		 * 510 per step.
		 */
		private void fairyTouchAnim2() {
			fairyDefault();
			fairySubmissionAnim(fairy_futomomoright,0,25,460,2,3);
			fairySubmissionAnim(fairy_futomomoleft,0,23,500,2,3);
			fairySubmissionAnim(fairy_legright,fairy_legrightDegrees,10,470,1,1);
			fairySubmissionAnim(fairy_legleft,fairy_legleftDegrees,-10,510,1,1);
		}

		/**
		 * Variant 3 moves the left side only: a shoulder swing to -29 and three quick arm swings
		 * to 140, 300 per step.
		 */
		private void fairyTouchAnim3() {
			fairyDefault();
			fairySubmissionAnim(fairy_shoulderleft,fairy_shoulderleftDegrees,-29,200,500,1500,0,2);
			fairySubmissionAnim(fairy_armleft,fairy_armleftDegrees,140,300,3,3);
		}

		/**
		 * Variant 1's timings with other angles for the left shoulder, left arm and both legs (-70
		 * and -90).
		 */
		private void fairyTouchAnim4() {
			fairyDefault();
			fairyJumpAnim(dummy);
			fairySubmissionAnim(fairy_shoulderright,fairy_shoulderrightDegrees,150,800,2000,3000,3,2);
			fairySubmissionAnim(fairy_shoulderleft,fairy_shoulderleftDegrees,-59,1500,2000,3000,3,2);
			fairySubmissionAnim(fairy_armright,fairy_armrightDegrees,30,800,2200,2800,3,3);
			fairySubmissionAnim(fairy_armleft,fairy_armleftDegrees,100,1500,2200,2800,3,3);
			fairySubmissionAnim(fairy_handright,fairy_handrightDegrees,-180,900,1800,3200,0,0);
			fairySubmissionAnim(fairy_futomomoright,0,30,1600,1800,2800,2,0);
			fairySubmissionAnim(fairy_futomomoleft,0,25,1600,1800,2800,2,0);
			fairySubmissionAnim(fairy_legright,fairy_legrightDegrees,-70,800,1800,2900,1,1);
			fairySubmissionAnim(fairy_legleft,fairy_legleftDegrees,-90,800,1800,2900,1,1);
		}

		/**
		 * Variant 5 sends the fairy across the screen through fairyMoveXAnim while posing arms and
		 * legs.
		 */
		private void fairyTouchAnim5() {
			fairyDefault();
			// Set after fairyDefault, which clears it; in the other order the excursion would
			// never begin. While set, touchAction ignores fairy taps.
			fairyTouchMoveFlag = true;
			fairySubmissionAnim(fairy_shoulderleft,fairy_shoulderleftDegrees,41,800,2000,3000,3,2);
			fairySubmissionAnim(fairy_armright,fairy_armrightDegrees,130,800,2200,2800,3,3);
			fairySubmissionAnim(fairy_armleft,fairy_armleftDegrees,10,800,2200,2800,3,3);
			fairySubmissionAnim(fairy_handright,fairy_handrightDegrees,-150,900,1800,3200,0,0);
			fairySubmissionAnim(fairy_futomomoright,0,30,1600,1800,2800,2,0);
			fairySubmissionAnim(fairy_futomomoleft,0,25,1600,1800,2800,2,0);
			fairySubmissionAnim(fairy_legright,fairy_legrightDegrees,30,600,1800,3200,2,1);
			fairySubmissionAnim(fairy_legleft,fairy_legleftDegrees,10,600,1800,3200,2,1);
		}

		/**
		 * Variant 6: three quick swings of the right arm and hand, 500 per step.
		 */
		private void fairyTouchAnim6() {
			fairyDefault();
			fairySubmissionAnim(fairy_armright,fairy_armrightDegrees,130,500,3,3);
			fairySubmissionAnim(fairy_handright,fairy_handrightDegrees,-150,500,2,3);
		}

		/**
		 * Variant 7 spins dummy over 3000 and tucks the legs, the fairy_futomomo parts using 500
		 * first steps so they fold early.
		 */
		private void fairyTouchAnim7() {
			fairyDefault();
			fairyMoonsultAnim(dummy,3000);
			fairySubmissionAnim(fairy_shoulderright,fairy_shoulderrightDegrees,15,800,2000,3000,3,2);
			fairySubmissionAnim(fairy_shoulderleft,fairy_shoulderleftDegrees,-29,1500,2000,3000,3,2);
			fairySubmissionAnim(fairy_armright,fairy_armrightDegrees,90,800,2200,2800,3,3);
			fairySubmissionAnim(fairy_armleft,fairy_armleftDegrees,100,1500,2200,2800,3,3);
			fairySubmissionAnim(fairy_handright,fairy_handrightDegrees,-80,900,1800,3200,0,0);
			fairySubmissionAnim(fairy_futomomoright,0,-20,500,1800,1400,2,0);
			fairySubmissionAnim(fairy_futomomoleft,0,-15,500,1800,1400,2,0);
			fairySubmissionAnim(fairy_legright,fairy_legrightDegrees,-80,800,1800,1600,1,1);
			fairySubmissionAnim(fairy_legleft,fairy_legleftDegrees,-100,800,1800,1600,1,1);
		}

		/**
		 * Variant 8 lowers the fairy with fairyDownAnim; eight of its ten parts hold through a
		 * 5000 untargeted step, and the left hand moves, as it does otherwise only in variants 9
		 * and 10.
		 */
		private void fairyTouchAnim8() {
			fairyDefault();
			fairyDownAnim(dummy);
			fairySubmissionAnim(fairy_shoulderright,fairy_shoulderrightDegrees,15,1000,2000,5000,3,2);
			fairySubmissionAnim(fairy_shoulderleft,fairy_shoulderleftDegrees,0,2000,2000,3000,3,2);
			fairySubmissionAnim(fairy_armright,fairy_armrightDegrees,90,1500,2200,5000,3,3);
			fairySubmissionAnim(fairy_armleft,fairy_armleftDegrees,0,2400,2200,2800,3,3);
			fairySubmissionAnim(fairy_handright,fairy_handrightDegrees,-80,1200,1800,5000,0,0);
			fairySubmissionAnim(fairy_handleft,0,20,3000,1800,5000,0,0);
			fairySubmissionAnim(fairy_futomomoright,0,0,2600,1800,5000,2,0);
			fairySubmissionAnim(fairy_futomomoleft,0,0,2000,1800,5000,2,0);
			fairySubmissionAnim(fairy_legright,fairy_legrightDegrees,0,2900,1800,5000,1,1);
			fairySubmissionAnim(fairy_legleft,fairy_legleftDegrees,0,2900,1800,5000,1,1);
		}

		/**
		 * Variant 9 uses the four-step overload on the shoulders, fairy_futomomo and fairy_leg
		 * parts at 600 per step, plus a three-step left hand.
		 */
		private void fairyTouchAnim9() {
			fairyDefault();
			fairySubmissionAnim(fairy_shoulderright,fairy_shoulderrightDegrees,25,-55,600,600,600,600,0,0,0,0);
			fairySubmissionAnim(fairy_shoulderleft,fairy_shoulderleftDegrees,-49,31,600,600,600,600,0,0,0,0);
			fairySubmissionAnim(fairy_handleft,0,20,600,700,1500,0,0);
			fairySubmissionAnim(fairy_futomomoright,0,-25,25,600,600,600,600,2,1,2,1);
			fairySubmissionAnim(fairy_futomomoleft,0,25,-25,600,600,600,600,2,1,2,1);
			fairySubmissionAnim(fairy_legright,fairy_legrightDegrees,-40,20,600,600,600,600,2,1,2,1);
			fairySubmissionAnim(fairy_legleft,fairy_legleftDegrees,0,-60,600,600,600,600,2,1,2,1);
		}

		/**
		 * Variant 10 raises the left side with a shoulder swing to 91, the five-step arm and a
		 * hand move, then starts the heart.
		 */
		private void fairyTouchAnim10() {
			fairyDefault();
			fairySubmissionAnim(fairy_shoulderleft,fairy_shoulderleftDegrees,91,1500,2000,900,2,2);
			fairySubmissionAnim(fairy_armleft,fairy_armleftDegrees,90,30,1000,250,500,500,500,0,0,2,3);
			fairySubmissionAnim(fairy_handleft,0,20,600,300,700,0,0);
			fairyHeartAnim();
		}

		/**
		 * Clears keyframes on every posed part and on dummy and ends any excursion; fairy_heart is
		 * left out because fairyHeartAnim clears it itself.
		 */
		private void fairyDefault() {
			fairy_shoulderright.removeAnim();
			fairy_shoulderleft.removeAnim();
			fairy_armright.removeAnim();
			fairy_armleft.removeAnim();
			fairy_handright.removeAnim();
			fairy_handleft.removeAnim();
			fairy_futomomoright.removeAnim();
			fairy_futomomoleft.removeAnim();
			fairy_legright.removeAnim();
			fairy_legleft.removeAnim();
			dummy.removeAnim();
			fairyTouchMoveFlag = false;
		}

		/**
		 * True while any posed part or dummy still animates; touchAction starts a new variant only
		 * when this is false. fairy_heart is not checked.
		 */
		private boolean fairyChecker() {
			boolean check_flag = false;
			if (fairy_shoulderright.animStartFlag == true) {
				check_flag = true;
			}else if (fairy_shoulderleft.animStartFlag == true) {
				check_flag = true;
			}else if (fairy_armright.animStartFlag == true) {
				check_flag = true;
			}else if (fairy_armleft.animStartFlag == true) {
				check_flag = true;
			}else if (fairy_handright.animStartFlag == true) {
				check_flag = true;
			}else if (fairy_handleft.animStartFlag == true) {
				check_flag = true;
			}else if (fairy_futomomoright.animStartFlag == true) {
				check_flag = true;
			}else if (fairy_futomomoleft.animStartFlag == true) {
				check_flag = true;
			}else if (fairy_legright.animStartFlag == true) {
				check_flag = true;
			}else if (fairy_legleft.animStartFlag == true) {
				check_flag = true;
			}else if (dummy.animStartFlag == true) {
				check_flag = true;
			}
			return check_flag;
		}

		//花配置
		private void setFlower() {
			// Scatters the first flowerSize slots over 0..mMaxX-1 by 0..mMaxY-1 with a random
			// angle; Random.nextInt throws unless mMaxX and mMaxY are positive, so the screen size
			// must be known first.
			for (int i=0;i<flowerSize;i++) {
				flowerTex.posX[i] = rand.nextInt(mMaxX);
				flowerTex.posY[i] = rand.nextInt(mMaxY);
				flowerTex.posR[i] = rand.nextInt(360);
				
				// x speed is a difference of two draws, -2 to 2 with 0 most likely (3 of 9 pairs);
				// y speed lies in [0.8, 1.8); spin runs -4 to 4.
				flowerObjSpeedX[i] = rand.nextInt(3)-rand.nextInt(3);
				flowerObjSpeedY[i] = rand.nextFloat() + 0.8f;
				flowerObjSpeedR[i] = rand.nextInt(5)-rand.nextInt(5);
			}
			// Slots from flowerSize up to flowerMaxSize are parked at -1024, off-screen;
			// custom2DAction moves only the first flowerSize.
			for (int i=flowerSize;i<flowerMaxSize;i++) {
				flowerTex.posX[i] = -1024;
				flowerTex.posY[i] = -1024;
			}
		}

		//背景画像をテクスチャに設定
		private void loadTextures(GL10 gl) {
			// Only two bitmaps load; bg02Tex and flowerTex are also drawn with bg01Texture, so
			// bgmap01 holds their regions too.
			Resources res = myContext.getResources();
			bg01Texture = GraphicUtil.loadTexture(gl,res,R.drawable.bgmap01);
			curtainTexture = GraphicUtil.loadTexture(gl,res,R.drawable.curtainmap);
		}

		/**
		 * Posts the trial notification from string resources; outside preview, with a 1-in-10
		 * chance, dialogCount and dialogFlg are reset.
		 */
		@Override
		public void trialFunc() {
			trialFlg = true;
			setTaskBarMessage(R.drawable.icon,getResources().getString(R.string.app_name),getResources().getString(R.string.trial_title),getResources().getString(R.string.trial_message),getResources().getString(R.string.trial_url));
			if (rand.nextInt(10)==0 && !isPreview()) {
				dialogCount = 0;
				dialogFlg = false;
			}
		}
		
		/**
		 * Always true; useSensor lists the types, of which custom2DAction reads only the
		 * accelerometer.
		 */
		@Override
		public boolean isSensorUsing() {
			return true;
		}

		/**
		 * super.startAction runs first so getTex can hand back the four groups. Each createAry
		 * count equals the setAry calls below: 35 on bg01Tex, 2 on curtainTex, 14 on bg02Tex,
		 * flowerMaxSize on flowerTex, so keep them in step when adding a sprite. setget creates
		 * the named animators, some with a parent, and textures load last.
		 */
		@Override
		public void startAction(GL10 gl) {
			super.startAction(gl);
			//1枚目の画像数取得
			bg01Tex = getTex(0);
			//2枚目の画像数取得
			curtainTex = getTex(1);
			bg02Tex = getTex(2);
			flowerTex = getTex(3);
			
			furiko = new furiko_animation();
			
			setAllEasing(30);
			
			bg01Tex.createAry(35);
			curtainTex.createAry(2);
			bg02Tex.createAry(14);
			flowerTex.createAry(flowerMaxSize);

			bg = setget("bg");
			
			rabbit = setget("rabbit");
			rabbit_earright = setget("rabbit_earright");
			rabbit_eyes = setget("rabbit_eyes");
			rabbit_earleft = setget("rabbit_earleft");
			rabbit_mouth = setget("rabbit_mouth");
			
			yellow_inko = setget("yellow_inko");
			yellow_inko_wingleft = setget("yellow_inko_wingleft");
			yellow_inko_wingright = setget("yellow_inko_wingright");
			yellow_inko_body = setget("yellow_inko_body");
			yellow_inko_head = setget("yellow_inko_head");
			
			blue_inko = setget("blue_inko");
			blue_inko_head = setget("blue_inko_head");
			blue_inko_body = setget("blue_inko_body");
			blue_inko_wingleft = setget("blue_inko_wingleft");
			blue_inko_wingright = setget("blue_inko_wingright");
			
			owl_head = setget("owl_head");
			// Four frames for the owl head; while it animates custom2DAction takes the atlas
			// region from the owl_headMap arrays at owl_head.nowAnim.
			owl_head.addAnim(100);
			owl_head.addAnim(100);
			owl_head.addAnim(1500);
			owl_head.addAnim(100);
			
			kongou_inko_tale = setget("kongou_inko_tale");
			kongou_inko_head = setget("kongou_inko_head");
			kongou_inko_foot = setget("kongou_inko_foot");
			// 1 or 0
			kongou_inko_footCnt = 0;
			kongou_inko_wingright = setget("kongou_inko_wingright");
			kongou_inko_body = setget("kongou_inko_body");
			kongou_inko_wing = setget("kongou_inko_wing");
			kongou_inko_wingleft = setget("kongou_inko_wingleft");
			
			fairy = setget("fairy");
			// A second setget argument gives the content a parent; the chains built here are
			// fairy, shoulder, arm, hand, fairy_parasol and fairy, fairy_futomomo, fairy_leg.
			fairy_wing = setget("fairy_wing",fairy);
			fairy_wing.addImage(R.drawable.fairy_wing);
			fairy_wing.nowX = 35;
			fairy_wing.nowY = -4;
			fairy_wing.setBasePoint(4);
			fairy_shoulderright = setget("fairy_shoulderright",fairy);
			fairy_shoulderright.addImage(R.drawable.fairy_shoulder);
			fairy_shoulderright.nowX = 31;
			fairy_shoulderright.nowY = 45;
			fairy_shoulderright.setBasePoint(5,7);
			fairy_armright = setget("fairy_armright",fairy_shoulderright);
			fairy_armright.addImage(R.drawable.fairy_armright);
			fairy_armright.nowX = 3;
			fairy_armright.nowY = 35;
			fairy_armright.setBasePoint(3,3);
			fairy_handright = setget("fairy_handright",fairy_armright);
			fairy_handright.addImage(R.drawable.fairy_handright);
			fairy_handright.nowX = -12;
			fairy_handright.nowY = -55;
			fairy_handright.setBasePoint(14,92);
			fairy_futomomoright = setget("fairy_futomomoright",fairy);
			// settingChange selects among these images by nowImage: two per fairy_futomomo part,
			// three each for fairy_leg, fairy_body and fairy_parasol.
			fairy_futomomoright.addImage(R.drawable.fairy_futomomo1);
			fairy_futomomoright.addImage(R.drawable.fairy_futomomo2);
			fairy_futomomoright.nowX = 30;
			fairy_futomomoright.nowY = 96;
			fairy_futomomoright.setBasePoint(11,13);
			fairy_legright = setget("fairy_legright",fairy_futomomoright);
			fairy_legright.addImage(R.drawable.fairy_leg01);
			fairy_legright.addImage(R.drawable.fairy_leg02);
			fairy_legright.addImage(R.drawable.fairy_leg03);
			fairy_legright.nowY = 56;
			fairy_legright.setBasePoint(7,4);
			fairy_futomomoleft = setget("fairy_futomomoleft",fairy);
			fairy_futomomoleft.addImage(R.drawable.fairy_futomomo1);
			fairy_futomomoleft.addImage(R.drawable.fairy_futomomo2);
			fairy_futomomoleft.nowX = 37;
			fairy_futomomoleft.nowY = 99;
			fairy_futomomoleft.setBasePoint(11,13);
			fairy_legleft = setget("fairy_legleft",fairy_futomomoleft);
			fairy_legleft.addImage(R.drawable.fairy_leg01);
			fairy_legleft.addImage(R.drawable.fairy_leg02);
			fairy_legleft.addImage(R.drawable.fairy_leg03);
			fairy_legleft.nowY = 56;
			fairy_legleft.setBasePoint(7,4);
			fairy_body = setget("fairy_body",fairy);
			fairy_body.addImage(R.drawable.fairy_body01);
			fairy_body.addImage(R.drawable.fairy_body02);
			fairy_body.addImage(R.drawable.fairy_body03);
			fairy_shoulderleft = setget("fairy_shoulderleft",fairy);
			fairy_shoulderleft.addImage(R.drawable.fairy_shoulder);
			fairy_shoulderleft.nowX = 42;
			fairy_shoulderleft.nowY = 49;
			fairy_shoulderleft.setBasePoint(5,7);
			fairy_armleft = setget("fairy_armleft",fairy_shoulderleft);
			fairy_armleft.addImage(R.drawable.fairy_armleft);
			fairy_armleft.nowX = 0.8f;
			fairy_armleft.nowY = 30;
			fairy_armleft.setBasePoint(4,4);
			fairy_handleft = setget("fairy_handleft",fairy_armleft);
			fairy_handleft.addImage(R.drawable.fairy_handleft);
			fairy_handleft.nowY = 22;
			fairy_handleft.setBasePoint(2,2);
			fairy_parasol = setget("fairy_parasol",fairy_handright);
			fairy_parasol.addImage(R.drawable.fairy_parasol01);
			fairy_parasol.addImage(R.drawable.fairy_parasol02);
			fairy_parasol.addImage(R.drawable.fairy_parasol03);
			// Derived from the right hand's nowX and nowY as they are now, so it must follow those
			// assignments.
			fairy_parasol.nowX = fairy_handright.nowX - 21;
			fairy_parasol.nowY = fairy_handright.nowY - 40;
			
			// dummy carries the fairy's jump, drop and spin, which custom2DAction combines with
			// the sway it recomputes on each call.
			dummy = setget("dummy");
			
			butterfly1 = setget("butterfly1");
			butterfly1.addImage(R.drawable.butterfly_body);
			butterfly1_wingleft = setget("butterfly_wingleft",butterfly1);
			butterfly1_wingleft.addImage(R.drawable.butterfly_wing1);
			butterfly1_wingleft.nowX = -24;
			butterfly1_wingleft.nowY = -7;
			butterfly1_wingleft.setBasePoint(26,20);
			butterfly1_wingleft.nowScaleX = 1;
			butterfly1_wingright = setget("butterfly_wingright",butterfly1);
			butterfly1_wingright.addImage(R.drawable.butterfly_wing1);
			butterfly1_wingright.nowX = -24;
			butterfly1_wingright.nowY = -7;
			butterfly1_wingright.setBasePoint(28,20);
			butterfly1_wingright.nowScaleX = -1;
			
			butterfly2 = setget("butterfly2");
			butterfly2.addImage(R.drawable.butterfly_body);
			butterfly2_wingleft = setget("butterfly_wingleft",butterfly2);
			butterfly2_wingleft.addImage(R.drawable.butterfly_wing2);
			butterfly2_wingleft.nowX = -24;
			butterfly2_wingleft.nowY = -7;
			butterfly2_wingleft.setBasePoint(26,20);
			butterfly2_wingleft.nowScaleX = 1;
			butterfly2_wingright = setget("butterfly_wingright",butterfly2);
			butterfly2_wingright.addImage(R.drawable.butterfly_wing2);
			butterfly2_wingright.nowX = -24;
			butterfly2_wingright.nowY = -7;
			butterfly2_wingright.setBasePoint(28,20);
			butterfly2_wingright.nowScaleX = -1;
			
			fairy_heart = setget("fairy_heart");

			// setAry returns the slot index that later setPos, setRotate, setAlpha, setMap and
			// isTouch calls on bg01Tex use.
			moonNumber = bg01Tex.setAry(moonX,moonY,ease03,moonW,moonH,moonMapX,moonMapY,moonMapW,moonMapH,0,1);
			bg_horizeonNumber = bg01Tex.setAry(bg_horizeonX,bg_horizeonY,ease07,bg_horizeonW,bg_horizeonH,bg_horizeonMapX,bg_horizeonMapY,bg_horizeonMapW,bg_horizeonMapH,0,1);
			rabbit_bodyNumber = bg01Tex.setAry(rabbit_bodyX,rabbit_bodyY,ease10,rabbit_bodyW,rabbit_bodyH,rabbit_bodyMapX,rabbit_bodyMapY,rabbit_bodyMapW,rabbit_bodyMapH,0,1);
			rabbit_earrightNumber = bg01Tex.setAry(rabbit_earrightX,rabbit_earrightY,ease10,rabbit_earrightW,rabbit_earrightH,rabbit_earrightMapX,rabbit_earrightMapY,rabbit_earrightMapW,rabbit_earrightMapH,0,1,7,41);
			rabbit_headNumber = bg01Tex.setAry(rabbit_headX[rabbit_headCnt],rabbit_headY[rabbit_headCnt],ease10,rabbit_headW[rabbit_headCnt],rabbit_headH[rabbit_headCnt],rabbit_headMapX[rabbit_headCnt],rabbit_headMapY[rabbit_headCnt],rabbit_headMapW[rabbit_headCnt],rabbit_headMapH[rabbit_headCnt],0,1);
			rabbit_eyesNumber = bg01Tex.setAry(rabbit_eyesX,rabbit_eyesY,ease10,rabbit_eyesW,rabbit_eyesH,rabbit_eyesMapX,rabbit_eyesMapY,rabbit_eyesMapW,rabbit_eyesMapH,0,1,0,4);
			rabbit_earleftNumber = bg01Tex.setAry(rabbit_earleftX,rabbit_earleftY,ease10,rabbit_earleftW,rabbit_earleftH,rabbit_earleftMapX,rabbit_earleftMapY,rabbit_earleftMapW,rabbit_earleftMapH,0,1,11.5f,38);
			rabbit_mouthNumber = bg01Tex.setAry(rabbit_mouthX,rabbit_mouthY,ease10,rabbit_mouthW,rabbit_mouthH,rabbit_mouthMapX,rabbit_mouthMapY,rabbit_mouthMapW,rabbit_mouthMapH,0,1);
			bottom_lace01Number = bg01Tex.setAry(bottom_laceX[0],bottom_laceY,ease10,bottom_laceW,bottom_laceH,bottom_laceMapX,bottom_laceMapY,bottom_laceMapW,bottom_laceMapH,0,1);
			bottom_lace01Number = bg01Tex.setAry(bottom_laceX[1],bottom_laceY,ease10,bottom_laceW,bottom_laceH,bottom_laceMapX,bottom_laceMapY,bottom_laceMapW,bottom_laceMapH,0,1);
			bottom_lace01Number = bg01Tex.setAry(bottom_laceX[2],bottom_laceY,ease10,bottom_laceW,bottom_laceH,bottom_laceMapX,bottom_laceMapY,bottom_laceMapW,bottom_laceMapH,0,1);
			bottom_lace01Number = bg01Tex.setAry(bottom_laceX[3],bottom_laceY,ease10,bottom_laceW,bottom_laceH,bottom_laceMapX,bottom_laceMapY,bottom_laceMapW,bottom_laceMapH,0,1);
			bottom_lace01Number = bg01Tex.setAry(bottom_laceX[4],bottom_laceY,ease10,bottom_laceW,bottom_laceH,bottom_laceMapX,bottom_laceMapY,bottom_laceMapW,bottom_laceMapH,0,1);
			bottom_lace01Number = bg01Tex.setAry(bottom_laceX[5],bottom_laceY,ease10,bottom_laceW,bottom_laceH,bottom_laceMapX,bottom_laceMapY,bottom_laceMapW,bottom_laceMapH,0,1);
			
			yellow_inko_wingleftNumber = bg01Tex.setAry(yellow_inko_wingleftX,yellow_inko_wingleftY,ease10,yellow_inko_wingleftW,yellow_inko_wingleftH,yellow_inko_wingleftMapX,yellow_inko_wingleftMapY,yellow_inko_wingleftMapW,yellow_inko_wingleftMapH,0,0,5,21);
			yellow_inko_wingrightNumber = bg01Tex.setAry(yellow_inko_wingrightX,yellow_inko_wingrightY,ease10,yellow_inko_wingrightW,yellow_inko_wingrightH,yellow_inko_wingrightMapX,yellow_inko_wingrightMapY,yellow_inko_wingrightMapW,yellow_inko_wingrightMapH,0,0,44,24);
			yellow_inko_bodyNumber = bg01Tex.setAry(yellow_inko_bodyX[yellow_inko_bodyCnt],yellow_inko_bodyY[yellow_inko_bodyCnt],ease10,yellow_inko_bodyW[yellow_inko_bodyCnt],yellow_inko_bodyH[yellow_inko_bodyCnt],yellow_inko_bodyMapX[yellow_inko_bodyCnt],yellow_inko_bodyMapY[yellow_inko_bodyCnt],yellow_inko_bodyMapW[yellow_inko_bodyCnt],yellow_inko_bodyMapH[yellow_inko_bodyCnt],0,1);
			yellow_inko_headNumber = bg01Tex.setAry(yellow_inko_headX,yellow_inko_headY,ease10,yellow_inko_headW,yellow_inko_headH,yellow_inko_headMapX,yellow_inko_headMapY,yellow_inko_headMapW,yellow_inko_headMapH,0,0,7,18);	
			
			owl_bodyNumber = bg01Tex.setAry(owl_bodyX,owl_bodyY,ease10,owl_bodyW,owl_bodyH,owl_bodyMapX,owl_bodyMapY,owl_bodyMapW,owl_bodyMapH,0,1);
			owl_headNumber = bg01Tex.setAry(owl_headX,owl_headY,ease10,owl_headW,owl_headH,owl_headMapX[0],owl_headMapY[0],owl_headMapW[0],owl_headMapH[0],0,1);
			
			top_chainNumber = bg01Tex.setAry(top_chainX,top_chainY,ease10,top_chainW,top_chainH,top_chainMapX,top_chainMapY,top_chainMapW,top_chainMapH,0,1);
			// These six slots are addressed as furikoObj01Number plus 0 to 5 in custom2DAction and
			// touchAction, so the calls must stay adjacent and in this order.
			furikoObj01Number = bg01Tex.setAry(furikoObj01X,furikoObj01Y,ease10,furikoObj01W,furikoObj01H,furikoObj01MapX,furikoObj01MapY,furikoObj01MapW,furikoObj01MapH,0,1,8.5f,0);
			furikoObj02Number = bg01Tex.setAry(furikoObj02X,furikoObj02Y,ease10,furikoObj02W,furikoObj02H,furikoObj02MapX,furikoObj02MapY,furikoObj02MapW,furikoObj02MapH,0,1,9,0);
			furikoObj03Number = bg01Tex.setAry(furikoObj03X,furikoObj03Y,ease10,furikoObj03W,furikoObj03H,furikoObj03MapX,furikoObj03MapY,furikoObj03MapW,furikoObj03MapH,0,1,7,0);
			furikoObj04Number = bg01Tex.setAry(furikoObj04X,furikoObj04Y,ease10,furikoObj04W,furikoObj04H,furikoObj04MapX,furikoObj04MapY,furikoObj04MapW,furikoObj04MapH,0,1,8.5f,0);
			furikoObj05Number = bg01Tex.setAry(furikoObj05X,furikoObj05Y,ease10,furikoObj05W,furikoObj05H,furikoObj05MapX,furikoObj05MapY,furikoObj05MapW,furikoObj05MapH,0,1,9,0);
			furikoObj06Number = bg01Tex.setAry(furikoObj06X,furikoObj06Y,ease10,furikoObj06W,furikoObj06H,furikoObj06MapX,furikoObj06MapY,furikoObj06MapW,furikoObj06MapH,0,1,7,0);
			
			blue_inko_headNumber = bg01Tex.setAry(blue_inko_headX,blue_inko_headY,ease10,blue_inko_headW,blue_inko_headH,blue_inko_headMapX,blue_inko_headMapY,blue_inko_headMapW,blue_inko_headMapH,0,1,25,18);
			blue_inko_bodyNumber = bg01Tex.setAry(blue_inko_bodyX[blue_inko_bodyCnt],blue_inko_bodyY[blue_inko_bodyCnt],ease10,blue_inko_bodyW[blue_inko_bodyCnt],blue_inko_bodyH[blue_inko_bodyCnt],blue_inko_bodyMapX[blue_inko_bodyCnt],blue_inko_bodyMapY[blue_inko_bodyCnt],blue_inko_bodyMapW[blue_inko_bodyCnt],blue_inko_bodyMapH[blue_inko_bodyCnt],0,1);
			blue_inko_wingleftNumber = bg01Tex.setAry(blue_inko_wingleftX,blue_inko_wingleftY,ease10,blue_inko_wingleftW,blue_inko_wingleftH,blue_inko_wingleftMapX,blue_inko_wingleftMapY,blue_inko_wingleftMapW,blue_inko_wingleftMapH,0,1,6,25);
			blue_inko_wingrightNumber = bg01Tex.setAry(blue_inko_wingrightX,blue_inko_wingrightY,ease10,blue_inko_wingrightW,blue_inko_wingrightH,blue_inko_wingrightMapX,blue_inko_wingrightMapY,blue_inko_wingrightMapW,blue_inko_wingrightMapH,0,1,44,24);

			staindglass_leftNumber = bg01Tex.setAry(staindglass_leftX,staindglass_leftY,ease10,staindglass_leftW,staindglass_leftH,staindglass_leftMapX,staindglass_leftMapY,staindglass_leftMapW,staindglass_leftMapH,0,1,58.5f,0);
			staindglass_centerNumber = bg01Tex.setAry(staindglass_centerX,staindglass_centerY,ease10,staindglass_centerW,staindglass_centerH,staindglass_centerMapX,staindglass_centerMapY,staindglass_centerMapW,staindglass_centerMapH,0,1,68.5f,0);
			staindglass_rightNumber = bg01Tex.setAry(staindglass_rightX,staindglass_rightY,ease10,staindglass_rightW,staindglass_rightH,staindglass_rightMapX,staindglass_rightMapY,staindglass_rightMapW,staindglass_rightMapH,0,1,45,0);
			
			// The cat slot starts on frame catCnt; catDefault and the cat states later rewrite its
			// map, scale, rotation and pivot.
			catNumber = bg01Tex.setAry(catX,catY,ease10,catW[catCnt],catH[catCnt],catMapX[catCnt],catMapY[catCnt],catMapW[catCnt],catMapH[catCnt],0,1);
			
			left_curtainNumber = curtainTex.setAry(left_curtainX,left_curtainY,ease10,left_curtainW,left_curtainH,left_curtainMapX,left_curtainMapY,left_curtainMapW,left_curtainMapH,0,1);
			right_curtainNumber = curtainTex.setAry(right_curtainX,right_curtainY,ease10,right_curtainW,right_curtainH,right_curtainMapX,right_curtainMapY,right_curtainMapW,right_curtainMapH,0,1);

			kongou_inko_taleNumber = bg02Tex.setAry(kongou_inko_taleX,kongou_inko_taleY,ease10,kongou_inko_taleW,kongou_inko_taleH,kongou_inko_taleMapX,kongou_inko_taleMapY,kongou_inko_taleMapW,kongou_inko_taleMapH,0,1,4,17);
			kongou_inko_headNumber = bg02Tex.setAry(kongou_inko_headX,kongou_inko_headY,ease10,kongou_inko_headW,kongou_inko_headH,kongou_inko_headMapX,kongou_inko_headMapY,kongou_inko_headMapW,kongou_inko_headMapH,0,1,41,41);
			kongou_inko_footNumber = bg02Tex.setAry(kongou_inko_footX,kongou_inko_footY,ease10,kongou_inko_footW[kongou_inko_footCnt],kongou_inko_footH[kongou_inko_footCnt],kongou_inko_footMapX[kongou_inko_footCnt],kongou_inko_footMapY[kongou_inko_footCnt],kongou_inko_footMapW[kongou_inko_footCnt],kongou_inko_footMapH[kongou_inko_footCnt],0,1,30,-13);
			kongou_inko_wingrightNumber = bg02Tex.setAry(kongou_inko_wingrightX,kongou_inko_wingrightY,ease10,kongou_inko_wingrightW,kongou_inko_wingrightH,kongou_inko_wingrightMapX,kongou_inko_wingrightMapY,kongou_inko_wingrightMapW,kongou_inko_wingrightMapH,0,1,5,49);
			kongou_inko_bodyNumber = bg02Tex.setAry(kongou_inko_bodyX,kongou_inko_bodyY,ease10,kongou_inko_bodyW,kongou_inko_bodyH,kongou_inko_bodyMapX,kongou_inko_bodyMapY,kongou_inko_bodyMapW,kongou_inko_bodyMapH,0,1);
			kongou_inko_wingNumber = bg02Tex.setAry(kongou_inko_wingX,kongou_inko_wingY,ease10,kongou_inko_wingW,kongou_inko_wingH,kongou_inko_wingMapX,kongou_inko_wingMapY,kongou_inko_wingMapW,kongou_inko_wingMapH,0,1);
			kongou_inko_wingleftNumber = bg02Tex.setAry(kongou_inko_wingleftX,kongou_inko_wingleftY,ease10,kongou_inko_wingleftW,kongou_inko_wingleftH,kongou_inko_wingleftMapX,kongou_inko_wingleftMapY,kongou_inko_wingleftMapW,kongou_inko_wingleftMapH,0,1,73,20);
			fairy_heartNumber = bg02Tex.setAry(fairy_heartX,fairy_heartY,ease10,fairy_heartW,fairy_heartH,fairy_heartMapX,fairy_heartMapY,fairy_heartMapW,fairy_heartMapH,0,1);

			top_lace01Number = bg02Tex.setAry(top_laceX[0],top_laceY,ease10,top_laceW,top_laceH,top_laceMapX,top_laceMapY,top_laceMapW,top_laceMapH,0,1);
			top_lace01Number = bg02Tex.setAry(top_laceX[1],top_laceY,ease10,top_laceW,top_laceH,top_laceMapX,top_laceMapY,top_laceMapW,top_laceMapH,0,1);
			top_lace01Number = bg02Tex.setAry(top_laceX[2],top_laceY,ease10,top_laceW,top_laceH,top_laceMapX,top_laceMapY,top_laceMapW,top_laceMapH,0,1);
			top_lace01Number = bg02Tex.setAry(top_laceX[3],top_laceY,ease10,top_laceW,top_laceH,top_laceMapX,top_laceMapY,top_laceMapW,top_laceMapH,0,1);
			top_lace01Number = bg02Tex.setAry(top_laceX[4],top_laceY,ease10,top_laceW,top_laceH,top_laceMapX,top_laceMapY,top_laceMapW,top_laceMapH,0,1);
			top_lace01Number = bg02Tex.setAry(top_laceX[5],top_laceY,ease10,top_laceW,top_laceH,top_laceMapX,top_laceMapY,top_laceMapW,top_laceMapH,0,1);
			
			
			// Each slot up to flowerMaxSize gets a random kind 0 to 6 and a scale from 0.5 to 0.9
			// in 0.1 steps; kind 3 at 0.7 is 0.7 times flowerObjW[3] wide. The scale also fills
			// the argument other calls fill with an ease constant, and slots sit at -1024 until
			// settingChange places them.
			for (int i=0;i<flowerMaxSize;i++) {
				int obj_rand = rand.nextInt(7);
				float scale = (rand.nextInt(5)+5) * 0.1f;
				flowerObjNumber[i] = flowerTex.setAry(-1024,-1024,scale,flowerObjW[obj_rand]*scale,flowerObjH[obj_rand]*scale,flowerObjMapX[obj_rand],flowerObjMapY[obj_rand],flowerObjMapW[obj_rand],flowerObjMapH[obj_rand],rand.nextInt(360),1);
			}
			// Textures load once the slots exist, with the GL handle passed in.
			loadTextures(gl);
		}

		/**
		 * Takes the surface size, resizes, chooses mAdjustY by orientation, rebuilds every actor's
		 * idle keyframes and pose, and calls super.reStartAction last.
		 */
		@Override
		public void reStartAction(int width, int height) {
			super.setAllResizer(false, width, height, 0.5f);
			Configuration config = getResources().getConfiguration();
			// Only landscape (36) and portrait (0) set mAdjustY; any other value keeps the
			// previous one.
			switch (config.orientation) {
				case Configuration.ORIENTATION_LANDSCAPE: 
					//ランドスケープモード
					mAdjustY = 36;
					break;
				case Configuration.ORIENTATION_PORTRAIT:
					//ポートレートモード
					mAdjustY = 0;
					break;
			}
			/** init **/
			//イーン
			inkoDefault();
			
			//蝶
			//蝶１
			butterfly1Y = rand.nextInt(300)+300;
			// Random start x from 0 to 1999; base y is 300 to 599 for the first butterfly and 500
			// to 799 for the second, and the two begin moving opposite ways.
			butterfly1.nowX = rand.nextInt(2000);
			butterfly1.nowY = butterfly1Y;
			butterfly1.nowDegrees = 50;
			butterfly1_wingleft.nowScaleX = 1;
			butterfly1_wingright.nowScaleX = -1;
			butterflyWingAnim(butterfly1_wingleft,1,0.3f,150);
			butterflyWingAnim(butterfly1_wingright,-1,-0.3f,150);
			butterfly1XFlag = false;
			//蝶2
			butterfly2Y = rand.nextInt(300)+500;
			butterfly2.nowX = rand.nextInt(2000);
			butterfly2.nowY = butterfly2Y;
			butterfly2.nowDegrees = 50;
			butterfly2_wingleft.nowScaleX = 1;
			butterfly2_wingright.nowScaleX = -1;
			butterflyWingAnim(butterfly2_wingleft,1,0.3f,150);
			butterflyWingAnim(butterfly2_wingright,-1,-0.3f,150);
			butterfly2XFlag = true;
			
			//コンゴウイーン
			kongou_inko_footCnt = 0;
			// The tail is only cleared here; the touch variant that starts it supplies its
			// timings.
			kongou_inko_tale.removeAnim();
			kongou_inko_tale.nowDegrees = 0;
			inkoHeadAnim(kongou_inko_head,-26);
			inkoFootAnim(kongou_inko_foot);
			kongouinkoWingAnim(kongou_inko_wingleft,20,100);
			kongouinkoWingAnim(kongou_inko_wingright,-20,100);
			inkoWingStats(kongou_inko_wingleft,kongou_inko_wingright,kongou_inko_wing);
			
			//ネコ
			catDefault();
			// catDefault moved catStats to 1; forcing 0 makes the next custom2DAction run
			// catDefault again.
			catStats = 0;
			
			//うさぎ耳
			rabbitEarAnim(rabbit_earright,100,10);
			//うさぎ耳(左右反転)
			rabbitEarAnim(rabbit_earleft,100,-10);
			//うさぎ	目
			rabbitEyesAnim(rabbit_eyes,300);
			//うさぎ	口
			rabbitMouthAnim(rabbit_mouth,200,rabbit_mouth.nowX,rabbit_mouth.nowY);
			
			// One 1000-long keyframe; a body tap starts it, and rabbitAnim hides the face parts
			// while it runs.
			rabbit.removeAnim();
			rabbit.addAnim(1000);
			
			//妖精初期化
			fairyDefault();
			// Rest angles. The touch animations pass these same values as nowDegrees, so every
			// part returns here.
			fairy_shoulderright.nowDegrees = fairy_shoulderrightDegrees;
			fairy_shoulderleft.nowDegrees = fairy_shoulderleftDegrees;
			fairy_armright.nowDegrees = fairy_armrightDegrees;
			fairy_armleft.nowDegrees = fairy_armleftDegrees;
			fairy_handright.nowDegrees = fairy_handrightDegrees;
			fairy_handleft.nowDegrees = 0;
			fairy_futomomoright.nowDegrees = 0;
			fairy_futomomoleft.nowDegrees = 0;
			fairy_legright.nowDegrees = fairy_legrightDegrees;
			fairy_legleft.nowDegrees = fairy_legleftDegrees;
			// Home position; custom2DAction recomputes nowY from fairyY on each call.
			fairy.nowX = fairyX;
			fairy.nowY = fairyY;
			fairy.nowDegrees = 0;
			
			dummy.nowX = 0;
			dummy.nowY = 0;
			dummy.nowDegrees = 0;
			
			fairy_heart.nowX = fairy_heartX + fairy.nowX;
			fairy_heart.nowY = fairy_heartY + fairy.nowY;
			
			fairy_wing.nowScaleX = 1;
			// The fairy wing reuses the butterfly flap builder with 200-long steps.
			butterflyWingAnim(fairy_wing,1,0.3f,200);
			
			super.reStartAction(width, height);
			// System.gc only requests a collection after the rebuild.
			System.gc();
		}

		/**
		 * Requests accelerometer and orientation events.
		 */
		@Override
		public int[] useSensor() {
			return new int[] {Sensor.TYPE_ACCELEROMETER,Sensor.TYPE_ORIENTATION};
		}
		
		/**
		 * After the base loop step, applies preference changes flagged by prefChangeAction, then
		 * calls startDialog(false).
		 */
		@Override
		public void roopAction(long nowTime, long oneTime, float easeX,float easeY) {
			super.roopAction(nowTime, oneTime, easeX, easeY);
			if (settingFlg) settingChange();
			startDialog(false);
		}

		/**
		 * Animators advance first, then state machines and sensor data write into the slots, then
		 * each group's draw2D sends its arrays; a value set after a group's draw2D shows only the
		 * next time that group is drawn.
		 */
		@Override
		public void custom2DAction(GL10 gl,long nowTime,long oneTime,float xOffset,float yOffset,float per) {
			// Every texture group gets per as its ease factor before easing, so all slots shift by
			// the same offset fraction.
			for (texContent content : texList) {
				content.easeX = per;
				content.easing(getEaseNow());
			}
			//アニメータ起動
			singleMC(rabbit,nowTime,per);
			// singleMC advances each animator; the nowDegrees, nowY, nowScaleY and nowAlpha values
			// read below come from these calls.
			singleMC(rabbit_earleft,nowTime,per);
			singleMC(rabbit_earright,nowTime,per);
			singleMC(rabbit_eyes,nowTime,per);
			singleMC(rabbit_mouth,nowTime,per);
			singleMC(yellow_inko,nowTime,per);
			singleMC(yellow_inko_body,nowTime,per);
			singleMC(yellow_inko_head,nowTime,per);
			singleMC(yellow_inko_wingleft,nowTime,per);
			singleMC(yellow_inko_wingright,nowTime,per);
			singleMC(blue_inko,nowTime,per);
			singleMC(blue_inko_body,nowTime,per);
			singleMC(blue_inko_head,nowTime,per);
			singleMC(blue_inko_wingleft,nowTime,per);
			singleMC(blue_inko_wingright,nowTime,per);
			singleMC(owl_head,nowTime,per);
			singleMC(kongou_inko_tale,nowTime,per);
			singleMC(kongou_inko_head,nowTime,per);
			singleMC(kongou_inko_foot,nowTime,per);
			singleMC(kongou_inko_wingright,nowTime,per);
			singleMC(kongou_inko_body,nowTime,per);
			singleMC(kongou_inko_wing,nowTime,per);
			singleMC(kongou_inko_wingleft,nowTime,per);
			singleMC(fairy_heart,nowTime,per);
			
			//blend
			gl.glEnable(GL10.GL_BLEND);
			// GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the blend for premultiplied-alpha textures;
			// blending stays on until the end of this method.
			gl.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			// Scales the scene by getUiPer in x and y; z is scaled to 0.
			gl.glScalef(getUiPer(),getUiPer(),0);
			
			sensorEv = getSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensorEv != null) {
				// In portrait and landscape, accelerometer axes are swapped and signed depending on
				// values[2] (portrait) or values[0] (landscape). Other values keep the previous
				// reading. The flower drift reads grav_sensorX.
				switch (getOrientation()) {
					case Configuration.ORIENTATION_PORTRAIT:
						if (sensorEv.values[2] < 0) {
							grav_sensorX = sensorEv.values[0];
							grav_sensorY = sensorEv.values[1];
						} else {
							grav_sensorX = -sensorEv.values[0];
							grav_sensorY = sensorEv.values[1];
						}
					break;
					case Configuration.ORIENTATION_LANDSCAPE:
						if (sensorEv.values[0] < 0) {
							grav_sensorX = -sensorEv.values[1];
							grav_sensorY = -sensorEv.values[0];
						} else {
							grav_sensorX = sensorEv.values[1];
							grav_sensorY = sensorEv.values[0];
						}
					break;
				}
			}

			// Cat state machine. 0 resets and becomes 1, idle until a tap sets power -14 and state
			// 2. Jumps (2, 4, 6, 10) end when x reaches the goal; pauses (3, 5) hold a pose for
			// stopTime after setTime. jumpFlg lets a jump state's first call set its launch power
			// and nudge one stained glass pendulum. 7 switches frame, 8 falls until y passes
			// 20000, 9 places the cat at (-180, 380), 10 jumps home, 11 returns to 0.
			switch (catStats) {
				case 0:
					catDefault();
				break;
				case 2:
					catJumpAnim(nowTime,true,292,353,1,5,0.5f);
				break;
				case 3:
					// setTime was written by catJumpAnim when the previous jump arrived, so the
					// pause lasts stopTime from landing.
					if (setTime + stopTime < nowTime) {
						jumpFlg = true;
						catStats++;
					} else {
						catStopAnim(true,364,362,2);
					}
				break;
				case 4:
					if (jumpFlg) {
						catJumpPower = -17.0f;
						staindglass_center_rotate[2]-=2;
						jumpFlg = false;
					}
					catJumpAnim(nowTime,false,182,134,0.7f,5,0.5f);
				break;
				case 5:
					if (setTime + stopTime < nowTime) {
						jumpFlg = true;
						catStats++;
					} else {
						catStopAnim(false,242,160,2);
					}
					// While the cat waits here inkoStats is set to 4, which makes both inko groups
					// fly off.
					inkoStats = 4;
				break;
				case 6:
					if (jumpFlg) {
						catJumpPower = -9.0f;
						staindglass_left_rotate[2]+=2;
						jumpFlg = false;
					}
					catJumpAnim(nowTime,true,492,292,0.6f,7,0.5f);
				break;
				case 7:
					catCnt = 3;
					bg01Tex.setMap(catMapX[catCnt],catMapY[catCnt],catMapW[catCnt],catMapH[catCnt],catNumber);
					jumpFlg = true;
					catStats++;
				break;
				case 8:
					if (jumpFlg) {
						catJumpPower = -8.0f;
						staindglass_right_rotate[2]-=2;
						// The fall turns about (120, 22) instead of the centre; state 9 puts the
						// pivot back.
						bg01Tex.setRotatePos(120,22,catNumber);
						bg01Tex.setRotate(-30,catNumber);
						jumpFlg = false;
					}
					catJumpMissAnim(2,7,0.5f);
				break;
				case 9:
					bg01Tex.setRotatePos(catW[catCnt]/2.0f,catH[catCnt]/2.0f,catNumber);
					catPosX = -180;
					catPosY = 380;
					catPosR = 30;
					jumpFlg = true;
					catStats++;
				break;
				case 10:
					if (jumpFlg) {
						catJumpPower = -7.0f;
						jumpFlg = false;
					}
					catJumpAnim(nowTime,true,catX,catY,0.5f,6,0.3f);
				break;
				case 11:
					catStats = 0;
				break;
			}
			// inko state machine: 0 resets and becomes 1, idle; a tap gives 2 or 3, held until
			// that head's nod ends; 4, set by the cat, starts both escapes and becomes 5, held
			// until both flights end; each path returns through 0.
			switch (inkoStats) {
				case 0:
					inkoDefault();
				break;
				case 2:
					if (!yellow_inko_head.animStartFlag) {
						inkoStats = 0;
					}
				break;
				case 3:
					if (!blue_inko_head.animStartFlag) {
						inkoStats = 0;
					}
				break;
				case 4:
					inkoEscape(yellow_inko,yellow_inko_body,yellow_inko_head,yellow_inko_wingleft,yellow_inko_wingright);
					inkoEscape(blue_inko,blue_inko_body,blue_inko_head,blue_inko_wingleft,blue_inko_wingright);
					inkoStats++;
				break;
				case 5:
					if (!blue_inko.animStartFlag && !yellow_inko.animStartFlag) {
						inkoStats = 0;
					}
				break;
			}

			// Runs before the rabbit slots are written so the head frame it picks is applied on
			// this call.
			rabbitAnim();
			
			// Rabbit parts draw from fixed bases; only the eye Y scale, the ear angles and the
			// mouth Y offset come from the animators.
			bg01Tex.setScale(rabbit_eyesX,rabbit_eyesY,rabbit_eyesW,rabbit_eyesH,1,rabbit_eyes.nowScaleY,rabbit_eyesNumber);
			bg01Tex.setRotate(rabbit_earleft.nowDegrees, rabbit_earleftNumber);
			bg01Tex.setRotate(rabbit_earright.nowDegrees, rabbit_earrightNumber);
			bg01Tex.setPos(rabbit_mouthX,rabbit_mouthY+rabbit_mouth.nowY,rabbit_mouthNumber);
			
			bg01Tex.setPos(rabbit_headX[rabbit_headCnt],rabbit_headY[rabbit_headCnt],rabbit_headNumber);
			bg01Tex.setScale(rabbit_headW[rabbit_headCnt],rabbit_headH[rabbit_headCnt],rabbit_headNumber);
			bg01Tex.setMap(rabbit_headMapX[rabbit_headCnt],rabbit_headMapY[rabbit_headCnt],rabbit_headMapW[rabbit_headCnt],rabbit_headMapH[rabbit_headCnt],rabbit_headNumber);
			
			//イーン:胴体
			bg01Tex.setPos(yellow_inko_bodyX[yellow_inko_bodyCnt],yellow_inko_bodyY[yellow_inko_bodyCnt]+yellow_inko.nowY,yellow_inko_bodyNumber);
			// Each inko part sits at its base plus its group's flight offset nowY, with alpha
			// nowAlpha divided by 255.
			bg01Tex.setScale(yellow_inko_bodyW[yellow_inko_bodyCnt],yellow_inko_bodyH[yellow_inko_bodyCnt],yellow_inko_bodyNumber);
			bg01Tex.setMap(yellow_inko_bodyMapX[yellow_inko_bodyCnt],yellow_inko_bodyMapY[yellow_inko_bodyCnt],yellow_inko_bodyMapW[yellow_inko_bodyCnt],yellow_inko_bodyMapH[yellow_inko_bodyCnt],yellow_inko_bodyNumber);
			//イーン:頭
			bg01Tex.setPos(yellow_inko_headX,yellow_inko_headY+yellow_inko.nowY,yellow_inko_headNumber);
			bg01Tex.setAlpha(yellow_inko_head.nowAlpha/255,yellow_inko_headNumber);
			bg01Tex.setRotate(yellow_inko_head.nowDegrees,yellow_inko_headNumber);
			//イーン:左羽
			bg01Tex.setPos(yellow_inko_wingleftX,yellow_inko_wingleftY+yellow_inko.nowY,yellow_inko_wingleftNumber);
			bg01Tex.setAlpha(yellow_inko_wingleft.nowAlpha/255,yellow_inko_wingleftNumber);
			bg01Tex.setRotate(yellow_inko_wingleft.nowDegrees,yellow_inko_wingleftNumber);
			//イーン:右羽
			bg01Tex.setPos(yellow_inko_wingrightX,yellow_inko_wingrightY+yellow_inko.nowY,yellow_inko_wingrightNumber);
			bg01Tex.setAlpha(yellow_inko_wingright.nowAlpha/255,yellow_inko_wingrightNumber);
			bg01Tex.setRotate(yellow_inko_wingright.nowDegrees,yellow_inko_wingrightNumber);
			
			//イーン:胴体
			bg01Tex.setPos(blue_inko_bodyX[blue_inko_bodyCnt],blue_inko_bodyY[blue_inko_bodyCnt]+blue_inko.nowY,blue_inko_bodyNumber);
			bg01Tex.setScale(blue_inko_bodyW[blue_inko_bodyCnt],blue_inko_bodyH[blue_inko_bodyCnt],blue_inko_bodyNumber);
			bg01Tex.setMap(blue_inko_bodyMapX[blue_inko_bodyCnt],blue_inko_bodyMapY[blue_inko_bodyCnt],blue_inko_bodyMapW[blue_inko_bodyCnt],blue_inko_bodyMapH[blue_inko_bodyCnt],blue_inko_bodyNumber);
			//イーン:頭
			bg01Tex.setPos(blue_inko_headX,blue_inko_headY+blue_inko.nowY,blue_inko_headNumber);
			bg01Tex.setAlpha(blue_inko_head.nowAlpha/255,blue_inko_headNumber);
			bg01Tex.setRotate(blue_inko_head.nowDegrees,blue_inko_headNumber);
			//イーン:左羽
			bg01Tex.setPos(blue_inko_wingleftX,blue_inko_wingleftY+blue_inko.nowY,blue_inko_wingleftNumber);
			bg01Tex.setAlpha(blue_inko_wingleft.nowAlpha/255,blue_inko_wingleftNumber);
			bg01Tex.setRotate(blue_inko_wingleft.nowDegrees,blue_inko_wingleftNumber);
			//イーン:右羽
			bg01Tex.setPos(blue_inko_wingrightX,blue_inko_wingrightY+blue_inko.nowY,blue_inko_wingrightNumber);
			bg01Tex.setAlpha(blue_inko_wingright.nowAlpha/255,blue_inko_wingrightNumber);
			bg01Tex.setRotate(blue_inko_wingright.nowDegrees,blue_inko_wingrightNumber);
			
			//フクロー:頭
			if (!owl_head.animStartFlag) {
				// An idle owl head gets frame index 0 and its scale reset, undoing any mirror a
				// tap chose.
				owl_head.nowAnim = 0;
				bg01Tex.setScale(owl_headW,owl_headH,owl_headNumber);
				bg01Tex.setPos(owl_headX,owl_headY,owl_headNumber);
			}
		
			bg01Tex.setMap(owl_headMapX[owl_head.nowAnim],owl_headMapY[owl_head.nowAnim],owl_headMapW[owl_head.nowAnim],owl_headMapH[owl_head.nowAnim],owl_headNumber);

			//furikoantimation
			for (int i=0;i<6;i++) {
				// Each pendulum slot takes its angle from the furiko helper at index i of
				// furikoObj_rotate; touchAction feeds the same arrays.
				bg01Tex.setRotate(furiko.furiko(furikoObj_rotate,i),furikoObj01Number+i);
			}
			
			bg01Tex.setRotate(furiko.furiko(staindglass_left_rotate),staindglass_leftNumber);
			bg01Tex.setRotate(furiko.furiko(staindglass_center_rotate),staindglass_centerNumber);
			bg01Tex.setRotate(furiko.furiko(staindglass_right_rotate),staindglass_rightNumber);
			
			// Runs on each call so the folded or flapping kongou_inko wings follow the current
			// animation flags.
			inkoWingStats(kongou_inko_wingleft,kongou_inko_wingright,kongou_inko_wing);

			// Starts variant 2 when catPosY is strictly between 668 and 768 and the head, both
			// wings and the tail are idle.
			if (668 < catPosY && 768 > catPosY && !kongou_inko_head.animStartFlag && !kongou_inko_wingleft.animStartFlag && !kongou_inko_wingright.animStartFlag && !kongou_inko_tale.animStartFlag) kongouinkoTouch2Anim();

			if (kongou_inko_foot.animStartFlag) {
				kongou_inko_footCnt = 1;
			} else {
				kongou_inko_footCnt = 0;
			}
			
			bg02Tex.setRotate(kongou_inko_head.nowDegrees,kongou_inko_headNumber);
			bg02Tex.setRotate(kongou_inko_tale.nowDegrees,kongou_inko_taleNumber);
			bg02Tex.setRotate(kongou_inko_foot.nowDegrees,kongou_inko_footNumber);
			bg02Tex.setMap(kongou_inko_footMapX[kongou_inko_footCnt],kongou_inko_footMapY[kongou_inko_footCnt],kongou_inko_footMapW[kongou_inko_footCnt],kongou_inko_footMapH[kongou_inko_footCnt],kongou_inko_footNumber);
			bg02Tex.setRotate(kongou_inko_wingright.nowDegrees,kongou_inko_wingrightNumber);
			bg02Tex.setRotate(kongou_inko_wingleft.nowDegrees,kongou_inko_wingleftNumber);
			bg02Tex.setAlpha(kongou_inko_wingright.nowAlpha/255,kongou_inko_wingrightNumber);
			bg02Tex.setAlpha(kongou_inko_wingleft.nowAlpha/255,kongou_inko_wingleftNumber);
			bg02Tex.setAlpha(kongou_inko_wing.nowAlpha/255,kongou_inko_wingNumber);
			
			// fairy.nowY is rebuilt from home fairyY, the fairy_rotate sway and dummy's offset.
			fairy.nowY = fairyY+furiko.furiko(fairy_rotate)+dummy.nowY;
			
			if (fairyTouchMoveFlag) fairyXFlag = fairyMoveXAnim(fairy,2.5f,1.5f,fairyXFlag);
			// Rotation follows dummy only while dummy animates; afterwards the fairy keeps its
			// last angle.
			if (dummy.animStartFlag) fairy.nowDegrees = dummy.nowDegrees;

			// bg advances with 0.2 times per, a smaller ease factor than the other contents get.
			singleMC(bg,nowTime,0.2f*per);
			draw2D(gl,bg01Tex.posX,bg01Tex.posY,bg01Tex.posW,bg01Tex.posH,bg01Tex.posR,bg01Tex.posA,bg01Tex.cord,bg01Texture,bg01Tex.size,bg01Tex.rotX,bg01Tex.rotY);
			singleMC(dummy,nowTime,per);
			singleMC(fairy,nowTime,per);
			//draw
			draw2D(gl,curtainTex.posX,curtainTex.posY,curtainTex.posW,curtainTex.posH,curtainTex.posR,curtainTex.posA,curtainTex.cord,curtainTexture,curtainTex.size);
			
			// The heart is placed relative to the fairy after the fairy's animator has run.
			bg02Tex.setPos(fairy_heart.nowX + fairy.nowX,fairy_heart.nowY + fairy.nowY,fairy_heartNumber);
			bg02Tex.setAlpha(fairy_heart.nowAlpha/255,fairy_heartNumber);
			
			// bg02Tex is drawn with bg01Texture, whose bitmap holds its regions.
			draw2D(gl,bg02Tex.posX,bg02Tex.posY,bg02Tex.posW,bg02Tex.posH,bg02Tex.posR,bg02Tex.posA,bg02Tex.cord,bg01Texture,bg02Tex.size,bg02Tex.rotX,bg02Tex.rotY);

			//蝶１移動x軸
			butterfly1XFlag = butterflyMoveXAnim(butterfly1,1.5f,butterfly1XFlag,50);
			//蝶移動y軸
			butterfly1YFlag = butterflyMoveYAnim(butterfly1,butterfly1Y+rand.nextInt(10),1,butterfly1YFlag);
			//蝶２移動x軸
			butterfly2XFlag = butterflyMoveXAnim(butterfly2,1.5f,butterfly2XFlag,50);
			//蝶２移動y軸
			butterfly2YFlag = butterflyMoveYAnim(butterfly2,butterfly2Y+rand.nextInt(10),1,butterfly2YFlag);
			
			singleMC(butterfly1,nowTime,per);
			singleMC(butterfly2,nowTime,per);
			
			//display flower
			for (int i=0;i<flowerSize;i++) {
				// A flower above mMaxY + 200 drifts: x gains a quarter of the sensor x reading
				// plus its speed (reading 4, speed 1 gives 2 per call), y its speed, angle its
				// spin. Past that it respawns at a random x and a y from -150 to -51 with new
				// speeds.
				if (flowerTex.posY[i] < mMaxY + 200) {
					ppt01.get(i).x += (grav_sensorX*0.25f) + flowerObjSpeedX[i];
					ppt01.get(i).y += flowerObjSpeedY[i];
					flowerTex.posR[i] += flowerObjSpeedR[i];
				} else {
					ppt01.get(i).x = rand.nextInt(mMaxX);
					ppt01.get(i).y = rand.nextInt(100)-150;
					flowerTex.posX[i] = ppt01.get(i).x;
					flowerTex.posY[i] = ppt01.get(i).y;
					flowerTex.posR[i] = rand.nextInt(360);
					
					flowerObjSpeedX[i] = rand.nextInt(3)-rand.nextInt(3);
					flowerObjSpeedY[i] = rand.nextFloat() + 0.8f;
					flowerObjSpeedR[i] = rand.nextInt(5)-rand.nextInt(5);
				}
			}
			// Each particle is pulled toward its slot position by the difference times speedin.
			// Within maxDist of the touch it is pushed away, scaled by par, 1 at the touch point
			// and 0 at maxDist; at a quarter of maxDist par is 0.75. After loop() the slot takes
			// the particle position plus the ease offset times posE.
			for (int i=0;i<flowerSize;i++) {
				ppt01.get(i).setKasokudo((flowerTex.posX[i]-ppt01.get(i).x)*speedin,(flowerTex.posY[i]-ppt01.get(i).y)*speedin);
                dx[0] = mTouchX - ppt01.get(i).x;
                dy[0] = mTouchY - ppt01.get(i).y;
                dist[0] = (float) Math.sqrt(dx[0]*dx[0] + dy[0]*dy[0]);
                if (dist[0] < maxDist) {
                    par[0] = (maxDist - dist[0]) / maxDist;
                    ppt01.get(i).setKasokudo((ppt01.get(i).x-mTouchX)*par[0]*speedout,(ppt01.get(i).y-mTouchY)*par[0]*speedout);
                }
                ppt01.get(i).loop();
                flowerTex.posX[i] = ppt01.get(i).x + (getEaseNow() * flowerTex.posE[i]);
                flowerTex.posY[i] = ppt01.get(i).y;
			}
			
			// Parking the touch at -1000 limits the push to the call right after a touch.
			mTouchY = mTouchX = -1000;

			draw2D(gl,flowerTex.posX,flowerTex.posY,flowerTex.posW,flowerTex.posH,flowerTex.posR,flowerTex.posA,flowerTex.cord,bg01Texture,flowerTex.size);

			gl.glDisable(GL10.GL_BLEND);
		}
		
		@Override
		public void touchAction(int action,int px,int py) {
			super.touchAction(action, px, py);
			// mTouchX and mTouchY feed the flower push in custom2DAction, which clears them after
			// use.
			mTouchX = getMoveTypeX(px);
			mTouchY = getMoveTypeY(py);
			// Pendulum objects react to any touch action, moves included; everything after this
			// needs ACTION_DOWN.
			for (int fk=0;fk<6;fk++) {
				if (bg01Tex.isTouch(furikoObj01Number+fk,getMoveTypeX(px),getMoveTypeY(py))) furiko.touchFurikoAnim(furikoObj_rotate[fk],0.5f,2.5f); 
			}
			// In preview the action is read from this.event rather than from the action argument.
			if ((action == MotionEvent.ACTION_DOWN && !isPreview()) || (this.event.getAction() == MotionEvent.ACTION_DOWN && isPreview())) {
				// On a press each actor reacts only when idle: the cat in state 1, the inko groups
				// in state 1, the owl and kongou_inko when not animating, the fairy when
				// fairyChecker is false and no excursion runs.
				mTapX = px;mTapY = py;
				if (bg01Tex.isTouch(staindglass_leftNumber,getMoveTypeX(mTapX),getMoveTypeY(mTapY))) furiko.touchFurikoAnim(staindglass_left_rotate,0.5f,0.2f);
				if (bg01Tex.isTouch(staindglass_centerNumber,getMoveTypeX(mTapX),getMoveTypeY(mTapY))) furiko.touchFurikoAnim(staindglass_center_rotate,0.5f,0.2f);
				if (bg01Tex.isTouch(staindglass_rightNumber,getMoveTypeX(mTapX),getMoveTypeY(mTapY))) furiko.touchFurikoAnim(staindglass_right_rotate,0.5f,0.2f);
				if (bg01Tex.isTouch(rabbit_bodyNumber,getMoveTypeX(mTapX),getMoveTypeY(mTapY))) rabbit.startAnim();
				
				// Tapping the idle cat launches the first jump with power -14.
				if (bg01Tex.isTouch(catNumber,getMoveTypeX(mTapX),getMoveTypeY(mTapY)) && catStats == 1) {
					catJumpPower = -14.0f;
					catStats = 2;
				}
				// Either inko body calls inkoTouchRandom, which picks the reacting group itself.
				if (bg01Tex.isTouch(yellow_inko_bodyNumber,getMoveTypeX(mTapX),getMoveTypeY(mTapY)) && inkoStats == 1) inkoTouchRandom();
				if (bg01Tex.isTouch(blue_inko_bodyNumber,getMoveTypeX(mTapX),getMoveTypeY(mTapY)) && inkoStats == 1) inkoTouchRandom();
				
				// A coin flip mirrors the owl head before its four-frame animation; custom2DAction
				// restores the scale when it ends.
				if (bg01Tex.isTouch(owl_bodyNumber,getMoveTypeX(mTapX),getMoveTypeY(mTapY)) && !owl_head.animStartFlag) {
						boolean flg = rand.nextBoolean();
						if (flg) {
							bg01Tex.setScale(owl_headX,owl_headY,owl_headW,owl_headH,1,1,owl_headNumber);
						} else {
							bg01Tex.setScale(owl_headX,owl_headY,owl_headW,owl_headH,-1,1,owl_headNumber);
						}
						owl_head.startAnim();
				}

				// Coin flip between the two kongou_inko variants, only while head, wings and tail
				// are idle.
				if (bg02Tex.isTouch(kongou_inko_bodyNumber,getMoveTypeX(mTapX),getMoveTypeY(mTapY)) && !kongou_inko_head.animStartFlag && !kongou_inko_wingleft.animStartFlag && !kongou_inko_wingright.animStartFlag && !kongou_inko_tale.animStartFlag) {
					boolean flg = rand.nextBoolean();
					if (flg) {
						kongouinkoTouch1Anim();
					} else {
						kongouinkoTouch2Anim();
					}
				}
				
				// Butterflies are hit-tested by content name with the raw tap coordinates, unlike
				// the slot tests above that convert them with getMoveTypeX and getMoveTypeY; a hit
				// reverses direction.
				if (isTouch("butterfly1",mTapX,mTapY)) {
					if (butterfly1XFlag) {
						butterfly1XFlag = false;
					} else {
						butterfly1XFlag = true;
					}
				}
				if (isTouch("butterfly2",mTapX,mTapY)) {
					if (butterfly2XFlag) {
						butterfly2XFlag = false;
					} else {
						butterfly2XFlag = true;
					}
				}
				
				if (isTouch("fairy",mTapX,mTapY) && !fairyChecker() && !fairyTouchMoveFlag) {
					// nextInt(10) gives 0 to 9, one of the ten variants with equal chance.
					int rand_anim = rand.nextInt(10);
					switch (rand_anim) {
						case 0:
							fairyTouchAnim1();
						break;
						case 1:
							fairyTouchAnim2();
						break;
						case 2:
							fairyTouchAnim3();
						break;
						case 3:
							fairyTouchAnim4();
						break;
						case 4:
							fairyTouchAnim5();
						break;
						case 5:
							fairyTouchAnim6();
						break;
						case 6:
							fairyTouchAnim7();
						break;
						case 7:
							fairyTouchAnim8();
						break;
						case 8:
							fairyTouchAnim9();
						break;
						case 9:
							fairyTouchAnim10();
						break;
						default:
							//この動きはしない
							fairyTouchAnim1();
						break;
					}
				}
			}
		}

		
		//設定チェンジ
		public void settingChange() {
			// Reads the settings on each run; missing keys give 0, and 50 for flowerSize.
			mPref = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
			int bgSelect = mPref.getInt("bgSelect", 0);
			int dressSelect = mPref.getInt("dressSelect", 0);
			int parasolSelect = mPref.getInt("parasolSelect", 0);
			flowerSize = mPref.getInt("flower", 50);
			// bg ends with exactly one image: the chosen background, bg01 for 0 or any unknown
			// value.
			bg.removeAllImage();
			switch (bgSelect) {
				case 0:
					bg.addImage(R.drawable.bg01);
				break;
				case 1:
					bg.addImage(R.drawable.bg02);
				break;
				case 2:
					bg.addImage(R.drawable.bg03);
				break;
				case 3:
					bg.addImage(R.drawable.bg04);
				break;
				default:
					bg.addImage(R.drawable.bg01);
				break;
			}
			// The dress choice sets one image index on body, fairy_leg and fairy_futomomo parts
			// together; fairy_futomomo has two images, so choice 2 keeps image 0 there, and
			// unknown values fall back to 0.
			switch (dressSelect) {
				case 0:
					fairy_body.nowImage = 0;
					fairy_legright.nowImage = 0;
					fairy_legleft.nowImage = 0;
					fairy_futomomoright.nowImage = 0;
					fairy_futomomoleft.nowImage = 0;
				break;
				case 1:
					fairy_body.nowImage = 1;
					fairy_legright.nowImage = 1;
					fairy_legleft.nowImage = 1;
					fairy_futomomoright.nowImage = 1;
					fairy_futomomoleft.nowImage = 1;
				break;
				case 2:
					fairy_body.nowImage = 2;
					fairy_legright.nowImage = 2;
					fairy_legleft.nowImage = 2;
					fairy_futomomoright.nowImage = 0;
					fairy_futomomoleft.nowImage = 0;
				break;
				default:
					fairy_body.nowImage = 0;
					fairy_legright.nowImage = 0;
					fairy_legleft.nowImage = 0;
					fairy_futomomoright.nowImage = 0;
					fairy_futomomoleft.nowImage = 0;
				break;
			}
			// Used as an image index as is; fairy_parasol has three images.
			fairy_parasol.nowImage = parasolSelect;
			
			// Flowers are rebuilt: setFlower places the first flowerSize slots, then a
			// PhysicalPoint is made for all flowerMaxSize slots. custom2DAction indexes ppt01 up
			// to flowerSize, so flowerSize must stay within flowerMaxSize.
			setFlower();
			loc01.clear();
			ppt01.clear();
			for (int i=0;i<flowerMaxSize;i++) {
				// Converts the centre to the top-left corner and adds mBg_y to y: x 300 with width
				// 40 starts at 280.
				yokoLoc = (int) (flowerTex.posX[i] - flowerTex.posW[i] / 2);
				tateLoc = (int) (mBg_y + flowerTex.posY[i] - flowerTex.posH[i] / 2);
				loc01.add(new PointF(yokoLoc,tateLoc));
				ppt01.add(new PhysicalPoint(yokoLoc,tateLoc));
				flowerTex.posX[i] = yokoLoc;
				flowerTex.posY[i] = tateLoc;
			}
			// Cleared last, so roopAction runs this again only after another preference change.
			settingFlg = false;
		}

		@Override
		public void prefChangeAction(String key) {
			// Defers the reload to the next roopAction instead of changing the scene here.
			settingFlg = true;
		}
	}
}
