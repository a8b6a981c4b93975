/*
 * Binds one row of the item_chat_forward layout: a chat image, the chat name, and two plain views
 * for the selected background and checkbox. inflate creates the row and passes it to bind. bind
 * finds the four children by id and exposes the root a second time as rootItem. It throws a
 * NullPointerException naming the first missing id, or ClassCastException if the root is not a
 * LinearLayout.
 */
package com.selvevik.ui.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.forward.R;

/**
 * The binding with R.layout.item_chat_forward.
 */
public final class ItemChatForwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView ivChatForward;

  @NonNull
  public final LinearLayout rootItem;

  @NonNull
  public final TextView tvChatName;

  @NonNull
  public final View vBackgroundSelected;

  @NonNull
  public final View vCheckBoxSelected;

  private ItemChatForwardBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView ivChatForward, @NonNull LinearLayout rootItem,
      @NonNull TextView tvChatName, @NonNull View vBackgroundSelected,
      @NonNull View vCheckBoxSelected) {
    this.rootView = rootView;
    this.ivChatForward = ivChatForward;
    this.rootItem = rootItem;
    this.tvChatName = tvChatName;
    this.vBackgroundSelected = vBackgroundSelected;
    this.vCheckBoxSelected = vCheckBoxSelected;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no list layout params are applied and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching; adding it below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatForwardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is ivChatForward, tvChatName, vBackgroundSelected, vCheckBoxSelected. For
    // example, if tvChatName is absent, the error names R.id.tvChatName and the two selection
    // views are never searched.
    missingId: {
      id = R.id.ivChatForward;
      CircularImageView ivChatForward = ViewBindings.findChildViewById(rootView, id);
      if (ivChatForward == null) {
        break missingId;
      }

      // rootItem is not looked up; it is the root view cast to LinearLayout. So rootItem and
      // getRoot() refer to the same object, and this step cannot fail on a missing id.
      LinearLayout rootItem = (LinearLayout) rootView;

      id = R.id.tvChatName;
      TextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      id = R.id.vBackgroundSelected;
      // Both selection views are bound as plain View, so any view type in the layout satisfies
      // them.
      View vBackgroundSelected = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundSelected == null) {
        break missingId;
      }

      id = R.id.vCheckBoxSelected;
      View vCheckBoxSelected = ViewBindings.findChildViewById(rootView, id);
      if (vCheckBoxSelected == null) {
        break missingId;
      }

      return new ItemChatForwardBinding((LinearLayout) rootView, ivChatForward, rootItem, tvChatName,
          vBackgroundSelected, vCheckBoxSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
