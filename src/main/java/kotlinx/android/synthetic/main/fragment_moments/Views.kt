// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout fragment_moments: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.fragment_moments

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.garbeza.upca.R
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Every getter here runs findViewById on each read, so nothing is cached and each access searches
 * the view tree again. The activity's content must already hold this layout, because the lookup
 * searches whatever layout is set at that moment.
 */
val Activity.toolbar_moments: Toolbar get() = findViewById(R.id.toolbar_moments)
val Activity.page_layout: LinearLayout get() = findViewById(R.id.page_layout)
val Activity.page_cover_photo: ImageView get() = findViewById(R.id.page_cover_photo)
/**
 * page_profile_pic and moments_my_pic_iv are typed CircleImageView, so the views with those ids
 * must be of that class.
 */
val Activity.page_profile_pic: CircleImageView get() = findViewById(R.id.page_profile_pic)
val Activity.page_name1: TextView get() = findViewById(R.id.page_name1)
val Activity.profile_layout: LinearLayout get() = findViewById(R.id.profile_layout)
val Activity.moments_my_pic_iv: CircleImageView get() = findViewById(R.id.moments_my_pic_iv)
val Activity.user_name: TextView get() = findViewById(R.id.user_name)
/**
 * tablayout_moments and home_viewpager_moments are separate lookups; linking the tabs to the pager
 * is left to whoever reads them.
 */
val Activity.tablayout_moments: TabLayout get() = findViewById(R.id.tablayout_moments)
val Activity.home_viewpager_moments: ViewPager get() = findViewById(R.id.home_viewpager_moments)
