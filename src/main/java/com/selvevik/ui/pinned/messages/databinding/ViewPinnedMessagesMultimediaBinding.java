/*
 * Binds the pinned-messages multimedia layout, which holds nine rounded image previews, to nine
 * public fields numbered 1 to 9. As in the other pinned-message bindings, inflate places the
 * layout inside a required parent and binds that parent, so the parent is the root. bind requires
 * all nine previews. If a layout lacks any of them, bind throws instead of producing a binding
 * with fewer slots, so every field of a returned binding refers to a view that was found.
 */
package com.selvevik.ui.pinned.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.pinned.messages.R;

public final class ViewPinnedMessagesMultimediaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The nine preview fields are set only by the constructor, from views found under rootView. The
   * number in each name matches the id looked up in bind: imPreview1 comes from R.id.imPreview1,
   * and so on.
   */
  @NonNull
  public final RoundedImageView imPreview1;

  @NonNull
  public final RoundedImageView imPreview2;

  @NonNull
  public final RoundedImageView imPreview3;

  @NonNull
  public final RoundedImageView imPreview4;

  @NonNull
  public final RoundedImageView imPreview5;

  @NonNull
  public final RoundedImageView imPreview6;

  @NonNull
  public final RoundedImageView imPreview7;

  @NonNull
  public final RoundedImageView imPreview8;

  @NonNull
  public final RoundedImageView imPreview9;

  private ViewPinnedMessagesMultimediaBinding(@NonNull View rootView,
      @NonNull RoundedImageView imPreview1, @NonNull RoundedImageView imPreview2,
      @NonNull RoundedImageView imPreview3, @NonNull RoundedImageView imPreview4,
      @NonNull RoundedImageView imPreview5, @NonNull RoundedImageView imPreview6,
      @NonNull RoundedImageView imPreview7, @NonNull RoundedImageView imPreview8,
      @NonNull RoundedImageView imPreview9) {
    this.rootView = rootView;
    this.imPreview1 = imPreview1;
    this.imPreview2 = imPreview2;
    this.imPreview3 = imPreview3;
    this.imPreview4 = imPreview4;
    this.imPreview5 = imPreview5;
    this.imPreview6 = imPreview6;
    this.imPreview7 = imPreview7;
    this.imPreview8 = imPreview8;
    this.imPreview9 = imPreview9;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinnedMessagesMultimediaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" on null, before inflation, because the parent is what bind
    // receives as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent is passed as root, so the inflater attaches the views to it. bind therefore
    // searches the parent's own children.
    inflater.inflate(R.layout.view_pinned_messages_multimedia, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPinnedMessagesMultimediaBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in numeric order, and id is updated before each one, so only the first
    // gap is reported. If imPreview4 through imPreview9 are all absent, the exception names
    // imPreview4 and the rest are never searched.
    missingId: {
      id = R.id.imPreview1;
      RoundedImageView imPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview1 == null) {
        break missingId;
      }

      id = R.id.imPreview2;
      RoundedImageView imPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview2 == null) {
        break missingId;
      }

      id = R.id.imPreview3;
      RoundedImageView imPreview3 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview3 == null) {
        break missingId;
      }

      id = R.id.imPreview4;
      RoundedImageView imPreview4 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview4 == null) {
        break missingId;
      }

      id = R.id.imPreview5;
      RoundedImageView imPreview5 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview5 == null) {
        break missingId;
      }

      id = R.id.imPreview6;
      RoundedImageView imPreview6 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview6 == null) {
        break missingId;
      }

      id = R.id.imPreview7;
      RoundedImageView imPreview7 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview7 == null) {
        break missingId;
      }

      id = R.id.imPreview8;
      RoundedImageView imPreview8 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview8 == null) {
        break missingId;
      }

      id = R.id.imPreview9;
      RoundedImageView imPreview9 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview9 == null) {
        break missingId;
      }

      return new ViewPinnedMessagesMultimediaBinding(rootView, imPreview1, imPreview2, imPreview3,
          imPreview4, imPreview5, imPreview6, imPreview7, imPreview8, imPreview9);
    }
    // Reached only via break. The int id becomes its full resource name, so the message reads
    // "Missing required view with ID: " followed by, for example, the qualified name of
    // imPreview4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
