/*
 * Shows the user's points total and a progress bar toward the next reward, plus an alert button
 * when the points summary fails to load. When its view is created it resets the display to zero,
 * then asks the presenter to observe point periods and fetch a summary. The presenter then calls
 * back into updatePoints, setupNavigationClicks, hidePribeTix and the alert show and hide methods.
 * Reward thresholds come from integer and dimen resources read lazily. minRewardPoints and
 * nextPoints are passed to the presenter so both sides split points the same way. Tapping the
 * alert opens a dialog whose retry reloads the summary and leaves the button disabled and pulsing
 * until the presenter shows or hides it again.
 */
package app.pribetix

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import app.base.MvpFragment
import app.ui.binding.ErrorCancelDialogBinding
import app.ui.binding.PribeTixBinding
import app.points.detail.PointsDetailFragment
import app.util.logEvent
import com.ixrara.clubcard.api.benefit.points.Period
import com.ixrara.clubcard.util.AnimatorHelper
import sk.tesco.clubcard.R
import java.math.BigDecimal

/** Fragment which renders Points Progress View. */
class PribeTixFragment : MvpFragment<PribeTixPresenter, PribeTixView>(), PribeTixView {

    /**
     * Assigned in onCreateView; every method that touches views depends on it, so none may run
     * before that.
     */
    private lateinit var binding: PribeTixBinding

    // Minimum reward points.
    private val minRewardPoints: Int by lazy {
        resources.getInteger(R.integer.minimum_reward_points)
    }

    // Next points.
    private val nextPoints: Int by lazy {
        resources.getInteger(R.integer.next_points)
    }

    // Next reward value.
    private val nextRewardValue: Float by lazy {
        val typedValue = TypedValue()
        // Reads the dimen as a raw float through TypedValue instead of as a pixel size.
        context?.resources?.getValue(R.dimen.next_reward, typedValue, true)
        typedValue.float
    }

