/*
 * Binds view_device_files_toolbar, which has a back button and a title label. Unlike the other
 * bindings here, inflate requires a parent and inflates straight into it. It then binds against
 * that parent, so the root of this holder is the parent view passed in rather than a new view.
 */
package com.selvevik.ui.device.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.device.files.R;

public final class ViewDeviceFilesToolbarBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever parent was passed to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final TextView textTitle;

  private ViewDeviceFilesToolbarBinding(@NonNull View rootView,
      @NonNull MaterialButton buttonBack, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceFilesToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nothing to inflate into or bind against, so it is rejected up
    // front with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the children become the parent's
    // children before bind searches it.
    inflater.inflate(R.layout.view_device_files_toolbar, parent);
    // Binding uses the parent, not the inflated result, so the parent becomes this holder's root.
    return bind(parent);
  }

  @NonNull
  public static ViewDeviceFilesToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; if buttonBack is found but textTitle is not, the break
    // leaves id at R.id.textTitle.
    missingId: {
      id = R.id.buttonBack;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // No cast is applied, so any view containing both children can serve as the root.
      return new ViewDeviceFilesToolbarBinding(rootView, buttonBack, textTitle);
    }
    // Only reached after a failed lookup, and reports the missing child by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
