/*
 * Binds the available-workspace item layout and gives typed access to an image container, a
 * rounded workspace image and the workspace name text, next to a ConstraintLayout root. Both
 * inflate methods build the layout and pass its root to bind, and bind can also be called directly
 * on a view that already exists. bind looks up the three children in field order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.selvevik.ui.workspaces.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.workspaces.menu.R;

public final class ItemAvailableWorkspaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * blockImage and imageWorkspace are looked up on their own, each by its own id. The binding does
   * not check how the two views are nested.
   */
  @NonNull
  public final FrameLayout blockImage;

  @NonNull
  public final RoundedImageView imageWorkspace;

  @NonNull
  public final TextView textWorkspaceName;

  private ItemAvailableWorkspaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout blockImage, @NonNull RoundedImageView imageWorkspace,
      @NonNull TextView textWorkspaceName) {
    this.rootView = rootView;
    this.blockImage = blockImage;
    this.imageWorkspace = imageWorkspace;
    this.textWorkspaceName = textWorkspaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so bind receives the item root.
    // Attachment, when requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_available_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailableWorkspaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the view that was missing. For
    // example, if only imageWorkspace is absent, blockImage is found, the search stops at the
    // second step, and textWorkspaceName is never looked up.
    missingId: {
      id = R.id.blockImage;
      FrameLayout blockImage = ViewBindings.findChildViewById(rootView, id);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.imageWorkspace;
      RoundedImageView imageWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkspace == null) {
        break missingId;
      }

      id = R.id.textWorkspaceName;
      TextView textWorkspaceName = ViewBindings.findChildViewById(rootView, id);
      if (textWorkspaceName == null) {
        break missingId;
      }

      // The cast requires the item layout's root element to be a ConstraintLayout.
      return new ItemAvailableWorkspaceBinding((ConstraintLayout) rootView, blockImage,
          imageWorkspace, textWorkspaceName);
    }
    // The numeric id is turned into its resource name only on this failure path, so the exception
    // names the view it needed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
