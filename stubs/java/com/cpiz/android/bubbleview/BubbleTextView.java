package com.cpiz.android.bubbleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for BubbleView's {@code BubbleTextView} (com.cpiz.android:bubbleview, not served by any
 * registry here): a text view shown inside a bubble. It draws as a plain text view.
 */
public class BubbleTextView extends AppCompatTextView implements BubbleStyle {
    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
