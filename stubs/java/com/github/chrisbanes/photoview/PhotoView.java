package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stands in for PhotoView (com.github.chrisbanes:PhotoView), which no registry serves: an image
 * view without pinch zoom; the matrices it is given are kept and not applied.
 */
public class PhotoView extends AppCompatImageView {

    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setSuppMatrix(Matrix matrix) {
        suppMatrix.set(matrix);
        return true;
    }

    public boolean setDisplayMatrix(Matrix matrix) {
        displayMatrix.set(matrix);
        return true;
    }
}
