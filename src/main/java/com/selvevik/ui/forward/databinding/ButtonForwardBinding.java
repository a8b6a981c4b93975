/*
 * Binds the button_forward layout, whose root is itself a LoadingButton, so the binding holds that
 * one view twice: as the root and as btnForward. inflate builds the view and hands it to bind,
 * which only checks for null and casts. No child lookup happens, so no missing-id error is
 * possible here.
 */
package com.selvevik.ui.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.forward.R;
import com.selvevik.ui.kit.view.loadingbutton.LoadingButton;

/**
 * The binding with R.layout.button_forward.
 */
public final class ButtonForwardBinding implements ViewBinding {
  @NonNull
  private final LoadingButton rootView;

  @NonNull
  public final LoadingButton btnForward;

  private ButtonForwardBinding(@NonNull LoadingButton rootView,
      @NonNull LoadingButton btnForward) {
    this.rootView = rootView;
    this.btnForward = btnForward;
  }

  @NonNull
  @Override
  public LoadingButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand below. Passing attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.button_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonForwardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the given view is not a LoadingButton.
    LoadingButton btnForward = (LoadingButton) rootView;

    return new ButtonForwardBinding((LoadingButton) rootView, btnForward);
  }
}
