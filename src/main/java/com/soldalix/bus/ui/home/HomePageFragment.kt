/*
 * Shows one home page of stops as a list of StopCell rows, with the page picked by a HomePageType
 * ordinal from the fragment arguments. The presenter is not created here; it must be set through
 * attachPresenter before onResume, which asks it for the page's stops and the stop settings and
 * rebuilds the list. Tapping a row shows stop info, a long press opens a colour and rename menu,
 * and the details button opens the stop detail. Settings are kept in a map shared by every
 * StopCell, and onStopSettingChanged updates that map before refreshing the matching row.
 */
package com.soldalix.bus.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.view.BottomSheetMenuDialogFragment
import com.soldalix.bus.R
import app.binding.HomeChildFragmentBinding
import home.HomePagePresenter
import home.HomePageType
import home.HomePageView
import navigation.FragmentNavigator
import storage.StopSetting
import stops.Stop

open class HomePageFragment : Fragment(), HomePageView {
    companion object {
        private val KEY_HOME_PAGE_TYPE = "HOMEPAGETYPE_ORDINAL"

        fun newInstance(homePageType: HomePageType): HomePageFragment {
            val fragment = HomePageFragment()
            val args = Bundle()

            args.putInt(KEY_HOME_PAGE_TYPE, homePageType.ordinal)

            fragment.arguments = args

            return fragment
        }
    }

    protected lateinit var presenter: HomePagePresenter

    protected lateinit var binding: HomeChildFragmentBinding

    private lateinit var homePageType: HomePageType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, or no key in them, the ordinal is 0 and the first HomePageType is
        // used.
        val ordinal: Int = arguments?.getInt(KEY_HOME_PAGE_TYPE) ?: 0
        homePageType = HomePageType.values()[ordinal]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = HomeChildFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Stops are reloaded on every resume, not only when the view is first created.
        this.loadStops()
    }

    private fun loadStops() {
        val stops = presenter.getStops(homePageType)

        renderStops(stops, presenter.getStopSettings())
    }

    override fun attachPresenter(presenter: HomePagePresenter) {
        this.presenter = presenter
    }

    override fun onStopSettingChanged(stopSetting: StopSetting) {
        // The shared map is updated first so the refreshed cell sees the new setting. If no row
        // shows that stop, only the map changes.
        StopCell.stopSettings[stopSetting.stopId] = stopSetting

        // Scroll to the cell of the stop whose setting changed
        val foundCell = binding.recyclerView.allCells
                .filterIsInstance<StopCell>()
                .find {
                    it.stop.id == stopSetting.stopId
                }

        foundCell?.let {
            // Resubmitting the existing cell updates just that row instead of rebuilding the whole
            // list.
            binding.recyclerView.addOrUpdateCell(it)
        }
    }

    open fun showStopMenu(stop: Stop) {
        val title = this.getString(R.string.stop_menu_title).format(stop.name)
        // The ids 1 and 2 must match the branches in the selection callback below.
        val menuItems = listOf(
                BottomSheetMenuDialogFragment.MenuItem(1, R.drawable.palette, getString(R.string.set_colour)),
                BottomSheetMenuDialogFragment.MenuItem(2, R.drawable.rename, getString(R.string.rename))
        )

        val bottomSheetDialogFragment = BottomSheetMenuDialogFragment(title, menuItems) {
            when (it.id) {
                1 -> this.presenter.changeColour(stop)
                2 -> this.presenter.rename(stop)
            }
        }

        bottomSheetDialogFragment.showMenu(requireActivity())
    }

    private fun openStopDetail(stop: Stop) {
        FragmentNavigator.openStopDetail(requireActivity(), stop)
    }

    open fun onStopSelected(stop: Stop) {
        this.showStopInfo(stop)
    }

    private fun showStopInfo(stop: Stop) {
        FragmentNavigator.showStopInfo(requireActivity(), stop)
    }

    private fun renderStops(stops: List<Stop>, stopSettings: Map<Long, StopSetting>) {
        // When there is nothing to show and nothing already shown, the list is left alone.
        // Otherwise every cell is removed and built again.
        if (stops.isEmpty() && binding.recyclerView.isEmpty) {
            return
        }

        binding.recyclerView.removeAllCells()

        val stopCells = mutableListOf<StopCell>()

        stops.forEach {
            val stopCell = StopCell(it)
            stopCell.setOnClickListener { _, _, item -> onStopSelected(item as Stop) }
            stopCell.setOnLongClickListener { _, _, item -> showStopMenu(item as Stop) }
            stopCell.setOnDetailsClickListener { openStopDetail(it) }
            stopCells.add(stopCell)
        }

        // This is a mutable copy so that onStopSettingChanged can write into it. It is assigned
        // before the new cells are added.
        StopCell.stopSettings = stopSettings.toMutableMap()

        binding.recyclerView.addCells(stopCells)
    }
}
