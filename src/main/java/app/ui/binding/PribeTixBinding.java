/*
 * Binds fragment_points_progress: current, next-reward and maximum-points texts, a progress bar,
 * an alert image button, a show-all text and view, a Barrier and a nested card layout, all under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which looks up nine
 * children in order and throws naming the first one missing. bind also stores the root itself as
 * rootLayout, so rootView and rootLayout always refer to the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PribeTixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierPointsTitle;

  @NonNull
  public final AppCompatImageButton imageButtonAlertPoints;

  @NonNull
  public final ConstraintLayout pointCardLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressPoints;

  @NonNull
  public final TextView textPointsCurrent;

  @NonNull
  public final TextView textPointsNextReward;

  @NonNull
  public final AppCompatTextView textShowAllPoints;

  @NonNull
  public final TextView txtMaxPoints;

  @NonNull
  public final View viewShowAll;

  private PribeTixBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPointsTitle, @NonNull AppCompatImageButton imageButtonAlertPoints,
      @NonNull ConstraintLayout pointCardLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull ProgressBar progressPoints, @NonNull TextView textPointsCurrent,
      @NonNull TextView textPointsNextReward, @NonNull AppCompatTextView textShowAllPoints,
      @NonNull TextView txtMaxPoints, @NonNull View viewShowAll) {
    this.rootView = rootView;
    this.barrierPointsTitle = barrierPointsTitle;
    this.imageButtonAlertPoints = imageButtonAlertPoints;
    this.pointCardLayout = pointCardLayout;
    this.rootLayout = rootLayout;
    this.progressPoints = progressPoints;
    this.textPointsCurrent = textPointsCurrent;
    this.textPointsNextReward = textPointsNextReward;
    this.textShowAllPoints = textShowAllPoints;
    this.txtMaxPoints = txtMaxPoints;
    this.viewShowAll = viewShowAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PribeTixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PribeTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, as addView is called on it; otherwise
    // parent only supplies layout params for the inflated root.
    View root = inflater.inflate(R.layout.fragment_points_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PribeTixBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrierPointsTitle;
      Barrier barrierPointsTitle = rootView.findViewById(id);
      if (barrierPointsTitle == null) {
        break missingId;
      }

      id = R.id.imageButtonAlertPoints;
      AppCompatImageButton imageButtonAlertPoints = rootView.findViewById(id);
      if (imageButtonAlertPoints == null) {
        break missingId;
      }

      // The field is named pointCardLayout but the id looked up is R.id.layoutPointCard; renaming
      // either side must keep this mapping, and a failure message will name layoutPointCard.
      id = R.id.layoutPointCard;
      ConstraintLayout pointCardLayout = rootView.findViewById(id);
      if (pointCardLayout == null) {
        break missingId;
      }

      // No lookup here: the root view itself is the rootLayout, so nothing can be missing and id
      // keeps R.id.layoutPointCard until the next assignment. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.progressPoints;
      ProgressBar progressPoints = rootView.findViewById(id);
      if (progressPoints == null) {
        break missingId;
      }

      id = R.id.textPointsCurrent;
      TextView textPointsCurrent = rootView.findViewById(id);
      if (textPointsCurrent == null) {
        break missingId;
      }

      id = R.id.textPointsNextReward;
      TextView textPointsNextReward = rootView.findViewById(id);
      if (textPointsNextReward == null) {
        break missingId;
      }

      id = R.id.textShowAllPoints;
      AppCompatTextView textShowAllPoints = rootView.findViewById(id);
      if (textShowAllPoints == null) {
        break missingId;
      }

      // Each typed lookup like this one throws ClassCastException at the assignment if the view
      // found under the id has a different class, since findViewById's generic result is cast on
      // assignment.
      id = R.id.txtMaxPoints;
      TextView txtMaxPoints = rootView.findViewById(id);
      if (txtMaxPoints == null) {
        break missingId;
      }

      // viewShowAll is typed as plain View, so any widget type with this id satisfies the lookup
      // without a class check.
      id = R.id.viewShowAll;
      View viewShowAll = rootView.findViewById(id);
      if (viewShowAll == null) {
        break missingId;
      }

      // rootView is cast a second time and passed alongside rootLayout, so getRoot() and the
      // rootLayout field return the same instance.
      return new PribeTixBinding((ConstraintLayout) rootView, barrierPointsTitle,
          imageButtonAlertPoints, pointCardLayout, rootLayout, progressPoints, textPointsCurrent,
          textPointsNextReward, textShowAllPoints, txtMaxPoints, viewShowAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
