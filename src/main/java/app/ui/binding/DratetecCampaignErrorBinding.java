/*
 * Holds an error panel's reload button, reload progress bar, title and subtitle, all found under a
 * given root view. Only bind exists, so callers supply an inflated view. Lookups run in a fixed
 * order, and the first missing ID ends binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class DratetecCampaignErrorBinding implements ViewBinding {
    /**
     * Typed as plain View and stored uncast, so unlike the other holders bind accepts any view
     * type as the root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton reloadButton;

    /**
     * A ConstraintLayout found by ID under the root. It is distinct from the root itself.
     */
    @NonNull
    public final ConstraintLayout errorLayout;

    @NonNull
    public final ProgressBar reloadProgress;

    @NonNull
    public final AppCompatTextView errorSubtitle;

    @NonNull
    public final AppCompatTextView errorTitle;

    private DratetecCampaignErrorBinding(@NonNull View rootView, @NonNull MaterialButton reloadButton, @NonNull ConstraintLayout errorLayout, @NonNull ProgressBar reloadProgress, @NonNull AppCompatTextView errorSubtitle, @NonNull AppCompatTextView errorTitle) {
        this.rootView = rootView;
        this.reloadButton = reloadButton;
        this.errorLayout = errorLayout;
        this.reloadProgress = reloadProgress;
        this.errorSubtitle = errorSubtitle;
        this.errorTitle = errorTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Five lookups run in order: button, layout, progress bar, subtitle, title. The first null
     * leaves id naming that view.
     */
    @NonNull
    public static DratetecCampaignErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.buttonDratetecCampaignReload;
            MaterialButton reloadButton = rootView.findViewById(id);
            if (reloadButton != null) {
                id = R.id.layoutDratetecCampaignError;
                ConstraintLayout errorLayout = rootView.findViewById(id);
                if (errorLayout != null) {
                    id = R.id.progressDratetecCampaignReload;
                    ProgressBar reloadProgress = rootView.findViewById(id);
                    if (reloadProgress != null) {
                        id = R.id.textDratetecCampaignErrorSubtitle;
                        AppCompatTextView errorSubtitle = rootView.findViewById(id);
                        if (errorSubtitle != null) {
                            id = R.id.textDratetecCampaignErrorTitle;
                            AppCompatTextView errorTitle = rootView.findViewById(id);
                            if (errorTitle != null) {
                                // Reached only when all five lookups succeeded. rootView is passed
                                // unchanged, with no cast that could fail.
                                return new DratetecCampaignErrorBinding(rootView, reloadButton, errorLayout, reloadProgress, errorSubtitle, errorTitle);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the subtitle is missing, id is R.id.textDratetecCampaignErrorSubtitle
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
