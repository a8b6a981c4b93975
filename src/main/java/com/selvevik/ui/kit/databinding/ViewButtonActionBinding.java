/*
 * Binds the view_button_action layout, whose content is inflated straight into a caller-supplied
 * parent. That parent then serves as the binding's root. bind finds the CircularImageView and the
 * TextView by ID beneath that root and throws a NullPointerException naming the first ID it cannot
 * resolve.
 */
package com.selvevik.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.kit.R;

public final class ViewButtonActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircularImageView imageAction;

  @NonNull
  public final TextView textActionName;

  private ViewButtonActionBinding(@NonNull View rootView,
      @NonNull CircularImageView imageAction, @NonNull TextView textActionName) {
    this.rootView = rootView;
    this.imageAction = imageAction;
    this.textActionName = textActionName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here, so null is refused before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so bind is handed parent itself.
    inflater.inflate(R.layout.view_button_action, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonActionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.imageAction;
      CircularImageView imageAction = ViewBindings.findChildViewById(rootView, id);
      if (imageAction == null) {
        break missingId;
      }

      id = R.id.textActionName;
      TextView textActionName = ViewBindings.findChildViewById(rootView, id);
      if (textActionName == null) {
        break missingId;
      }

      // There is no cast: the root is kept as a plain View, whatever parent type the caller used.
      return new ViewButtonActionBinding(rootView, imageAction, textActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
