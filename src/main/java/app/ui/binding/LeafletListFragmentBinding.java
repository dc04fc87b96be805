/*
 * Binds the leaflet list fragment layout, whose root is a LinearLayout, to typed references for a
 * banner container, an image, a progress bar, a RecyclerView and a no-data text. Callers use an
 * inflate overload, both of which route through bind, or call bind on a view inflated elsewhere.
 * bind resolves all five children before constructing, so a built instance never holds a null
 * field, and an absent child ends in an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class LeafletListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerBanners;

  @NonNull
  public final AppCompatImageView imageNoTallerio;

  @NonNull
  public final ProgressBar progressLeafletListFragment;

  @NonNull
  public final RecyclerView recyclerLeafletListFragment;

  @NonNull
  public final TextView textLeafletListNoData;

  private LeafletListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerBanners, @NonNull AppCompatImageView imageNoTallerio,
      @NonNull ProgressBar progressLeafletListFragment,
      @NonNull RecyclerView recyclerLeafletListFragment,
      @NonNull TextView textLeafletListNoData) {
    this.rootView = rootView;
    this.containerBanners = containerBanners;
    this.imageNoTallerio = imageNoTallerio;
    this.progressLeafletListFragment = progressLeafletListFragment;
    this.recyclerLeafletListFragment = recyclerLeafletListFragment;
    this.textLeafletListNoData = textLeafletListNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeafletListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the XML are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeafletListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only supplies layout params. The addView
    // below attaches by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_leaflet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeafletListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The first null lookup exits the block with id left on that view. If the RecyclerView is
    // missing, id is R.id.recyclerLeafletListFragment and the no-data text is never checked.
    missingId: {
      id = R.id.containerBanners;
      FrameLayout containerBanners = rootView.findViewById(id);
      if (containerBanners == null) {
        break missingId;
      }

      id = R.id.imageNoTallerio;
      AppCompatImageView imageNoTallerio = rootView.findViewById(id);
      if (imageNoTallerio == null) {
        break missingId;
      }

      id = R.id.progressLeafletListFragment;
      ProgressBar progressLeafletListFragment = rootView.findViewById(id);
      if (progressLeafletListFragment == null) {
        break missingId;
      }

      id = R.id.recyclerLeafletListFragment;
      RecyclerView recyclerLeafletListFragment = rootView.findViewById(id);
      if (recyclerLeafletListFragment == null) {
        break missingId;
      }

      id = R.id.textLeafletListNoData;
      TextView textLeafletListNoData = rootView.findViewById(id);
      if (textLeafletListNoData == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that type at the layout's top level; otherwise
      // ClassCastException is thrown instead of the missing-view message.
      return new LeafletListFragmentBinding((LinearLayout) rootView, containerBanners,
          imageNoTallerio, progressLeafletListFragment, recyclerLeafletListFragment,
          textLeafletListNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
