/*
 * Binds the single edit text of input_field_with_label_layout, whose contents are inflated
 * straight into a caller-supplied parent. The parent, not a new view, becomes the binding's root,
 * so getRoot returns the container the caller passed in.
 */
package com.selvevik.shareui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.shareui.R;
import com.selvevik.shareui.views.ErrorHandlerTextInputEditText;

public final class InputFieldWithLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ErrorHandlerTextInputEditText textInputEditText;

  private InputFieldWithLabelLayoutBinding(@NonNull View rootView,
      @NonNull ErrorHandlerTextInputEditText textInputEditText) {
    this.rootView = rootView;
    this.textInputEditText = textInputEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldWithLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This variant cannot work without a parent, since the inflated views are attached to it and
    // it is then used as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent; bind therefore searches
    // parent for the edit text instead of a separate inflated root.
    inflater.inflate(R.layout.input_field_with_label_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static InputFieldWithLabelLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.textInputEditText;
      ErrorHandlerTextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // No cast is applied, so any View can serve as root here.
      return new InputFieldWithLabelLayoutBinding(rootView, textInputEditText);
    }
    // With the one required view absent, id is R.id.textInputEditText and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
