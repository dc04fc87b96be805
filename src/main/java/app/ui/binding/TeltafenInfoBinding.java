/*
 * Binds the fragment_teltafen_info layout into nineteen public references: eighteen children found
 * by id and layoutDratetecInfo, which is the ConstraintLayout root itself. One of the children,
 * messageBox, is wrapped in its own nested binding rather than kept as a view. Both inflate
 * overloads create the view tree detached and pass it to bind, which looks the ids up in a fixed
 * order and throws on the first one absent, so a partial binding is never produced.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrara.clubcard.view.EndlessViewPager;

import sk.tesco.clubcard.R;

/**
 * Holds typed references to every view in fragment_teltafen_info, looked up once in bind. Every
 * field is non-null once an instance exists, so callers need no null checks.
 */
public final class TeltafenInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers, yet they must still be present under their
   * ids or bind throws.
   */
  @NonNull
  public final Barrier barrierDratetecInfo;

  @NonNull
  public final ImageButton buttonDratetecInfo;

  @NonNull
  public final Guideline guidelineDratetecInfo;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final ImageView imageDratetecBanner;

  @NonNull
  public final ConstraintLayout layoutDivider;

  /**
   * A child ConstraintLayout found by id, distinct from the root-backed layoutDratetecInfo.
   */
  @NonNull
  public final ConstraintLayout layoutDratetecDataRoot;

  /**
   * Holds the root itself rather than a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout layoutDratetecInfo;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineSeparatorLeft;

  @NonNull
  public final View lineSeparatorRight;

  /**
   * A nested binding, not a view; the included layout's children are reached through it.
   */
  @NonNull
  public final RedemptionInstructionsBinding messageBox;

  /**
   * Typed to EndlessViewPager; a different class under this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final EndlessViewPager pagerDratetecSpecialProduct;

  @NonNull
  public final ProgressBar progressDratetecInfo;

  @NonNull
  public final RecyclerView recyclerDratetecSteps;

  /**
   * Separate from recyclerDratetecSteps, with its own id; bind requires both.
   */
  @NonNull
  public final RecyclerView recyclerDratetecSteps2;

  @NonNull
  public final TextView textBadge;

  @NonNull
  public final TextView textCollected;

  @NonNull
  public final TextView textDratetecCount;

  @NonNull
  public final Guideline verticalGuideLine;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private TeltafenInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDratetecInfo, @NonNull ImageButton buttonDratetecInfo,
      @NonNull Guideline guidelineDratetecInfo, @NonNull AppCompatImageView iconArrow,
      @NonNull ImageView imageDratetecBanner, @NonNull ConstraintLayout layoutDivider,
      @NonNull ConstraintLayout layoutDratetecDataRoot, @NonNull ConstraintLayout layoutDratetecInfo,
      @NonNull View lineSeparatorLeft, @NonNull View lineSeparatorRight,
      @NonNull RedemptionInstructionsBinding messageBox,
      @NonNull EndlessViewPager pagerDratetecSpecialProduct, @NonNull ProgressBar progressDratetecInfo,
      @NonNull RecyclerView recyclerDratetecSteps, @NonNull RecyclerView recyclerDratetecSteps2,
      @NonNull TextView textBadge, @NonNull TextView textCollected,
      @NonNull TextView textDratetecCount, @NonNull Guideline verticalGuideLine) {
    this.rootView = rootView;
    this.barrierDratetecInfo = barrierDratetecInfo;
    this.buttonDratetecInfo = buttonDratetecInfo;
    this.guidelineDratetecInfo = guidelineDratetecInfo;
    this.iconArrow = iconArrow;
    this.imageDratetecBanner = imageDratetecBanner;
    this.layoutDivider = layoutDivider;
    this.layoutDratetecDataRoot = layoutDratetecDataRoot;
    this.layoutDratetecInfo = layoutDratetecInfo;
    this.lineSeparatorLeft = lineSeparatorLeft;
    this.lineSeparatorRight = lineSeparatorRight;
    this.messageBox = messageBox;
    this.pagerDratetecSpecialProduct = pagerDratetecSpecialProduct;
    this.progressDratetecInfo = progressDratetecInfo;
    this.recyclerDratetecSteps = recyclerDratetecSteps;
    this.recyclerDratetecSteps2 = recyclerDratetecSteps2;
    this.textBadge = textBadge;
    this.textCollected = textCollected;
    this.textDratetecCount = textDratetecCount;
    this.verticalGuideLine = verticalGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeltafenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeltafenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so bind receives the layout's own root rather than
    // the parent; attaching, when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teltafen_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_teltafen_info and a ConstraintLayout, or the casts throw
   * ClassCastException. Views are searched in the root and all of its descendants.
   */
  @NonNull
  public static TeltafenInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      // Lookup order matters only for the error: the first null in this sequence is the id
      // reported.
      id = R.id.barrierDratetecInfo;
      Barrier barrierDratetecInfo = rootView.findViewById(id);
      if (barrierDratetecInfo == null) {
        break missingId;
      }

      id = R.id.buttonDratetecInfo;
      ImageButton buttonDratetecInfo = rootView.findViewById(id);
      if (buttonDratetecInfo == null) {
        break missingId;
      }

      id = R.id.guidelineDratetecInfo;
      Guideline guidelineDratetecInfo = rootView.findViewById(id);
      if (guidelineDratetecInfo == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      AppCompatImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.imageDratetecBanner;
      ImageView imageDratetecBanner = rootView.findViewById(id);
      if (imageDratetecBanner == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      ConstraintLayout layoutDivider = rootView.findViewById(id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.layoutDratetecDataRoot;
      ConstraintLayout layoutDratetecDataRoot = rootView.findViewById(id);
      if (layoutDratetecDataRoot == null) {
        break missingId;
      }

      // Not a lookup, so id keeps R.id.layoutDratetecDataRoot here; a root that is not a
      // ConstraintLayout throws at this cast before the separators and later views are checked.
      ConstraintLayout layoutDratetecInfo = (ConstraintLayout) rootView;

      id = R.id.lineSeparatorLeft;
      View lineSeparatorLeft = rootView.findViewById(id);
      if (lineSeparatorLeft == null) {
        break missingId;
      }

      id = R.id.lineSeparatorRight;
      View lineSeparatorRight = rootView.findViewById(id);
      if (lineSeparatorRight == null) {
        break missingId;
      }

      id = R.id.messageBox;
      // Only presence is checked here; the included layout's own children are resolved by the
      // nested bind call below, whose exceptions propagate unchanged.
      View messageBox = rootView.findViewById(id);
      if (messageBox == null) {
        break missingId;
      }
      RedemptionInstructionsBinding binding_messageBox = RedemptionInstructionsBinding.bind(messageBox);

      id = R.id.pagerDratetecSpecialProduct;
      EndlessViewPager pagerDratetecSpecialProduct = rootView.findViewById(id);
      if (pagerDratetecSpecialProduct == null) {
        break missingId;
      }

      id = R.id.progressDratetecInfo;
      ProgressBar progressDratetecInfo = rootView.findViewById(id);
      if (progressDratetecInfo == null) {
        break missingId;
      }

      id = R.id.recyclerDratetecSteps;
      RecyclerView recyclerDratetecSteps = rootView.findViewById(id);
      if (recyclerDratetecSteps == null) {
        break missingId;
      }

      id = R.id.recyclerDratetecSteps2;
      RecyclerView recyclerDratetecSteps2 = rootView.findViewById(id);
      if (recyclerDratetecSteps2 == null) {
        break missingId;
      }

      id = R.id.textBadge;
      TextView textBadge = rootView.findViewById(id);
      if (textBadge == null) {
        break missingId;
      }

      id = R.id.textCollected;
      TextView textCollected = rootView.findViewById(id);
      if (textCollected == null) {
        break missingId;
      }

      id = R.id.textDratetecCount;
      TextView textDratetecCount = rootView.findViewById(id);
      if (textDratetecCount == null) {
        break missingId;
      }

      id = R.id.verticalGuideLine;
      Guideline verticalGuideLine = rootView.findViewById(id);
      if (verticalGuideLine == null) {
        break missingId;
      }

      // All eighteen lookups passed; the root is cast once more for the private rootView field and
      // is also passed as layoutDratetecInfo.
      return new TeltafenInfoBinding((ConstraintLayout) rootView, barrierDratetecInfo,
          buttonDratetecInfo, guidelineDratetecInfo, iconArrow, imageDratetecBanner, layoutDivider,
          layoutDratetecDataRoot, layoutDratetecInfo, lineSeparatorLeft, lineSeparatorRight,
          binding_messageBox, pagerDratetecSpecialProduct, progressDratetecInfo, recyclerDratetecSteps,
          recyclerDratetecSteps2, textBadge, textCollected, textDratetecCount, verticalGuideLine);
    }
    // For example, if recyclerDratetecSteps2 is absent, id was last set to
    // R.id.recyclerDratetecSteps2, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
