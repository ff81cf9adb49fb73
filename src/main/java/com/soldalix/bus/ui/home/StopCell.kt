package com.soldalix.bus.ui.home

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleViewHolder
import com.soldalix.bus.R
import stops.Stop
import storage.StopSetting

/**
 * A row of a home page: the stop's name (the user's name for it, if any), code and colour, a
 * button to its real-time map, and a drag handle while rearranging.
 */
class StopCell(val stop: Stop) : SimpleCell<Stop, StopCell.ViewHolder>(stop) {
    companion object {
        /**
         * The stop settings by stop id, shared by all cells.
         */
        var stopSettings: MutableMap<Long, StopSetting> = mutableMapOf()
    }

    var isRearranging = false

    private var onDetailsClickListener: ((Stop) -> Unit)? = null

    fun setOnDetailsClickListener(listener: (Stop) -> Unit) {
        onDetailsClickListener = listener
    }

    override fun getLayoutRes() = R.layout.stop_cell

    override fun onCreateViewHolder(parent: ViewGroup, cellView: View) = ViewHolder(cellView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int, context: Context, payload: Any?) {
        val stopSetting = stopSettings[stop.id]
        holder.name.text = stopSetting?.name ?: stop.name
        holder.code.text = stop.code
        holder.colour.setBackgroundColor(stopSetting?.colour ?: Color.TRANSPARENT)
        holder.details.setOnClickListener { onDetailsClickListener?.invoke(stop) }
        holder.details.visibility = if (isRearranging) View.GONE else View.VISIBLE
        holder.drag.visibility = if (isRearranging) View.VISIBLE else View.GONE
    }

    class ViewHolder(view: View) : SimpleViewHolder(view) {
        val colour: View = ViewCompat.requireViewById(view, R.id.colour)
        val name: TextView = ViewCompat.requireViewById(view, R.id.name)
        val code: TextView = ViewCompat.requireViewById(view, R.id.code)
        val details: View = ViewCompat.requireViewById(view, R.id.details)
        val drag: View = ViewCompat.requireViewById(view, R.id.drag)
    }
}
