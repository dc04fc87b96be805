/*
 * Watches which fragment is on top and turns fragment changes into RxJava events: a benefits
 * refresh after the benefits carousel was on top, a review-dialog prompt after certain detail
 * screens, and user-info refreshes on request. onFragmentChanged must run on each change, because
 * it compares flags set from the previous top fragment with the new one before overwriting them.
 */
package app.base

import androidx.fragment.app.FragmentManager
import app.calendar.days.ui.CalendarDaysFragment
import app.country.mapping.StatementPointsFragment
import app.points.detail.PointsDetailFragment
import app.store.adapter.StoreMapFragment
import app.store.detail.StoreDetailFragment
import app.util.isPositive
import com.ixrara.clubcard.feature.benefit.carousel2.BenefitsCarouselFragment
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import leaflet.detail.LeafletDetailFragment

@Singleton
class FragmentEventTracker @Inject constructor() {
  private var benefitFragmentActive = false

  private var nonExcludedFragment = false
  private var reviewEligible = false
  private var reviewBlockedScreen = false

  private val reviewDialogSubject: PublishSubject<EmptySingletonM> =
    PublishSubject.create()
  private val refreshUserInfoSubject: PublishSubject<EmptySingletonI> =
    PublishSubject.create()

  private val refreshBenefitsSubject: PublishSubject<EmptySingleton> =
    PublishSubject.create()

  /**
   * Compared with the top fragment's tag, so a screen counts here only if it was added with its
   * class name as tag.
   */
  private val excludedFragmentNames = listOf(
    PointsDetailFragment::class.java.name,
    app.obnovex.PointsDetailFragment::class.java.name,
    LeafletDetailFragment::class.java.name,
    StatementPointsFragment::class.java.name,
    StoreMapFragment::class.java.name,
    StoreDetailFragment::class.java.name,
    CalendarDaysFragment::class.java.name
  )

  fun getRefreshBenefitsEvents() = refreshBenefitsSubject

  fun getReviewDialogEvents() = reviewDialogSubject

  fun getRefreshUserInfoEvents() = refreshUserInfoSubject


  fun onFragmentChanged(fragmentManager: FragmentManager) {
    // The last fragment in the manager is taken as current; a missing tag becomes an empty string,
    // which matches no listed name.
    val currentFragment = fragmentManager.fragments[fragmentManager.fragments.lastIndex]
    val currentFragmentClassName = currentFragment.tag.orEmpty()

    nonExcludedFragment = currentFragmentClassName !in excludedFragmentNames

    // This flag still describes the previous top fragment, so the refresh fires when the carousel
    // was on top before this change.
    if (benefitFragmentActive) {
      refreshBenefitsSubject.onNext(EmptySingleton)
    }

    // Leaving a listed screen asks for a review; blocked screens only when the new one is not listed
    if (reviewEligible && (!reviewBlockedScreen || nonExcludedFragment)
    ) {
      // E.g. leaving StoreDetailFragment, which is listed and blocked, for CalendarDaysFragment
      // sends nothing, while leaving it for an unlisted screen sends the prompt; leaving
      // CalendarDaysFragment sends it either way.
      reviewDialogSubject.onNext(EmptySingletonM)
    }

    if (fragmentManager.fragments.size.isPositive()) {
      benefitFragmentActive =
        currentFragmentClassName == BenefitsCarouselFragment::class.java.name
      updateFragmentState(currentFragmentClassName)
    }
  }

  fun requestUserInfoRefresh() {
    refreshUserInfoSubject.onNext(EmptySingletonI)
  }

  /**
   * Records the new top fragment so the next onFragmentChanged call can judge the screen being
   * left.
   */
  private fun updateFragmentState(currentFragmentClassName: String) {
    reviewEligible = currentFragmentClassName in excludedFragmentNames

    val nonBlockedScreens =
      listOf(
      PointsDetailFragment::class.java.name,
      app.obnovex.PointsDetailFragment::class.java.name,
      StoreDetailFragment::class.java.name,
      StoreMapFragment::class.java.name)

    reviewBlockedScreen = currentFragmentClassName in nonBlockedScreens

  }
}
