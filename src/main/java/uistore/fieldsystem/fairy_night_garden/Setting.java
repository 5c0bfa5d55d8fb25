/*
 * Shows a settings screen whose preferences live in the shared preferences file named by
 * Action.SHARED_PREFS_NAME. It offers three groups of thumbnail buttons: four backgrounds, three
 * dresses and three parasols. The chosen index of each group is an int under the keys "bgSelect",
 * "dressSelect" and "parasolSelect". onWindowFocusChanged reloads those ints and calls btnMake to
 * redraw the highlights. onClick changes one index, commits all three, redraws and plays a short
 * press animation.
 */
package uistore.fieldsystem.fairy_night_garden;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

public class Setting extends PreferenceActivity {

	/**
	 * Static, so these outlive a single activity instance; btnMake looks a button up only while
	 * its field is null, and onDestroy resets them so the next instance binds to its own views
	 * instead of the previous one's.
	 */
	private static Button bg_btn01, bg_btn02, bg_btn03, bg_btn04;
	private static Button dress_btn01, dress_btn02, dress_btn03;
	private static Button parasol_btn01, parasol_btn02, parasol_btn03;
	/**
	 * Zero-based selected index per group, mirrored to and from mPref under the same names as the
	 * fields.
	 */
	private int bgSelect, dressSelect, parasolSelect;
	private SharedPreferences mPref;

