/*
 * Shows route-search results over a map: a bottom sheet holds a list of trips, and a pager shows
 * one trip at a time. showTrips fills both adapters with the same list, so a position means the
 * same trip in each, and selectTrip relies on that. Picking a trip from either view tells the
 * presenter, collapses the sheet and moves the pager to it. fitBounds pads the map by the sheet's
 * peek height before fitting the camera. The views and adapters are set up in onViewCreated, so
 * showTrips, selectTrip and fitBounds need that to have run.
 */
package com.soldalix.bus.ui.map.routesearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.binding.RouteSearchMapFragmentBinding
import app.model.Trip
import app.routesearch.RouteSearchMapView
import app.routesearch.TripSelectListener
import adapter.ItemArrayAdapter
import app.ui.view.RoutePagerAdapter
import com.soldalix.bus.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.view.ViewCompat
import basemap.BaseMapFragment

class RouteSearchMapFragment : BaseMapFragment<TripSelectListener>(), RouteSearchMapView {
    protected var binding: RouteSearchMapFragmentBinding? = null

    /**
     * Lateinit and assigned only in setupBottomSheet, so showTrips before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tripItemAdapter: TripItemAdapter
    private lateinit var tripPagerAdapter: RoutePagerAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RouteSearchMapFragmentBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun setupBottomSheet() {
        // If the fragment is detached, the adapters and sheet behavior stay uninitialized.
        val activity = activity ?: return
        bottomSheetBehavior = BottomSheetBehavior.from(binding!!.bottomSheet!!)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.isHideable = false
        // With fit-to-contents off, the expanded state is not limited to the sheet content's
        // height.
        bottomSheetBehavior.setFitToContents(false)
        ViewCompat.setNestedScrollingEnabled(binding!!.multipleTripListView, true)
        // Tapping the sheet itself, or a pager page, flips it between expanded and collapsed.
        binding!!.bottomSheet.setOnClickListener { toggleSheetState() }
        tripItemAdapter = TripItemAdapter(activity, ArrayList())
        binding!!.multipleTripListView.adapter = tripItemAdapter
        tripPagerAdapter = RoutePagerAdapter(activity, ArrayList())
        binding!!.multipleTripViewPager.adapter = tripPagerAdapter
        tripPagerAdapter!!.setOnItemClickListener { toggleSheetState() }
        // The list and the pager both route through selectTrip by position, so their adapters must
        // hold the same trips in the same order.
        binding!!.multipleTripListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> selectTrip(position) }
        binding!!.multipleTripViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                selectTrip(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun initViews() {
        fitShapeToViewButton.setOnClickListener { presenter.fitShapeToView() }
        setupBottomSheet()
    }

    private fun selectTrip(position: Int) {
        // Always reads from the list adapter, even for pager selections, which is correct only
        // while both adapters share one list.
        val trip = binding!!.multipleTripListView!!.adapter.getItem(position) as Trip
        presenter.onTripSelected(trip)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Hides the status text and shows the pager, which starts out as the no-results or hint
        // area.
        binding!!.multipleTripTextView.visibility = View.GONE
        binding!!.multipleTripViewPager.visibility = View.VISIBLE
        binding!!.multipleTripViewPager.currentItem = position
    }

    private fun toggleSheetState() {
        // Any state other than expanded, such as collapsed or dragging, goes to expanded.
        bottomSheetBehavior.state = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Replaces both adapters' contents together to keep positions aligned.
     */
    override fun showTrips(trips: List<Trip>) {
        tripItemAdapter.replaceItems(trips)
        tripPagerAdapter!!.setTrips(trips)
        // A non-empty result opens the sheet to show the list. An empty one leaves the sheet state
        // as it was and only sets the no-routes text.
        if (trips.isNotEmpty()) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            binding!!.multipleTripTextView!!.setText(R.string.no_routes_found)
        }
    }

    override fun fitBounds(bounds: LatLngBounds, shouldAnimate: Boolean) {
        // Pad the map so the bounds stay clear of the collapsed bottom sheet
        map.setPadding(0, 0, 0, bottomSheetBehavior.peekHeight)
        // 200 is pixel padding inside the area left after the sheet padding. With a peek height of
        // 300, the bottom 300 px are reserved and the bounds fit 200 px inside the rest.
        val bound = CameraUpdateFactory.newLatLngBounds(bounds, 200)
        if (shouldAnimate) {
            map.animateCamera(bound)
        } else {
            map.moveCamera(bound)
        }
    }

    /**
     * Forwards to the base class, which holds the presenter used by selectTrip and the fit button.
     */
    override fun setPresenter(presenter: TripSelectListener) {
        attachPresenter(presenter)
    }

    /**
     * List rows show each trip's short name and headsign, recycling row views through a ViewHolder
     * stored in the view tag.
     */
    class TripItemAdapter constructor(context: Context, trips: List<Trip>) : ItemArrayAdapter<Trip>(context, R.layout.shape_map_list_item, trips) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val trip = getItem(position)
            var holder: ViewHolder?
            var convertView = convertView
            // Only a freshly inflated row looks up its text views. A recycled row gets them from
            // the holder in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.shape_map_list_item, parent, false)
                holder = ViewHolder()
                holder.setRouteText(convertView!!.findViewById<View>(R.id.route) as TextView)
                holder.setDestinationText(convertView.findViewById<View>(R.id.destination) as TextView)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            // getItem can return null, so the !! throws for a position with no trip.
            holder.getRouteText()!!.text = trip!!.shortName
            holder.getDestinationText()!!.text = trip.headsign
            return convertView
        }

        // Caches the text views of a list row
        private class ViewHolder {
            private var routeText: TextView? = null
            private var destinationText: TextView? = null
            fun getDestinationText(): TextView? {
                return destinationText
            }

            fun setDestinationText(destinationText: TextView?) {
                this.destinationText = destinationText
            }

            fun getRouteText(): TextView? {
                return routeText
            }

            fun setRouteText(routeText: TextView?) {
                this.routeText = routeText
            }

        }

    }
    companion object {
        /**
         * Takes no arguments. Everything the fragment shows comes later, through the presenter and
         * showTrips.
         */
        fun newInstance(): RouteSearchMapFragment {
            return RouteSearchMapFragment()
        }
    }
}