    // Progress bar animation length.
    private val animationLength: Int by lazy {
        resources.getInteger(R.integer.progress_bar_animation_length)
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    companion object {
        /**
         * Return an instance of Points Progress Fragment.
         *
         * @return PribeTixFragment.
         */
        fun newInstance(): PribeTixFragment {
            return PribeTixFragment()
        }
    }

    /**
     * Reset points display back to 0.
     */
    private fun resetPointsDisplay() {
        binding.rootLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.af_fade_in_slow))
        binding.textPointsCurrent.text =
            String.format(resources.getQuantityText(R.plurals.plural_points_frontpage_title, 0).toString(), 0)
        // Zero points are below the minimum, so the bar gets max minRewardPoints at 0. Because
        // pointsLeft equals minRewardPoints, the next-reward text reports the whole minimum still
        // to go.
        updateProgress(0, minRewardPoints, minRewardPoints, minRewardPoints)
    }

    /**
     * Update points total.
     * @param points Points.
     */
    override fun updatePoints(points: Int, pointsToGo: Int, periodList: List<Period>, previousReward: Int, nextReward: Int) {
        binding.textPointsCurrent.text =
            String.format(resources.getQuantityText(R.plurals.plural_points_frontpage_title, points).toString(), points)
        updateProgress(points, nextReward, previousReward, pointsToGo)
    }

    /**
     * Animate reward text counter.
     *
     * @param pointsLeft Points left.
     */
    private fun animateRewardTextCounter(pointsLeft: Int, nextReward: Int) {
        // The listener skips updates once the fragment has no view, because the animation can keep
        // running after the view is destroyed.
        AnimatorHelper.animateValues(0, pointsLeft, animationLength, ValueAnimator.AnimatorUpdateListener {
            if (view != null) {
                updateNextRewardText(pointsLeft, nextReward)
            }
        }).start()
    }

    private fun updateNextRewardText(points: Int, nextReward: Int) {
        // The reward amount scales linearly: (nextRewardValue / nextPoints) * nextReward, so
        // values of 2.0, 4 and 8 give 4.0.
        val potLeft = (nextRewardValue / nextPoints * nextReward).toString()
        // Going through BigDecimal drops trailing zeros and avoids exponent notation, so a float
        // string of 4.0 is shown as 4.
        val pounds = BigDecimal(potLeft).stripTrailingZeros().toPlainString()

        binding.textPointsNextReward.text = resources.getQuantityString(
            R.plurals.activity_points_to_go_plural,
            points,
            points,
            pounds,
            getString(R.string.currency)
        )
    }

    /**
     * Update progress bar according to points.
     *
     * @param points Points.
     * @param rewardPoints Reward points needed.
     * @param previousRewardPoints Previous reward points.
     */
    private fun updateProgress(
        points: Int,
        rewardPoints: Int,
        previousRewardPoints: Int,
        pointsLeft: Int
    ) {
        // This must use the same threshold as the presenter's branch. For example, with
        // minRewardPoints 1500 and nextPoints 500, a total of 1730 arrives as rewardPoints 2000
        // and previousRewardPoints 1500, giving a bar of max 500 filled to 230. A total of 900
        // gives max 1500 filled to 900.
        val mainPointsReached = points >= minRewardPoints

        binding.txtMaxPoints.text = rewardPoints.toString()
        var total = points

        if (mainPointsReached) {
            // Past the minimum the bar spans only the current reward step, so progress is counted
            // from the previous reward.
            binding.progressPoints.max = rewardPoints - previousRewardPoints
            total -= previousRewardPoints
        } else {
            binding.progressPoints.max = minRewardPoints
        }

        val progressUp = AnimatorHelper.animateProperty(
            binding.progressPoints, AccelerateDecelerateInterpolator(),
            "progress", 0, total, animationLength
        )

        // The next-reward text is updated only while points remain; the reset passes
        // minRewardPoints here, so it always shows text.
        if (pointsLeft > 0) {
            animateRewardTextCounter(pointsLeft, rewardPoints)
        }

        progressUp.start() // point counter is not animated, it is just changed instantly
    }

    /**
     * Refresh presenter.
     */
    override fun refresh() {
        // Re-fetches only the summary, which drives the alert button; the periods observation
        // started in onViewCreated is not restarted.
        presenter.loadPointsSummary()
    }

    override fun hidePribeTix() {
        binding.rootLayout.visibility = View.GONE
    }

    override fun setupNavigationClicks() {
        // The presenter calls this after each points emission; setOnClickListener replaces earlier
        // listeners, so repeated calls do not stack. All three views open the same detail screen.
        val navViews = arrayOf(
            binding.pointCardLayout,
            binding.textShowAllPoints,
            binding.viewShowAll
        )

        for (view in navViews) {
            view.setOnClickListener {
                context?.logEvent("clubcard_show_points")
                baseActivity?.showFragment(PointsDetailFragment.newInstance())
            }
        }
    }

    /**
     * Show error button to allow user to reload points.
     */
    override fun showAlertButton() {
        binding.imageButtonAlertPoints.visibility = View.VISIBLE
        // Re-enabling the button and clearing its animation undoes disableAndPulseAlert after a
        // retry.
        binding.imageButtonAlertPoints.isEnabled = true
        binding.imageButtonAlertPoints.clearAnimation()
    }

    override fun hideAlertButton() {
        binding.imageButtonAlertPoints.visibility = View.GONE
        // The button is re-enabled and its pulse cleared while hidden, so a later showAlertButton
        // does not inherit a retry's disabled state.
        binding.imageButtonAlertPoints.isEnabled = true
        binding.imageButtonAlertPoints.clearAnimation()
    }

    override fun getTitleResId(): Int? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before onViewCreated, which uses binding straight away.
        binding = PribeTixBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The zero display is drawn first; presenter callbacks overwrite it when data arrives.
        resetPointsDisplay()

        binding.imageButtonAlertPoints.setOnClickListener { showAlertDialog() }

        // minRewardPoints and nextPoints are passed so the presenter's reward arithmetic matches
        // the branch in updateProgress.
        presenter.loadPointsHistory(minRewardPoints, nextPoints)
        presenter.loadPointsSummary()
    }

    private fun showAlertDialog() {
        val bindingDialog = ErrorCancelDialogBinding.inflate(layoutInflater)

        // Without a context, no dialog is shown.
        context?.let { ctx ->
            val dialog = Dialog(ctx).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(bindingDialog.root)
            }

            bindingDialog.textErrorBody.setText(R.string.dialog_alert_error_body_points)

            bindingDialog.buttonCancel.setOnClickListener { dialog.dismiss() }

            // Retry reloads the summary, then disables and pulses the alert until the result calls
            // showAlertButton or hideAlertButton.
            bindingDialog.buttonTryAgain.setOnClickListener {
                presenter.loadPointsSummary()
                disableAndPulseAlert(ctx)
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    private fun disableAndPulseAlert(ctx: Context) {
        binding.imageButtonAlertPoints.isEnabled = false
        binding.imageButtonAlertPoints.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.pulse))
    }
}
