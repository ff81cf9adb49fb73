/*
 * Shows the departure schedule for one stop passed in the launching intent, with a map of the stop
 * above a list of departures. The activity is the view half of a presenter pair: it builds
 * `SchedulePresenter` through Dagger, forwards clicks, menu choices and refresh gestures to it,
 * and the presenter calls back through the `ScheduleView` methods to fill the list, header,
 * favourite icon, alerts and error snackbars. `presenter.start()` runs in `onResume` and
 * `disposeSubscriptions()` in `onPause`, so presenter work is tied to the visible lifetime. Map
 * calls wait for `getMapAsync`, and menu updates wait for `onCreateOptionsMenu`; fields hold the
 * wanted state until then.
 */
package com.soldalix.bus.ui.schedule

import adapter.ItemArrayAdapter
import analytics.Analytics
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.AdapterView.OnItemLongClickListener
import android.widget.Filterable
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.ui.map.realtime.RealTimeMapActivity
import com.soldalix.bus.ui.map.stop.StopMapActivity
import com.soldalix.bus.ui.notification.NotificationService
import com.soldalix.bus.ui.route.settings.RouteSettingsActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.thebluealliance.spectrum.SpectrumDialog
import app.binding.ScheduleActivityFancyBinding
import schedule.ScheduleAlert
import schedule.ScheduleItem
import org.joda.time.Instant
import app.schedule.ErrorType
import mvp.BasePresenter
import app.schedule.ScheduleModule
import app.schedule.SchedulePresenter
import app.schedule.ScheduleView
import app.schedule.TransportType
import stops.Stop
import stop.StopRepository
import app.display.ScheduleErrorMessages
import app.display.TimeFormatter
import colours.ColourPalettes
import util.MapGeometry
import navigation.SearchHelper
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements the view contract and acts as its own click and long-click listener for the departure
 * list.
 */
