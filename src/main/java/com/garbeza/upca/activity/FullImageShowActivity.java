/*
 * Full-screen photo pager fed by sticky EventBus events rather than intent extras. The activity
 * registers in onStart and unregisters in onStop. Because the handlers are sticky, an event posted
 * before the activity started is delivered on registration. Each of the three event types installs
 * a PhotoPagerAdapter built from its payload, then removes its sticky event so it isn't replayed
 * on a later onStart. An item list with more than one entry also shows a position counter.
 */
package com.garbeza.upca.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeza.upca.CustomViews.CustomViewPager;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.PhotoPagerAdapter;
import com.garbeza.upca.events.ItemListEvent;
import com.garbeza.upca.events.SinglePhotoEvent;
import com.garbeza.upca.events.UrlListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullImageShowActivity extends BaseActivity {
    @BindView(R.id.fullimageviewpager)
    CustomViewPager fullimageviewpager;
    @BindView(R.id.backbutton)
    AppCompatImageButton backbutton;
    @BindView(R.id.image_count)
    TextView image_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_show_view_pager);
        ButterKnife.bind(this);
        backbutton.setOnClickListener((View v)-> {
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fullimageviewpager=null;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemListEvent event) {
        // A null event or list leaves the pager unchanged, but the sticky event is still removed
        // below.
        if (event !=null && event.getItems()!=null){
        // The counter only appears for several items; a single item hides it.
        if (event.getItems().size()>1){
            image_count.setVisibility(View.VISIBLE);
            fullimageviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                    int pos;
                    // For any position inside the list the displayed number is position + 1, so
                    // with 3 items page 0 shows "1/3" and page 2 shows "3/3".
                    if (position==0 || position<=event.getItems().size()){
                         pos = ++position;
                    }else {
                         pos = position;
                    }
                        image_count.setText(pos+"/"+event.getItems().size());
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else {
            image_count.setVisibility(View.GONE);
        }
            fullimageviewpager.setAdapter(new PhotoPagerAdapter(this,event.getItems()));
        }
        ItemListEvent stickyEvent = EventBus.getDefault().getStickyEvent(ItemListEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // Registering delivers any pending sticky events at once on the main thread, after
        // onCreate has already bound the views.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SinglePhotoEvent event) {
        if (event !=null && event.getPhotoUrl()!=null){
            // A single photo URL replaces whatever adapter the pager held.
            fullimageviewpager.setAdapter(new PhotoPagerAdapter(this,event.getPhotoUrl()));
        }
        SinglePhotoEvent stickyEvent = EventBus.getDefault().getStickyEvent(SinglePhotoEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UrlListEvent event) {
        if (event !=null && event.getUrls()!=null){
            // This handler leaves the counter's visibility untouched, whatever the number of URLs.
            fullimageviewpager.setAdapter(new PhotoPagerAdapter(this,"",event.getUrls()));
        }
        UrlListEvent stickyEvent = EventBus.getDefault().getStickyEvent(UrlListEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

}
