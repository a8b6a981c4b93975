/*
 * Wraps an inflated multimedia view tree and keeps direct references to its eighteen required
 * children: nine MultimediaPreviewView slots and nine MediaStatusView slots. Callers either call
 * inflate, which adds the layout into a parent and then binds that parent, or call bind on a view
 * that already holds the layout. bind looks up each child by id in a fixed order and stops at the
 * first missing id, so any instance that exists has every field set.
 */
package com.selvevik.ui.chat.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.messages.R;
import com.selvevik.ui.chat.messages.component.media.MediaStatusView;
import com.selvevik.ui.chat.messages.component.media.multi.MultimediaPreviewView;

/** A view binding class for the view_multimedia layout file. */
public final class ViewMultimediaBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; when created through inflate this is the caller's parent
   * ViewGroup, not a view that the layout created.
   */
  @NonNull
  private final View rootView;

  /**
   * imPreview1 through imPreview9 are each required; bind throws before construction if any one of
   * them is absent from the tree.
   */
  @NonNull
  public final MultimediaPreviewView imPreview1;

  @NonNull
  public final MultimediaPreviewView imPreview2;

  @NonNull
  public final MultimediaPreviewView imPreview3;

  @NonNull
  public final MultimediaPreviewView imPreview4;

  @NonNull
  public final MultimediaPreviewView imPreview5;

  @NonNull
  public final MultimediaPreviewView imPreview6;

  @NonNull
  public final MultimediaPreviewView imPreview7;

  @NonNull
  public final MultimediaPreviewView imPreview8;

  @NonNull
  public final MultimediaPreviewView imPreview9;

  /**
   * vVideoStatus1 through vVideoStatus9 are also required and are looked up only after all nine
   * previews have been found.
   */
  @NonNull
  public final MediaStatusView vVideoStatus1;

  @NonNull
  public final MediaStatusView vVideoStatus2;

  @NonNull
  public final MediaStatusView vVideoStatus3;

  @NonNull
  public final MediaStatusView vVideoStatus4;

  @NonNull
  public final MediaStatusView vVideoStatus5;

  @NonNull
  public final MediaStatusView vVideoStatus6;

  @NonNull
  public final MediaStatusView vVideoStatus7;

  @NonNull
  public final MediaStatusView vVideoStatus8;

  @NonNull
  public final MediaStatusView vVideoStatus9;

  private ViewMultimediaBinding(@NonNull View rootView, @NonNull MultimediaPreviewView imPreview1,
      @NonNull MultimediaPreviewView imPreview2, @NonNull MultimediaPreviewView imPreview3,
      @NonNull MultimediaPreviewView imPreview4, @NonNull MultimediaPreviewView imPreview5,
      @NonNull MultimediaPreviewView imPreview6, @NonNull MultimediaPreviewView imPreview7,
      @NonNull MultimediaPreviewView imPreview8, @NonNull MultimediaPreviewView imPreview9,
      @NonNull MediaStatusView vVideoStatus1, @NonNull MediaStatusView vVideoStatus2,
      @NonNull MediaStatusView vVideoStatus3, @NonNull MediaStatusView vVideoStatus4,
      @NonNull MediaStatusView vVideoStatus5, @NonNull MediaStatusView vVideoStatus6,
      @NonNull MediaStatusView vVideoStatus7, @NonNull MediaStatusView vVideoStatus8,
      @NonNull MediaStatusView vVideoStatus9) {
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
    this.vVideoStatus1 = vVideoStatus1;
    this.vVideoStatus2 = vVideoStatus2;
    this.vVideoStatus3 = vVideoStatus3;
    this.vVideoStatus4 = vVideoStatus4;
    this.vVideoStatus5 = vVideoStatus5;
    this.vVideoStatus6 = vVideoStatus6;
    this.vVideoStatus7 = vVideoStatus7;
    this.vVideoStatus8 = vVideoStatus8;
    this.vVideoStatus9 = vVideoStatus9;
  }

  /**
   * Returns the same view that was given to bind, so after inflate it is the parent rather than a
   * child the layout added.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultimediaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the annotation, so a null parent fails here with the message "parent"
    // instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout's views to parent, and
    // bind then searches parent, so the binding's root is the parent itself.
    inflater.inflate(R.layout.view_multimedia, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMultimediaBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so when the block is left early it holds exactly the id
    // that was not found; it is declared outside the block so the error path can read it.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path;
    // reaching the end without a break is the only way to build an instance.
    missingId: {
      id = R.id.imPreview1;
      MultimediaPreviewView imPreview1 = ViewBindings.findChildViewById(rootView, id);
      // Order decides what is reported: if imPreview1 to imPreview3 are found but imPreview4 is
      // not, id is R.id.imPreview4, the block is left here, and no later view is searched.
      if (imPreview1 == null) {
        break missingId;
      }

      id = R.id.imPreview2;
      MultimediaPreviewView imPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview2 == null) {
        break missingId;
      }

      id = R.id.imPreview3;
      MultimediaPreviewView imPreview3 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview3 == null) {
        break missingId;
      }

      id = R.id.imPreview4;
      MultimediaPreviewView imPreview4 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview4 == null) {
        break missingId;
      }

      id = R.id.imPreview5;
      MultimediaPreviewView imPreview5 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview5 == null) {
        break missingId;
      }

      id = R.id.imPreview6;
      MultimediaPreviewView imPreview6 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview6 == null) {
        break missingId;
      }

      id = R.id.imPreview7;
      MultimediaPreviewView imPreview7 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview7 == null) {
        break missingId;
      }

      id = R.id.imPreview8;
      MultimediaPreviewView imPreview8 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview8 == null) {
        break missingId;
      }

      id = R.id.imPreview9;
      MultimediaPreviewView imPreview9 = ViewBindings.findChildViewById(rootView, id);
      if (imPreview9 == null) {
        break missingId;
      }

      id = R.id.vVideoStatus1;
      MediaStatusView vVideoStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (vVideoStatus1 == null) {
        break missingId;
      }

      id = R.id.vVideoStatus2;
      MediaStatusView vVideoStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (vVideoStatus2 == null) {
        break missingId;
      }

      id = R.id.vVideoStatus3;
      MediaStatusView vVideoStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (vVideoStatus3 == null) {
        break missingId;
      }

      id = R.id.vVideoStatus4;
      MediaStatusView vVideoStatus4 = ViewBindings.findChildViewById(rootView, id);
      if (vVideoStatus4 == null) {
        break missingId;
      }

      id = R.id.vVideoStatus5;
      MediaStatusView vVideoStatus5 = ViewBindings.findChildViewById(rootView, id);
      if (vVideoStatus5 == null) {
        break missingId;
      }

      id = R.id.vVideoStatus6;
      MediaStatusView vVideoStatus6 = ViewBindings.findChildViewById(rootView, id);
      if (vVideoStatus6 == null) {
        break missingId;
      }

      id = R.id.vVideoStatus7;
      MediaStatusView vVideoStatus7 = ViewBindings.findChildViewById(rootView, id);
      if (vVideoStatus7 == null) {
        break missingId;
      }

      id = R.id.vVideoStatus8;
      MediaStatusView vVideoStatus8 = ViewBindings.findChildViewById(rootView, id);
      if (vVideoStatus8 == null) {
        break missingId;
      }

      id = R.id.vVideoStatus9;
      MediaStatusView vVideoStatus9 = ViewBindings.findChildViewById(rootView, id);
      if (vVideoStatus9 == null) {
        break missingId;
      }

      return new ViewMultimediaBinding(rootView, imPreview1, imPreview2, imPreview3, imPreview4,
          imPreview5, imPreview6, imPreview7, imPreview8, imPreview9, vVideoStatus1, vVideoStatus2,
          vVideoStatus3, vVideoStatus4, vVideoStatus5, vVideoStatus6, vVideoStatus7, vVideoStatus8,
          vVideoStatus9);
    }
    // Turns the numeric id into its resource name so the message names the missing view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a tree lacking any of the eighteen children never yields
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
