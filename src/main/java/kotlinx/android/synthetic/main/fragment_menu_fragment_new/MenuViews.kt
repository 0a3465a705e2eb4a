// Stands for the rest of the view properties that the kotlin-android-extensions plugin generated
// from layout fragment_menu_fragment_new (those MenuFragment2 reads): each finds its view by id.
package kotlinx.android.synthetic.main.fragment_menu_fragment_new

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garbeza.upca.R

val Fragment.profilePhoto: ImageView get() = requireView().findViewById(R.id.profilePhoto)
val Fragment.profile_name: TextView get() = requireView().findViewById(R.id.profile_name)
val Fragment.versionNumber: TextView get() = requireView().findViewById(R.id.versionNumber)
val Fragment.day_duration_text: TextView get() = requireView().findViewById(R.id.day_duration_text)
val Fragment.day_duration: ImageView get() = requireView().findViewById(R.id.day_duration)
val Fragment.fun_score: View get() = requireView().findViewById(R.id.fun_score)
val Fragment.pro_score: View get() = requireView().findViewById(R.id.pro_score)
val Fragment.my_sports: View get() = requireView().findViewById(R.id.my_sports)
val Fragment.friends_layout: View get() = requireView().findViewById(R.id.friends_layout)
val Fragment.moments_layout: View get() = requireView().findViewById(R.id.moments_layout)
val Fragment.tournament_layout: View get() = requireView().findViewById(R.id.tournament_layout)
val Fragment.matches_layout: View get() = requireView().findViewById(R.id.matches_layout)
val Fragment.settings_layout: View get() = requireView().findViewById(R.id.settings_layout)
val Fragment.logout_layout: View get() = requireView().findViewById(R.id.logout_layout)
val Fragment.contact_us_layout: View get() = requireView().findViewById(R.id.contact_us_layout)
val Fragment.timeline_layout: View get() = requireView().findViewById(R.id.timeline_layout)
val Fragment.team_layout: View get() = requireView().findViewById(R.id.team_layout)
val Fragment.view_edit: View get() = requireView().findViewById(R.id.view_edit)
val Fragment.profileimagelayout: View get() = requireView().findViewById(R.id.profileimagelayout)
val Fragment.fap_layout: View get() = requireView().findViewById(R.id.fap_layout)
val Fragment.about_layout: View get() = requireView().findViewById(R.id.about_layout)
val Fragment.privacy_policy_layout: View get() = requireView().findViewById(R.id.privacy_policy_layout)
val Fragment.share_earn_layout: View get() = requireView().findViewById(R.id.share_earn_layout)
val Fragment.share_layout: View get() = requireView().findViewById(R.id.share_layout)
val Fragment.rate_us_layout: View get() = requireView().findViewById(R.id.rate_us_layout)
val Fragment.follow_us_layout: View get() = requireView().findViewById(R.id.follow_us_layout)
val Fragment.feedback_layout: View get() = requireView().findViewById(R.id.feedback_layout)
val Fragment.powerquizze: View get() = requireView().findViewById(R.id.powerquizze)
