package api

import android.app.Application
import android.os.Parcel
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import schedule.ScheduleItem

/** A departure travels as an intent extra: it comes back from a Parcel whole. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleItemParcelTest {
    @Test
    fun comesBackFromAParcel() {
        val item = ScheduleItem().apply {
            setRouteShortName("EAST"); setRouteId("r-EAST"); setShapeId("s-EAST"); setTripId("t1")
            setScheduledDepartureTime(DateTime(1740960000000L)); setExpectedDepartureTime(DateTime(1740960060000L))
            setDestinationDisplay("Eastgate"); setDeparturePlatformName(null); setCancelled(true)
        }
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val read = ScheduleItem.CREATOR.createFromParcel(parcel)

        assertEquals(listOf("t1", "EAST", "Eastgate", null, true), listOf(read.id, read.routeShortName, read.destination, read.platformName, read.isCancelled))
        assertEquals(listOf(1740960000000L, 1740960060000L), listOf(read.scheduledTime.millis, read.dueTime.millis))
    }
}
