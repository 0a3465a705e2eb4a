// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout activity_add_place: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.activity_add_place

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R

/**
 * Each read calls findViewById again on whatever layout the activity has set. The property
 * therefore works on any Activity, but it finds this id only once a layout holding it is in place.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.search_edit_text: EditText get() = findViewById(R.id.search_edit_text)
val Activity.place_recycleview: RecyclerView get() = findViewById(R.id.place_recycleview)
