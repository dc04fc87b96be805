package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrara.clubcard.view.OverlayDisableLayout;

import sk.tesco.clubcard.R;

/**
 * Holds typed references to item_dratetec_reward_discount, whose root is a MaterialCardView. Only
 * the three-argument inflate exists, so callers always state the parent and whether to attach.
 */
public final class DratetecRewardDiscountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootCard;

  @NonNull
  public final MaterialButton buttonDratetecReward;

  @NonNull
  public final AppCompatImageView imageRewardImage;

  @NonNull
  public final MaterialCardView dratetecCard;

  @NonNull
  public final OverlayDisableLayout layoutOverlayDratetecButton;

  @NonNull
  public final OverlayDisableLayout layoutOverlayDratetecImage;

  private DratetecRewardDiscountBinding(@NonNull MaterialCardView rootCard,
      @NonNull MaterialButton buttonDratetecReward, @NonNull AppCompatImageView imageRewardImage,
      @NonNull MaterialCardView dratetecCard,
      @NonNull OverlayDisableLayout layoutOverlayDratetecButton,
      @NonNull OverlayDisableLayout layoutOverlayDratetecImage) {
    this.rootCard = rootCard;
    this.buttonDratetecReward = buttonDratetecReward;
    this.imageRewardImage = imageRewardImage;
    this.dratetecCard = dratetecCard;
    this.layoutOverlayDratetecButton = layoutOverlayDratetecButton;
    this.layoutOverlayDratetecImage = layoutOverlayDratetecImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static DratetecRewardDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dratetec_reward_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id in lookup order, e.g. "Missing required
   * view with ID: <package>:id/imageRewardImage".
   */
  @NonNull
  public static DratetecRewardDiscountBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error thrown below.
    int id;
    // id always holds the id of the latest lookup, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.buttonDratetecReward;
      MaterialButton buttonDratetecReward = rootView.findViewById(id);
      if (buttonDratetecReward == null) {
        break missingId;
      }

      id = R.id.imageRewardImage;
      AppCompatImageView imageRewardImage = rootView.findViewById(id);
      if (imageRewardImage == null) {
        break missingId;
      }

      // dratetecCard is the root itself, cast rather than looked up, so it can never be missing, and
      // getRoot() returns the same object. A root of another type throws ClassCastException here,
      // before the overlay lookups run, and id is left unchanged.
      MaterialCardView dratetecCard = (MaterialCardView) rootView;

      id = R.id.layoutOverlayDratetecButton;
      OverlayDisableLayout layoutOverlayDratetecButton = rootView.findViewById(id);
      if (layoutOverlayDratetecButton == null) {
        break missingId;
      }

      id = R.id.layoutOverlayDratetecImage;
      OverlayDisableLayout layoutOverlayDratetecImage = rootView.findViewById(id);
      if (layoutOverlayDratetecImage == null) {
        break missingId;
      }

      return new DratetecRewardDiscountBinding((MaterialCardView) rootView, buttonDratetecReward,
          imageRewardImage, dratetecCard, layoutOverlayDratetecButton, layoutOverlayDratetecImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
