/*
 * Wraps the item_available_update_app layout, whose root is an AvailableUpdateAppView, in a typed
 * handle. Both inflate overloads end in bind. bind casts the root once and stores that same object
 * in rootView and in updateView, so getRoot and the public field return one view.
 */
package com.selvevik.ui.chat.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.chat.list.R;
import com.selvevik.ui.update.app.AvailableUpdateAppView;

@SuppressWarnings("unused")
public final class ItemAvailableUpdateAppBinding implements ViewBinding {
  @NonNull
  private final AvailableUpdateAppView rootView;

  @NonNull
  public final AvailableUpdateAppView updateView;

  private ItemAvailableUpdateAppBinding(@NonNull AvailableUpdateAppView rootView,
      @NonNull AvailableUpdateAppView updateView) {
    this.rootView = rootView;
    this.updateView = updateView;
  }

  @Override
  @NonNull
  public AvailableUpdateAppView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false even when a parent is given. The parent then
    // only supplies layout parameters, and the view is added below only on request. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_available_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailableUpdateAppBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the update view
    AvailableUpdateAppView updateView = (AvailableUpdateAppView) rootView;

    // If the view passed to bind is not an AvailableUpdateAppView, the cast above throws
    // ClassCastException and no binding is built.
    return new ItemAvailableUpdateAppBinding((AvailableUpdateAppView) rootView, updateView);
  }
}
