/*
 * Shows a dialog that asks the user to opt in or out of marketing messages, with
 * rules-and-conditions and privacy-policy labels that can hold links. A tap on Yes or No goes to
 * MarketingConsentPresenter.updateMarketingConsent, which reports back through the
 * MarketingConsentView methods: showState while the request runs, then showResult or showError.
 * Both outcomes replace the title and message, hide the choice and legal buttons and leave only
 * Back, which dismisses the dialog. The binding is created in onCreateView and must exist before
 * onViewCreated binds links and listeners.
 */
package app.notifications.settings

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.util.LinkifyCompat
import app.base.LoadState
import app.ui.BasePresenterDialogFragment
import app.ui.binding.MarketingConsentBinding
import app.util.fromHtml
import app.util.goneAll
import app.util.logEvent
import app.util.visibilityByState
import app.util.visible
import sk.tesco.clubcard.R

class MarketingConsentDialog : BasePresenterDialogFragment<MarketingConsentPresenter, MarketingConsentView>(),
    MarketingConsentView {

    /**
     * Set in onCreateView; every view method reads it, so none of them may run before the view has
     * been created.
     */
    private lateinit var binding: MarketingConsentBinding

    override fun initViews() {
        // Runs the dependency injection for this dialog through dialogComponent.
        dialogComponent.inject(this)
    }

    private fun bindClickListeners() {
        binding.btnYes.setOnClickListener { presenter.updateMarketingConsent(true) }
        binding.btnNo.setOnClickListener { presenter.updateMarketingConsent(false) }
        binding.btnBack.setOnClickListener { dismiss() }
    }

    private fun bindLegalLinks() {
        // Each label fills the format_web pattern with two strings and is then parsed by fromHtml,
        // so any anchor in the result becomes a link span.
        val tcrsLabel = getString(
            R.string.format_web, getString(R.string.card_preferences_rules_and_conditions_),
            getString(R.string.card_contact_preferences_rules)
        )
        val ppLabel = getString(
            R.string.format_web, getString(R.string.card_preferences_privacy_policy),
            getString(R.string.card_contact_preferences_privacy_policy)
        )

        // Apply link handling (all Linkify types) to the legal labels
        LinkifyCompat.addLinks(binding.btnRulesAndConditions, Linkify.ALL)
        LinkifyCompat.addLinks(binding.btnCookiePolicy, Linkify.ALL)
        binding.btnRulesAndConditions.text = tcrsLabel.fromHtml()
        binding.btnCookiePolicy.text = ppLabel.fromHtml()
        // Linkify finds no address in the label texts, so the links of the HTML take taps through this
        binding.btnRulesAndConditions.movementMethod = LinkMovementMethod.getInstance()
        binding.btnCookiePolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Called when the update request fails: the title and message switch to the error texts and
     * Back is the only button left.
     */
    override fun showError() {
        binding.textTitle.setText(R.string.dialog_marketing_prefs_error_header)
        binding.textMessage.setText(R.string.dialog_marketing_prefs_error_message)
        goneAll(binding.btnRulesAndConditions, binding.btnCookiePolicy, binding.btnNo, binding.btnYes)
        binding.btnBack.visible()
    }

    override fun showResult(approved: Boolean) {
        // The event is logged with label "enabled" or "disabled" only when a context is attached;
        // the texts below are updated either way.
        context?.let {
            it.logEvent(
                "more_settings_marketing_consent_select",
                bundleOf("label" to (if (approved) "enabled" else "disabled"))
            )
        }
        binding.textTitle.setText(R.string.dialog_marketing_prefs_title_updated)
        // The title is the same for both choices; only the message differs between approved and
        // denied.
        binding.textMessage.setText(if (approved) R.string.dialog_marketing_prefs_message_approved else R.string.dialog_marketing_prefs_message_denied)
        goneAll(binding.btnYes, binding.btnNo, binding.btnCookiePolicy, binding.btnRulesAndConditions)
        binding.btnBack.visible()
    }

    override fun showState(state: LoadState) {
        // Each view's visibility follows whether state is in its list: the progress bar for
        // LOADING, and Back, Yes and No for CONTENT, so no choice can be tapped while a request
        // runs.
        binding.progressBar.visibilityByState(state, listOf(LoadState.LOADING))
        binding.btnBack.visibilityByState(state, listOf(LoadState.CONTENT))
        binding.btnYes.visibilityByState(state, listOf(LoadState.CONTENT))
        binding.btnNo.visibilityByState(state, listOf(LoadState.CONTENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MarketingConsentBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The window is resized on each resume so the dialog spans the screen width with its
        // height wrapping the content; the context check skips this when detached.
        if (context != null) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Links and listeners are bound here, after onCreateView, because both go through binding.
        bindLegalLinks()
        bindClickListeners()
    }

    companion object {
        /**
         * Plain factory; the dialog takes no arguments.
         */
        fun create() = MarketingConsentDialog()
    }
}
