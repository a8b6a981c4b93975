/*
 * Binds view_workspace_invitation_toolbar by inflating its views directly into a caller-supplied
 * parent and then treating that parent as the root. Unlike the other bindings here, inflate
 * requires a parent, takes no attachToParent flag, and getRoot returns the parent itself, typed as
 * View. bind then finds the back button, image and title among that root's children and throws a
 * NullPointerException naming the first one absent.
 */
package com.selvevik.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.auth.R;
import com.selvevik.ui.common.view.RoundedImageView;

public final class ViewWorkspaceInvitationToolbarBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was passed to bind, not a fixed layout class; no
   * cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final RoundedImageView toolbarImage;

  @NonNull
  public final TextView toolbarTitle;

  private ViewWorkspaceInvitationToolbarBinding(@NonNull View rootView,
      @NonNull MaterialButton buttonBack, @NonNull RoundedImageView toolbarImage,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.toolbarImage = toolbarImage;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkspaceInvitationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because @NonNull is not enforced at runtime, and without a parent the
    // inflated views would have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // result is discarded and parent is bound instead.
    inflater.inflate(R.layout.view_workspace_invitation_toolbar, parent);
    // Lookups run over all of parent's children, not only the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewWorkspaceInvitationToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checked in order button, image, title, so the first absent one in that order is the one
      // reported.
      id = R.id.buttonBack;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.toolbarImage;
      RoundedImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // No cast is needed, so bind accepts any view that contains the three children.
      return new ViewWorkspaceInvitationToolbarBinding(rootView, buttonBack, toolbarImage,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
