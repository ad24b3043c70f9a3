/*
 * Tests LetsStartActivity, the launcher screen where a city and then one of its areas are picked
 * before the restaurants open. City and area lists are RecyclerViews filled from the
 * RestaurantServer, and the areas request carries the chosen city, which the tests read back
 * through lastRequest. Choosing a location stores the city, the area and the settings in shared
 * preferences. The start button opens RestaurantActivity only while the chosen area belongs to the
 * chosen city.
 */
package com.talrovia.myres.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.RestaurantServer;
import com.talrovia.StandIns;
import com.talrovia.myres.Models.AreaModel.Area;
import com.talrovia.myres.Models.CityModel.City;
import com.talrovia.myres.Models.SettingModel.Settings;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start and choosing a location. */
@RunWith(RobolectricTestRunner.class)
public class LetsStartActivityTest {
    RestaurantServer server;
    Context ctx;

    @Before
    public void setUp() {
        // StandIns.setUp resets state and returns the RestaurantServer, whose recorded requests
        // the assertions read.
        server = StandIns.setUp();
        ctx = RuntimeEnvironment.getApplication();
    }

    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // Rows are filled asynchronously, so the tap waits until a view holder for the position
        // exists; otherwise findViewHolderForAdapterPosition returns null.
        StandIns.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aNewUserPicksACityAndAnAreaFromTheLauncherAndGoesOn() throws Exception {
        // Resolving the package's launch intent checks the manifest, so the test fails if another
        // screen becomes the launcher.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(LetsStartActivity.class.getName(), launch.getComponent().getClassName());
        LetsStartActivity activity = Robolectric.buildActivity(LetsStartActivity.class, launch).setup().get();

        // Clicking the city text opens the city list; the area list only appears after a city is
        // tapped.
        activity.findViewById(R.id.spinnercity).performClick();
        tapRow(activity.findViewById(R.id.city_recycler), 0);
        RecyclerView areas = activity.findViewById(R.id.branch_recycler);
        StandIns.await(() -> areas.getAdapter() != null);
        // Tapping the first city asks for areas with city "1", and three come back.
        assertEquals("1", server.lastRequest("areas").get("city"));
        assertEquals(3, areas.getAdapter().getItemCount());
        tapRow(areas, 1);

        assertEquals("Cairo", ((TextView) activity.findViewById(R.id.spinnercity)).getText().toString());
        assertEquals("Zamalek", ((TextView) activity.findViewById(R.id.spinnerloc)).getText().toString());
        // getId returns an Integer, so the expected value is boxed to make assertEquals compare
        // objects.
        assertEquals(Integer.valueOf(1), ((City) SharedPrefHelper.getSharedOBJECTCity(ctx, "city")).getId());
        assertEquals(Integer.valueOf(2), ((Area) SharedPrefHelper.getSharedOBJECTAREA(ctx, "location")).getId());
        // The settings are fetched after the area is chosen and arrive later, so the test waits
        // before reading them.
        StandIns.await(() -> SharedPrefHelper.getSharedOBJECTSettings(ctx, "settings") != null);
        assertEquals("1", ((Settings) SharedPrefHelper.getSharedOBJECTSettings(ctx, "settings")).getActiveWallet());

        activity.findViewById(R.id.start).performClick();
        assertEquals(RestaurantActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAreaCountsOnlyForTheCityItWasChosenIn() throws Exception {
        LetsStartActivity activity = Robolectric.buildActivity(LetsStartActivity.class).setup().get();
        activity.findViewById(R.id.start).performClick();
        // Without a city and an area nothing starts, and null means no intent was recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.spinnercity).performClick();
        tapRow(activity.findViewById(R.id.city_recycler), 0);
        tapRow(activity.findViewById(R.id.branch_recycler), 0);
        // another city: its areas must be chosen from again
        activity.findViewById(R.id.spinnercity).performClick();
        tapRow(activity.findViewById(R.id.city_recycler), 1);
        // Waiting for the areas request for city "2" makes sure the switch has been handled before
        // start is pressed.
        StandIns.await(() -> "2".equals(server.lastRequest("areas").get("city")));
        activity.findViewById(R.id.start).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The area label falls back to the choose_area prompt, so the area picked for Cairo no
        // longer counts.
        assertEquals(activity.getString(R.string.choose_area),
                ((TextView) activity.findViewById(R.id.spinnerloc)).getText().toString());
    }
}
