package contract

import com.google.android.material.tabs.TabLayout
import home.HomePagePresenter
import mvp.BaseView
import stops.Stop
import storage.StopSetting

/**
 * The home presenter: it serves the pages and takes the home view's answers.
 */
interface HomePresenter : HomePagePresenter {
    fun onColourSelected(stop: Stop, colour: Int)

    fun onStopRenamed(stop: Stop, name: String)

    fun onFabClicked()
}

/**
 * The home view, which holds the pages.
 */
interface HomeView : BaseView<HomePresenter> {
    fun hideFab()

    fun showFab()

    fun onSubViewMoveStart(rearrangeableSubView: RearrangeableSubView)

    fun onSubViewMoveEnd(rearrangeableSubView: RearrangeableSubView)

    fun showColourPicker(stop: Stop, currentColour: Int?)

    fun applyStopSetting(stopSetting: StopSetting)

    fun showRenameDialog(stop: Stop, currentText: String?)
}

/**
 * The activity whose tab layout shows the home pages.
 */
interface HomeViewHost {
    val tabLayout: TabLayout
}

/**
 * A page whose stops can be dragged into a new order.
 */
interface RearrangeableSubView {
    fun onMoveStart()

    fun onMoveEnd()
}
