/*
 * Collects one trip's group from the groupBy in getRealTimeUpdatesByTripIds into a single list. A
 * group's list is emitted only when the upstream entity stream completes, so each trip yields one
 * list, which the next step turns into one RealTimeUpdate.
 */
package com.soldalix.bus.api.at.client;

import com.soldalix.bus.api.at.contract.entity.realtime.Entity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.observables.GroupedObservable;

import io.reactivex.ObservableSource;

final class AtApiClient$getRealTimeUpdatesByTripIds$1
extends Lambda<ObservableSource<? extends List<Entity>>>
implements Function1<GroupedObservable<String, Entity>, ObservableSource<? extends List<Entity>>> {
    public static final AtApiClient$getRealTimeUpdatesByTripIds$1 INSTANCE = new AtApiClient$getRealTimeUpdatesByTripIds$1();

    AtApiClient$getRealTimeUpdatesByTripIds$1() {
        super(1);
    }

    // For each group, toList() and pass along as a single emission (List<Entity>).
    @Override
    public final ObservableSource<? extends List<Entity>> invoke(
            GroupedObservable<String, Entity> group
    ) {
        Intrinsics.checkNotNullParameter(group, "it");
        return group.toList().toObservable();
    }
}
