/*
 * Stand-in for the wallpaper system's attach, which can't run under Robolectric on SDK 35: an
 * engine is never attached, so WallpaperService.Engine.isPreview() has nothing to read. This
 * shadow answers it instead; a run or test sets whether the engine shows in the preview.
 */
package uistore.fieldsystem.fairy_night_garden;

import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperService.Engine.class)
public class ShadowWallpaperEngine {
	public static boolean preview;

	@Implementation
	protected boolean isPreview() {
		return preview;
	}
}
