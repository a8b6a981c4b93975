/*
 * Wraps the button_send layout for typed access. Its root view is itself an AppCompatButton, so
 * getRoot and btnSendAttachMedia return the same object and bind needs no child lookup.
 */
package com.selvevik.featureshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.selvevik.featureshare.R;

public final class ButtonSendBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton btnSendAttachMedia;

  private ButtonSendBinding(@NonNull AppCompatButton rootView,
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
  public static ButtonSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.button_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatButton fails here with a ClassCastException.
    AppCompatButton btnSendAttachMedia = (AppCompatButton) rootView;

    return new ButtonSendBinding((AppCompatButton) rootView, btnSendAttachMedia);
  }
}
