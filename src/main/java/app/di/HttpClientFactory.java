/*
 * Provides OkHttpClient through AppModule.provideHttpClient. Nothing here caches the result, so
 * each get() builds a separate client with the 15 and 30 second timeouts and the Stetho network
 * interceptor.
 */
package app.di;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public HttpClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module) {
    return new HttpClientFactory(module);
  }
}
