/*
 * Wraps the add-phone entry layout, whose root FrameLayout is also its only bound view. bind
 * therefore needs no id lookup, and rootView and flAddPhone hold the same object.
 */
package com.selvevik.featureSettingsAuthMethods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.featureSettingsAuthMethods.R;

public final class ItemAuthMethodAddPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAddPhone;

  private ItemAuthMethodAddPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAddPhone) {
    this.rootView = rootView;
    this.flAddPhone = flAddPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthMethodAddPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthMethodAddPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root rather than the parent.
    // Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_auth_method_add_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthMethodAddPhoneBinding bind(@NonNull View rootView) {
    // A null root fails here with the argument name as its message. Any root that is not a
    // FrameLayout fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flAddPhone = (FrameLayout) rootView;

    return new ItemAuthMethodAddPhoneBinding((FrameLayout) rootView, flAddPhone);
  }
}
