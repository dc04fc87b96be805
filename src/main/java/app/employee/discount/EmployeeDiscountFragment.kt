/*
 * Shows an employee discount screen as the view half of EmployeeDiscountPresenter. Once the view
 * exists, it asks the presenter to load the discount. The presenter answers with either
 * showDiscountDetails for an active discount or showLimits for an inactive one. In the active case
 * it first calls showError, which measures the screen and asks the presenter for a barcode, and
 * the bitmap comes back through showBarcode. Tapping the barcode image toggles a brightness lock
 * kept by the presenter, and refresh simply reloads through the presenter.
 */
package app.employee.discount

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import app.base.MvpFragment
import app.ui.binding.EmployeeDiscountBinding
import app.util.dpToPx
import app.util.formatPrice
import app.util.gone
import app.util.visible
import com.ixrara.clubcard.feature.clubcard.employee.model.EmployeeDiscountView
import com.ixrara.clubcard.util.AnimatorHelper
import java.math.BigDecimal
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import sk.tesco.clubcard.R

class EmployeeDiscountFragment : MvpFragment<EmployeeDiscountPresenter, EmployeeDiscountView>(),
        EmployeeDiscountView {

    companion object {
        fun newInstance() = EmployeeDiscountFragment()
    }

    /**
     * Assigned in onCreateView; because it is lateinit, any earlier read throws, including reads
     * through employeeViews.
     */
    private lateinit var binding: EmployeeDiscountBinding

    override fun getTitleResId(): Int? = null

    /**
     * Built on each read, so it always uses the binding of the current view; shared by both the
     * details and the inactive states.
     */
    private val employeeViews: List<View> get() = run {
        listOf(
                binding.barcodeImage,
                binding.numberText,
                binding.discountMessageSecondaryText,
                binding.infoSeparator,
                binding.discountLimitText,
                binding.discountLimitProgress,
                binding.discountMessagePrimaryText
        )
    }

    private val limitViews: List<View> get() = run {
        listOf(
                binding.barcodeImage,
                binding.discountMessageSecondaryText,
                binding.infoSeparator
        )
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must be set here before any view list is read.
        binding = EmployeeDiscountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the barcode toggles the brightness lock; nothing happens when the fragment has
        // no activity or window.
        binding.barcodeImage.setOnClickListener {
            activity?.window?.let { window -> presenter.toggleScreenLock(window) }
        }
        // Loading starts only after the views exist, because every presenter callback writes to
        // binding.
        presenter.loadDiscount()
    }

    override fun getWindow(): Window? {
        return baseActivity?.window
    }

    /**
     * Active state; actual is the amount already used. Example: limit 100 and remains 30 give
     * actual 70, so the bar max is 100 and the progress animates from 0 to 70.
     */
    override fun showDiscountDetails(limit: BigDecimal, remains: BigDecimal, actual: BigDecimal, addedAt: String) {
        // Shows every shared view, including numberText, which showLimits hides.
        employeeViews.forEach { it.visibility = View.VISIBLE }
        // set new progress bar max
        binding.discountLimitProgress.max = limit.toInt()
        // set limit text
        binding.discountLimitText.text = limit.formatPrice()
        // set secondary message with today's date
        binding.discountMessageSecondaryText.text = getString(R.string.format_two_params,
                getString(R.string.clubcard_frontpage_employee_discount_up_to),
                LocalDate.now().format(DateTimeFormatter.ofPattern(context?.getString(R.string.format_default_date))))
        // set remaining limit message
        binding.discountMessagePrimaryText.text = getString(R.string.format_employee_discount_limit,
                remains.formatPrice(),
                getString(R.string.currency),
                getString(R.string.clubcard_frontpage_employee_discount_limit_left))
        // toInt drops fractions, so a limit of 99.99 gives a max of 99 and the progress moves in
        // whole units only.
        AnimatorHelper.animateProgressTheme(binding.discountLimitProgress, 0)
        // animate progress up to the used amount
        AnimatorHelper.animateProperty(binding.discountLimitProgress,
                AccelerateDecelerateInterpolator(),
                "progress",
                0, actual.toInt(),
                resources.getInteger(R.integer.progress_bar_animation_length)
        ).start()
    }

    /**
     * With a null bitmap, as after a failed encoding, the previous image stays and only the number
     * text changes.
     */
    override fun showBarcode(barcode: String, bitmap: Bitmap?) {
        bitmap?.let { binding.barcodeImage.setImageBitmap(it) }
        binding.numberText.text = barcode
    }

    /**
     * Inactive state: shows the unavailable icon in place of a barcode, hides the number and fills
     * the secondary progress up to the limit. It does nothing when the fragment has no context.
     */
    override fun showLimits(limit: BigDecimal, secondaryMessageRes: Int, primaryMessageRes: Int) {
        context?.let { context ->
            // set views visibility
            employeeViews.forEach { it.visible() }
            // This must stay after the loop that makes every view visible, or the loop would show
            // the number again.
            binding.numberText.gone()
            // set texts
            binding.discountMessageSecondaryText.text = context.getString(secondaryMessageRes)
            binding.discountMessagePrimaryText.text = context.getString(primaryMessageRes)
            // set limit
            binding.discountLimitText.text = limit.formatPrice()
            // set new barcode image
            binding.barcodeImage.setImageDrawable(context.getDrawable(R.drawable.ic_employee_discount_unavailable))
            // start animation
            binding.barcodeImage.startAnimation(AnimatorHelper.createFadeInScaleUp())
            // set new progress bar max
            binding.discountLimitProgress.max = limit.toInt()
            // set new progress
            binding.discountLimitProgress.secondaryProgress = limit.toInt()
            // set unavailable progress color
            val from = ContextCompat.getColor(context, R.color.progress_main)
            val to = ContextCompat.getColor(context, R.color.progress_done_employee)
            // The bar colour moves from the main progress colour to the employee-done colour.
            AnimatorHelper.animateProgressColors(from, to, binding.discountLimitProgress, 0).start()
        }
    }

    override fun hideProgress() {
        // Hides the loading indicator, not discountLimitProgress.
        binding.employeeDiscountProgress.gone()
    }

    /**
     * Starts barcode generation: it reads the full display width and asks for a barcode that wide
     * and 70 dp tall. Nothing is requested without an activity.
     */
    override fun showError() {
        activity?.let { activity ->
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            presenter.onSizeChanged(displayMetrics.widthPixels, 70.dpToPx())
        }
    }

    /**
     * Reloads the single discount; a new barcode is requested only if the active branch calls
     * showError again.
     */
    override fun refresh() {
        presenter.refresh()
    }
}
