/*
 * Shows menu entries, each an icon and a text, as a list in a bottom sheet dialog with an optional
 * title, and hands the tapped entry to a callback before closing. A caller constructs it with
 * title, items and callback, then calls showMenu. onCreateDialog inflates the sheet, fills the
 * list through MenuItemAdapter and wires the tap. Items and callback exist only as constructor
 * fields and are not saved, which is why a sheet recreated from saved state closes itself in
 * onCreate.
 */
package app.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.soldalix.bus.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetMenuDialogFragment(
    private val title: String?, private val items: List<MenuItem>,
    private val onItemClickListener: (MenuItem) -> Unit
) : BottomSheetDialogFragment() {
    /** The fragment manager's form when it restores the sheet, whose items and listener are gone. */
    constructor() : this(null, emptyList(), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored sheet has nothing to show or report, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Shows the sheet through the activity's support fragment manager under one fixed tag.
     */
    fun showMenu(activity: FragmentActivity) =
        this.show(activity.supportFragmentManager, TAG)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val context = this.context!!
        val contents = View.inflate(context, R.layout.bottom_sheet_menu, null)

        val listView = contents.findViewById<ListView>(R.id.bottomSheetMenuListView)
        val adapter = MenuItemAdapter(context, items)
        listView.adapter = adapter

        contents.findViewById<TextView>(R.id.bottomSheetMenuTitle).also {
            // Without a title the view is set to GONE rather than left empty, so it takes no space
            // above the list.
            if (title != null) {
                it.text = title
            } else {
                it.visibility = View.GONE
            }
        }

        // The position indexes the adapter directly. The callback runs first and the sheet closes
        // after it, so the callback runs while the fragment is still showing.
        listView.setOnItemClickListener { _, _, position, _ ->
            val item = checkNotNull(adapter.getItem(position))
            onItemClickListener(item)
            this.dismiss()
        }

        dialog.setContentView(contents)
        return dialog
    }

    /**
     * id is never read in this file; it is carried through to the callback.
     */
    data class MenuItem(val id: Int, val drawableResourceId: Int, val text: CharSequence)

    class MenuItemAdapter(context: Context, menuItems: List<MenuItem>) :
        ArrayAdapter<MenuItem>(context, R.layout.schedule_list_item, menuItems) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val menuItem = checkNotNull(getItem(position))

            val view: View
            val holder: ViewHolder
            // Rows are recycled. A new row is inflated, its two child views are looked up once and
            // kept in the row's tag, and a recycled convertView gets them back from that tag, so
            // findViewById runs only for new rows.
            if (convertView == null) {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.bottom_sheet_menu_list_item, parent, false)

                holder = ViewHolder()
                holder.imageView = view.findViewById(R.id.image)
                holder.textView = view.findViewById(R.id.text)

                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            holder.imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    menuItem.drawableResourceId
                )
            )
            holder.textView.text = menuItem.text

            return view
        }

        private class ViewHolder {
            lateinit var imageView: ImageView
            lateinit var textView: TextView
        }
    }

    companion object {
        private const val TAG = "BottomSheetMenuDialogFragment"
    }
}
