/*
 * Binds item_device_media, one tile of the media picker, with a selection checkbox, an image
 * preview and a duration label in a ConstraintLayout. inflate creates the tile from the layout
 * resource, and bind confirms all three children before building the holder. The views are exposed
 * as final fields for the caller to fill in.
 */
package com.selvevik.ui.device.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.shareui.image.displayer.ImageDisplayerView;
import com.selvevik.ui.device.files.R;

public final class ItemDeviceMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CheckBox, so unlike the folder row this tile carries its own checked state.
   */
  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final ImageDisplayerView imPreview;

  /**
   * Required by bind even for tiles that may not need it, so the layout must always contain it.
   */
  @NonNull
  public final TextView tvDuration;

  private ItemDeviceMediaBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelected,
      @NonNull ImageDisplayerView imPreview, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.imPreview = imPreview;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params; addView runs when attachToParent is true and then
   * needs a non-null parent.
   */
  @NonNull
  public static ItemDeviceMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMediaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cbSelected, imPreview, tvDuration, each after its id is stored; if imPreview is
    // absent the break leaves id as R.id.imPreview and tvDuration is skipped.
    missingId: {
      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.imPreview;
      ImageDisplayerView imPreview = ViewBindings.findChildViewById(rootView, id);
      if (imPreview == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemDeviceMediaBinding((ConstraintLayout) rootView, cbSelected, imPreview,
          tvDuration);
    }
    // Converts the failing id to its resource name so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
