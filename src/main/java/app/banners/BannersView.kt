/*
 * Banner screen contract: a page index that rotation reads and writes, list display, and reactions
 * for each destination.
 */
package app.banners

import app.base.ViewContract

interface BannersView : ViewContract {

    fun showLoading()

    fun hideLoading()

    fun showVouchers()

    fun showCoupons()

    var currentPage: Int

    fun showBanners(banner: List<BannerItem>)

    fun showTeltafen()

    fun showError()

    fun showMessage(message: String)

    fun showEmptyState()
}
