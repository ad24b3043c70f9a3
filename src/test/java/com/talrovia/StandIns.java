package com.talrovia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.RestaurantServer;
import com.facebook.internal.FacebookInitProvider;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What every test needs from the stand-ins and the host. */
public final class StandIns {

    /**
     * Call from @Before: starts the server stand-in once, points the app at it (lepacha.base_url),
     * restores its seed state, and creates the manifest's providers (Picasso's, and the Facebook
     * stand-in's start-up provider), which Robolectric does not.
     */
    public static RestaurantServer setUp() {
        // Retrofit picks its Android platform (callbacks on the main looper) by this name, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("lepacha.base_url", RestaurantServer.start());
        RestaurantServer.get().reset();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        return RestaurantServer.get();
    }

    /** Idles the main looper (where Retrofit delivers) until done holds; fails after about 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for the server's answer");
    }
}
