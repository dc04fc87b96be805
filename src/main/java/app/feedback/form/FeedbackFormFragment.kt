/*
 * Shows a feedback form and only renders what its presenter tells it. Once the view exists it
 * fills the character counters and asks the presenter to subscribe to message edits, which come
 * back as showCharCount and setSendEnabled calls. Tapping send logs an event and passes the raw
 * text and the checked radio id to the presenter. The presenter then drives showLoading,
 * hideLoading, clearForm and showMessage around the network call.
 */
package app.feedback.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.MvpFragment
import app.ui.binding.FeedbackFormBinding
import app.util.gone
import app.util.invisible
import app.util.logEvent
import app.util.logFeedbackCategoryEvent
import app.util.visible
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import sk.tesco.clubcard.R

class FeedbackFormFragment : MvpFragment<FeedbackFormPresenter, FeedbackFormView>(), FeedbackFormView {

    /**
     * Set in onCreateView, so any view method called before that throws because the property is
     * still uninitialised.
     */
    private lateinit var binding: FeedbackFormBinding

    companion object {
        fun create(): FeedbackFormFragment = FeedbackFormFragment()
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FeedbackFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCharCounters()
        setupListeners()
    }

    private fun initCharCounters() {
        binding.textCharsCurrent.text =
            resources.getInteger(R.integer.feedback_form_initial).toString()
        binding.textCharsTotal.text = getString(
            R.string.format_total_chars,
            resources.getInteger(R.integer.feedback_form_max_length)
        )
        // This must run after binding is set, because the presenter immediately calls
        // observeMessageChanges, which reads binding.editMessage.
        presenter.observeCharCount()
    }

    private fun setupListeners() {
        // Only logs analytics for the chosen category; the category itself is read from the group
        // when send is tapped.
        binding.groupMessageCategory.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.radioCategoryTechnical -> {
                    context?.let { it.logFeedbackCategoryEvent("technical issue") }
                }
                R.id.radioCategoryGeneral -> {
                    context?.let { it.logFeedbackCategoryEvent("general") }
                }
                else -> {
                    // no action required
                }
            }
        }


        binding.buttonSendReport.setOnClickListener {
            context?.let { it.logEvent("more_about_feedback_send") }
            presenter.sendFeedback(
                binding.editMessage.text.toString(),
                binding.groupMessageCategory.checkedRadioButtonId
            )
        }
    }

    /**
     * skipInitialValue drops the emission of the text already present, so the counter keeps its
     * resource value until the first edit.
     */
    override fun observeMessageChanges(): Observable<CharSequence> =
        RxTextView.textChanges(binding.editMessage).skipInitialValue()

    override fun hasUpButton() = true

    override fun getTitleResId() = R.string.analytics_screen_feedback_form

    override fun showCharCount(count: Int?) {
        binding.textCharsCurrent.text =
            count.toString()
    }

    override fun showLoading() {
        binding.progressFeedback.visible()
        binding.buttonSendReport.invisible()
    }

    override fun hideLoading() {
        binding.progressFeedback.gone()
        binding.buttonSendReport.visible()
    }

    override fun setSendEnabled(enabled: Boolean) {
        binding.buttonSendReport.isEnabled = enabled
    }

    /**
     * Clearing the text emits an empty change, so the presenter shows 0 and disables send;
     * checking the technical button can also fire the category listener and log its event.
     */
    override fun clearForm() {
        binding.editMessage.text.clear()
        binding.radioCategoryTechnical.isChecked = true
    }

    override fun showMessage(messageResId: Int) {
        baseActivity?.showSnackBar(messageResId, -1)
    }
}
