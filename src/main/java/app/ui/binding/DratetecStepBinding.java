/*
 * Turns the view tree of one step item into a checked holder, so callers can drive its image,
 * animation and text without repeated lookups. Objects are made only through the single inflate
 * overload or through bind. inflate always routes through bind, which checks the three children in
 * order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import sk.tesco.clubcard.R;

/**
 * Typed handles to item_dratetec_step: an image, an animation view and a value text under a
 * ConstraintLayout root.
 */
public final class DratetecStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageDratetecStep;

  @NonNull
  public final LottieAnimationView lottieDratetecStep;

  @NonNull
  public final TextView textDratetecStepValue;

  private DratetecStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDratetecStep, @NonNull LottieAnimationView lottieDratetecStep,
      @NonNull TextView textDratetecStepValue) {
    this.rootView = rootView;
    this.imageDratetecStep = imageDratetecStep;
    this.lottieDratetecStep = lottieDratetecStep;
    this.textDratetecStepValue = textDratetecStepValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here takes a parent, so the item can get its container's layout
   * params. It is still attached only by the explicit addView, and only when attachToParent is
   * true.
   */
  @NonNull
  public static DratetecStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dratetec_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its root is a ConstraintLayout and it
   * contains all three ids.
   */
  @NonNull
  public static DratetecStepBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imageDratetecStep;
      AppCompatImageView imageDratetecStep = rootView.findViewById(R.id.imageDratetecStep);
      if (imageDratetecStep == null) {
        break missingId;
      }

      id = R.id.lottieDratetecStep;
      LottieAnimationView lottieDratetecStep = rootView.findViewById(R.id.lottieDratetecStep);
      if (lottieDratetecStep == null) {
        break missingId;
      }

      id = R.id.textDratetecStepValue;
      TextView textDratetecStepValue = rootView.findViewById(R.id.textDratetecStepValue);
      if (textDratetecStepValue == null) {
        break missingId;
      }

      return new DratetecStepBinding((ConstraintLayout) rootView, imageDratetecStep, lottieDratetecStep,
          textDratetecStepValue);
    }
    // Only the first absent view is reported; if both the animation and the text are missing, the
    // message names lottieDratetecStep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
