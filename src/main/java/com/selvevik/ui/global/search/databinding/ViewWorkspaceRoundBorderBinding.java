/*
 * Binds the single RoundedImageView of the view_workspace_round_border layout. As with the
 * toolbar, inflate adds the layout into a required parent and binds that parent, so getRoot
 * returns the host container. bind throws if imgWorkspace cannot be found.
 */
package com.selvevik.ui.global.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.global.search.R;

public final class ViewWorkspaceRoundBorderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView imgWorkspace;

  private ViewWorkspaceRoundBorderBinding(@NonNull View rootView,
      @NonNull RoundedImageView imgWorkspace) {
    this.rootView = rootView;
    this.imgWorkspace = imgWorkspace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkspaceRoundBorderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard: @NonNull alone does not stop a null parent, so this fails early with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached into parent, and bind then searches the parent for imgWorkspace,
    // which makes the parent the binding's root.
    inflater.inflate(R.layout.view_workspace_round_border, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWorkspaceRoundBorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgWorkspace;
      RoundedImageView imgWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkspace == null) {
        break missingId;
      }

      return new ViewWorkspaceRoundBorderBinding(rootView, imgWorkspace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
