/*
 * Collects the views of the user info header, namely profile images, an arrow icon, the logged-in
 * section and several text labels, in typed final fields. inflate produces the layout root
 * detached, attaches it when asked, and hands it to bind. bind checks eight child ids in order and
 * also exposes the root itself as rootLayout. If any id is missing, nothing is built and a
 * NullPointerException names the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView profilePhoto;

  @NonNull
  public final AppCompatImageView profilePhotoAdd;

  @NonNull
  public final ConstraintLayout loggedInfo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final TextView welcome;

  @NonNull
  public final TextView welcomeUserName;

  /**
   * The same LinearLayout object as root, which getRoot also returns; bind supplies the cast root
   * view for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * rootLayout is the fifth argument though it is the last field assigned; the order matches bind,
   * where the root cast falls between the image lookups and the layout lookup.
   */
  private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull AppCompatImageView profilePhoto, @NonNull AppCompatImageView profilePhotoAdd,
      @NonNull LinearLayout rootLayout, @NonNull ConstraintLayout loggedInfo,
      @NonNull TextView userName, @NonNull TextView profileTitle, @NonNull TextView welcome,
      @NonNull TextView welcomeUserName) {
    this.root = rootView;
    this.arrow = arrow;
    this.profilePhoto = profilePhoto;
    this.profilePhotoAdd = profilePhotoAdd;
    this.loggedInfo = loggedInfo;
    this.userName = userName;
    this.profileTitle = profileTitle;
    this.welcome = welcome;
    this.welcomeUserName = welcomeUserName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached means bind receives the LinearLayout root rather than the parent, which
    // its casts require.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    // Needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // If imageProfilePhoto is missing, for example, the message is Missing required view with
      // ID: followed by its full resource name, and the later ids are never looked up.
      id = R.id.imageIconArrow;
      AppCompatImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.imageProfilePhoto;
      AppCompatImageView profilePhoto = rootView.findViewById(id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.imageProfilePhotoAdd;
      AppCompatImageView profilePhotoAdd = rootView.findViewById(id);
      if (profilePhotoAdd == null) {
        break missingId;
      }

      // rootLayout needs no lookup: the root is cast to LinearLayout here, so a root of another
      // type throws ClassCastException before layoutLoggedInfo is checked, but only if the three
      // images were found first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.layoutLoggedInfo;
      ConstraintLayout loggedInfo = rootView.findViewById(id);
      if (loggedInfo == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.textViewProfile;
      TextView profileTitle = rootView.findViewById(id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.textWelcome;
      TextView welcome = rootView.findViewById(id);
      if (welcome == null) {
        break missingId;
      }

      id = R.id.textWelcomeUserName;
      TextView welcomeUserName = rootView.findViewById(id);
      if (welcomeUserName == null) {
        break missingId;
      }

      return new UserInfoBinding((LinearLayout) rootView, arrow, profilePhoto, profilePhotoAdd,
          rootLayout, loggedInfo, userName, profileTitle, welcome, welcomeUserName);
    }
    // id is the one from the failed lookup; it never refers to the rootLayout step, which does no
    // lookup and cannot break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
