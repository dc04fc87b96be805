/*
 * Binds a points transaction list item: a ConstraintLayout root with a store logo and four text
 * views for the store name, date, points and value. inflate creates the item detached, optionally
 * attaches it, and hands the root to bind. bind resolves the five children in order and throws on
 * the first missing one. All references are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PointsTransactionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageStoreLogo;

  @NonNull
  public final TextView textStoreName;

  /**
   * The date is a plain TextView, so any formatting is the caller's job when setting its text.
   */
  @NonNull
  public final TextView textTransactionDate;

  @NonNull
  public final TextView textTransactionPoint;

  @NonNull
  public final TextView textTransactionValue;

  private PointsTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageStoreLogo, @NonNull TextView textStoreName,
      @NonNull TextView textTransactionDate, @NonNull TextView textTransactionPoint,
      @NonNull TextView textTransactionValue) {
    this.rootView = rootView;
    this.imageStoreLogo = imageStoreLogo;
    this.textStoreName = textStoreName;
    this.textTransactionDate = textTransactionDate;
    this.textTransactionPoint = textTransactionPoint;
    this.textTransactionValue = textTransactionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item's own root, which bind needs. Passing true would return
    // parent.
    View root = inflater.inflate(R.layout.item_points_transaction, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsTransactionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is logo, store name, date, points, value. That order decides which id is reported
    // when more than one is absent.
    missingId: {
      id = R.id.imageStoreLogo;
      ImageView imageStoreLogo = rootView.findViewById(id);
      if (imageStoreLogo == null) {
        break missingId;
      }

      id = R.id.textStoreName;
      TextView textStoreName = rootView.findViewById(id);
      if (textStoreName == null) {
        break missingId;
      }

      id = R.id.textTransactionDate;
      TextView textTransactionDate = rootView.findViewById(id);
      if (textTransactionDate == null) {
        break missingId;
      }

      id = R.id.textTransactionPoint;
      TextView textTransactionPoint = rootView.findViewById(id);
      if (textTransactionPoint == null) {
        break missingId;
      }

      id = R.id.textTransactionValue;
      // A view with this id that is not a TextView fails the implicit cast on assignment with
      // ClassCastException.
      TextView textTransactionValue = rootView.findViewById(id);
      if (textTransactionValue == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast demands a ConstraintLayout.
      return new PointsTransactionItemBinding((ConstraintLayout) rootView, imageStoreLogo,
          textStoreName, textTransactionDate, textTransactionPoint, textTransactionValue);
    }
    // The failing numeric id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
