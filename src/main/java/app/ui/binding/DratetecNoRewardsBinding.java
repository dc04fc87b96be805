/*
 * Wraps seven child views of an existing view hierarchy, found by ID, and keeps the root as a
 * plain View with no cast. There are no inflate methods, so the caller inflates or obtains the
 * root elsewhere and passes it to bind. bind searches the children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * Holds the required views of the Dratetec no-rewards layout. Every field is set once by the private
 * constructor, and instances come only from bind, so no field is ever null.
 */
public final class DratetecNoRewardsBinding implements ViewBinding {
  /**
   * Kept as View rather than a layout type, so bind accepts any root that contains the seven IDs.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton infoButton;

  /**
   * A ConstraintLayout found by ID inside the root; it is a different field from rootView, which
   * is never cast.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View background;

  private DratetecNoRewardsBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull ImageButton infoButton, @NonNull ConstraintLayout layout,
      @NonNull TextView headerText, @NonNull TextView messageText, @NonNull TextView titleText,
      @NonNull View background) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.infoButton = infoButton;
    this.layout = layout;
    this.headerText = headerText;
    this.messageText = messageText;
    this.titleText = titleText;
    this.background = background;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DratetecNoRewardsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block with break skips the constructor, and id still holds the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.barrierDratetecNoRewards;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.buttonDratetecNoRewardsInfo;
      ImageButton infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.layoutDratetecNoRewards;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.textDratetecNoRewardsHeader;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.textDratetecNoRewardsMessage;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.textDratetecNoRewardsTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewBackgroundNoRewards;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // No cast happens here, so unlike most bindings in this package the only way bind can fail
      // is a missing child.
      return new DratetecNoRewardsBinding(rootView, barrier, infoButton, layout, headerText,
          messageText, titleText, background);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the error names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
