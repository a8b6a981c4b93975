/*
 * Binds view_link into an existing parent, exposing a LinkImageView preview and TextViews for
 * description, domain and link title. inflate attaches the layout's views to parent and binds
 * parent, so getRoot returns that container rather than a separate view. bind needs all four
 * children. The first one it cannot find is reported by resource name in a NullPointerException.
 */
package com.selvevik.ui.chat.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.messages.R;
import com.selvevik.ui.chat.messages.component.link.LinkImageView;

public final class ViewLinkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinkImageView imPreview;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDomain;

  @NonNull
  public final TextView tvLinkTitle;

  private ViewLinkBinding(@NonNull View rootView, @NonNull LinkImageView imPreview,
      @NonNull TextView tvDescription, @NonNull TextView tvDomain, @NonNull TextView tvLinkTitle) {
    this.rootView = rootView;
    this.imPreview = imPreview;
    this.tvDescription = tvDescription;
    this.tvDomain = tvDomain;
    this.tvLinkTitle = tvLinkTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a null parent an immediate NullPointerException with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and the default attach behaviour makes the views children of
    // parent. That is why the following bind is applied to parent.
    inflater.inflate(R.layout.view_link, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLinkBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in the order imPreview, tvDescription, tvDomain, tvLinkTitle. id is
    // set before each lookup so a break leaves it on the first one not found.
    missingId: {
      id = R.id.imPreview;
      LinkImageView imPreview = ViewBindings.findChildViewById(rootView, id);
      if (imPreview == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDomain;
      TextView tvDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      TextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the root may be any View type.
      return new ViewLinkBinding(rootView, imPreview, tvDescription, tvDomain, tvLinkTitle);
    }
    // getResourceName turns the failing ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
