/*
 * Contract the two presenters drive: they read cardId to choose which rewards to fetch and push
 * load state, rewards, redemption progress or an empty state.
 */
package app.dratetec.mapping

import android.os.Parcelable
import app.base.LoadState
import app.base.ViewContract
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecItem

interface DratetecView : ViewContract {
    val cardId: Int
    fun showState(loadState: LoadState)
    /**
     * pagerState defaults to null, so DratetecStatePresenter can leave it out.
     */
    fun showRewards(rewards: List<DratetecItem>, pagerState: Parcelable? = null)
    fun showProgress(redeemed: Int, total: Int)
    fun showEmptyState()
}
