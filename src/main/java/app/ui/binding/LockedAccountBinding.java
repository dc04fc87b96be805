/*
 * Binds the locked-account fragment layout to typed references for its root LinearLayout and
 * eleven child views: a help text, two cards, a barcode container, an image, a data layout, a
 * scroll view and four texts. Both inflate overloads inflate the layout and pass it to bind, which
 * also serves views inflated elsewhere. bind checks each child in field order before calling the
 * private constructor, so an instance carries no null field, and the first absent child triggers
 * an exception naming its id. This class does not fill the containerClubcardBarcode FrameLayout.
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

public final class LockedAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to a TextView, so the element with this id must be a TextView or
   * a subclass, or ClassCastException follows.
   */
  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final CardView cardClubcardBarcode;

  @NonNull
  public final CardView cardMessage;

  @NonNull
  public final FrameLayout containerClubcardBarcode;

  @NonNull
  public final AppCompatImageView imageSadFace;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final NestedScrollView layoutUnfinishedRegistration;

  @NonNull
  public final TextView textClubcardTitle;

  @NonNull
  public final TextView textConcerns;

  @NonNull
  public final TextView textLockedMessage;

  @NonNull
  public final TextView textLockedTitle;

  private LockedAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonHelp,
      @NonNull CardView cardClubcardBarcode, @NonNull CardView cardMessage,
      @NonNull FrameLayout containerClubcardBarcode, @NonNull AppCompatImageView imageSadFace,
      @NonNull ConstraintLayout layoutData,
      @NonNull NestedScrollView layoutUnfinishedRegistration,
      @NonNull TextView textClubcardTitle, @NonNull TextView textConcerns,
      @NonNull TextView textLockedMessage, @NonNull TextView textLockedTitle) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.cardClubcardBarcode = cardClubcardBarcode;
    this.cardMessage = cardMessage;
    this.containerClubcardBarcode = containerClubcardBarcode;
    this.imageSadFace = imageSadFace;
    this.layoutData = layoutData;
    this.layoutUnfinishedRegistration = layoutUnfinishedRegistration;
    this.textClubcardTitle = textClubcardTitle;
    this.textConcerns = textConcerns;
    this.textLockedMessage = textLockedMessage;
    this.textLockedTitle = textLockedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the XML root's layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the parent's layout params while the flag
    // alone decides attachment. The flag must be false when parent is null.
    View root = inflater.inflate(R.layout.fragment_locked_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockedAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each null lookup breaks out with id on that view. If the first ten resolve and
    // textLockedTitle does not, id ends as R.id.textLockedTitle and the constructor is skipped.
    missingId: {
      id = R.id.buttonHelp;
      TextView buttonHelp = rootView.findViewById(id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.cardClubcardBarcode;
      CardView cardClubcardBarcode = rootView.findViewById(id);
      if (cardClubcardBarcode == null) {
        break missingId;
      }

      id = R.id.cardMessage;
      CardView cardMessage = rootView.findViewById(id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.containerClubcardBarcode;
      FrameLayout containerClubcardBarcode = rootView.findViewById(id);
      if (containerClubcardBarcode == null) {
        break missingId;
      }

      id = R.id.imageSadFace;
      AppCompatImageView imageSadFace = rootView.findViewById(id);
      if (imageSadFace == null) {
        break missingId;
      }

      id = R.id.layoutData;
      ConstraintLayout layoutData = rootView.findViewById(id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layoutUnfinishedRegistration;
      // NestedScrollView and CardView are typed exactly, so the layout elements with these ids
      // must be of these classes or subclasses.
      NestedScrollView layoutUnfinishedRegistration = rootView.findViewById(id);
      if (layoutUnfinishedRegistration == null) {
        break missingId;
      }

      id = R.id.textClubcardTitle;
      TextView textClubcardTitle = rootView.findViewById(id);
      if (textClubcardTitle == null) {
        break missingId;
      }

      id = R.id.textConcerns;
      TextView textConcerns = rootView.findViewById(id);
      if (textConcerns == null) {
        break missingId;
      }

      id = R.id.textLockedMessage;
      TextView textLockedMessage = rootView.findViewById(id);
      if (textLockedMessage == null) {
        break missingId;
      }

      id = R.id.textLockedTitle;
      TextView textLockedTitle = rootView.findViewById(id);
      if (textLockedTitle == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the layout's top; any other type throws
      // ClassCastException at this point.
      return new LockedAccountBinding((LinearLayout) rootView, buttonHelp, cardClubcardBarcode,
          cardMessage, containerClubcardBarcode, imageSadFace, layoutData,
          layoutUnfinishedRegistration, textClubcardTitle, textConcerns, textLockedMessage,
          textLockedTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message points at the exact
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
