/*
 * Holds typed references to a pass-check item layout: an image view and a title text under a
 * LinearLayout root. inflate creates the layout and hands its root to bind, which either returns
 * the binding or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * A view binding class for the `item_pass_check.xml` layout.
 * This class holds references to the UI elements defined in the layout file.
 */
public final class PassCheckItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imagePassCheck;

    @NonNull
    public final TextView textPassCheckTitle;

    private PassCheckItemBinding(@NonNull LinearLayout rootView,
                                 @NonNull AppCompatImageView imagePassCheck,
                                 @NonNull TextView textPassCheckTitle) {
        this.rootView = rootView;
        this.imagePassCheck = imagePassCheck;
        this.textPassCheckTitle = textPassCheckTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload and it takes a parent; parent may still be null when
     * attachToParent is false.
     */
    @NonNull
    public static PassCheckItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for its layout params but never attaches here, so the binding
        // wraps the item's own root; addView below attaches it when requested, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_pass_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassCheckItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image is checked before the title, so a layout missing both reports
            // imagePassCheck.
            AppCompatImageView imagePassCheck = rootView.findViewById(R.id.imagePassCheck);
            if (imagePassCheck == null) {
                id = R.id.imagePassCheck;
                break missingId;
            }
            TextView textPassCheckTitle = rootView.findViewById(R.id.textPassCheckTitle);
            if (textPassCheckTitle == null) {
                id = R.id.textPassCheckTitle;
                break missingId;
            }
            // Reached only if both views were found; the cast throws ClassCastException for a root
            // that is not a LinearLayout.
            return new PassCheckItemBinding((LinearLayout) rootView, imagePassCheck,
                    textPassCheckTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
