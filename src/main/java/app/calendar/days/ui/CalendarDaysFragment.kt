/*
 * Shows one campaign's calendar as a grid of day images and sends each day tap to the presenter,
 * acting as that presenter's view. Once the binding is inflated, onViewCreated attaches one click
 * listener per grid child and then asks the presenter to load the days. The presenter calls back
 * here to swap images, switch between the loading and content views, open dialogs or the coupon
 * carousel, and log taps. The campaign id comes only from the arguments set in newInstance.
 */
package app.calendar.days.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import app.base.LoadState
import app.base.MvpFragment
import app.ui.binding.CalendarDaysBinding
import app.calendar.ui.CalendarDayDialog
import app.calendar.ui.OnCouponClickListener
import app.util.logEvent
import app.util.visibilityByState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.carousel2.BenefitsCarouselFragment
import com.ixrara.clubcard.feature.calendar.days.data.CalendarDay
import com.ixrara.clubcard.feature.calendar.days.data.DayState
import com.ixrara.clubcard.util.LoadingState
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import sk.tesco.clubcard.R

class CalendarDaysFragment : MvpFragment<CalendarDaysPresenter, CalendarDaysView>(), CalendarDaysView {

    private lateinit var binding: CalendarDaysBinding

    /**
     * Read from the arguments on every access, so a fragment built without newInstance reports -1,
     * and that value goes unchanged into every load and tap.
     */
    override val campaignId: Int
        get() = arguments?.getInt("arg_campaign_id") ?: -1

    override fun getTitleResId(): Int? = null

    /**
     * Returns the presenter's subject instead of one of its own, so the events are the ones
     * loadDays pushes.
     */
    override fun getResourceStateSubject(): PublishSubject<LoadingState>? =
        presenter.observeState()

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun openCouponBarcode(itemId: String) {
        baseActivity?.addFragment(BenefitsCarouselFragment.newInstance(itemId, BenefitType.CALENDAR_COUPON))
    }

    override fun showRedemptionError() {
        // Nothing is shown once the fragment has no context. The positive button needs no action
        // because an alert dialog closes itself when a button is pressed.
        context?.let {
            MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
                .setCancelable(true)
                .setMessage(R.string.calendar_day_redemption_fail)
                .setPositiveButton(R.string.ok) { dialog, _ -> }
                .show()
        }
    }

    override fun logDayClick(item: CalendarDay) {
        context?.let {
            // All values are stored as strings. item_id is null when the day has no reward, and
            // label is the lowercased state name, so OPENABLE becomes "openable".
            val bundle = Bundle().apply {
                putString("item_id", item.reward?.id?.toString())
                putString("label", item.state.name.lowercase(Locale.getDefault()))
                putString("claimed", item.isClaimed.toString())
                putString("current", item.current.toString())
            }

            it.logEvent("calendar_carousel_product", bundle)
        }
    }

    override fun showMessageResource(messageRes: Int) {
        context?.let {
            MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
                .setCancelable(true)
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok) { dialog, _ -> }
                .show()
        }
    }

    override fun setContentState(state: LoadState) {
        // The grid is tied to CONTENT and the progress view to LOADING, so the presenter's ERROR
        // state matches neither list.
        binding.calendarFlexBoxLayout.visibilityByState(state, listOf(LoadState.CONTENT))
        binding.progressCalendarDays.visibilityByState(state, listOf(LoadState.LOADING))
    }

    override fun showErrorMessage(message: String?) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(message)
                .setPositiveButton(R.string.ok) { dialog, _ -> }
                .show()
        }
    }

    override fun refresh() {
        presenter.loadDays(campaignId)
    }

    override fun showRewardDialog(imageUrl: String?, smartBarcode: String?, isOpened: Boolean) {
        // No dialog is created when there is no image URL. Inside the dialog, a selected coupon
        // opens the carousel from the dialog's own activity, always as a calendar coupon whatever
        // benefit type was passed, and then dismisses the dialog.
        imageUrl?.let {
            val dialog = CalendarDayDialog.newInstance(imageUrl, smartBarcode, isOpened)
            dialog.couponListener = object : OnCouponClickListener {
                override fun onCouponSelected(couponId: String, benefitType: BenefitType) {
                    dialog.baseActivity?.addFragment(
                        BenefitsCarouselFragment.newInstance(couponId, BenefitType.CALENDAR_COUPON)
                    )
                    dialog.dismiss()
                }
            }

            showDialog(dialog, dialog.getScreenName())
        }
    }

    override fun updateDayImage(state: DayState, position: Int, imageRes: Int) {
        // The position is used as the grid's child index, the same index that setupDayClicks sends
        // to the presenter. Each child must be an AppCompatImageView for the cast to succeed, and
        // the state argument is not read.
        binding.calendarFlexBoxLayout.getChildAt(position)
            .let { it as AppCompatImageView }
            .setImageResource(imageRes)
    }

    /**
     * Each child's index in the grid becomes the position that the presenter matches against
     * CalendarDay.position. The first load starts only after every listener is attached.
     */
    private fun setupDayClicks() {
        binding.run {
            calendarFlexBoxLayout
                .children
                .forEachIndexed { index, view ->
                    view.setOnClickListener {
                        presenter.onDayClick(index, campaignId)
                    }
                }
        }

        presenter.loadDays(campaignId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalendarDaysBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDayClicks()
    }

    companion object {

        fun newInstance(campaignId: Int): CalendarDaysFragment {
            val fragment = CalendarDaysFragment()
            val args = Bundle()
            args.putInt("arg_campaign_id", campaignId)
            fragment.arguments = args
            return fragment
        }
    }
}
