/*
 * Wraps an inflated pager card layout and holds final references to its root and five children:
 * two frame containers, a guideline, a title text and a separator. Both inflate overloads build
 * the tree and hand its root to bind. bind looks the children up by id in declaration order and
 * throws on the first one it cannot find. Once constructed, an instance never changes which views
 * it points at.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ClubcardPagerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerBarcode;

  @NonNull
  public final FrameLayout containerPoints;

  /**
   * Guideline is a ConstraintLayout helper view, yet it is looked up like any other child and must
   * be present in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView textClubcardTitle;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewInfoSeparator;

  private ClubcardPagerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerBarcode, @NonNull FrameLayout containerPoints,
      @NonNull Guideline guidelineCenter, @NonNull TextView textClubcardTitle,
      @NonNull View viewInfoSeparator) {
    this.rootView = rootView;
    this.containerBarcode = containerBarcode;
    this.containerPoints = containerPoints;
    this.guidelineCenter = guidelineCenter;
    this.textClubcardTitle = textClubcardTitle;
    this.viewInfoSeparator = viewInfoSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubcardPagerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubcardPagerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the card's root even when a parent is
    // given. Attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_pager_card_clubcard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubcardPagerCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerBarcode;
      FrameLayout containerBarcode = rootView.findViewById(id);
      if (containerBarcode == null) {
        break missingId;
      }

      id = R.id.containerPoints;
      FrameLayout containerPoints = rootView.findViewById(id);
      if (containerPoints == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      // findViewById is generic, so the result is cast to the variable's type on assignment. A
      // view with this id but of another class fails here with ClassCastException, not with the
      // missing-view exception.
      Guideline guidelineCenter = rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.textClubcardTitle;
      TextView textClubcardTitle = rootView.findViewById(id);
      if (textClubcardTitle == null) {
        break missingId;
      }

      id = R.id.viewInfoSeparator;
      View viewInfoSeparator = rootView.findViewById(id);
      if (viewInfoSeparator == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ClubcardPagerCardBinding((ConstraintLayout) rootView, containerBarcode,
          containerPoints, guidelineCenter, textClubcardTitle, viewInfoSeparator);
    }
    // The id left in the variable is the one whose lookup failed, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
