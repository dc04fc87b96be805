/*
 * Scales each view by its distance from the current position: scale = d·(1 − |position|) + c on
 * both axes, around a centered pivot. With the defaults c 0.8 and d 0.2, position 0 gives 1.0 and
 * ±1 gives 0.8.
 */
package com.yarolegovich.discretescrollview.g;

import android.view.View;

import androidx.annotation.FloatRange;

public class c_2 implements com.yarolegovich.discretescrollview.g.a {

    private b_2 a = b_2.b_3.CENTER.create();
    private b_2 b = b_2.c_2.CENTER.create();
    private float c = 0.8f;
    private float d = 0.2f;

    @Override
    public void a(View view, float position) {
        a.a(view);
        b.a(view);
        // A position beyond ±1 drops below c, for example position 2 gives 0.6.
        float current = d * (1f - Math.abs(position)) + c;
        view.setScaleX(current);
        view.setScaleY(current);
    }

    public static class a {

        private c_2 a;
        private float b = 1f;

        public a() {
            a = new c_2();
        }

        public a b(@FloatRange(from = 0.01) float minScale) {
            a.c = minScale;
            return this;
        }

        public c_2 a() {
            // d is set so position 0 reaches b (1): minScale 0.5 gives d 0.5.
            a.d = b - a.c;
            return a;
        }
    }
}
