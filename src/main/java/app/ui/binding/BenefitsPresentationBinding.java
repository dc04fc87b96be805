/*
 * Wraps the inflated benefits presentation layout in an object whose public fields hold its child
 * views, so callers reach them without repeated findViewById calls. Both inflate overloads inflate
 * the layout detached, optionally add it to the parent, and hand the root to bind, where every
 * lookup and check happens. bind looks up each required id in a fixed order and builds the binding
 * only when all are found; otherwise it throws, naming the first missing id. The fields are final
 * and set once, so a binding always refers to the views found when it was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class BenefitsPresentationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageButton alertButton;

  @NonNull
  public final RecyclerView benefitsList;

  @NonNull
  public final TextView benefitsCount;

  @NonNull
  public final TextView benefitsTitle;

  @NonNull
  public final TextView emptyCoupons;

  @NonNull
  public final TextView qrCouponsTitle;

  @NonNull
  public final AppCompatTextView showAllBenefits;

  @NonNull
  public final View showAll;

  /**
   * Filled from the view with id barrierBenefitsInfo, which the constructor receives as its last
   * argument.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Refers to the same ConstraintLayout object as root, because bind passes the cast root view for
   * both, so changes through either affect one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Parameter order differs from field order: layout comes third and barrier last. Within this
   * class, bind is the only caller and must match this signature rather than the field list.
   */
  private BenefitsPresentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton alertButton, @NonNull RecyclerView benefitsList,
      @NonNull ConstraintLayout layout, @NonNull TextView benefitsCount,
      @NonNull TextView benefitsTitle, @NonNull TextView emptyCoupons,
      @NonNull TextView qrCouponsTitle, @NonNull AppCompatTextView showAllBenefits,
      @NonNull View showAll, @NonNull Barrier barrier) {
    this.root = rootView;
    this.alertButton = alertButton;
    this.benefitsList = benefitsList;
    this.benefitsCount = benefitsCount;
    this.benefitsTitle = benefitsTitle;
    this.emptyCoupons = emptyCoupons;
    this.qrCouponsTitle = qrCouponsTitle;
    this.showAllBenefits = showAllBenefits;
    this.showAll = showAll;
    this.barrier = barrier;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BenefitsPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container; it stays unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitsPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the inflater returns the layout's
    // own root rather than the parent; the addView below performs the attach.
    View root = inflater.inflate(R.layout.fragment_benefits_presentation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitsPresentationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first missing id is reported; with both the
      // barrier and the list absent, the message names barrierBenefitsInfo.
      id = R.id.barrierBenefitsInfo;
      Barrier barrierBenefitsInfo = rootView.findViewById(id);
      if (barrierBenefitsInfo == null) {
        break missingId;
      }

      id = R.id.imageButtonAlert;
      AppCompatImageButton alertButton = rootView.findViewById(id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.recyclerBenefits;
      RecyclerView benefitsList = rootView.findViewById(id);
      if (benefitsList == null) {
        break missingId;
      }

      // No lookup is done for layout: the root itself is cast to ConstraintLayout, which throws
      // ClassCastException if the layout's root has another type.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.textBenefitsCount;
      TextView benefitsCount = rootView.findViewById(id);
      if (benefitsCount == null) {
        break missingId;
      }

      id = R.id.textBenefitsTitle;
      TextView benefitsTitle = rootView.findViewById(id);
      if (benefitsTitle == null) {
        break missingId;
      }

      id = R.id.textEmptyCoupons;
      TextView emptyCoupons = rootView.findViewById(id);
      if (emptyCoupons == null) {
        break missingId;
      }

      id = R.id.textQRCouponsTitle;
      TextView qrCouponsTitle = rootView.findViewById(id);
      if (qrCouponsTitle == null) {
        break missingId;
      }

      id = R.id.textShowAllBenefits;
      AppCompatTextView showAllBenefits = rootView.findViewById(id);
      if (showAllBenefits == null) {
        break missingId;
      }

      id = R.id.viewShowAll;
      View showAll = rootView.findViewById(id);
      if (showAll == null) {
        break missingId;
      }

      return new BenefitsPresentationBinding((ConstraintLayout) rootView, alertButton, benefitsList,
          layout, benefitsCount, benefitsTitle, emptyCoupons, qrCouponsTitle, showAllBenefits,
          showAll, barrierBenefitsInfo);
    }
    // Reached only by break, while id still holds the id whose lookup returned null;
    // getResourceName turns it into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
