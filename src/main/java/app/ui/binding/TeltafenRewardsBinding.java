/*
 * Holds typed references to the views of the fragment_teltafen_rewards layout, with a
 * ConstraintLayout as the root. inflate creates the tree and passes it to bind. bind fetches the
 * children by id in a fixed order and fills rootContentLayout from the root itself, without a
 * lookup. The first lookup that returns null ends in a NullPointerException naming that resource,
 * so no instance is ever built with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * Binding for fragment_teltafen_rewards. Every field is non-null once bind returns.
 */
public final class TeltafenRewardsBinding implements ViewBinding {
  /**
   * getRoot returns this object. rootContentLayout holds the very same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressRewards;

  @NonNull
  public final RecyclerView recyclerTeltafenRewards;

  /**
   * This is not a separate child. bind assigns it the root view cast to ConstraintLayout, so it
   * always equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootContentLayout;

  @NonNull
  public final TextView textDratetecRewardsErrorMessage;

  @NonNull
  public final TextView textDratetecRewardsErrorTitle;

  @NonNull
  public final TextView textDratetecRewardsRedeemed;

  @NonNull
  public final TextView textDratetecRewardsTitle;

  /**
   * Typed as AppCompatTextView, unlike the other labels, so a plain TextView under this id fails
   * the cast in bind.
   */
  @NonNull
  public final AppCompatTextView textShowAllDratetecRewards;

  /**
   * Kept as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View viewDratetecRewardsErrorBackground;

  /**
   * The constructor is private, so only bind creates instances, once every lookup has succeeded.
   */
  private TeltafenRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressRewards, @NonNull RecyclerView recyclerTeltafenRewards,
      @NonNull ConstraintLayout rootContentLayout,
      @NonNull TextView textDratetecRewardsErrorMessage,
      @NonNull TextView textDratetecRewardsErrorTitle,
      @NonNull TextView textDratetecRewardsRedeemed, @NonNull TextView textDratetecRewardsTitle,
      @NonNull AppCompatTextView textShowAllDratetecRewards,
      @NonNull View viewDratetecRewardsErrorBackground) {
    this.rootView = rootView;
    this.progressRewards = progressRewards;
    this.recyclerTeltafenRewards = recyclerTeltafenRewards;
    this.rootContentLayout = rootContentLayout;
    this.textDratetecRewardsErrorMessage = textDratetecRewardsErrorMessage;
    this.textDratetecRewardsErrorTitle = textDratetecRewardsErrorTitle;
    this.textDratetecRewardsRedeemed = textDratetecRewardsRedeemed;
    this.textDratetecRewardsTitle = textDratetecRewardsTitle;
    this.textShowAllDratetecRewards = textShowAllDratetecRewards;
    this.viewDratetecRewardsErrorBackground = viewDratetecRewardsErrorBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeltafenRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_ attributes then produce no layout parameters,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeltafenRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches. addView below does that instead, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teltafen_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeltafenRewardsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leads to the exception below.
    int id;
    // A break leaves this block, skips the return, and goes to the throw. id still holds the
    // failing lookup.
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

      // This cast runs before the later lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, and because no id is set for this step, the missing-view message
      // can never name it.
      ConstraintLayout rootContentLayout = (ConstraintLayout) rootView;

      id = R.id.textDratetecRewardsErrorMessage;
      TextView textDratetecRewardsErrorMessage = (TextView) rootView.findViewById(id);
      if (textDratetecRewardsErrorMessage == null) {
        break missingId;
      }

      id = R.id.textDratetecRewardsErrorTitle;
      TextView textDratetecRewardsErrorTitle = (TextView) rootView.findViewById(id);
      if (textDratetecRewardsErrorTitle == null) {
        break missingId;
      }

      id = R.id.textDratetecRewardsRedeemed;
      TextView textDratetecRewardsRedeemed = (TextView) rootView.findViewById(id);
      if (textDratetecRewardsRedeemed == null) {
        break missingId;
      }

      id = R.id.textDratetecRewardsTitle;
      TextView textDratetecRewardsTitle = (TextView) rootView.findViewById(id);
      if (textDratetecRewardsTitle == null) {
        break missingId;
      }

      id = R.id.textShowAllDratetecRewards;
      // The cast here is narrower than for the other labels. A view that is only a TextView passes
      // the lookup but fails this cast.
      AppCompatTextView textShowAllDratetecRewards = (AppCompatTextView) rootView.findViewById(id);
      if (textShowAllDratetecRewards == null) {
        break missingId;
      }

      id = R.id.viewDratetecRewardsErrorBackground;
      // No cast is needed, because the field type is View.
      View viewDratetecRewardsErrorBackground = rootView.findViewById(id);
      if (viewDratetecRewardsErrorBackground == null) {
        break missingId;
      }

      return new TeltafenRewardsBinding((ConstraintLayout) rootView, progressRewards,
          recyclerTeltafenRewards, rootContentLayout, textDratetecRewardsErrorMessage,
          textDratetecRewardsErrorTitle, textDratetecRewardsRedeemed, textDratetecRewardsTitle,
          textShowAllDratetecRewards, viewDratetecRewardsErrorBackground);
    }
    // Builds the message from the failing id's package:id/entry name. If both the progress bar and
    // the recycler were missing, only progressRewards is named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
