/*
 * Binds the item_chat_share layout: a LinearLayout root with an image, a name TextView and two
 * untyped View fields, all exposed as typed fields. bind looks up the four children by id and
 * stops at the first one that is absent, reporting its resource name in a NullPointerException.
 * rootItem needs no lookup because it is the root itself, the same object getRoot returns.
 */
package com.selvevik.featureshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.featureshare.R;
import com.selvevik.ui.common.view.CircularImageView;

public final class ItemChatShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView ivChatShare;

  @NonNull
  public final LinearLayout rootItem;

  @NonNull
  public final TextView tvChatName;

  @NonNull
  public final View vBackgroundSelected;

  @NonNull
  public final View vCheckBoxSelected;

  private ItemChatShareBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView ivChatShare, @NonNull LinearLayout rootItem,
      @NonNull TextView tvChatName, @NonNull View vBackgroundSelected,
      @NonNull View vCheckBoxSelected) {
    this.rootView = rootView;
    this.ivChatShare = ivChatShare;
    this.rootItem = rootItem;
    this.tvChatName = tvChatName;
    this.vBackgroundSelected = vBackgroundSelected;
    this.vCheckBoxSelected = vCheckBoxSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams for the root. attachToParent set to
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_chat_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ivChatShare;
      CircularImageView ivChatShare = ViewBindings.findChildViewById(rootView, id);
      if (ivChatShare == null) {
        break missingId;
      }

      // rootItem is the root cast to LinearLayout, so it can never be the missing id. A root of
      // another type throws ClassCastException here, after ivChatShare has already been found.
      LinearLayout rootItem = (LinearLayout) rootView;

      id = R.id.tvChatName;
      TextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      id = R.id.vBackgroundSelected;
      View vBackgroundSelected = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundSelected == null) {
        break missingId;
      }

      // vCheckBoxSelected is checked last, so it is named in the error only when the three earlier
      // lookups succeed.
      id = R.id.vCheckBoxSelected;
      View vCheckBoxSelected = ViewBindings.findChildViewById(rootView, id);
      if (vCheckBoxSelected == null) {
        break missingId;
      }

      return new ItemChatShareBinding((LinearLayout) rootView, ivChatShare, rootItem, tvChatName,
          vBackgroundSelected, vCheckBoxSelected);
    }
    // For a root lacking tvChatName, ivChatShare is found, id is left as R.id.tvChatName, and the
    // message ends with the package:id/tvChatName resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
