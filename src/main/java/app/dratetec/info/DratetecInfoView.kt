/*
 * Contract through which the presenter hands the prize list to the screen.
 */
package app.dratetec.info

import app.base.ViewContract
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecPrize

interface DratetecInfoView : ViewContract {
    fun showPrizes(prizes: List<DratetecPrize>)
}
