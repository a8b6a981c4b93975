/*
 * Binds the item_file layout: a ConstraintLayout row with cancel-download and options buttons, a
 * file image, a download progress view, and title and subtitle texts. Callers can inflate it
 * alone, and FragmentFileDialogBinding also calls bind on its included file row. bind checks the
 * six children in a fixed order and either returns a binding with all of them or throws a
 * NullPointerException naming the first missing id.
 */
package com.selvevik.featureattachments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.featureattachments.R;
import com.selvevik.shareui.image.displayer.ImageDisplayerView;
import com.selvevik.ui.kit.view.ProgressView;

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancelDownload;

  @NonNull
  public final MaterialButton btnOptions;

  @NonNull
  public final ImageDisplayerView ivFileImage;

  @NonNull
  public final ProgressView pbDownload;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance comes from bind with all six views already
   * found.
   */
  private ItemFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancelDownload, @NonNull MaterialButton btnOptions,
      @NonNull ImageDisplayerView ivFileImage, @NonNull ProgressView pbDownload,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancelDownload = btnCancelDownload;
    this.btnOptions = btnOptions;
    this.ivFileImage = ivFileImage;
    this.pbDownload = pbDownload;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the row without attaching it. The
    // returned view is therefore the row's ConstraintLayout root.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    // attachToParent true dereferences parent, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancelDownload;
      // Lookups run in this order: btnCancelDownload, btnOptions, ivFileImage, pbDownload,
      // tvSubtitle, tvTitle. Only the first null is reported.
      MaterialButton btnCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDownload == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      MaterialButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.ivFileImage;
      ImageDisplayerView ivFileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFileImage == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      // For example, a layout missing both pbDownload and tvTitle throws naming pbDownload only.
      // The break happens here, before tvTitle is searched.
      ProgressView pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout. This also applies when
      // FragmentFileDialogBinding passes in its included view.
      return new ItemFileBinding((ConstraintLayout) rootView, btnCancelDownload, btnOptions,
          ivFileImage, pbDownload, tvSubtitle, tvTitle);
    }
    // The message carries the full resource name of the id that failed. When the row was reached
    // through FragmentFileDialogBinding, it names the inner view, not blockFile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
