/*
 * Binds the item_attached_media layout, rooted at a ConstraintLayout, to a remove button, a
 * rounded preview image and a duration text. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the three views in order and throws a NullPointerException with the
 * resource name of the first one absent.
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

public final class ItemAttachedMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRemoveMedia;

  @NonNull
  public final RoundedImageView ivPreview;

  @NonNull
  public final TextView tvDuration;

  private ItemAttachedMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRemoveMedia, @NonNull RoundedImageView ivPreview,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnRemoveMedia = btnRemoveMedia;
    this.ivPreview = ivPreview;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the returned root is the item itself. A manual
    // addView then attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_attached_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachedMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the view that was missing. For
    // example, a missing ivPreview leaves id equal to R.id.ivPreview.
    missingId: {
      id = R.id.btnRemoveMedia;
      MaterialButton btnRemoveMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveMedia == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      RoundedImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // All three views exist at this point. The cast to ConstraintLayout fails with
      // ClassCastException if the layout root has another type.
      return new ItemAttachedMediaBinding((ConstraintLayout) rootView, btnRemoveMedia, ivPreview,
          tvDuration);
    }
    // Converts the failing ID into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
