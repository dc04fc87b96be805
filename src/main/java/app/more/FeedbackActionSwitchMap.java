/*
 * Maps a SupportOption constant's ordinal to a switch label: FEEDBACK reads 1, RATE_APP reads 2,
 * and any other constant reads 0.
 */
package app.more;

// Maps feedback action ordinals to switch case labels.
public final class FeedbackActionSwitchMap {
    public static final int[] $SwitchMap$app$feedback$model$FeedbackAction = new int[app.home.actions.SupportOption.values().length];

    static {
        $SwitchMap$app$feedback$model$FeedbackAction[app.home.actions.SupportOption.FEEDBACK.ordinal()] = 1;
        $SwitchMap$app$feedback$model$FeedbackAction[app.home.actions.SupportOption.RATE_APP.ordinal()] = 2;
    }
}
