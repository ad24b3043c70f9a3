package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.RestaurantServer;
import com.talrovia.StandIns;
import com.talrovia.myres.APIs.Api;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.R;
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

/** Adding an address, from the profile's address list and from the cart. */
@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {
    private RestaurantServer server;
    private Context ctx;
    private Api api;

    @Before
    public void setUp() throws Exception {
        server = StandIns.setUp();
        ctx = RuntimeEnvironment.getApplication();
        api = RetrofitClient.getInstance().getApi();
        // execute() runs each call synchronously on the test thread, so both preference keys are
        // filled before any activity is built; a missing body would throw a NullPointerException
        // here.
        SharedPrefHelper.setSharedOBJECT(ctx, "settings", api.SettingApi().execute().body().getData().getSettings());
        SharedPrefHelper.setSharedOBJECT(ctx, "myres_data", api.userLogin("sara@example.com", "secret1", "t").execute().body().getData());
    }

    /** Opens the screen the caller started, picks the city and area by position and saves. */
    private static void addAddress(Activity caller, int city, int areas, int area, String street) throws Exception {
        // getNextStartedActivity removes the intent it returns, so this consumes the caller's one
        // start; building from that same intent keeps any extras the caller put on it.
        Intent started = shadowOf(caller).getNextStartedActivity();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, started).setup().get();
        Spinner cities = add.findViewById(R.id.spinner_city);
        // The city list loads asynchronously; with the prompt at position 0, positions 1 and 2 are
        // the two cities.
        StandIns.await(() -> cities.getAdapter().getCount() == 3); // prompt + Cairo, Alexandria
        cities.setSelection(city);
        Spinner areaSpinner = add.findViewById(R.id.spinner_area);
        // For example, areas = 3 waits for 4 rows, and area = 2 then selects the second real area
        // after the prompt.
        StandIns.await(() -> areaSpinner.getAdapter().getCount() == areas + 1); // the chosen city's areas
        areaSpinner.setSelection(area);
        // Running the main looper lets the spinners' selection listeners fire before the form is
        // filled and saved.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.edtAddressName)).setText("Work");
        ((EditText) add.findViewById(R.id.edtStreet)).setText(street);
        ((EditText) add.findViewById(R.id.edtBuilding)).setText("7");
        ((EditText) add.findViewById(R.id.edtFloor)).setText("2");
        add.findViewById(R.id.btnAddAddress).performClick();
        // Saving is asynchronous, and the screen only finishes once the add call has returned, so
        // after this the server's lastRequest holds the new address.
        StandIns.await(add::isFinishing);
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out; a 720 by 2000
     * layout leaves room for every row, so findViewHolderForAdapterPosition finds each one.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        return list;
    }

    @Test
    public void addressAddedFromTheProfileShowsInItsListAndOneIsDeleted() throws Exception {
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = controller.get();
        // Opens the profile's address tab, whose list is filled asynchronously.
        profile.findViewById(R.id.btndelivery).performClick();
        StandIns.await(() -> profile.findViewById(R.id.address_recycler) != null
                && profile.findViewById(R.id.address_recycler).getVisibility() == View.VISIBLE);
        RecyclerView list = laidOut(profile.findViewById(R.id.address_recycler));
        assertEquals(2, list.getAdapter().getItemCount()); // Home + the "add" row
        // Position 1 is the "add" row, and tapping it starts the add screen that addAddress picks
        // up.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Pausing here and resuming later stands in for leaving the profile and coming back from
        // the add screen.
        controller.pause();

        // City position 1 has three areas, and area position 2 is sent as city "1" and area "2",
        // as the asserts below check.
        addAddress(profile, 1, 3, 2, "26 July St"); // Cairo, Zamalek
        Map<String, String> sent = server.lastRequest("profile/address/add");
        assertEquals("1", sent.get("city"));
        assertEquals("2", sent.get("area"));
        assertEquals("26 July St", sent.get("street"));
        assertEquals("2", sent.get("floor"));

        controller.resume();
        // The recycler is looked up afresh on every poll instead of reusing list, so the view and
        // adapter bound after the resume are the ones counted.
        StandIns.await(() -> {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) profile.findViewById(R.id.address_recycler)).getAdapter();
            return adapter != null && adapter.getItemCount() == 3; // the refreshed tab is bound once the list arrives
        });
        list = laidOut(profile.findViewById(R.id.address_recycler));
        // The new row's text is the street, then " ,", then the area name.
        assertEquals("26 July St ,Zamalek", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.branch_address)).getText().toString());

        // Removing a row first shows a confirmation dialog, and the delete call only goes out
        // after its positive button is pressed.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove).performClick(); // Home
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // list is reassigned above, so the lambda needs this effectively final copy.
        RecyclerView shown = list;
        StandIns.await(() -> shown.getAdapter().getItemCount() == 2);
        assertEquals("profile/address/delete/1", server.lastRequest("profile/address/delete").get("_path"));
        // The server's stored user keeps a single address, the one just added.
        assertEquals(1, server.user("sara@example.com").getAsJsonArray("addresses").size());
    }

    @Test
    public void addressAddedFromTheCartShowsInTheCart() throws Exception {
        // The cart screen reads a chosen area under "location" and a restaurant under
        // "rest_object", so both are stored before it is built.
        SharedPrefHelper.setSharedOBJECT(ctx, "location", api.AreaWithIdAPI("1").execute().body().getData().getAreas().get(0));
        SharedPrefHelper.setSharedOBJECT(ctx, "rest_object", api.RestaurantsAPI("1").execute().body().getData().getRestaurants().get(0));
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = controller.get();
        RecyclerView list = cart.findViewById(R.id.address_recycler);
        // Waits until the address list is bound before tapping add.
        StandIns.await(() -> list.getAdapter() != null);
        cart.findViewById(R.id.addaddress).performClick();
        controller.pause();

        // City position 2 has two areas; area position 2 reaches the server as area id "5".
        addAddress(cart, 2, 2, 2, "Corniche"); // Alexandria, Miami
        assertEquals("5", server.lastRequest("profile/address/add").get("area"));

        controller.resume();
        // After the resume, the cart's address list grows to two rows.
        StandIns.await(() -> list.getAdapter().getItemCount() == 2);
    }
}
