package app.more;

// Maps feedback action ordinals to switch case labels.
public final class FeedbackActionSwitchMapAlt {
    /**
     * Same layout as FeedbackActionSwitchMap; an unlisted action keeps label 0 and reaches the
     * default branch.
     */
    public static final int[] $SwitchMap$app$feedback$model$FeedbackAction = new int[app.feedback.model.FeedbackAction.values().length];

    static {
        $SwitchMap$app$feedback$model$FeedbackAction[app.feedback.model.FeedbackAction.FEEDBACK.ordinal()] = 1;
        $SwitchMap$app$feedback$model$FeedbackAction[app.feedback.model.FeedbackAction.RATE_APP.ordinal()] = 2;
    }
}
