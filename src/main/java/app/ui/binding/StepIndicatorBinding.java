/*
 * Binds an already created view whose root is a ConstraintLayout holding three TextViews. The
 * class has no inflate method, so bind is the only way to get a binding and callers must create
 * the view themselves. The container field is the root, cast rather than looked up, so container
 * and getRoot return the same object. bind fails on the first of the three TextViews it cannot
 * find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class StepIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView stepIndicator1;

  @NonNull
  public final TextView stepIndicator2;

  @NonNull
  public final TextView stepIndicator3;

  private StepIndicatorBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull TextView stepIndicator1,
      @NonNull TextView stepIndicator2, @NonNull TextView stepIndicator3) {
    this.root = root;
    this.container = container;
    this.stepIndicator1 = stepIndicator1;
    this.stepIndicator2 = stepIndicator2;
    this.stepIndicator3 = stepIndicator3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StepIndicatorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when all three TextViews exist; it can never reach the missing-id path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // If stepIndicator1 is found but stepIndicator2 is not, id stays R.id.stepIndicator2 and
      // stepIndicator3 is never searched for.
      id = R.id.stepIndicator1;
      TextView stepIndicator1 = rootView.findViewById(id);
      if (stepIndicator1 == null) {
        break missingId;
      }

      id = R.id.stepIndicator2;
      TextView stepIndicator2 = rootView.findViewById(id);
      if (stepIndicator2 == null) {
        break missingId;
      }

      id = R.id.stepIndicator3;
      TextView stepIndicator3 = rootView.findViewById(id);
      if (stepIndicator3 == null) {
        break missingId;
      }

      return new StepIndicatorBinding((ConstraintLayout) rootView, container, stepIndicator1,
          stepIndicator2, stepIndicator3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
