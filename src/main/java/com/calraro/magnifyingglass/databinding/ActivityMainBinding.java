/*
 * Gives typed access to the home screen layout under a ConstraintLayout root: three feature cards,
 * a header, three thumbnail and title pairs, a Lottie animation and a native ad placeholder. bind
 * looks up the twelve children one after another. It either returns a binding with all of them set
 * or throws a NullPointerException naming the first id it could not find. The inflate overloads
 * only create the view tree and hand it to bind, and getRoot returns the ConstraintLayout.
 */
package com.calraro.magnifyingglass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calraro.magnifyingglass.R;

/**
 * A view binding class for the layout activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, while the child views are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardFlash;

  @NonNull
  public final LinearLayout cardMagnifier;

  @NonNull
  public final LinearLayout cardOcr;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headingThumb;

  @NonNull
  public final ImageView headingThumb1;

  @NonNull
  public final ImageView headingThumb2;

  @NonNull
  public final TextView headingTitle;

  @NonNull
  public final TextView headingTitle1;

  @NonNull
  public final TextView headingTitle2;

  @NonNull
  public final LottieAnimationView mainAnimation;

  /**
   * A FrameLayout, the type that Native_BannerAds_Manager.loadNativeInto expects for its
   * placeholder.
   */
  @NonNull
  public final FrameLayout nativeAdPlaceHolder;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cardFlash,
      @NonNull LinearLayout cardMagnifier, @NonNull LinearLayout cardOcr,
      @NonNull RelativeLayout header, @NonNull ImageView headingThumb,
      @NonNull ImageView headingThumb1, @NonNull ImageView headingThumb2,
      @NonNull TextView headingTitle, @NonNull TextView headingTitle1,
      @NonNull TextView headingTitle2, @NonNull LottieAnimationView mainAnimation,
      @NonNull FrameLayout nativeAdPlaceHolder) {
    this.rootView = rootView;
    this.cardFlash = cardFlash;
    this.cardMagnifier = cardMagnifier;
    this.cardOcr = cardOcr;
    this.header = header;
    this.headingThumb = headingThumb;
    this.headingThumb1 = headingThumb1;
    this.headingThumb2 = headingThumb2;
    this.headingTitle = headingTitle;
    this.headingTitle1 = headingTitle1;
    this.headingTitle2 = headingTitle2;
    this.mainAnimation = mainAnimation;
    this.nativeAdPlaceHolder = nativeAdPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.card_flash;
      // findChildViewById returns a generic type, so a view of another class in the layout fails
      // with ClassCastException at this assignment rather than at the null check.
      LinearLayout cardFlash = ViewBindings.findChildViewById(rootView, id);
      if (cardFlash == null) {
        break missingId;
      }

      id = R.id.card_magnifier;
      LinearLayout cardMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (cardMagnifier == null) {
        break missingId;
      }

      id = R.id.card_ocr;
      LinearLayout cardOcr = ViewBindings.findChildViewById(rootView, id);
      if (cardOcr == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The thumbs are checked before the titles, in the order thumb, thumb1, thumb2, then title,
      // title1, title2; only the first missing view in this order is reported.
      id = R.id.heading_thumb;
      ImageView headingThumb = ViewBindings.findChildViewById(rootView, id);
      if (headingThumb == null) {
        break missingId;
      }

      id = R.id.heading_thumb1;
      ImageView headingThumb1 = ViewBindings.findChildViewById(rootView, id);
      if (headingThumb1 == null) {
        break missingId;
      }

      id = R.id.heading_thumb2;
      ImageView headingThumb2 = ViewBindings.findChildViewById(rootView, id);
      if (headingThumb2 == null) {
        break missingId;
      }

      id = R.id.heading_title;
      TextView headingTitle = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle == null) {
        break missingId;
      }

      id = R.id.heading_title1;
      TextView headingTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle1 == null) {
        break missingId;
      }

      id = R.id.heading_title2;
      TextView headingTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (headingTitle2 == null) {
        break missingId;
      }

      // The splash layout also uses main_animation; the lookup searches only below this rootView,
      // so the ids do not clash.
      id = R.id.main_animation;
      LottieAnimationView mainAnimation = ViewBindings.findChildViewById(rootView, id);
      if (mainAnimation == null) {
        break missingId;
      }

      id = R.id.nativeAdPlaceHolder;
      FrameLayout nativeAdPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdPlaceHolder == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or a ClassCastException
      // is thrown; the arguments follow the constructor's parameter order.
      return new ActivityMainBinding((ConstraintLayout) rootView, cardFlash, cardMagnifier, cardOcr,
          header, headingThumb, headingThumb1, headingThumb2, headingTitle, headingTitle1,
          headingTitle2, mainAnimation, nativeAdPlaceHolder);
    }
    // getResourceName yields package:type/name, so a missing card gives
    // "com.calraro.magnifyingglass:id/card_ocr". The NullPointerException carries that name so
    // a layout mismatch shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
