/*
 * Wraps the current-session row, whose layout is a single AppCompatTextView with no child views,
 * so the binding exposes only that view through getRoot. bind needs no ID lookups; it only checks
 * for null and casts.
 */
package com.selvevik.ui.setting.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.setting.sessions.R;

public final class ItemCurrentSessionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemCurrentSessionBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_current_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentSessionBinding bind(@NonNull View rootView) {
    // In Java, casting null would succeed and store a null root, so this check is what keeps
    // getRoot non-null. A non-null view of another type fails at the cast with a
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCurrentSessionBinding((AppCompatTextView) rootView);
  }
}
