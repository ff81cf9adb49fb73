/*
 * Hosts the route-search map screen: it inflates the layout, sets the toolbar with an up button,
 * and places a RouteSearchMapFragment in the content frame. It then builds a
 * RouteSearchMapComponent, whose module gets that fragment and the RouteSearchParameters read from
 * the launching intent, and injects the presenter field. Finally it logs the screen opening with
 * those parameters.
 */
package com.soldalix.bus.ui.map.routesearch

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.binding.RouteSearchMapActivityBinding
import app.routesearch.RouteSearchModule
import app.routesearch.RouteSearchParameters
import app.routesearch.RouteSearchPresenter
import analytics.Analytics
import com.soldalix.bus.App
import com.soldalix.bus.R
import navigation.FragmentNavigator
import javax.inject.Inject

class RouteSearchMapActivity : AppCompatActivity() {
    @JvmField @Inject var presenter: RouteSearchPresenter? = null
    private var binding: RouteSearchMapActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RouteSearchMapActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        setSupportActionBar(binding!!.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // A fragment already in contentFrame, for example after the activity is recreated, is
        // reused so that a second copy is not added.
        var routeSearchMapFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as RouteSearchMapFragment?
        if (routeSearchMapFragment == null) {
            routeSearchMapFragment = RouteSearchMapFragment.newInstance()
            FragmentNavigator.addFragment(supportFragmentManager, routeSearchMapFragment, R.id.contentFrame)
        }
        // The !! throws if the intent lacks this extra, so callers must put the parameters under
        // routeSearchParametersKey.
        val routeSearchParameters = intent.getParcelableExtra<RouteSearchParameters>(routeSearchParametersKey)!!

        // The fragment must be resolved first, because the module is built around that exact
        // fragment instance.
        RouteSearchMapComponent.builder()
                .setRouteSearchModule(RouteSearchModule(routeSearchMapFragment, routeSearchParameters))
                .setAppModule((application as App).component)
                .build()
                .injectActivity(this)

        Analytics.instance.logRouteSearchOpen(routeSearchParameters)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishes on the up arrow but still passes the item to super, so the return value comes
        // from the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_ROUTE_SEARCH_PARAMETERS = "ROUTE_SEARCH_PARAMETERS"

        /**
         * Public extra key that callers use to pass RouteSearchParameters into this activity.
         */
        @JvmStatic val routeSearchParametersKey: String
            get() = EXTRA_ROUTE_SEARCH_PARAMETERS
    }
}
