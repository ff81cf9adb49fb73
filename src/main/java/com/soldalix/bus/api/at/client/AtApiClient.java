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

import s7.a_2;

import schedule.Schedule;
import schedule.ScheduleAlert;
import schedule.ScheduleItem;
import schedule.StopDetails;

import app.model.Trip;

import util.StringUtils;

import y6.j_2;
import y6.n_2;
import y6.u_2;

public final class AtApiClient implements TransitDataSource {
    private final AtApi _atApi;

    public AtApiClient(
            AtApi _atApi
    ) {
        // A null AtApi is rejected at construction rather than at the first request.
        Intrinsics.checkNotNullParameter(_atApi, "_atApi");
        this._atApi = _atApi;
    }

    /**
     * The status is upper-cased before the comparison, so "ok", "Ok" and "OK" all pass; any other
     * status throws RuntimeException. A null status fails on toUpperCase with
     * NullPointerException.
     */
    private void validateResponse(BaseResponse baseResponse) {
        String upperCase = baseResponse.getStatus().toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        if (!Intrinsics.areEqual(upperCase, "OK")) {
            throw new RuntimeException("Did not receive OK response");
        }
    }

    @Override
    public u_2<RealTimeUpdate> getRealTimeUpdatesByTripId(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");

        // The second argument to getRealTimeUpdates is null here. validateResponse is attached
        // ahead of the entity expansion, so a non-OK response throws before its entities are read.
        n_2<? extends Entity> observableMap = _atApi
                .getRealTimeUpdates(tripId, null)
                .k(obj -> validateResponse((RealTimeResponse) obj))
                .r(obj -> AtApiClient$getRealTimeUpdatesByTripId$entityObservable$2.INSTANCE.invoke((RealTimeResponse) obj))
                .f();

        // The trip-update branch and the vehicle-update branch below both start from the same
        // observableMap.
        n_2<TripUpdate> observableMap2 = observableMap
                .o(obj -> AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$1.INSTANCE.invoke((Entity) obj))
                .D(obj -> AtApiClient$getRealTimeUpdatesByTripId$tripUpdateObservable$2.INSTANCE.invoke((Entity) obj));

        j_2<TripUpdate> flowablePreload = observableMap2.p();

        n_2<VehicleUpdate> observableMap3 = observableMap
                .o(obj -> AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$1.INSTANCE.invoke((Entity) obj))
                .D(obj -> AtApiClient$getRealTimeUpdatesByTripId$vehicleUpdateObservable$2.INSTANCE.invoke((Entity) obj));

        j_2<VehicleUpdate> flowablePreload2 = observableMap3
                .p();

        // The combiner builds each RealTimeUpdate from one TripUpdate and one VehicleUpdate. Both
        // must be non-null because the parameter checks reject null.
        u_2<RealTimeUpdate> singleCache = j_2.v(
            flowablePreload, flowablePreload2,
            (TripUpdate tripUpdate, VehicleUpdate vehicleUpdate) -> {
                Intrinsics.checkNotNullParameter(tripUpdate, "tripUpdate");
                Intrinsics.checkNotNullParameter(vehicleUpdate, "vehicleUpdate");
                return new RealTimeUpdate(tripUpdate.toDomain(), vehicleUpdate.toDomain());
            }
        )
        .t()
        .f();

        Intrinsics.checkNotNullExpressionValue(singleCache, "zip<TripUpdate, VehicleU\u2026    }).toSingle().cache()");
        return singleCache;
    }

    /**
     * Batch form: all trip ids go into one request joined with commas, so ["a", "b"] becomes
     * "a,b". Entities in the reply are regrouped by their own tripId. The number of results
     * therefore follows the distinct tripIds in the reply, not the size of tripIds.
     */
    public u_2<List<RealTimeUpdate>> getRealTimeUpdatesByTripIds(List<String> tripIds) {
        Intrinsics.checkNotNullParameter(tripIds, "tripIds");
        StringUtils stringUtils = StringUtils.INSTANCE;

        n_2<? extends Entity> observableMap = _atApi
                .getRealTimeUpdates(stringUtils.join(tripIds, ","), null)
                        .k(obj -> validateResponse((RealTimeResponse) obj))
                        .r(obj -> AtApiClient$getRealTimeUpdatesByTripIds$entityObservable$2.INSTANCE.invoke((RealTimeResponse) obj))
                        .f();

        // Entities without a tripId are filtered out first, because the key selector would
        // otherwise return null for them.
        n_2<a_2<String, Entity>> observableX = observableMap
                .o(obj -> AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$1.INSTANCE.invoke((Entity) obj))
                .x(
                    obj -> AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$2.INSTANCE.invoke((Entity) obj),
                    obj -> AtApiClient$getRealTimeUpdatesByTripIds$entitiesGroupedByTripIdObservable$3.INSTANCE.invoke((Entity) obj)
                );

        // Each tripId group is collected into one list and folded into a single RealTimeUpdate,
        // which gives one result per distinct tripId.
        n_2<RealTimeUpdate> observableMap3 = observableX
                .r(obj -> AtApiClient$getRealTimeUpdatesByTripIds$1.INSTANCE.invoke((a_2<String, Entity>) obj))
                .D(obj -> AtApiClient$getRealTimeUpdatesByTripIds$2.INSTANCE.invoke((List<Entity>) obj));

        u_2<List<RealTimeUpdate>> singleCache = observableMap3
                .R()
                .f();

        Intrinsics.checkNotNullExpressionValue(singleCache, "entitiesGroupedByTripIdO\u2026\n                .cache()");
        return singleCache;
    }

