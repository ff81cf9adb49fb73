/*
 * Shows the favourite stops page and adds a rearrange mode in which rows can be dragged into a new
 * order. The options menu item asks the presenter to start or stop the mode, and the
 * RearrangeableSubView callbacks onMoveStart and onMoveEnd switch the view in and out of it. The
 * snackbar field doubles as the mode flag: it is set only in onMoveStart and cleared only in
 * onMoveEnd, so onOptionsItemSelected and onPause read it to decide what to do. Each finished drag
 * passes its from and to positions to the presenter.
 */
package com.soldalix.bus.ui.home

import analytics.Analytics
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import com.soldalix.bus.R
import com.google.android.material.snackbar.Snackbar
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.behavior.DragAndDropCallback
import contract.RearrangeableSubView
import home.HomePageType
import stops.Stop

class FavouritesFragment : HomePageFragment(), RearrangeableSubView {
    companion object {
        /**
         * Same key string as in HomePageFragment, whose onCreate reads the ordinal stored here to
         * pick the page type.
         */
        private val KEY_HOME_PAGE_TYPE = "HOMEPAGETYPE_ORDINAL"

        fun newInstance(): FavouritesFragment {
            val fragment = FavouritesFragment()
            val args = Bundle()

            args.putInt(KEY_HOME_PAGE_TYPE, HomePageType.FAVOURITES.ordinal)

            fragment.arguments = args

            return fragment
        }
    }

    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is never called and the rearrange item does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_rearrange, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_rearrange -> {
                // A null snackbar means rearranging is off, so the same menu item either starts or
                // stops it.
                if(snackbar == null) {
                    presenter.startRearranging(this)
                } else {
                    presenter.stopRearranging(this)
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val itemDragListener = object : DragAndDropCallback<Stop>() {
            override fun isDragEnabled(): Boolean = super.isDragEnabled()

            override fun onItemMoved(recyclerView: SimpleRecyclerView, view: View, stop: Stop, fromPos: Int, toPos: Int) {
                super.onItemMoved(recyclerView, view, stop, fromPos, toPos)

                // The list has already moved the row; the presenter gets both positions, so
                // dragging the first row to the third gives moveStop(0, 2).
                presenter.moveStop(fromPos, toPos)
            }
        }

        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.enableDragAndDrop(R.id.drag, itemDragListener)
    }

    override fun onPause() {
        super.onPause()

        if(snackbar != null) {
            // Leaving the screen ends rearrange mode rather than keeping it active.
            presenter.stopRearranging(this)
        }
    }

    override fun onMoveStart() {
        Analytics.instance.logHomeRearrange()

        // With no favourites the mode is not entered and the snackbar stays null, so the next menu
        // tap calls startRearranging again. The analytics event above is logged either way.
        if (binding.recyclerView.itemCount == 0) {
            return
        }

        snackbar = Snackbar.make(binding.recyclerView, R.string.rearranging, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.done) { _ ->
                    presenter.stopRearranging(this)
                }.addCallback(object : Snackbar.Callback() {
                    // Any dismissal ends rearranging, whether by swipe, by Done, or by the dismiss
                    // in onMoveEnd.
                    override fun onDismissed(snackbar: Snackbar, event: Int) {
                        super.onDismissed(snackbar, event)

                        presenter.stopRearranging(this@FavouritesFragment)
                    }
                })

        snackbar!!.show()

        // Every cell is a StopCell because renderStops adds only StopCells. The new flag takes
        // effect when the adapter rebinds all rows.
        binding.recyclerView.getAllCells().forEach {
            (it as StopCell).isRearranging = true
        }

        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onMoveEnd() {
        if (binding.recyclerView.getAllCells() != null) {
            binding.recyclerView.getAllCells().forEach {
                (it as StopCell).isRearranging = false
            }

            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        snackbar?.dismiss()
        // Clearing the field is what marks the mode as off for onOptionsItemSelected and onPause.
        snackbar = null
    }
}
