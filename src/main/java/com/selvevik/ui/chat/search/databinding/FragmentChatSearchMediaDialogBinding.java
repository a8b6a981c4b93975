/*
 * Binds the media-actions dialog layout, a LinearLayout root, to typed fields: an ActionsListView,
 * a plain imageView, the included media row and a plain vDivider1. inflate builds the tree and
 * gives its root to bind, which looks the children up by id in that order and wraps the media row
 * in ItemChatSearchMediaBinding, so its inner views are reached through item's own fields.
 */
package com.selvevik.ui.chat.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.search.R;
import com.selvevik.ui.kit.dialog.actions.ActionsListView;

public final class FragmentChatSearchMediaDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsListView alvActions;

  /**
   * Stored as a plain View, so callers cast before using subclass methods.
   */
  @NonNull
  public final View imageView;

  @NonNull
  public final ItemChatSearchMediaBinding item;

  @NonNull
  public final View vDivider1;

  private FragmentChatSearchMediaDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsListView alvActions, @NonNull View imageView,
      @NonNull ItemChatSearchMediaBinding item, @NonNull View vDivider1) {
    this.rootView = rootView;
    this.alvActions = alvActions;
    this.imageView = imageView;
    this.item = item;
    this.vDivider1 = vDivider1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatSearchMediaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatSearchMediaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false returns the layout root rather than the parent, which bind needs;
    // because addView is called by hand, passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_search_media_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatSearchMediaDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.alvActions;
      ActionsListView alvActions = ViewBindings.findChildViewById(rootView, id);
      if (alvActions == null) {
        break missingId;
      }

      id = R.id.imageView;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item;
      // The included row is found as a plain View and null-checked before wrapping, so a missing
      // include is reported under the item id and vDivider1 is not searched.
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }
      ItemChatSearchMediaBinding binding_item = ItemChatSearchMediaBinding.bind(item);

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      // The cast depends on the layout's root being a LinearLayout.
      return new FragmentChatSearchMediaDialogBinding((LinearLayout) rootView, alvActions,
          imageView, binding_item, vDivider1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
