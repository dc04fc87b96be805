/*
 * Binds one row of an opening-hours list, a ConstraintLayout holding a day label and an hours
 * label. inflate creates the row detached and adds it to parent only when asked. bind then finds
 * both labels or throws, naming the missing one.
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

public final class OpeningTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView openDay;

  @NonNull
  public final TextView openHours;

  private OpeningTimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView openDay,
      @NonNull TextView openHours) {
    this.root = rootView;
    this.openDay = openDay;
    this.openHours = openHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OpeningTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the row even though it is not attached here; with a null
    // parent, the layout attributes on the row's XML root are not applied.
    View root = inflater.inflate(R.layout.item_opening_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningTimeItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.textStoreOpenDay;
      TextView openDay = rootView.findViewById(id);
      if (openDay == null) {
        break missingId;
      }

      // Reached only once openDay has been found, so an exception from this step always names
      // textStoreOpenHours.
      id = R.id.textStoreOpenHours;
      TextView openHours = rootView.findViewById(id);
      if (openHours == null) {
        break missingId;
      }

      return new OpeningTimeItemBinding((ConstraintLayout) rootView, openDay, openHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
