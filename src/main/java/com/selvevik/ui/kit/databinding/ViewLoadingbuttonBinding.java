/*
 * Binds view_loadingbutton, inflated into a required parent that becomes the root, and exposes its
 * single TextView. With one child, bind does a plain lookup and throws a NullPointerException
 * naming the text ID if it is absent.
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

public final class ViewLoadingbuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView text;

  private ViewLoadingbuttonBinding(@NonNull View rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, so binding parent reaches it.
    inflater.inflate(R.layout.view_loadingbutton, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingbuttonBinding bind(@NonNull View rootView) {
    int id = R.id.text;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root keeps its plain View type, so no cast is needed.
    return new ViewLoadingbuttonBinding(rootView, text);
  }
}
