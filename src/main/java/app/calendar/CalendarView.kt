package app.calendar

import app.base.ViewContract

interface CalendarView : ViewContract
{

    /**
     * Hide loading icon.
     */
    fun hideLoading()

    /**
     * Show an error message to the user.
     *
     * @param message The error message to display.
     */
    fun showError(message: String?)

    /**
     * Show the content to the user.
     */
    fun showContent()

    /**
     * Show a loading icon to the user.
     */
    fun showLoading()

    // The presenter calls this only for a RUNNING campaign, passing that campaign's id.
    fun showRunningCampaign(campaignId: Int)

}
