/*
 * Gives typed access to the views of the fragment_call_status_in_chat layout: a frame, a
 * microphone button and a call-status label. inflate creates the layout and passes its root to
 * bind. Only the button and the label need an ID lookup; the frame is the root itself.
 */
package com.selvevik.ui.calls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.calls.R;

public final class FragmentCallStatusInChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout block;

  @NonNull
  public final MaterialButton buttonMic;

  @NonNull
  public final TextView textCallStatus;

  /**
   * Private, so that the two looked-up views are checked for null in bind before any instance
   * exists.
   */
  private FragmentCallStatusInChatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout block, @NonNull MaterialButton buttonMic,
      @NonNull TextView textCallStatus) {
    this.rootView = rootView;
    this.block = block;
    this.buttonMic = buttonMic;
    this.textCallStatus = textCallStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallStatusInChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallStatusInChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; addView then attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_status_in_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallStatusInChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // block is the root view cast to FrameLayout, so it needs no search and cannot be missing.
      // block and getRoot return the same object.
      FrameLayout block = (FrameLayout) rootView;

      // id is set before each search so that a failed check leaves the missing view's ID for the
      // error message.
      id = R.id.buttonMic;
      MaterialButton buttonMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonMic == null) {
        break missingId;
      }

      id = R.id.textCallStatus;
      TextView textCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (textCallStatus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout a second time for the rootView field; both casts require a
      // FrameLayout root.
      return new FragmentCallStatusInChatBinding((FrameLayout) rootView, block, buttonMic,
          textCallStatus);
    }
    // Reached only through a break, after the button or the label was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
