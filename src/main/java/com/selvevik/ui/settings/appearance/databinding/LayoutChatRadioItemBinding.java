/*
 * Wraps one inflated chat radio item layout, a RelativeLayout root holding a checkable image and a
 * text view, in typed fields. inflate builds the view and delegates to bind. bind looks up ivIcon
 * and then rBtnText, and throws a NullPointerException naming the first one it cannot find. The
 * constructor runs only when both views are present.
 */
package com.selvevik.ui.settings.appearance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.shareui.image.CheckableImageView;
import com.selvevik.ui.settings.appearance.R;

public final class LayoutChatRadioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckableImageView ivIcon;

  @NonNull
  public final AppCompatTextView rBtnText;

  private LayoutChatRadioItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckableImageView ivIcon, @NonNull AppCompatTextView rBtnText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rBtnText = rBtnText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied, and the caller must attach
    // the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params from it. Attaching happens separately
    // below when attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatRadioItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivIcon;
      CheckableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rBtnText;
      AppCompatTextView rBtnText = ViewBindings.findChildViewById(rootView, id);
      if (rBtnText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; binding a view of another type
      // throws a ClassCastException here.
      return new LayoutChatRadioItemBinding((RelativeLayout) rootView, ivIcon, rBtnText);
    }
    // id still holds the lookup that failed, so a missing rBtnText gives a message ending in
    // id/rBtnText, even though ivIcon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
