/*
 * Stores choices in the app's shared preferences, opens the Setting activity and checks which
 * thumbnail in each group is marked, then taps one button and checks what is stored. A marked
 * thumbnail is told by the _on suffix of its background's resource name.
 */
package uistore.fieldsystem.fairy_night_garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	/**
	 * Reads the resource id that Robolectric's shadow saved when the background drawable was
	 * built, so it works only for backgrounds created from a resource.
	 */
	private static String image(Setting setting, int id) {
		View button = setting.findViewById(id);
		return setting.getResources().getResourceEntryName(shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void marksTheStoredChoicesAndATapStoresAnother() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Action.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// bgSelect 2 marks the third background. dressSelect 7 is outside the dress group. No
		// parasolSelect is stored, and the first parasol thumbnail comes up marked.
		prefs.edit().putInt("bgSelect", 2).putInt("dressSelect", 7).commit();
		ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
		controller.windowFocusChanged(true);
		Setting setting = controller.get();
		assertEquals("bg01_thumbs", image(setting, R.id.bg_btn01));
		assertEquals("bg03_thumbs_on", image(setting, R.id.bg_btn03));
		// an index outside the group shows its first thumbnail marked
		assertEquals("fairy_dress01_thumbs_on", image(setting, R.id.dress_btn01));
		assertEquals("fairy_parasol01_thumbs_on", image(setting, R.id.parasol_btn01));

		// Clicking the third parasol stores 2 under parasolSelect, leaves bgSelect at 2, moves the
		// mark from the first to the third thumbnail and gives the clicked button an animation.
		setting.findViewById(R.id.parasol_btn03).performClick();
		assertEquals(2, prefs.getInt("parasolSelect", 0));
		assertEquals(2, prefs.getInt("bgSelect", 0));
		assertEquals("fairy_parasol01_thumbs", image(setting, R.id.parasol_btn01));
		assertEquals("fairy_parasol03_thumbs_on", image(setting, R.id.parasol_btn03));
		assertNotNull(setting.findViewById(R.id.parasol_btn03).getAnimation());
		controller.pause().stop().destroy();
	}
}
