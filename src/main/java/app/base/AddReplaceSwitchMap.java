/*
 * Holds one table that turns a BaseActivity.TransactionType ordinal into a case number for a
 * switch to branch on, with ADD as 1 and REPLACE as 2.
 */
package app.base;

/**
 * Ordinal lookup table for switches over {@link BaseActivity.TransactionType}.
 */
public final class AddReplaceSwitchMap {
    /**
     * Sized from TransactionType.values(), so every ordinal is a valid index; any constant other
     * than ADD and REPLACE keeps the int default 0 and matches no case.
     */
    public static final int[] $SwitchMap$app$base$FragmentNavigator$TransactionType = new int[BaseActivity.TransactionType.values().length];

    static {
        $SwitchMap$app$base$FragmentNavigator$TransactionType[BaseActivity.TransactionType.ADD.ordinal()] = 1;
        $SwitchMap$app$base$FragmentNavigator$TransactionType[BaseActivity.TransactionType.REPLACE.ordinal()] = 2;
    }
}
