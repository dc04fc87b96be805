package app.pribetix

import app.base.ViewContract
import com.ixrara.clubcard.api.benefit.points.Period

/**
 * Points progress contract. updatePoints passes the remaining points plus the reward band, from
 * previousReward up to nextReward.
 */
interface PribeTixView : ViewContract {

    /**
     * Update points.
     */
    fun updatePoints(points: Int, pointsToGo: Int, periodList: List<Period>, previousReward: Int, nextReward: Int)

    /**
     * Show alert button.
     */
    fun showAlertButton()

    /**
     * Hide alert button.
     */
    fun hideAlertButton()

    /**
     * Hide points progress view.
     */
    fun hidePribeTix()

    /**
     * Set up navigation clicks.
     */
    fun setupNavigationClicks()
}
