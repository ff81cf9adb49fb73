/*
 * Hosts the home screen, which has a toolbar, a navigation drawer, a search view and a content
 * frame holding a HomeFragment. onCreate inflates the layout and reuses or adds the HomeFragment.
 * It then builds a Dagger component around that fragment and injects the presenter and stop
 * repository, which has to happen before the search helper is bound with the repository. The
 * drawer leads to the stop map, a route search dialog, settings, donation and an update check. An
 * open search view is closed on pause, and Back closes an open drawer before anything else.
 */
package com.soldalix.bus.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.ui.donation.DonationActivity
import com.soldalix.bus.ui.map.routesearch.RouteSearchMapActivity
import com.soldalix.bus.ui.map.stop.StopMapActivity
import com.soldalix.bus.ui.settings.SettingsActivity
import com.google.android.material.tabs.TabLayout
import app.binding.HomeActivityBinding
import di.ScheduleModule
import contract.HomePresenter
import contract.HomeViewHost
import navigation.FragmentNavigator
import navigation.SearchHelper
import app.routesearch.RouteSearchParameters
import stop.StopRepository
import java.util.Timer
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.concurrent.schedule

class HomeActivity : AppCompatActivity(), HomeViewHost {
    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var stopRepository: StopRepository

    private lateinit var binding: HomeActivityBinding

    /**
     * Exposed through HomeViewHost. It is usable only after onCreate has inflated binding.
     */
    override val tabLayout: TabLayout
        get() = binding.tabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // After a recreation the fragment manager restores the existing HomeFragment. A new one is
        // added only when the frame holds none, so no duplicate is stacked.
        val homeFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as HomeFragment?
                ?: run {
                    val newHomeFragment = HomeFragment.newInstance()
                    FragmentNavigator.addFragment(supportFragmentManager, newHomeFragment, R.id.contentFrame)
                    newHomeFragment
                }

        (application as App).appComponent.let {
            // The module is given the fragment and a lambda that opens the search view, so objects
            // built from it can reach both.
            DaggerScheduleComponent.builder()
                    .appComponent(it)
                    .scheduleModule(ScheduleModule(homeFragment) { binding.searchView.open(true) })
                    .build()
                    .inject(this)
        }

        setupDrawer()

        SearchHelper.bind(this, binding.searchView, stopRepository)
        // The check runs silently at launch. The drawer item below runs the same check with silent
        // set to false.
        checkForUpdates(silent = true)
    }

    private fun setupDrawer() {
        val toggle = ActionBarDrawerToggle(
                this,
                binding.drawerLayout,
                binding.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        )

        binding.drawerLayout.addDrawerListener(toggle)
        // Matches the toolbar icon to whether the drawer is currently open or closed.
        toggle.syncState()

        binding.navigationView.setNavigationItemSelectedListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.nav_find_stop -> openStopMap()
                R.id.nav_find_route -> showFindRouteDialog()
                R.id.nav_settings -> openSettings()
                R.id.nav_donate -> openDonation()
                R.id.nav_check_for_updates -> checkForUpdates(false)
            }

            // Every item closes the drawer, and the listener returns true so the selection counts
            // as handled.
            binding.drawerLayout.closeDrawers()
            true
        }
    }

    private fun openSettings() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    private fun openStopMap() {
        startActivity(Intent(this, StopMapActivity::class.java))
    }

    private fun openDonation() {
        // The donation screen starts 100 ms later, on a non-daemon timer thread, so the drawer
        // close below has begun first. The timer is cancelled in its one task, so its thread ends.
        val timer = Timer("", false)
        timer.schedule(100) {
            timer.cancel()
            startActivity(Intent(this@HomeActivity, DonationActivity::class.java))
        }
    }

    private fun showFindRouteDialog() {
        MaterialDialog.Builder(this)
                .title(getString(R.string.dialog_view_route_title))
                .negativeText(R.string.cancel)
                .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .alwaysCallInputCallback()
                .input(R.string.view_route_dialog_description_hint, 0) { dialog, input ->
                    val inputString = input.toString()
                    // alwaysCallInputCallback makes this run on every text change, so the positive
                    // button is enabled only while the text is a valid route query.
                    dialog.getActionButton(DialogAction.POSITIVE).isEnabled = this.isValidRouteQuery(inputString)
                }
                .onPositive { dialog, _ ->
                    val contentEditText = dialog.inputEditText!!

                    // The typed text is wrapped in RouteSearchParameters and passed to the route
                    // map activity as an extra under its key.
                    val routeSearchParameters = RouteSearchParameters(contentEditText.text.toString())
                    val intent = Intent(this, RouteSearchMapActivity::class.java)
                    intent.putExtra(RouteSearchMapActivity.routeSearchParametersKey, routeSearchParameters)
                    this.startActivity(intent)
                }
                .show()
    }

    private fun checkForUpdates(silent: Boolean) {
        val app = application as App
        with(app.appComponent) {
            updateCheckerFactory().create(this@HomeActivity).checkForUpdates(silent)
        }
    }

    /**
     * Accepts only non-empty text made of ASCII letters and digits. For example, "42A" passes, "42
     * A" fails because the space matches the negated class, and an empty string fails on
     * isNotEmpty.
     */
    private fun isValidRouteQuery(query: String): Boolean {
        val pattern = Pattern.compile("[^a-zA-Z0-9]")
        return !pattern.matcher(query).find() && query.isNotEmpty()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.home, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            binding.searchView.open(true)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        if (binding.searchView.isSearchOpen) {
            // The query is cleared before closing, so a stale query is not kept in the search
            // view.
            binding.searchView.setQuery(null, false)
            binding.searchView.close(true)
        }

        super.onPause()
    }

    override fun onBackPressed() {
        when {
            // Back first closes an open drawer. Only when the drawer is closed does the normal
            // back handling run.
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> binding.drawerLayout.closeDrawer(GravityCompat.START)
            else -> super.onBackPressed()
        }
    }
}
