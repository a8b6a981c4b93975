/*
 * Binds the fragment_secret_chat_no_access_central_pannel layout, a FrameLayout root with one
 * required TextView child. The inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind. bind looks up tvInfoNoAccess and throws if it is absent.
 */
package com.selvevik.ui.secret.chat.no.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.secret.chat.no.access.R;

public final class FragmentSecretChatNoAccessCentralPannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvInfoNoAccess;

  private FragmentSecretChatNoAccessCentralPannelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvInfoNoAccess) {
    this.rootView = rootView;
    this.tvInfoNoAccess = tvInfoNoAccess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretChatNoAccessCentralPannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretChatNoAccessCentralPannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true the parent must be non-null, since
    // it is added by addView on the next lines.
    View root = inflater.inflate(R.layout.fragment_secret_chat_no_access_central_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretChatNoAccessCentralPannelBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block to the error below, with its id.
    int id;
    missingId: {
      id = R.id.tvInfoNoAccess;
      TextView tvInfoNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNoAccess == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSecretChatNoAccessCentralPannelBinding((FrameLayout) rootView,
          tvInfoNoAccess);
    }
    // id still holds R.id.tvInfoNoAccess, the only id tried, so the message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
