/*
 * Checks favourites from start to finish against the RestaurantServer. A signed-in user likes an
 * item on ItemsActivity, FavoriteActivity then lists it, and tapping its row reopens the item
 * screen. Each test first resets through StandIns.setUp, then stores an area and a restaurant with
 * the ItemsActivityTest helpers, as the restaurant screens would before a menu opens. One test
 * binds FavouriteAdapter directly to show that a reused row clears a missing price. Another shows
 * that liking while signed out starts LoginActivity and sends no like request.
 */
package com.talrovia.myres.Activities;

import static com.talrovia.myres.Activities.ItemsActivityTest.ctx;
import static com.talrovia.myres.Activities.ItemsActivityTest.openItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrovia.StandIns;
import com.talrovia.myres.APIs.Api;
import com.talrovia.myres.APIs.RetrofitClient;
import com.talrovia.myres.Adapters.FavouriteAdapter;
import com.talrovia.myres.Models.FavouriteModel.Favorite;
import com.talrovia.myres.R;
import com.talrovia.myres.Utilities.sharedprefrencehelper.SharedPrefHelper;

import backend.RestaurantServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Liking an item while signed in puts it among the favourites, which open the item again. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIns.setUp();
        ItemsActivityTest.storeRestaurantAndArea();
    }

    @Test
    public void aLikedItemIsAmongTheFavouritesAndOpensFromThere() throws Exception {
        Api api = RetrofitClient.getInstance().getApi();
        // Storing the login answer's data under "myres_data" is what makes the screens treat the
        // user as signed in, so the like goes to the server instead of to the sign-in screen.
        SharedPrefHelper.setSharedOBJECT(ctx(), "myres_data", api.userLogin("sara@example.com", "secret1", "t").execute().body().getData());
        // The menu home stores the id of the menu it shows; favourites of that menu open.
        SharedPrefHelper.setSharedInt(ctx(), "menu_id", api.menuAPIWithoutRestId("1").execute().body().getData().getMenu().get(0).getId());

        ItemsActivity item = openItem(103);
        item.ImgLike.performClick();
        // The like answer arrives asynchronously, so the test waits for the Liked flag before
        // reading the server's last request.
        StandIns.await(() -> item.Liked);
        // The server records the path of the last like request, so the liked item's id, 103, must
        // appear in it.
        assertEquals("like/103", RestaurantServer.get().lastRequest("like").get("_path"));

        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recycle_menu);
        // Two rows are expected: the user's existing favourite and the one just liked, which is
        // why position 1 is read below.
        StandIns.await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("Kofta Sandwich", ((TextView) row.itemView.findViewById(R.id.meal_name)).getText().toString());
        assertEquals("45.00", ((TextView) row.itemView.findViewById(R.id.price)).getText().toString());

        // The click goes to parent_layout, not to itemView, because that inner layout is what the
        // adapter's row listens on.
        row.itemView.findViewById(R.id.parent_layout).performClick();
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ItemsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(103, opened.getIntExtra("details", 0));
        // The price extra is passed on as it came in; openItem put 1 there, so 1 comes back.
        assertEquals(1, opened.getIntExtra("price", 0));
        // The cart button is checked on the same screen after the item intent, because
        // getNextStartedActivity takes started intents one at a time.
        favourites.findViewById(R.id.cartre).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowReusedForAFavouriteWithoutAPriceShowsNoPrice() throws Exception {
        Api api = RetrofitClient.getInstance().getApi();
        // The token is used directly with the API here, with nothing stored in preferences,
        // because this test drives the adapter itself instead of the screen.
        String token = api.userLogin("sara@example.com", "secret1", "t").execute().body().getData().getToken();
        api.LikeAPI("103", token).execute();
        List<Favorite> favourites = api.FavouritesAPI("1", token).execute().body().getData().getFavorites();
        // Clearing the price of the second favourite's first info entry builds the case of a size
        // with no price.
        favourites.get(1).getItemName().getInfo().get(0).setPrice(null); // as an answer that prices no size
        FavoriteActivity screen = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        FavouriteAdapter adapter = new FavouriteAdapter(screen, favourites, "en");
        // A single holder is created and bound twice, so the second bind reuses a row that already
        // shows 120.00, and stale text would stay visible.
        FavouriteAdapter.FavouriteViewHolder holder = adapter.onCreateViewHolder(screen.findViewById(R.id.recycle_menu), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("120.00", ((TextView) holder.itemView.findViewById(R.id.price)).getText().toString());
        adapter.onBindViewHolder(holder, 1);
        // An empty string, not the old 120.00 and not a crash, is what a null price must leave
        // behind.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void likingWhileSignedOutLeadsToSignIn() throws Exception {
        // No user is stored under "myres_data" after setUp, so this screen sees a signed-out user.
        ItemsActivity item = openItem(101);
        item.ImgLike.performClick();
        Intent started = shadowOf(item).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // LoginActivity gets "finish" under "check", which tells it how to return after signing
        // in.
        assertEquals("finish", started.getStringExtra("check"));
        // A null last like request proves the click never reached the server.
        assertTrue(RestaurantServer.get().lastRequest("like") == null);
    }
}
