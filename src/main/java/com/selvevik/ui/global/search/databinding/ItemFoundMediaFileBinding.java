/*
 * Binds a media-file search-result row to typed fields: a cancel-download button, an options
 * button, a preview image, a workspace badge image, a download ProgressView and title and subtitle
 * text under a ConstraintLayout root. inflate builds the item_found_media_file layout and
 * delegates to bind. bind resolves the seven children in a fixed order and constructs the binding
 * only when all are present. Otherwise it throws, and the message names the first missing view.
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
import com.selvevik.ui.kit.view.ProgressView;

public final class ItemFoundMediaFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancelDownload;

  @NonNull
  public final MaterialButton btnOptions;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final SpaceBadgeImageView ivWorkspaceImage;

  @NonNull
  public final ProgressView pbDownload;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemFoundMediaFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancelDownload, @NonNull MaterialButton btnOptions,
      @NonNull RoundedImageView ivImage, @NonNull SpaceBadgeImageView ivWorkspaceImage,
      @NonNull ProgressView pbDownload, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancelDownload = btnCancelDownload;
    this.btnOptions = btnOptions;
    this.ivImage = ivImage;
    this.ivWorkspaceImage = ivWorkspaceImage;
    this.pbDownload = pbDownload;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundMediaFileBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the root is left detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoundMediaFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that bind always receives the row's own root rather than
    // the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_found_media_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoundMediaFileBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which view is reported when several are missing. If both
    // btnCancelDownload and pbDownload are absent, only btnCancelDownload is named, because the
    // break happens at the first null.
    missingId: {
      id = R.id.btnCancelDownload;
      MaterialButton btnCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDownload == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      MaterialButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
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
      // The generic lookup infers ProgressView from the assignment. A view with this id but of
      // another class therefore fails with a ClassCastException here, not with the missing-view
      // error.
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

      // This is reached only after all seven lookups return non-null, which is what lets the
      // fields carry @NonNull. The root must be a ConstraintLayout for the cast to succeed.
      return new ItemFoundMediaFileBinding((ConstraintLayout) rootView, btnCancelDownload,
          btnOptions, ivImage, ivWorkspaceImage, pbDownload, tvSubtitle, tvTitle);
    }
    // id holds the lookup that failed, and getResourceName turns it into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
