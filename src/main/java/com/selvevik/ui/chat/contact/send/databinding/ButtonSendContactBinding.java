/*
 * Binds a layout whose single view is a MaterialButton, so the root and buttonSendContact are the
 * same object. inflate builds that view and passes it to bind, which only checks for null and
 * casts.
 */
package com.selvevik.ui.chat.contact.send.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.contact.send.R;

public final class ButtonSendContactBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Same reference as rootView; kept as a named field so callers can reach the button by name.
   */
  @NonNull
  public final MaterialButton buttonSendContact;

  private ButtonSendContactBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton buttonSendContact) {
    this.rootView = rootView;
    this.buttonSendContact = buttonSendContact;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSendContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSendContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; adding to it is done
    // separately and requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.button_send_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSendContactBinding bind(@NonNull View rootView) {
    // This check reports a null root as a NullPointerException with message rootView before the
    // cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; a root that is not a MaterialButton fails with
    // ClassCastException.
    MaterialButton buttonSendContact = (MaterialButton) rootView;

    return new ButtonSendContactBinding((MaterialButton) rootView, buttonSendContact);
  }
}
