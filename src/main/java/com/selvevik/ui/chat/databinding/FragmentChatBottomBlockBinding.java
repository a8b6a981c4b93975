/*
 * Binds the chat bottom block layout: a FrameLayout root holding two FrameLayout slots, container1
 * and container2. Both inflate overloads inflate the layout without attaching it, optionally add
 * it to the parent, then hand it to bind. bind resolves the slots and throws if either is absent,
 * so a returned binding always has both.
 */
package com.selvevik.ui.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.R;

public final class FragmentChatBottomBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container1;

  @NonNull
  public final FrameLayout container2;

  private FragmentChatBottomBlockBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container1, @NonNull FrameLayout container2) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBottomBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBottomBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout parameters based on that
    // parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_chat_bottom_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBottomBlockBinding bind(@NonNull View rootView) {
    int id;
    // container1 is checked before container2, so when both are missing the error message names
    // container1's resource name.
    missingId: {
      id = R.id.container1;
      FrameLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      FrameLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      return new FragmentChatBottomBlockBinding((FrameLayout) rootView, container1, container2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
