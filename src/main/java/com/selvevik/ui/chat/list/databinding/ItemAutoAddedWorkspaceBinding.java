/*
 * Wraps the item_auto_added_workspace layout, whose root is a LinearLayout with no child lookups.
 * bind casts the root and stores it both as the root and as llAutoAddedWorkspace. inflate builds
 * the view, optionally attaches it to a parent, then binds it.
 */
package com.selvevik.ui.chat.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.chat.list.R;

public final class ItemAutoAddedWorkspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind sets both fields from the one cast.
   */
  @NonNull
  public final LinearLayout llAutoAddedWorkspace;

  private ItemAutoAddedWorkspaceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAutoAddedWorkspace) {
    this.rootView = rootView;
    this.llAutoAddedWorkspace = llAutoAddedWorkspace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoAddedWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoAddedWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true needs a non-null parent, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_auto_added_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoAddedWorkspaceBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout llAutoAddedWorkspace =  (LinearLayout) rootView;

    return new ItemAutoAddedWorkspaceBinding((LinearLayout) rootView, llAutoAddedWorkspace);
  }
}
