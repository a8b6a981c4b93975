/*
 * Binds a layout whose root is itself a MaterialButton, so the root and the only field refer to
 * the same view. inflate inflates without attaching, adds the root to the parent when asked, and
 * passes it to bind. bind casts the root rather than searching its children.
 */
package com.message.ui.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.message.ui.account.R;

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
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionalContactInfoBinding bind(@NonNull View rootView) {
    // Explicit check, since bind does no child lookup that would fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MaterialButton.
    MaterialButton buttonContactInfo = (MaterialButton) rootView;

    return new ItemAdditionalContactInfoBinding((MaterialButton) rootView, buttonContactInfo);
  }
}
