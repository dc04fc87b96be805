/*
 * Callbacks the statement points presenter uses to show rows, an empty state and the banner.
 */
package app.country.mapping

import app.base.ViewContract

interface StatementPointsView : ViewContract {

    fun showEmptyState()

    fun showPoints(points: List<StatementItem?>)

    fun showClubcardNumber(url: String?)
}
