package com.ixrara.clubcard.feature.campaigns.data

enum class CampaignItemType(val value: Int) {
    CAMPAIGN(0),
    TITLE(1),

    // item shown in place of an empty campaign list
    CAMPAIGN_EMPTY(2);

    companion object {
        /**
         * Reverses value. Any other number throws, so each new entry needs its own branch here.
         */
        fun fromValue(value: Int) =
            when (value) {
                0 -> CAMPAIGN
                1 -> TITLE
                2 -> CAMPAIGN_EMPTY
                else -> throw IllegalStateException("Unknown type")
            }
    }
}
