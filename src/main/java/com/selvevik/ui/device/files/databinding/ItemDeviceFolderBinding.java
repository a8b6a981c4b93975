/*
 * Binds item_device_folder, a LinearLayout row with a selection image and a folder name. inflate
 * builds the row and bind requires both children before constructing the holder, whose fields stay
 * fixed afterwards.
 */
package com.selvevik.ui.device.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.device.files.R;

public final class ItemDeviceFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, so the selected look is shown by whatever the caller sets on this image, not by
   * a checked state.
   */
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private ItemDeviceFolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is optional and done by addView, which requires a non-null parent; inflation itself
   * never attaches.
   */
  @NonNull
  public static ItemDeviceFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceFolderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it at the missing view; if
    // ivSelected is found but tvName is not, the message names R.id.tvName.
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemDeviceFolderBinding((LinearLayout) rootView, ivSelected, tvName);
    }
    // Only reached on a failed lookup, so id always names a view that was looked up and came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
