/*
 * isReady is true only when both flags are explicitly true, so null counts as not ready.
 */
package app.clubcard.cardpager

class BenefitState {
    var enabled: Boolean? = null
    var confirmed: Boolean? = null
    var listener: BenefitListener? = null

    fun isReady() = enabled == true && confirmed == true
}
