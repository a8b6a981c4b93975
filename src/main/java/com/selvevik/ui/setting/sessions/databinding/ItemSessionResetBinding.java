/*
 * Binds the session reset row, whose layout root is itself the only view of interest: an
 * AppCompatTextView. bind checks the root for null and casts it, and the same object is stored
 * both as the root and as tvSessionReset.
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

public final class ItemSessionResetBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvSessionReset;

  private ItemSessionResetBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSessionReset) {
    this.rootView = rootView;
    this.tvSessionReset = tvSessionReset;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_session_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionResetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens here: tvSessionReset is the root view itself, so both references name one
    // object and changing its text changes the view that getRoot returns.
    AppCompatTextView tvSessionReset = (AppCompatTextView) rootView;

    return new ItemSessionResetBinding((AppCompatTextView) rootView, tvSessionReset);
  }
}
