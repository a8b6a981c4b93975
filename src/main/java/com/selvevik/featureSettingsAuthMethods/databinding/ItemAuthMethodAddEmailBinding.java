/*
 * Wraps the add-email entry layout, whose root FrameLayout is also its only bound view. bind
 * therefore does no child lookup, and both fields refer to the same object.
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

public final class ItemAuthMethodAddEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAddEmail;

  private ItemAuthMethodAddEmailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAddEmail) {
    this.rootView = rootView;
    this.flAddEmail = flAddEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthMethodAddEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthMethodAddEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind always receives the layout root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_auth_method_add_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthMethodAddEmailBinding bind(@NonNull View rootView) {
    // This explicit check gives a null argument a message naming it. A non-null root that is not a
    // FrameLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flAddEmail = (FrameLayout) rootView;

    return new ItemAuthMethodAddEmailBinding((FrameLayout) rootView, flAddEmail);
  }
}
