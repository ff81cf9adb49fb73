package com.soldalix.bus.ui.route.settings

import base.BaseActivity
import javax.inject.Inject
import routesettings.RouteSettingsPresenter
import routesettings.RouteSettingsPresenterImpl
import routesettings.RouteSettingsView

/**
 * Colour and visibility of one route, named by the short name under getRouteShortNameExtraKey().
 */
class RouteSettingsActivity : BaseActivity(), RouteSettingsView {
    @JvmField @Inject var presenter: RouteSettingsPresenterImpl? = null

    override fun attachPresenter(presenter: RouteSettingsPresenter) {
    }

    override fun showSettings(colour: Int, favorite: Boolean) {
    }

    override fun showTitle(title: String) {
        setTitle(title)
    }

    companion object {
        private const val ROUTE_SHORT_NAME_EXTRA_KEY = "ROUTE_SHORT_NAME"

        fun getRouteShortNameExtraKey(): String {
            return ROUTE_SHORT_NAME_EXTRA_KEY
        }
    }
}
