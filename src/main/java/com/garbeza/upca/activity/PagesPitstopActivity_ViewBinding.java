/*
 * Connects a PagesPitstopActivity to its inflated layout with ButterKnife. The constructor finds
 * each required view under source and casts it into the matching activity field. Ten clickable
 * views also get a debouncing listener that calls an activity method. Those ten views are also
 * kept in private fields, so that unbind can later detach their listeners after nulling every
 * activity field. The constructor runs once after the layout exists, and unbind runs at most once
 * after that; a second unbind throws.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import de.hdodenhof.circleimageview.CircleImageView;
import im.ene.toro.widget.Container;

public class PagesPitstopActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which is also how a repeated unbind is
   * detected.
   */
  private PagesPitstopActivity target;

  /**
   * This field and the nine below hold the same View objects the listeners were set on, so unbind
   * can remove each listener without looking the view up again.
   */
  private View viewJoinLayout;

  private View viewLikeLayout;

  private View viewFanLayout;

  private View viewEmailLayout;

  private View viewCallLayout;

  private View viewBtnFloatingAction;

  private View viewTournamentButton;

  private View viewPageLinkOne;

  private View viewWebsiteLay;

  private View viewTrialReg;

  /**
   * source is the root the ids are searched under. An id that is missing, or whose view has
   * another class, makes ButterKnife throw IllegalStateException quoting the description string,
   * so the layout must contain every id bound here.
   */
  public PagesPitstopActivity_ViewBinding(final PagesPitstopActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the found View from the lookup to the cast, to
    // the saved field and to the listener.
    View view;
    // Views that only fill a field are looked up and type-checked in one call; views that also
    // take a click go through the two-step find and cast below.
    target.header_cover_image = Utils.findRequiredViewAsType(source, R.id.header_cover_image, "field 'header_cover_image'", ImageView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.profile_user_pic_iv = Utils.findRequiredViewAsType(source, R.id.profile_user_pic_iv, "field 'profile_user_pic_iv'", CircleImageView.class);
    target.page_about = Utils.findRequiredViewAsType(source, R.id.page_about, "field 'page_about'", RelativeLayout.class);
    target.sharelayout = Utils.findRequiredViewAsType(source, R.id.sharelayout, "field 'sharelayout'", RelativeLayout.class);
    // The description names both the field and the handler, so an error for a missing joinLayout
    // id reports both.
    view = Utils.findRequiredView(source, R.id.joinLayout, "field 'joinLayout' and method 'joinPage'");
    target.joinLayout = Utils.castView(view, R.id.joinLayout, "field 'joinLayout'", RelativeLayout.class);
    viewJoinLayout = view;
    // The debouncing listener drops any other debounced click, on this or another view, until a
    // re-enable posted to the main thread has run, so a quick double tap calls joinPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinPage();
      }
    });
    // The same sequence of find, cast, keep and listen as the join layout, with taps calling
    // likePage.
    view = Utils.findRequiredView(source, R.id.like_layout, "field 'like_layout' and method 'likePage'");
    target.like_layout = Utils.castView(view, R.id.like_layout, "field 'like_layout'", RelativeLayout.class);
    viewLikeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_layout, "field 'fan_layout' and method 'fanPage'");
    target.fan_layout = Utils.castView(view, R.id.fan_layout, "field 'fan_layout'", RelativeLayout.class);
    viewFanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fanPage();
      }
    });
    // The email and call layouts follow the same pattern; their handlers are openEmail and
    // openPhoneDailer, spelled as the activity declares them.
    view = Utils.findRequiredView(source, R.id.email_layout, "field 'email_layout' and method 'openEmail'");
    target.email_layout = Utils.castView(view, R.id.email_layout, "field 'email_layout'", RelativeLayout.class);
    viewEmailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_layout, "field 'call_layout' and method 'openPhoneDailer'");
    target.call_layout = Utils.castView(view, R.id.call_layout, "field 'call_layout'", RelativeLayout.class);
    viewCallLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPhoneDailer();
      }
    });
    // The feed list is a toro Container rather than a plain RecyclerView; the cast fails if the
    // layout declares another class at this id.
    target.pagesFeedRv = Utils.findRequiredViewAsType(source, R.id.pagesFeedRv, "field 'pagesFeedRv'", Container.class);
    // noPageDataAvailable through page_about_text are bound as fields only and get no click
    // handler here.
    target.noPageDataAvailable = Utils.findRequiredViewAsType(source, R.id.noPageDataAvailable, "field 'noPageDataAvailable'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.academyorclub = Utils.findRequiredViewAsType(source, R.id.academyorclub, "field 'academyorclub'", TextView.class);
    target.numberOfMembers = Utils.findRequiredViewAsType(source, R.id.numberOfMembers, "field 'numberOfMembers'", TextView.class);
    target.numberOfFans = Utils.findRequiredViewAsType(source, R.id.numberOfFans, "field 'numberOfFans'", TextView.class);
    target.numberOfLikes = Utils.findRequiredViewAsType(source, R.id.numberOfLikes, "field 'numberOfLikes'", TextView.class);
    target.page_about_text = Utils.findRequiredViewAsType(source, R.id.page_about_text, "field 'page_about_text'", AppCompatTextView.class);
    // The only view bound as a FloatingActionButton; its tap goes to post.
    view = Utils.findRequiredView(source, R.id.btnFloatingAction, "field 'btnFloatingAction' and method 'post'");
    target.btnFloatingAction = Utils.castView(view, R.id.btnFloatingAction, "field 'btnFloatingAction'", FloatingActionButton.class);
    viewBtnFloatingAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.post();
      }
    });
    target.profile_layout = Utils.findRequiredViewAsType(source, R.id.profile_layout, "field 'profile_layout'", FrameLayout.class);
    // The view at collapsing_toolbar must be an androidx Toolbar or a subclass of it for this cast
    // to pass.
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", Toolbar.class);
    // Fifteen image slots, onetypeImage through fifteentypeImage, are bound in order; every one of
    // these ids must exist in the layout, since each lookup here is required.
    target.onetypeImage = Utils.findRequiredViewAsType(source, R.id.onetypeImage, "field 'onetypeImage'", AppCompatImageView.class);
    target.twotypeImage = Utils.findRequiredViewAsType(source, R.id.twotypeImage, "field 'twotypeImage'", AppCompatImageView.class);
    target.threetypeImage = Utils.findRequiredViewAsType(source, R.id.threetypeImage, "field 'threetypeImage'", AppCompatImageView.class);
    target.fourtypeImage = Utils.findRequiredViewAsType(source, R.id.fourtypeImage, "field 'fourtypeImage'", AppCompatImageView.class);
    target.fivetypeImage = Utils.findRequiredViewAsType(source, R.id.fivetypeImage, "field 'fivetypeImage'", AppCompatImageView.class);
    target.sixtypeImage = Utils.findRequiredViewAsType(source, R.id.sixtypeImage, "field 'sixtypeImage'", AppCompatImageView.class);
    target.seventypeImage = Utils.findRequiredViewAsType(source, R.id.seventypeImage, "field 'seventypeImage'", AppCompatImageView.class);
    target.eighttypeImage = Utils.findRequiredViewAsType(source, R.id.eighttypeImage, "field 'eighttypeImage'", AppCompatImageView.class);
    target.ninetypeImage = Utils.findRequiredViewAsType(source, R.id.ninetypeImage, "field 'ninetypeImage'", AppCompatImageView.class);
    target.tentypeImage = Utils.findRequiredViewAsType(source, R.id.tentypeImage, "field 'tentypeImage'", AppCompatImageView.class);
    target.eleventypeImage = Utils.findRequiredViewAsType(source, R.id.eleventypeImage, "field 'eleventypeImage'", AppCompatImageView.class);
    target.twelevetypeImage = Utils.findRequiredViewAsType(source, R.id.twelevetypeImage, "field 'twelevetypeImage'", AppCompatImageView.class);
    target.thirteentypeImage = Utils.findRequiredViewAsType(source, R.id.thirteentypeImage, "field 'thirteentypeImage'", AppCompatImageView.class);
    target.fourteentypeImage = Utils.findRequiredViewAsType(source, R.id.fourteentypeImage, "field 'fourteentypeImage'", AppCompatImageView.class);
    target.fifteentypeImage = Utils.findRequiredViewAsType(source, R.id.fifteentypeImage, "field 'fifteentypeImage'", AppCompatImageView.class);
    // Five LinearLayout containers, oneImageLayout through fiveImageLayout, are bound next, then
    // memoriesandseealltextviewlayout.
    target.oneImageLayout = Utils.findRequiredViewAsType(source, R.id.oneImageLayout, "field 'oneImageLayout'", LinearLayout.class);
    target.twoImageLayout = Utils.findRequiredViewAsType(source, R.id.twoImageLayout, "field 'twoImageLayout'", LinearLayout.class);
    target.threeImageLayout = Utils.findRequiredViewAsType(source, R.id.threeImageLayout, "field 'threeImageLayout'", LinearLayout.class);
    target.fourImageLayout = Utils.findRequiredViewAsType(source, R.id.fourImageLayout, "field 'fourImageLayout'", LinearLayout.class);
    target.fiveImageLayout = Utils.findRequiredViewAsType(source, R.id.fiveImageLayout, "field 'fiveImageLayout'", LinearLayout.class);
    target.memoriesandseealltextviewlayout = Utils.findRequiredViewAsType(source, R.id.memoriesandseealltextviewlayout, "field 'memoriesandseealltextviewlayout'", LinearLayout.class);
    // A tap on tournament_button calls pageButtonThree, not a method named after the button.
    view = Utils.findRequiredView(source, R.id.tournament_button, "field 'tournament_button' and method 'pageButtonThree'");
    target.tournament_button = Utils.castView(view, R.id.tournament_button, "field 'tournament_button'", Button.class);
    viewTournamentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pageButtonThree();
      }
    });
    // The three clickable views from here on are kept in viewPageLinkOne, viewWebsiteLay and
    // viewTrialReg. Any new clickable view needs its own field here and a matching removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.page_link_one, "field 'page_link_one' and method 'pageLinkClick'");
    target.page_link_one = Utils.castView(view, R.id.page_link_one, "field 'page_link_one'", RelativeLayout.class);
    viewPageLinkOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pageLinkClick();
      }
    });
    target.seeAllMoments = Utils.findRequiredViewAsType(source, R.id.seeAllMoments, "field 'seeAllMoments'", TextView.class);
    target.page_info_layout = Utils.findRequiredViewAsType(source, R.id.page_info_layout, "field 'page_info_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.website_lay, "field 'website_lay' and method 'openCustomTab'");
    // website_lay is cast to AppCompatTextView, so the view at that id must be a text view and not
    // a layout.
    target.website_lay = Utils.castView(view, R.id.website_lay, "field 'website_lay'", AppCompatTextView.class);
    viewWebsiteLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCustomTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.trial_reg, "field 'trial_reg' and method 'openUpcaTrialForm'");
    target.trial_reg = Utils.castView(view, R.id.trial_reg, "field 'trial_reg'", AppCompatTextView.class);
    viewTrialReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUpcaTrialForm();
      }
    });
    // The three *_icon_click views are bound as fields only; no click handler is attached to them
    // here.
    target.fan_icon_click = Utils.findRequiredViewAsType(source, R.id.fan_icon_click, "field 'fan_icon_click'", AppCompatTextView.class);
    target.like_icon_click = Utils.findRequiredViewAsType(source, R.id.like_icon_click, "field 'like_icon_click'", AppCompatTextView.class);
    target.join_icon_click = Utils.findRequiredViewAsType(source, R.id.join_icon_click, "field 'join_icon_click'", AppCompatTextView.class);
    // The field appBarLayout is filled from the id collapsing_toolbar_appbarlayout; field and id
    // names differ, so search by id when changing the layout.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.ismpmenulayout = Utils.findRequiredViewAsType(source, R.id.ismpmenulayout, "field 'ismpmenulayout'", LinearLayout.class);
    // ShimmerFrameLayout is the app's own class from com.garbeza.upca.ShimmerLoader, not a library
    // one.
    target.shimmer_view_container = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmer_view_container'", ShimmerFrameLayout.class);
    target.refreshLayout_profile = Utils.findRequiredViewAsType(source, R.id.refreshLayout_profile, "field 'refreshLayout_profile'", SwipeRefreshLayout.class);
  }

  /**
   * Undoes the constructor. It drops every view reference the activity holds and detaches the ten
   * listeners, whose anonymous classes capture target.
   */
  @Override
  public void unbind() {
    PagesPitstopActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With every field nulled, the views no longer hang off the activity object; any activity code
    // that reads these fields afterwards gets null.
    target.header_cover_image = null;
    target.profile_image = null;
    target.profile_user_pic_iv = null;
    target.page_about = null;
    target.sharelayout = null;
    target.joinLayout = null;
    target.like_layout = null;
    target.fan_layout = null;
    target.email_layout = null;
    target.call_layout = null;
    target.pagesFeedRv = null;
    target.noPageDataAvailable = null;
    target.name = null;
    target.academyorclub = null;
    target.numberOfMembers = null;
    target.numberOfFans = null;
    target.numberOfLikes = null;
    target.page_about_text = null;
    target.btnFloatingAction = null;
    target.profile_layout = null;
    target.collapsing_toolbar = null;
    target.onetypeImage = null;
    target.twotypeImage = null;
    target.threetypeImage = null;
    target.fourtypeImage = null;
    target.fivetypeImage = null;
    target.sixtypeImage = null;
    target.seventypeImage = null;
    target.eighttypeImage = null;
    target.ninetypeImage = null;
    target.tentypeImage = null;
    target.eleventypeImage = null;
    target.twelevetypeImage = null;
    target.thirteentypeImage = null;
    target.fourteentypeImage = null;
    target.fifteentypeImage = null;
    target.oneImageLayout = null;
    target.twoImageLayout = null;
    target.threeImageLayout = null;
    target.fourImageLayout = null;
    target.fiveImageLayout = null;
    target.memoriesandseealltextviewlayout = null;
    target.tournament_button = null;
    target.page_link_one = null;
    target.seeAllMoments = null;
    target.page_info_layout = null;
    target.website_lay = null;
    target.trial_reg = null;
    target.fan_icon_click = null;
    target.like_icon_click = null;
    target.join_icon_click = null;
    target.appBarLayout = null;
    target.ismpmenulayout = null;
    target.shimmer_view_container = null;
    target.refreshLayout_profile = null;

    // Listeners are removed through the saved views rather than through target, because target's
    // fields are already null at this point. Removing them drops the captured activity reference.
    viewJoinLayout.setOnClickListener(null);
    viewJoinLayout = null;
    viewLikeLayout.setOnClickListener(null);
    viewLikeLayout = null;
    viewFanLayout.setOnClickListener(null);
    viewFanLayout = null;
    viewEmailLayout.setOnClickListener(null);
    viewEmailLayout = null;
    viewCallLayout.setOnClickListener(null);
    viewCallLayout = null;
    viewBtnFloatingAction.setOnClickListener(null);
    viewBtnFloatingAction = null;
    viewTournamentButton.setOnClickListener(null);
    viewTournamentButton = null;
    viewPageLinkOne.setOnClickListener(null);
    viewPageLinkOne = null;
    viewWebsiteLay.setOnClickListener(null);
    viewWebsiteLay = null;
    viewTrialReg.setOnClickListener(null);
    viewTrialReg = null;
  }
}
