package app.more;

// Maps feedback action ordinals to switch case labels.
public final class FeedbackActionSwitchMap {
    /**
     * Sized by values().length so every ordinal has a slot. Constants not listed stay 0, which a
     * switch on this table treats as its default branch.
     */
    public static final int[] $SwitchMap$app$feedback$model$FeedbackAction = new int[app.feedback.model.FeedbackAction.values().length];

    static {
        $SwitchMap$app$feedback$model$FeedbackAction[app.feedback.model.FeedbackAction.FEEDBACK.ordinal()] = 1;
        $SwitchMap$app$feedback$model$FeedbackAction[app.feedback.model.FeedbackAction.RATE_APP.ordinal()] = 2;
    }
}
