/*
 * Binds fragment_teltafen_campaign_info: a scroll container, a product info section, a tutorial
 * button and a validity text under a LinearLayout root. inflate creates the tree and hands it to
 * bind, which finds the four children by id in order and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

/**
 * Handle on R.layout.fragment_teltafen_campaign_info. The root is a LinearLayout, and layoutRoot is
 * a NestedScrollView found inside it, not the root itself.
 */
public final class TeltafenCampaignInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonDratetecTutorial;

  @NonNull
  public final ConstraintLayout layoutProductInfo;

  @NonNull
  public final NestedScrollView layoutRoot;

  @NonNull
  public final TextView textTeltafenCampaignDetailValidity;

  private TeltafenCampaignInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonDratetecTutorial,
                                     @NonNull ConstraintLayout layoutProductInfo, @NonNull NestedScrollView layoutRoot,
                                     @NonNull TextView textTeltafenCampaignDetailValidity) {
    this.rootView = rootView;
    this.buttonDratetecTutorial = buttonDratetecTutorial;
    this.layoutProductInfo = layoutProductInfo;
    this.layoutRoot = layoutRoot;
    this.textTeltafenCampaignDetailValidity = textTeltafenCampaignDetailValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeltafenCampaignInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent layout params and never calls addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeltafenCampaignInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_teltafen_campaign_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeltafenCampaignInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonDratetecTutorial;
      MaterialButton buttonDratetecTutorial = rootView.findViewById(id);
      if (buttonDratetecTutorial == null) {
        break missingId;
      }

      id = R.id.layoutProductInfo;
      ConstraintLayout layoutProductInfo = rootView.findViewById(id);
      if (layoutProductInfo == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so this lookup would return the root
      // if the root carried R.id.layoutRoot, and the assignment to NestedScrollView would then
      // throw ClassCastException.
      id = R.id.layoutRoot;
      NestedScrollView layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.textTeltafenCampaignDetailValidity;
      TextView textTeltafenCampaignDetailValidity = rootView.findViewById(id);
      if (textTeltafenCampaignDetailValidity == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's narrower return type; any other root
      // type throws ClassCastException.
      return new TeltafenCampaignInfoBinding((LinearLayout) rootView, buttonDratetecTutorial,
          layoutProductInfo, layoutRoot, textTeltafenCampaignDetailValidity);
    }
    // id names the first missing lookup; for example a layout without the validity text gets past
    // the first three lookups and reports R.id.textTeltafenCampaignDetailValidity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
