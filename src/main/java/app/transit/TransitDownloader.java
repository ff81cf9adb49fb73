package app.transit;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import com.soldalix.bus.api.TransitServer;

import h2.AppVersion;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class TransitDownloader {
  private final OkHttpClient client;

  private final String urlFormat;

  public TransitDownloader(OkHttpClient _okHttpClient) {
    super();
    this.client = _okHttpClient;
    this.urlFormat = TransitServer.url("data/%s/%s", "https://cdn.transit.example/%s/%s");
  }

  private String buildUrl(TransitFile dataFile, int version) {
    final String fileName = dataFile.getFileName();
    final String url = String.format(this.urlFormat, Arrays.copyOf(new Object[]{version, fileName}, 2));
    return url;
  }

  /**
   * Streams the file into the output stream, emitting the total size first and then
   * the running count of bytes written.
   */
  private static final void writeDownload(TransitDownloader downloader, TransitFile dataFile, AppVersion version, OutputStream outputStream, ObservableEmitter subscriber) {
    String url =  downloader.buildUrl(dataFile, version.getNumber());
    Request request = new Request.Builder().url(url).build();
    // Both the response and the caller's stream are closed however the copy ends.
    try (OutputStream output = outputStream; Response response =  downloader.client.newCall(request).execute()) {
      if (!response.isSuccessful()) {
        subscriber.onError(new Throwable(response.message()));
      }

      ResponseBody body = response.body();
      InputStream input = body.byteStream();
      long contentLength = body.contentLength();
      // TOTAL is sent once, before any bytes are copied; OkHttp reports -1 here when the server
      // gives no length.
      subscriber.onNext(downloader.new ProgressUpdate(contentLength, ProgressType.TOTAL));
      byte[] buffer = new byte[8192];
      long totalBytesRead = 0L;

      while(true) {
        int bytesRead = input.read(buffer);
        if (bytesRead == -1) {
          break;
        }

        // Checked after each read, so a true isDisposed() ends the copy before that chunk is written.
        if (subscriber.isDisposed()) {
          break;
        }

        totalBytesRead += (long)bytesRead;
        outputStream.write(buffer, 0, bytesRead);
        // PROGRESS values are cumulative, e.g. reads of 8192 and 4000 bytes emit 8192 and then
        // 12192.
        subscriber.onNext(downloader.new ProgressUpdate(totalBytesRead, ProgressType.PROGRESS));
      }

      input.close();
      outputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
      subscriber.onError(e);
    }

    // onComplete() is called only when isDisposed() is false at this point, after success or failure alike.
    if (!subscriber.isDisposed()) {
      subscriber.onComplete();
    }

  }

  public final Observable<ProgressUpdate> download(final TransitFile dataFile, final AppVersion version, final OutputStream outputStream) {
    Observable<ProgressUpdate> observable;
    // The copy runs inside the lambda handed to Observable.create, with the subscriber it receives.
    observable = Observable.create(subscriber -> writeDownload(this, dataFile, version, outputStream, subscriber));
    return observable;
  }

  /**
   * TOTAL carries the content length, PROGRESS the bytes written so far.
   */
  public enum ProgressType {
    TOTAL,
    PROGRESS
  }

  /**
   * Inner class, so each update is created through a downloader instance.
   */
  public final class ProgressUpdate {
    private final long value;

    private final ProgressType type;

    public ProgressUpdate( long value,  ProgressType dataType) {
      super();
      this.value = value;
      this.type = dataType;
    }



    public final ProgressType getType() {
      return this.type;
    }

    public final long getValue() {
      return this.value;
    }
  }
}
