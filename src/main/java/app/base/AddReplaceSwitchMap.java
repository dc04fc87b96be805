package app.base;

/**
 * Ordinal lookup table for switches over {@link FragmentNavigator.TransactionType}.
 */
public final class AddReplaceSwitchMap {
    /**
     * Maps each TransactionType ordinal to a case number, ADD to 1 and REPLACE to 2. Any other
     * constant stays 0 and so takes no case.
     */
    public static final int[] $SwitchMap$app$base$FragmentNavigator$TransactionType = new int[FragmentNavigator.TransactionType.values().length];

    static {
        $SwitchMap$app$base$FragmentNavigator$TransactionType[FragmentNavigator.TransactionType.ADD.ordinal()] = 1;
        $SwitchMap$app$base$FragmentNavigator$TransactionType[FragmentNavigator.TransactionType.REPLACE.ordinal()] = 2;
    }
}
