/*
 * Binds an already inflated data layout holding two FrameLayout containers and a ConstraintLayout.
 * There is no inflate method, and the root is kept as an untyped View that bind never casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class DratetecDataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout infoContainer;

  @NonNull
  public final FrameLayout rewardsContainer;

  @NonNull
  public final ConstraintLayout dataLayout;

  private DratetecDataBinding(@NonNull View rootView, @NonNull FrameLayout infoContainer,
      @NonNull FrameLayout rewardsContainer, @NonNull ConstraintLayout dataLayout) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.rewardsContainer = rewardsContainer;
    this.dataLayout = dataLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the info container, the rewards container and the data layout in that order, breaking
   * on the first null so that its id is reported.
   */
  @NonNull
  public static DratetecDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerTeltafenInfo;
      FrameLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.containerTeltafenRewards;
      FrameLayout rewardsContainer = rootView.findViewById(id);
      if (rewardsContainer == null) {
        break missingId;
      }

      id = R.id.layoutDratetecData;
      ConstraintLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      // No cast is applied, so a root of any view type works as long as the three ids resolve to
      // views of the declared classes.
      return new DratetecDataBinding(rootView, infoContainer, rewardsContainer, dataLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
