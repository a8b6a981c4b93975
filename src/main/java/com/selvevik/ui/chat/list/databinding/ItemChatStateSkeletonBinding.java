/*
 * Gives typed access to the item_chat_state_skeleton layout, whose root is a ShimmerFrameLayout
 * from the Facebook shimmer library. inflate builds the view tree and hands it to bind. bind
 * checks for null, casts the root and stores that one object as both rootView and
 * shimmerViewContainer, so getRoot and the public field return the same view.
 */
package com.selvevik.ui.chat.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvevik.ui.chat.list.R;

@SuppressWarnings("unused")
public final class ItemChatStateSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private ItemChatStateSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatStateSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false creates the view detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatStateSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_state_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatStateSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the shimmer container
    ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView;

    // A root of any other type fails at the cast above with ClassCastException, before a binding
    // exists.
    return new ItemChatStateSkeletonBinding((ShimmerFrameLayout) rootView, shimmerViewContainer);
  }
}
