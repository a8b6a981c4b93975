/*
 * Inflates fragment_workspace_create_chat and binds its LinearLayout root plus the single
 * FrameLayout named container. bind checks that one child and throws a NullPointerException naming
 * its id if it is absent.
 */
package com.selvevik.ui.create.workspace.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.create.workspace.chat.R;

public final class FragmentWorkspaceCreateChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FragmentWorkspaceCreateChatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkspaceCreateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkspaceCreateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The optional parent only shapes the root's
    // layout parameters, and addView attaches the root when attachToParent asks for it, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workspace_create_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkspaceCreateChatBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block; the null check and the exception sit
    // inline.
    int id = R.id.container;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's top element is a LinearLayout, and throws ClassCastException
    // otherwise.
    return new FragmentWorkspaceCreateChatBinding((LinearLayout) rootView, container);
  }
}
