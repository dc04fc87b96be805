/*
 * Contract the presenter drives to render a dratetec collection: the view supplies the collection
 * id and its current animated step, and it receives loading and error signals, images, steps,
 * prizes, progress, and the redeem-only title, message and theme.
 */
package app.dratetec.info

import app.base.ViewContract
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecBonusProduct
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecStep

interface DratetecCollectionView : ViewContract {

  fun showLoading()

  /**
   * Read on each ticker tick; updateStep then receives the next value.
   */
  fun getCount(): Int

  fun updateStep(step: Int)

  /**
   * Identifies which dratetec loadDratetec fetches.
   */
  fun getCollectionId(): Int

  fun showImages(imageResource: String?, modalResource: String?, competitionApproved: Boolean)

  fun showSteps(stepsData: List<DratetecStep>, collectedCount: Int)

  fun showPrizes(bonusProducts: List<DratetecBonusProduct>)

  fun applyTheme(primaryColor: String?, colorOnPrimary: String?)

  fun showError()

  fun showProgress(progress: DratetecProgressData)

  fun showTitle(titleRes: Int)

  fun showMessageBox(text: String?)

  fun showStepProgress(count: Int?, shouldIncrement: Boolean, redeemOnly: Boolean)
}
