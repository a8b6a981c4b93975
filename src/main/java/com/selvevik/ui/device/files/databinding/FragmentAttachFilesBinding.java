/*
 * Binds fragment_attach_files, the screen that lists device files for attaching. The screen has a
 * header view, a RecyclerView of items, a DeviceFilesToolbar and an empty-state message inside a
 * ConstraintLayout. inflate builds the tree from the layout resource, and bind requires all four
 * children before the holder is created. Callers reach the list, toolbar and message through the
 * final public fields.
 */
package com.selvevik.ui.device.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.device.files.DeviceFilesToolbar;
import com.selvevik.ui.device.files.R;

public final class FragmentAttachFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the header's concrete class in the layout does not matter to this
   * holder.
   */
  @NonNull
  public final View dialogHeader;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final DeviceFilesToolbar toolbar;

  /**
   * The holder exposes both the list and this message; deciding which one to show is left to the
   * caller.
   */
  @NonNull
  public final TextView tvEmptyMessage;

  private FragmentAttachFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogHeader, @NonNull RecyclerView rvItems,
      @NonNull DeviceFilesToolbar toolbar, @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.dialogHeader = dialogHeader;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only for layout params during inflation; attachment is a separate addView call
   * that throws if parent is null.
   */
  @NonNull
  public static FragmentAttachFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attach_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachFilesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run dialogHeader, rvItems, toolbar, tvEmptyMessage, with id set before each; e.g. if
    // the toolbar is missing, id stays R.id.toolbar and tvEmptyMessage is never looked up.
    missingId: {
      id = R.id.dialogHeader;
      View dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The found view must be a DeviceFilesToolbar; findChildViewById returns it typed by the
      // assignment, so a different class there fails when assigned.
      DeviceFilesToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout root is
      // another type.
      return new FragmentAttachFilesBinding((ConstraintLayout) rootView, dialogHeader, rvItems,
          toolbar, tvEmptyMessage);
    }
    // Runs only after a break and reports the missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
