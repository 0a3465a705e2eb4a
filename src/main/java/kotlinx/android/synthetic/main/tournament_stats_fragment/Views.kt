// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout tournament_stats_fragment: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.tournament_stats_fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R

/**
 * Both getters throw through requireView() when the fragment has no view.
 */
val Fragment.nodata_found: TextView get() = requireView().findViewById(R.id.nodata_found)
/**
 * Here recycler_view is a RecyclerView, while the fragment_morevideos property of the same name
 * casts the same id to Container.
 */
val Fragment.recycler_view: RecyclerView get() = requireView().findViewById(R.id.recycler_view)
