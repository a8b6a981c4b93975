/*
 * Binds the fragment_link_dialog layout: a LinearLayout holding an actions list, an included link
 * row, an image view and a divider. The link row is wrapped in an ItemLinkBinding, so callers
 * reach its options button, preview and texts through blockLink. Both inflate overloads end in
 * bind. bind either returns a binding whose views, including the row's, are all present, or throws
 * naming the first absent id.
 */
package com.selvevik.featureattachments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.featureattachments.R;
import com.selvevik.ui.kit.dialog.actions.ActionsListView;

public final class FragmentLinkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsListView alvActions;

  /**
   * This is the nested binding for the included row, not a View. The row's own root is reachable
   * through blockLink.getRoot().
   */
  @NonNull
  public final ItemLinkBinding blockLink;

  @NonNull
  public final View imageView;

  @NonNull
  public final View vDivider1;

  private FragmentLinkDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsListView alvActions, @NonNull ItemLinkBinding blockLink,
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
  public static FragmentLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root itself. The optional attach
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_link_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alvActions;
      ActionsListView alvActions = ViewBindings.findChildViewById(rootView, id);
      if (alvActions == null) {
        break missingId;
      }

      id = R.id.blockLink;
      // The include is found as a plain View, and ItemLinkBinding.bind checks its contents on the
      // next line.
      View blockLink = ViewBindings.findChildViewById(rootView, id);
      if (blockLink == null) {
        break missingId;
      }
      // If the row lacks one of its own views, ItemLinkBinding.bind throws with that inner id.
      // imageView and vDivider1 are then never looked up.
      ItemLinkBinding binding_blockLink = ItemLinkBinding.bind(blockLink);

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

      // The layout root has to be a LinearLayout for this cast to succeed.
      return new FragmentLinkDialogBinding((LinearLayout) rootView, alvActions, binding_blockLink,
          imageView, vDivider1);
    }
    // For example, with every view present except vDivider1, id holds R.id.vDivider1 and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
