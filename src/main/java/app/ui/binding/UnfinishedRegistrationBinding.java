/*
 * Holds the views of the unfinished-registration screen: a card and frame for a barcode, an image,
 * a data layout, a scroll view and three text views under a LinearLayout root. Both inflate
 * overloads inflate the layout detached, attach it on request and pass it to bind. bind resolves
 * all eight children by ID in a fixed order and throws a NullPointerException naming the first ID
 * it cannot find, so a returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class UnfinishedRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardClubcardBarcode;

  @NonNull
  public final FrameLayout containerClubcardBarcode;

  @NonNull
  public final AppCompatImageView imageTescoClubcard;

  @NonNull
  public final ConstraintLayout layoutData;

  /**
   * A descendant found by ID, not the root: the root is always the LinearLayout held in rootView.
   */
  @NonNull
  public final NestedScrollView layoutUnfinishedRegistration;

  @NonNull
  public final TextView textClubcardTitle;

  @NonNull
  public final TextView textUnfinishedMessage;

  @NonNull
  public final TextView textUnfinishedTitle;

  private UnfinishedRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardClubcardBarcode, @NonNull FrameLayout containerClubcardBarcode,
      @NonNull AppCompatImageView imageTescoClubcard, @NonNull ConstraintLayout layoutData,
      @NonNull NestedScrollView layoutUnfinishedRegistration,
      @NonNull TextView textClubcardTitle, @NonNull TextView textUnfinishedMessage,
      @NonNull TextView textUnfinishedTitle) {
    this.rootView = rootView;
    this.cardClubcardBarcode = cardClubcardBarcode;
    this.containerClubcardBarcode = containerClubcardBarcode;
    this.imageTescoClubcard = imageTescoClubcard;
    this.layoutData = layoutData;
    this.layoutUnfinishedRegistration = layoutUnfinishedRegistration;
    this.textClubcardTitle = textClubcardTitle;
    this.textUnfinishedMessage = textUnfinishedMessage;
    this.textUnfinishedTitle = textUnfinishedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnfinishedRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are not applied to the returned
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnfinishedRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the layout root that bind needs; parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_unfinished_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnfinishedRegistrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before every lookup, so on a break it names the first absent view in the order
    // below. For example, if layoutData and textUnfinishedTitle are both missing, layoutData is
    // reported, since it is checked fourth and textUnfinishedTitle eighth.
    missingId: {
      id = R.id.cardClubcardBarcode;
      // Each cast runs before its null check, so a view with the right ID but the wrong class
      // throws ClassCastException instead of the missing-view exception.
      CardView cardClubcardBarcode = (CardView) rootView.findViewById(id);
      if (cardClubcardBarcode == null) {
        break missingId;
      }

      id = R.id.containerClubcardBarcode;
      FrameLayout containerClubcardBarcode = (FrameLayout) rootView.findViewById(id);
      if (containerClubcardBarcode == null) {
        break missingId;
      }

      id = R.id.imageTescoClubcard;
      AppCompatImageView imageTescoClubcard = (AppCompatImageView) rootView.findViewById(id);
      if (imageTescoClubcard == null) {
        break missingId;
      }

      id = R.id.layoutData;
      ConstraintLayout layoutData = (ConstraintLayout) rootView.findViewById(id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layoutUnfinishedRegistration;
      NestedScrollView layoutUnfinishedRegistration = (NestedScrollView) rootView.findViewById(id);
      if (layoutUnfinishedRegistration == null) {
        break missingId;
      }

      id = R.id.textClubcardTitle;
      TextView textClubcardTitle = (TextView) rootView.findViewById(id);
      if (textClubcardTitle == null) {
        break missingId;
      }

      id = R.id.textUnfinishedMessage;
      TextView textUnfinishedMessage = (TextView) rootView.findViewById(id);
      if (textUnfinishedMessage == null) {
        break missingId;
      }

      id = R.id.textUnfinishedTitle;
      TextView textUnfinishedTitle = (TextView) rootView.findViewById(id);
      if (textUnfinishedTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups, so a root of any other type
      // throws ClassCastException here.
      return new UnfinishedRegistrationBinding((LinearLayout) rootView, cardClubcardBarcode,
          containerClubcardBarcode, imageTescoClubcard, layoutData, layoutUnfinishedRegistration,
          textClubcardTitle, textUnfinishedMessage, textUnfinishedTitle);
    }
    // Reached only through a break; getResourceName converts the stored numeric ID into the
    // readable name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
