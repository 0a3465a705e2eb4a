// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout activity_new_tournament: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.activity_new_tournament

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.hdodenhof.circleimageview.CircleImageView

/**
 * layout_tournament and tourn_name are separate ids, typed TextInputLayout and TextInputEditText,
 * so each is looked up on its own.
 */
val Activity.layout_tournament: TextInputLayout get() = findViewById(R.id.layout_tournament)
val Activity.tourn_name: TextInputEditText get() = findViewById(R.id.tourn_name)
/**
 * start_date and end_date are typed TextView, so only TextView methods are reachable through them
 * without a further cast.
 */
val Activity.start_date: TextView get() = findViewById(R.id.start_date)
val Activity.end_date: TextView get() = findViewById(R.id.end_date)
val Activity.twenty_twenty: Button get() = findViewById(R.id.twenty_twenty)
val Activity.one_day: Button get() = findViewById(R.id.one_day)
val Activity.custom_match: Button get() = findViewById(R.id.custom_match)
val Activity.select_custom_field: LinearLayout get() = findViewById(R.id.select_custom_field)
/**
 * number_of_over, over_limit, number_of_round_robin and number_max_match are TextInputEditText
 * fields whose content is text, so turning it into a number is left to whoever reads them.
 */
val Activity.number_of_over: TextInputEditText get() = findViewById(R.id.number_of_over)
val Activity.over_limit: TextInputEditText get() = findViewById(R.id.over_limit)
val Activity.league_type: Button get() = findViewById(R.id.league_type)
val Activity.group_type: Button get() = findViewById(R.id.group_type)
val Activity.custom_type: Button get() = findViewById(R.id.custom_type)
/**
 * round_robin_schudle_type and custom_schudle_type are LinearLayouts found by id. Any Activity can
 * read them, but only a layout that contains these ids yields a view.
 */
val Activity.round_robin_schudle_type: LinearLayout get() = findViewById(R.id.round_robin_schudle_type)
val Activity.number_of_round_robin: TextInputEditText get() = findViewById(R.id.number_of_round_robin)
val Activity.custom_schudle_type: LinearLayout get() = findViewById(R.id.custom_schudle_type)
val Activity.number_max_match: TextInputEditText get() = findViewById(R.id.number_max_match)
val Activity.number_of_qualifiers: LinearLayout get() = findViewById(R.id.number_of_qualifiers)
val Activity.recyclerview_qualifiers: RecyclerView get() = findViewById(R.id.recyclerview_qualifiers)
val Activity.edit_cover_camera: TextView get() = findViewById(R.id.edit_cover_camera)
/**
 * edit_profile is a CircleImageView from the de.hdodenhof library, while edit_cover_camera above
 * is a TextView, and each cast follows the declared type.
 */
val Activity.edit_profile: CircleImageView get() = findViewById(R.id.edit_profile)
val Activity.done: ImageView get() = findViewById(R.id.done)
val Activity.round_robin: Button get() = findViewById(R.id.round_robin)
