/*
 * Lets the pager adapter give an onboarding page its animation resource.
 */
package com.ixrara.clubcard.feature.onboarding.pages

import app.base.ViewContract

interface PageView : ViewContract {

    fun setAnimationRes(resId: Int)

}
