/*
 * Binds the points screen layout: a LinearLayout root with a progress bar, a recycler list, a
 * constraint barrier and five point texts. Either inflate overload inflates the layout and passes
 * the root to bind. bind finds all eight children by ID in field order. The binding is constructed
 * only if every lookup succeeds; otherwise a NullPointerException names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper that positions other views, but it is looked up like
   * any view and must be present, or binding fails.
   */
  @NonNull
  public final Barrier barrierPointsHeader;

  @NonNull
  public final ProgressBar progressBarPoints;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textActualPoints;

  @NonNull
  public final TextView textPointSectionTitle;

  @NonNull
  public final TextView textPointToGo;

  /**
   * Typed as AppCompatTextView, so the view in the layout must be that class or a subclass. A
   * plain TextView fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatTextView textProgressPointLabel;

  @NonNull
  public final TextView textViewProgressActualPoint;

  private PointsBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierPointsHeader,
      @NonNull ProgressBar progressBarPoints, @NonNull RecyclerView recyclerView,
      @NonNull TextView textActualPoints, @NonNull TextView textPointSectionTitle,
      @NonNull TextView textPointToGo, @NonNull AppCompatTextView textProgressPointLabel,
      @NonNull TextView textViewProgressActualPoint) {
    this.rootView = rootView;
    this.barrierPointsHeader = barrierPointsHeader;
    this.progressBarPoints = progressBarPoints;
    this.recyclerView = recyclerView;
    this.textActualPoints = textActualPoints;
    this.textPointSectionTitle = textPointSectionTitle;
    this.textPointToGo = textPointToGo;
    this.textProgressPointLabel = textProgressPointLabel;
    this.textViewProgressActualPoint = textViewProgressActualPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; attaching is done by addView below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // id tracks the current lookup. For example, if recyclerView is absent, id stays
    // R.id.recyclerView, the five text lookups are skipped, and the error names recyclerView.
    missingId: {
      id = R.id.barrierPointsHeader;
      Barrier barrierPointsHeader = rootView.findViewById(id);
      if (barrierPointsHeader == null) {
        break missingId;
      }

      id = R.id.progressBarPoints;
      ProgressBar progressBarPoints = rootView.findViewById(id);
      if (progressBarPoints == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textActualPoints;
      TextView textActualPoints = rootView.findViewById(id);
      if (textActualPoints == null) {
        break missingId;
      }

      id = R.id.textPointSectionTitle;
      TextView textPointSectionTitle = rootView.findViewById(id);
      if (textPointSectionTitle == null) {
        break missingId;
      }

      id = R.id.textPointToGo;
      TextView textPointToGo = rootView.findViewById(id);
      if (textPointToGo == null) {
        break missingId;
      }

      id = R.id.textProgressPointLabel;
      AppCompatTextView textProgressPointLabel = rootView.findViewById(id);
      if (textProgressPointLabel == null) {
        break missingId;
      }

      id = R.id.textViewProgressActualPoint;
      TextView textViewProgressActualPoint = rootView.findViewById(id);
      if (textViewProgressActualPoint == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PointsBinding((LinearLayout) rootView, barrierPointsHeader, progressBarPoints,
          recyclerView, textActualPoints, textPointSectionTitle, textPointToGo,
          textProgressPointLabel, textViewProgressActualPoint);
    }
    // Reached only through a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
