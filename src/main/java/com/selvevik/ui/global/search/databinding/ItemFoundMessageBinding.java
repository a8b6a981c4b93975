/*
 * Gives typed access to a message search-result row: a circular message image, a workspace badge
 * image and text, time and title views inside a ConstraintLayout root. inflate creates the
 * item_found_message layout and passes its root to bind. bind can also wrap an already inflated
 * row, such as one being reused. Every field is resolved in bind before construction, and a
 * missing child stops binding with an exception rather than leaving a null field.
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

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.global.search.R;
import com.selvevik.ui.global.search.view.SpaceBadgeImageView;

public final class ItemFoundMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView ivMessageImage;

  @NonNull
  public final SpaceBadgeImageView ivWorkspaceImage;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemFoundMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView ivMessageImage, @NonNull SpaceBadgeImageView ivWorkspaceImage,
      @NonNull TextView tvText, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMessageImage = ivMessageImage;
    this.ivWorkspaceImage = ivWorkspaceImage;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the returned root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoundMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached even when attaching is requested, and is added by hand
    // afterwards. A non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_found_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoundMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as an early exit. A successful pass returns from inside it, and any
    // null lookup breaks to the throw with id set to that view. If only tvTime is missing,
    // ivMessageImage, ivWorkspaceImage and tvText are found first and the message names tvTime.
    missingId: {
      id = R.id.ivMessageImage;
      CircularImageView ivMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageImage == null) {
        break missingId;
      }

      id = R.id.ivWorkspaceImage;
      SpaceBadgeImageView ivWorkspaceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkspaceImage == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the row layout's root is a ConstraintLayout.
      return new ItemFoundMessageBinding((ConstraintLayout) rootView, ivMessageImage,
          ivWorkspaceImage, tvText, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
