/*
 * Gives typed access to a rewards screen's loading indicator and list. inflate creates the tree
 * and passes it to bind, which looks up progressRewards and then recyclerTeltafenRewards. The
 * binding is built only if both exist; otherwise bind throws a NullPointerException with the
 * missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * Binding for fragment_teltafen_rewards_list: a LinearLayout root holding a progress bar and the
 * rewards RecyclerView, both required.
 */
public final class TeltafenRewardsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressRewards;

  @NonNull
  public final RecyclerView recyclerTeltafenRewards;

  private TeltafenRewardsListBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressRewards, @NonNull RecyclerView recyclerTeltafenRewards) {
    this.rootView = rootView;
    this.progressRewards = progressRewards;
    this.recyclerTeltafenRewards = recyclerTeltafenRewards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeltafenRewardsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeltafenRewardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps inflate from attaching and makes it return the new root; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teltafen_rewards_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeltafenRewardsListBinding bind(@NonNull View rootView) {
    int id;
    // progressRewards is checked first, so if both views are absent the message names
    // progressRewards only.
    missingId: {
      id = R.id.progressRewards;
      ProgressBar progressRewards = (ProgressBar) rootView.findViewById(id);
      if (progressRewards == null) {
        break missingId;
      }

      id = R.id.recyclerTeltafenRewards;
      RecyclerView recyclerTeltafenRewards = (RecyclerView) rootView.findViewById(id);
      if (recyclerTeltafenRewards == null) {
        break missingId;
      }

      // Reached only with both views found; the cast needs a LinearLayout root and throws
      // ClassCastException for any other type.
      return new TeltafenRewardsListBinding((LinearLayout) rootView, progressRewards,
          recyclerTeltafenRewards);
    }
    // The resource name of the failed ID becomes the message, so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
