/*
 * Holds typed references to the five child views of the fragment_communications_list layout, plus
 * its LinearLayout root. The one-argument inflate delegates to the three-argument one. That method
 * inflates the view detached, adds the root to the parent if asked, and hands it to bind. bind
 * fetches each child by ID in this order: placeholder image, progress bar, list, swipe-refresh
 * container, description text. It stops at the first one missing and throws a NullPointerException
 * carrying its resource name.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class CommunicationsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView placeHolderImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView descriptionText;

  private CommunicationsListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView placeHolderImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.placeHolderImage = placeHolderImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunicationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view comes back unattached and without layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunicationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_communications_list, parent, false);
    if (attachToParent) {
      // The root is added here rather than by the inflater, so the attach step is explicit. This
      // step needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunicationsListBinding bind(@NonNull View rootView) {
    int id;
    // Each step leaves id set to the ID just searched for, so the code after the block can name
    // it. Reaching the return means all five views were found.
    missingId: {
      id = R.id.imagePlaceHolder;
      AppCompatImageView placeHolderImage = rootView.findViewById(id);
      if (placeHolderImage == null) {
        break missingId;
      }

      id = R.id.progressCommunications;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerCommunications;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshCommunications;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given root is not a LinearLayout, even though every
      // child was found.
      return new CommunicationsListBinding((LinearLayout) rootView, placeHolderImage, progressBar,
          recyclerView, swipeRefresh, descriptionText);
    }
    // For example, if both the list and the description are absent, the lookups stop at
    // recyclerCommunications, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
