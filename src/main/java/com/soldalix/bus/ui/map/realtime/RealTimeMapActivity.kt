/*
 * Hosts the real-time map screen for one stop and an optional schedule item. onCreate installs the
 * layout and a toolbar with an up arrow, gets the map fragment, reads both extras, then builds the
 * injection component with them and injects the presenter. The fragment has to exist before this
 * step because RealTimeModule receives it. The opening is logged last, with the same extras.
 */
package com.soldalix.bus.ui.map.realtime

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import analytics.Analytics
import com.soldalix.bus.App
import com.soldalix.bus.R
import app.binding.RealTimeMapActivityBinding
import javax.inject.Inject
import app.realtime.RealTimeModule
import app.realtime.RealTimeMapPresenter
import schedule.ScheduleItem
import stops.Stop
import navigation.FragmentNavigator

class RealTimeMapActivity : AppCompatActivity() {
    private lateinit var binding: RealTimeMapActivityBinding

    @Inject
    lateinit var presenter: RealTimeMapPresenter

    companion object {
        fun getStopExtraKey(): String = "STOP"
        fun getScheduleItemExtraKey(): String = "SCHEDULE_ITEM"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RealTimeMapActivityBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // After the activity is recreated, the fragment manager already holds the fragment in
        // contentFrame, so it is reused instead of adding a second one.
        val fragment = supportFragmentManager
            .findFragmentById(R.id.contentFrame) as RealTimeMapFragment? ?: RealTimeMapFragment.newInstance().also {
            FragmentNavigator.replace(supportFragmentManager, it, R.id.contentFrame)
        }

        // The stop is asserted non-null below, so starting this screen without it throws; the
        // schedule item may be absent.
        val stop = intent.getParcelableExtra<Stop>(getStopExtraKey())
        val scheduleItem = intent.getParcelableExtra<ScheduleItem?>(getScheduleItemExtraKey())

        RealTimeMapComponent
            .builder()
            .setRealtimeModule(RealTimeModule(fragment, stop!!, scheduleItem))
            .setAppModule((application as App).appComponent())
            .build()
            .inject(this)

        Analytics.instance.logRtmapOpen(stop, scheduleItem)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes the screen, but the item is still passed to super and that result is
            // returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
