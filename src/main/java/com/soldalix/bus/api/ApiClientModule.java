/*
 * Builds the networking stack for the transit API as objects a dependency-injection graph can
 * request. providesRetrofit joins an OkHttp client and a Moshi instance that knows Joda DateTime
 * into one Retrofit. providesAtApi turns that Retrofit into an AtApi proxy, and providesApiClient
 * returns an AtApiClient typed as a TransitDataSource. The providers keep no state, so the order
 * they run in follows only from what each one takes as input.
 */
package com.soldalix.bus.api;

import com.soldalix.bus.api.at.client.AtApi;
import com.soldalix.bus.api.at.client.AtApiClient;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import datasource.TransitDataSource;

public final class ApiClientModule {
    public ApiClientModule() {
    }

    public ApiClientModule(int i) {
    }

    public final Retrofit providesRetrofit() {
        // Stetho watches traffic as a network interceptor; a connection may take up to 20 seconds
        // and each read up to 50.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(50L, TimeUnit.SECONDS)
                .build();

        Moshi moshi = new Moshi.Builder()
                .add(new DateTimeJsonAdapter())
                .build();

        return new Retrofit.Builder()
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl(TransitServer.url("", "https://api.at.govt.nz/"))
                .build();
    }

    public final AtApi providesAtApi(Retrofit retrofit) {
        return retrofit.create(AtApi.class);
    }

    public final TransitDataSource providesApiClient(AtApiClient atApiClient) {
        return atApiClient;
    }

    /**
     * Moshi calls the annotated methods to read and write DateTime values as JSON strings. Output
     * is printed from the instant's milliseconds, so it is written in the formatter's default zone
     * rather than the value's own zone.
     */
    public static final class DateTimeJsonAdapter {
        @FromJson
        public final DateTime dateTimeFromJson(String dateTime) {
            return new DateTime(dateTime);
        }

        @ToJson
        public final String dateTimeToJson(DateTime dateTime) {
            return ISODateTimeFormat.dateTime().print(dateTime.getMillis());
        }
    }
}
