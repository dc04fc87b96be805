package app.util;

/**
 * Switch lookup table for {@link FlowType}.
 */
public final class ScreenSwitchMap {
    /**
     * Indexed by FlowType ordinal; any constant not listed below keeps 0, which matches no case
     * number.
     */
    public static final int[] $SwitchMap$app$util$FlowType = new int[FlowType.values().length];

    static {
        $SwitchMap$app$util$FlowType[FlowType.SUPPORT.ordinal()] = 1;
        $SwitchMap$app$util$FlowType[FlowType.LOGIN.ordinal()] = 2;
        $SwitchMap$app$util$FlowType[FlowType.REGISTRATION.ordinal()] = 3;
        $SwitchMap$app$util$FlowType[FlowType.UNDEFINED.ordinal()] = 4;
    }
}
