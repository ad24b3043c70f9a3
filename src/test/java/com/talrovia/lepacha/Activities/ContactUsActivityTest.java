/*
 * Drives the contact form and its shortcuts against the test server. fill types the four fields
 * and presses the send button. The tests then read the field error or the latest toast, along with
 * the server's last recorded contact_us request, to tell a form refused on the device from one
 * that was sent. The last test checks that the call shortcut dials a fixed number. It also checks
 * that the chat shortcut leads to login, to chat or to the profile, depending on the stored user
 * and its phone.
 */
package com.talrovia.lepacha.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import backend.RestaurantServer;
import com.talrovia.StandIns;
import com.talrovia.lepacha.R;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Activities.ChatActivity;
import com.talrovia.myres.Activities.LoginActivity;
import com.talrovia.myres.Activities.ProfileActivity;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {
    private RestaurantServer server;
    private ContactUsActivity contact;

    @Before
    public void setUp() {
        // Each test starts from the server's reset seed state, which the null lastRequest checks
        // rely on.
        server = StandIns.setUp();
        contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
    }

    private void fill(String name, String email, String phone, String message) {
        ((EditText) contact.findViewById(R.id.name)).setText(name);
        ((EditText) contact.findViewById(R.id.Email)).setText(email);
        ((EditText) contact.findViewById(R.id.phone)).setText(phone);
        ((EditText) contact.findViewById(R.id.msg)).setText(message);
        contact.findViewById(R.id.btnUpdateAccount).performClick();
    }

    @Test
    public void theFormRefusesABadEmailAndSendsAGoodOne() throws Exception {
        fill("Sara Ali", "sara@", "01001234567", "The fries were cold");
        assertEquals(contact.getString(R.string.err_email), ((EditText) contact.findViewById(R.id.Email)).getError().toString());
        // A null last request shows that the bad email stopped the form before any network call.
        assertNull(server.lastRequest("contact_us"));

        fill("Sara Ali", "sara@example.com", "01001234567", "The fries were cold");
        // The activity finishes only after the server answers, so waiting on isFinishing covers
        // the whole round trip before the recorded fields are read.
        StandIns.await(contact::isFinishing);
        Map<String, String> sent = server.lastRequest("contact_us");
        assertEquals("sara@example.com", sent.get("email"));
        assertEquals("The fries were cold", sent.get("message"));
        assertEquals(contact.getString(R.string.sent_succ), ShadowToast.getTextOfLatestToast());
        // Only the package is compared, so any of the app's activities started after sending
        // passes.
        assertEquals(contact.getPackageName(), shadowOf(contact).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void anEmptyNameOrMessageIsRefusedWithItsString() {
        fill("", "sara@example.com", "01001234567", "Hello");
        assertEquals(contact.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        fill("Sara Ali", "sara@example.com", "01001234567", "");
        assertEquals(contact.getString(R.string.enter_msg), ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server, whichever field was empty.
        assertNull(server.lastRequest("contact_us"));
    }

    @Test
    public void theShortcutsDialAndOpenTheChatOnlyForASignedInUserWithAPhone() throws Exception {
        contact.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:19982", dial.getDataString());

        contact.findViewById(R.id.chat).performClick();
        Intent login = shadowOf(contact).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("finish", login.getStringExtra("check"));

        // Signs in with a real synchronous API call and stores the answer under "myres_data". The
        // next click shows that the chat shortcut reads that key.
        Data sara = RetrofitClient.getInstance().getApi().userLogin("sara@example.com", "secret1", "t").execute().body().getData();
        SharedPrefHelper.setSharedOBJECT(contact, "myres_data", sara);
        contact.findViewById(R.id.chat).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());

        // Only the local copy changes and is stored again. The server's user keeps its phone.
        sara.getUser().setPhone("");
        SharedPrefHelper.setSharedOBJECT(contact, "myres_data", sara);
        contact.findViewById(R.id.chat).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
        assertEquals(contact.getString(R.string.update_number), ShadowToast.getTextOfLatestToast());
    }
}
