// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout activity_new_comment: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.activity_new_comment

import android.app.Activity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.R
import de.hdodenhof.circleimageview.CircleImageView

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * CircleImageView comes from the de.hdodenhof library, and the view in the layout must be of that
 * class for the cast to succeed.
 */
val Activity.user_avatar: CircleImageView get() = findViewById(R.id.user_avatar)
val Activity.comments_post_btn_enable: ImageView get() = findViewById(R.id.comments_post_btn_enable)
/**
 * Like the other properties, this runs a fresh findViewById on each access and works once the
 * activity's content view includes this id.
 */
val Activity.swipeRefresh: SwipeRefreshLayout get() = findViewById(R.id.swipeRefresh)
