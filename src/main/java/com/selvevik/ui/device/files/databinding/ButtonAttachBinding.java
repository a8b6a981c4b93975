/*
 * Wraps the button_attach layout, whose root is itself an AppCompatButton. bind needs no child
 * lookups and only casts the root, so the binding exposes the same button as its root and as
 * btnSendAttachMedia.
 */
package com.selvevik.ui.device.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.device.files.R;

public final class ButtonAttachBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton btnSendAttachMedia;

  private ButtonAttachBinding(@NonNull AppCompatButton rootView,
      @NonNull AppCompatButton btnSendAttachMedia) {
    this.rootView = rootView;
    this.btnSendAttachMedia = btnSendAttachMedia;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params while inflating; addView attaches when asked and
   * needs a non-null parent.
   */
  @NonNull
  public static ButtonAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonAttachBinding bind(@NonNull View rootView) {
    // Guards at run time despite the annotation, so a null root fails here with a message naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referencing this one object, and a root that is not an AppCompatButton
    // throws ClassCastException.
    AppCompatButton btnSendAttachMedia = (AppCompatButton) rootView;

    return new ButtonAttachBinding((AppCompatButton) rootView, btnSendAttachMedia);
  }
}