	/**
	 * Lazily binds each button, then gives the selected one its "_on" thumbnail and the others the
	 * plain one. An out-of-range index falls to default and highlights the first button (stored
	 * bgSelect 7 shows bg01 as on), but the stored value itself stays 7.
	 */
	private void btnMake() {
		if (bg_btn01 == null) {
			bg_btn01 = findViewById(R.id.bg_btn01);
			bg_btn01.setBackgroundResource(R.drawable.bg01_thumbs);
		}
		if (bg_btn02 == null) {
			bg_btn02 = findViewById(R.id.bg_btn02);
			bg_btn02.setBackgroundResource(R.drawable.bg02_thumbs);
		}
		if (bg_btn03 == null) {
			bg_btn03 = findViewById(R.id.bg_btn03);
			bg_btn03.setBackgroundResource(R.drawable.bg03_thumbs);
		}
		if (bg_btn04 == null) {
			bg_btn04 = findViewById(R.id.bg_btn04);
			bg_btn04.setBackgroundResource(R.drawable.bg04_thumbs);
		}
		// Every case sets all four backgrounds, so whichever button was highlighted before is
		// cleared no matter which one it was.
		switch (bgSelect) {
		case 0:
			bg_btn01.setBackgroundResource(R.drawable.bg01_thumbs_on);
			bg_btn02.setBackgroundResource(R.drawable.bg02_thumbs);
			bg_btn03.setBackgroundResource(R.drawable.bg03_thumbs);
			bg_btn04.setBackgroundResource(R.drawable.bg04_thumbs);
			break;
		case 1:
			bg_btn01.setBackgroundResource(R.drawable.bg01_thumbs);
			bg_btn02.setBackgroundResource(R.drawable.bg02_thumbs_on);
			bg_btn03.setBackgroundResource(R.drawable.bg03_thumbs);
			bg_btn04.setBackgroundResource(R.drawable.bg04_thumbs);
			break;
		case 2:
			bg_btn01.setBackgroundResource(R.drawable.bg01_thumbs);
			bg_btn02.setBackgroundResource(R.drawable.bg02_thumbs);
			bg_btn03.setBackgroundResource(R.drawable.bg03_thumbs_on);
			bg_btn04.setBackgroundResource(R.drawable.bg04_thumbs);
			break;
		case 3:
			bg_btn01.setBackgroundResource(R.drawable.bg01_thumbs);
			bg_btn02.setBackgroundResource(R.drawable.bg02_thumbs);
			bg_btn03.setBackgroundResource(R.drawable.bg03_thumbs);
			bg_btn04.setBackgroundResource(R.drawable.bg04_thumbs_on);
			break;
		default:
			bg_btn01.setBackgroundResource(R.drawable.bg01_thumbs_on);
			bg_btn02.setBackgroundResource(R.drawable.bg02_thumbs);
			bg_btn03.setBackgroundResource(R.drawable.bg03_thumbs);
			bg_btn04.setBackgroundResource(R.drawable.bg04_thumbs);
		}

		if (dress_btn01 == null) {
			dress_btn01 = findViewById(R.id.dress_btn01);
			dress_btn01.setBackgroundResource(R.drawable.fairy_dress01_thumbs);
		}
		if (dress_btn02 == null) {
			dress_btn02 = findViewById(R.id.dress_btn02);
			dress_btn02.setBackgroundResource(R.drawable.fairy_dress02_thumbs);
		}
		if (dress_btn03 == null) {
			dress_btn03 = findViewById(R.id.dress_btn03);
			dress_btn03.setBackgroundResource(R.drawable.fairy_dress03_thumbs);
		}
		switch (dressSelect) {
		case 0:
			dress_btn01.setBackgroundResource(R.drawable.fairy_dress01_thumbs_on);
			dress_btn02.setBackgroundResource(R.drawable.fairy_dress02_thumbs);
			dress_btn03.setBackgroundResource(R.drawable.fairy_dress03_thumbs);
			break;
		case 1:
			dress_btn01.setBackgroundResource(R.drawable.fairy_dress01_thumbs);
			dress_btn02.setBackgroundResource(R.drawable.fairy_dress02_thumbs_on);
			dress_btn03.setBackgroundResource(R.drawable.fairy_dress03_thumbs);
			break;
		case 2:
			dress_btn01.setBackgroundResource(R.drawable.fairy_dress01_thumbs);
			dress_btn02.setBackgroundResource(R.drawable.fairy_dress02_thumbs);
			dress_btn03.setBackgroundResource(R.drawable.fairy_dress03_thumbs_on);
			break;
		default:
			dress_btn01.setBackgroundResource(R.drawable.fairy_dress01_thumbs_on);
			dress_btn02.setBackgroundResource(R.drawable.fairy_dress02_thumbs);
			dress_btn03.setBackgroundResource(R.drawable.fairy_dress03_thumbs);
		}

		if (parasol_btn01 == null) {
			parasol_btn01 = findViewById(R.id.parasol_btn01);
			parasol_btn01.setBackgroundResource(R.drawable.fairy_parasol01_thumbs);
		}
		if (parasol_btn02 == null) {
			parasol_btn02 = findViewById(R.id.parasol_btn02);
			parasol_btn02.setBackgroundResource(R.drawable.fairy_parasol02_thumbs);
		}
		if (parasol_btn03 == null) {
			parasol_btn03 = findViewById(R.id.parasol_btn03);
			parasol_btn03.setBackgroundResource(R.drawable.fairy_parasol03_thumbs);
		}
		switch (parasolSelect) {
		case 0:
			parasol_btn01.setBackgroundResource(R.drawable.fairy_parasol01_thumbs_on);
			parasol_btn02.setBackgroundResource(R.drawable.fairy_parasol02_thumbs);
			parasol_btn03.setBackgroundResource(R.drawable.fairy_parasol03_thumbs);
			break;
		case 1:
			parasol_btn01.setBackgroundResource(R.drawable.fairy_parasol01_thumbs);
			parasol_btn02.setBackgroundResource(R.drawable.fairy_parasol02_thumbs_on);
			parasol_btn03.setBackgroundResource(R.drawable.fairy_parasol03_thumbs);
			break;
		case 2:
			parasol_btn01.setBackgroundResource(R.drawable.fairy_parasol01_thumbs);
			parasol_btn02.setBackgroundResource(R.drawable.fairy_parasol02_thumbs);
			parasol_btn03.setBackgroundResource(R.drawable.fairy_parasol03_thumbs_on);
			break;
		default:
			parasol_btn01.setBackgroundResource(R.drawable.fairy_parasol01_thumbs_on);
			parasol_btn02.setBackgroundResource(R.drawable.fairy_parasol02_thumbs);
			parasol_btn03.setBackgroundResource(R.drawable.fairy_parasol03_thumbs);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before addPreferencesFromResource so the preferences from R.xml.settings read
		// and write the same file that mPref opens below.
		getPreferenceManager().setSharedPreferencesName(Action.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);

		mPref = getSharedPreferences(Action.SHARED_PREFS_NAME, Activity.MODE_PRIVATE);

	}

	/**
	 * Runs on both gaining and losing focus and rereads the stored indices each time, so values
	 * changed by the preference widgets show up; btnMake is called only from here and from
	 * onClick, never from onCreate.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// A missing key yields 0, so on first run the first thumbnail of each group is
		// highlighted.
		bgSelect = mPref.getInt("bgSelect", 0);
		dressSelect = mPref.getInt("dressSelect", 0);
		parasolSelect = mPref.getInt("parasolSelect", 0);

		btnMake();
	}

	/**
	 * One click handler for all ten buttons. The three switches are independent, so an id changes
	 * at most the group it belongs to; an id from none of the groups still causes the save, redraw
	 * and animation below with the values unchanged.
	 */
	public void onClick(View v) {

		int btn = v.getId();

		switch (btn) {
		case R.id.bg_btn01:
			bgSelect = 0;
			break;
		case R.id.bg_btn02:
			bgSelect = 1;
			break;
		case R.id.bg_btn03:
			bgSelect = 2;
			break;
		case R.id.bg_btn04:
			bgSelect = 3;
			break;
		}

		switch (btn) {
		case R.id.dress_btn01:
			dressSelect = 0;
			break;
		case R.id.dress_btn02:
			dressSelect = 1;
			break;
		case R.id.dress_btn03:
			dressSelect = 2;
			break;
		}

		switch (btn) {
		case R.id.parasol_btn01:
			parasolSelect = 0;
			break;
		case R.id.parasol_btn02:
			parasolSelect = 1;
			break;
		case R.id.parasol_btn03:
			parasolSelect = 2;
			break;
		}
		// All three values are written on every click, not only the changed one; commit() writes
		// synchronously before btnMake redraws.
		SharedPreferences.Editor e = mPref.edit();

		e.putInt("bgSelect", bgSelect);
		e.putInt("dressSelect", dressSelect);
		e.putInt("parasolSelect", parasolSelect);

		e.commit();

		btnMake();

		// アニメーションの表示
		int X = v.getWidth() / 2;
		int Y = v.getHeight() / 2;

		AnimationSet anim = new AnimationSet(true);
		anim.addAnimation(new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.ABSOLUTE, X, Animation.ABSOLUTE, Y));
		anim.setInterpolator(this, android.R.anim.accelerate_interpolator);
		anim.setDuration(150);
		v.startAnimation(anim);

	}

	/**
	 * Nulls the static buttons so btnMake rebinds them the next time the screen is created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		bg_btn01 = null;
		bg_btn02 = null;
		bg_btn03 = null;
		bg_btn04 = null;
		dress_btn01 = null;
		dress_btn02 = null;
		dress_btn03 = null;
		parasol_btn01 = null;
		parasol_btn02 = null;
		parasol_btn03 = null;
	}
}
