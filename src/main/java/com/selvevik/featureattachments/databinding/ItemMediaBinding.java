/*
 * Binds the item_media layout: a ConstraintLayout cell holding a preview image and a duration
 * text. Both inflate overloads end in bind. bind looks up the two children by id and either
 * returns a binding with both set or throws a NullPointerException naming the first id it could
 * not find.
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

import com.selvevik.featureattachments.R;
import com.selvevik.shareui.image.displayer.ImageDisplayerView;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageDisplayerView imPreview;

  @NonNull
  public final TextView tvDuration;

  /**
   * The constructor is private, so instances come only from bind once both views exist.
   */
  private ItemMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageDisplayerView imPreview, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.imPreview = imPreview;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the cell root. A parent is still passed so the
    // inflater can compute layout params, and attaching needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imPreview;
      // imPreview is searched first. If it is missing, the error names it even when tvDuration is
      // also missing.
      ImageDisplayerView imPreview = ViewBindings.findChildViewById(rootView, id);
      if (imPreview == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the cell's root is not a ConstraintLayout.
      return new ItemMediaBinding((ConstraintLayout) rootView, imPreview, tvDuration);
    }
    // id holds whichever of the two ids failed. For example, with the preview present but no
    // duration text, the message names tvDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
