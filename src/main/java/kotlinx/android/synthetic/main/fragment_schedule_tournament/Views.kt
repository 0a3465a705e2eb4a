// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout fragment_schedule_tournament: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.fragment_schedule_tournament

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R

/**
 * Every getter here uses view?., so each gives null before the fragment's view exists and after it
 * is torn down. Callers need safe calls. A null result means either that there is no view or that
 * the current layout has no such id.
 */
val Fragment.filter: LinearLayout? get() = view?.findViewById(R.id.filter)
val Fragment.stagesfilter: Spinner? get() = view?.findViewById(R.id.stagesfilter)
val Fragment.groupfilter: Spinner? get() = view?.findViewById(R.id.groupfilter)
val Fragment.create_stage: TextView? get() = view?.findViewById(R.id.create_stage)
val Fragment.deleteIcon: AppCompatImageView? get() = view?.findViewById(R.id.deleteIcon)
val Fragment.add_group_click: AppCompatButton? get() = view?.findViewById(R.id.add_group_click)
val Fragment.freshSubGroupAddLayut: LinearLayout? get() = view?.findViewById(R.id.freshSubGroupAddLayut)
val Fragment.error_message: TextView? get() = view?.findViewById(R.id.error_message)
/**
 * The team_in_a_group_bottom_layout and teams_bottom_layout packages have a property of the same
 * name that looks up the same R.id. Importing two of them into one file makes the name ambiguous.
 */
val Fragment.progress_bar_loading: ProgressBar? get() = view?.findViewById(R.id.progress_bar_loading)
/**
 * Declared as a plain RecyclerView, so any subclass in the layout still fits.
 */
val Fragment.allmatchrecycleview: RecyclerView? get() = view?.findViewById(R.id.allmatchrecycleview)
val Fragment.deleteStage: AppCompatImageView? get() = view?.findViewById(R.id.deleteStage)
