/*
 * Binds the fragment_select_messages_status layout, whose LinearLayout root holds a MaterialButton
 * for cancelling and a TextView for status text. Both inflate overloads funnel into bind. bind
 * succeeds only if both children are found and otherwise throws naming the first missing ID.
 */
package com.selvevik.ui.chat.messages.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.messages.select.R;

public final class FragmentSelectMessagesStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final TextView textStatus;

  private FragmentSelectMessagesStatusBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout params from a parent and stays unattached.
   */
  @NonNull
  public static FragmentSelectMessagesStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMessagesStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards ensures the returned root is the layout
    // itself. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_select_messages_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMessagesStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // buttonCancel is checked before textStatus. If both are absent, the exception names
    // buttonCancel.
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FragmentSelectMessagesStatusBinding((LinearLayout) rootView, buttonCancel,
          textStatus);
    }
    // The resource name gives a readable view identifier in the message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
