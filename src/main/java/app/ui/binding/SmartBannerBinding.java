/*
 * Wraps an already inflated banner layout with a ConstraintLayout root, exposing an arrow image, a
 * banner image, two text views and a gradient view as typed fields. bind looks them up in a fixed
 * order and either returns the binding or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * A view binding class for the smart banner.
 * This class holds references to the UI elements defined in the banner layout.
 */
public final class SmartBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageArrowCircle;

    /**
     * Declared as a plain ImageView, unlike the AppCompat-typed arrow image, so any ImageView
     * subclass with this ID is accepted.
     */
    @NonNull
    public final ImageView imgBanner;

    @NonNull
    public final AppCompatTextView smartBannerText;

    @NonNull
    public final TextView textTitle;

    /**
     * Typed as View, so any view with ID viewBannerGradient passes the lookup without a cast
     * failure.
     */
    @NonNull
    public final View viewBannerGradient;

    private SmartBannerBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatImageView imageArrowCircle,
                               @NonNull ImageView imgBanner,
                               @NonNull AppCompatTextView smartBannerText,
                               @NonNull TextView textTitle,
                               @NonNull View viewBannerGradient) {
        this.rootView = rootView;
        this.imageArrowCircle = imageArrowCircle;
        this.imgBanner = imgBanner;
        this.smartBannerText = smartBannerText;
        this.textTitle = textTitle;
        this.viewBannerGradient = viewBannerGradient;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no inflate method, so bind must receive the banner's root. That root must be a
     * ConstraintLayout, or the constructor call throws ClassCastException after all lookups
     * succeed.
     */
    @NonNull
    public static SmartBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of checks decides the reported ID: with imgBanner and textTitle both
            // absent, imgBanner is named.
            AppCompatImageView imageArrowCircle = rootView.findViewById(R.id.imageArrowCircle);
            if (imageArrowCircle == null) {
                id = R.id.imageArrowCircle;
                break missingId;
            }
            ImageView imgBanner = rootView.findViewById(R.id.imgBanner);
            if (imgBanner == null) {
                id = R.id.imgBanner;
                break missingId;
            }
            AppCompatTextView smartBannerText = rootView.findViewById(R.id.smartBannerText);
            if (smartBannerText == null) {
                id = R.id.smartBannerText;
                break missingId;
            }
            TextView textTitle = rootView.findViewById(R.id.textTitle);
            if (textTitle == null) {
                id = R.id.textTitle;
                break missingId;
            }
            View viewBannerGradient = rootView.findViewById(R.id.viewBannerGradient);
            if (viewBannerGradient == null) {
                id = R.id.viewBannerGradient;
                break missingId;
            }
            return new SmartBannerBinding((ConstraintLayout) rootView, imageArrowCircle, imgBanner,
                    smartBannerText, textTitle, viewBannerGradient);
        }
        // Only the first absent view reaches this point, because each failed check breaks out of
        // the block at once.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
