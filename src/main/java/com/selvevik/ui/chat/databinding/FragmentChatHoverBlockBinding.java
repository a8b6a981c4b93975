/*
 * Wraps the chat hover block layout, whose root FrameLayout is itself the container that other
 * code fills. For that reason bind does no child lookup, and rootView and container refer to the
 * same view.
 */
package com.selvevik.ui.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.chat.R;

public final class FragmentChatHoverBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FragmentChatHoverBlockBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatHoverBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatHoverBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_hover_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatHoverBlockBinding bind(@NonNull View rootView) {
    // Explicit runtime check, because the @NonNull annotation is not enforced. A null root fails
    // here with the message rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is passed twice. A root that is not a FrameLayout throws ClassCastException.
    return new FragmentChatHoverBlockBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
