/*
 * Tests the menu home once an area and a restaurant are stored. setUp fetches both from the test
 * server and stores them under the keys the activity reads. start builds MainActivity and waits
 * for its first meals row, and text waits for any row before reading one of its TextViews.
 * Together these let each test work on lists that fill asynchronously. Further tests cover the
 * drawer's sections, the area search panel, sign-in gating of three rows, and what a failed menu
 * or offers request leaves on screen.
 */
package com.talrovia.lepacha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import backend.RestaurantServer;
import com.talrovia.StandIns;
import com.talrovia.myres.APIs.Api;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The menu home of the chosen area and restaurant. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    RestaurantServer server;
    Context ctx;

    @Before
    public void setUp() throws Exception {
        server = StandIns.setUp();
        ctx = RuntimeEnvironment.getApplication();
        // Maadi and Le Pacha Grill, as the start and restaurants screens store them
        Api api = RetrofitClient.getInstance().getApi();
        // The first area of area list 1 and the first restaurant of restaurant list 1, stored
        // before any activity is built.
        SharedPrefHelper.setSharedOBJECT(ctx, "location", api.AreaWithIdAPI("1").execute().body().getData().getAreas().get(0));
        SharedPrefHelper.setSharedOBJECT(ctx, "rest_object", api.RestaurantsAPI("1").execute().body().getData().getRestaurants().get(0));
    }

    /** MainActivity started as RestaurantAdapter starts it, once its menu and offers are shown. */
    public static MainActivity start(Context ctx) throws InterruptedException {
        // setup runs create, start and resume, so the menu request goes out here, and the wait
        // below covers its answer.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(ctx, MainActivity.class)).setup().get();
        RecyclerView meals = activity.findViewById(R.id.meals_recycler);
        // Both conditions are needed because the helpers read row views, which exist only after
        // the RecyclerView has laid them out.
        StandIns.await(() -> activity.findViewById(R.id.main_lin).getVisibility() == View.VISIBLE
                && meals.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    static String text(RecyclerView list, int position, int id) throws InterruptedException {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the looper
        // is idled first. A row that never appears fails with the timeout message, not a
        // NullPointerException.
        StandIns.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMenuOffersAndSectionsAndTheDrawerChangesTheSection() throws Exception {
        MainActivity activity = start(ctx);
        RecyclerView meals = activity.findViewById(R.id.meals_recycler);

        // _path is the request path the server recorded. Both requests carry the id 1 stored in
        // setUp.
        assertEquals("menu/1", server.lastRequest("menu").get("_path"));
        assertEquals("offers/1/1", server.lastRequest("offers").get("_path"));
        // The activity saves the id of the menu it loaded under "menu_id".
        assertEquals(1, SharedPrefHelper.getSharedInt(ctx, "menu_id"));
        assertEquals("Grills", text(activity.findViewById(R.id.meals_menu_recycler), 0, R.id.tvFoodName));
        assertEquals("Mixed Grill", text(meals, 0, R.id.meal_name));
        assertEquals("120.00", text(meals, 0, R.id.price));
        assertEquals("Family Box", text(activity.findViewById(R.id.offer_recycler), 0, R.id.meal_name));
        // The area label fills in after the list arrives, so it is awaited instead of read at
        // once.
        StandIns.await(() -> "Maadi".equals(((TextView) activity.findViewById(R.id.spinnerloc)).getText().toString()));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open at once, so any state the
        // listener records afterwards comes from the click below.
        drawer.openDrawer(Gravity.START, false);
        // A one-element array lets the anonymous listener write the latest state where the test
        // can read it.
        int[] drawerState = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        RecyclerView sections = activity.findViewById(R.id.nav_recycler);
        assertEquals("Sandwiches", text(sections, 1, R.id.tvSectionName));
        // Picking the second section replaces the meal list with that section's meals and starts
        // closing the drawer.
        sections.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Kofta Sandwich", text(meals, 0, R.id.meal_name));
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]); // closing
    }

    @Test
    public void theAreaPanelSearchFiltersTheAreasAndAPickReloadsTheMenu() throws Exception {
        MainActivity activity = start(ctx);
        activity.findViewById(R.id.spinnerloc).performClick();
        RecyclerView areas = activity.findViewById(R.id.branch_recycler);
        // The panel's list becomes visible only after the areas arrive.
        StandIns.await(() -> areas.getVisibility() == View.VISIBLE);
        assertEquals(5, areas.getAdapter().getItemCount());

        ((TextView) activity.findViewById(R.id.search)).setText("ma");
        // Filtering runs on setText without a server call, so the count is checked right away.
        assertEquals(2, areas.getAdapter().getItemCount());
        assertEquals("Zamalek", text(areas, 1, R.id.branch));

        // A pick sets the label, hides the panel and requests the menu again, this time at menu/2.
        areas.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Zamalek", ((TextView) activity.findViewById(R.id.spinnerloc)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.cardbranch).getVisibility());
        StandIns.await(() -> "menu/2".equals(server.lastRequest("menu").get("_path")));
    }

    @Test
    public void ordersProfileAndFavouritesAskForSignInFirst() throws Exception {
        MainActivity activity = start(ctx);
        // Nothing is stored under "myres_data" yet, so every one of the three rows sends to login.
        for (int row : new int[]{R.id.order_lin, R.id.profile_lin, R.id.fav_lin}) {
            activity.findViewById(row).performClick();
            assertEquals("com.talrovia.myres.Activities.LoginActivity",
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Once a signed-in user is stored, favourites opens its own screen instead of login.
        SharedPrefHelper.setSharedOBJECT(ctx, "myres_data", RetrofitClient.getInstance().getApi()
                .userLogin("sara@example.com", "secret1", "t").execute().body().getData());
        activity.findViewById(R.id.fav_lin).performClick();
        assertEquals("com.talrovia.myres.Activities.FavoriteActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedMenuRequestStopsTheSpinnerAndSaysSo() throws Exception {
        // The closed port is set before the build, so the first menu request fails.
        StandIns.offline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(ctx, MainActivity.class)).setup().get();
        StandIns.await(() -> activity.findViewById(R.id.main_prog).getVisibility() == View.GONE);
        // The failure text is compared as a literal, not as a string resource.
        assertEquals("There is problem ,Please Try Again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedOffersRequestStillShowsTheLoadedMenu() throws Exception {
        MainActivity activity;
        synchronized (server) { // the server answers each request holding its own lock: the menu waits
            activity = Robolectric.buildActivity(MainActivity.class, new Intent(ctx, MainActivity.class)).setup().get();
            // offline also drops RetrofitClient's instance, so any call made after it builds a new
            // client aimed at the closed port.
            StandIns.offline(); // the menu request went out before; the offers request that it starts fails
        }
        StandIns.await(() -> activity.findViewById(R.id.main_lin).getVisibility() == View.VISIBLE);
        // The progress view is hidden even though the offers request failed.
        assertEquals(View.GONE, activity.findViewById(R.id.main_prog).getVisibility());
        assertEquals("Mixed Grill", text(activity.findViewById(R.id.meals_recycler), 0, R.id.meal_name));
    }
}
