package com.talrovia.myres.APIs;

import android.os.Handler;
import android.os.Looper;

import com.talrovia.myres.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance for the whole app, with the Gson converter. The base URL is the system
 * property "lepacha.base_url" when set, otherwise BuildConfig.BASE_URL. It is read once, when the
 * instance is first made.
 */
public class RetrofitClient {

    private static RetrofitClient mInstance;
    private Retrofit retrofit;

    private RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("lepacha.base_url", BuildConfig.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread, as Retrofit does on a device
                // (off a device it would pick OkHttp's own threads).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }

    public Api getApi() {
        return retrofit.create(Api.class);
    }
}
