/*
 * Keeps direct references to the root and six child views of one inflated campaign list item, so
 * callers can reach them without repeated lookups. inflate builds the view tree from the item
 * layout and passes its root to bind. bind resolves each child by id in a fixed order and either
 * returns a fully populated binding or throws. Every field is final and set once by the private
 * constructor, so an instance points at the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class CampaignItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconGift;

  @NonNull
  public final AppCompatImageView imageCampaign;

  @NonNull
  public final ConstraintLayout layoutRewards;

  @NonNull
  public final TextView textCouponsReady;

  @NonNull
  public final TextView textDaysLeft;

  @NonNull
  public final TextView textRewardReady;

  private CampaignItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconGift, @NonNull AppCompatImageView imageCampaign,
      @NonNull ConstraintLayout layoutRewards, @NonNull TextView textCouponsReady,
      @NonNull TextView textDaysLeft, @NonNull TextView textRewardReady) {
    this.rootView = rootView;
    this.iconGift = iconGift;
    this.imageCampaign = imageCampaign;
    this.layoutRewards = layoutRewards;
    this.textCouponsReady = textCouponsReady;
    this.textDaysLeft = textDaysLeft;
    this.textRewardReady = textRewardReady;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout rather than a plain View, so callers get the narrower
    // type without a cast.
    return rootView;
  }

  @NonNull
  public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the item's own root rather
    // than parent, which is what bind must receive. Passing parent still lets the root's layout
    // parameters be resolved against it.
    View root = inflater.inflate(R.layout.item_campaign, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup jumps straight past the return to the exception below. The constructor is
    // reached only when all six views were found.
    missingId: {
      id = R.id.iconGift;
      AppCompatImageView iconGift = rootView.findViewById(id);
      if (iconGift == null) {
        break missingId;
      }

      id = R.id.imageCampaign;
      AppCompatImageView imageCampaign = rootView.findViewById(id);
      if (imageCampaign == null) {
        break missingId;
      }

      id = R.id.layoutRewards;
      ConstraintLayout layoutRewards = rootView.findViewById(id);
      if (layoutRewards == null) {
        break missingId;
      }

      id = R.id.textCouponsReady;
      TextView textCouponsReady = rootView.findViewById(id);
      if (textCouponsReady == null) {
        break missingId;
      }

      id = R.id.textDaysLeft;
      TextView textDaysLeft = rootView.findViewById(id);
      if (textDaysLeft == null) {
        break missingId;
      }

      id = R.id.textRewardReady;
      TextView textRewardReady = rootView.findViewById(id);
      if (textRewardReady == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout. Nothing
      // checks this before the lookups run.
      return new CampaignItemBinding((ConstraintLayout) rootView, iconGift, imageCampaign,
          layoutRewards, textCouponsReady, textDaysLeft, textRewardReady);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view. Only the first absent id in lookup order is reported, even when several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
