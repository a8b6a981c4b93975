/*
 * Binds the button_share layout, whose root is itself a MaterialButton, so the binding stores that
 * single view both as the root and as buttonShare. inflate creates the view and passes it to bind,
 * which only checks for null and casts. No child is searched by id, so no missing-id error can
 * arise.
 */
package com.selvevik.ui.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.forward.R;

/**
 * The binding with R.layout.button_share.
 */
public final class ButtonShareBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton buttonShare;

  private ButtonShareBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton buttonShare) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
  }

  @NonNull
  @Override
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added manually. A true attachToParent with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.button_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShareBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton makes this cast throw ClassCastException.
    MaterialButton buttonShare = (MaterialButton) rootView;

    return new ButtonShareBinding((MaterialButton) rootView, buttonShare);
  }
}
