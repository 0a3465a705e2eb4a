/*
 * Checks that FullImageShowActivity builds its pager from the event posted on EventDispatcher
 * before it starts. An ItemListEvent with two attachments must give a two-page pager with the
 * image count visible, and a SinglePhotoEvent must give one page. Each event is posted before its
 * activity is built. The first screen is paused, stopped and destroyed before the second post, so
 * only one screen is live when the single photo is shown.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garbeza.upca.R;
import com.garbeza.upca.events.EventDispatcher;
import com.garbeza.upca.events.ItemListEvent;
import com.garbeza.upca.events.SinglePhotoEvent;
import com.garbeza.upca.feed.model.FeedResponse.FeedPost.PostMedia.AttachmentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A post's pictures open full screen, a gallery with its count or a single photo. */
@RunWith(RobolectricTestRunner.class)
public class FullImageShowActivityTest {
    /**
     * One address serves as both the full and the small image, since only the page count and the
     * count label are checked.
     */
    private static AttachmentItem image(String url) {
        AttachmentItem item = new AttachmentItem();
        item.setImage(url);
        item.setSmallImage(url);
        return item;
    }

    @Test
    public void aGalleryShowsEveryPictureAndASinglePhotoOne() {
        List<AttachmentItem> images = new ArrayList<>();
        images.add(image("http://127.0.0.1/media/1"));
        images.add(image("http://127.0.0.1/media/2"));
        EventDispatcher.post(new ItemListEvent(images));
        ActivityController<FullImageShowActivity> shown = Robolectric.buildActivity(FullImageShowActivity.class).setup();
        FullImageShowActivity gallery = shown.get();
        // The adapter count follows the number of attachments in the event: two posted, so two
        // pages.
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.fullimageviewpager)).getAdapter().getCount());
        // The count label shows for a list of images; the single-photo case below checks only the
        // page count.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.image_count).getVisibility());
        shown.pause().stop().destroy();
        // Posted only after the gallery screen is destroyed; one address must give exactly one
        // page.
        EventDispatcher.post(new SinglePhotoEvent("http://127.0.0.1/media/3"));
        FullImageShowActivity single = Robolectric.buildActivity(FullImageShowActivity.class).setup().get();
        assertEquals(1, ((ViewPager) single.findViewById(R.id.fullimageviewpager)).getAdapter().getCount());
    }
}
