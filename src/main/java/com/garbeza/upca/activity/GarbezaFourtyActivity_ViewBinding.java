package com.garbeza.upca.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.garbeza.upca.helper.SmoothCheckBox;
import com.garbeza.upca.views.CircleIndicatorView;

/**
 * Binds the activity's view fields by id and attaches click handlers for sample_video and
 * termscondition. These two views are kept so unbind() can detach their listeners.
 */
public class GarbezaFourtyActivity_ViewBinding implements Unbinder {
  private GarbezaFourtyActivity target;

  private View sampleVideoView;

  private View termsConditionView;

  public GarbezaFourtyActivity_ViewBinding(final GarbezaFourtyActivity target, View source) {
    this.target = target;

    View view;
    target.vpOnboarderPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpOnboarderPager'", ViewPager.class);
    target.circle_indicator_view = Utils.findRequiredViewAsType(source, R.id.circle_indicator_view, "field 'circle_indicator_view'", CircleIndicatorView.class);
    target.btn_skip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btn_skip'", TextView.class);
    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    target.faq_button = Utils.findRequiredViewAsType(source, R.id.faq_button, "field 'faq_button'", TextView.class);
    target.funngagecampain = Utils.findRequiredViewAsType(source, R.id.funngagecampain, "field 'funngagecampain'", RelativeLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.termconditionpowerplaycheckbox = Utils.findRequiredViewAsType(source, R.id.termconditionpowerplaycheckbox, "field 'termconditionpowerplaycheckbox'", SmoothCheckBox.class);
    target.termCondtionRelative = Utils.findRequiredViewAsType(source, R.id.termCondtionRelative, "field 'termCondtionRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sample_video, "field 'sample_video' and method 'sample_video'");
    target.sample_video = Utils.castView(view, R.id.sample_video, "field 'sample_video'", TextView.class);
    sampleVideoView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the first
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sample_video();
      }
    });
    view = Utils.findRequiredView(source, R.id.termscondition, "field 'termscondition' and method 'termscondition'");
    target.termscondition = Utils.castView(view, R.id.termscondition, "field 'termscondition'", TextView.class);
    termsConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termscondition();
      }
    });
  }

  @Override
  public void unbind() {
    GarbezaFourtyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpOnboarderPager = null;
    target.circle_indicator_view = null;
    target.btn_skip = null;
    target.ivPrev = null;
    target.ivNext = null;
    target.faq_button = null;
    target.funngagecampain = null;
    target.parent_layout = null;
    target.termconditionpowerplaycheckbox = null;
    target.termCondtionRelative = null;
    target.sample_video = null;
    target.termscondition = null;

    // Detaching the listeners stops these views from keeping the activity referenced through the
    // inner classes.
    sampleVideoView.setOnClickListener(null);
    sampleVideoView = null;
    termsConditionView.setOnClickListener(null);
    termsConditionView = null;
  }
}
