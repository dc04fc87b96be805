/*
 * Wraps a LinearLayout that is itself the container and holds a text view with ID
 * textBenefitValidity, giving typed access to both through bind. There is no inflate method, so
 * the layout must already be inflated before bind is called on its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * A view binding class for a layout showing a benefit validity text.
 * This class holds references to the UI elements defined in the layout file.
 */
public final class BenefitValidityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind passes the root cast to LinearLayout for both
     * constructor arguments.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView textBenefitValidity;

    private BenefitValidityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                                   @NonNull AppCompatTextView textBenefitValidity) {
        this.rootView = rootView;
        this.container = container;
        this.textBenefitValidity = textBenefitValidity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BenefitValidityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-view exception.
            LinearLayout container = (LinearLayout) rootView;
            AppCompatTextView textBenefitValidity = rootView.findViewById(R.id.textBenefitValidity);
            if (textBenefitValidity == null) {
                id = R.id.textBenefitValidity;
                break missingId;
            }
            return new BenefitValidityBinding((LinearLayout) rootView, container, textBenefitValidity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
