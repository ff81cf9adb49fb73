/*
 * Route settings screen. onCreate inflates the content, fills the colour palette and wires the
 * favourite check box. It then builds the component from this view and the route short name in the
 * intent, and starts the presenter. showSettings and showTitle are the view calls that fill in the
 * screen. The palette and check box send the user's changes back to the presenter.
 */
package com.soldalix.bus.ui.route.settings

import android.os.Bundle
import android.widget.CheckBox
import base.BaseActivity
import colours.ColourPalettes
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.thebluealliance.spectrum.SpectrumPalette
import javax.inject.Inject
import resources.ResourceIds
import routesettings.RouteSettingsModule
import routesettings.RouteSettingsPresenter
import routesettings.RouteSettingsPresenterImpl
import routesettings.RouteSettingsView

/**
 * Colour and visibility of one route, named by the short name under getRouteShortNameExtraKey().
 */
class RouteSettingsActivity : BaseActivity(), RouteSettingsView {
    @JvmField @Inject var presenter: RouteSettingsPresenterImpl? = null

    private lateinit var colourPalette: SpectrumPalette
    private lateinit var favoriteCheckBox: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.route_settings_content, findViewById(R.id.contentFrame), true)
        colourPalette = findViewById(R.id.routeSettingsColourPalette)
        // The palette offers the colours ColourPalettes gives for this context; showSettings later
        // selects one of them.
        colourPalette.setColors(ColourPalettes.getColours(this))
        favoriteCheckBox = findViewById(ResourceIds.resourceId)
        // A click, not a checked-state change, so showing the stored value stores nothing.
        favoriteCheckBox.setOnClickListener { presenter!!.setFavorite(favoriteCheckBox.isChecked) }

        // The extra is required. A missing short name throws NullPointerException here, before any
        // injection.
        val routeShortName = intent.getStringExtra(ROUTE_SHORT_NAME_EXTRA_KEY)!!
        DaggerRouteSettingsComponent.builder()
            .setAppComponent((application as App).appComponent)
            .setRouteSettingsModule(RouteSettingsModule(this, routeShortName))
            .build()
            .inject(this)

        // start() goes through the injected presenter, so it must come after inject; calling it
        // earlier would throw on the !!.
        presenter!!.start()
    }

    /**
     * Left empty because the presenter arrives by field injection, not through this callback.
     */
    override fun attachPresenter(presenter: RouteSettingsPresenter) {
    }

    override fun showSettings(colour: Int, favorite: Boolean) {
        // The palette reports its own setSelectedColor to the listener, so the listener is set after it.
        colourPalette.setOnColorSelectedListener(null)
        colourPalette.setSelectedColor(colour)
        // Each colour the user picks is passed to the presenter as an int.
        colourPalette.setOnColorSelectedListener { selected -> presenter!!.setDirection(selected) }
        favoriteCheckBox.isChecked = favorite
    }

    override fun showTitle(title: String) {
        setTitle(title)
    }

    companion object {
        private const val ROUTE_SHORT_NAME_EXTRA_KEY = "ROUTE_SHORT_NAME"

        /**
         * Starters of this activity put the route short name under this key, and onCreate reads it
         * back with the same constant.
         */
        fun getRouteShortNameExtraKey(): String {
            return ROUTE_SHORT_NAME_EXTRA_KEY
        }
    }
}
