// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout team_in_a_group_bottom_layout: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.team_in_a_group_bottom_layout

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R

/**
 * All of these use view?., so a read before onCreateView or after onDestroyView gives null rather
 * than throwing.
 */
val Fragment.addButton: Button? get() = view?.findViewById(R.id.addButton)
val Fragment.progress_bar_loading: ProgressBar? get() = view?.findViewById(R.id.progress_bar_loading)
val Fragment.freshTeamsAddLayut: LinearLayout? get() = view?.findViewById(R.id.freshTeamsAddLayut)
val Fragment.add_team_click: AppCompatButton? get() = view?.findViewById(R.id.add_team_click)
/**
 * Typed AppCompatButton, so the view with this id must be one.
 */
val Fragment.extendedfloatingaddteam: AppCompatButton? get() = view?.findViewById(R.id.extendedfloatingaddteam)
/**
 * teamRecycleview is nullable here but non-null in teams_bottom_layout, though both look up the
 * same id. Which contract a caller gets depends only on the import.
 */
val Fragment.teamRecycleview: RecyclerView? get() = view?.findViewById(R.id.teamRecycleview)
