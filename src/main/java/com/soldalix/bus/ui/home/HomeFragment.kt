/*
 * Builds the home screen: a view pager with one page per HomePageType, a tab strip whose icons are
 * tinted white, a floating action button, and dialogs for renaming a stop or picking its colour,
 * with each user choice passed to a HomePresenter. The presenter comes in through attachPresenter
 * and is handed to every child page, both to pages that already exist and to pages the pager later
 * instantiates or creates. Once the view exists, the tabs are wired, the button is bound and the
 * stored app version is checked against the installed one, so the change log is offered once per
 * upgrade.
 */
package com.soldalix.bus.ui.home

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics.Analytics
import app.binding.HomeFragmentBinding
import com.soldalix.bus.App
import com.soldalix.bus.R
import com.soldalix.bus.ui.changelog.ChangeLogActivity
import com.google.android.material.snackbar.Snackbar
import com.thebluealliance.spectrum.SpectrumDialog
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import androidx.core.graphics.drawable.DrawableCompat
import stops.Stop
import prefs.PrefKeys
import home.HomePageType
import contract.HomePresenter
import home.HomePageView
import contract.HomeView
import contract.HomeViewHost
import contract.RearrangeableSubView
import mvp.BaseView
import colours.ColourPalettes
import storage.StopSetting

class HomeFragment : Fragment(), HomeView {

    companion object {
        fun newInstance() =
                HomeFragment()
    }

    /**
     * Set in onCreateView, so touching it before the view is created throws.
     */
    protected lateinit var binding: HomeFragmentBinding

    /**
     * Must be attached before pages are created or the button is clicked, because reading an unset
     * lateinit throws.
     */
    private lateinit var presenter: HomePresenter

    /**
     * Versions whose update does not prompt to show the change log.
     */
    private val skippedVersions = hashSetOf(
            2100562,
            2100563
    )

    private fun openChangeLog() {
        startActivity(Intent(context, ChangeLogActivity::class.java))
    }

    private fun setupTabs() {
        // If the host context is not a HomeViewHost, nothing is wired and the pager never gets an
        // adapter.
        val homeViewHost = context
                as? HomeViewHost ?: return

        homeViewHost.tabLayout.run {
            setupWithViewPager(binding.viewPager)
            binding.viewPager.adapter = HomePagerAdapter(childFragmentManager)
            binding.viewPager.addOnPageChangeListener(HomePageListener())

            // Tab i takes the icon of HomePageType.values()[i], the same index getItem uses, so
            // tab order follows the enum's declaration order.
            val homePageTypes = HomePageType.values()
            for (i in 0 until tabCount) {
                val drawable = DrawableCompat.wrap(
                        ContextCompat.getDrawable(this@HomeFragment.context!!, homePageTypes[i].iconRes)!!
                ).apply {
                    DrawableCompat.setTint(this, Color.WHITE)
                }
                getTabAt(i)!!.icon = drawable
            }
        }
    }

