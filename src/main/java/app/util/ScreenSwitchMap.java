/*
 * Maps CallOrigin constants from this package to case numbers by ordinal, with SUPPORT 1, LOGIN 2,
 * REGISTRATION 3 and UNDEFINED 4; any other constant reads 0.
 */
package app.util;

/**
 * Switch lookup table for {@link CallOrigin}.
 */
public final class ScreenSwitchMap {
    public static final int[] $SwitchMap$app$util$FlowType = new int[CallOrigin.values().length];

    static {
        $SwitchMap$app$util$FlowType[CallOrigin.SUPPORT.ordinal()] = 1;
        $SwitchMap$app$util$FlowType[CallOrigin.LOGIN.ordinal()] = 2;
        $SwitchMap$app$util$FlowType[CallOrigin.REGISTRATION.ordinal()] = 3;
        $SwitchMap$app$util$FlowType[CallOrigin.UNDEFINED.ordinal()] = 4;
    }
}
