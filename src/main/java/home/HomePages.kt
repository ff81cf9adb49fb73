package home

import androidx.annotation.DrawableRes
import com.soldalix.bus.R
import contract.RearrangeableSubView
import mvp.BaseView
import stops.Stop
import storage.StopSetting

/**
 * The pages of the home screen, in tab order; each tab shows its icon only.
 */
enum class HomePageType(@DrawableRes val iconRes: Int) {
    FAVOURITES(R.drawable.heart),
    RECENTS(R.drawable.recent)
}

/**
 * What a page of stops asks of the home presenter.
 */
interface HomePagePresenter {
    fun getStops(homePageType: HomePageType): List<Stop>

    fun getStopSettings(): Map<Long, StopSetting>

    fun changeColour(stop: Stop)

    fun rename(stop: Stop)

    fun startRearranging(rearrangeableSubView: RearrangeableSubView)

    fun stopRearranging(rearrangeableSubView: RearrangeableSubView)

    fun moveStop(fromPosition: Int, toPosition: Int)
}

/**
 * A page of stops.
 */
interface HomePageView : BaseView<HomePagePresenter> {
    fun onStopSettingChanged(stopSetting: StopSetting)
}
