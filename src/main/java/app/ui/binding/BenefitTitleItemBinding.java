/*
 * Builds the view holder for the item_benefit_title layout, either by inflating that layout or by
 * binding an existing view. Both routes end in bind, which finds the single title TextView and
 * stores it with the root, or throws a NullPointerException that names the missing ID.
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

public final class BenefitTitleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView benefitsListTitle;

    private BenefitTitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView benefitsListTitle) {
        this.rootView = rootView;
        this.benefitsListTitle = benefitsListTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BenefitTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root instead of parent, so
        // bind searches the right tree. When attachToParent is true, parent must be non-null,
        // because addView is called on it next.
        View root = inflater.inflate(R.layout.item_benefit_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BenefitTitleItemBinding bind(@NonNull View rootView) {
        int id = R.id.textBenefitsListTitle;
        TextView benefitsListTitle = rootView.findViewById(id);
        if (benefitsListTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new BenefitTitleItemBinding((ConstraintLayout) rootView, benefitsListTitle);
    }
}
