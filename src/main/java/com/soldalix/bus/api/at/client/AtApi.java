/*
 * Declares the Retrofit endpoints of the transit API, each returning an RxJava Observable that
 * Retrofit fills by parsing the response body with the Moshi converter set up in ApiClientModule.
 * Paths are relative to the base URL given to that Retrofit. Every method sends a fixed
 * subscription key header: the three stop-based calls use the private key, and the trip and
 * real-time calls use the public key. The Companion class repeats the three constants on a single
 * instance.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.response.DepartureResponse;
import com.soldalix.bus.api.at.contract.response.OperationalChangesResponse;
import com.soldalix.bus.api.at.contract.response.RealTimeResponse;
import com.soldalix.bus.api.at.contract.response.StopInfoResponse;
import com.soldalix.bus.api.at.contract.response.TripResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface AtApi {
  String ENDPOINT = "https://api.at.govt.nz/";

  String PRIVATE_SUBSCRIPTION_KEY = "YOUR_PRIVATE_SUBSCRIPTION_KEY";

  String PUBLIC_SUBSCRIPTION_KEY = "YOUR_PUBLIC_SUBSCRIPTION_KEY";

  @GET("gtfs/legacy/stops/stopinfo/{stopCode}")
  @Headers({
      "Ocp-Apim-Subscription-Key: " + PRIVATE_SUBSCRIPTION_KEY
  })
  Observable<StopInfoResponse> getStopInfo(@Path("stopCode") String stopCode);

  /**
   * The scope=tripsData query is fixed in the path template, so only the stop code varies;
   * Retrofit rejects a null path value when it builds the request.
   */
  @GET("serviceinfo/v1/departures/{stopCode}?scope=tripsData")
  @Headers({
      "Ocp-Apim-Subscription-Key: " + PRIVATE_SUBSCRIPTION_KEY
  })
  Observable<DepartureResponse> getDepartures(@Path("stopCode") String stopCode);

  @GET("serviceinfo/v1/operationalChanges/{stopCode}?scope=tripsData")
  @Headers({
      "Ocp-Apim-Subscription-Key: " + PRIVATE_SUBSCRIPTION_KEY
  })
  Observable<OperationalChangesResponse> getOperationalChanges(@Path("stopCode") String stopCode);

  @GET("gtfs/v3/trips/{tripId}")
  @Headers({
      "Ocp-Apim-Subscription-Key: " + PUBLIC_SUBSCRIPTION_KEY
  })
  Observable<TripResponse> getTripById(@Path("tripId") String tripId);

  @GET("realtime/legacy")
  @Headers({
      "Ocp-Apim-Subscription-Key: " + PUBLIC_SUBSCRIPTION_KEY
  })
  Observable<RealTimeResponse> getRealTimeUpdates(@Query("tripid") String tripId, @Query("vehicleid") String vehicleId);

  @GET("realtime/legacy/tripupdates")
  @Headers({
      "Ocp-Apim-Subscription-Key: " + PUBLIC_SUBSCRIPTION_KEY
  })
  Observable<RealTimeResponse> getRealTimeTripUpdates(@Query("tripid") String tripId, @Query("vehicleid") String vehicleId);

  @GET("realtime/legacy/vehiclelocations")
  @Headers({
      "Ocp-Apim-Subscription-Key: " + PUBLIC_SUBSCRIPTION_KEY
  })
  Observable<RealTimeResponse> getRealTimeVehicleLocations(@Query("tripid") String tripId, @Query("vehicleid") String vehicleId);

  // Qualified access: the simple name here would refer to this field itself.
  public static final Companion Companion = AtApi.Companion.INSTANCE;

  /**
   * Holds the same three constants as the interface, reachable through the static Companion field;
   * the private constructor keeps INSTANCE as the only instance.
   */
  public static final class Companion {

    public static final String ENDPOINT = "https://api.at.govt.nz/";

    public static final String PRIVATE_SUBSCRIPTION_KEY = "YOUR_PRIVATE_SUBSCRIPTION_KEY";

    public static final String PUBLIC_SUBSCRIPTION_KEY = "YOUR_PUBLIC_SUBSCRIPTION_KEY";

    private Companion() {
    }

    static final Companion INSTANCE = new Companion();
  }
}
