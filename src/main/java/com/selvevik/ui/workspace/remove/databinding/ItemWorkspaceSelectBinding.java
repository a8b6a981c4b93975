/*
 * Binds a single list row layout made of a workspace image, a selection image and a name text.
 * Passing a parent to inflate gives the row layout parameters from that parent, and a false
 * attachToParent leaves adding the row to the caller. bind checks that the three children exist
 * before it returns a binding whose fields point at them.
 */
package com.selvevik.ui.workspace.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.workspace.remove.R;

public final class ItemWorkspaceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imageWorkspace;

  @NonNull
  public final AppCompatImageView imgSelect;

  @NonNull
  public final AppCompatTextView tvWorkspaceName;

  /**
   * Private; instances exist only once bind has found all three views.
   */
  private ItemWorkspaceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageWorkspace, @NonNull AppCompatImageView imgSelect,
      @NonNull AppCompatTextView tvWorkspaceName) {
    this.rootView = rootView;
    this.imageWorkspace = imageWorkspace;
    this.imgSelect = imgSelect;
    this.tvWorkspaceName = tvWorkspaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkspaceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkspaceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the row layout parameters from that parent
    // without adding it.
    View root = inflater.inflate(R.layout.item_workspace_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkspaceSelectBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order imageWorkspace, imgSelect, tvWorkspaceName, and only the first
    // missing view is reported.
    missingId: {
      id = R.id.imageWorkspace;
      RoundedImageView imageWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkspace == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      AppCompatImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.tvWorkspaceName;
      AppCompatTextView tvWorkspaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkspaceName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ItemWorkspaceSelectBinding((ConstraintLayout) rootView, imageWorkspace, imgSelect,
          tvWorkspaceName);
    }
    // A layout without imgSelect, for example, reaches this line with id set to imgSelect's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
