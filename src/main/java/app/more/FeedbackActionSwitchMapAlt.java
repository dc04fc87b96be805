/*
 * Holds the same labels as FeedbackActionSwitchMap, FEEDBACK 1 and RATE_APP 2, in a distinct
 * array, so writing to either table leaves the other unchanged.
 */
package app.more;

// Maps feedback action ordinals to switch case labels.
public final class FeedbackActionSwitchMapAlt {
    public static final int[] $SwitchMap$app$feedback$model$FeedbackAction = new int[app.home.actions.SupportOption.values().length];

    static {
        $SwitchMap$app$feedback$model$FeedbackAction[app.home.actions.SupportOption.FEEDBACK.ordinal()] = 1;
        $SwitchMap$app$feedback$model$FeedbackAction[app.home.actions.SupportOption.RATE_APP.ordinal()] = 2;
    }
}
