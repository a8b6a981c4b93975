/*
 * Binds one row of the item_space_forward layout: a LinearLayout root holding a selection
 * indicator (ivSelected), a space image and a space name. inflate creates the row and passes the
 * root to bind. bind looks up the three children by id in a fixed order. It returns a binding with
 * all of them, or throws a NullPointerException naming the first id it could not find.
 */
package com.selvevik.ui.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.forward.R;

/**
 * The binding with R.layout.item_space_forward.
 */
public final class ItemSpaceForwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundedImageView rivSpace;

  @NonNull
  public final TextView tvSpace;

  private ItemSpaceForwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
      @NonNull RoundedImageView rivSpace, @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.rivSpace = rivSpace;
    this.tvSpace = tvSpace;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation applies no container layout params and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached; addView below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_space_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceForwardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups go ivSelected, rivSpace, tvSpace. If rivSpace is missing, id is R.id.rivSpace when
    // the block exits, and tvSpace is never searched.
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.rivSpace;
      RoundedImageView rivSpace = ViewBindings.findChildViewById(rootView, id);
      if (rivSpace == null) {
        break missingId;
      }

      id = R.id.tvSpace;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all three children are found; any other root
      // type throws ClassCastException.
      return new ItemSpaceForwardBinding((LinearLayout) rootView, ivSelected, rivSpace, tvSpace);
    }
    // The numeric id is converted to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
