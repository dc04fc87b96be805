package com.ixrara.clubcard.activity.main

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class ReviewFlowListener(
    private val startTimeMillis: Long,
    private val activity: MainActivity,
    private val task: Task<ReviewInfo>,
    private val manager: ReviewManager
) : OnCompleteListener<ReviewInfo> {
    /**
     * Example: started at 1,000,000 ms and completed at 1,014,000 ms is 14 s, so no review is
     * launched. At 1,016,000 ms it is.
     */
    override fun onComplete(it: Task<ReviewInfo>) {
        // Only launch the review flow once the app has been open for more than 15 seconds
        if (it.isSuccessful && System.currentTimeMillis() - startTimeMillis > 15000L) {
            // result is read only after isSuccessful, since a failed task throws on result.
            val reviewInfo = it.result
            manager.launchReviewFlow(activity, reviewInfo)
        }
    }
}
