/*
 * Callbacks for choosing a benefit type and for confirming, cancelling or dismissing.
 */
package app.clubcard.cardpager

import com.ixrara.clubcard.feature.benefit.BenefitType

interface BenefitListener {
    fun onBenefitSelected(type: BenefitType)

    fun onConfirm()

    fun onCancel()

    fun onDismiss()
}
