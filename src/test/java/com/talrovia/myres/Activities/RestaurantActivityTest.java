/*
 * Runs RestaurantActivity with an area stored as the chosen one, against the RestaurantServer from
 * StandIns.setUp. The start method builds the screen and waits until the main layout is visible
 * and the list's first row is bound, so tests can click rows right away. The tests check the
 * restaurant list and the wallet summary shown to a signed-in user, and the confirmation asked
 * before switching restaurant with a non-empty cart. They also check that a wallet failure still
 * shows the list and that the slider timer stops with the screen.
 */
package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.RestaurantServer;
import com.talrovia.StandIns;
import com.talrovia.myres.APIs.Api;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Models.RestaurantModel.Restaurant;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The restaurants of the chosen area. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantActivityTest {
    RestaurantServer server;
    Context ctx;
    Api api;

    @Before
    public void setUp() throws Exception {
        server = StandIns.setUp();
        ctx = RuntimeEnvironment.getApplication();
        // The same client the activity uses, so the stored area and restaurants match what the
        // screen will load.
        api = RetrofitClient.getInstance().getApi();
        // the area Maadi, as the start screen stores it
        SharedPrefHelper.setSharedOBJECT(ctx, "location", api.AreaWithIdAPI("1").execute().body().getData().getAreas().get(0));
    }

    /**
     * Waits for both the visible main layout and a bound first row, because the list arrives
     * asynchronously after setup.
     */
    RestaurantActivity start() throws InterruptedException {
        RestaurantActivity activity = Robolectric.buildActivity(RestaurantActivity.class,
                new Intent(ctx, RestaurantActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rest_recycler);
        StandIns.await(() -> activity.findViewById(R.id.main_lin).getVisibility() == View.VISIBLE
                && list.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    /**
     * Valid only for rows that are laid out and bound, as start ensures for position 0.
     */
    static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.meal_name)).getText().toString();
    }

    @Test
    public void showsTheAreasRestaurantsAndTheWalletAndOpensTheMenu() throws Exception {
        // A signed-in user makes the screen also load and show the wallet.
        SharedPrefHelper.setSharedOBJECT(ctx, "myres_data", api.userLogin("sara@example.com", "secret1", "t").execute().body().getData());
        RestaurantActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rest_recycler);

        // The stored area's id travels in the request path.
        assertEquals("restaurants/1", server.lastRequest("restaurants").get("_path"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Le Pacha Grill", name(list, 0));
        assertEquals("Maadi", ((TextView) activity.findViewById(R.id.spinnerloc)).getText().toString());
        // The wallet block is shown only because a user was stored before start.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spec).getVisibility());
        assertEquals("350.00", ((TextView) activity.findViewById(R.id.points)).getText().toString());
        assertEquals("40.00", ((TextView) activity.findViewById(R.id.coins)).getText().toString());
        assertEquals("5.00 %", ((TextView) activity.findViewById(R.id.discount)).getText().toString());

        // Clicking a restaurant stores it under rest_object and opens the main screen of the
        // restaurant app's package.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Integer.valueOf(1), ((Restaurant) SharedPrefHelper.getSharedOBJECTRest(ctx, "rest_object")).getId());
        assertEquals("com.talrovia.lepacha.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherRestaurantEmptiesTheCartOnlyWhenTheUserAgrees() throws Exception {
        // The stored restaurant is the list's second one and the cart holds one item, so picking
        // the first restaurant must ask before switching.
        SharedPrefHelper.setSharedOBJECT(ctx, "rest_object", api.RestaurantsAPI("1").execute().body().getData().getRestaurants().get(1));
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putString("myres_cart", "[{}]").commit();
        RestaurantActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rest_recycler);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining keeps the cart and the current restaurant, and no screen is started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[{}]", ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getString("myres_cart", null));
        assertEquals(Integer.valueOf(2), ((Restaurant) SharedPrefHelper.getSharedOBJECTRest(ctx, "rest_object")).getId());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Agreeing empties the cart to "[]", stores the new restaurant and opens its menu.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getString("myres_cart", null));
        assertEquals(Integer.valueOf(1), ((Restaurant) SharedPrefHelper.getSharedOBJECTRest(ctx, "rest_object")).getId());
        assertEquals("com.talrovia.lepacha.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWalletThatCannotBeReachedStillShowsTheRestaurants() throws Exception {
        SharedPrefHelper.setSharedOBJECT(ctx, "myres_data", api.userLogin("sara@example.com", "secret1", "t").execute().body().getData());
        RestaurantActivity activity = start();
        RecyclerView areas = activity.findViewById(R.id.branch_recycler);
        // Exact width and a height of up to 2000, so the area row at position 1 is bound.
        areas.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        areas.layout(0, 0, 720, areas.getMeasuredHeight());
        areas.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_id).performClick();  // Zamalek
        StandIns.offline();  // Zamalek's restaurants are already asked for: only the wallet request fails
        StandIns.await(() -> activity.findViewById(R.id.main_lin).getVisibility() == View.VISIBLE);
        // The progress view is hidden and the error toast is shown, while the list stays visible.
        assertEquals(View.GONE, activity.findViewById(R.id.main_prog).getVisibility());
        assertEquals("There is problem , Try Again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSliderTimerStopsWithTheScreen() throws Exception {
        // Counts the threads named "Timer-", the default name of a java.util.Timer thread.
        long timers = timers();
        Robolectric.buildActivity(RestaurantActivity.class, new Intent(ctx, RestaurantActivity.class)).setup().destroy();
        // Destroying the screen must bring the count back to what it was before the build.
        StandIns.await(() -> timers() == timers);
    }

    static long timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }
}
