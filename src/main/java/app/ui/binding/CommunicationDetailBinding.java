/*
 * Holds the views of a detail screen built on a LinearLayout root: a banner image, two
 * RecyclerViews, a description and a title. Either inflate overload produces the tree and calls
 * bind. bind finds the five children by id and throws on the first absent one. The binding only
 * stores the views; filling them is left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class CommunicationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageCommunicationBanner;

  /**
   * Stored as found. bind attaches no adapter or layout manager, and a RecyclerView without a
   * layout manager shows no items.
   */
  @NonNull
  public final RecyclerView recyclerCommunicationActions;

  @NonNull
  public final RecyclerView recyclerCommunicationMedia;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private CommunicationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageCommunicationBanner,
      @NonNull RecyclerView recyclerCommunicationActions,
      @NonNull RecyclerView recyclerCommunicationMedia, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageCommunicationBanner = imageCommunicationBanner;
    this.recyclerCommunicationActions = recyclerCommunicationActions;
    this.recyclerCommunicationMedia = recyclerCommunicationMedia;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunicationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunicationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root. With true, the inflater would return
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_communication_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunicationDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each null result sets the label's break, carrying the failing id in the variable declared
    // above to the throw.
    missingId: {
      id = R.id.imageCommunicationBanner;
      AppCompatImageView imageCommunicationBanner = rootView.findViewById(id);
      if (imageCommunicationBanner == null) {
        break missingId;
      }

      id = R.id.recyclerCommunicationActions;
      RecyclerView recyclerCommunicationActions = rootView.findViewById(id);
      if (recyclerCommunicationActions == null) {
        break missingId;
      }

      id = R.id.recyclerCommunicationMedia;
      RecyclerView recyclerCommunicationMedia = rootView.findViewById(id);
      if (recyclerCommunicationMedia == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException after every
      // child lookup has already passed.
      return new CommunicationDetailBinding((LinearLayout) rootView, imageCommunicationBanner,
          recyclerCommunicationActions, recyclerCommunicationMedia, textDescription, textTitle);
    }
    // The thrown NullPointerException carries the resolved resource name of the first id in lookup
    // order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
