/*
 * Holds typed references to the views of one link search-result row: its root ConstraintLayout, an
 * options button, the link image, a workspace badge image and title and subtitle text. Both
 * inflate overloads build the item_found_link layout and hand it to bind, which can also wrap a
 * view inflated elsewhere. bind looks up every child before the private constructor runs, so once
 * an instance exists each public field is non-null.
 */
package com.selvevik.ui.global.search.databinding;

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
import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.global.search.R;
import com.selvevik.ui.global.search.view.SpaceBadgeImageView;

public final class ItemFoundLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOptions;

  @NonNull
  public final RoundedImageView ivLinkImage;

  @NonNull
  public final SpaceBadgeImageView ivWorkspaceImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemFoundLinkBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOptions,
      @NonNull RoundedImageView ivLinkImage, @NonNull SpaceBadgeImageView ivWorkspaceImage,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.ivLinkImage = ivLinkImage;
    this.ivWorkspaceImage = ivWorkspaceImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoundLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. When attachToParent is true, the parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_found_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoundLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the first failed lookup breaks out with id still
    // naming that view. For example, if btnOptions and ivLinkImage are found but ivWorkspaceImage
    // is not, the error names ivWorkspaceImage and tvSubtitle is never searched.
    missingId: {
      id = R.id.btnOptions;
      MaterialButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.ivLinkImage;
      RoundedImageView ivLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkImage == null) {
        break missingId;
      }

      id = R.id.ivWorkspaceImage;
      SpaceBadgeImageView ivWorkspaceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkspaceImage == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemFoundLinkBinding((ConstraintLayout) rootView, btnOptions, ivLinkImage,
          ivWorkspaceImage, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
