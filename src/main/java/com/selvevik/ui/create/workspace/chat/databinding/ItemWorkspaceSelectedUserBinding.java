/*
 * Binds item_workspace_selected_user, a ConstraintLayout holding an avatar image and a name label.
 * inflate builds the views and passes the root to bind, which requires both children before
 * creating the holder. The fields are final and fixed at construction.
 */
package com.selvevik.ui.create.workspace.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.create.workspace.chat.R;

public final class ItemWorkspaceSelectedUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Only bind calls this, after it has confirmed that both children exist.
   */
  private ItemWorkspaceSelectedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView avatar, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkspaceSelectedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params; attaching only happens through addView when attachToParent
   * is true, and that path needs a non-null parent.
   */
  @NonNull
  public static ItemWorkspaceSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workspace_selected_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkspaceSelectedUserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that on break it holds the first absent view; if avatar
    // is present but name is not, the error names R.id.name.
    missingId: {
      id = R.id.avatar;
      CircularImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new ItemWorkspaceSelectedUserBinding((ConstraintLayout) rootView, avatar, name);
    }
    // Only runs after a break and reports the missing view by resource name as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
