/*
 * Gives typed access to the secret p2p toolbar layout, whose root view is itself a
 * SecretP2PToolbar. Inflating and binding are split so that bind can also wrap a root created
 * elsewhere. The result holds one view under two names and keeps no other state.
 */
package com.selvevik.ui.chat.toolbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.chat.toolbar.R;
import com.selvevik.ui.chat.toolbar.secretp2p.SecretP2PToolbar;

public final class FragmentChatToolbarSecretP2pBinding implements ViewBinding {
  @NonNull
  private final SecretP2PToolbar rootView;

  @NonNull
  public final SecretP2PToolbar secretP2pToolbar;

  /**
   * Private, so bind is the only place instances are made.
   */
  private FragmentChatToolbarSecretP2pBinding(@NonNull SecretP2PToolbar rootView,
      @NonNull SecretP2PToolbar secretP2pToolbar) {
    this.rootView = rootView;
    this.secretP2pToolbar = secretP2pToolbar;
  }

  @Override
  @NonNull
  public SecretP2PToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatToolbarSecretP2pBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatToolbarSecretP2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a parent's layout params still apply, while addView below decides
    // attachment.
    View root = inflater.inflate(R.layout.fragment_chat_toolbar_secret_p2p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatToolbarSecretP2pBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Null is rejected by hand because @NonNull is only an annotation, not a run-time check.
      throw new NullPointerException("rootView");
    }

    SecretP2PToolbar secretP2PToolbar = (SecretP2PToolbar) rootView;

    return new FragmentChatToolbarSecretP2pBinding((SecretP2PToolbar) rootView, secretP2PToolbar);
  }
}
