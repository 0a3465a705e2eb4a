// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout fragment_morevideos: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.fragment_morevideos

import android.app.Activity
import androidx.fragment.app.Fragment
import com.garbeza.upca.R
import im.ene.toro.widget.Container

/**
 * The Activity form searches the activity's own content and is declared non-null.
 */
val Activity.recycler_view: Container get() = findViewById(R.id.recycler_view)
/**
 * The Fragment form searches the fragment's view and gives null while the fragment has no view.
 */
val Fragment.recycler_view: Container? get() = view?.findViewById(R.id.recycler_view)
