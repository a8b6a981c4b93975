/*
 * Binds the view_additional_phone layout, whose root view is the InputField itself. bind casts
 * that root once and stores it both as rootView and as ifPhone, so no child lookup can fail. The
 * inflate overloads inflate without attaching, add the result to the parent only on request, and
 * then bind it.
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

public final class ViewAdditionalPhoneBinding implements ViewBinding {
  @NonNull
  private final InputField rootView;

  @NonNull
  public final InputField ifPhone;

  private ViewAdditionalPhoneBinding(@NonNull InputField rootView, @NonNull InputField ifPhone) {
    this.rootView = rootView;
    this.ifPhone = ifPhone;
  }

  @Override
  @NonNull
  public InputField getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdditionalPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdditionalPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated InputField is returned and given the parent's layout
    // params; attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_additional_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdditionalPhoneBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the message "rootView" before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be an InputField; the same object then serves as both
    // the root and the ifPhone field.
    InputField ifPhone = (InputField) rootView;
    return new ViewAdditionalPhoneBinding((InputField) rootView, ifPhone);
  }
}
