/*
 * Binds the add-workspace item layout and exposes its button and name text next to its
 * ConstraintLayout root. inflate builds the layout, attaches it to a parent only when asked, and
 * hands the root to bind. bind finds both children by id and throws a NullPointerException naming
 * the first one absent.
 */
package com.selvevik.ui.workspaces.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.workspaces.menu.R;

public final class ItemAddWorkspaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddWorkspace;

  @NonNull
  public final TextView textWorkspaceName;

  private ItemAddWorkspaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddWorkspace, @NonNull TextView textWorkspaceName) {
    this.rootView = rootView;
    this.buttonAddWorkspace = buttonAddWorkspace;
    this.textWorkspaceName = textWorkspaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root returned is the item itself. If attachToParent
    // is true, the item is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.item_add_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddWorkspaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding that view's id. For example, if
    // buttonAddWorkspace exists but textWorkspaceName does not, the message names the text view.
    missingId: {
      id = R.id.buttonAddWorkspace;
      MaterialButton buttonAddWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddWorkspace == null) {
        break missingId;
      }

      id = R.id.textWorkspaceName;
      TextView textWorkspaceName = ViewBindings.findChildViewById(rootView, id);
      if (textWorkspaceName == null) {
        break missingId;
      }

      // The cast only succeeds if the item layout's root element is a ConstraintLayout.
      return new ItemAddWorkspaceBinding((ConstraintLayout) rootView, buttonAddWorkspace,
          textWorkspaceName);
    }
    // The numeric id is resolved to its resource name only when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
