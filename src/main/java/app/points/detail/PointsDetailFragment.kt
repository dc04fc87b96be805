/*
 * Shows the points detail screen. Once the view exists, it attaches the period list and asks the
 * presenter to load points, passing the minimum and step values read from resources. The presenter
 * answers through showPeriods, which fills the header, animates the progress bar and the
 * points-to-go message, and submits the period rows. Tapping a row logs an analytics event, then
 * either opens that period's detail screen or shows a toast when the presenter rejects the period.
 * Every view method relies on binding, which is assigned in onCreateView.
 */
package app.points.detail

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.obnovex.PointsDetailFragment as PeriodDetailFragment
import app.ui.binding.PointsBinding
import app.util.isNullOrEmpty
import app.util.logEvent
import com.ixrara.clubcard.api.benefit.points.Period
import com.ixrara.clubcard.util.AnimatorHelper
import sk.tesco.clubcard.R
import java.math.BigDecimal

class PointsDetailFragment : MvpFragment<PointsDetailPresenter, PointsDetailView>(), PointsDetailView {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PointsBinding

    /**
     * Below this many points, the bar runs from zero up to this value instead of across one step
     * of nextPoints.
     */
    private val minimumRewardPoints: Int by lazy {
        resources.getInteger(R.integer.minimum_reward_points)
    }
    private val nextPoints: Int by lazy {
        resources.getInteger(R.integer.next_points)
    }

    /**
     * Reads the dimension as a raw float with references resolved, not converted to pixels.
     * setPointsToGoText treats it as the reward for one block of nextPoints.
     */
    private val nextReward: Float by lazy {
        val output = TypedValue()
        context?.resources?.getValue(R.dimen.next_reward, output, true)
        output.float
    }
    private val progressAnimationLength: Int by lazy {
        resources.getInteger(R.integer.progress_bar_animation_length)
    }

    override fun getTitleResId(): Int? = R.string.analytics_screen_points_detail

    override fun hasUpButton(): Boolean = true

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun showPeriods(currentPoints: Int, pointsToGo: Int, periodList: List<Period>, periodStart: Int, periodEnd: Int) {
        updateHeaderPoints(currentPoints, pointsToGo, periodStart, periodEnd)

        // A null or empty list still submits an empty list, so rows from an earlier emission are
        // cleared. The cast holds because setupPeriodList installs a PeriodListAdapter.
        if (isNullOrEmpty(periodList)) {
            (binding.recyclerView.adapter as PeriodListAdapter).submitList(listOf())
        } else {
            (binding.recyclerView.adapter as PeriodListAdapter).submitList(periodList)
        }
    }

    fun showMessageResource(messageResId: Int) {
        baseActivity?.showToastRes(messageResId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PointsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached before loading starts, because showPeriods casts the
        // RecyclerView's current adapter.
        setupPeriodList()
        presenter.loadPoints(minimumRewardPoints, nextPoints)
    }

    /**
     * The animator counts from 0 to points, but its listener ignores the animated value. On each
     * frame it writes the final text, and only while the fragment still has a view.
     */
    private fun animatePointsToGo(points: Int, nextPoints: Int) {
        AnimatorHelper.animateValues(0, points, progressAnimationLength, ValueAnimator.AnimatorUpdateListener {
            if (view != null) {
                setPointsToGoText(points, nextPoints)
            }
        }).start()
    }

    private fun setPointsToGoText(points: Int, nextPoints: Int) {
        // The nextPoints parameter shadows the field and receives periodEnd. Example: reward 1.5,
        // step 300 and periodEnd 1200 give 1.5 / 300 * 1200 = 6.0. BigDecimal then strips this to
        // "6" before it goes into the plural string.
        val reward = (nextReward / this.nextPoints * nextPoints).toString()
        val actualReward = BigDecimal(reward).stripTrailingZeros().toPlainString()

        binding.textPointToGo.text = resources.getQuantityString(
            R.plurals.activity_points_to_go_plural, points, points, actualReward, getString(R.string.currency))
    }

    /**
     * Despite its name, this opens the aliased detail fragment for the given period id. Nothing
     * happens when no base activity is attached.
     */
    private fun showSnackbar(message: String?) {
        baseActivity?.showFragment(PeriodDetailFragment.newInstance(message))
    }

    private fun updateHeaderPoints(points: Int, pointsToGo: Int, periodStart: Int, periodEnd: Int) {
        binding.textViewProgressActualPoint.text = periodEnd.toString()
        // The plural form is chosen by points and the same number is formatted in. The circle
        // label's plural is chosen by periodEnd, the value shown above it.
        binding.textActualPoints.text = String.format(resources
            .getQuantityText(R.plurals.plural_points_frontpage_title, points).toString(), points)

        binding.textProgressPointLabel.text = resources.getQuantityString(R.plurals.plural_points_detail_circle, periodEnd)

        updateProgressBar(points, pointsToGo, periodStart, periodEnd)
    }

    private fun setupPeriodList() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)

            with(PeriodListAdapter()) {
                // Every tap is logged before the validity check. Rejected periods get a toast
                // instead of the detail screen.
                itemClickListener = { pointsPeriod, _ ->
                    context?.logEvent("clubcard_points_detail_period_select")
                    if (presenter.isPeriodValid(pointsPeriod)) {
                        showSnackbar(pointsPeriod.periodId)
                    } else {
                        showMessageResource(R.string.points_detail_empty_period_error_message)
                    }
                }
                adapter = this
            }
        }
    }

    private fun updateProgressBar(points: Int, pointsToGo: Int, periodStart: Int, periodEnd: Int) {
        binding.progressBarPoints.secondaryProgress = 0

        var indicatorFix: Int
        // Example with step 300: 1000 points in the range 900–1200 set max 300 and progress 100.
        // Below the minimum, max is the minimum and progress is the raw point count.
        if (points >= minimumRewardPoints) {
            binding.progressBarPoints.max = periodEnd - periodStart
            indicatorFix = points - periodStart
        } else {
            binding.progressBarPoints.max = minimumRewardPoints
            indicatorFix = points
        }
        // The secondary progress is cleared and then set to max, so the whole track shows as
        // filled behind the animated primary progress.
        binding.progressBarPoints.secondaryProgress = binding.progressBarPoints.max

        val animator1 = AnimatorHelper.animateProperty(binding.progressBarPoints, AccelerateDecelerateInterpolator(),
            "progress", 0, indicatorFix, progressAnimationLength)
        // The text animation is skipped when nothing remains to go; the bar still animates.
        if (pointsToGo > 0) {
            animatePointsToGo(pointsToGo, periodEnd)
        }
        animator1.start()
    }

    companion object {
        fun newInstance(): PointsDetailFragment = PointsDetailFragment()
    }
}
