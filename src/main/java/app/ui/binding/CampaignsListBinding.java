/*
 * Inflates the campaigns list layout and exposes its RecyclerView and SwipeRefreshLayout as typed
 * fields. The one-argument inflate delegates with no parent and no attaching. The other inflates,
 * optionally adds the root to the parent, and hands it to bind, which checks the list first and
 * the refresh layout second.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class CampaignsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView campaignsList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private CampaignsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView campaignsList, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.campaignsList = campaignsList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params,
    // and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_campaigns_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerCampaigns;
      RecyclerView campaignsList = rootView.findViewById(id);
      if (campaignsList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Both children were found, and the cast requires the root itself to be a LinearLayout.
      return new CampaignsListBinding((LinearLayout) rootView, campaignsList, refreshLayout);
    }
    // If both children are missing, only recyclerCampaigns is reported, since the first failed
    // lookup ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