    @Override
    public u_2<Schedule> getSchedule(String stopCode) {
        Intrinsics.checkNotNullParameter(stopCode, "stopCode");

        // The departure stream feeds two branches, movements and stop messages. The
        // operational-change stream feeds two more, and the zip below needs all four lists.
        n_2<DepartureResponse> observable = _atApi
                .getDepartures(stopCode)
                .k(obj -> {
                    DepartureResponse it = (DepartureResponse) obj;
                    AtApiClient atApiClient = AtApiClient.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    atApiClient.validateResponse(it);
                })
                .f();

        n_2<OperationalChangesResponse> operationalChangeResponseObservable = _atApi
                .getOperationalChanges(stopCode)
                .f();

        u_2<List<ScheduleItem>> singleT = observable
                .r(obj -> AtApiClient$getSchedule$departureMovementsObservable$1.INSTANCE.invoke((DepartureResponse) obj))
                .D(obj -> AtApiClient$getSchedule$departureMovementsObservable$2.INSTANCE.invoke((DepartureMovement) obj))
                .T();

        u_2<List<ScheduleAlert>> singleT2 = observable
                .r(obj -> AtApiClient$getSchedule$departureStopMessagesObservable$1.INSTANCE.invoke((DepartureResponse) obj))
                .D(obj -> AtApiClient$getSchedule$departureStopMessagesObservable$2.INSTANCE.invoke((StopMessage) obj))
                .T();

        u_2<List<ScheduleItem>> singleT3 = operationalChangeResponseObservable
                .r(obj -> AtApiClient$getSchedule$operationalChangesMovementsObservable$1.INSTANCE.invoke((OperationalChangesResponse) obj))
                .D(obj -> AtApiClient$getSchedule$operationalChangesMovementsObservable$2.INSTANCE.invoke((OperationalChangeMovement) obj))
                .T();

        u_2<List<ScheduleAlert>> singleT4 = operationalChangeResponseObservable
                .r(obj -> AtApiClient$getSchedule$operationalChangesStopMessagesObservable$1.INSTANCE.invoke((OperationalChangesResponse) obj))
                .D(obj -> AtApiClient$getSchedule$operationalChangesStopMessagesObservable$2.INSTANCE.invoke((StopMessage) obj))
                .T();

        u_2<Schedule> singleZip = u_2.D(singleT, singleT2, singleT3, singleT4,
            (List<? extends ScheduleItem> departureMovements, List<? extends ScheduleAlert> departureStopMessages, List<? extends ScheduleItem> operationalChangesMovements, List<? extends ScheduleAlert> operationalChangesStopMessages) -> {
                        Intrinsics.checkNotNullParameter(departureMovements, "departureMovements");
                        Intrinsics.checkNotNullParameter(departureStopMessages, "departureStopMessages");
                        Intrinsics.checkNotNullParameter(operationalChangesMovements, "operationalChangesMovements");
                        Intrinsics.checkNotNullParameter(operationalChangesStopMessages, "operationalChangesStopMessages");

                        // Merge both movement sources, keeping the first item per id.
                        List<? extends ScheduleItem> list = (List) CollectionsKt.plus((Collection) departureMovements, (Iterable) operationalChangesMovements);

                        // The first occurrence of an id wins, and departures come first in list.
                        // Example: departures [A, B] and operational changes [B, C] give [A, B,
                        // C], where B is the departure's item.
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
                        // Inactive departure messages are dropped before the merge.
                        // Operational-change messages are kept whatever their isActive value.
                        List<? extends ScheduleAlert> list3 = (List) CollectionsKt.plus(activeMessages, (Iterable) operationalChangesStopMessages);

                        // The same first-id-wins rule applies here. An active departure message
                        // hides an operational-change message with the same id; an inactive one
                        // was already removed and hides nothing.
                        HashSet hashSet2 = new HashSet();
                        ArrayList arrayList2 = new ArrayList();
                        for (Object obj2 : list3) {
                            if (hashSet2.add(((ScheduleAlert) obj2).getId())) {
                                arrayList2.add(obj2);
                            }
                        }
                        schedule.setAlerts(arrayList2);
                        return schedule;
                });

        Intrinsics.checkNotNullExpressionValue(singleZip, "zip<List<ScheduleItem>, \u2026  schedule\n            })");
        return singleZip;
    }

