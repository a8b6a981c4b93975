/*
 * Gives typed access to the p2p toolbar layout, whose single root view is a P2PToolbar held in
 * both rootView and p2pToolbar. inflate builds that view, optionally adds it to a parent and hands
 * it to bind.
 */
package com.selvevik.ui.chat.toolbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.chat.toolbar.R;
import com.selvevik.ui.chat.toolbar.p2p.P2PToolbar;

public final class FragmentChatToolbarP2pBinding implements ViewBinding {
  @NonNull
  private final P2PToolbar rootView;

  @NonNull
  public final P2PToolbar p2pToolbar;

  private FragmentChatToolbarP2pBinding(@NonNull P2PToolbar rootView,
      @NonNull P2PToolbar p2pToolbar) {
    this.rootView = rootView;
    this.p2pToolbar = p2pToolbar;
  }

  @Override
  @NonNull
  public P2PToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatToolbarP2pBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the returned root is not yet in any
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatToolbarP2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_toolbar_p2p, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatToolbarP2pBinding bind(@NonNull View rootView) {
    // Explicit check, because the annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    P2PToolbar p2pToolbar = (P2PToolbar) rootView;

    return new FragmentChatToolbarP2pBinding((P2PToolbar) rootView, p2pToolbar);
  }
}
