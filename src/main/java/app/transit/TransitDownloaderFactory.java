package app.transit;

import b8.a_2;

import u6.b_2;

import okhttp3.OkHttpClient;

public final class TransitDownloaderFactory implements b_2<TransitDownloader> {
  private final a_2<OkHttpClient> provider;

  public TransitDownloaderFactory(a_2<OkHttpClient> provider) {
    this.provider = provider;
  }

  @Override
  public TransitDownloader get() {

    // Asks the provider on every call, so each get returns a new downloader.
    return new TransitDownloader(provider.get());
  }

  public static b_2<TransitDownloader> create(a_2<OkHttpClient> provider) {
    return new TransitDownloaderFactory(provider);
  }
}
