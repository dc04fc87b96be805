/*
 * Binds the item_points_period layout's period-title and points TextViews under a ConstraintLayout
 * root. inflate creates the layout and passes its root to bind. bind finds the two views in order
 * and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PointsPeriodItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView periodTitle;

    @NonNull
    public final TextView points;

    private PointsPeriodItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView periodTitle, @NonNull TextView points) {
        this.rootView = rootView;
        this.periodTitle = periodTitle;
        this.points = points;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PointsPeriodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the item's own root for bind. With attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_points_period, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PointsPeriodItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The title is checked before the points view. If both are missing, the message names
            // txtPeriodTitle.
            id = R.id.txtPeriodTitle;
            TextView periodTitle = rootView.findViewById(id);
            if (periodTitle != null) {
                id = R.id.txtPoints;
                TextView points = rootView.findViewById(id);
                if (points != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new PointsPeriodItemBinding((ConstraintLayout) rootView, periodTitle, points);
                }
            }
        }
        // Reached only when a lookup returned null. id then holds that lookup's ID, for example
        // R.id.txtPoints if only the points view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
