/*
 * Dagger factory that builds a TransitDownloader from an injected OkHttpClient provider.
 */
package app.transit;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class TransitDownloaderFactory implements Factory<TransitDownloader> {
  private final Provider<OkHttpClient> provider;

  public TransitDownloaderFactory(Provider<OkHttpClient> provider) {
    this.provider = provider;
  }

  @Override
  public TransitDownloader get() {

    // Every get() call asks the provider again and builds a new downloader; nothing is cached
    // here.
    return new TransitDownloader(provider.get());
  }

  public static Factory<TransitDownloader> create(Provider<OkHttpClient> provider) {
    return new TransitDownloaderFactory(provider);
  }
}
