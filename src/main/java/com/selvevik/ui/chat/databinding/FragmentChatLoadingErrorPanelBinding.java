/*
 * Binds the chat loading error panel, a layout made of a single TextView that serves as both root
 * and textUserBlockedMe. inflate inflates it against the optional parent, attaches it manually
 * when asked, and passes it to bind, which only casts and never searches for children.
 */
package com.selvevik.ui.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.chat.R;

public final class FragmentChatLoadingErrorPanelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textUserBlockedMe;

  private FragmentChatLoadingErrorPanelBinding(@NonNull TextView rootView,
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
  public static FragmentChatLoadingErrorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatLoadingErrorPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_chat_loading_error_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatLoadingErrorPanelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView. Otherwise getRoot and
    // textUserBlockedMe return the same instance.
    TextView textUserBlockedMe = (TextView) rootView;
    return new FragmentChatLoadingErrorPanelBinding((TextView) rootView, textUserBlockedMe);
  }
}
