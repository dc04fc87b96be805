/*
 * Binds fragment_about: inflate builds the layout, optionally adding it to a parent, and bind
 * looks up the three child views by id, failing fast if any is absent, then wraps them with the
 * LinearLayout root. Callers reach the list, the version text and the button through the public
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

/**
 * Binding for fragment_about: the version text, the website button and the about menu list.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerAboutMenu;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final MaterialButton websiteButton;

  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerAboutMenu, @NonNull TextView textVersion,
      @NonNull MaterialButton websiteButton) {
    this.rootView = rootView;
    this.recyclerAboutMenu = recyclerAboutMenu;
    this.textVersion = textVersion;
    this.websiteButton = websiteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so the
    // returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends either in a return or, on break, in the throw below; id always holds
    // the id last looked up, so the message names the first missing view.
    missingId: {
      id = R.id.recyclerAboutMenu;
      RecyclerView recyclerAboutMenu = (RecyclerView) rootView.findViewById(id);
      if (recyclerAboutMenu == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textVersion = (TextView) rootView.findViewById(id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.websiteButton;
      MaterialButton websiteButton = (MaterialButton) rootView.findViewById(id);
      if (websiteButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, recyclerAboutMenu, textVersion,
          websiteButton);
    }
    // getResourceName returns package:type/entry, so with textVersion absent the message ends in
    // ":id/textVersion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
