package com.calvetec.utils.fileexplorerutil.apiclient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the trends feed. The base URL is the system property "trends.base.url",
 * by default the stand-in server on this machine (stubs: TrendsServer).
 */
public class APIClient {
    public static final String BASE_URL_PROPERTY = "trends.base.url";
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8089/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
