/*
 * Holds typed references to the eight views of the media file options dialog layout. These are an
 * actions list, a cancel-download button, a download progress view, images and title and subtitle
 * text. Either inflate overload builds the layout and passes its root to bind. bind looks up each
 * view in declaration order and fails on the first absent one. getRoot returns the LinearLayout
 * root.
 */
package com.selvevik.ui.global.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.global.search.R;
import com.selvevik.ui.global.search.view.SpaceBadgeImageView;
import com.selvevik.ui.kit.dialog.actions.ActionsListView;
import com.selvevik.ui.kit.view.ProgressView;

/**
 * A view binding for the layout R.layout.fragment_media_file_options_dialog.
 */
public final class FragmentMediaFileOptionsDialogBinding implements ViewBinding {
  /**
   * Private root, available through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsListView alvActions;

  @NonNull
  public final MaterialButton btnCancelDownload;

  /**
   * Bound as a plain View rather than an image type, so callers only get View methods without a
   * cast.
   */
  @NonNull
  public final View imageView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final SpaceBadgeImageView ivWorkspaceImage;

  /**
   * ProgressView bound for download progress, alongside btnCancelDownload; both are looked up like
   * every other view, so neither may be missing from the layout.
   */
  @NonNull
  public final ProgressView pbDownload;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found all eight views.
   */
  private FragmentMediaFileOptionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsListView alvActions, @NonNull MaterialButton btnCancelDownload,
      @NonNull View imageView, @NonNull RoundedImageView ivImage,
      @NonNull SpaceBadgeImageView ivWorkspaceImage, @NonNull ProgressView pbDownload,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alvActions = alvActions;
    this.btnCancelDownload = btnCancelDownload;
    this.imageView = imageView;
    this.ivImage = ivImage;
    this.ivWorkspaceImage = ivWorkspaceImage;
    this.pbDownload = pbDownload;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params come from a container and the root is left
   * detached for the caller to add.
   */
  @NonNull
  public static FragmentMediaFileOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it shapes the root's layout params. Attaching happens only through
   * addView, and only when requested, and parent must then be non-null.
   */
  @NonNull
  public static FragmentMediaFileOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_file_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides a missing view, a ClassCastException follows if rootView is not a LinearLayout, since
   * it is cast for the constructor.
   */
  @NonNull
  public static FragmentMediaFileOptionsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup depends on all earlier ones succeeding, so only the first missing view is
    // reported. For example, if pbDownload is absent, the message names pbDownload, and tvSubtitle
    // and tvTitle are never searched.
    missingId: {
      id = R.id.alvActions;
      ActionsListView alvActions = ViewBindings.findChildViewById(rootView, id);
      if (alvActions == null) {
        break missingId;
      }

      id = R.id.btnCancelDownload;
      MaterialButton btnCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDownload == null) {
        break missingId;
      }

      id = R.id.imageView;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivWorkspaceImage;
      SpaceBadgeImageView ivWorkspaceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkspaceImage == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressView pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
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

      // Reached only when all eight lookups succeeded.
      return new FragmentMediaFileOptionsDialogBinding((LinearLayout) rootView, alvActions,
          btnCancelDownload, imageView, ivImage, ivWorkspaceImage, pbDownload, tvSubtitle, tvTitle);
    }
    // The id from the failed lookup becomes a resource name so the error message says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
