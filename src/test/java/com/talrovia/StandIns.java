package com.talrovia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.RestaurantServer;
import com.facebook.internal.FacebookInitProvider;
import com.squareup.picasso.PicassoProvider;

import com.talrovia.myres.APIs.RetrofitClient;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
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
        pointAt(RestaurantServer.start());
        RestaurantServer.get().reset();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        return RestaurantServer.get();
    }

    /** From now on every request fails as with no network: the app is pointed at a closed port of 127.0.0.1. */
    public static void offline() {
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            pointAt("http://127.0.0.1:" + free.getLocalPort() + "/app/api/");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets lepacha.base_url and drops RetrofitClient's instance, which read the old one. */
    private static void pointAt(String baseUrl) {
        System.setProperty("lepacha.base_url", baseUrl);
        try {
            Field instance = RetrofitClient.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
