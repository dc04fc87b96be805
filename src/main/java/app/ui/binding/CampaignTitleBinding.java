/*
 * Binds the item_campaign_title layout, whose root is itself the only bound view, an
 * AppCompatTextView that serves as both root and title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class CampaignTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView titleText;

  private CampaignTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists here, so callers without a parent pass null and
    // false. Passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_campaign_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignTitleBinding bind(@NonNull View rootView) {
    // No IDs are looked up, so the only check is on the root itself; a null root fails with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is reused as titleText, so titleText and getRoot return the same object. A root of
    // another type throws ClassCastException.
    AppCompatTextView titleText = (AppCompatTextView) rootView;

    return new CampaignTitleBinding((AppCompatTextView) rootView, titleText);
  }
}
