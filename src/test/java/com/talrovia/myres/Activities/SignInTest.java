/*
 * Walks the sign-in flows through LoginActivity, RegisterActivity, PhoneVerifyActivity,
 * GetProfileActivity, ForgetPasswordActivity and ResetPassActivity. Each next screen is built from
 * the intent the previous one started, using start and next. Phone checks type the code that
 * PhoneAuthProvider.getLastSmsCode reports, and the device token from FirebaseInstanceId is
 * compared with what login and register send. Signed-in state is read back from the stored login
 * data through signedIn.
 */
package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.RestaurantServer;
import com.facebook.login.LoginManager;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.talrovia.StandIns;
import com.talrovia.lepacha.Activities.ContactUsActivity;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign in, register, Facebook sign-in, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private RestaurantServer server;

    @Before
    public void setUp() {
        server = StandIns.setUp();
    }

    @Test
    public void signInByEmailRefusesAWrongPasswordThenGoesBackSignedIn() throws Exception {
        // The "check" extra set to "finish" makes a successful login only finish, as checked at
        // the end of the test, instead of starting another screen.
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("check", "finish"));
        type(login, R.id.edtEmail, "sara@example.com");
        type(login, R.id.edtPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        StandIns.await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores nothing.
        assertNull(SharedPrefHelper.getSharedOBJECT(login, "myres_data"));
        assertFalse(login.isFinishing());

        type(login, R.id.edtPassword, "secret1");
        login.findViewById(R.id.btnLogin).performClick();
        StandIns.await(login::isFinishing);
        assertEquals("token-sara", signedIn().getToken());
        assertEquals(deviceToken(), server.lastRequest("login").get("device_token"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerVerifiesThePhoneAndStartsSignedIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.register).performClick();
        // The register button's intent is popped and built into the next screen.
        RegisterActivity register = start(RegisterActivity.class, next(login, RegisterActivity.class));
        type(register, R.id.edtname, "Mona Adel");
        type(register, R.id.edtEmail, "mona@example.com");
        type(register, R.id.edtPhone, "01001234567");
        type(register, R.id.edtPassword, "secret12");
        type(register, R.id.edtrePassword, "secret12");
        register.findViewById(R.id.btnRegister).performClick();
        // Idles the looper so the register screen's validation and navigation run.
        shadowOf(Looper.getMainLooper()).idle();
        PhoneVerifyActivity verify = start(PhoneVerifyActivity.class, next(register, PhoneVerifyActivity.class));
        shadowOf(Looper.getMainLooper()).idle();

        String code = PhoneAuthProvider.getLastSmsCode();
        // Uses a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(verify, R.id.editTextCode, code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.buttonSignIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(verify.getString(R.string.inncorrect_verify), ShadowToast.getTextOfLatestToast());
        // No account is created until the code matches.
        assertNull(server.lastRequest("register"));

        type(verify, R.id.editTextCode, code);
        verify.findViewById(R.id.buttonSignIn).performClick();
        StandIns.await(verify::isFinishing);
        // Verification finishes and opens LetsStartActivity.
        next(verify, LetsStartActivity.class);
        assertEquals(deviceToken(), server.lastRequest("register").get("device_token"));
        assertEquals("01001234567", server.user("mona@example.com").get("phone").getAsString());
        // The stored token is the one the server issued for the new account.
        assertEquals(server.user("mona@example.com").get("api_token").getAsString(), signedIn().getToken());
    }

    @Test
    public void aCodeThatCannotBeSentIsShown() {
        PhoneVerifyActivity verify = start(PhoneVerifyActivity.class, new Intent().putExtra("Fname", "Mona")
                .putExtra("Email", "mona@example.com").putExtra("mobile", "01001234567").putExtra("pass", "secret12"));
        // Calls the verification callbacks directly, as the provider does when the code cannot be
        // sent.
        verify.mCallbacks.onVerificationFailed(new FirebaseException("Quota exceeded"));
        assertEquals(verify.getString(R.string.wrong_ther), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSignInCompletesTheProfileThenBringsTheUserBackToTheCaller() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.btnFacebook).performClick();
        StandIns.await(login::isFinishing);
        // PROFILE_ID is the id LoginManager reports, sent to the server and also stored locally.
        assertEquals(LoginManager.PROFILE_ID, server.lastRequest("login-with/facebook").get("facebook_id"));
        assertEquals(LoginManager.PROFILE_ID, SharedPrefHelper.getSharedString(login, "myres_Face_ID"));
        String token = signedIn().getToken();

        // Login starts GetProfileActivity and then LetsStartActivity, and next pops them in that
        // order.
        Intent toProfile = next(login, GetProfileActivity.class);
        next(login, LetsStartActivity.class);
        assertEquals("Omar", toProfile.getStringExtra("fname"));
        assertEquals(token, toProfile.getStringExtra("token"));
        GetProfileActivity profile = start(GetProfileActivity.class, toProfile);
        // The name from the Facebook account is shown as the hint.
        assertEquals("Omar Hassan", ((EditText) profile.findViewById(R.id.name)).getHint().toString());
        type(profile, R.id.phone, "01112223334");
        profile.findViewById(R.id.btnUpdateAccount).performClick();
        // Saving a phone number goes through phone verification first.
        PhoneVerifyActivity verify = start(PhoneVerifyActivity.class, next(profile, PhoneVerifyActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        type(verify, R.id.editTextCode, PhoneAuthProvider.getLastSmsCode());
        verify.findViewById(R.id.buttonSignIn).performClick();
        StandIns.await(verify::isFinishing);

        next(verify, LetsStartActivity.class);
        // The update is sent with the token from the Facebook sign-in.
        assertEquals(token, server.lastRequest("profile/update").get("api_token"));
        assertEquals("01112223334", signedIn().getUser().getPhone());
        assertEquals("Omar Hassan", signedIn().getUserData().getName());

        // Signed out, the chat shortcut of Contact us asks for a sign-in: Facebook finds the
        // account, phone and all, and goes back to Contact us.
        SharedPrefHelper.setSharedOBJECT(login, "myres_data", new Data());
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        contact.findViewById(com.talrovia.lepacha.R.id.chat).performClick();
        LoginActivity again = start(LoginActivity.class, next(contact, LoginActivity.class));
        again.findViewById(R.id.btnFacebook).performClick();
        StandIns.await(again::isFinishing);
        // This time the account already has a phone, so the login only finishes and returns to
        // Contact us, with no profile form.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("01112223334", signedIn().getUser().getPhone());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneSignsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.forget_password).performClick();
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, next(login, ForgetPasswordActivity.class));
        type(forget, R.id.edtEmail, "sara@example.com");
        forget.findViewById(R.id.btnForgetPassword).performClick();
        // peekNextStartedActivity leaves the intent in place for next below.
        StandIns.await(() -> shadowOf(forget).peekNextStartedActivity() != null);

        ResetPassActivity reset = start(ResetPassActivity.class, next(forget, ResetPassActivity.class));
        type(reset, R.id.edtEmail, "sara@example.com");
        type(reset, R.id.edtPassword, "newpass1");
        type(reset, R.id.edtRePass, "newpass2");
        reset.findViewById(R.id.btnChangePassword).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Mismatched passwords send no reset request.
        assertNull(server.lastRequest("reset"));

        type(reset, R.id.edtRePass, "newpass1");
        reset.findViewById(R.id.btnChangePassword).performClick();
        StandIns.await(() -> shadowOf(reset).peekNextStartedActivity() != null);
        LoginActivity again = start(LoginActivity.class, next(reset, LoginActivity.class));
        type(again, R.id.edtEmail, "sara@example.com");
        type(again, R.id.edtPassword, "newpass1");
        again.findViewById(R.id.btnLogin).performClick();
        StandIns.await(again::isFinishing);
        next(again, LetsStartActivity.class);
        assertEquals("token-sara", signedIn().getToken());
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Sets the component so that bare intents built in the tests open the given screen.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent the activity started last, checked to open the given screen. */
    private static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // screen in start order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + screen.getSimpleName() + ", got " + intent,
                intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Reads the stored login data, or null when nothing was stored, as after a refused login.
     */
    private static Data signedIn() {
        return (Data) SharedPrefHelper.getSharedOBJECT(RuntimeEnvironment.getApplication(), "myres_data");
    }

    private static String deviceToken() {
        // The token that login and register requests must carry as device_token.
        return FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
    }
}
