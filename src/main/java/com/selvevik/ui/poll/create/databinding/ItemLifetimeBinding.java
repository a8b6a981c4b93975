/*
 * Binds the lifetime list item, whose layout is a single AppCompatTextView that serves both as the
 * root and as the only bound view. inflate creates the view and optionally adds it to a parent,
 * while bind wraps a given view without any id lookup.
 */
package com.selvevik.ui.poll.create.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.poll.create.R;

public final class ItemLifetimeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvLifetime;

  private ItemLifetimeBinding(@NonNull AppCompatTextView rootView,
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
  public static ItemLifetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lifetime, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifetimeBinding bind(@NonNull View rootView) {
    // There is no child lookup here that could fail. The only checks are this explicit null check
    // and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so tvLifetime and getRoot refer to the same object. A view
    // of any other type fails here with a ClassCastException.
    AppCompatTextView tvLifetime = (AppCompatTextView) rootView;

    return new ItemLifetimeBinding((AppCompatTextView) rootView, tvLifetime);
  }
}
