// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout fragment_menu_fragment_new: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.fragment_menu_fragment_new

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garbeza.upca.R

val Fragment.friendCountNo: TextView? get() = view?.findViewById(R.id.friendCountNo)
