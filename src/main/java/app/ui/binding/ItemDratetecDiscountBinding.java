/*
 * Binds item_dratetec_discount, whose root is a MaterialCardView holding a reward button, a logo
 * and two images, a count box, two OverlayDisableLayout views and two texts. Only the
 * three-argument inflate exists, so callers always pass a parent or an explicit null. bind finds
 * the children by id in turn and also exposes the root under a second field name, card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrara.clubcard.view.OverlayDisableLayout;

import sk.tesco.clubcard.R;

/**
 * Holds the views of item_dratetec_discount, each looked up once. Once bind returns, every field is
 * set and non-null.
 */
public final class ItemDratetecDiscountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Nothing is looked up for this field; bind fills it with the root view itself.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton buttonDratetecReward;

  @NonNull
  public final ImageView imageClubcardLogo;

  @NonNull
  public final AppCompatImageView imageDratetecCount;

  @NonNull
  public final AppCompatImageView imageDratetecLabelDevice;

  @NonNull
  public final ConstraintLayout layoutBoxDratetecCount;

  @NonNull
  public final OverlayDisableLayout layoutOverlayDratetecButton;

  @NonNull
  public final OverlayDisableLayout layoutOverlayDratetecImage;

  @NonNull
  public final TextView textDratetecCount;

  @NonNull
  public final TextView textRewardsTerms;

  /**
   * The parameter order differs from the field order: card comes seventh, where bind reaches it.
   * rootView and card are both MaterialCardView and the two overlays share a type, so a misordered
   * call still compiles.
   */
  private ItemDratetecDiscountBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonDratetecReward,
      @NonNull ImageView imageClubcardLogo, @NonNull AppCompatImageView imageDratetecCount,
      @NonNull AppCompatImageView imageDratetecLabelDevice,
      @NonNull ConstraintLayout layoutBoxDratetecCount, @NonNull MaterialCardView card,
      @NonNull OverlayDisableLayout layoutOverlayDratetecButton,
      @NonNull OverlayDisableLayout layoutOverlayDratetecImage, @NonNull TextView textDratetecCount,
      @NonNull TextView textRewardsTerms) {
    this.rootView = rootView;
    this.card = card;
    this.buttonDratetecReward = buttonDratetecReward;
    this.imageClubcardLogo = imageClubcardLogo;
    this.imageDratetecCount = imageDratetecCount;
    this.imageDratetecLabelDevice = imageDratetecLabelDevice;
    this.layoutBoxDratetecCount = layoutBoxDratetecCount;
    this.layoutOverlayDratetecButton = layoutOverlayDratetecButton;
    this.layoutOverlayDratetecImage = layoutOverlayDratetecImage;
    this.textDratetecCount = textDratetecCount;
    this.textRewardsTerms = textRewardsTerms;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDratetecDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dratetec_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDratetecDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonDratetecReward;
      MaterialButton buttonDratetecReward = (MaterialButton) rootView.findViewById(id);
      if (buttonDratetecReward == null) {
        break missingId;
      }

      id = R.id.imageClubcardLogo;
      // Typed as plain ImageView while the other two images are AppCompatImageView; the cast only
      // needs the found view to be an ImageView or a subclass of it.
      ImageView imageClubcardLogo = (ImageView) rootView.findViewById(id);
      if (imageClubcardLogo == null) {
        break missingId;
      }

      id = R.id.imageDratetecCount;
      AppCompatImageView imageDratetecCount = (AppCompatImageView) rootView.findViewById(id);
      if (imageDratetecCount == null) {
        break missingId;
      }

      id = R.id.imageDratetecLabelDevice;
      AppCompatImageView imageDratetecLabelDevice = (AppCompatImageView) rootView.findViewById(id);
      if (imageDratetecLabelDevice == null) {
        break missingId;
      }

      id = R.id.layoutBoxDratetecCount;
      ConstraintLayout layoutBoxDratetecCount = (ConstraintLayout) rootView.findViewById(id);
      if (layoutBoxDratetecCount == null) {
        break missingId;
      }

      // This cast comes after five lookups, so a missing earlier child is reported first; a root
      // that is not a MaterialCardView then throws ClassCastException before the overlays are
      // searched. No id check is needed because the root itself is the card.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.layoutOverlayDratetecButton;
      // If layoutOverlayDratetecButton and textRewardsTerms are both absent, bind stops here and
      // the message names layoutOverlayDratetecButton.
      OverlayDisableLayout layoutOverlayDratetecButton = (OverlayDisableLayout) rootView.findViewById(id);
      if (layoutOverlayDratetecButton == null) {
        break missingId;
      }

      id = R.id.layoutOverlayDratetecImage;
      OverlayDisableLayout layoutOverlayDratetecImage = (OverlayDisableLayout) rootView.findViewById(id);
      if (layoutOverlayDratetecImage == null) {
        break missingId;
      }

      id = R.id.textDratetecCount;
      TextView textDratetecCount = (TextView) rootView.findViewById(id);
      if (textDratetecCount == null) {
        break missingId;
      }

      id = R.id.textRewardsTerms;
      TextView textRewardsTerms = (TextView) rootView.findViewById(id);
      if (textRewardsTerms == null) {
        break missingId;
      }

      // card is passed both as the rootView and as the card argument, so getRoot() and the card
      // field return one and the same view.
      return new ItemDratetecDiscountBinding(card, buttonDratetecReward,
          imageClubcardLogo, imageDratetecCount, imageDratetecLabelDevice, layoutBoxDratetecCount,
          card, layoutOverlayDratetecButton, layoutOverlayDratetecImage, textDratetecCount,
          textRewardsTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
