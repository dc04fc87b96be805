/*
 * Binds a discount item layout to its ConstraintLayout root and four children: a value row and
 * three texts. The only entry point is bind, so the caller must already hold an inflated view of
 * this layout. bind casts the root first and then looks up each child in order. It throws on the
 * first id it cannot find, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ItemDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled by bind from the root cast.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout layoutDiscountValue;

  @NonNull
  public final TextView textDiscountItemClubcardLabel;

  @NonNull
  public final TextView textDiscountItemPercent;

  @NonNull
  public final TextView textDiscountItemValue;

  private ItemDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout layoutDiscountValue,
      @NonNull TextView textDiscountItemClubcardLabel, @NonNull TextView textDiscountItemPercent,
      @NonNull TextView textDiscountItemValue) {
    this.rootView = rootView;
    this.container = container;
    this.layoutDiscountValue = layoutDiscountValue;
    this.textDiscountItemClubcardLabel = textDiscountItemClubcardLabel;
    this.textDiscountItemPercent = textDiscountItemPercent;
    this.textDiscountItemValue = textDiscountItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to the error below.
    int id;
    missingId: {
      // The root cast comes before any child lookup. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException before id is first assigned, and the error path
      // never sees an unassigned id because every break follows an assignment.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layoutDiscountValue;
      // The value row is looked up as a LinearLayout, so a different view type under this id
      // throws ClassCastException instead of breaking out.
      LinearLayout layoutDiscountValue = (LinearLayout) rootView.findViewById(id);
      if (layoutDiscountValue == null) {
        break missingId;
      }

      id = R.id.textDiscountItemClubcardLabel;
      TextView textDiscountItemClubcardLabel = (TextView) rootView.findViewById(id);
      if (textDiscountItemClubcardLabel == null) {
        break missingId;
      }

      id = R.id.textDiscountItemPercent;
      TextView textDiscountItemPercent = (TextView) rootView.findViewById(id);
      if (textDiscountItemPercent == null) {
        break missingId;
      }

      id = R.id.textDiscountItemValue;
      TextView textDiscountItemValue = (TextView) rootView.findViewById(id);
      if (textDiscountItemValue == null) {
        break missingId;
      }

      // rootView and container here are the same instance under two fields.
      return new ItemDiscountBinding((ConstraintLayout) rootView, container, layoutDiscountValue,
          textDiscountItemClubcardLabel, textDiscountItemPercent, textDiscountItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
