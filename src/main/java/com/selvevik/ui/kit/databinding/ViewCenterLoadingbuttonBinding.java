/*
 * Binds view_center_loadingbutton, a layout inflated directly into a given parent, and exposes its
 * ProgressView and TextView. The parent becomes the root, and bind resolves progress and then text
 * beneath it. It fails with a NullPointerException on the first absent ID.
 */
package com.selvevik.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.kit.R;
import com.selvevik.ui.kit.view.ProgressView;

public final class ViewCenterLoadingbuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TextView text;

  private ViewCenterLoadingbuttonBinding(@NonNull View rootView, @NonNull ProgressView progress,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCenterLoadingbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's content to parent; binding parent rather than a separate root is what
    // lets the two views be found.
    inflater.inflate(R.layout.view_center_loadingbutton, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCenterLoadingbuttonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error can name the first missing view.
    int id;
    // If progress is absent, text is never looked up and the error names R.id.progress. If only
    // text is absent, id has moved on to R.id.text.
    missingId: {
      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewCenterLoadingbuttonBinding(rootView, progress, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
