/*
 * Binds the item_space layout, a LinearLayout root with three required children:
 * imageSelectedMark, imageWorkspace and textName. bind finds them in that order and either builds
 * the binding or, at the first absent one, throws a NullPointerException carrying that view's
 * resource name. Both inflate overloads end in bind.
 */
package com.selvevik.featureshare.databinding;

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

import com.selvevik.featureshare.R;
import com.selvevik.ui.common.view.RoundedImageView;

public final class ItemSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSelectedMark;

  @NonNull
  public final RoundedImageView imageWorkspace;

  @NonNull
  public final TextView textName;

  private ItemSpaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageSelectedMark,
      @NonNull RoundedImageView imageWorkspace, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageSelectedMark = imageSelectedMark;
    this.imageWorkspace = imageWorkspace;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the inflater uses the parent only for LayoutParams.
    // addView then attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Because id is set before each lookup, a break leaves it pointing at the view that failed,
      // which the code after the block reads.
      id = R.id.imageSelectedMark;
      ImageView imageSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedMark == null) {
        break missingId;
      }

      id = R.id.imageWorkspace;
      RoundedImageView imageWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkspace == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a wrong root
      // type surfaces as a ClassCastException rather than the missing-view error.
      return new ItemSpaceBinding((LinearLayout) rootView, imageSelectedMark, imageWorkspace,
          textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
