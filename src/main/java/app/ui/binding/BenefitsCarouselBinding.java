/*
 * Wraps the carousel layout's inflated view tree so callers reach its scroll view and inner
 * constraint layout through fields instead of repeated lookups. Either inflate overload inflates
 * the layout and hands the root to bind, which resolves both children once and builds the
 * immutable holder. Calling bind alone serves a view that is already inflated, but its root must
 * be a LinearLayout because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import sk.tesco.clubcard.R;

public final class BenefitsCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscreteScrollView benefitsCarouselView;

  @NonNull
  public final ConstraintLayout rootBenefits;

  private BenefitsCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull DiscreteScrollView benefitsCarouselView, @NonNull ConstraintLayout rootBenefits) {
    this.rootView = rootView;
    this.benefitsCarouselView = benefitsCarouselView;
    this.rootBenefits = rootBenefits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to resolve the root's layout_ attributes against, so
    // they are dropped; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params only; the root is
    // added by hand just when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_benefits_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitsCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.benefitsCarouselView;
      DiscreteScrollView benefitsCarouselView = rootView.findViewById(id);
      if (benefitsCarouselView == null) {
        break missingId;
      }

      id = R.id.rootBenefits;
      ConstraintLayout rootBenefits = rootView.findViewById(id);
      if (rootBenefits == null) {
        break missingId;
      }

      return new BenefitsCarouselBinding((LinearLayout) rootView, benefitsCarouselView,
          rootBenefits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
