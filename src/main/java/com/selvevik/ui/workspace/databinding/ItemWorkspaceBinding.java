/*
 * Gives typed access to the views of one workspace row: a LinearLayout root holding a
 * RoundedImageView, two AppCompatButtons and an AppCompatTextView. Both inflate overloads build
 * the layout and hand its root to bind. bind finds each child by ID and throws before construction
 * if one is absent, so an instance exists only with all four views present.
 */
package com.selvevik.ui.workspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.workspace.R;

public final class ItemWorkspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageWorkspace;

  @NonNull
  public final AppCompatButton ivWorkspaceEnter;

  @NonNull
  public final AppCompatButton ivWorkspaceExit;

  @NonNull
  public final AppCompatTextView tvWorkspaceName;

  private ItemWorkspaceBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageWorkspace, @NonNull AppCompatButton ivWorkspaceEnter,
      @NonNull AppCompatButton ivWorkspaceExit, @NonNull AppCompatTextView tvWorkspaceName) {
    this.rootView = rootView;
    this.imageWorkspace = imageWorkspace;
    this.ivWorkspaceEnter = ivWorkspaceEnter;
    this.ivWorkspaceExit = ivWorkspaceExit;
    this.tvWorkspaceName = tvWorkspaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs, while parent
    // still supplies layout params; attachToParent true needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkspaceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageWorkspace;
      RoundedImageView imageWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkspace == null) {
        break missingId;
      }

      id = R.id.ivWorkspaceEnter;
      AppCompatButton ivWorkspaceEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkspaceEnter == null) {
        break missingId;
      }

      id = R.id.ivWorkspaceExit;
      AppCompatButton ivWorkspaceExit = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkspaceExit == null) {
        break missingId;
      }

      id = R.id.tvWorkspaceName;
      AppCompatTextView tvWorkspaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkspaceName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemWorkspaceBinding((LinearLayout) rootView, imageWorkspace, ivWorkspaceEnter,
          ivWorkspaceExit, tvWorkspaceName);
    }
    // id still holds the lookup that failed, so the message names that view in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
