/*
 * Feeds a ViewPager one page per trip, each page showing the trip's headsign, and reports a tap on
 * a page by its position. Each page's view is also its key object. The trip list is the caller's
 * own list, which setTrips empties and refills in place.
 */
package app.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.model.Trip
import com.soldalix.bus.R

class RoutePagerAdapter(_context: Context, _trips: MutableList<Trip>) : PagerAdapter() {
    private val context: Context = _context
    private val trips: MutableList<Trip> = _trips
    private var onItemClickListener: ((Int) -> Unit)? = null

    override fun getCount(): Int {
        return trips.size
    }

    /**
     * instantiateItem returns the page view itself as its key, so the check is reference identity.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(
            R.layout.route_text_view,
            collection, false
        ) as ViewGroup

        // The listener gets the position captured when the page was built. Because getItemPosition
        // makes every page rebuild after a change, this position stays in step with trips.
        layout.setOnClickListener {
            onItemClickListener?.invoke(position)
        }

        val text = layout.findViewById<TextView>(R.id.text)
        text.text = trips[position].headsign

        // The page is added to the container here, and destroyItem removes the same view.
        collection.addView(layout)
        return layout
    }

    // A page does not know which trip it shows, so every page is rebuilt after setTrips.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    fun setTrips(trips: List<Trip>) {
        this.trips.clear()
        this.trips.addAll(trips)
        this.notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: (Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }
}
