/*
 * Wraps the views of the fragment_group_menu layout in typed, final fields so callers can use them
 * without looking up IDs. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. bind looks up every required child in a fixed order and either builds the
 * binding or throws, naming the first ID it could not find. The layout root is not looked up by
 * ID; it must itself be a LinearLayout, because bind casts it.
 */
package com.selvevik.ui.group.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.group.menu.R;

/**
 * Every field is set once in the constructor and never changes, so the references stay tied to the
 * view tree that bind was given.
 */
public final class FragmentGroupMenuBinding implements ViewBinding {
  /**
   * The root that bind received, cast to LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final LinearLayout blockAutoDelete;

  @NonNull
  public final ScrollView blockContent;

  @NonNull
  public final MaterialButton buttonAttachments;

  @NonNull
  public final MaterialButton buttonCleanHistory;

  @NonNull
  public final MaterialButton buttonCopyLink;

  @NonNull
  public final MaterialButton buttonDeleteGroup;

  @NonNull
  public final MaterialButton buttonInvite;

  @NonNull
  public final MaterialButton buttonJoin;

  @NonNull
  public final MaterialButton buttonLeaveChat;

  /**
   * Held as a TextView despite its name, so only the TextView API is available on it without a
   * cast.
   */
  @NonNull
  public final TextView buttonMembers;

  /**
   * A SwitchCompat, so its checked state can be read or set through this field.
   */
  @NonNull
  public final SwitchCompat buttonNotifications;

  @NonNull
  public final TextView buttonPinnedMessages;

  @NonNull
  public final MaterialButton buttonSearchInGroup;

  @NonNull
  public final MaterialButton buttonSettings;

  @NonNull
  public final MaterialButton buttonTransferOwnership;

  @NonNull
  public final CircularImageView imageGroup;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textMessageLifetime;

  @NonNull
  public final TextView textNumberOfMembers;

  @NonNull
  public final TextView textNumberOfPinnedMessages;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Plain View with no narrower type, so only the general View API applies to it.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vDivider4;

  @NonNull
  public final View vDivider5;

