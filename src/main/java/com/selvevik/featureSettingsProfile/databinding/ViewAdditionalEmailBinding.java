/*
 * Binds the view_additional_email layout, whose root is itself an InputField. No lookup by id is
 * done: bind casts the root view, and both rootView and ifEmail refer to that one object. The
 * inflate overloads inflate the layout, optionally add it to a parent, and then pass it to bind.
 */
package com.selvevik.featureSettingsProfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.featureSettingsProfile.R;
import com.selvevik.shareui.views.input.InputField;

public final class ViewAdditionalEmailBinding implements ViewBinding {
  @NonNull
  private final InputField rootView;

  @NonNull
  public final InputField ifEmail;

  private ViewAdditionalEmailBinding(@NonNull InputField rootView, @NonNull InputField ifEmail) {
    this.rootView = rootView;
    this.ifEmail = ifEmail;
  }

  @Override
  @NonNull
  public InputField getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdditionalEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdditionalEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the InputField rather than the parent; it is added
    // to the parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_additional_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdditionalEmailBinding bind(@NonNull View rootView) {
    // Fails early with a message naming the argument instead of letting the cast below pass a null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an InputField; ifEmail and the root end up
    // being the same instance.
    InputField ifEmail = (InputField) rootView;
    return new ViewAdditionalEmailBinding((InputField) rootView, ifEmail);
  }
}
