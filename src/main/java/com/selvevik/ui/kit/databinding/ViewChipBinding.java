/*
 * Binds view_chip, whose content goes straight into a caller-supplied parent that then acts as the
 * root. It exposes a CircularImageView and an AppCompatTextView, both found by ID in bind. bind
 * throws a NullPointerException naming the first ID it cannot resolve.
 */
package com.selvevik.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.kit.R;

public final class ViewChipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircularImageView image;

  @NonNull
  public final AppCompatTextView text;

  private ViewChipBinding(@NonNull View rootView, @NonNull CircularImageView image,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so the returned binding's root is that parent and the chip's views sit
    // inside it.
    inflater.inflate(R.layout.view_chip, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error can name the first missing view.
    int id;
    // image is checked before text. A root missing both reports R.id.image, because the break
    // happens before id is reassigned.
    missingId: {
      id = R.id.image;
      CircularImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewChipBinding(rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
