// Stand-in for Stetho's OkHttp 3 interceptor (Stetho is not served): there is no inspector to report to, so requests pass straight through.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
