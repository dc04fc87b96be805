package com.ixrara.clubcard.view.loading

import android.content.Context
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView

/**
 * The scanner's viewfinder (the view with id zxing_viewfinder_view in the custom scanner layout).
 */
class CustomViewfinder(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs)
