/*
 * Binds view_addition, a layout inflated directly into a parent supplied by the caller rather than
 * one with a root of its own. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns that parent. bind needs five children, two image buttons, a rounded
 * preview and a title and subtitle, and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.ralteno.ui.chat.message.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteno.ui.chat.message.edit.R;
import com.selvevik.ui.common.view.RoundedImageView;

public final class ViewAdditionBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonRight;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final RoundedImageView imagePreview;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ViewAdditionBinding(@NonNull View rootView, @NonNull AppCompatImageView buttonRight,
      @NonNull AppCompatImageView imageLeft, @NonNull RoundedImageView imagePreview,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonRight = buttonRight;
    this.imageLeft = imageLeft;
    this.imagePreview = imagePreview;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views are attached to it and it becomes the binding's
    // root. The explicit check fails with the message "parent" before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent; its return value is not used
    // because the binding is built from parent.
    inflater.inflate(R.layout.view_addition, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAdditionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and set id first, so a break reports the earliest missing view.
    // If imageLeft is absent, buttonRight's result is discarded and imageLeft is named.
    missingId: {
      id = R.id.buttonRight;
      AppCompatImageView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      AppCompatImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      RoundedImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // No cast is needed, so any container type works as the root.
      return new ViewAdditionBinding(rootView, buttonRight, imageLeft, imagePreview, textSubtitle,
          textTitle);
    }
    // Builds the error text from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
