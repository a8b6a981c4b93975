/*
 * Binds the item_pinned_message_skeleton layout, whose root must be a FrameLayout and which
 * exposes no child views. Both inflate overloads build the tree and pass it to bind, which only
 * checks for null and casts before storing the root that getRoot returns.
 */
package com.selvevik.ui.pinned.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.pinned.messages.R;

public final class ItemPinnedMessageSkeletonBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  private ItemPinnedMessageSkeletonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedMessageSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedMessageSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root that parent's layout params, while false
    // leaves attaching to the step below.
    View root = inflater.inflate(R.layout.item_pinned_message_skeleton, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedMessageSkeletonBinding bind(@NonNull View rootView) {
    // A non-FrameLayout root gets past this check but fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPinnedMessageSkeletonBinding((FrameLayout) rootView);
  }
}