    @Override
    public u_2<List<StopDetails>> getStopInfo(String stopCode) {
        Intrinsics.checkNotNullParameter(stopCode, "stopCode");

        // Every stop entry in an accepted response becomes one StopDetails, and all of them are
        // gathered into one list.
        n_2<StopDetails> observableMap = _atApi
                .getStopInfo(stopCode)
                .k(obj -> {
                    StopInfoResponse it = (StopInfoResponse) obj;
                    AtApiClient atApiClient = AtApiClient.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    atApiClient.validateResponse(it);
                })
                .r(obj -> AtApiClient$getStopInfo$2.INSTANCE.invoke((StopInfoResponse) obj))
                .D(obj -> AtApiClient$getStopInfo$3.INSTANCE.invoke((StopInfo) obj));

        u_2<List<StopDetails>> singleCache = observableMap
                .R()
                .f();

        Intrinsics.checkNotNullExpressionValue(singleCache, "override fun getStopInfo\u2026           .cache()\n    }");
        return singleCache;
    }

    @Override
    public u_2<Trip> getTripById(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");

        n_2<Trip> observableMap = _atApi
                .getTripById(tripId)
                .D(obj -> AtApiClient$getTripById$1.INSTANCE.invoke((TripResponse) obj));

        u_2<Trip> singleCache = observableMap
                .q()
                .f();

        Intrinsics.checkNotNullExpressionValue(singleCache, "_atApi.getTripById(tripI\u2026\n                .cache()");
        return singleCache;
    }

    public u_2<VehiclePosition> getVehicleLocationsByTripId(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");

        // An entity is kept only when its vehicle update carries a trip. The mapper after the
        // filter relies on this and throws when the vehicle update is missing.
        u_2<VehiclePosition> singleCache = _atApi
                .getRealTimeVehicleLocations(tripId, null)
                        .k(obj -> {
                            RealTimeResponse it = (RealTimeResponse) obj;
                            AtApiClient atApiClient = AtApiClient.this;
                            Intrinsics.checkNotNullExpressionValue(it, "it");
                            atApiClient.validateResponse(it);
                        })
                        .r(obj -> AtApiClient$getVehicleLocationsByTripId$2.INSTANCE.invoke((RealTimeResponse) obj))
                        .o(obj -> AtApiClient$getVehicleLocationsByTripId$3.INSTANCE.invoke((Entity) obj))
                        .D(obj -> AtApiClient$getVehicleLocationsByTripId$4.INSTANCE.invoke((Entity) obj))
                        .q()
                        .f();

        Intrinsics.checkNotNullExpressionValue(singleCache, "override fun getVehicleL\u2026           .cache()\n    }");
        return singleCache;
    }

    @Override
    public u_2<List<VehiclePosition>> getVehicleLocationsByTripIds(List<String> tripIds) {
        Intrinsics.checkNotNullParameter(tripIds, "tripIds");
        StringUtils stringUtils = StringUtils.INSTANCE;

        // Same filter and mapping as the single-trip form, over a comma-joined id list. All
        // matching positions are gathered into one list.
        u_2<List<VehiclePosition>> singleCache = _atApi
                .getRealTimeVehicleLocations(stringUtils.join(tripIds, ","), null)
                        .k(obj -> {
                            RealTimeResponse it = (RealTimeResponse) obj;
                            AtApiClient atApiClient = AtApiClient.this;
                            Intrinsics.checkNotNullExpressionValue(it, "it");
                            atApiClient.validateResponse(it);
                        })
                        .r(obj -> AtApiClient$getVehicleLocationsByTripIds$2.INSTANCE.invoke((RealTimeResponse) obj))
                        .o(obj -> AtApiClient$getVehicleLocationsByTripIds$3.INSTANCE.invoke((Entity) obj))
                        .D(obj -> AtApiClient$getVehicleLocationsByTripIds$4.INSTANCE.invoke((Entity) obj))
                        .R()
                        .f();

        Intrinsics.checkNotNullExpressionValue(singleCache, "override fun getVehicleL\u2026           .cache()\n    }");
        return singleCache;
    }
}
