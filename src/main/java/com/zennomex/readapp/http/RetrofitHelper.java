/*
 * Lazily builds and caches one Retrofit client per API host, each with Gson conversion and RxJava2
 * call adapters. The clients sit behind a synchronized singleton, so concurrent first calls don't
 * build anything twice.
 */
package com.zennomex.readapp.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the two Retrofit instances RemoteRepository uses. Each base URL is read from Urls when
 * its instance is first built.
 */
public class RetrofitHelper {
    private static RetrofitHelper sInstance;
    private Retrofit mNovelRetrofit;
    private Retrofit mAdOffRetrofit;

    /**
     * Synchronized on the class, so two threads making the first call get the same instance.
     */
    public static synchronized RetrofitHelper createInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitHelper();
        }
        return sInstance;
    }

    /**
     * Locks on the helper itself, and both getters share that lock, so building one client waits
     * for the other.
     */
    public synchronized Retrofit getNovelRetrofit() {
        if (mNovelRetrofit == null) {
            mNovelRetrofit = build(Urls.API_NOVEL_URL);
        }
        return mNovelRetrofit;
    }

    public synchronized Retrofit getAdOffRetrofit() {
        if (mAdOffRetrofit == null) {
            mAdOffRetrofit = build(Urls.API_AD_OFF_URL);
        }
        return mAdOffRetrofit;
    }

    /**
     * Gson turns reply bodies into entity classes, and the RxJava2 adapter lets service methods
     * return observables.
     */
    private Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
