/*
 * Wraps the benefits list layout's root LinearLayout and four child views (a loading view, a
 * constraint layout, a recycler and a text view) in one object. Both inflate overloads end in
 * bind, which can also be called directly on a view inflated elsewhere. bind looks each child up
 * by ID and either returns a binding with every field set or throws a NullPointerException naming
 * the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrara.clubcard.view.loading.LoadingView;

import sk.tesco.clubcard.R;

public final class BenefitsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingBenefitsList;

  @NonNull
  public final ConstraintLayout overviewCoordinatorLayout;

  @NonNull
  public final RecyclerView recyclerBenefits;

  @NonNull
  public final TextView textBenefitSingleUse;

  private BenefitsListBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingBenefitsList,
      @NonNull ConstraintLayout overviewCoordinatorLayout,
      @NonNull RecyclerView recyclerBenefits, @NonNull TextView textBenefitSingleUse) {
    this.rootView = rootView;
    this.loadingBenefitsList = loadingBenefitsList;
    this.overviewCoordinatorLayout = overviewCoordinatorLayout;
    this.recyclerBenefits = recyclerBenefits;
    this.textBenefitSingleUse = textBenefitSingleUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout params for the
    // root, so the layout params declared on the root in XML are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, and
    // that root is the view bind must receive; attaching happens separately below. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_benefits_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup assigns id before calling findViewById, so a break leaves id holding the first
    // ID, in the order below, that was not found. For example, with both the recycler and the text
    // view absent, the recycler's ID is reported. findViewById searches rootView itself as well as
    // its descendants.
    missingId: {
      id = R.id.loadingBenefitsList;
      LoadingView loadingBenefitsList = (LoadingView) rootView.findViewById(id);
      if (loadingBenefitsList == null) {
        break missingId;
      }

      id = R.id.overview_coordinator_layout;
      ConstraintLayout overviewCoordinatorLayout = (ConstraintLayout) rootView.findViewById(id);
      if (overviewCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.recyclerBenefits;
      RecyclerView recyclerBenefits = (RecyclerView) rootView.findViewById(id);
      if (recyclerBenefits == null) {
        break missingId;
      }

      id = R.id.textBenefitSingleUse;
      TextView textBenefitSingleUse = (TextView) rootView.findViewById(id);
      if (textBenefitSingleUse == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after all four lookups have succeeded.
      return new BenefitsListBinding((LinearLayout) rootView, loadingBenefitsList,
          overviewCoordinatorLayout, recyclerBenefits, textBenefitSingleUse);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
