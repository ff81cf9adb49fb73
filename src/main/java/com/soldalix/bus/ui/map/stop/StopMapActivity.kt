package com.soldalix.bus.ui.map.stop

import analytics.Analytics
import android.os.Bundle
import app.stopmap.StopMapModule
import app.stopmap.StopMapPresenter
import base.BaseActivity
import com.soldalix.bus.App
import com.soldalix.bus.R
import navigation.FragmentNavigator
import stops.Stop
import javax.inject.Inject

/**
 * Map of the stops. Opened with a stop under getStopExtraKey() (locate stop) or without one
 * (find stop).
 */
class StopMapActivity : BaseActivity() {
    @JvmField @Inject var presenter: StopMapPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment restored after recreation is reused; a new one is added only to an empty frame.
        val fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as StopMapFragment?
            ?: StopMapFragment().also { FragmentNavigator.addFragment(supportFragmentManager, it, R.id.contentFrame) }

        val stop = intent.getParcelableExtra<Stop>(getStopExtraKey())

        StopMapComponent.builder()
            .setStopModule(StopMapModule(fragment, stop))
            .setAppModule((application as App).appComponent())
            .build()
            .inject(this)

        Analytics.instance.logMapFindStopOpen(stop)
    }

    companion object {
        private const val STOP_EXTRA_KEY = "STOP"

        fun getStopExtraKey(): String {
            return STOP_EXTRA_KEY
        }
    }
}
