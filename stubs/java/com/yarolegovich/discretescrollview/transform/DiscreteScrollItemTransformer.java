package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Stands in for discrete-scrollview's item transformer (no registry serves the library): called
 * with each visible item and its offset from the centre, from -1 to 1.
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
