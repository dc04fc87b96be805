/*
 * Binds the statement points fragment layout to typed references for its LinearLayout root, a back
 * button, a banner image and a RecyclerView. Both inflate overloads route through bind, which
 * resolves each child before constructing, so every field of a built instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class StatementPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBackToStatement;

  @NonNull
  public final AppCompatImageView imagePointsBanner;

  @NonNull
  public final RecyclerView pointsRecyclerView;

  private StatementPointsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBackToStatement, @NonNull AppCompatImageView imagePointsBanner,
      @NonNull RecyclerView pointsRecyclerView) {
    this.rootView = rootView;
    this.buttonBackToStatement = buttonBackToStatement;
    this.imagePointsBanner = imagePointsBanner;
    this.pointsRecyclerView = pointsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in the inflater lets a non-null parent supply layout params. Attaching then
    // happens here only if requested, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_statement_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementPointsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The first null lookup exits with id on that view. If the banner image is missing, id is
    // R.id.imagePointsBanner and the RecyclerView is not searched.
    missingId: {
      id = R.id.buttonBackToStatement;
      Button buttonBackToStatement = rootView.findViewById(id);
      if (buttonBackToStatement == null) {
        break missingId;
      }

      id = R.id.imagePointsBanner;
      AppCompatImageView imagePointsBanner = rootView.findViewById(id);
      if (imagePointsBanner == null) {
        break missingId;
      }

      id = R.id.pointsRecyclerView;
      RecyclerView pointsRecyclerView = rootView.findViewById(id);
      if (pointsRecyclerView == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a LinearLayout; another type throws
      // ClassCastException instead of the missing-view exception.
      return new StatementPointsBinding((LinearLayout) rootView, buttonBackToStatement,
          imagePointsBanner, pointsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
