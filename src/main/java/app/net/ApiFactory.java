/*
 * Creates one Retrofit instance when the class loads, with Gson for bodies and RxJava 2 call
 * adapters. The base URL is read only then, so setting the property later has no effect.
 */
package app.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the shared Retrofit client of the server API.
 */
public class ApiFactory {

    /**
     * The server's address, the setting api.base.url (a system property); this machine by default.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8080/");

    /**
     * createAsync runs each call on OkHttp's own threads, so observables need no subscribeOn.
     */
    public static final Retrofit client = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(new OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build();
}