class ScheduleActivity :
    AppCompatActivity(),
    ScheduleView,
    OnItemClickListener,
    OnItemLongClickListener {
    private lateinit var binding: ScheduleActivityFancyBinding

    @Inject
    lateinit var presenter: SchedulePresenter

    @Inject
    lateinit var stopRepository: StopRepository

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * These menu items stay null until `onCreateOptionsMenu` runs, so every use goes through a
     * null check or `?.`.
     */
    private var showHiddenRoutesItem: MenuItem? = null
    private var showAlertsItem: MenuItem? = null
    private var favouriteItem: MenuItem? = null
    /**
     * Kept so `onCreateOptionsMenu` can apply favourite state the presenter sent before the menu
     * existed.
     */
    private var isFavourite = false
    private var alertsVisible = false

    /**
     * Only the "last updated" snackbar is stored here; the error snackbar from `showError` is not,
     * so dismissing this one leaves an error snackbar alone.
     */
    private var snackbar: Snackbar? = null

    /**
     * Null until the `getMapAsync` callback in `initMap` runs.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Once a marker has been placed, later stop changes animate the camera instead of jumping.
     */
    private var mapCircle: Marker? = null

    /**
     * Non-null while the contextual action bar is open; `onItemClick` uses it to close the bar.
     */
    private var actionMode: ActionMode? = null
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.schedule_context, menu)
            return true
        }

        // Returning false tells the framework the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        // Neither action carries an item. They act on the item that `onItemLongClick` handed to
        // `presenter.selectScheduleItem` before the bar opened.
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_schedule_palette -> presenter.updateSelectedRouteSetting()
                R.id.action_schedule_settings -> presenter.openRouteTimetable()
            }

            mode.finish()
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            // In single-choice mode, checking position -1 clears the highlighted row.
            binding.listView.setItemChecked(-1, true)
        }
    }

    /**
     * Order matters. The binding must exist before the toolbar and views are set up. Injection
     * must finish before `setupViews` wires listeners to `presenter`. The adapter must be created
     * before `onResume` starts the presenter, which fills it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScheduleActivityFancyBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Throws if the intent has no stop, so callers must put one under the key from
        // `getStopExtraKey()`.
        val stop: Stop = intent.getParcelableExtra(STOP_EXTRA_KEY)!!
        Analytics.instance.logScheduleOpen(stop)
        // True only when the activity is being recreated from saved state, and passed to
        // `ScheduleModule` in that form.
        val favouritesMode = savedInstanceState != null

        ScheduleComponent.builder()
            .setScheduleModule(ScheduleModule(this, stop, favouritesMode))
            .setAppComponent((application as App).appComponent)
            .build()
            .inject(this)

        // Must be registered during `onCreate`. When the user grants the notification permission,
        // `showNotification` runs again and now takes the permitted branch.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    showNotification(stop)
                }
            }

        setupViews()
        initMap(stop)
        SearchHelper.bind(this, binding.searchView, stopRepository)
    }

    private fun setupViews() {
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.reloadSchedule() }

        binding.listView.onItemClickListener = this
        binding.listView.onItemLongClickListener = this
        // Single choice lets a long-pressed row stay highlighted while the action bar is open.
        binding.listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        // Starts empty; the presenter supplies items later through `setScheduleItems`.
        scheduleItemAdapter = ScheduleItemAdapter(this, mutableListOf())
        binding.listView.adapter = scheduleItemAdapter

        binding.floatingActionButton.setOnClickListener { presenter.openStopInfo() }
    }

    /**
     * The fragment starts with its camera at the offset stop position. Once the map is ready,
     * `moveMapToStop` adds the marker. Bottom padding equal to the header height keeps the map
     * centre clear of the header.
     */
    private fun initMap(stop: Stop) {
        val mapFragment = createMapFragment(getStopLatLng(stop))
        mapFragment.getMapAsync { map ->
            googleMap = map

            moveMapToStop(stop)
            map.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.schedule_detail_header_height))
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_json))
            // Makes the map fragment's view non-clickable.
            mapFragment.view!!.isClickable = false
        }
    }

    /**
     * Replaces whatever is in `map_frame`, so a recreated activity does not stack a second map
     * fragment.
     */
    private fun createMapFragment(latLng: LatLng): SupportMapFragment {
        val options = GoogleMapOptions()
            .mapToolbarEnabled(true)
            .camera(CameraPosition.fromLatLngZoom(latLng, 15f))
            .liteMode(false)
        val mapFragment = SupportMapFragment.newInstance(options)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.map_frame, mapFragment)
        transaction.commit()
        return mapFragment
    }

    /**
     * Does nothing until the menu exists; `onCreateOptionsMenu` calls it again to catch up.
     */
    private fun updateFavouriteIcon() {
        if (favouriteItem != null) {
            val drawable = ContextCompat.getDrawable(
                this,
                if (isFavourite) R.drawable.heart else R.drawable.heart_outline
            )!!
            val wrapDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrapDrawable, Color.WHITE)
            favouriteItem!!.icon = wrapDrawable
        }
    }

    /**
     * Requires `googleMap` to be set; callers run it only from the map-ready callback or after
     * checking `googleMap`.
     */
    private fun moveMapToStop(stop: Stop?) {
        val stopLatLng = getStopLatLng(stop)
        if (mapCircle != null) {
            mapCircle!!.remove()
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(stopLatLng, 15f))
        } else {
            googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(stopLatLng, 15f))
        }

        // A stop without a location still moves the camera to the default position but gets no new
        // marker.
        if (stop != null && stop.hasLocation()) {
            val latLng = LatLng(stop.latitude!!, stop.longitude!!)
            mapCircle = googleMap!!.addMarker(
                MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(210f))
            )
        }
    }

    /**
     * Used both for the map fragment's initial camera and for later camera moves.
     */
    private fun getStopLatLng(stop: Stop?): LatLng {
        // Default location when the stop has none.
        var latLng = LatLng(-36.852797, 174.767139)
        if (stop != null && stop.hasLocation()) {
            // Offset the camera centre from the stop.
            latLng = MapGeometry.computeOffset(LatLng(stop.latitude!!, stop.longitude!!), 75.0, 0.0)
        }
        return latLng
    }

    /**
     * A request to hide is always applied; only a redundant show is skipped.
     */
    override fun setLoading(show: Boolean) {
        // Skip if a refresh is already shown.
        if (show && binding.swipeRefreshLayout.isRefreshing) {
            return
        }

        binding.swipeRefreshLayout.isRefreshing = show
    }

    override fun setHiddenRoutesChecked(checked: Boolean) {
        showHiddenRoutesItem?.setChecked(checked)
    }

    override fun setUse24Hour(use24Hour: Boolean) {
        // Read at bind time by `getView`, so rows already on screen change only when they are next
        // redrawn.
        scheduleItemAdapter.use24Hour = use24Hour
    }

    /**
     * The colour only reaches the presenter when the user confirms; a cancelled dialog leaves the
     * route setting unchanged.
     */
    override fun showColourPicker(route: String, colour: Int?) {
        val colours = ColourPalettes.getColours(this)

        val builder = SpectrumDialog.Builder(this)
            .setTitle(getString(R.string.dialog_select_colour_title, route))
            .setColors(colours)
            .setFixedColumnCount(2)
            .setOnColorSelectedListener { positiveResult, color ->
                if (positiveResult) {
                    presenter.updateRouteSetting(route, color)
                }
            }
        // With no saved colour, the dialog opens with nothing preselected.
        if (colour != null) {
            builder.setSelectedColor(colour)
        }

        builder.build().show(supportFragmentManager, "colour")
    }

    override fun confirmRemoveFavourite(stop: Stop) {
        // The stop code fills the format argument in the confirmation string.
        val content = String.format(getString(R.string.confirm_remove_favourite), stop.code)

        MaterialDialog.Builder(this)
            .content(content)
            .positiveText(R.string.ok)
            .negativeText(R.string.cancel)
            .onPositive { _, _ -> presenter.removeFavourite() }
            .show()
    }

    /**
     * The item argument is not used here; the presenter already holds the selection.
     */
    override fun startActionMode(scheduleItem: ScheduleItem) {
        actionMode = startSupportActionMode(actionModeCallback)
    }

    /**
     * Left empty; the presenter arrives by injection in `onCreate` instead.
     */
    override fun setPresenter(presenter: BasePresenter) {
    }

    /**
     * Stops the refresh spinner first so it does not keep spinning behind the error. The
     * indefinite snackbar stays until the user retries or it is replaced.
     */
    override fun showError(scheduleError: ErrorType) {
        binding.swipeRefreshLayout.isRefreshing = false

        val messageId = ScheduleErrorMessages.getMessageResource(scheduleError)

        Snackbar.make(binding.coordinatorLayout, messageId, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { presenter.reloadSchedule() }
            .show()
    }

    override fun openRealTimeMap(stop: Stop) {
        val realTimeMapIntent = Intent(this, RealTimeMapActivity::class.java)
            .putExtra(RealTimeMapActivity.getStopExtraKey(), stop)
        startActivity(realTimeMapIntent)
    }

    /**
     * Before API 33 no runtime permission is needed. On 33 and later, a missing permission starts
     * the request, and the launcher callback from `onCreate` retries this method only if the user
     * grants it.
     */
    override fun showNotification(stop: Stop) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            NotificationService.start(applicationContext, stop)
            Analytics.instance.logScheduleNotification(stop)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Invalidating makes the list redraw rows so new colours reach recycled views.
     */
    override fun setColourMap(colourMap: Map<String, Int>) {
        scheduleItemAdapter.setColourMap(colourMap)
        scheduleItemAdapter.notifyDataSetInvalidated()
    }

    /**
     * The mode is set before the items so newly bound rows use the current mode for their route
     * column.
     */
    override fun setScheduleItems(scheduleItems: List<ScheduleItem>) {
        scheduleItemAdapter.setScheduleMode(scheduleMode)
        scheduleItemAdapter.replaceItems(scheduleItems)
    }

    /**
     * The alias is passed to `input` both as the hint and as the prefilled text, and the callback
     * forwards the text the user entered as the favourite name.
     */
    override fun confirmAddFavourite(stop: Stop) {
        val content = String.format(getString(R.string.confirm_add_favourite), stop.code)

        MaterialDialog.Builder(this)
            .content(content)
            .positiveText(R.string.ok)
            .negativeText(R.string.cancel)
            .input(stop.alias, stop.alias) { _, input -> presenter.addFavourite(input.toString()) }
            .show()
    }

    override fun setFavourite(favourite: Boolean) {
        isFavourite = favourite
        updateFavouriteIcon()
    }

    /**
     * Picks a seconds or minutes message. For example, 45 s ago gives seconds=45 and "45 seconds".
     * 150 s ago gives seconds=150 and minutes=2 after truncation, so it shows the minutes form
     * with 2. A time in the future gives negative seconds, which also falls into the seconds
     * branch.
     */
    override fun showLastUpdated(lastUpdated: Instant) {
        val updateTime = lastUpdated.millis
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - updateTime
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeDifference).toInt()
        val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong()).toInt()

        val pluralsResource: Int
        val time: Int
        if (seconds < 60) {
            pluralsResource = R.plurals.schedule_last_updated_seconds
            time = seconds
        } else {
            pluralsResource = R.plurals.schedule_last_updated_minutes
            time = minutes
        }

        // Dismissing the previous snackbar avoids queuing a second one behind it.
        if (snackbar != null) {
            snackbar!!.dismiss()
        }

        snackbar = Snackbar.make(
            binding.coordinatorLayout,
            resources.getQuantityString(pluralsResource, time, time), Snackbar.LENGTH_LONG
        )
            .setAction(R.string.refresh) { presenter.reloadSchedule() }
        snackbar!!.show()
    }

    override fun openRouteSettings(routeShortName: String) {
        val routeSettingsIntent = Intent(this, RouteSettingsActivity::class.java)
            .putExtra(RouteSettingsActivity.getRouteShortNameExtraKey(), routeShortName)
        startActivity(routeSettingsIntent)
    }

    /**
     * Menu references are captured here for later updates. Favourite and alerts state that arrived
     * before the menu existed is applied now.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.schedule, menu)
        favouriteItem = menu.findItem(R.id.action_favourite)
        showHiddenRoutesItem = menu.findItem(R.id.action_show_hidden_routes)
        showAlertsItem = menu.findItem(R.id.action_show_alerts)
        updateFavouriteIcon()
        // The schedule may arrive before the menu exists, so its alerts state is applied here too.
        showAlertsItem?.setVisible(alertsVisible)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A plain tap shows the item's info, then clears any highlight left by a long press and closes
     * the action bar.
     */
    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, l: Long) {
        presenter.showScheduleItemInfo(scheduleItemAdapter.getItem(position)!!)

        // Clear selection
        binding.listView.setItemChecked(-1, true)
        // Hide context action bar.
        if (actionMode != null) {
            actionMode!!.finish()
        }
    }

    /**
     * Returning true consumes the long press, so `onItemClick` does not also fire for it.
     */
    override fun onItemLongClick(adapterView: AdapterView<*>, view: View, position: Int, l: Long): Boolean {
        presenter.selectScheduleItem(scheduleItemAdapter.getItem(position)!!)

        binding.listView.setItemChecked(position, true)
        return true
    }

    /**
     * `setIntent` makes later `getIntent()` calls return the new stop. The activity is reused, and
     * the presenter is told to switch stops instead of being rebuilt.
     */
    override fun onNewIntent(intent: Intent) {
        setIntent(intent)

        val stop: Stop = getIntent().getParcelableExtra(STOP_EXTRA_KEY)!!
        Analytics.instance.logScheduleOpen(stop)
        presenter.changeStop(stop)
    }

    /**
     * Every item, handled or not, also goes on to `super`.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favourite -> presenter.toggleFavourite()
            R.id.action_locate_stop -> presenter.showOnMap()
            R.id.action_show_alerts -> presenter.showAlerts()
            R.id.action_show_hidden_routes -> presenter.toggleFilter()
            R.id.action_show_notification -> presenter.showStopSettings()
            R.id.action_search -> binding.searchView.open(true)
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Releases presenter subscriptions while the screen is hidden, to match `presenter.start()` in
     * `onResume`. An open search view is also closed and its text cleared.
     */
    override fun onPause() {
        super.onPause()
        presenter.disposeSubscriptions()

        if (binding.searchView.isOpen) {
            binding.searchView.close(true)
            binding.searchView.setText(null, false)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    /**
     * `adView` is nullable in the binding. The banner is removed from its parent only when it is
     * present and attached.
     */
    override fun hideAdBanner() {
        val viewParent = binding.adView?.parent as ViewGroup?
        if (viewParent != null) {
            viewParent.removeView(binding.adView)
        }
    }

    /**
     * Like `openRealTimeMap`, but also passes the chosen departure.
     */
    override fun openRealTimeMapFor(stop: Stop, scheduleItem: ScheduleItem) {
        val realTimeMapIntent = Intent(this, RealTimeMapActivity::class.java)
            .putExtra(RealTimeMapActivity.getStopExtraKey(), stop)
            .putExtra(RealTimeMapActivity.getScheduleItemExtraKey(), scheduleItem)
        startActivity(realTimeMapIntent)
    }

    /**
     * Stored so `onCreateOptionsMenu` can apply it if the menu is built later.
     */
    override fun setAlertsVisible(visible: Boolean) {
        alertsVisible = visible
        showAlertsItem?.setVisible(visible)
    }

    /**
     * Created in `setupViews`. View callbacks that touch it must not run before `onCreate`
     * finishes.
     */
    private lateinit var scheduleItemAdapter: ScheduleItemAdapter
    /**
     * Defaults to bus until the presenter sets a mode.
     */
    private var scheduleMode: TransportType = TransportType.BUS

    override fun setScheduleMode(scheduleMode: TransportType) {
        this.scheduleMode = scheduleMode

        // Any mode other than bus or train gets the pier header.
        val headerTextId: Int = when (scheduleMode) {
            TransportType.BUS -> R.string.schedule_header_route
            TransportType.TRAIN -> R.string.schedule_header_platform
            else -> R.string.schedule_header_pier
        }
        binding.scheduleHeaderRouteTextView.setText(headerTextId)
    }

    /**
     * Only each alert's text is shown, as a plain list with no actions.
     */
    override fun showAlerts(stopMessages: List<ScheduleAlert>) {
        val messages = stopMessages.map { stopMessage -> stopMessage.text }

        MaterialDialog.Builder(this)
            .title(R.string.alerts)
            .items(messages)
            .show()
    }

    override fun openStopMap(stop: Stop) {
        val stopMapIntent = Intent(this, StopMapActivity::class.java)
            .putExtra(StopMapActivity.getStopExtraKey(), stop)
        startActivity(stopMapIntent)
    }

    override fun showStop(stop: Stop) {
        // Clears the toolbar title; the stop name appears in the header views instead.
        setTitle(null)
        binding.stopNameTextView.text = stop.name
        binding.stopCodeTextView.text = stop.code
        binding.stopTypeTextView.text = stop.type

        // Before the map is ready, the move waits for the map-ready callback in `initMap`.
        if (googleMap != null && stop.hasLocation()) {
            moveMapToStop(stop)
        }
    }

    override fun loadAd() {
        val adView = binding.adView

        // No ad is requested when the layout has no `adView`.
        if (adView != null) {
            // Requests from these devices receive test ads.
            val adRequest = AdRequest.Builder()
                .addTestDevice("EDFC52A11070BD4CDE5C54A5806263B9")
                .addTestDevice("71AEAACEB4C03623E2FD733D994959D2")
                .addTestDevice("19DFAA8235D61ED0591142DE4481C59C")
                .build()
            adView.loadAd(adRequest)

            // The banner is made visible only after an ad actually loads, so a failed load leaves
            // it at its layout visibility.
            adView.setAdListener(
                object : AdListener() {
                    override fun onAdLoaded() {
                        binding.adView?.visibility = View.VISIBLE
                    }
                }
            )
        }
    }

    /**
     * Binds departure rows with a view holder. It caches the last colour applied to each recycled
     * row so backgrounds are repainted only when the route colour changes.
     */
    class ScheduleItemAdapter(context: Context, stops: MutableList<ScheduleItem>) :
        ItemArrayAdapter<ScheduleItem>(context, R.layout.schedule_list_item, stops),
        Filterable {
        private var scheduleMode = TransportType.BUS
        /**
         * Keyed by route short name and holding colour ints; a route with no entry is drawn with
         * no background colour.
         */
        private var colourMap: Map<String, Int> = HashMap()
        /**
         * Selects "HH:mm" or "h:mm aa" in `getView`.
         */
        var use24Hour: Boolean = true

        fun setColourMap(colourMap: Map<String, Int>) {
            this.colourMap = colourMap
        }

        fun setScheduleMode(scheduleMode: TransportType) {
            this.scheduleMode = scheduleMode
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val routeSchedule = getItem(position)

            var view = convertView
            val viewHolder: ViewHolder

            // A new row gets its child views looked up once and stored in the tag; a recycled row
            // reuses the holder from its tag.
            if (view == null) {
                view =
                    LayoutInflater.from(context).inflate(R.layout.schedule_list_item, parent, false)

                viewHolder = ViewHolder().apply {
                    background = view.findViewById<View>(R.id.background)
                    code = view.findViewById<TextView>(R.id.route)
                    destination = view.findViewById<TextView>(R.id.destination)
                    scheduledTime = view.findViewById<TextView>(R.id.scheduledTime)
                    departureTime = view.findViewById<TextView>(R.id.departureTime)
                }

                view.tag = viewHolder
            } else {
                viewHolder = view.tag as ViewHolder
            }

            // Bus rows show the route short name and other modes show the platform name. The
            // colour lookup below always uses the route short name.
            val routeName = if (scheduleMode == TransportType.BUS) {
                routeSchedule!!.routeShortName
            } else {
                routeSchedule!!.platformName
            }
            viewHolder.code.text = routeName
            viewHolder.destination.text = routeSchedule.destination
            viewHolder.scheduledTime.text = TimeFormatter.format(
                TimeFormatter.toLocal(routeSchedule.scheduledTime),
                if (this.use24Hour) "HH:mm" else "h:mm aa"
            )
                .uppercase(Locale.getDefault())

            viewHolder.departureTime.text = routeSchedule.departureTime

            // Only repaint the background when the route colour changes.
            if (colourMap.containsKey(routeSchedule.routeShortName)) {
                val colour = colourMap[routeSchedule.routeShortName]!!
                // For example, a recycled row that last showed a route with the same colour skips
                // `setBackgroundColor`, while a row moving to a route with a different colour is
                // repainted.
                if (viewHolder.colour != colour) {
                    viewHolder.background.setBackgroundColor(colour)
                }
                viewHolder.colour = colour
            } else {
                // Clears the background only if this recycled row had a colour, then records that
                // it now has none.
                if (viewHolder.colour != null) {
                    viewHolder.background.background = null
                }
                viewHolder.colour = null
            }

            return view!!
        }

        /**
         * Holds a row's child views so `getView` does not look them up again on every bind.
         */
        private class ViewHolder {
            lateinit var background: View
            lateinit var code: TextView
            lateinit var destination: TextView
            lateinit var scheduledTime: TextView
            lateinit var departureTime: TextView

            /**
             * The colour last applied to this row's background, or null when none was set.
             */
            var colour: Int? = null
        }
    }

    companion object {
        private const val STOP_EXTRA_KEY = "STOP"

        /**
         * Lets other screens build intents under the same key that `onCreate` and `onNewIntent`
         * read.
         */
        fun getStopExtraKey(): String {
            return STOP_EXTRA_KEY
        }
    }
}
