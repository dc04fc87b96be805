package com.ixrara.clubcard.feature.dratetec.data.remote;

public final class RemoteTypeSwitchMap {
    // Case index for each RemoteType ordinal, used by switches over RemoteType.
    public static final int[] $SwitchMap$com$tesco$clubcard$feature$dratetec$data$remote$RemoteType = new int[RemoteType.values().length];

    static {
        // Ordinals left unset stay 0, which matches no case label, so those constants take the
        // default branch.
        $SwitchMap$com$tesco$clubcard$feature$dratetec$data$remote$RemoteType[RemoteType.REWARD.ordinal()] = 1;
        $SwitchMap$com$tesco$clubcard$feature$dratetec$data$remote$RemoteType[RemoteType.DISCOUNT_COUPON.ordinal()] = 2;
    }
}
