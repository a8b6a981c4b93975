/*
 * Gives typed access to the view_active_call_status layout when its views live directly inside a
 * parent supplied by the caller. inflate places the layout's content into that parent, then binds
 * the parent itself, so getRoot returns the parent. bind requires a microphone button and an
 * active-call-status label.
 */
package com.selvevik.ui.calls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.calls.R;

public final class ViewActiveCallStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonMic;

  @NonNull
  public final TextView textActiveCallStatus;

  /**
   * The root is kept as a plain View because it is whatever view the content was bound from, not a
   * container this layout defines.
   */
  private ViewActiveCallStatusBinding(@NonNull View rootView, @NonNull MaterialButton buttonMic,
      @NonNull TextView textActiveCallStatus) {
    this.rootView = rootView;
    this.buttonMic = buttonMic;
    this.textActiveCallStatus = textActiveCallStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActiveCallStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory: the inflated content is attached to it, and it becomes the binding's
    // root, so a null parent fails here with its name in the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is handed parent and
    // searches it for the button and the label.
    inflater.inflate(R.layout.view_active_call_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewActiveCallStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // As in the other bindings, id is written before each search so that a break leaves the
      // missing ID behind.
      id = R.id.buttonMic;
      MaterialButton buttonMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonMic == null) {
        break missingId;
      }

      id = R.id.textActiveCallStatus;
      TextView textActiveCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (textActiveCallStatus == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type that contains both children can be bound.
      return new ViewActiveCallStatusBinding(rootView, buttonMic, textActiveCallStatus);
    }
    // Reached only when the button or the label is absent; the message names that view's resource
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
