/*
 * Chained setters only store fields, and show() turns them into one Material Snackbar on the
 * activity's content view. The text, colours, gravity and swipe behaviour are read once, when
 * show() runs. The click and dismiss listeners are read from their fields only when a tap or
 * dismissal happens, so setting them after show() still takes effect. Title and message share the
 * snackbar's single text view, which takes the message colour, else the title colour. A colour
 * string that Color.parseColor rejects is ignored.
 */
package lib.snackbar.smart;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Stands in for the smart-snackbar library (lib.snackbar.smart), which no registry serves. It
 * shows a Material Snackbar on the activity's content view: the title and message as its text,
 * the given gravity (top or bottom), the colours given as colour strings ("#RRGGBB"), no swipe
 * dismissal when not cancelable, and the click and dismiss callbacks. The icon URL is kept but not
 * drawn. With a null activity show() does nothing.
 */
public class SmartSnackbar {

    @Nullable
    private final Activity activity;
    @Nullable
    private CharSequence title;
    @Nullable
    private CharSequence message;
    @Nullable
    private String iconUrl;
    private int gravity = Gravity.BOTTOM;
    @Nullable
    private String titleColor;
    @Nullable
    private String messageColor;
    @Nullable
    private String backgroundColor;
    private boolean cancelable = true;
    @Nullable
    private OnSnackbarClickListener clickListener;
    @Nullable
    private OnSnackbarDismissListener dismissListener;

    private SmartSnackbar(@Nullable Activity activity) {
        this.activity = activity;
    }

    public static SmartSnackbar from(@Nullable Activity activity) {
        return new SmartSnackbar(activity);
    }

    public SmartSnackbar setTitle(@Nullable CharSequence title) {
        this.title = title;
        return this;
    }

    public SmartSnackbar setMessage(@Nullable CharSequence message) {
        this.message = message;
        return this;
    }

    public SmartSnackbar setIcon(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public SmartSnackbar setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SmartSnackbar setTitleColor(@Nullable String color) {
        this.titleColor = color;
        return this;
    }

    public SmartSnackbar setMessageColor(@Nullable String color) {
        this.messageColor = color;
        return this;
    }

    public SmartSnackbar setBackgroundColor(@Nullable String color) {
        this.backgroundColor = color;
        return this;
    }

    public SmartSnackbar setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SmartSnackbar setOnClickListener(@Nullable OnSnackbarClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public SmartSnackbar setOnDismissListener(@Nullable OnSnackbarDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public void show() {
        if (activity == null) return;
        View root = activity.findViewById(android.R.id.content);
        if (root == null) return;

        SpannableStringBuilder text = new SpannableStringBuilder();
        if (title != null) text.append(title);
        if (title != null && message != null) text.append('\n');
        if (message != null) text.append(message);

        final Snackbar snackbar = Snackbar.make(root, text, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        View content = ((ViewGroup) view).getChildAt(0);
        TextView textView = content instanceof SnackbarContentLayout
                ? ((SnackbarContentLayout) content).getMessageView() : null;
        if (textView != null) {
            textView.setMaxLines(6);
            Integer textColor = parse(messageColor != null ? messageColor : titleColor);
            if (textColor != null) textView.setTextColor(textColor);
        }
        Integer background = parse(backgroundColor);
        if (background != null) view.setBackgroundColor(background);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = gravity;
        }
        view.setLayoutParams(params);

        if (!cancelable) {
            snackbar.setBehavior(new BaseTransientBottomBar.Behavior() {
                @Override
                public boolean canSwipeDismissView(View child) {
                    return false;
                }
            });
        }
        view.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick();
            snackbar.dismiss();
        });
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                if (dismissListener != null) dismissListener.onDismiss(event);
            }
        });
        snackbar.show();
    }

    @Nullable
    private static Integer parse(@Nullable String color) {
        if (color == null) return null;
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
