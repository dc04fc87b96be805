/*
 * Wraps an already inflated layout whose ConstraintLayout root holds a placeholder image and an
 * error text, and offers only bind to get typed references to them. bind checks the image first,
 * then the text, and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * A view binding class for a layout with a promotions placeholder image and an error text.
 * This class holds references to the UI elements defined in the layout file.
 */
public final class PlaceholderPromotionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imagePlaceholderPromotions;

    @NonNull
    public final TextView textErrorPersonalPreferences;

    private PlaceholderPromotionsBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull AppCompatImageView imagePlaceholderPromotions,
                                         @NonNull TextView textErrorPersonalPreferences) {
        this.rootView = rootView;
        this.imagePlaceholderPromotions = imagePlaceholderPromotions;
        this.textErrorPersonalPreferences = textErrorPersonalPreferences;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no inflate method, the caller must pass the root of this layout. findViewById also
     * matches the root itself, and the root must be a ConstraintLayout or the cast below throws
     * ClassCastException.
     */
    @NonNull
    public static PlaceholderPromotionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            AppCompatImageView imagePlaceholderPromotions = rootView.findViewById(R.id.imagePlaceholderPromotions);
            if (imagePlaceholderPromotions == null) {
                id = R.id.imagePlaceholderPromotions;
                break missingId;
            }
            TextView textErrorPersonalPreferences = rootView.findViewById(R.id.textErrorPersonalPreferences);
            if (textErrorPersonalPreferences == null) {
                id = R.id.textErrorPersonalPreferences;
                break missingId;
            }
            // Reached only when both views were found.
            return new PlaceholderPromotionsBinding((ConstraintLayout) rootView,
                    imagePlaceholderPromotions, textErrorPersonalPreferences);
        }
        // getResourceName gives the ID's package:type/entry name, which is used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
