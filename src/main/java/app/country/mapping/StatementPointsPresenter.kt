/*
 * Loads one month's statement from the repository through the request handler and turns it into
 * labelled point rows for the view. On success, onStatementLoaded builds a fixed set of base rows
 * and adds rows that depend on getAppRegion. It then flags every other row and hands the list to
 * the view. On failure, only an EmptyResultSetException shows the empty state, and every error is
 * logged. The view is nullable, so each view call is skipped when no view is present.
 */
package app.country.mapping

import androidx.room.EmptyResultSetException
import app.base.BasePresenter
import app.util.getAppRegion
import app.util.runIfAllNonNull
import com.ixrara.clubcard.feature.estatement.model.StatementEntity
import com.ixrara.clubcard.feature.estatement.model.StatementRepository
import com.ixrara.clubcard.util.Flavour
import com.ixrara.clubcard.util.RequestHandler
import sk.tesco.clubcard.R
import timber.log.Timber
import javax.inject.Inject

class StatementPointsPresenter @Inject constructor(
        private val subManager: RequestHandler,
        private val statementManager: StatementRepository) : BasePresenter<StatementPointsView>() {

    /**
     * The month is passed to the repository unchanged, and its meaning is left to the repository.
     * onStatementLoaded receives the result, and the lambda handles any error.
     */
    fun loadPoints(month: Int) {
        subManager.subscribe(statementManager.getStatement(month),
                ::onStatementLoaded,
                { throwable ->
                    if (throwable is EmptyResultSetException) view?.showEmptyState()
                    Timber.e(throwable)
                })
    }

    private fun onStatementLoaded(statement: StatementEntity) {
        val clubcardNumber = statement.clubcardNumber
        view?.showClubcardNumber(statement.bannerUrl)
        val d = statement.statementData
        // A null field gives a null entry instead of being dropped, so the list always starts with
        // these eight slots. The nulls still take indices, which shifts the alternating marks.
        // partnerPoints needs toString, while the other fields are passed as they are.
        val points: MutableList<StatementItem?> = mutableListOf(
                clubcardNumber?.let { StatementItem(R.string.estatement_points_clubcard_number, it) },
                d.totalPoints?.let { StatementItem(R.string.estatement_points_total, it) },
                d.normalPoints?.let { StatementItem(R.string.estatement_points_period, it) },
                d.broughtForwardPoints?.let { StatementItem(R.string.estatemnet_points_converted, it) },
                d.partnerPoints?.toString()?.let { StatementItem(R.string.estatement_points_partners, it) },
                d.convertedPoints?.let { StatementItem(R.string.estatement_points_converted_to_vouchers, it) },
                d.remainingPoints?.let { StatementItem(R.string.estatement_points_to_next_period, it) },
                d.rewardAmount?.let { StatementItem(R.string.estatement_points_in_vouchers, it) }
        )
        // The region decides which partner field feeds each label. For example, the loan row reads
        // partnerPoints8 in CZ, partnerPoints3 in SK and partnerPoints2 in HU. Any other region
        // throws inside the success callback.
        when (getAppRegion()) {
            Flavour.CZ -> {
                d.partnerPoints8?.let { points.add(StatementItem(R.string.estatement_points_tesco_loan, it.toString())) }
                d.partnerPoints7?.let { points.add(StatementItem(R.string.estatement_points_tesco_credit_card, it.toString())) }
                d.partnerPoints5?.let { points.add(StatementItem(R.string.estatement_points_little_tesco, it.toString())) }
                d.pfsNormalPoints?.let { points.add(StatementItem(R.string.estatement_points_tesco_petrol_stations, it)) }
            }

            Flavour.SK -> {
                d.partnerPoints3?.let { points.add(StatementItem(R.string.estatement_points_tesco_loan, it.toString())) }
                d.partnerPoints1?.let { points.add(StatementItem(R.string.estatement_points_tesco_credit_card, it.toString())) }
                d.partnerPoints9?.let { points.add(StatementItem(R.string.estatement_points_little_tesco, it.toString())) }
                d.pfsNormalPoints?.let { points.add(StatementItem(R.string.estatement_points_tesco_petrol_stations, it)) }
            }

            Flavour.HU -> {
                d.partnerPoints2?.let { points.add(StatementItem(R.string.estatement_points_tesco_loan, it.toString())) }
                // partnerPoints4, 5 and 8 go to runIfAllNonNull, and the block adds their sum as a
                // single credit-card row. For example, 10, 20 and 5 give "35".
                runIfAllNonNull(d.partnerPoints4, d.partnerPoints5, d.partnerPoints8) { one, two, three ->
                    points.add(StatementItem(R.string.estatement_points_tesco_credit_card, (one + two + three).toString()))
                }
                d.partnerPoints10?.let { points.add(StatementItem(R.string.estatement_points_little_tesco, it.toString())) }
            }

            else -> throw IllegalStateException("Statement points are not available for PL flavour")
        }

        // This check runs after the when block, so the SK mobile row always follows the other SK
        // regional rows. Its value is partnerPoints5 plus partnerPoints7.
        if (getAppRegion() == Flavour.SK) {
            runIfAllNonNull(d.partnerPoints5, d.partnerPoints7) { one, two ->
                points.add(StatementItem(R.string.estatement_points_tesco_mobile, (one + two).toString()))
            }
        }

        // For HU, this row is added with no null check, so it is always the last row.
        if (getAppRegion() == Flavour.HU) {
            points.add(StatementItem(R.string.estatement_points_neckermann, d.partnerPoints7.toString()))
        }

        view?.showPoints(markAlternatingItems(points))
    }

    /**
     * The list is changed in place and the same instance is returned. Null entries are skipped but
     * still count toward the index. For example, with a null at index 1, the item at index 3 is
     * still marked.
     */
    private fun markAlternatingItems(items: MutableList<StatementItem?>): MutableList<StatementItem?> {
        items.forEachIndexed { index, item ->
            // mark item as even if its index is odd
            if (index % 2 != 0) item?.even = true
        }
        return items
    }
}
