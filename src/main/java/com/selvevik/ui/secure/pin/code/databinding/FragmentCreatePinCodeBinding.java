/*
 * Binds the fragment_create_pin_code layout: a ConstraintLayout root holding a CirclePinField, a
 * toolbar, a title and two error texts. Inflation goes through the second inflate overload to
 * bind, which finds the five children in a fixed order. It builds the instance only when all are
 * present; otherwise it throws, naming the first missing id. Callers then reach the views through
 * the public final fields.
 */
package com.selvevik.ui.secure.pin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.secure.pin.code.R;
import com.selvevik.ui.secure.pin.code.view.CirclePinField;

public final class FragmentCreatePinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CirclePinField cpfPinCode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCreatePinCodeTitle;

  /**
   * The equal and invalid errors are separate views, so each can be shown or hidden on its own.
   */
  @NonNull
  public final AppCompatTextView tvPinCodeEqualError;

  @NonNull
  public final AppCompatTextView tvPinCodeInvalidError;

  private FragmentCreatePinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CirclePinField cpfPinCode, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvCreatePinCodeTitle,
      @NonNull AppCompatTextView tvPinCodeEqualError,
      @NonNull AppCompatTextView tvPinCodeInvalidError) {
    this.rootView = rootView;
    this.cpfPinCode = cpfPinCode;
    this.toolbar = toolbar;
    this.tvCreatePinCodeTitle = tvCreatePinCodeTitle;
    this.tvPinCodeEqualError = tvPinCodeEqualError;
    this.tvPinCodeInvalidError = tvPinCodeInvalidError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params at this point. Attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and contain all five views. Lookups run cpfPinCode,
   * toolbar, tvCreatePinCodeTitle, tvPinCodeEqualError, tvPinCodeInvalidError, so if both toolbar
   * and tvPinCodeEqualError are missing, only toolbar is reported.
   */
  @NonNull
  public static FragmentCreatePinCodeBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id.
    int id;
    missingId: {
      id = R.id.cpfPinCode;
      // The view type is taken from the variable, so a view with this id that is not a
      // CirclePinField causes a ClassCastException instead of the missing-view error.
      CirclePinField cpfPinCode = ViewBindings.findChildViewById(rootView, id);
      if (cpfPinCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCreatePinCodeTitle;
      AppCompatTextView tvCreatePinCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePinCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvPinCodeEqualError;
      AppCompatTextView tvPinCodeEqualError = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeEqualError == null) {
        break missingId;
      }

      id = R.id.tvPinCodeInvalidError;
      AppCompatTextView tvPinCodeInvalidError = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeInvalidError == null) {
        break missingId;
      }

      return new FragmentCreatePinCodeBinding((ConstraintLayout) rootView, cpfPinCode, toolbar,
          tvCreatePinCodeTitle, tvPinCodeEqualError, tvPinCodeInvalidError);
    }
    // getResourceName gives the full package:type/entry name of the id reached last, which is the
    // one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
