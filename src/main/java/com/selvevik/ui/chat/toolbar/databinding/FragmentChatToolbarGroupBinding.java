/*
 * Gives typed access to the group toolbar layout, whose root view is itself a GroupToolbar.
 * Callers either inflate through an overload or bind an existing root. Both paths cast that single
 * view, so groupToolbar and getRoot refer to one instance.
 */
package com.selvevik.ui.chat.toolbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.chat.toolbar.R;
import com.selvevik.ui.chat.toolbar.group.GroupToolbar;

public final class FragmentChatToolbarGroupBinding implements ViewBinding {
  @NonNull
  private final GroupToolbar rootView;

  @NonNull
  public final GroupToolbar groupToolbar;

  /**
   * Private, so every instance comes from bind after its null check and cast.
   */
  private FragmentChatToolbarGroupBinding(@NonNull GroupToolbar rootView,
      @NonNull GroupToolbar groupToolbar) {
    this.rootView = rootView;
    this.groupToolbar = groupToolbar;
  }

  @Override
  @NonNull
  public GroupToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatToolbarGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatToolbarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attaching is asked for, so a non-null parent only shapes layout
    // params until addView below runs.
    View root = inflater.inflate(R.layout.fragment_chat_toolbar_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatToolbarGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the root is some other view type.
    GroupToolbar groupToolbar = (GroupToolbar) rootView;

    return new FragmentChatToolbarGroupBinding((GroupToolbar) rootView, groupToolbar);
  }
}
