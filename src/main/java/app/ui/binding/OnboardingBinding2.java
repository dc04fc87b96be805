/*
 * Binds the fragment_onboarding layout: a background view, a Lottie animation view and a logo
 * image, held under a ConstraintLayout root. The inflate overloads create the layout and hand its
 * root to bind. bind finds the three views in order and throws a NullPointerException naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import sk.tesco.clubcard.R;

public final class OnboardingBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so no image-specific methods are available through this field.
     */
    @NonNull
    public final View imageBackgroundBlue;

    @NonNull
    public final LottieAnimationView lottieOnboardingAnimation;

    /**
     * Found through the ID tescoLogo, not one named after this field.
     */
    @NonNull
    public final AppCompatImageView logoImage;

    private OnboardingBinding2(@NonNull ConstraintLayout rootView,
                               @NonNull View imageBackgroundBlue, @NonNull LottieAnimationView lottieOnboardingAnimation,
                               @NonNull AppCompatImageView logoImage) {
        this.rootView = rootView;
        this.imageBackgroundBlue = imageBackgroundBlue;
        this.lottieOnboardingAnimation = lottieOnboardingAnimation;
        this.logoImage = logoImage;
    }


    /**
     * Checks the background, then the animation, then the logo. id holds whichever was being
     * checked when a lookup returned null.
     */
    @NonNull
    public static OnboardingBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.imageBackgroundBlue;
            View imageBackgroundBlue = rootView.findViewById(id);
            if (imageBackgroundBlue != null) {
                id = R.id.lottieOnboardingAnimation;
                LottieAnimationView lottieOnboardingAnimation = rootView.findViewById(id);
                if (lottieOnboardingAnimation != null) {
                    id = R.id.tescoLogo;
                    AppCompatImageView logoImage = rootView.findViewById(id);
                    if (logoImage != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new OnboardingBinding2((ConstraintLayout) rootView, imageBackgroundBlue,
                                lottieOnboardingAnimation,
                                logoImage);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * With no parent, the layout's root gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    public static OnboardingBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static OnboardingBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // false keeps the result as the layout's own root for bind. With attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
