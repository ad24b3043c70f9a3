/*
 * Checks that the about screen shows the app version and that each of its five rows opens its own
 * page. Each page loads the matching settings text into a WebView and closes on its back button.
 * setUp fetches the settings from the test server through the app's own API client and stores them
 * under the "settings" key before any screen is built, so every expected text is the server's
 * value.
 */
package com.talrovia.lepacha.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrovia.StandIns;
import com.talrovia.lepacha.R;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.SettingModel.Settings;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutPachaActivityTest {
    private Settings settings;

    @Before
    public void setUp() throws Exception {
        StandIns.setUp();
        // execute runs the call synchronously on the test thread, so settings is filled before any
        // activity exists.
        settings = RetrofitClient.getInstance().getApi().SettingApi().execute().body().getData().getSettings();
        SharedPrefHelper.setSharedOBJECT(RuntimeEnvironment.getApplication(), "settings", settings);
    }

    @Test
    public void eachRowOpensItsPageWithItsTextAndBackClosesIt() {
        AboutPachaActivity about = Robolectric.buildActivity(AboutPachaActivity.class).setup().get();
        assertEquals("1.5", ((TextView) about.findViewById(R.id.version)).getText().toString());

        Object[][] rows = {
                {R.id.about, AboutActivity.class, settings.getAbout()},
                {R.id.refund, RefundActivity.class, settings.getRefund()},
                {R.id.terms, TermsActivity.class, settings.getTerms()},
                {R.id.policy, PolicyActivity.class, settings.getPolicy()},
                {R.id.delivery_policy, DeliveryPolicyActivity.class, settings.getDeliveryPolicy()}};
        for (Object[] row : rows) {
            about.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the start caused by its own click.
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            // The page is built from the captured intent, the same way the system would start it.
            @SuppressWarnings("unchecked")
            Activity page = Robolectric.buildActivity((Class<? extends Activity>) row[1], intent).setup().get();
            WebView webview = page.findViewById(R.id.webview);
            // Compares the HTML passed to loadDataWithBaseURL with the settings field named in
            // this row.
            assertEquals(row[2], shadowOf(webview).getLastLoadDataWithBaseURL().data);
            page.findViewById(R.id.imageViewBack).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
