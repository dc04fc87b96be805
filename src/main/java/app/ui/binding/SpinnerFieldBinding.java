/*
 * Binds an input field layout with a radio group of two radio buttons, an info image, a title and
 * a warning text under a ConstraintLayout root. inflate inflates that layout and calls bind. bind
 * looks up each child in field order and builds the binding only when all six are found. The first
 * absent child raises a NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class SpinnerFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final AppCompatImageView imageInputInfo;

  /**
   * radioFemale and radioMale are looked up by their own IDs from the root, not through
   * genderRadioGroup, so they are found at any depth under the root.
   */
  @NonNull
  public final AppCompatRadioButton radioFemale;

  @NonNull
  public final AppCompatRadioButton radioMale;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWarning;

  private SpinnerFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup genderRadioGroup, @NonNull AppCompatImageView imageInputInfo,
      @NonNull AppCompatRadioButton radioFemale, @NonNull AppCompatRadioButton radioMale,
      @NonNull TextView textTitle, @NonNull TextView textWarning) {
    this.rootView = rootView;
    this.genderRadioGroup = genderRadioGroup;
    this.imageInputInfo = imageInputInfo;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.textTitle = textTitle;
    this.textWarning = textWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does it when requested, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.layout_input_field_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFieldBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Each lookup sets id first. For example, if radioMale is missing, id stays R.id.radioMale,
    // textTitle and textWarning are never looked up, and the error names radioMale.
    missingId: {
      id = R.id.genderRadioGroup;
      RadioGroup genderRadioGroup = rootView.findViewById(id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.imageInputInfo;
      AppCompatImageView imageInputInfo = rootView.findViewById(id);
      if (imageInputInfo == null) {
        break missingId;
      }

      id = R.id.radioFemale;
      AppCompatRadioButton radioFemale = rootView.findViewById(id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radioMale;
      AppCompatRadioButton radioMale = rootView.findViewById(id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textWarning;
      TextView textWarning = rootView.findViewById(id);
      if (textWarning == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SpinnerFieldBinding((ConstraintLayout) rootView, genderRadioGroup, imageInputInfo,
          radioFemale, radioMale, textTitle, textWarning);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
