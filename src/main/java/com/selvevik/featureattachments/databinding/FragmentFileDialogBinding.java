/*
 * Binds the fragment_file_dialog layout: a LinearLayout holding an actions list, an included file
 * row, an image view and a divider. The included row is wrapped in its own ItemFileBinding, which
 * gives nested access to that row's buttons, image, progress bar and texts. Both inflate overloads
 * end in bind. bind returns only when every child, including those inside the row, is present, and
 * otherwise throws with the first missing id.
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

public final class FragmentFileDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsListView alvActions;

  /**
   * blockFile holds a binding for the included row rather than its bare View, so its children are
   * reached as blockFile.tvTitle and similar.
   */
  @NonNull
  public final ItemFileBinding blockFile;

  @NonNull
  public final View imageView;

  @NonNull
  public final View vDivider1;

  private FragmentFileDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsListView alvActions, @NonNull ItemFileBinding blockFile,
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
  public static FragmentFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the LinearLayout root bind
    // expects. Attaching happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_file_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alvActions;
      ActionsListView alvActions = ViewBindings.findChildViewById(rootView, id);
      if (alvActions == null) {
        break missingId;
      }

      id = R.id.blockFile;
      // This lookup takes a plain View because the row is an include. Its inner views are resolved
      // by ItemFileBinding.bind on the next line.
      View blockFile = ViewBindings.findChildViewById(rootView, id);
      if (blockFile == null) {
        break missingId;
      }
      // A missing view inside the row makes ItemFileBinding.bind throw with that inner id. That
      // happens before imageView and vDivider1 are checked.
      ItemFileBinding binding_blockFile = ItemFileBinding.bind(blockFile);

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

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFileDialogBinding((LinearLayout) rootView, alvActions, binding_blockFile,
          imageView, vDivider1);
    }
    // id names the first lookup that returned null. For example, it is R.id.imageView when the
    // actions list and file row exist but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
