package com.soldalix.bus.ui.map.stop

import base.BaseActivity

/**
 * Map of the stops. Opened with a stop under getStopExtraKey() (locate stop) or without one
 * (find stop).
 */
class StopMapActivity : BaseActivity() {
    companion object {
        private const val STOP_EXTRA_KEY = "STOP"

        fun getStopExtraKey(): String {
            return STOP_EXTRA_KEY
        }
    }
}
