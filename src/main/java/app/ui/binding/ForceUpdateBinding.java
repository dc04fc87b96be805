/*
 * Binds the activity_force_update layout, a ScrollView root with an update button, a logo and two
 * text views, so callers get typed fields instead of searching the tree. Both inflate overloads
 * end in bind, which looks the four children up in field order. If one is missing, bind throws a
 * NullPointerException carrying that view's resource name rather than returning an incomplete
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ForceUpdateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView vImgLogo;

  @NonNull
  public final TextView vTxtForceUpdateSubtitle;

  @NonNull
  public final TextView vTxtForceUpdateTitle;

  private ForceUpdateBinding(@NonNull ScrollView rootView, @NonNull Button btnUpdate,
      @NonNull ImageView vImgLogo, @NonNull TextView vTxtForceUpdateSubtitle,
      @NonNull TextView vTxtForceUpdateTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.vImgLogo = vImgLogo;
    this.vTxtForceUpdateSubtitle = vTxtForceUpdateSubtitle;
    this.vTxtForceUpdateTitle = vTxtForceUpdateTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to take layout params from, and nothing is
   * attached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnUpdate;
      Button btnUpdate = rootView.findViewById(R.id.btnUpdate);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.vImgLogo;
      ImageView vImgLogo = rootView.findViewById(R.id.vImgLogo);
      if (vImgLogo == null) {
        break missingId;
      }

      id = R.id.vTxtForceUpdateSubtitle;
      TextView vTxtForceUpdateSubtitle = rootView.findViewById(R.id.vTxtForceUpdateSubtitle);
      if (vTxtForceUpdateSubtitle == null) {
        break missingId;
      }

      id = R.id.vTxtForceUpdateTitle;
      TextView vTxtForceUpdateTitle = rootView.findViewById(R.id.vTxtForceUpdateTitle);
      if (vTxtForceUpdateTitle == null) {
        break missingId;
      }

      // rootView must be a ScrollView; any other root type throws ClassCastException here.
      return new ForceUpdateBinding((ScrollView) rootView, btnUpdate, vImgLogo,
          vTxtForceUpdateSubtitle, vTxtForceUpdateTitle);
    }
    // getResourceName turns the numeric id into a readable name; for example, a message ends in
    // id/vImgLogo when only btnUpdate was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
