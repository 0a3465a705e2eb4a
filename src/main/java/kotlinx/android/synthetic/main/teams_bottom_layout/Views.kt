// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout teams_bottom_layout: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.teams_bottom_layout

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R

/**
 * Nullable, like its namesakes in the other layout packages.
 */
val Fragment.progress_bar_loading: ProgressBar? get() = view?.findViewById(R.id.progress_bar_loading)
/**
 * Unlike the line above, this goes through requireView() and throws when the fragment has no view.
 */
val Fragment.teamRecycleview: RecyclerView get() = requireView().findViewById(R.id.teamRecycleview)
