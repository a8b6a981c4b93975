/*
 * Wraps the view_no_owner_info layout, which exposes no child views, only its FrameLayout root.
 * Both inflate methods end in bind, which checks that the root is non-null and casts it.
 */
package com.selvevik.ui.group.members.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.group.members.R;

public final class ViewNoOwnerInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The constructor is private, so the holder is obtained only through inflate or bind.
   */
  private ViewNoOwnerInfoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoOwnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoOwnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; a requested attach happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_no_owner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoOwnerInfoBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout would succeed, so without this check a holder with a null root
    // would be built; the explicit throw fails at the call instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root view to be a FrameLayout, else ClassCastException is thrown.
    return new ViewNoOwnerInfoBinding((FrameLayout) rootView);
  }
}
