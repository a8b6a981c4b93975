/*
 * Binds the file-actions dialog layout, a LinearLayout root, to typed fields: an ActionsListView,
 * the included file row, and two plain views named imageView and vDivider1. inflate builds the
 * tree and hands its root to bind, which finds each child by id in order and wraps the file row in
 * ItemChatSearchFileBinding so its inner views are reached through blockFile's own fields.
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

public final class FragmentChatSearchFileDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsListView alvActions;

  @NonNull
  public final ItemChatSearchFileBinding blockFile;

  /**
   * Held as a plain View, so callers must cast before using any subclass methods.
   */
  @NonNull
  public final View imageView;

  @NonNull
  public final View vDivider1;

  private FragmentChatSearchFileDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsListView alvActions, @NonNull ItemChatSearchFileBinding blockFile,
      @NonNull View imageView, @NonNull View vDivider1) {
    this.rootView = rootView;
    this.alvActions = alvActions;
    this.blockFile = blockFile;
    this.imageView = imageView;
    this.vDivider1 = vDivider1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatSearchFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatSearchFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false returns the inflated root rather than the parent, as bind requires;
    // because addView is then called directly, true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_search_file_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatSearchFileDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.alvActions;
      ActionsListView alvActions = ViewBindings.findChildViewById(rootView, id);
      if (alvActions == null) {
        break missingId;
      }

      id = R.id.blockFile;
      // The included row is first found as a plain View and null-checked here, so a missing
      // include is reported under the blockFile id before its own binding is built.
      View blockFile = ViewBindings.findChildViewById(rootView, id);
      if (blockFile == null) {
        break missingId;
      }
      ItemChatSearchFileBinding binding_blockFile = ItemChatSearchFileBinding.bind(blockFile);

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

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentChatSearchFileDialogBinding((LinearLayout) rootView, alvActions,
          binding_blockFile, imageView, vDivider1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
