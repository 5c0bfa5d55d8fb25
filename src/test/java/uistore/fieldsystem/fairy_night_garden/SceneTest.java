/*
 * Drives the scene through a Host on a 1024 x 1024 surface, whose taps, touches and frame steps
 * reach the Action.ActionEngine it holds, and then checks the engine's public fields. JUnit makes
 * a new instance for each test method, so each test gets its own host and engine. Some tests
 * replace the engine's rand with a Random that returns chosen values for one bound, so an event
 * that would be random happens on a known frame. The last test calls isTouch directly on a
 * MyContent placed by hand.
 */
package uistore.fieldsystem.fairy_night_garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.co.fieldsystem.real3d_livewallpaper_lib.MyContent;

/**
 * Taps and touches on the scene. The surface is 1024 x 1024, so screen pixels are design units.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperEngine.class)
public class SceneTest {
	private final Host host = new Host(1024, 1024);
	/**
	 * e is a shortcut to the engine the host drives; every assertion reads its public fields
	 * directly.
	 */
	private final Action.ActionEngine e = host.engine;

	@Test
	public void aTapSendsTheIdleCatOnItsRun() {
		// catStats is 1 before any tap, and the tap at (174, 518) moves it to 2.
		assertEquals(1, e.catStats);
		host.tap(174, 518);
		assertEquals(2, e.catStats);
		// Five frames into the run, a tap 20 units into the cat's current sprite still leaves
		// catStats at 2.
		host.frames(5);
		host.tap(e.bg01Tex.posX[e.catNumber] + 20, e.bg01Tex.posY[e.catNumber] + 20);
		assertEquals(2, e.catStats);
		boolean inkoFlew = false, kongouFlapped = false;
		float[] swing = new float[3];
		// Steps one frame at a time until catStats is back at 1, capped at 3000 frames so a run
		// that never ends fails on the asserts instead of hanging. Each frame records whether both
		// inkos are above y -100, whether the kongou's left wing has started, and the largest
		// absolute angle of each stained glass panel.
		for (int i = 0; i < 3000 && e.catStats != 1; i++) {
			host.frames(1);
			inkoFlew |= e.yellow_inko.nowY < -100 && e.blue_inko.nowY < -100;
			kongouFlapped |= e.kongou_inko_wingleft.animStartFlag;
			// Index 0 of each rotate array is the angle, the same value later copied to the
			// panel's posR.
			swing[0] = Math.max(swing[0], Math.abs(e.staindglass_left_rotate[0]));
			swing[1] = Math.max(swing[1], Math.abs(e.staindglass_center_rotate[0]));
			swing[2] = Math.max(swing[2], Math.abs(e.staindglass_right_rotate[0]));
		}
		assertEquals(1, e.catStats);
		// The run ends with the cat at exactly (118, 475), with zero tolerance.
		assertEquals(118, e.bg01Tex.posX[e.catNumber], 0);
		assertEquals(475, e.bg01Tex.posY[e.catNumber], 0);
		assertTrue(inkoFlew);
		assertTrue(kongouFlapped);
		assertTrue(swing[0] > 1 && swing[1] > 1 && swing[2] > 1);
		// After the run, inkoStats is 1 and yellow_inko is back at nowY 0.
		assertEquals(1, e.inkoStats);
		assertEquals(0, e.yellow_inko.nowY, 0);
	}

	@Test
	public void aTapOnAnIdleInkoTurnsOneHead() {
		// A tap at (540, 200) sets inkoStats to 2 or 3 and starts exactly one of the two head
		// animations, so the test accepts either bird.
		host.tap(540, 200);
		assertTrue(e.inkoStats == 2 || e.inkoStats == 3);
		assertTrue(e.yellow_inko_head.animStartFlag ^ e.blue_inko_head.animStartFlag);
		int stats = e.inkoStats;
		// A second tap during the turn leaves inkoStats unchanged.
		host.tap(575, 190);
		assertEquals(stats, e.inkoStats);
		host.frames(60);
		assertEquals(1, e.inkoStats);
		assertFalse(e.yellow_inko_head.animStartFlag || e.blue_inko_head.animStartFlag);
	}

	@Test
	public void aTapTurnsTheOwlsHeadThroughFourFrames() {
		// posW is checked only as an absolute 29 while the head turns, so its sign may flip then;
		// after the animation it must be exactly +29.
		host.tap(755, 165);
		assertTrue(e.owl_head.animStartFlag);
		assertEquals(29, Math.abs(e.bg01Tex.posW[e.owl_headNumber]), 0);
		Set<Integer> shown = new HashSet<Integer>();
		// Each frame, the sprite's mapY must equal owl_headMapY at index nowAnim. The loop stops
		// once the flag clears, or after 70 frames.
		for (int i = 0; i < 70 && e.owl_head.animStartFlag; i++) {
			host.frames(1);
			shown.add(e.owl_head.nowAnim);
			assertEquals(e.owl_headMapY[e.owl_head.nowAnim], e.bg01Tex.mapY[e.owl_headNumber], 0);
			// Right after a second tap on the twentieth step, nowAnim must read 2.
			if (i == 20) {
				host.tap(755, 165);
				assertEquals(2, e.owl_head.nowAnim);
			}
		}
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(0, 1, 2, 3)), shown);
		// One more frame after the loop, the flag is clear and posW is back to 29.
		host.frames(1);
		assertFalse(e.owl_head.animStartFlag);
		assertEquals(29, e.bg01Tex.posW[e.owl_headNumber], 0);
	}

	@Test
	public void aTapOnTheIdleKongouPlaysOneOfItsTwoRoutines() {
		// The tap starts either head and foot together or both wings together, never both pairs,
		// and starts the tail in either case.
		host.tap(405, 724);
		boolean headAndFoot = e.kongou_inko_head.animStartFlag && e.kongou_inko_foot.animStartFlag;
		boolean wings = e.kongou_inko_wingleft.animStartFlag && e.kongou_inko_wingright.animStartFlag;
		assertTrue(headAndFoot ^ wings);
		assertTrue(e.kongou_inko_tale.animStartFlag);
		host.frames(10);
		// Ten frames in, the wing routine has set the wing sprite's alpha to 0, while the head and
		// foot routine has counted one foot step.
		if (wings) assertEquals(0, e.bg02Tex.posA[e.kongou_inko_wingNumber], 0);
		else assertEquals(1, e.kongou_inko_footCnt);
		// the short tail swing takes 2.7 s, the long one 9.5 s
		host.frames(91);
		// 101 frames after the tap, the tail is still swinging exactly when head and foot were
		// chosen.
		assertEquals(headAndFoot, e.kongou_inko_tale.animStartFlag);
	}

	@Test
	public void aTapShowsTheRabbitsOtherHeadForASecond() {
		// One frame after the tap, the head shows its second mapX and the left ear, eyes and mouth
		// are hidden, their alphas summing to 0.
		host.tap(894, 900);
		host.frames(1);
		assertEquals(e.rabbit_headMapX[1], e.bg01Tex.mapX[e.rabbit_headNumber], 0);
		assertEquals(0, e.bg01Tex.posA[e.rabbit_earleftNumber] + e.bg01Tex.posA[e.rabbit_eyesNumber] + e.bg01Tex.posA[e.rabbit_mouthNumber], 0);
		// After 31 more frames the first head is back and the right ear shows again with alpha 1.
		host.frames(31);
		assertEquals(e.rabbit_headMapX[0], e.bg01Tex.mapX[e.rabbit_headNumber], 0);
		assertEquals(1, e.bg01Tex.posA[e.rabbit_earrightNumber], 0);

		// otherwise, now and then: the ears twitch, the eyes blink, the mouth moves
		e.rand = new Random() {
			int draw;

			@Override
			public int nextInt(int bound) {
				// nextInt(200) returns 10, 20 and 40 in turn; any other bound still goes to
				// Random. After three frames of such draws, the ears, eyes and mouth are all
				// animating.
				return bound == 200 ? new int[] {10, 20, 40}[draw++ % 3] : super.nextInt(bound);
			}
		};
		host.frames(3);
		assertTrue(e.rabbit_earleft.animStartFlag && e.rabbit_earright.animStartFlag);
		assertTrue(e.rabbit_eyes.animStartFlag && e.rabbit_mouth.animStartFlag);
		// A nonzero posR on the left ear shows that the twitch rotates the ear.
		assertNotEquals(0, e.bg01Tex.posR[e.rabbit_earleftNumber]);
	}

	@Test
	public void aTapOnAButterflyTurnsItAround() {
		e.butterfly1.nowX = 300;
		e.butterfly1.nowY = 400;
		// One frame after the butterfly is placed at (300, 400), the engine has set the angle,
		// mirror scale and direction flag that the tap point is worked from.
		host.frames(1);
		boolean flag = e.butterfly1XFlag;
		float scale = e.butterfly1.nowScaleX;
		// With nowDegrees 0 and nowScaleX -1, the tap point below is (300 - 8, 400 + 16) = (292,
		// 416).
		double rad = Math.toRadians(e.butterfly1.nowDegrees);
		// the middle of its body, turned, then mirrored, as drawn
		host.tap((float) (e.butterfly1.nowX + scale * (8 * Math.cos(rad) - 16 * Math.sin(rad))),
				(float) (e.butterfly1.nowY + 8 * Math.sin(rad) + 16 * Math.cos(rad)));
		assertEquals(!flag, e.butterfly1XFlag);
		float x = e.butterfly1.nowX;
		host.frames(1);
		// On the next frame the mirror scale has flipped sign and the butterfly moves 1.5 units:
		// right if the old flag was true, left if it was false.
		assertEquals(-scale, e.butterfly1.nowScaleX, 0);
		assertEquals(flag ? 1.5f : -1.5f, e.butterfly1.nowX - x, 1e-3f);
	}

	@Test
	public void aTapOnTheStillFairyPlaysARoutine() {
		e.rand = new Random() {
			@Override
			public int nextInt(int bound) {
				// Every nextInt(10) returns 0; with that, three frames are enough for the fairy's
				// nowY and wing scale to change.
				return bound == 10 ? 0 : super.nextInt(bound);
			}
		};
		float y = e.fairy.nowY, wing = e.fairy_wing.nowScaleX;
		host.frames(3);
		assertNotEquals(y, e.fairy.nowY, 0.01f);
		assertNotEquals(wing, e.fairy_wing.nowScaleX, 0.01f);
		// A tap 32 right and 64 below the fairy's position starts dummy and the right arm
		// together.
		host.tap(e.fairy.nowX + 32, e.fairy.nowY + 64);
		assertTrue(e.dummy.animStartFlag && e.fairy_armright.animStartFlag);
		// Twenty frames later, dummy is on animation step 1 and above y -150; a further tap leaves
		// it on step 1.
		host.frames(20);
		assertEquals(1, e.dummy.nowAnim);
		assertTrue(e.dummy.nowY < -150);
		host.tap(e.fairy.nowX + 32, e.fairy.nowY + 64);
		assertEquals(1, e.dummy.nowAnim);
	}

	@Test
	public void touchesPushThePendulumsAndTapsTheStainedGlass() {
		float[] pendulum = e.furikoObj_rotate[0];
		// Waits up to 500 frames until the first pendulum's index 2 value is below 0.5 in
		// magnitude, so the push is measured on a slow swing.
		for (int i = 0; i < 500 && Math.abs(pendulum[2]) >= 0.5f; i++) host.frames(1);
		float speed = Math.abs(pendulum[2]);
		// A move at (296, 300) adds exactly 2.5 to that value's magnitude.
		host.touch(MotionEvent.ACTION_MOVE, 296, 300);
		assertEquals(speed + 2.5f, Math.abs(pendulum[2]), 1e-4f);

		float[] glass = e.staindglass_left_rotate;
		// A move over the left panel leaves glass[2] at 0; only a tap at the same point sets it to
		// 0.2.
		host.touch(MotionEvent.ACTION_MOVE, 213, 200);
		assertEquals(0, glass[2], 0);
		host.tap(213, 200);
		assertEquals(0.2f, glass[2], 1e-6f);
		// Over 500 frames, the largest angle in the last 100 must be under a fifth of the largest
		// in the first 100.
		float early = 0, late = 0;
		for (int i = 0; i < 500; i++) {
			host.frames(1);
			if (i < 100) early = Math.max(early, Math.abs(glass[0]));
			if (i >= 400) late = Math.max(late, Math.abs(glass[0]));
		}
		assertTrue(early > 1 && late < early / 5);
		assertEquals(glass[0], e.bg01Tex.posR[e.staindglass_leftNumber], 0);
	}

	@Test
	public void aTouchPushesNearbyFlowersAwayAndTheyFallOnAgain() {
		int i = 0;
		while (e.flowerTex.posY[i] < 200 || e.flowerTex.posY[i] > 700 || e.flowerTex.posX[i] < 200 || e.flowerTex.posX[i] > 800) i++;
		float x = e.flowerTex.posX[i];
		// A move 100 units to the flower's right pushes it more than 50 units left within 10
		// frames.
		host.touch(MotionEvent.ACTION_MOVE, x + 100, e.flowerTex.posY[i]);
		host.frames(10);
		assertTrue(e.flowerTex.posX[i] < x - 50);
		// After 60 more frames it is falling again: one frame raises y while x moves by at most 3.
		host.frames(60);
		float x1 = e.flowerTex.posX[i], y1 = e.flowerTex.posY[i];
		host.frames(1);
		assertTrue(e.flowerTex.posY[i] > y1);
		assertEquals(x1, e.flowerTex.posX[i], 3);
	}

	@Test
	public void theHitTestFollowsScaleRotationAndParts() {
		// The probe, at (100, 100) and 40 x 20, covers x 100..140 and y 100..120: (110, 110) is
		// inside, (150, 110) is not.
		e.set("probe");
		MyContent probe = e.get("probe");
		probe.nowX = 100;
		probe.nowY = 100;
		probe.setWidth(40);
		probe.setHeight(20);
		assertTrue(e.isTouch("probe", 110, 110));
		assertFalse(e.isTouch("probe", 150, 110));
		// Scale 2 doubles the width to 80, reaching x 180, so (170, 110) hits.
		probe.nowScaleX = 2;
		assertTrue(e.isTouch("probe", 170, 110));
		probe.nowScaleX = 1;
		// a quarter turn about the top left: now 20 wide and 40 high, left of x 100
		probe.nowDegrees = 90;
		// Turned, the box spans x 80..100 and y 100..140: (90, 130) is inside and (110, 105) is
		// now outside.
		assertTrue(e.isTouch("probe", 90, 130));
		assertFalse(e.isTouch("probe", 110, 105));
		probe.nowDegrees = 0;
		// The child is placed at the parent's x 100 plus its own 200, so its 10 x 10 box spans x
		// 300..310. The point at x 250 falls between the two boxes and hits neither.
		probe.set("part");
		probe.get("part").nowX = 200;
		probe.get("part").setWidth(10);
		probe.get("part").setHeight(10);
		assertTrue(e.isTouch("probe", 305, 105));
		assertFalse(e.isTouch("probe", 250, 105));
	}
}
