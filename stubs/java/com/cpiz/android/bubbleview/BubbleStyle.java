package com.cpiz.android.bubbleview;

/**
 * Stand-in for BubbleView's {@code BubbleStyle} (com.cpiz.android:bubbleview, not served by any
 * registry here): the shape of a bubble, reduced to the arrow directions the app names.
 */
public interface BubbleStyle {
    enum ArrowDirection {
        None,
        Auto,
        Left,
        Up,
        Right,
        Down
    }
}
