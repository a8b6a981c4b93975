/*
 * Binds the views of the view_message_contact layout to typed fields: an avatar image and four
 * text views, one of them named as an actions button. inflate adds the layout's views straight
 * into a parent the caller supplies and then binds that parent, so the parent becomes the
 * binding's root. bind can also be called on any existing view whose subtree holds the five
 * required ids, and it throws on the first one it cannot find.
 */
package com.selvevik.ui.message.component.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.message.component.contact.R;

public final class ViewMessageContactBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonContactActions;

  @NonNull
  public final CircularImageView imageAvatar;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ViewMessageContactBinding(@NonNull View rootView,
      @NonNull TextView buttonContactActions, @NonNull CircularImageView imageAvatar,
      @NonNull TextView textPhone, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonContactActions = buttonContactActions;
    this.imageAvatar = imageAvatar;
    this.textPhone = textPhone;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front with an exception that names the argument. The inflated views are
    // attached to parent, and parent is then what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the result to parent. The return value
    // is ignored because bind searches parent, which now contains the layout's views.
    inflater.inflate(R.layout.view_message_contact, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMessageContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Uses the same labeled-block pattern as the dialog binding. The five lookups run in declared
    // order, and the first null one leaves id pointing at that view and jumps to the throw.
    missingId: {
      id = R.id.buttonContactActions;
      TextView buttonContactActions = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactActions == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      CircularImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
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

      return new ViewMessageContactBinding(rootView, buttonContactActions, imageAvatar, textPhone,
          textSubtitle, textTitle);
    }
    // Converts the id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
