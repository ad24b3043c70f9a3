package com.talrovia.lepacha;

import static org.junit.Assert.assertEquals;

import com.talrovia.lepacha.Activities.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The build, the manifest, the resource apk and the host work together. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void aScreenOfTheAppStartsUnderTheHost() {
        TermsActivity activity = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals("com.talrovia.lepacha", activity.getPackageName());
        assertEquals(activity.getString(R.string.app_name), activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
    }
}