    private fun checkForUpdates() {
        val settings = App.get()
                .appComponent()
                .preferences()

        // With no stored value this is 0, so any positive installed versionCode counts as an
        // update, and a first launch shows the snackbar unless its version is skipped.
        val currentVersion = settings.getInt(PrefKeys.APP_CURRENT_VERSION, 0)
        try {
            val packageInfo = context
                    ?.run {
                        packageManager.getPackageInfo(packageName, 0)
                    } ?: return

            // For example, stored 2100561 and installed 2100563 passes this test, but 2100563 is
            // in skippedVersions, so no snackbar appears and only the stored version advances.
            if (packageInfo.versionCode > currentVersion) {
                if (!skippedVersions.contains(packageInfo.versionCode)) {
                    Snackbar.make(
                            binding.coordinatorLayout,
                            String.format(getString(R.string.updated_to_version), packageInfo.versionName),
                            Snackbar.LENGTH_INDEFINITE
                    ).setAction(R.string.changelog) {
                        openChangeLog()
                    }.show()
                }
                // The version is saved even when the prompt is skipped, so each upgrade prompts at
                // most once.
                settings.putInt(PrefKeys.APP_CURRENT_VERSION, packageInfo.versionCode)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is only logged, and the stored version is left unchanged.
            e.printStackTrace()
        }
    }

    override fun hideFab() {
        binding.floatingActionButton?.hide()
    }

    override fun showFab() {
        binding.floatingActionButton?.show()
    }

    /**
     * The pager can bring back pages without calling getItem, so existing children that are
     * BaseView are handed the presenter here once this fragment is added.
     */
    override fun attachPresenter(presenter: HomePresenter) {
        this.presenter = presenter

        if (isAdded) {
            childFragmentManager.fragments
                    .filterIsInstance<BaseView<HomePresenter>>()
                    .forEach { it.attachPresenter(presenter) }
        }
    }

    override fun onSubViewMoveStart(rearrangeableSubView: RearrangeableSubView) {
        rearrangeableSubView.onMoveStart()
    }

    override fun onSubViewMoveEnd(rearrangeableSubView: RearrangeableSubView) {
        rearrangeableSubView.onMoveEnd()
    }

    /**
     * Tapping a colour calls the presenter only when positiveAction is true, the current colour is
     * preselected only when non-null, and nothing is shown without an activity.
     */
    override fun showColourPicker(stop: Stop, currentColour: Int?) {
        val colours = ColourPalettes.getColours(context!!)
        val builder = SpectrumDialog.Builder(context)
                .setTitle(getString(R.string.dialog_select_colour_title, stop.displayName))
                .setColors(colours)
                .setOutlineWidth(2)
                .setOnColorSelectedListener { positiveAction, colour -> if (positiveAction) presenter.onColourSelected(stop, colour) }

        currentColour?.also {
            builder.setSelectedColor(it)
        }
        activity?.run {
            builder.build().show(supportFragmentManager, "colour")
        }
    }

    /**
     * Only pages that are currently resumed receive the setting; other pages are not told of it.
     */
    override fun applyStopSetting(stopSetting: StopSetting) {
        childFragmentManager.fragments
                .filterIsInstance<HomePageView>()
                .filter { it is Fragment && it.isResumed }
                .forEach { it.onStopSettingChanged(stopSetting) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View = HomeFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        binding.floatingActionButton.setOnClickListener { presenter.onFabClicked() }
        checkForUpdates()
    }

    /**
     * The input uses the stop's original name as its hint and is prefilled with currentText. The
     * entered text is passed to the presenter as is, and nothing is shown while detached.
     */
    override fun showRenameDialog(stop: Stop, currentText: String?) {
        val context = context
                ?: return

        MaterialDialog.Builder(context)
                .title(String
                        .format(resources.getString(R.string.rename_stop), stop.displayName)
                )
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .input(stop.originalName, currentText) { _, text -> presenter.onStopRenamed(stop, text.toString()) }
                .show()
    }

    private inner class HomePagerAdapter(fm: FragmentManager)
        : FragmentPagerAdapter(fm) {
        override fun getCount() = HomePageType.values().size
        /**
         * A null title leaves each tab showing only its icon.
         */
        override fun getPageTitle(position: Int) = null

        /**
         * Covers pages restored by the fragment manager, which skip getItem. The cast throws if a
         * page is not a BaseView.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val newFragment = super.instantiateItem(container, position)
                    as BaseView<HomePresenter>
            newFragment.attachPresenter(presenter)
            return newFragment
        }

        override fun getItem(position: Int): Fragment {
            val pageType = HomePageType.values()[position]
            // Favourites has its own fragment type, and every other page type shares
            // HomePageFragment.
            val fragment = if (pageType == HomePageType.FAVOURITES) {
                FavouritesFragment.newInstance()
            } else {
                HomePageFragment.newInstance(pageType)
            }

            fragment.attachPresenter(presenter)

            return fragment
        }
    }

    /**
     * Only page selection is reported, as its zero-based position. The other two callbacks do
     * nothing.
     */
    private class HomePageListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {
        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        }

        override fun onPageSelected(position: Int) {
            Analytics.instance.logHomePageSelected(position)
        }
    }
}
