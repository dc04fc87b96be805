package app.util;

import app.banners.model.BannerType;

/**
 * Switch lookup table for {@link BannerType}.
 */
public final class OfferLeafletSwitchMap {
    /**
     * Indexed by BannerType ordinal; any constant besides CLUBCARD and TALLERIO stays 0.
     */
    public static final int[] $SwitchMap$app$banners$model$BannerType = new int[BannerType.values().length];

    static {
        $SwitchMap$app$banners$model$BannerType[BannerType.CLUBCARD.ordinal()] = 1;
        $SwitchMap$app$banners$model$BannerType[BannerType.TALLERIO.ordinal()] = 2;
    }
}
