/*
 * Adapts the AtApi calls to TransitDataSource by turning each raw response stream into a domain
 * Single. Each chain follows the same path: call the API, check the status through
 * validateResponse, flatten the response lists, filter and map with the shared function instances,
 * then gather the result with toList, firstOrError or a zip. Where one response feeds several
 * branches, the response stream is cached so every branch reads one request. Every returned Single
 * except the one from getSchedule is cached too, so repeated subscribers reuse the first outcome,
 * including an error, instead of requesting again.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.DepartureMovement;
import com.soldalix.bus.api.at.contract.entity.OperationalChangeMovement;
import com.soldalix.bus.api.at.contract.entity.StopInfo;
import com.soldalix.bus.api.at.contract.entity.StopMessage;
import com.soldalix.bus.api.at.contract.entity.realtime.Entity;
import com.soldalix.bus.api.at.contract.entity.realtime.TripUpdate;
import com.soldalix.bus.api.at.contract.entity.realtime.VehicleUpdate;
import com.soldalix.bus.api.at.contract.response.BaseResponse;
import com.soldalix.bus.api.at.contract.response.DepartureResponse;
import com.soldalix.bus.api.at.contract.response.OperationalChangesResponse;
import com.soldalix.bus.api.at.contract.response.RealTimeResponse;
import com.soldalix.bus.api.at.contract.response.StopInfoResponse;
import com.soldalix.bus.api.at.contract.response.TripResponse;

import datasource.TransitDataSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import realtime.RealTimeUpdate;
import realtime.VehiclePosition;

import io.reactivex.observables.GroupedObservable;

import schedule.Schedule;
import schedule.ScheduleAlert;
import schedule.ScheduleItem;
import schedule.StopDeparture;

import app.model.Trip;

import util.StringUtils;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class AtApiClient implements TransitDataSource {
    /**
     * Source of every network call. The constructor rejects null, so the methods use it without
     * further checks.
     */
    private final AtApi _atApi;

    public AtApiClient(
            AtApi _atApi
    ) {
        Intrinsics.checkNotNullParameter(_atApi, "_atApi");
        this._atApi = _atApi;
    }

    /**
     * Accepts a response only when its status equals OK ignoring case, so "ok" and "Ok" pass while
     * "ERROR" throws. Because it is called from doOnNext, the throw becomes an error signal of the
     * chain, and no items of a rejected response are emitted downstream.
     */
    private void validateResponse(BaseResponse baseResponse) {
        String upperCase = baseResponse.getStatus().toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        if (!Intrinsics.areEqual(upperCase, "OK")) {
            throw new RuntimeException("Did not receive OK response");
        }
    }

    @Override
    public Single<RealTimeUpdate> getRealTimeUpdatesByTripId(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");

        // Cached because two branches below subscribe to it; without the cache, each branch would
        // issue its own request and could see different data.
        Observable<? extends Entity> observableMap = _atApi
                .getRealTimeUpdates(tripId, null)
                .doOnNext(obj -> validateResponse((RealTimeResponse) obj))
                .flatMap(obj -> AtApiClient$getRealTimeUpdatesByTripId$entityObservable$2.INSTANCE.invoke((RealTimeResponse) obj))
                .cache();

        Observable<TripUpdate> observableMap2 = observableMap
                .filter(obj -> AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$1.INSTANCE.invoke((Entity) obj))
                .map(obj -> AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$2.INSTANCE.invoke((Entity) obj));

        // Only the first entity with a trip update counts; later ones in the same response are
        // ignored.
        Maybe<TripUpdate> flowablePreload = observableMap2.firstElement();

        Observable<VehicleUpdate> observableMap3 = observableMap
                .filter(obj -> AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$1.INSTANCE.invoke((Entity) obj))
                .map(obj -> AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$2.INSTANCE.invoke((Entity) obj));

        Maybe<VehicleUpdate> flowablePreload2 = observableMap3
                .firstElement();

        // If either branch finds nothing, the zip completes empty and toSingle signals an error,
        // so a result needs both a trip update and a vehicle update in the response.
        Single<RealTimeUpdate> singleCache = Maybe.zip(
            flowablePreload, flowablePreload2,
            (TripUpdate tripUpdate, VehicleUpdate vehicleUpdate) -> {
                Intrinsics.checkNotNullParameter(tripUpdate, "tripUpdate");
                Intrinsics.checkNotNullParameter(vehicleUpdate, "vehicleUpdate");
                // Both arguments come from firstElement of filtered streams, so they are set; each
                // is converted to its domain form.
                return new RealTimeUpdate(tripUpdate.toDomain(), vehicleUpdate.toDomain());
            }
        )
        .toSingle()
        .cache();

        Intrinsics.checkNotNullExpressionValue(singleCache, "zip<TripUpdate, VehicleU\u2026    }).toSingle().cache()");
        return singleCache;
    }

    /**
     * Fetches all trips in one request and returns one RealTimeUpdate for each trip id that has
     * entities; trips absent from the response are simply missing from the list.
     */
    public Single<List<RealTimeUpdate>> getRealTimeUpdatesByTripIds(List<String> tripIds) {
        Intrinsics.checkNotNullParameter(tripIds, "tripIds");
        StringUtils stringUtils = StringUtils.INSTANCE;

        // The ids go through StringUtils.join with a comma separator, so all trips share a single
        // request.
        Observable<? extends Entity> observableMap = _atApi
                .getRealTimeUpdates(stringUtils.join(tripIds, ","), null)
                        .doOnNext(obj -> validateResponse((RealTimeResponse) obj))
                        .flatMap(obj -> AtApiClient$getRealTimeUpdatesByTripIds$entityObservable$2.INSTANCE.invoke((RealTimeResponse) obj))
                        .cache();

        // Entities for one trip may be scattered through the response, and grouping gathers them:
        // a trip update and a vehicle update for trip A at positions 1 and 4 end up in one group.
        Observable<GroupedObservable<String, Entity>> observableX = observableMap
                .filter(obj -> AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$1.INSTANCE.invoke((Entity) obj))
                .groupBy(
                    obj -> AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$2.INSTANCE.invoke((Entity) obj),
                    obj -> AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$3.INSTANCE.invoke((Entity) obj)
                );

        // Each group becomes one list and then one RealTimeUpdate, in which the last trip update
        // and the last vehicle update of the group win.
        Observable<RealTimeUpdate> observableMap3 = observableX
                .flatMap(obj -> AtApiClient$getRealTimeUpdatesByTripIds$1.INSTANCE.invoke((GroupedObservable<String, Entity>) obj))
                .map(obj -> AtApiClient$getRealTimeUpdatesByTripIds$2.INSTANCE.invoke((List<Entity>) obj));

        // An empty response gives an empty list rather than an error.
        Single<List<RealTimeUpdate>> singleCache = observableMap3
                .toList()
                .cache();

        Intrinsics.checkNotNullExpressionValue(singleCache, "entitiesGroupedByTripIdO\u2026\n                .cache()");
        return singleCache;
    }

    /**
     * Builds a stop's schedule from two requests, departures and operational changes, each used
     * for both items and alerts; a failure in either request fails the whole Single.
     */
    @Override
    public Single<Schedule> getSchedule(String stopCode) {
        Intrinsics.checkNotNullParameter(stopCode, "stopCode");

        // Cached because both the movement branch and the stop-message branch subscribe to it.
        Observable<DepartureResponse> observable = _atApi
                .getDepartures(stopCode)
                .doOnNext(obj -> {
                    DepartureResponse it = (DepartureResponse) obj;
                    AtApiClient atApiClient = AtApiClient.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    atApiClient.validateResponse(it);
                })
                .cache();

        // Cached for the same reason: its movement branch and its stop-message branch share this
        // one request.
        Observable<OperationalChangesResponse> operationalChangeResponseObservable = _atApi
                .getOperationalChanges(stopCode)
                .doOnNext(obj -> validateResponse((OperationalChangesResponse) obj))
                .cache();

        // toSortedList relies on the natural ordering of the mapped items, so each source list is
        // sorted on its own before the merge.
        Single<List<ScheduleItem>> singleT = observable
                .flatMap(obj -> AtApiClient$getSchedule$departureMovementsObservable$1.INSTANCE.invoke((DepartureResponse) obj))
                .map(obj -> AtApiClient$getSchedule$departureMovementsObservable$2.INSTANCE.invoke((DepartureMovement) obj))
                .toSortedList();

        Single<List<ScheduleAlert>> singleT2 = observable
                .flatMap(obj -> AtApiClient$getSchedule$departureStopMessagesObservable$1.INSTANCE.invoke((DepartureResponse) obj))
                .map(obj -> AtApiClient$getSchedule$departureStopMessagesObservable$2.INSTANCE.invoke((StopMessage) obj))
                .toSortedList();

        Single<List<ScheduleItem>> singleT3 = operationalChangeResponseObservable
                .flatMap(obj -> AtApiClient$getSchedule$operationalChangesMovementsObservable$1.INSTANCE.invoke((OperationalChangesResponse) obj))
                .map(obj -> AtApiClient$getSchedule$operationalChangesMovementsObservable$2.INSTANCE.invoke((OperationalChangeMovement) obj))
                .toSortedList();

        Single<List<ScheduleAlert>> singleT4 = operationalChangeResponseObservable
                .flatMap(obj -> AtApiClient$getSchedule$operationalChangesStopMessagesObservable$1.INSTANCE.invoke((OperationalChangesResponse) obj))
                .map(obj -> AtApiClient$getSchedule$operationalChangesStopMessagesObservable$2.INSTANCE.invoke((StopMessage) obj))
                .toSortedList();

        // Single.zip waits for all four sorted lists. The merged lists keep source order, so the
        // schedule holds the sorted departure items followed by the remaining sorted change items,
        // not one re-sorted list.
        Single<Schedule> singleZip = Single.zip(singleT, singleT2, singleT3, singleT4,
            (List<? extends ScheduleItem> departureMovements, List<? extends ScheduleAlert> departureStopMessages, List<? extends ScheduleItem> operationalChangesMovements, List<? extends ScheduleAlert> operationalChangesStopMessages) -> {
                        Intrinsics.checkNotNullParameter(departureMovements, "departureMovements");
                        Intrinsics.checkNotNullParameter(departureStopMessages, "departureStopMessages");
                        Intrinsics.checkNotNullParameter(operationalChangesMovements, "operationalChangesMovements");
                        Intrinsics.checkNotNullParameter(operationalChangesStopMessages, "operationalChangesStopMessages");

                        // Merge both movement sources, keeping the first item per id.
                        List<? extends ScheduleItem> list = (List) CollectionsKt.plus((Collection) departureMovements, (Iterable) operationalChangesMovements);

                        // For example, departures with ids 1 and 2 plus changes with ids 2 and 3
                        // yield 1 and 2 from the departures, then 3 from the changes.
                        HashSet hashSet = new HashSet();
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : list) {
                            if (hashSet.add(((ScheduleItem) obj).getId())) {
                                arrayList.add(obj);
                            }
                        }

                        Schedule schedule = new Schedule(arrayList);

                        // Only active departure messages are merged with the operational change messages.
                        Iterable messages = (Iterable) departureStopMessages;
                        Collection activeMessages = new ArrayList();
                        for (Object message : messages) {
                            if (((ScheduleAlert) message).isActive()) {
                                activeMessages.add(message);
                            }
                        }
                        List<? extends ScheduleAlert> list3 = (List) CollectionsKt.plus(activeMessages, (Iterable) operationalChangesStopMessages);

                        // The same first-wins dedupe applies to alerts, so an active departure
                        // alert hides an operational-change alert with the same id; an inactive
                        // departure alert does not, since it was removed before the merge.
                        HashSet hashSet2 = new HashSet();
                        ArrayList arrayList2 = new ArrayList();
                        for (Object obj2 : list3) {
                            if (hashSet2.add(((ScheduleAlert) obj2).getId())) {
                                arrayList2.add(obj2);
                            }
                        }
                        // Alerts are set after construction because the constructor used here
                        // takes only the items.
                        schedule.setAlerts(arrayList2);
                        return schedule;
                });

        Intrinsics.checkNotNullExpressionValue(singleZip, "zip<List<ScheduleItem>, \u2026  schedule\n            })");
        return singleZip;
    }

    /**
     * An empty stop list yields an empty list, and a rejected status fails the Single.
     */
    @Override
    public Single<List<StopDeparture>> getStopInfo(String stopCode) {
        Intrinsics.checkNotNullParameter(stopCode, "stopCode");

        // Every stop entry in an accepted response becomes one StopDeparture, and all of them are
        // gathered into one list.
        Observable<StopDeparture> observableMap = _atApi
                .getStopInfo(stopCode)
                .doOnNext(obj -> {
                    StopInfoResponse it = (StopInfoResponse) obj;
                    AtApiClient atApiClient = AtApiClient.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    atApiClient.validateResponse(it);
                })
                .flatMap(obj -> AtApiClient$getStopInfo$2.INSTANCE.invoke((StopInfoResponse) obj))
                .map(obj -> AtApiClient$getStopInfo$3.INSTANCE.invoke((StopInfo) obj));

        Single<List<StopDeparture>> singleCache = observableMap
                .toList()
                .cache();

        Intrinsics.checkNotNullExpressionValue(singleCache, "override fun getStopInfo\u2026           .cache()\n    }");
        return singleCache;
    }

    /**
     * Maps the first emitted trip response to a Trip without any status check; a stream that
     * completes without a response makes firstOrError signal an error.
     */
    @Override
    public Single<Trip> getTripById(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");

        Observable<Trip> observableMap = _atApi
                .getTripById(tripId)
                .map(obj -> AtApiClient$getTripById$1.INSTANCE.invoke((TripResponse) obj));

        Single<Trip> singleCache = observableMap
                .firstOrError()
                .cache();

        Intrinsics.checkNotNullExpressionValue(singleCache, "_atApi.getTripById(tripI\u2026\n                .cache()");
        return singleCache;
    }

    /**
     * Fetches real-time vehicle data for one trip and returns the position of the first entity
     * with a vehicle update that has a trip; if none qualifies, firstOrError fails the Single
     * instead of returning null.
     */
    public Single<VehiclePosition> getVehicleLocationsByTripId(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");

        Single<VehiclePosition> singleCache = _atApi
                .getRealTimeVehicleLocations(tripId, null)
                        .doOnNext(obj -> {
                            RealTimeResponse it = (RealTimeResponse) obj;
                            AtApiClient atApiClient = AtApiClient.this;
                            Intrinsics.checkNotNullExpressionValue(it, "it");
                            atApiClient.validateResponse(it);
                        })
                        .flatMap(obj -> AtApiClient$getVehicleLocationsByTripId$2.INSTANCE.invoke((RealTimeResponse) obj))
                        .filter(obj -> AtApiClient$getVehicleLocationsByTripId$3.INSTANCE.invoke((Entity) obj))
                        .map(obj -> AtApiClient$getVehicleLocationsByTripId$4.INSTANCE.invoke((Entity) obj))
                        .firstOrError()
                        .cache();

        Intrinsics.checkNotNullExpressionValue(singleCache, "override fun getVehicleL\u2026           .cache()\n    }");
        return singleCache;
    }

    /**
     * Sends the same kind of request as the single-trip version, using comma-joined ids, but keeps
     * every qualifying entity in response order; no match gives an empty list rather than an
     * error.
     */
    @Override
    public Single<List<VehiclePosition>> getVehicleLocationsByTripIds(List<String> tripIds) {
        Intrinsics.checkNotNullParameter(tripIds, "tripIds");
        StringUtils stringUtils = StringUtils.INSTANCE;

        Single<List<VehiclePosition>> singleCache = _atApi
                .getRealTimeVehicleLocations(stringUtils.join(tripIds, ","), null)
                        .doOnNext(obj -> {
                            RealTimeResponse it = (RealTimeResponse) obj;
                            AtApiClient atApiClient = AtApiClient.this;
                            Intrinsics.checkNotNullExpressionValue(it, "it");
                            atApiClient.validateResponse(it);
                        })
                        .flatMap(obj -> AtApiClient$getVehicleLocationsByTripIds$2.INSTANCE.invoke((RealTimeResponse) obj))
                        .filter(obj -> AtApiClient$getVehicleLocationsByTripIds$3.INSTANCE.invoke((Entity) obj))
                        .map(obj -> AtApiClient$getVehicleLocationsByTripIds$4.INSTANCE.invoke((Entity) obj))
                        .toList()
                        .cache();

        Intrinsics.checkNotNullExpressionValue(singleCache, "override fun getVehicleL\u2026           .cache()\n    }");
        return singleCache;
    }
}
