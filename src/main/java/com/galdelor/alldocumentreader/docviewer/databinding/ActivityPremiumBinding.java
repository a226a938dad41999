/*
 * Wraps the premium screen's layout, activity_premium, in an object holding a typed reference to
 * each view listed here, so callers reach views through fields instead of repeated findViewById
 * calls. Either inflate overload turns the layout resource into a view tree and hands it to bind,
 * which looks up each required view under the root in a fixed order. If every lookup succeeds,
 * bind passes all views to the private constructor, which stores them in final fields. If any
 * lookup fails, bind throws before any object exists. getRoot then gives the top ScrollView for
 * use as the screen's content view.
 */
package com.galdelor.alldocumentreader.docviewer.databinding;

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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galdelor.alldocumentreader.docviewer.R;

/**
 * Instances do not change after construction: every field is final and assigned once, and the only
 * way to get one is through bind, called directly or via inflate.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to ScrollView, so the layout's root
   * element must be a ScrollView or binding fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is marked non-null because bind refuses to build the object when the
   * matching view is absent, so callers can use these fields without null checks for as long as
   * they hold the binding.
   */
  @NonNull
  public final TextView adsfree;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final CardView cardsub;

  @NonNull
  public final TextView diamond;

  @NonNull
  public final ImageView endimage;

  @NonNull
  public final TextView enjoynotepad;

  @NonNull
  public final TextView gold;

  @NonNull
  public final TextView hAcknowledDetailTv;

  @NonNull
  public final CardView hAcknowledgeCv;

  @NonNull
  public final TextView hAutoRenewDetailsTv;

  @NonNull
  public final ImageView hCloseIv;

  @NonNull
  public final AppCompatButton hConfirmB;

  @NonNull
  public final LinearLayout hCounterLL;

  @NonNull
  public final TextView hDaysDetailTv;

  @NonNull
  public final TextView hDaysTv;

  @NonNull
  public final ImageView hGradientIv;

  @NonNull
  public final TextView hHoursDetailsTv;

  @NonNull
  public final TextView hHoursTv;

  @NonNull
  public final TextView hMinutesDetailsTv;

  @NonNull
  public final TextView hMinutesTv;

  /**
   * hNonPremiumCL and hPremiumCL are both required, so both must exist in the layout at the same
   * time; bind checks each one separately and fails if either is left out.
   */
  @NonNull
  public final ConstraintLayout hNonPremiumCL;

  @NonNull
  public final ConstraintLayout hPremiumCL;

  @NonNull
  public final ImageView hPremiumheader;

  @NonNull
  public final TextView hPurchaseDateDetailsTv;

  @NonNull
  public final TextView hRemainingTimeTv;

  @NonNull
  public final TextView hSecondsDetailsTv;

  @NonNull
  public final TextView hSecondsTv;

  @NonNull
  public final TextView hSubscriptionTypeDetailsTv;

  @NonNull
  public final ImageView headerimage;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView headingdesc;

  @NonNull
  public final TextView headingslider;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * onemonth, sixmonth and oneyear each bring a CardView, a ConstraintLayout, an ImageView and two
   * TextViews, all looked up by separate ids. Renaming or dropping one of these views in the
   * layout means changing its field, its constructor parameter, its lookup in bind and the
   * constructor call together.
   */
  @NonNull
  public final CardView onemonth;

  @NonNull
  public final ConstraintLayout onemonthconst;

  @NonNull
  public final ImageView onemonthicon;

  @NonNull
  public final TextView onemonthpkg;

  @NonNull
  public final TextView onemonthprice;

  @NonNull
  public final CardView oneyear;

  @NonNull
  public final ConstraintLayout oneyearconst;

  @NonNull
  public final ImageView oneyearicon;

  @NonNull
  public final TextView oneyearpkg;

  @NonNull
  public final TextView oneyearprice;

  @NonNull
  public final TextView planchose;

  @NonNull
  public final TextView platinum;

  @NonNull
  public final CardView sixmonth;

  @NonNull
  public final ConstraintLayout sixmonthconst;

  @NonNull
  public final ImageView sixmonthicon;

  @NonNull
  public final TextView sixmonthpkg;

  @NonNull
  public final TextView sixmonthprice;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView tvContinueWithAds;

  @NonNull
  public final TextView txtinfo;

  @NonNull
  public final TextView txttitle;

  @NonNull
  public final TextView unlimteddocs;

  /**
   * Bound from the layout id watch_animation. The field name drops the underscore and capitalizes
   * the next letter, so it is the one field whose name differs from its id as written.
   */
  @NonNull
  public final LottieAnimationView watchAnimation;

  /**
   * Private so that bind is the single path that creates a binding. The parameter list follows the
   * same order as the fields and as the call in bind. Because many parameters share the type
   * TextView, swapping two arguments would still compile but would wire the wrong view to a field.
   */
  private ActivityPremiumBinding(@NonNull ScrollView rootView, @NonNull TextView adsfree,
      @NonNull Button btnSubscribe, @NonNull CardView cardsub, @NonNull TextView diamond,
      @NonNull ImageView endimage, @NonNull TextView enjoynotepad, @NonNull TextView gold,
      @NonNull TextView hAcknowledDetailTv, @NonNull CardView hAcknowledgeCv,
      @NonNull TextView hAutoRenewDetailsTv, @NonNull ImageView hCloseIv,
      @NonNull AppCompatButton hConfirmB, @NonNull LinearLayout hCounterLL,
      @NonNull TextView hDaysDetailTv, @NonNull TextView hDaysTv, @NonNull ImageView hGradientIv,
      @NonNull TextView hHoursDetailsTv, @NonNull TextView hHoursTv,
      @NonNull TextView hMinutesDetailsTv, @NonNull TextView hMinutesTv,
      @NonNull ConstraintLayout hNonPremiumCL, @NonNull ConstraintLayout hPremiumCL,
      @NonNull ImageView hPremiumheader, @NonNull TextView hPurchaseDateDetailsTv,
      @NonNull TextView hRemainingTimeTv, @NonNull TextView hSecondsDetailsTv,
      @NonNull TextView hSecondsTv, @NonNull TextView hSubscriptionTypeDetailsTv,
      @NonNull ImageView headerimage, @NonNull TextView heading, @NonNull TextView headingdesc,
      @NonNull TextView headingslider, @NonNull LinearLayout linearLayout,
      @NonNull CardView onemonth, @NonNull ConstraintLayout onemonthconst,
      @NonNull ImageView onemonthicon, @NonNull TextView onemonthpkg,
      @NonNull TextView onemonthprice, @NonNull CardView oneyear,
      @NonNull ConstraintLayout oneyearconst, @NonNull ImageView oneyearicon,
      @NonNull TextView oneyearpkg, @NonNull TextView oneyearprice, @NonNull TextView planchose,
      @NonNull TextView platinum, @NonNull CardView sixmonth,
      @NonNull ConstraintLayout sixmonthconst, @NonNull ImageView sixmonthicon,
      @NonNull TextView sixmonthpkg, @NonNull TextView sixmonthprice, @NonNull TextView subtext,
      @NonNull TextView tvContinueWithAds, @NonNull TextView txtinfo, @NonNull TextView txttitle,
      @NonNull TextView unlimteddocs, @NonNull LottieAnimationView watchAnimation) {
    // Plain assignments with no checks. Non-null values are guaranteed by bind, which tests each
    // view before calling here.
    this.rootView = rootView;
    this.adsfree = adsfree;
    this.btnSubscribe = btnSubscribe;
    this.cardsub = cardsub;
    this.diamond = diamond;
    this.endimage = endimage;
    this.enjoynotepad = enjoynotepad;
    this.gold = gold;
    this.hAcknowledDetailTv = hAcknowledDetailTv;
    this.hAcknowledgeCv = hAcknowledgeCv;
    this.hAutoRenewDetailsTv = hAutoRenewDetailsTv;
    this.hCloseIv = hCloseIv;
    this.hConfirmB = hConfirmB;
    this.hCounterLL = hCounterLL;
    this.hDaysDetailTv = hDaysDetailTv;
    this.hDaysTv = hDaysTv;
    this.hGradientIv = hGradientIv;
    this.hHoursDetailsTv = hHoursDetailsTv;
    this.hHoursTv = hHoursTv;
    this.hMinutesDetailsTv = hMinutesDetailsTv;
    this.hMinutesTv = hMinutesTv;
    this.hNonPremiumCL = hNonPremiumCL;
    this.hPremiumCL = hPremiumCL;
    this.hPremiumheader = hPremiumheader;
    this.hPurchaseDateDetailsTv = hPurchaseDateDetailsTv;
    this.hRemainingTimeTv = hRemainingTimeTv;
    this.hSecondsDetailsTv = hSecondsDetailsTv;
    this.hSecondsTv = hSecondsTv;
    this.hSubscriptionTypeDetailsTv = hSubscriptionTypeDetailsTv;
    this.headerimage = headerimage;
    this.heading = heading;
    this.headingdesc = headingdesc;
    this.headingslider = headingslider;
    this.linearLayout = linearLayout;
    this.onemonth = onemonth;
    this.onemonthconst = onemonthconst;
    this.onemonthicon = onemonthicon;
    this.onemonthpkg = onemonthpkg;
    this.onemonthprice = onemonthprice;
    this.oneyear = oneyear;
    this.oneyearconst = oneyearconst;
    this.oneyearicon = oneyearicon;
    this.oneyearpkg = oneyearpkg;
    this.oneyearprice = oneyearprice;
    this.planchose = planchose;
    this.platinum = platinum;
    this.sixmonth = sixmonth;
    this.sixmonthconst = sixmonthconst;
    this.sixmonthicon = sixmonthicon;
    this.sixmonthpkg = sixmonthpkg;
    this.sixmonthprice = sixmonthprice;
    this.subtext = subtext;
    this.tvContinueWithAds = tvContinueWithAds;
    this.txtinfo = txtinfo;
    this.txttitle = txttitle;
    this.unlimteddocs = unlimteddocs;
    this.watchAnimation = watchAnimation;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. The return type is narrowed to ScrollView,
   * so callers get the concrete type without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. It passes null and false, so the returned tree is
   * detached and its root gets no layout parameters from a parent container.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With true and a null parent, the
   * addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters for
    // the root, while leaving the decision to add the view to the next step. This keeps the
    // returned view the layout root rather than the parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    // Attaches only after inflation, so the view is added once and the parent receives the same
    // root that bind then searches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks a tree that has already been inflated, so code that inflates the layout some other way
   * can call this directly instead of inflate. The view passed in must be the root of a tree that
   * uses these ids with these view types.
   */
  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every successful path returns from inside this block, so the statements after it run only on
    // failure. This avoids any loop or flag.
    missingId: {
      // Assigning id before the lookup, not after, is what lets the error message name the missing
      // view. If this line were moved below the null check, the break would leave id holding the
      // previous view's id instead. The lookups run in the same order as the field declarations,
      // which are sorted by name, case-sensitively.
      id = R.id.adsfree;
      // findChildViewById searches below rootView and returns null when no view has this id. The
      // result is assigned without a type check, so a view with the right id but a different class
      // surfaces as a ClassCastException here rather than as a missing view.
      TextView adsfree = ViewBindings.findChildViewById(rootView, id);
      // A null result leaves the block at once, so views later in the order are never looked up.
      // For example, if adsfree exists but btnSubscribe does not, bind stops at the second lookup
      // and reports btnSubscribe, even if views further down are also absent.
      if (adsfree == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cardsub;
      CardView cardsub = ViewBindings.findChildViewById(rootView, id);
      if (cardsub == null) {
        break missingId;
      }

      id = R.id.diamond;
      TextView diamond = ViewBindings.findChildViewById(rootView, id);
      if (diamond == null) {
        break missingId;
      }

      id = R.id.endimage;
      ImageView endimage = ViewBindings.findChildViewById(rootView, id);
      if (endimage == null) {
        break missingId;
      }

      id = R.id.enjoynotepad;
      TextView enjoynotepad = ViewBindings.findChildViewById(rootView, id);
      if (enjoynotepad == null) {
        break missingId;
      }

      id = R.id.gold;
      TextView gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.hAcknowledDetailTv;
      TextView hAcknowledDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (hAcknowledDetailTv == null) {
        break missingId;
      }

      id = R.id.hAcknowledgeCv;
      CardView hAcknowledgeCv = ViewBindings.findChildViewById(rootView, id);
      if (hAcknowledgeCv == null) {
        break missingId;
      }

      id = R.id.hAutoRenewDetailsTv;
      TextView hAutoRenewDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hAutoRenewDetailsTv == null) {
        break missingId;
      }

      id = R.id.hCloseIv;
      ImageView hCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (hCloseIv == null) {
        break missingId;
      }

      id = R.id.hConfirmB;
      AppCompatButton hConfirmB = ViewBindings.findChildViewById(rootView, id);
      if (hConfirmB == null) {
        break missingId;
      }

      id = R.id.hCounterLL;
      LinearLayout hCounterLL = ViewBindings.findChildViewById(rootView, id);
      if (hCounterLL == null) {
        break missingId;
      }

      id = R.id.hDaysDetailTv;
      TextView hDaysDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (hDaysDetailTv == null) {
        break missingId;
      }

      id = R.id.hDaysTv;
      TextView hDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (hDaysTv == null) {
        break missingId;
      }

      id = R.id.hGradientIv;
      ImageView hGradientIv = ViewBindings.findChildViewById(rootView, id);
      if (hGradientIv == null) {
        break missingId;
      }

      id = R.id.hHoursDetailsTv;
      TextView hHoursDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hHoursDetailsTv == null) {
        break missingId;
      }

      id = R.id.hHoursTv;
      TextView hHoursTv = ViewBindings.findChildViewById(rootView, id);
      if (hHoursTv == null) {
        break missingId;
      }

      id = R.id.hMinutesDetailsTv;
      TextView hMinutesDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hMinutesDetailsTv == null) {
        break missingId;
      }

      id = R.id.hMinutesTv;
      TextView hMinutesTv = ViewBindings.findChildViewById(rootView, id);
      if (hMinutesTv == null) {
        break missingId;
      }

      id = R.id.hNonPremiumCL;
      ConstraintLayout hNonPremiumCL = ViewBindings.findChildViewById(rootView, id);
      if (hNonPremiumCL == null) {
        break missingId;
      }

      id = R.id.hPremiumCL;
      ConstraintLayout hPremiumCL = ViewBindings.findChildViewById(rootView, id);
      if (hPremiumCL == null) {
        break missingId;
      }

      id = R.id.hPremiumheader;
      ImageView hPremiumheader = ViewBindings.findChildViewById(rootView, id);
      if (hPremiumheader == null) {
        break missingId;
      }

      id = R.id.hPurchaseDateDetailsTv;
      TextView hPurchaseDateDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hPurchaseDateDetailsTv == null) {
        break missingId;
      }

      id = R.id.hRemainingTimeTv;
      TextView hRemainingTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (hRemainingTimeTv == null) {
        break missingId;
      }

      id = R.id.hSecondsDetailsTv;
      TextView hSecondsDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hSecondsDetailsTv == null) {
        break missingId;
      }

      id = R.id.hSecondsTv;
      TextView hSecondsTv = ViewBindings.findChildViewById(rootView, id);
      if (hSecondsTv == null) {
        break missingId;
      }

      id = R.id.hSubscriptionTypeDetailsTv;
      TextView hSubscriptionTypeDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (hSubscriptionTypeDetailsTv == null) {
        break missingId;
      }

      // After the h-prefixed views the sorted order continues with headerimage. An id added to the
      // layout and to this class should keep that order, so the fields, the constructor parameters
      // and these lookups stay easy to check against one another.
      id = R.id.headerimage;
      ImageView headerimage = ViewBindings.findChildViewById(rootView, id);
      if (headerimage == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.headingdesc;
      TextView headingdesc = ViewBindings.findChildViewById(rootView, id);
      if (headingdesc == null) {
        break missingId;
      }

      id = R.id.headingslider;
      TextView headingslider = ViewBindings.findChildViewById(rootView, id);
      if (headingslider == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.onemonth;
      CardView onemonth = ViewBindings.findChildViewById(rootView, id);
      if (onemonth == null) {
        break missingId;
      }

      id = R.id.onemonthconst;
      ConstraintLayout onemonthconst = ViewBindings.findChildViewById(rootView, id);
      if (onemonthconst == null) {
        break missingId;
      }

      id = R.id.onemonthicon;
      ImageView onemonthicon = ViewBindings.findChildViewById(rootView, id);
      if (onemonthicon == null) {
        break missingId;
      }

      id = R.id.onemonthpkg;
      TextView onemonthpkg = ViewBindings.findChildViewById(rootView, id);
      if (onemonthpkg == null) {
        break missingId;
      }

      id = R.id.onemonthprice;
      TextView onemonthprice = ViewBindings.findChildViewById(rootView, id);
      if (onemonthprice == null) {
        break missingId;
      }

      id = R.id.oneyear;
      CardView oneyear = ViewBindings.findChildViewById(rootView, id);
      if (oneyear == null) {
        break missingId;
      }

      id = R.id.oneyearconst;
      ConstraintLayout oneyearconst = ViewBindings.findChildViewById(rootView, id);
      if (oneyearconst == null) {
        break missingId;
      }

      id = R.id.oneyearicon;
      ImageView oneyearicon = ViewBindings.findChildViewById(rootView, id);
      if (oneyearicon == null) {
        break missingId;
      }

      id = R.id.oneyearpkg;
      TextView oneyearpkg = ViewBindings.findChildViewById(rootView, id);
      if (oneyearpkg == null) {
        break missingId;
      }

      id = R.id.oneyearprice;
      TextView oneyearprice = ViewBindings.findChildViewById(rootView, id);
      if (oneyearprice == null) {
        break missingId;
      }

      id = R.id.planchose;
      TextView planchose = ViewBindings.findChildViewById(rootView, id);
      if (planchose == null) {
        break missingId;
      }

      id = R.id.platinum;
      TextView platinum = ViewBindings.findChildViewById(rootView, id);
      if (platinum == null) {
        break missingId;
      }

      id = R.id.sixmonth;
      CardView sixmonth = ViewBindings.findChildViewById(rootView, id);
      if (sixmonth == null) {
        break missingId;
      }

      id = R.id.sixmonthconst;
      ConstraintLayout sixmonthconst = ViewBindings.findChildViewById(rootView, id);
      if (sixmonthconst == null) {
        break missingId;
      }

      id = R.id.sixmonthicon;
      ImageView sixmonthicon = ViewBindings.findChildViewById(rootView, id);
      if (sixmonthicon == null) {
        break missingId;
      }

      id = R.id.sixmonthpkg;
      TextView sixmonthpkg = ViewBindings.findChildViewById(rootView, id);
      if (sixmonthpkg == null) {
        break missingId;
      }

      id = R.id.sixmonthprice;
      TextView sixmonthprice = ViewBindings.findChildViewById(rootView, id);
      if (sixmonthprice == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.tvContinueWithAds;
      TextView tvContinueWithAds = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWithAds == null) {
        break missingId;
      }

      id = R.id.txtinfo;
      TextView txtinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtinfo == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView txttitle = ViewBindings.findChildViewById(rootView, id);
      if (txttitle == null) {
        break missingId;
      }

      id = R.id.unlimteddocs;
      TextView unlimteddocs = ViewBindings.findChildViewById(rootView, id);
      if (unlimteddocs == null) {
        break missingId;
      }

      // Last required lookup. Once it passes, every view has been found and the constructor call
      // below runs with no null arguments.
      id = R.id.watch_animation;
      LottieAnimationView watchAnimation = ViewBindings.findChildViewById(rootView, id);
      if (watchAnimation == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all lookups succeed. A tree whose root is some
      // other view type but that contains every id still fails here, with ClassCastException
      // rather than the missing-view error. The arguments must stay in the constructor's parameter
      // order.
      return new ActivityPremiumBinding((ScrollView) rootView, adsfree, btnSubscribe, cardsub,
          diamond, endimage, enjoynotepad, gold, hAcknowledDetailTv, hAcknowledgeCv,
          hAutoRenewDetailsTv, hCloseIv, hConfirmB, hCounterLL, hDaysDetailTv, hDaysTv, hGradientIv,
          hHoursDetailsTv, hHoursTv, hMinutesDetailsTv, hMinutesTv, hNonPremiumCL, hPremiumCL,
          hPremiumheader, hPurchaseDateDetailsTv, hRemainingTimeTv, hSecondsDetailsTv, hSecondsTv,
          hSubscriptionTypeDetailsTv, headerimage, heading, headingdesc, headingslider,
          linearLayout, onemonth, onemonthconst, onemonthicon, onemonthpkg, onemonthprice, oneyear,
          oneyearconst, oneyearicon, oneyearpkg, oneyearprice, planchose, platinum, sixmonth,
          sixmonthconst, sixmonthicon, sixmonthpkg, sixmonthprice, subtext, tvContinueWithAds,
          txtinfo, txttitle, unlimteddocs, watchAnimation);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, for example
    // com.galdelor.alldocumentreader.docviewer:id/btnSubscribe, so the message is readable.
    // getResourceName itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name rather than by
    // returning null. This keeps the return value non-null for every caller of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
