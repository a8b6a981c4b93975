/*
 * Gives typed access to the channel toolbar layout, whose root view is itself a ChannelToolbar.
 * Both inflate overloads end in bind, which can also wrap a root inflated elsewhere. The object
 * holds only references to that one view.
 */
package com.selvevik.ui.chat.toolbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.chat.toolbar.R;
import com.selvevik.ui.chat.toolbar.channel.ChannelToolbar;

public final class FragmentChatToolbarChannelBinding implements ViewBinding {
  @NonNull
  private final ChannelToolbar rootView;

  /**
   * Same object as rootView, because the layout's root is the toolbar itself.
   */
  @NonNull
  public final ChannelToolbar channelToolbar;

  private FragmentChatToolbarChannelBinding(@NonNull ChannelToolbar rootView,
      @NonNull ChannelToolbar channelToolbar) {
    this.rootView = rootView;
    this.channelToolbar = channelToolbar;
  }

  @Override
  @NonNull
  public ChannelToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatToolbarChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatToolbarChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a given parent supply layout params, while any attaching is left
    // to addView below.
    View root = inflater.inflate(R.layout.fragment_chat_toolbar_channel, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatToolbarChannelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view type.
    ChannelToolbar channelToolbar = (ChannelToolbar) rootView;

    return new FragmentChatToolbarChannelBinding((ChannelToolbar) rootView, channelToolbar);
  }
}
