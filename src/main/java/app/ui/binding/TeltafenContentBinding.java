/*
 * Binds fragment_teltafen_content: a swipe refresh layout, a scroll view, a progress bar, a
 * background image, an inner ConstraintLayout and four included sections, each wrapped in its own
 * binding class, all under a LinearLayout root. bind finds plain views directly and, for each
 * included section, first finds its container by id and then delegates to that section's bind.
 * Checks run in a fixed order and stop at the first container or view that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * Handle on R.layout.fragment_teltafen_content. The root is a LinearLayout, and viewTeltafenRoot is
 * a ConstraintLayout found inside it, not the root.
 */
public final class TeltafenContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageMinionsBackground;

  /**
   * Each section binding wraps a container found inside this tree, so its views are descendants of
   * rootView rather than separate inflations.
   */
  @NonNull
  public final DratetecCampaignBinding dratetecCampaignLayout;

  @NonNull
  public final DratetecCampaignErrorBinding dratetecCampaignErrorLayout;

  @NonNull
  public final DratetecDataBinding dratetecDataLayout;

  @NonNull
  public final DratetecNoRewardsBinding dratetecNoRewardsLayout;

  @NonNull
  public final ProgressBar progressDratetec;

  @NonNull
  public final NestedScrollView scrollViewDratetec;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout viewTeltafenRoot;

  private TeltafenContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageMinionsBackground,
      @NonNull DratetecCampaignBinding dratetecCampaignLayout,
      @NonNull DratetecCampaignErrorBinding dratetecCampaignErrorLayout,
      @NonNull DratetecDataBinding dratetecDataLayout,
      @NonNull DratetecNoRewardsBinding dratetecNoRewardsLayout, @NonNull ProgressBar progressDratetec,
      @NonNull NestedScrollView scrollViewDratetec, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ConstraintLayout viewTeltafenRoot) {
    this.rootView = rootView;
    this.imageMinionsBackground = imageMinionsBackground;
    this.dratetecCampaignLayout = dratetecCampaignLayout;
    this.dratetecCampaignErrorLayout = dratetecCampaignErrorLayout;
    this.dratetecDataLayout = dratetecDataLayout;
    this.dratetecNoRewardsLayout = dratetecNoRewardsLayout;
    this.progressDratetec = progressDratetec;
    this.scrollViewDratetec = scrollViewDratetec;
    this.swipeRefresh = swipeRefresh;
    this.viewTeltafenRoot = viewTeltafenRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeltafenContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so addView is never reached with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeltafenContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false with a parent gives the root the parent's layout params; addView is the
    // only attaching step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teltafen_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeltafenContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageMinionsBackground;
      AppCompatImageView imageMinionsBackground = rootView.findViewById(id);
      if (imageMinionsBackground == null) {
        break missingId;
      }

      // Included sections are looked up by container ids named layoutDratetec..., while the fields
      // are named dratetec...Layout; a failure message reports the container id.
      id = R.id.layoutDratetecCampaign;
      View layoutDratetecCampaign = rootView.findViewById(id);
      if (layoutDratetecCampaign == null) {
        break missingId;
      }
      // Any exception from this nested bind surfaces immediately, before the later lookups run,
      // and bypasses the message built below.
      DratetecCampaignBinding dratetecCampaignLayout = DratetecCampaignBinding.bind(layoutDratetecCampaign);

      id = R.id.layoutDratetecCampaignError;
      View layoutDratetecCampaignError = rootView.findViewById(id);
      if (layoutDratetecCampaignError == null) {
        break missingId;
      }
      DratetecCampaignErrorBinding dratetecCampaignErrorLayout = DratetecCampaignErrorBinding.bind(layoutDratetecCampaignError);

      id = R.id.layoutDratetecData;
      View layoutDratetecData = rootView.findViewById(id);
      if (layoutDratetecData == null) {
        break missingId;
      }
      DratetecDataBinding dratetecDataLayout = DratetecDataBinding.bind(layoutDratetecData);

      id = R.id.layoutDratetecNoRewards;
      View layoutDratetecNoRewards = rootView.findViewById(id);
      if (layoutDratetecNoRewards == null) {
        break missingId;
      }
      DratetecNoRewardsBinding dratetecNoRewardsLayout = DratetecNoRewardsBinding.bind(layoutDratetecNoRewards);

      // From here on the checks are plain view lookups; a failure here means all four section
      // containers were found and bound.
      id = R.id.progressDratetec;
      ProgressBar progressDratetec = rootView.findViewById(id);
      if (progressDratetec == null) {
        break missingId;
      }

      id = R.id.scrollViewDratetec;
      NestedScrollView scrollViewDratetec = rootView.findViewById(id);
      if (scrollViewDratetec == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Checked last, so a layout missing both this container and swipeRefresh reports
      // swipeRefresh.
      id = R.id.viewTeltafenRoot;
      ConstraintLayout viewTeltafenRoot = rootView.findViewById(id);
      if (viewTeltafenRoot == null) {
        break missingId;
      }

      // Reached only when all nine lookups and four nested binds have completed; the cast requires
      // the root to be a LinearLayout.
      return new TeltafenContentBinding((LinearLayout) rootView, imageMinionsBackground,
          dratetecCampaignLayout, dratetecCampaignErrorLayout, dratetecDataLayout,
          dratetecNoRewardsLayout, progressDratetec, scrollViewDratetec, swipeRefresh, viewTeltafenRoot);
    }
    // Only breaks reach this point, so id is the one lookup that returned null; for example an
    // absent progress bar gives a message ending in the progressDratetec entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
