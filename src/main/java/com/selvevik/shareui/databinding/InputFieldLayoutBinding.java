/*
 * Gives typed access to the edit text, its FrameLayout container and the hint text view of
 * input_field_layout, whose root is a LinearLayout. inflate creates the tree without attaching it,
 * adds it to parent only on request, and then bind resolves the three children in order, failing
 * with the resource name of the first ID it cannot find.
 */
package com.selvevik.shareui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.shareui.R;
import com.selvevik.shareui.views.ErrorHandlerEditText;

public final class InputFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorHandlerEditText etInputField;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final AppCompatTextView tvHint;

  private InputFieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorHandlerEditText etInputField, @NonNull FrameLayout inputContainer,
      @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.etInputField = etInputField;
    this.inputContainer = inputContainer;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // that bind expects; the manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.input_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFieldLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that could not be found.
    int id;
    // Lookups run in the order etInputField, inputContainer, tvHint, and the first null breaks out
    // here with id left pointing at that view.
    missingId: {
      id = R.id.etInputField;
      ErrorHandlerEditText etInputField = ViewBindings.findChildViewById(rootView, id);
      if (etInputField == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind only accepts a root of that type.
      return new InputFieldLayoutBinding((LinearLayout) rootView, etInputField, inputContainer,
          tvHint);
    }
    // If only tvHint is absent, the first two lookups succeed and the message names the tvHint
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
