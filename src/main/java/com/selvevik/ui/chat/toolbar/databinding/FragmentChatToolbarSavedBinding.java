/*
 * Gives typed access to the saved toolbar layout, whose root view is itself a SavedToolbar. The
 * two inflate overloads differ only in whether a parent is involved, and both finish in bind. bind
 * casts the root and stores it twice, under getRoot and savedToolbar.
 */
package com.selvevik.ui.chat.toolbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.chat.toolbar.R;
import com.selvevik.ui.chat.toolbar.saved.SavedToolbar;

public final class FragmentChatToolbarSavedBinding implements ViewBinding {
  @NonNull
  private final SavedToolbar rootView;

  @NonNull
  public final SavedToolbar savedToolbar;

  private FragmentChatToolbarSavedBinding(@NonNull SavedToolbar rootView,
      @NonNull SavedToolbar savedToolbar) {
    this.rootView = rootView;
    this.savedToolbar = savedToolbar;
  }

  @Override
  @NonNull
  public SavedToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatToolbarSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatToolbarSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflating and attaching stay separate steps; a parent, if given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_chat_toolbar_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatToolbarSavedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the root is any other view type.
    SavedToolbar savedToolbar = (SavedToolbar) rootView;

    return new FragmentChatToolbarSavedBinding((SavedToolbar) rootView, savedToolbar);
  }
}
