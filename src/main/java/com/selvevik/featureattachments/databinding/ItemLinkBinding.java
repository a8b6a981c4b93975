/*
 * Binds the item_link layout: a ConstraintLayout row with an options button, a link image, and
 * title and subtitle texts. It can be inflated on its own, and FragmentLinkDialogBinding also
 * binds its included link row through bind. bind looks up the four children in order and either
 * returns a binding with all of them or throws naming the first id that is absent.
 */
package com.selvevik.featureattachments.databinding;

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
import com.selvevik.featureattachments.R;
import com.selvevik.shareui.image.displayer.ImageDisplayerView;

public final class ItemLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOptions;

  @NonNull
  public final ImageDisplayerView ivLinkImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The private constructor leaves bind as the only way to create a binding, so all four fields
   * are non-null.
   */
  private ItemLinkBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOptions,
      @NonNull ImageDisplayerView ivLinkImage, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.ivLinkImage = ivLinkImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root itself. That root is what bind casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_link, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnOptions;
      // The order is btnOptions, ivLinkImage, tvSubtitle, tvTitle. The first null ends the search,
      // and later views are not checked.
      MaterialButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.ivLinkImage;
      ImageDisplayerView ivLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkImage == null) {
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

      // The row root must be a ConstraintLayout, including when FragmentLinkDialogBinding passes
      // in its include.
      return new ItemLinkBinding((ConstraintLayout) rootView, btnOptions, ivLinkImage, tvSubtitle,
          tvTitle);
    }
    // For example, if ivLinkImage is absent, id is R.id.ivLinkImage and the message names it, even
    // when the text views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
