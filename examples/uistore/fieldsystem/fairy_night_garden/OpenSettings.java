/*
 * Opens the settings screen under Robolectric and prints which thumbnail of each group is marked.
 */
package uistore.fieldsystem.fairy_night_garden;

import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OpenSettings {
	@Test
	public void open() {
		// setup() takes the activity through create, start, resume and visible, but not window
		// focus, which the next line delivers.
		ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
		controller.windowFocusChanged(true);
		Setting setting = controller.get();
		// One row per group of thumbnails; a group with no marked button prints nothing, and one
		// with several prints a line for each.
		int[][] groups = {{R.id.bg_btn01, R.id.bg_btn02, R.id.bg_btn03, R.id.bg_btn04},
				{R.id.dress_btn01, R.id.dress_btn02, R.id.dress_btn03},
				{R.id.parasol_btn01, R.id.parasol_btn02, R.id.parasol_btn03}};
		for (int[] group : groups) {
			for (int id : group) {
				Button button = setting.findViewById(id);
				// The background drawable's source resource id is turned into its entry name, such
				// as a name ending in "_on", which decides the mark.
				String image = setting.getResources().getResourceEntryName(shadowOf(button.getBackground()).getCreatedFromResId());
				if (image.endsWith("_on")) System.out.println(button.getText() + " is marked (" + image + ")");
			}
		}
	}
}
