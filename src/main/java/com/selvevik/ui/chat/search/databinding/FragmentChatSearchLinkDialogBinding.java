/*
 * Binds the link-actions dialog layout, a LinearLayout root, to typed fields: an ActionsListView,
 * the included link row, and two plain views named imageView and vDivider1. inflate creates the
 * tree and passes its root to bind, which looks each child up by id in order and wraps the link
 * row in ItemChatSearchLinkBinding, so its inner views are reached through blockLink's own fields.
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

public final class FragmentChatSearchLinkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsListView alvActions;

  @NonNull
  public final ItemChatSearchLinkBinding blockLink;

  /**
   * Kept as a plain View; any widget-specific call needs a cast by the caller.
   */
  @NonNull
  public final View imageView;

  @NonNull
  public final View vDivider1;

  private FragmentChatSearchLinkDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsListView alvActions, @NonNull ItemChatSearchLinkBinding blockLink,
      @NonNull View imageView, @NonNull View vDivider1) {
    this.rootView = rootView;
    this.alvActions = alvActions;
    this.blockLink = blockLink;
    this.imageView = imageView;
    this.vDivider1 = vDivider1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatSearchLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatSearchLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached yields the layout root, which bind expects; the explicit addView
    // afterwards means a true flag must come with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_search_link_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatSearchLinkDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.alvActions;
      ActionsListView alvActions = ViewBindings.findChildViewById(rootView, id);
      if (alvActions == null) {
        break missingId;
      }

      id = R.id.blockLink;
      // The include is located as a plain View and null-checked first, so its absence is reported
      // under the blockLink id; only then is its nested binding created.
      View blockLink = ViewBindings.findChildViewById(rootView, id);
      if (blockLink == null) {
        break missingId;
      }
      ItemChatSearchLinkBinding binding_blockLink = ItemChatSearchLinkBinding.bind(blockLink);

      id = R.id.imageView;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      // Succeeds only while the layout's root element is a LinearLayout.
      return new FragmentChatSearchLinkDialogBinding((LinearLayout) rootView, alvActions,
          binding_blockLink, imageView, vDivider1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
