// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout fragment_my_matches: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.fragment_my_matches

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R

/**
 * These getters go through requireView(), which throws IllegalStateException when the fragment has
 * no view. They can only be read between onCreateView and onDestroyView; a read at any other time
 * fails instead of giving null as the view?. getters do.
 */
val Fragment.iamdata: RelativeLayout get() = requireView().findViewById(R.id.iamdata)
val Fragment.iamdataText: TextView get() = requireView().findViewById(R.id.iamdataText)
/**
 * Each RelativeLayout row here is paired with a TextView whose id is the row's id with Text
 * appended; the two are looked up separately.
 */
val Fragment.iamscorer: RelativeLayout get() = requireView().findViewById(R.id.iamscorer)
val Fragment.iamscorerText: TextView get() = requireView().findViewById(R.id.iamscorerText)
val Fragment.iamumpire: RelativeLayout get() = requireView().findViewById(R.id.iamumpire)
val Fragment.iamumpireText: TextView get() = requireView().findViewById(R.id.iamumpireText)
val Fragment.iamplayer: RelativeLayout get() = requireView().findViewById(R.id.iamplayer)
val Fragment.iamplayerText: TextView get() = requireView().findViewById(R.id.iamplayerText)
val Fragment.iampOrganiser: RelativeLayout get() = requireView().findViewById(R.id.iampOrganiser)
val Fragment.iampOrganiserText: TextView get() = requireView().findViewById(R.id.iampOrganiserText)
/**
 * no_data_found and my_match_recycler are independent lookups, so toggling one does not affect the
 * other.
 */
val Fragment.no_data_found: TextView get() = requireView().findViewById(R.id.no_data_found)
val Fragment.my_match_recycler: RecyclerView get() = requireView().findViewById(R.id.my_match_recycler)
