/*
 * Sets a view's pivot on one axis so later scaling happens around it: at the center, at the far
 * edge, or at a fixed pixel offset. The nested enums b_3 and c_2 create horizontal (left at 0,
 * center, right) and vertical (top at 0, center, bottom) instances.
 */
package com.yarolegovich.discretescrollview.g;

import android.view.View;

public class b_2 {

    // axis: 0 = X, 1 = Y; offset: -1 = center, -2 = far edge, otherwise an absolute pivot
    private int a;
    private int b;

    public b_2(int axis, int offset) {
        this.a = axis;
        this.b = offset;
    }

    /**
     * Reads the current width or height, so a view not yet laid out (size 0) gets pivot 0 for
     * center and edge; width 200 gives a center pivot of 100, while offset 30 gives pivot 30 at
     * any size. An axis other than 0 or 1 leaves the view unchanged.
     */
    public void a(View view) {
        if (a == 0) {
            switch (b) {
                case -1:
                    view.setPivotX(view.getWidth() * 0.5f);
                    break;
                case -2:
                    view.setPivotX(view.getWidth());
                    break;
                default:
                    view.setPivotX(b);
            }
        } else if (a == 1) {
            switch (b) {
                case -1:
                    view.setPivotY(view.getHeight() * 0.5f);
                    break;
                case -2:
                    view.setPivotY(view.getHeight());
                    break;
                default:
                    view.setPivotY(b);
            }
        }
    }

    public enum b_3 {
        LEFT {
            @Override public b_2 create() {
                // Left uses the absolute offset 0 rather than a special value.
                return new b_2(0, 0);
            }
        },CENTER {
            @Override public b_2 create() {
                return new b_2(0, -1);
            }
        }, RIGHT {
            @Override public b_2 create() {
                return new b_2(0, -2);
            }
        };

        public abstract b_2 create();
    }

    public enum c_2 {
        TOP {
            @Override public b_2 create() {
                return new b_2(1, 0);
            }
        },CENTER {
            @Override public b_2 create() {
                return new b_2(1, -1);
            }
        }, BOTTOM {
            @Override public b_2 create() {
                return new b_2(1, -2);
            }
        };

        public abstract b_2 create();
    }
}
