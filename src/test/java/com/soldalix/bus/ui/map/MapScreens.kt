package com.soldalix.bus.ui.map

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import basemap.BaseMapFragment
import com.google.android.gms.maps.GoogleMap
import com.soldalix.bus.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (and its clock) until the condition holds; the app's work runs on its own threads. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The map screen's fragment in the activity's content frame. */
fun FragmentActivity.mapFragment(): BaseMapFragment<*> =
    supportFragmentManager.findFragmentById(R.id.contentFrame) as BaseMapFragment<*>

/** The map stand-in of the screen, once it is ready. */
fun FragmentActivity.map(): GoogleMap {
    waitUntil { runCatching { mapFragment().map }.isSuccess }
    return mapFragment().map
}
