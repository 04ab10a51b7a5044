/*
 * Gives typed access to the views of ad_layout, a ConstraintLayout root that contains a
 * NativeAdView, the ad's text, image, rating and call-to-action views, and a skip button with
 * timer text. inflate creates the layout and passes its root to bind, which resolves all twelve
 * views in a fixed order and builds the wrapper. The first id that is not found stops the search
 * and is named in a NullPointerException, so callers get either a fully populated binding or an
 * exception.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norroro.azavpn.R;

public final class AdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final ImageView adSkipBt;

  @NonNull
  public final TextView adSkipBtTimer;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  /**
   * The NativeAdView is a child found by id, not the root. The other ad views are searched from
   * the ConstraintLayout root, so bind succeeds wherever they sit in that tree.
   */
  @NonNull
  public final NativeAdView parentAdView;

  private AdLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull TextView adPrice,
      @NonNull ImageView adSkipBt, @NonNull TextView adSkipBtTimer, @NonNull RatingBar adStars,
      @NonNull TextView adStore, @NonNull NativeAdView parentAdView) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adSkipBt = adSkipBt;
    this.adSkipBtTimer = adSkipBtTimer;
    this.adStars = adStars;
    this.adStore = adStore;
    this.parentAdView = parentAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, so it gets the parent's layout
    // params while the caller decides about attachment.
    View root = inflater.inflate(R.layout.ad_layout, parent, false);
    // Attaching needs a non-null parent; attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched for, so when a break exits the
    // block the code after it reports exactly that missing view.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_price;
      TextView adPrice = rootView.findViewById(id);
      if (adPrice == null) {
        break missingId;
      }

      // The skip button and its timer text are required just like the ad views, so a layout
      // lacking either cannot be bound.
      id = R.id.ad_skip_bt;
      ImageView adSkipBt = rootView.findViewById(id);
      if (adSkipBt == null) {
        break missingId;
      }

      id = R.id.ad_skip_bt_timer;
      TextView adSkipBtTimer = rootView.findViewById(id);
      if (adSkipBtTimer == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = rootView.findViewById(id);
      if (adStore == null) {
        break missingId;
      }

      id = R.id.parent_ad_view;
      NativeAdView parentAdView = rootView.findViewById(id);
      if (parentAdView == null) {
        break missingId;
      }

      // The root cast assumes that the top element of ad_layout is a ConstraintLayout.
      return new AdLayoutBinding((ConstraintLayout) rootView, adAdvertiser, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, adPrice, adSkipBt, adSkipBtTimer, adStars, adStore,
          parentAdView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
