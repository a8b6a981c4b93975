/*
 * Holds typed references to forty views of the user profile layout, whose root is a
 * NestedScrollView. Callers get an instance from inflate, which inflates the layout and passes its
 * root to bind, or call bind directly on a view tree that is already inflated. bind looks up each
 * child by resource ID in a fixed order and throws on the first one it cannot find. A constructed
 * binding therefore never holds a null view, and its final fields keep no state beyond those
 * references.
 */
package com.selvevik.ui.user.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.user.profile.R;

public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object passed to bind,
   * narrowed to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The four Barrier fields are ConstraintLayout helpers that position other views rather than
   * show content, yet bind still treats each as required.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  /**
   * These three containers are kept as LinearLayout so callers can add or remove child rows at run
   * time without a cast.
   */
  @NonNull
  public final LinearLayout blockAutoDelete;

  @NonNull
  public final LinearLayout blockExpandableEmails;

  @NonNull
  public final LinearLayout blockExpandablePhones;

  @NonNull
  public final MaterialButton btnAddToContact;

  @NonNull
  public final MaterialButton btnAttachments;

  @NonNull
  public final MaterialButton btnBlockUser;

  @NonNull
  public final MaterialButton btnClearHistory;

  @NonNull
  public final MaterialButton btnCopyProfileLink;

  @NonNull
  public final MaterialButton btnRemoveFromContact;

  @NonNull
  public final MaterialButton btnSearchInChat;

  @NonNull
  public final MaterialButton btnUnblockUser;

  @NonNull
  public final MaterialButton btnUserEmail;

  @NonNull
  public final MaterialButton btnUserPhone;

  @NonNull
  public final MaterialButton btnUserSipNumber;

  @NonNull
  public final MaterialButton buttonCall;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonHide;

  @NonNull
  public final MaterialButton buttonMessage;

  @NonNull
  public final MaterialButton buttonMore;

  @NonNull
  public final MaterialButton buttonSecretMessage;

  @NonNull
  public final CircularImageView imageUserAvatar;

  @NonNull
  public final LinearLayout llPinnedMessages;

  /**
   * Typed as plain View, so only View methods are reachable without a cast, and bind accepts a
   * view of any class under this ID.
   */
  @NonNull
  public final View marker;

  @NonNull
  public final Space space;

  @NonNull
  public final SwitchCompat swNotification;

  @NonNull
  public final AppCompatTextView textMessageLifetime;

  @NonNull
  public final TextView textSection;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textSubtitle3;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView tvPinnedMessageCount;

  /**
   * The five dividers are plain Views; like marker, bind only checks that each is present,
   * whatever its class.
   */
  @NonNull
  public final View vDivider0;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vDivider4;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null; the
   * constructor only stores the references, with the same parameter order as the field order.
   */
  private FragmentUserProfileBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrier2, @NonNull Barrier barrier3, @NonNull Barrier barrier4,
      @NonNull LinearLayout blockAutoDelete, @NonNull LinearLayout blockExpandableEmails,
      @NonNull LinearLayout blockExpandablePhones, @NonNull MaterialButton btnAddToContact,
      @NonNull MaterialButton btnAttachments, @NonNull MaterialButton btnBlockUser,
      @NonNull MaterialButton btnClearHistory, @NonNull MaterialButton btnCopyProfileLink,
      @NonNull MaterialButton btnRemoveFromContact, @NonNull MaterialButton btnSearchInChat,
      @NonNull MaterialButton btnUnblockUser, @NonNull MaterialButton btnUserEmail,
      @NonNull MaterialButton btnUserPhone, @NonNull MaterialButton btnUserSipNumber,
      @NonNull MaterialButton buttonCall, @NonNull MaterialButton buttonClose,
      @NonNull MaterialButton buttonHide, @NonNull MaterialButton buttonMessage,
      @NonNull MaterialButton buttonMore, @NonNull MaterialButton buttonSecretMessage,
      @NonNull CircularImageView imageUserAvatar, @NonNull LinearLayout llPinnedMessages,
      @NonNull View marker, @NonNull Space space, @NonNull SwitchCompat swNotification,
      @NonNull AppCompatTextView textMessageLifetime, @NonNull TextView textSection,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textSubtitle3,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView tvPinnedMessageCount,
      @NonNull View vDivider0, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vDivider3, @NonNull View vDivider4) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.blockAutoDelete = blockAutoDelete;
    this.blockExpandableEmails = blockExpandableEmails;
    this.blockExpandablePhones = blockExpandablePhones;
    this.btnAddToContact = btnAddToContact;
    this.btnAttachments = btnAttachments;
    this.btnBlockUser = btnBlockUser;
    this.btnClearHistory = btnClearHistory;
    this.btnCopyProfileLink = btnCopyProfileLink;
    this.btnRemoveFromContact = btnRemoveFromContact;
    this.btnSearchInChat = btnSearchInChat;
    this.btnUnblockUser = btnUnblockUser;
    this.btnUserEmail = btnUserEmail;
    this.btnUserPhone = btnUserPhone;
    this.btnUserSipNumber = btnUserSipNumber;
    this.buttonCall = buttonCall;
    this.buttonClose = buttonClose;
    this.buttonHide = buttonHide;
    this.buttonMessage = buttonMessage;
    this.buttonMore = buttonMore;
    this.buttonSecretMessage = buttonSecretMessage;
    this.imageUserAvatar = imageUserAvatar;
    this.llPinnedMessages = llPinnedMessages;
    this.marker = marker;
    this.space = space;
    this.swNotification = swNotification;
    this.textMessageLifetime = textMessageLifetime;
    this.textSection = textSection;
    this.textSubtitle = textSubtitle;
    this.textSubtitle3 = textSubtitle3;
    this.textTitle = textTitle;
    this.tvPinnedMessageCount = tvPinnedMessageCount;
    this.vDivider0 = vDivider0;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so a fragment can return this from
   * onCreateView or scroll it without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, LayoutInflater cannot build layout parameters
   * for the root, so the root's layout attributes take effect only once the view is added to a
   * container.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs; the parent, when given, still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // Attaching happens here instead of inside inflate. parent must be non-null whenever
    // attachToParent is true, or addView fails with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry all forty IDs. All lookups run before the root is cast,
   * so a missing child is reported ahead of a root of the wrong class.
   */
  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so when a break leaves the labelled block, id still
    // names the view that failed. For example, if barrier and barrier2 are both absent, the search
    // stops at barrier, and only that name appears in the message. The return at the end of the
    // block is the only normal exit.
    missingId: {
      id = R.id.barrier;
      // ViewBindings.findChildViewById is generic in its return type, so the result is cast to the
      // declared type on assignment; a view of an unrelated class under this ID would throw
      // ClassCastException here, not the missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      // Lookups follow field order, which sets which ID is reported when several are missing;
      // reordering them changes the message, not the result on success.
      id = R.id.blockAutoDelete;
      LinearLayout blockAutoDelete = ViewBindings.findChildViewById(rootView, id);
      if (blockAutoDelete == null) {
        break missingId;
      }

      id = R.id.blockExpandableEmails;
      LinearLayout blockExpandableEmails = ViewBindings.findChildViewById(rootView, id);
      if (blockExpandableEmails == null) {
        break missingId;
      }

      id = R.id.blockExpandablePhones;
      LinearLayout blockExpandablePhones = ViewBindings.findChildViewById(rootView, id);
      if (blockExpandablePhones == null) {
        break missingId;
      }

      id = R.id.btnAddToContact;
      MaterialButton btnAddToContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToContact == null) {
        break missingId;
      }

      id = R.id.btnAttachments;
      MaterialButton btnAttachments = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachments == null) {
        break missingId;
      }

      id = R.id.btnBlockUser;
      MaterialButton btnBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockUser == null) {
        break missingId;
      }

      id = R.id.btnClearHistory;
      MaterialButton btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btnCopyProfileLink;
      MaterialButton btnCopyProfileLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyProfileLink == null) {
        break missingId;
      }

      id = R.id.btnRemoveFromContact;
      MaterialButton btnRemoveFromContact = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFromContact == null) {
        break missingId;
      }

      id = R.id.btnSearchInChat;
      MaterialButton btnSearchInChat = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInChat == null) {
        break missingId;
      }

      id = R.id.btnUnblockUser;
      MaterialButton btnUnblockUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUnblockUser == null) {
        break missingId;
      }

      id = R.id.btnUserEmail;
      MaterialButton btnUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnUserEmail == null) {
        break missingId;
      }

      id = R.id.btnUserPhone;
      MaterialButton btnUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnUserPhone == null) {
        break missingId;
      }

      id = R.id.btnUserSipNumber;
      MaterialButton btnUserSipNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnUserSipNumber == null) {
        break missingId;
      }

      id = R.id.buttonCall;
      MaterialButton buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonHide;
      MaterialButton buttonHide = ViewBindings.findChildViewById(rootView, id);
      if (buttonHide == null) {
        break missingId;
      }

      id = R.id.buttonMessage;
      MaterialButton buttonMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessage == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      MaterialButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonSecretMessage;
      MaterialButton buttonSecretMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecretMessage == null) {
        break missingId;
      }

      // CircularImageView is this module's own view class; the layout must declare exactly this
      // type, or a subclass, under this ID for the assignment to succeed.
      id = R.id.imageUserAvatar;
      CircularImageView imageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageUserAvatar == null) {
        break missingId;
      }

      id = R.id.llPinnedMessages;
      LinearLayout llPinnedMessages = ViewBindings.findChildViewById(rootView, id);
      if (llPinnedMessages == null) {
        break missingId;
      }

      // Declared as View, so any widget under this ID satisfies the check; only a null result
      // stops the search.
      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // Space draws nothing, so it only matters for layout, but it is still required here like
      // every other view.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // SwitchCompat is the AppCompat switch; a framework Switch under this ID would fail the cast
      // rather than count as missing.
      id = R.id.swNotification;
      SwitchCompat swNotification = ViewBindings.findChildViewById(rootView, id);
      if (swNotification == null) {
        break missingId;
      }

      id = R.id.textMessageLifetime;
      AppCompatTextView textMessageLifetime = ViewBindings.findChildViewById(rootView, id);
      if (textMessageLifetime == null) {
        break missingId;
      }

      id = R.id.textSection;
      TextView textSection = ViewBindings.findChildViewById(rootView, id);
      if (textSection == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textSubtitle3;
      AppCompatTextView textSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle3 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvPinnedMessageCount;
      AppCompatTextView tvPinnedMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPinnedMessageCount == null) {
        break missingId;
      }

      // The divider checks close the search; once the last one is found, all forty locals are
      // non-null and the constructor can run.
      id = R.id.vDivider0;
      View vDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider0 == null) {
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

      // rootView is only typed as View, so this cast throws ClassCastException if the layout root
      // is not a NestedScrollView, after every child has been found.
      return new FragmentUserProfileBinding((NestedScrollView) rootView, barrier, barrier2, barrier3,
          barrier4, blockAutoDelete, blockExpandableEmails, blockExpandablePhones, btnAddToContact,
          btnAttachments, btnBlockUser, btnClearHistory, btnCopyProfileLink, btnRemoveFromContact,
          btnSearchInChat, btnUnblockUser, btnUserEmail, btnUserPhone, btnUserSipNumber, buttonCall,
          buttonClose, buttonHide, buttonMessage, buttonMore, buttonSecretMessage, imageUserAvatar,
          llPinnedMessages, marker, space, swNotification, textMessageLifetime, textSection,
          textSubtitle, textSubtitle3, textTitle, tvPinnedMessageCount, vDivider0, vDivider1,
          vDivider2, vDivider3, vDivider4);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName gives the
    // full "package:id/name" form. The local String shares its name with the block label, which
    // Java allows because labels and variables are kept apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null promise of inflate and bind, so
    // callers never get a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
