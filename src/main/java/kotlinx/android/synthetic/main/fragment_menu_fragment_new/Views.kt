// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout fragment_menu_fragment_new: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.fragment_menu_fragment_new

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garbeza.upca.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * These properties read the fragment's own root view through requireView, which throws
 * IllegalStateException when the fragment has no view, that is, before onCreateView returns or
 * after onDestroyView.
 */
val Fragment.day_duration: ImageView get() = requireView().findViewById(R.id.day_duration)
val Fragment.day_duration_text: TextView get() = requireView().findViewById(R.id.day_duration_text)
val Fragment.profileimagelayout: RelativeLayout get() = requireView().findViewById(R.id.profileimagelayout)
/**
 * profilePhoto is also declared for Activity under activity_new_profile. This Fragment receiver
 * searches only the fragment's view.
 */
val Fragment.profilePhoto: CircleImageView get() = requireView().findViewById(R.id.profilePhoto)
val Fragment.profile_name: TextView get() = requireView().findViewById(R.id.profile_name)
val Fragment.view_edit: TextView get() = requireView().findViewById(R.id.view_edit)
/**
 * This is the one nullable property. view?. yields null instead of throwing when the fragment has
 * no view, and the result is also null when the layout lacks this id, so callers must handle null.
 */
val Fragment.friendCountNo: TextView? get() = view?.findViewById(R.id.friendCountNo)
val Fragment.fun_score: LinearLayout get() = requireView().findViewById(R.id.fun_score)
val Fragment.pro_score: LinearLayout get() = requireView().findViewById(R.id.pro_score)
/**
 * Each of the LinearLayout rows below is found again on every read, so using one several times
 * repeats the tree search.
 */
val Fragment.my_sports: LinearLayout get() = requireView().findViewById(R.id.my_sports)
val Fragment.powerquizze: LinearLayout get() = requireView().findViewById(R.id.powerquizze)
val Fragment.friends_layout: LinearLayout get() = requireView().findViewById(R.id.friends_layout)
val Fragment.moments_layout: LinearLayout get() = requireView().findViewById(R.id.moments_layout)
val Fragment.tournament_layout: LinearLayout get() = requireView().findViewById(R.id.tournament_layout)
val Fragment.matches_layout: LinearLayout get() = requireView().findViewById(R.id.matches_layout)
val Fragment.team_layout: LinearLayout get() = requireView().findViewById(R.id.team_layout)
val Fragment.timeline_layout: LinearLayout get() = requireView().findViewById(R.id.timeline_layout)
val Fragment.fap_layout: LinearLayout get() = requireView().findViewById(R.id.fap_layout)
val Fragment.share_earn_layout: LinearLayout get() = requireView().findViewById(R.id.share_earn_layout)
val Fragment.settings_layout: LinearLayout get() = requireView().findViewById(R.id.settings_layout)
val Fragment.about_layout: LinearLayout get() = requireView().findViewById(R.id.about_layout)
val Fragment.privacy_policy_layout: LinearLayout get() = requireView().findViewById(R.id.privacy_policy_layout)
val Fragment.contact_us_layout: LinearLayout get() = requireView().findViewById(R.id.contact_us_layout)
val Fragment.share_layout: LinearLayout get() = requireView().findViewById(R.id.share_layout)
val Fragment.rate_us_layout: LinearLayout get() = requireView().findViewById(R.id.rate_us_layout)
val Fragment.follow_us_layout: LinearLayout get() = requireView().findViewById(R.id.follow_us_layout)
val Fragment.feedback_layout: LinearLayout get() = requireView().findViewById(R.id.feedback_layout)
val Fragment.logout_layout: LinearLayout get() = requireView().findViewById(R.id.logout_layout)
/**
 * versionNumber is typed TextView and, like the others, must be read only while the fragment's
 * view exists.
 */
val Fragment.versionNumber: TextView get() = requireView().findViewById(R.id.versionNumber)
