/*
 * Binds the edit-image fragment's layout to typed references for its upload button and image.
 * inflate creates the view tree from fragment_edit_image and passes it to bind, which finds each
 * child by ID. The first missing child stops binding with a NullPointerException naming its
 * resource, so both fields are non-null once an instance exists.
 */
package com.selvevik.ui.edit.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.edit.image.R;

public final class FragmentEditImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonUpload;

  @NonNull
  public final ImageView image;

  private FragmentEditImageBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonUpload, @NonNull ImageView image) {
    this.rootView = rootView;
    this.buttonUpload = buttonUpload;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent only supplying layout params; attachToParent
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditImageBinding bind(@NonNull View rootView) {
    int id;
    // buttonUpload is checked before image, so when both are absent the exception names
    // buttonUpload.
    missingId: {
      id = R.id.buttonUpload;
      MaterialButton buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new FragmentEditImageBinding((LinearLayout) rootView, buttonUpload, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
