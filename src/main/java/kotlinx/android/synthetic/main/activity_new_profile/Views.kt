// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout activity_new_profile: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.activity_new_profile

import android.app.Activity
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.R
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout
import de.hdodenhof.circleimageview.CircleImageView

val Activity.coverphoto: AppCompatImageView get() = findViewById(R.id.coverphoto)
val Activity.coverLoader: ProgressBar get() = findViewById(R.id.coverLoader)
/**
 * The same name is also declared for Fragment under fragment_menu_fragment_new. The Activity
 * receiver here means this one searches the activity's content, not a fragment's view.
 */
val Activity.profilePhoto: CircleImageView get() = findViewById(R.id.profilePhoto)
val Activity.profilePhotoLoader: ProgressBar get() = findViewById(R.id.profilePhotoLoader)
val Activity.fanCount: TextView get() = findViewById(R.id.fanCount)
val Activity.friendCount: TextView get() = findViewById(R.id.friendCount)
val Activity.momentsCount: TextView get() = findViewById(R.id.momentsCount)
/**
 * friends is a GridView and, like the rest, is looked up again on every access.
 */
val Activity.friends: GridView get() = findViewById(R.id.friends)
val Activity.refreshLayout_profile: SwipeRefreshLayout get() = findViewById(R.id.refreshLayout_profile)
val Activity.shimmer_view_container: ShimmerFrameLayout get() = findViewById(R.id.shimmer_view_container)
/**
 * Containers 1 to 3 are typed FrameLayout, while shimmer_view_container and
 * shimmer_view_container5 are ShimmerFrameLayout. Each declared type must follow the class used
 * for that id in the layout, or the cast throws.
 */
val Activity.shimmer_view_container1: FrameLayout get() = findViewById(R.id.shimmer_view_container1)
val Activity.shimmer_view_container2: FrameLayout get() = findViewById(R.id.shimmer_view_container2)
val Activity.shimmer_view_container3: FrameLayout get() = findViewById(R.id.shimmer_view_container3)
val Activity.shimmer_view_container5: ShimmerFrameLayout get() = findViewById(R.id.shimmer_view_container5)
