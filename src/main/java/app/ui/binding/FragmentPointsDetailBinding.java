/*
 * Binds the points-detail layout, with a LinearLayout root, to six typed child views: a card, a
 * summary container with a title and a value text, and two RecyclerViews. The inflate overloads
 * build the view tree and then delegate to bind. bind runs one lookup per child in declaration
 * order and builds the binding only when all six are found. Callers therefore get either a fully
 * populated object or a NullPointerException naming the first missing id. Fields are public and
 * final, so they are read directly and never reassigned after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class FragmentPointsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewPointsPeriod;

  @NonNull
  public final ConstraintLayout layoutPointsPeriodSummary;

  @NonNull
  public final TextView pointsPeriodSummaryTitle;

  @NonNull
  public final TextView pointsPeriodSummaryValue;

  @NonNull
  public final RecyclerView recyclerFilter;

  @NonNull
  public final RecyclerView recyclerViewPointsTransaction;

  /**
   * Reachable only through bind, which guarantees that none of these arguments is null.
   */
  private FragmentPointsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewPointsPeriod, @NonNull ConstraintLayout layoutPointsPeriodSummary,
      @NonNull TextView pointsPeriodSummaryTitle, @NonNull TextView pointsPeriodSummaryValue,
      @NonNull RecyclerView recyclerFilter, @NonNull RecyclerView recyclerViewPointsTransaction) {
    this.rootView = rootView;
    this.cardViewPointsPeriod = cardViewPointsPeriod;
    this.layoutPointsPeriodSummary = layoutPointsPeriodSummary;
    this.pointsPeriodSummaryTitle = pointsPeriodSummaryTitle;
    this.pointsPeriodSummaryValue = pointsPeriodSummaryValue;
    this.recyclerFilter = recyclerFilter;
    this.recyclerViewPointsTransaction = recyclerViewPointsTransaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the new root. Attaching happens
    // separately below, so the value handed to bind is always the inflated root and never the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_points_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointsDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to the error below.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. The order of these lookups decides
      // which id is reported when several are missing: only the first one in this sequence reaches
      // the error.
      id = R.id.cardViewPointsPeriod;
      CardView cardViewPointsPeriod = (CardView) rootView.findViewById(id);
      if (cardViewPointsPeriod == null) {
        break missingId;
      }

      id = R.id.layoutPointsPeriodSummary;
      // The cast throws ClassCastException instead of returning null if the id belongs to a view
      // of another type, so a type mismatch bypasses the missing-id message.
      ConstraintLayout layoutPointsPeriodSummary = (ConstraintLayout) rootView.findViewById(id);
      if (layoutPointsPeriodSummary == null) {
        break missingId;
      }

      id = R.id.pointsPeriodSummaryTitle;
      TextView pointsPeriodSummaryTitle = (TextView) rootView.findViewById(id);
      if (pointsPeriodSummaryTitle == null) {
        break missingId;
      }

      id = R.id.pointsPeriodSummaryValue;
      TextView pointsPeriodSummaryValue = (TextView) rootView.findViewById(id);
      if (pointsPeriodSummaryValue == null) {
        break missingId;
      }

      id = R.id.recyclerFilter;
      RecyclerView recyclerFilter = (RecyclerView) rootView.findViewById(id);
      if (recyclerFilter == null) {
        break missingId;
      }

      id = R.id.recyclerViewPointsTransaction;
      RecyclerView recyclerViewPointsTransaction = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewPointsTransaction == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new FragmentPointsDetailBinding((LinearLayout) rootView, cardViewPointsPeriod,
          layoutPointsPeriodSummary, pointsPeriodSummaryTitle, pointsPeriodSummaryValue,
          recyclerFilter, recyclerViewPointsTransaction);
    }
    // For example, a layout lacking recyclerFilter yields "Missing required view with ID: "
    // followed by its full resource name ending in id/recyclerFilter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
