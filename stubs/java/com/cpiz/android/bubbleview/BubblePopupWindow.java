package com.cpiz.android.bubbleview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for BubbleView's {@code BubblePopupWindow} (com.cpiz.android:bubbleview, not served by
 * any registry here): a popup holding a bubble, shown next to an anchor view. As in the library,
 * the arrow points at the anchor: Up puts the bubble below the anchor, every other direction above.
 */
public class BubblePopupWindow extends PopupWindow {
    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        if (direction == BubbleStyle.ArrowDirection.Up) {
            showAsDropDown(anchor);
        } else {
            View content = getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
        }
    }
}