  /**
   * Callers cannot construct a binding with nulls, because bind checks every lookup before
   * reaching this constructor.
   */
  private FragmentGroupMenuBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier1,
      @NonNull LinearLayout blockAutoDelete, @NonNull ScrollView blockContent,
      @NonNull MaterialButton buttonAttachments, @NonNull MaterialButton buttonCleanHistory,
      @NonNull MaterialButton buttonCopyLink, @NonNull MaterialButton buttonDeleteGroup,
      @NonNull MaterialButton buttonInvite, @NonNull MaterialButton buttonJoin,
      @NonNull MaterialButton buttonLeaveChat, @NonNull TextView buttonMembers,
      @NonNull SwitchCompat buttonNotifications, @NonNull TextView buttonPinnedMessages,
      @NonNull MaterialButton buttonSearchInGroup, @NonNull MaterialButton buttonSettings,
      @NonNull MaterialButton buttonTransferOwnership, @NonNull CircularImageView imageGroup,
      @NonNull TextView textDescription, @NonNull TextView textMessageLifetime,
      @NonNull TextView textNumberOfMembers, @NonNull TextView textNumberOfPinnedMessages,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull MaterialToolbar toolbar, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vDivider3, @NonNull View vDivider4, @NonNull View vDivider5) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.blockAutoDelete = blockAutoDelete;
    this.blockContent = blockContent;
    this.buttonAttachments = buttonAttachments;
    this.buttonCleanHistory = buttonCleanHistory;
    this.buttonCopyLink = buttonCopyLink;
    this.buttonDeleteGroup = buttonDeleteGroup;
    this.buttonInvite = buttonInvite;
    this.buttonJoin = buttonJoin;
    this.buttonLeaveChat = buttonLeaveChat;
    this.buttonMembers = buttonMembers;
    this.buttonNotifications = buttonNotifications;
    this.buttonPinnedMessages = buttonPinnedMessages;
    this.buttonSearchInGroup = buttonSearchInGroup;
    this.buttonSettings = buttonSettings;
    this.buttonTransferOwnership = buttonTransferOwnership;
    this.imageGroup = imageGroup;
    this.textDescription = textDescription;
    this.textMessageLifetime = textMessageLifetime;
    this.textNumberOfMembers = textNumberOfMembers;
    this.textNumberOfPinnedMessages = textNumberOfPinnedMessages;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
    this.vDivider5 = vDivider5;
  }

  /**
   * The same LinearLayout instance bind received, with no copy and no new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root gets no layout params from a parent, and nothing is attached.
   */
  @NonNull
  public static FragmentGroupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand, so the value passed to bind is the
    // layout's own root; inflating with attachToParent true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_group_menu, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error path with id
    // still holding the failing ID. If everything up to toolbar is found but toolbar is missing,
    // id is R.id.toolbar and the message names that entry. Views after the first missing one are
    // never checked.
    missingId: {
      id = R.id.barrier1;
      // The return type is inferred from the assignment, so a view of the wrong class under this
      // ID causes a ClassCastException here, not the missing-view message.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.blockAutoDelete;
      LinearLayout blockAutoDelete = ViewBindings.findChildViewById(rootView, id);
      if (blockAutoDelete == null) {
        break missingId;
      }

      id = R.id.blockContent;
      ScrollView blockContent = ViewBindings.findChildViewById(rootView, id);
      if (blockContent == null) {
        break missingId;
      }

      id = R.id.buttonAttachments;
      MaterialButton buttonAttachments = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachments == null) {
        break missingId;
      }

      id = R.id.buttonCleanHistory;
      MaterialButton buttonCleanHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonCleanHistory == null) {
        break missingId;
      }

      id = R.id.buttonCopyLink;
      MaterialButton buttonCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyLink == null) {
        break missingId;
      }

      id = R.id.buttonDeleteGroup;
      MaterialButton buttonDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteGroup == null) {
        break missingId;
      }

      id = R.id.buttonInvite;
      MaterialButton buttonInvite = ViewBindings.findChildViewById(rootView, id);
      if (buttonInvite == null) {
        break missingId;
      }

      id = R.id.buttonJoin;
      MaterialButton buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = R.id.buttonLeaveChat;
      MaterialButton buttonLeaveChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeaveChat == null) {
        break missingId;
      }

      id = R.id.buttonMembers;
      TextView buttonMembers = ViewBindings.findChildViewById(rootView, id);
      if (buttonMembers == null) {
        break missingId;
      }

      id = R.id.buttonNotifications;
      SwitchCompat buttonNotifications = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotifications == null) {
        break missingId;
      }

      id = R.id.buttonPinnedMessages;
      TextView buttonPinnedMessages = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinnedMessages == null) {
        break missingId;
      }

      id = R.id.buttonSearchInGroup;
      MaterialButton buttonSearchInGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchInGroup == null) {
        break missingId;
      }

      id = R.id.buttonSettings;
      MaterialButton buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.buttonTransferOwnership;
      MaterialButton buttonTransferOwnership = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransferOwnership == null) {
        break missingId;
      }

      id = R.id.imageGroup;
      // CircularImageView comes from the app's common view package, so a layout change that swaps
      // its class breaks this lookup through the cast.
      CircularImageView imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textMessageLifetime;
      TextView textMessageLifetime = ViewBindings.findChildViewById(rootView, id);
      if (textMessageLifetime == null) {
        break missingId;
      }

      id = R.id.textNumberOfMembers;
      TextView textNumberOfMembers = ViewBindings.findChildViewById(rootView, id);
      if (textNumberOfMembers == null) {
        break missingId;
      }

      id = R.id.textNumberOfPinnedMessages;
      TextView textNumberOfPinnedMessages = ViewBindings.findChildViewById(rootView, id);
      if (textNumberOfPinnedMessages == null) {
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

      id = R.id.toolbar;
      // A MaterialToolbar is required. A layout that drops it, or changes its class, fails here
      // before any later view is checked.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vDivider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.vDivider4;
      View vDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider4 == null) {
        break missingId;
      }

      // Last lookup. Only after this succeeds can the constructor run.
      id = R.id.vDivider5;
      View vDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider5 == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all lookups succeed, so a root of another type
      // passes every check and then throws ClassCastException here.
      return new FragmentGroupMenuBinding((LinearLayout) rootView, barrier1, blockAutoDelete,
          blockContent, buttonAttachments, buttonCleanHistory, buttonCopyLink, buttonDeleteGroup,
          buttonInvite, buttonJoin, buttonLeaveChat, buttonMembers, buttonNotifications,
          buttonPinnedMessages, buttonSearchInGroup, buttonSettings, buttonTransferOwnership,
          imageGroup, textDescription, textMessageLifetime, textNumberOfMembers,
          textNumberOfPinnedMessages, textSubtitle, textTitle, toolbar, vDivider1, vDivider2,
          vDivider3, vDivider4, vDivider5);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. An ID
    // the Resources cannot resolve would throw Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException that carries the resource name rather than the
    // raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
