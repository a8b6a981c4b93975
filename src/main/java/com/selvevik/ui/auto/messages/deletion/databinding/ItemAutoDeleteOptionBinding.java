/*
 * Binds the item_auto_delete_option layout, whose root is the only view it exposes. That single
 * AppCompatTextView is offered both as the root and as tvLifetime. inflate builds the view and
 * passes it to bind, which needs no child lookup.
 */
package com.selvevik.ui.auto.messages.deletion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.auto.messages.deletion.R;

public final class ItemAutoDeleteOptionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvLifetime;

  private ItemAutoDeleteOptionBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvLifetime) {
    this.rootView = rootView;
    this.tvLifetime = tvLifetime;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoDeleteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoDeleteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true it is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_auto_delete_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoDeleteOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLifetime and the root are the same object, and the cast throws ClassCastException if the
    // layout's root is some other view type.
    AppCompatTextView tvLifetime = (AppCompatTextView) rootView;

    return new ItemAutoDeleteOptionBinding((AppCompatTextView) rootView, tvLifetime);
  }
}
