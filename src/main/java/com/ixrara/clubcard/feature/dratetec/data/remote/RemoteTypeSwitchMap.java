package com.ixrara.clubcard.feature.dratetec.data.remote;

public final class RemoteTypeSwitchMap {
    // Case index for each DratetecRewardType ordinal, used by switches over it.
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$dratetec$data$remote$RemoteType = new int[DratetecRewardType.values().length];

    static {
        // Ordinals left unset stay 0, which matches no case label, so those constants take the
        // default branch.
        $SwitchMap$com$tesco$clubcard$feature$dratetec$data$remote$RemoteType[DratetecRewardType.REWARD.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$dratetec$data$remote$RemoteType[DratetecRewardType.DISCOUNT_COUPON.ordinal()] = 2;
    }
}
