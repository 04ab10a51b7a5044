/*
 * Holds typed references to the twenty-one named views of the premium layout, rooted at a
 * ScrollView, so screen code can reach its buttons, text rows, pager and dots indicator directly.
 * The inflate overloads create the tree and delegate to bind. bind checks every required ID in a
 * fixed order and throws on the first one not found, so a binding is only constructed when all
 * twenty-one views exist. The private constructor only stores references and runs no checks of its
 * own.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norroro.azavpn.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class PremiumBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot. Unlike the other fields it is not looked up;
   * it is the view handed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout closeBtnLyout;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView fourth;

  @NonNull
  public final TextView fourthmonth;

  @NonNull
  public final Button freetrial;

  @NonNull
  public final TextView noCommit;

  @NonNull
  public final Button premium;

  @NonNull
  public final ImageView premiumCloseBtn;

  @NonNull
  public final LinearLayout premiumHigh;

  @NonNull
  public final LinearLayout premiumLow;

  @NonNull
  public final LinearLayout premiumMid;

  @NonNull
  public final TextView restore;

  @NonNull
  public final TextView second;

  @NonNull
  public final SpringDotsIndicator springDotsIndicator;

  @NonNull
  public final TextView termsPage;

  @NonNull
  public final TextView third;

  @NonNull
  public final TextView thirdmonth;

  @NonNull
  public final TextView twelveeemonth;

  @NonNull
  public final TextView twelveemonth;

  @NonNull
  public final LinearLayout verticallayout;

  @NonNull
  public final ViewPager viewPager;

  private PremiumBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout closeBtnLyout, @NonNull TextView first, @NonNull TextView fourth,
      @NonNull TextView fourthmonth, @NonNull Button freetrial, @NonNull TextView noCommit,
      @NonNull Button premium, @NonNull ImageView premiumCloseBtn, @NonNull LinearLayout premiumHigh,
      @NonNull LinearLayout premiumLow, @NonNull LinearLayout premiumMid, @NonNull TextView restore,
      @NonNull TextView second, @NonNull SpringDotsIndicator springDotsIndicator,
      @NonNull TextView termsPage, @NonNull TextView third, @NonNull TextView thirdmonth,
      @NonNull TextView twelveeemonth, @NonNull TextView twelveemonth,
      @NonNull LinearLayout verticallayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeBtnLyout = closeBtnLyout;
    this.first = first;
    this.fourth = fourth;
    this.fourthmonth = fourthmonth;
    this.freetrial = freetrial;
    this.noCommit = noCommit;
    this.premium = premium;
    this.premiumCloseBtn = premiumCloseBtn;
    this.premiumHigh = premiumHigh;
    this.premiumLow = premiumLow;
    this.premiumMid = premiumMid;
    this.restore = restore;
    this.second = second;
    this.springDotsIndicator = springDotsIndicator;
    this.termsPage = termsPage;
    this.third = third;
    this.thirdmonth = thirdmonth;
    this.twelveeemonth = twelveeemonth;
    this.twelveemonth = twelveemonth;
    this.verticallayout = verticallayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the ScrollView type rather than plain View, so callers get the root's scrolling API
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from. The layout_
    // attributes on the root element are dropped, and the container that later adds the view
    // supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so it returns the layout's own root;
    // attachment, when requested, is done by addView so that bind always receives that root rather
    // than the parent.
    View root = inflater.inflate(R.layout.premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup: each step writes its ID to id
    // first, so after a break id holds exactly the view that was missing. Order matters when
    // several are absent; if both restore and viewPager were missing, restore is checked first, so
    // only it is reported.
    missingId: {
      id = R.id.close_btn_lyout;
      // A view found under an ID but of another class makes the assignment throw
      // ClassCastException rather than break to the missing-ID path.
      ConstraintLayout closeBtnLyout = rootView.findViewById(id);
      if (closeBtnLyout == null) {
        break missingId;
      }

      id = R.id.first;
      TextView first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fourth;
      TextView fourth = rootView.findViewById(id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.fourthmonth;
      TextView fourthmonth = rootView.findViewById(id);
      if (fourthmonth == null) {
        break missingId;
      }

      id = R.id.freetrial;
      Button freetrial = rootView.findViewById(id);
      if (freetrial == null) {
        break missingId;
      }

      id = R.id.no_commit;
      TextView noCommit = rootView.findViewById(id);
      if (noCommit == null) {
        break missingId;
      }

      id = R.id.premium;
      Button premium = rootView.findViewById(id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.premium_close_btn;
      ImageView premiumCloseBtn = rootView.findViewById(id);
      if (premiumCloseBtn == null) {
        break missingId;
      }

      id = R.id.premium_high;
      LinearLayout premiumHigh = rootView.findViewById(id);
      if (premiumHigh == null) {
        break missingId;
      }

      id = R.id.premium_low;
      LinearLayout premiumLow = rootView.findViewById(id);
      if (premiumLow == null) {
        break missingId;
      }

      id = R.id.premium_mid;
      LinearLayout premiumMid = rootView.findViewById(id);
      if (premiumMid == null) {
        break missingId;
      }

      id = R.id.restore;
      TextView restore = rootView.findViewById(id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.spring_dots_indicator;
      SpringDotsIndicator springDotsIndicator = rootView.findViewById(id);
      if (springDotsIndicator == null) {
        break missingId;
      }

      id = R.id.terms_page;
      TextView termsPage = rootView.findViewById(id);
      if (termsPage == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = rootView.findViewById(id);
      if (third == null) {
        break missingId;
      }

      id = R.id.thirdmonth;
      TextView thirdmonth = rootView.findViewById(id);
      if (thirdmonth == null) {
        break missingId;
      }

      id = R.id.twelveeemonth;
      TextView twelveeemonth = rootView.findViewById(id);
      if (twelveeemonth == null) {
        break missingId;
      }

      id = R.id.twelveemonth;
      TextView twelveemonth = rootView.findViewById(id);
      if (twelveemonth == null) {
        break missingId;
      }

      id = R.id.verticallayout;
      LinearLayout verticallayout = rootView.findViewById(id);
      if (verticallayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's outermost element is not a
      // ScrollView, and this check only happens after all twenty-one lookups have succeeded.
      return new PremiumBinding((ScrollView) rootView, closeBtnLyout, first, fourth, fourthmonth,
          freetrial, noCommit, premium, premiumCloseBtn, premiumHigh, premiumLow, premiumMid,
          restore, second, springDotsIndicator, termsPage, third, thirdmonth, twelveeemonth,
          twelveemonth, verticallayout, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the NullPointerException identifies the failing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
