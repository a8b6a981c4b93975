/*
 * Wraps the fragment_secret_chat_no_access_bottom_panel layout, whose root is itself the single
 * TextView, so bind needs no child lookup and both fields hold the same view.
 */
package com.selvevik.ui.secret.chat.no.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.secret.chat.no.access.R;

public final class FragmentSecretChatNoAccessBottomPanelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, since the layout has no children to look up.
   */
  @NonNull
  public final TextView textUserBlockedMe;

  private FragmentSecretChatNoAccessBottomPanelBinding(@NonNull TextView rootView,
      @NonNull TextView textUserBlockedMe) {
    this.rootView = rootView;
    this.textUserBlockedMe = textUserBlockedMe;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretChatNoAccessBottomPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretChatNoAccessBottomPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_secret_chat_no_access_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretChatNoAccessBottomPanelBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at runtime, so null is rejected here explicitly, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the inflated root is not a TextView.
    TextView textUserBlockedMe = (TextView) rootView;

    return new FragmentSecretChatNoAccessBottomPanelBinding((TextView) rootView,
        textUserBlockedMe);
  }
}
