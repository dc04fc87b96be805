/*
 * Binds the period filter list item, whose only required child is the filter name text view; the
 * three-argument inflate passes through to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PeriodFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterName;

  private PeriodFilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView filterName) {
    this.rootView = rootView;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_period_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodFilterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Here id is assigned only on the null path, just before the break, so it is definitely set
      // wherever the exception code reads it.
      TextView filterName = rootView.findViewById(R.id.textViewFilterName);
      if (filterName == null) {
        id = R.id.textViewFilterName;
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new PeriodFilterItemBinding((ConstraintLayout) rootView, filterName);
    }
    // Reached only when textViewFilterName was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
