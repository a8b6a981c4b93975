/*
 * Holds typed references to the close button, category tabs and results pager of the
 * fragment_attachments layout, under a ConstraintLayout root. Both inflate overloads end in bind.
 * bind looks up each child by id and either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.selvevik.featureattachments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.selvevik.featureattachments.R;

public final class FragmentAttachmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TabLayout tlCategories;

  @NonNull
  public final ViewPager2 vpResults;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private FragmentAttachmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull TabLayout tlCategories,
      @NonNull ViewPager2 vpResults) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tlCategories = tlCategories;
    this.vpResults = vpResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent without adding the view. The returned view is then the layout root, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_attachments, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      // A null from findChildViewById means the layout has no view with this id under rootView.
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tlCategories;
      TabLayout tlCategories = ViewBindings.findChildViewById(rootView, id);
      if (tlCategories == null) {
        break missingId;
      }

      id = R.id.vpResults;
      ViewPager2 vpResults = ViewBindings.findChildViewById(rootView, id);
      if (vpResults == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAttachmentsBinding((ConstraintLayout) rootView, btnClose, tlCategories,
          vpResults);
    }
    // For example, if btnClose is found but tlCategories is not, id still holds R.id.tlCategories.
    // The message then ends with that view's resource name, in the form package:id/tlCategories.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
