// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout activity_tournament_detail: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.activity_tournament_detail

import android.app.Activity
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.garbeza.upca.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

/**
 * AppBarLayout and TabLayout come from the Material Components library. The view with each id must
 * be of the declared class, or the cast throws.
 */
val Activity.htab_appbar: AppBarLayout get() = findViewById(R.id.htab_appbar)
val Activity.htab_toolbar: Toolbar get() = findViewById(R.id.htab_toolbar)
val Activity.follow_tournament: TextView get() = findViewById(R.id.follow_tournament)
val Activity.sharelayout: RelativeLayout get() = findViewById(R.id.sharelayout)
val Activity.htab_tabs: TabLayout get() = findViewById(R.id.htab_tabs)
/**
 * htab_viewpager is the androidx ViewPager. These getters only find views and do not link
 * htab_tabs to the pager.
 */
val Activity.htab_viewpager: ViewPager get() = findViewById(R.id.htab_viewpager)
val Activity.progress_bar_loading: ProgressBar get() = findViewById(R.id.progress_bar_loading)
