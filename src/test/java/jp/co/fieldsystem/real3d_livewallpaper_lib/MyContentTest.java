/*
 * Checks MyContent's animation steps against their timing and easing, and the image size the
 * content takes, traced through animExcute and imageExcute. Each run of steps starts at the first
 * animExcute after startAnim, and each step begins from the values the content has at that moment.
 */
package jp.co.fieldsystem.real3d_livewallpaper_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uistore.fieldsystem.fairy_night_garden.R;

@RunWith(RobolectricTestRunner.class)
public class MyContentTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts with a content that has no
	 * steps and no images.
	 */
	private final MyContent content = new MyContent(new MyContentImages(RuntimeEnvironment.getApplication().getResources()));

	@Test
	public void stepsRunInOrderWithTheirTimingAndEasing() {
		content.addAnim(1000);
		content.addAnim(500);
		content.addAnim(1000);
		content.getAnim(0).toMove(100, 40);
		content.getAnim(2).toRotate(90, 2);
		content.getAnim(2).toAlpha(55, 1);
		content.startAnim();
		content.animExcute(5000);
		// The call at 5000 starts step 0 from (0, 0). At 5500 it is 500 of 1000 ms in, and even
		// easing gives (50, 20).
		content.animExcute(5500);
		assertEquals(50, content.nowX, 1e-3f);
		assertEquals(20, content.nowY, 1e-3f);
		// the step without targets only waits
		content.animExcute(6200);
		// Step 0 ended at 6000 at (100, 40), so step 1 runs from 6000 to 6500.
		assertEquals(1, content.nowAnim);
		assertEquals(100, content.nowX, 0);
		assertEquals(0, content.nowDegrees, 0);
		// halfway: slowing down gives three quarters of the way, speeding up one quarter
		content.animExcute(7000);
		// Step 2 started at 6500, so at 7000 p is 0.5. The rotation gives 0.75 × 90 = 67.5, and
		// the alpha gives 255 - 200 × 0.25 = 205.
		assertEquals(2, content.nowAnim);
		assertEquals(67.5f, content.nowDegrees, 1e-3f);
		assertEquals(205, content.nowAlpha, 1e-3f);
		assertTrue(content.animStartFlag);
		// The last step ends at 7500 without a loop, so the run stops there.
		content.animExcute(7500);
		assertFalse(content.animStartFlag);
		assertEquals(90, content.nowDegrees, 0);
		assertEquals(55, content.nowAlpha, 0);
	}

	@Test
	public void aStepStartsFromTheValuesOfItsBeginningOrFromTheGivenAlpha() {
		content.addAnim(100);
		content.addAnim(100);
		content.getAnim(0).toMove(10, 0);
		content.getAnim(1).toAlpha(255, 0, 3);
		content.nowX = 50;
		content.startAnim();
		content.animExcute(0);
		// Step 0 begins at nowX 50, so at p 0.5 it reaches 50 + (10 - 50) × 0.5 = 30.
		content.animExcute(50);
		assertEquals(30, content.nowX, 1e-3f);
		// Step 1 starts at 100 from the given alpha 0. At p 0.25, type 3 gives 2 × 0.0625 = 0.125.
		content.animExcute(125);
		assertEquals(255 * 0.125f, content.nowAlpha, 1e-3f);
	}

	@Test
	public void aLoopStartsOverAndRemoveAnimStopsIt() {
		content.addAnim(100);
		content.addAnim(100);
		content.getAnim(0).toScale(0.5f, 1);
		content.getAnim(1).toScale(1, 1);
		content.startAnim(true);
		content.animExcute(0);
		// Step 0 ends at 100 and step 1 at 200, then step 0 starts over from scale 1. At 250 this
		// gives 0.75.
		content.animExcute(250);
		assertTrue(content.animStartFlag);
		assertEquals(0, content.nowAnim);
		assertEquals(0.75f, content.nowScaleX, 1e-3f);
		content.removeAnim();
		// removeAnim has cleared the flag, so this call changes nothing.
		content.animExcute(300);
		assertFalse(content.animStartFlag);
		assertEquals(0.75f, content.nowScaleX, 0);
	}

	@Test
	public void theImageShownGivesTheSize() {
		content.addImage(R.drawable.fairy_parasol01);
		content.addImage(R.drawable.fairy_leg01);
		assertEquals(0, (int) content.nowImage);
		assertEquals(64, content.getWidth(), 0);
		assertNull(content.getCustomBuffer());
		// Setting nowImage directly changes the size only at the next imageExcute.
		content.nowImage = 1;
		content.imageExcute(0);
		assertEquals(16, content.getWidth(), 0);
		assertEquals(64, content.getHeight(), 0);
		content.setBasePoint(4);
		// Preset 4 is the left middle point, at (0, 64 / 2).
		assertEquals(0, content.getBasePointX(), 0);
		assertEquals(32, content.getBasePointY(), 0);
		content.setWidth(30);
		assertEquals(30, content.getWidth(), 0);
		// Index 6 is the x of the top right vertex, which is the set width.
		assertEquals(30, content.getCustomBuffer().get(6), 0);
		content.removeAllImage();
		assertNull(content.nowImage);
		// The set width outlives the images, so the custom quad stays.
		assertNotNull(content.getCustomBuffer());
	}
}
