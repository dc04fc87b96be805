/*
 * Binds item_dratetec_prize: a ConstraintLayout root with an end and a start Guideline and two
 * text views for the prize and its order. inflate creates the tree and passes the root to bind,
 * which finds the four children by id and returns the binding only when all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * Binding for item_dratetec_prize. Guidelines are exposed like any other view, so their positions
 * can be changed through the binding.
 */
public final class ItemDratetecPrizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineDratetecPrizeEnd;

  @NonNull
  public final Guideline guidelineDratetecPrizeStart;

  @NonNull
  public final TextView textDratetecPrize;

  @NonNull
  public final TextView textDratetecPrizeOrder;

  /**
   * End comes before start both here and in the field list; both are Guideline, so swapping the
   * two arguments compiles and would bind each field to the other guideline.
   */
  private ItemDratetecPrizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineDratetecPrizeEnd, @NonNull Guideline guidelineDratetecPrizeStart,
      @NonNull TextView textDratetecPrize, @NonNull TextView textDratetecPrizeOrder) {
    this.rootView = rootView;
    this.guidelineDratetecPrizeEnd = guidelineDratetecPrizeEnd;
    this.guidelineDratetecPrizeStart = guidelineDratetecPrizeStart;
    this.textDratetecPrize = textDratetecPrize;
    this.textDratetecPrizeOrder = textDratetecPrizeOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDratetecPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dratetec_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDratetecPrizeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Guidelines are looked up like any other child; findViewById checks only the id, so an
      // absent guideline stops bind just as an absent text would.
      id = R.id.guidelineDratetecPrizeEnd;
      Guideline guidelineDratetecPrizeEnd = (Guideline) rootView.findViewById(id);
      if (guidelineDratetecPrizeEnd == null) {
        break missingId;
      }

      id = R.id.guidelineDratetecPrizeStart;
      Guideline guidelineDratetecPrizeStart = (Guideline) rootView.findViewById(id);
      if (guidelineDratetecPrizeStart == null) {
        break missingId;
      }

      id = R.id.textDratetecPrize;
      TextView textDratetecPrize = (TextView) rootView.findViewById(id);
      if (textDratetecPrize == null) {
        break missingId;
      }

      id = R.id.textDratetecPrizeOrder;
      // If this is the only view missing, the three earlier finds succeed and the exception
      // message ends in :id/textDratetecPrizeOrder.
      TextView textDratetecPrizeOrder = (TextView) rootView.findViewById(id);
      if (textDratetecPrizeOrder == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      return new ItemDratetecPrizeBinding((ConstraintLayout) rootView, guidelineDratetecPrizeEnd,
          guidelineDratetecPrizeStart, textDratetecPrize, textDratetecPrizeOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
