/*
 * Runs ProfileActivity under Robolectric against the RestaurantServer that StandIns.setUp returns,
 * and signs in first by storing the settings and a login answer through SharedPrefHelper. Each
 * test builds a fresh activity, clicks its real views and uses StandIns.await to wait for the
 * asynchronous API answer to show up in a toast or a view. It then checks both the screen and what
 * the server received or kept. The tests cover the edit form and its date picker, the language
 * switch, the wallet (gift cards and redemption), the address list and log out. They also cover
 * leaving the screen while requests are still in flight.
 */
package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.RestaurantServer;
import com.talrovia.StandIns;
import com.talrovia.myres.APIs.Api;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.AddressProfileAdapter;
import com.talrovia.myres.Fragments.LoyaltyFragment;
import com.talrovia.myres.Models.LoginModel.Data;
import com.talrovia.myres.Models.SettingModel.Settings;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.appconfighelper.ValidateData;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen and its tabs, signed in as the seed user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * Read back through lastRequest (the fields of the latest matching request) and user (the
     * account record the server keeps).
     */
    private RestaurantServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = StandIns.setUp();
        ctx = RuntimeEnvironment.getApplication();
        // These calls go through the app's own Retrofit client, so the stored settings and login
        // data come from the same server the screen will talk to.
        Api api = RetrofitClient.getInstance().getApi();
        // what the launcher and the sign-in screen store
        SharedPrefHelper.setSharedOBJECT(ctx, "settings", api.SettingApi().execute().body().getData().getSettings());
        // Stored under the key that addAddress and the assertions later read the token and user
        // back from.
        SharedPrefHelper.setSharedOBJECT(ctx, "myres_data", api.userLogin("sara@example.com", "secret1", "t").execute().body().getData());
    }

    /**
     * The cast to TextView also covers EditText fields such as dob, since EditText extends
     * TextView.
     */
    private static String text(ProfileActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void editedProfileIsSavedAndSurvivesARestart() throws Exception {
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity a = controller.get();
        // The current name is shown as a hint, not as text, so an untouched field stays empty.
        assertEquals("Sara Ali", ((EditText) a.findViewById(R.id.name)).getHint().toString());
        ((EditText) a.findViewById(R.id.name)).setText("Sara Hassan");

        // the date picker fills the field that asked for it
        a.findViewById(R.id.dob).performClick();
        // Runs the work posted by the click so the picker dialog exists before getLatestDialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1991, 2, 7) is 7 March, which the field shows as
        // 1991-03-07.
        picker.updateDate(1991, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked date lands in the same dob view that opened the picker.
        assertEquals("1991-03-07", text(a, R.id.dob));

        a.findViewById(R.id.btnUpdateAccount).performClick();
        // The update answers off the main thread, so the test polls for the success toast instead
        // of asserting at once.
        StandIns.await(() -> "Data Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The map holds the form fields of the last request whose path matches profile/update.
        Map<String, String> sent = server.lastRequest("profile/update");
        assertEquals("Sara Hassan", sent.get("name"));
        assertEquals("sara@example.com", sent.get("email")); // left empty: the stored value is kept
        assertEquals("01001234567", sent.get("phone"));
        assertEquals("female", sent.get("gender"));
        assertEquals("1991-03-07", sent.get("birthDate"));
        // A successful save also rewrites the stored login data, and the restart below reads it
        // from there.
        assertEquals("Sara Hassan", ((Data) SharedPrefHelper.getSharedOBJECT(ctx, "myres_data")).getUserData().getName());

        // Full teardown and a new build prove the values come from storage, not from the old
        // activity's views.
        controller.pause().stop().destroy();
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Sara Hassan", ((EditText) again.findViewById(R.id.name)).getHint().toString());
        assertEquals("1991-03-07", text(again, R.id.dob));
    }

    @Test
    public void aDatePickedButNotSavedIsNotSentWithALaterSave() throws Exception {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The picker is opened and confirmed with its default date, but the form is then rebuilt
        // without being saved.
        a.findViewById(R.id.dob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.edit_profile).performClick(); // a fresh form, showing the stored date
        shadowOf(Looper.getMainLooper()).idle();
        // The stored birth date is shown again, so the confirmed but unsaved pick was dropped with
        // the old form.
        assertEquals("1990-05-14", text(a, R.id.dob));
        a.findViewById(R.id.btnUpdateAccount).performClick();
        StandIns.await(() -> "Data Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Checks the record the server keeps, not only the request, so the old date is still
        // stored after the save.
        assertEquals("1990-05-14", server.user("sara@example.com").get("birth_day").getAsString());
    }

    @Test
    public void languageSwitchRelaunchesTheAppInArabicAndBack() {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        a.findViewById(R.id.ARbtn).performClick();
        // getNextStartedActivity removes the intent it returns. The relaunch must target the app's
        // launcher activity.
        Intent relaunch = shadowOf(a).getNextStartedActivity();
        assertEquals(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()).getComponent(), relaunch.getComponent());
        // The profile screen finishes itself so that the relaunched app replaces it.
        assertTrue(a.isFinishing());

        // A screen built after the switch picks up the stored language, and Arabic also brings a
        // right-to-left layout direction.
        Configuration arabic = Robolectric.buildActivity(ProfileActivity.class).setup().get().getResources().getConfiguration();
        assertEquals("ar", arabic.getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getLayoutDirection());

        ProfileActivity inArabic = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Switching back from the Arabic screen must restore English and a left-to-right layout
        // for the next screen.
        inArabic.findViewById(R.id.ENbtn).performClick();
        Configuration english = Robolectric.buildActivity(ProfileActivity.class).setup().get().getResources().getConfiguration();
        assertEquals("en", english.getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getLayoutDirection());
    }

    @Test
    public void walletAddsAGiftCardRedeemsPointsAndRefusesAnUnknownCard() throws Exception {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The loyalty tab swaps in the wallet fragment, whose pin view does not exist until it is
        // inflated, hence the null check in the wait.
        a.findViewById(R.id.loyalty).performClick();
        StandIns.await(() -> a.findViewById(R.id.pin) != null && text(a, R.id.pin).equals("4821"));
        // The seed user's wallet starts at 350.00 points and 30.00 in gift cards.
        assertEquals("350.00", text(a, R.id.points));
        assertEquals("30.00", text(a, R.id.total_gift));

        ((EditText) a.findViewById(R.id.special_dics)).setText("GIFT-100");
        a.findViewById(R.id.add).performClick();
        // 30.00 + 100.00 from the added card = 130.00.
        StandIns.await(() -> text(a, R.id.total_gift).equals("130.00"));
        assertEquals("Gift card added: 100.00 LE", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.redeem).performClick();
        RecyclerView cards = a.findViewById(R.id.redeems_recycler);
        StandIns.await(() -> cards.getAdapter() != null);
        // A RecyclerView binds no rows until it is measured and laid out, and 720 by 1000 leaves
        // room for the first card.
        cards.measure(0, 0);
        cards.layout(0, 0, 720, 1000);
        // Selecting the first redeem card before pressing redeema picks how many points to spend.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_id).performClick(); // 100 points
        a.findViewById(R.id.redeema).performClick();
        // 350.00 − 100 points = 250.00.
        StandIns.await(() -> text(a, R.id.points).equals("250.00"));
        // The amount travels in the request path as a float, hence the trailing ".0".
        assertEquals("redeem/100.0", server.lastRequest("redeem/").get("_path"));
        assertEquals("50.00 LE", text(a, R.id.coins));

        ((EditText) a.findViewById(R.id.special_dics)).setText("GIFT-999");
        a.findViewById(R.id.add).performClick();
        // An unknown code gets the generic error toast.
        StandIns.await(() -> "There is problem , Try Again later".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the wallet view is shown again and the progress view is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.frag).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.prog).getVisibility());
        // The count stays at two after the refusal, so the refused code added no card to the
        // account.
        assertEquals(2, server.user("sara@example.com").getAsJsonArray("gift_cards").size());
    }

    @Test
    public void aRedeemThatFailsGivesTheWalletBack() throws Exception {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        a.findViewById(R.id.loyalty).performClick();
        StandIns.await(() -> a.findViewById(R.id.pin) != null && text(a, R.id.pin).equals("4821"));
        a.findViewById(R.id.redeem).performClick();
        RecyclerView cards = a.findViewById(R.id.redeems_recycler);
        StandIns.await(() -> cards.getAdapter() != null);
        cards.measure(0, 0);
        cards.layout(0, 0, 720, 1000);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_id).performClick();
        // The server goes offline only after the cards have loaded, so only the redeem call fails.
        StandIns.offline();
        a.findViewById(R.id.redeema).performClick();
        StandIns.await(() -> "There is problem , Try Again later".equals(ShadowToast.getTextOfLatestToast()));
        // Even on a failed redeem, the wallet view comes back and the progress view is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.frag).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.prog).getVisibility());
    }

    @Test
    public void leavingBeforeTheSaveAndTheWalletAnswerCrashesNothing() throws Exception {
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity a = controller.get();
        // Both the save and the wallet request are sent before the activity is torn down, so their
        // answers arrive after destroy.
        a.findViewById(R.id.btnUpdateAccount).performClick();
        a.findViewById(R.id.loyalty).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        StandIns.await(() -> server.lastRequest("profile/pin-code") != null); // asked by the wallet's answer
        // The save's answer still produces its toast after destroy.
        StandIns.await(() -> "Data Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void walletTabHidesOnlyWhenTheSettingsTurnTheWalletOff() throws Exception {
        assertEquals(View.VISIBLE, Robolectric.buildActivity(ProfileActivity.class).setup().get().findViewById(R.id.loyalty).getVisibility());
        // A fresh copy of the server settings, so only the wallet flag differs from what setUp
        // stored.
        Settings off = RetrofitClient.getInstance().getApi().SettingApi().execute().body().getData().getSettings();
        off.setActiveWallet("0");
        SharedPrefHelper.setSharedOBJECT(ctx, "settings", off);
        // The screen reads the stored settings when it is built, so a new build is needed to see
        // the change.
        assertEquals(View.GONE, Robolectric.buildActivity(ProfileActivity.class).setup().get().findViewById(R.id.loyalty).getVisibility());
    }

    @Test
    public void comingBackRefreshesTheAddressesOnlyWhileTheirTabIsShown() throws Exception {
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity a = controller.get();
        // The addresses tab is shown first and then replaced by the wallet tab before the pause
        // and resume.
        a.findViewById(R.id.btndelivery).performClick();
        StandIns.await(() -> a.findViewById(R.id.address_recycler) != null && a.findViewById(R.id.address_recycler).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.loyalty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the wallet fragment remains, so resuming did not bring the address list back while
        // another tab was shown.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof LoyaltyFragment);
    }

    /** The addresses tab of a new profile screen, laid out, after the seed user's addresses came. */
    private static RecyclerView addresses() throws InterruptedException {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        a.findViewById(R.id.btndelivery).performClick();
        // Waits for the adapter, which the address list only gets once the addresses have arrived.
        StandIns.await(() -> a.findViewById(R.id.address_recycler) != null && ((RecyclerView) a.findViewById(R.id.address_recycler)).getAdapter() != null);
        RecyclerView list = a.findViewById(R.id.address_recycler);
        list.measure(0, 0);
        // Laid out so that findViewHolderForAdapterPosition returns bound rows.
        list.layout(0, 0, 720, 1000);
        return list;
    }

    private void addAddress(String name, String building) throws Exception {
        // The token comes from the login data that setUp stored.
        String token = ((Data) SharedPrefHelper.getSharedOBJECT(ctx, "myres_data")).getToken();
        // The trailing nulls leave the optional address fields unset, and the building may be null
        // too.
        RetrofitClient.getInstance().getApi().AddAddressAPI(token, name, "1", "1", "Road 7", building, null, null, null, null, null).execute();
    }

    @Test
    public void anAddressRowReusedForAnAddressWithoutABuildingShowsNoAddress() throws Exception {
        addAddress("Work", null);
        RecyclerView list = addresses();
        AddressProfileAdapter adapter = (AddressProfileAdapter) list.getAdapter();
        // One holder is created by hand and bound twice, to check that a reused row is cleared.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // The first address has a building and shows a text.
        assertEquals("Road 9 ,Maadi", ((TextView) holder.itemView.findViewById(R.id.branch_address)).getText().toString());
        adapter.onBindViewHolder(holder, 1);
        // The added address has no building, so binding it must reset the text to empty instead of
        // keeping the previous row's text.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.branch_address)).getText().toString());
    }

    @Test
    public void twoRemovalsConfirmedBeforeTheFirstAnswerRemoveThoseTwoAddresses() throws Exception {
        addAddress("Work", "4");
        addAddress("Gym", "8");
        RecyclerView list = addresses();
        // Both confirmation dialogs are opened before either is answered.
        androidx.appcompat.app.AlertDialog[] asked = new androidx.appcompat.app.AlertDialog[2];
        for (int i = 0; i < 2; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.remove).performClick();
            asked[i] = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        }
        // Both are confirmed back to back, before the first removal's answer comes back.
        asked[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        asked[1].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until both removals are reflected in the adapter.
        StandIns.await(() -> list.getAdapter().getItemCount() == 2);
        list.layout(0, 0, 720, 1000);
        // The added address named Gym is now first, so the rows removed are the ones at positions
        // 0 and 1 when the dialogs opened, not rows shifted by the first removal.
        assertEquals("Gym", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.branch)).getText().toString());
    }

    @Test
    public void logOutForgetsTheUserAndRestartsTheApp() {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        a.findViewById(R.id.logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the log out dialog runs the log out. The looper is then idled so its posted
        // work finishes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The token kept after log out no longer passes ValidateData.isValid.
        assertFalse(ValidateData.isValid(((Data) SharedPrefHelper.getSharedOBJECT(ctx, "myres_data")).getToken()));
        // The cart is emptied to "[]" in the app's default preferences file, which is named after
        // the package.
        assertEquals("[]", ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getString("myres_cart", null));
        Intent relaunch = shadowOf(a).getNextStartedActivity();
        // Log out relaunches the app's launcher activity.
        assertEquals(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()).getComponent(), relaunch.getComponent());
    }
}
