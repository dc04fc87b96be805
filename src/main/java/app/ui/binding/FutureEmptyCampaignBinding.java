/*
 * Binds an empty-state list item whose ConstraintLayout root holds a single required TextView.
 * inflate builds the item detached, attaches it if asked, and calls bind. bind either returns the
 * binding or throws naming the missing text view.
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

public final class FutureEmptyCampaignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textFutureEmptyText;

  private FutureEmptyCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textFutureEmptyText) {
    this.rootView = rootView;
    this.textFutureEmptyText = textFutureEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureEmptyCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item's own root. parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.item_campaign_future_empty, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureEmptyCampaignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    // With only one lookup, the id reported on failure is always this text view's.
    missingId: {
      id = R.id.textFutureEmptyText;
      TextView textFutureEmptyText = rootView.findViewById(id);
      if (textFutureEmptyText == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new FutureEmptyCampaignBinding((ConstraintLayout) rootView, textFutureEmptyText);
    }
    // The resolved resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
