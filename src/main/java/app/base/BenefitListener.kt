/*
 * Callbacks for loading, error and message states; implementing showError is optional.
 */
package app.base

interface BenefitListener {

    fun showLoading()

    fun hideLoading()

    fun showError() {}

    fun showMessage(statusMessage: String)
}
