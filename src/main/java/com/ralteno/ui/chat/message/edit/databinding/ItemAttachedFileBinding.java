/*
 * Binds the item_attached_file layout, whose root is a ConstraintLayout, to typed fields: a remove
 * button, a rounded image, a title and a subtitle. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the four views in a fixed order and throws a
 * NullPointerException naming the first resource ID it cannot find.
 */
package com.ralteno.ui.chat.message.edit.databinding;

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
import com.ralteno.ui.chat.message.edit.R;
import com.selvevik.ui.common.view.RoundedImageView;

public final class ItemAttachedFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRemoveFile;

  @NonNull
  public final RoundedImageView ivFileImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemAttachedFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRemoveFile, @NonNull RoundedImageView ivFileImage,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRemoveFile = btnRemoveFile;
    this.ivFileImage = ivFileImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachedFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent layout params, which suits callers that attach the
    // row themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachedFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that root stays the item's ConstraintLayout. When
    // attachToParent is true, the view is added by hand afterwards, and a null parent then throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.item_attached_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachedFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup skip the constructor and fall through to the error path,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.btnRemoveFile;
      MaterialButton btnRemoveFile = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFile == null) {
        break missingId;
      }

      id = R.id.ivFileImage;
      RoundedImageView ivFileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileImage == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemAttachedFileBinding((ConstraintLayout) rootView, btnRemoveFile, ivFileImage,
          tvSubtitle, tvTitle);
    }
    // Only the first missing view is named, following the lookup order above. If tvSubtitle and
    // tvTitle are both missing, the message names tvSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
