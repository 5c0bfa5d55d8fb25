package uistore.fieldsystem.fairy_night_garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhysicalPointTest {
	@Test
	public void pushesFadeAndSpringsSettleSoTheMotionStaysBounded() {
		// the strongest push Action gives: maxDist 250 at speedout 100, for one frame
		PhysicalPoint pushed = new PhysicalPoint(0, 0);
		pushed.setKasokudo(25000, 0);
		pushed.loop();
		pushed.setKasokudo(0, 0);
		float last = 0;
		for (int i = 0; i < 200; i++) {
			last = pushed.x;
			pushed.loop();
		}
		assertTrue(pushed.x > 100);
		assertTrue(pushed.x < 1000);
		assertEquals(last, pushed.x, 1e-3f);

		// the spring toward a path at speedin 10 settles on it
		PhysicalPoint sprung = new PhysicalPoint(0, 0);
		for (int i = 0; i < 200; i++) {
			sprung.setKasokudo((100 - sprung.x) * 10, (-50 - sprung.y) * 10);
			sprung.loop();
			assertTrue(Math.abs(sprung.x) < 200);
		}
		assertEquals(100, sprung.x, 0.5f);
		assertEquals(-50, sprung.y, 0.5f);
	}
}
