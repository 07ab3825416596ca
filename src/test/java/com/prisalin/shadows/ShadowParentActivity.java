package com.prisalin.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's getParent() returns only what setParent() set; a tab page started by
 * LocalActivityManager has its parent in the real mParent field, so fall back to it.
 */
@Implements(Activity.class)
public class ShadowParentActivity extends ShadowActivity {

	@Implementation
	@Override
	protected Activity getParent() {
		// An activity's own setParent() value comes first; the field is read only when none was
		// set.
		Activity parent = super.getParent();
		// Gives null when the real activity has no parent either, so a top-level activity still
		// has none.
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
	}
}
