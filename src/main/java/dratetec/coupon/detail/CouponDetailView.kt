/*
 * Contract through which the coupon presenter hands coupons to the screen.
 */
package dratetec.coupon.detail

import app.base.ViewContract
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCoupon

interface CouponDetailView : ViewContract {
    fun showCoupons(products: List<DratetecCoupon>)
}
