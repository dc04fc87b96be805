/*
 * Fixed set of support menu entries, each pairing a drawable id with a string resource id for
 * display; SupportOptionDiffCallback compares entries using these ids.
 */
package app.home.actions

import sk.tesco.clubcard.R

enum class SupportOption(val iconRes: Int, val textRes: Int) {
	LOCATION(R.drawable.ic_location, R.string.preferences_option_find_store),
	EMAIL(R.drawable.ic_mail, R.string.preferences_option_shopping_list),
	CALL_SUPPORT(R.drawable.ic_call, R.string.preferences_option_settings),
	FEEDBACK(R.drawable.ic_form_feedback, R.string.fragment_support_feedback_text),
	RATE_APP(R.drawable.ic_rate, R.string.fragment_support_rate_app_text)
}
