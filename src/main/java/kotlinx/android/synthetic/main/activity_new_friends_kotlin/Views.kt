// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout activity_new_friends_kotlin: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.activity_new_friends_kotlin

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.garbeza.upca.R

val Activity.tabanim_toolbar_friends: Toolbar get() = findViewById(R.id.tabanim_toolbar_friends)
/**
 * badgeui is typed TextView, so the layout's view with this id must be a TextView or a subclass of
 * it.
 */
val Activity.badgeui: TextView get() = findViewById(R.id.badgeui)
/**
 * This is the androidx ViewPager, not ViewPager2, and the declared class must match the class used
 * in the layout.
 */
val Activity.tabanim_viewpager_friends: ViewPager get() = findViewById(R.id.tabanim_viewpager_friends)
