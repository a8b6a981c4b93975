/*
 * Binds a layout whose root is itself a MaterialButton, so bind searches for nothing and only
 * casts. The same object is exposed twice, as getRoot() and as buttonContactInfo.
 */
package com.selvevik.ui.user.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.user.profile.R;

public final class ItemAdditionalContactInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton buttonContactInfo;

  private ItemAdditionalContactInfoBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton buttonContactInfo) {
    this.rootView = rootView;
    this.buttonContactInfo = buttonContactInfo;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdditionalContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditionalContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_additional_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionalContactInfoBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at run time, so this explicit test turns a null
    // argument into a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView must be a MaterialButton or this cast throws ClassCastException; no child lookup
    // follows.
    MaterialButton buttonContactInfo = (MaterialButton) rootView;

    // Both arguments are the same object, so changes through buttonContactInfo show on the root as
    // well.
    return new ItemAdditionalContactInfoBinding((MaterialButton) rootView, buttonContactInfo);
  }
}
