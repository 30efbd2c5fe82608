// Stands in for the kotlinx.android.synthetic view properties (a compiler plugin removed from
// Kotlin) of layout fragment_vault_image_grid on a View, for the ids VaultVideosGridFragment uses.
package kotlinx.android.synthetic.main.fragment_vault_image_grid.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R

val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val View.tvToolbarTitle: TextView get() = findViewById(R.id.tvToolbarTitle)
val View.tvToolbarActionEnd: TextView get() = findViewById(R.id.tvToolbarActionEnd)
val View.ivToolbarActionEnd: ImageView get() = findViewById(R.id.ivToolbarActionEnd)
val View.groupSelectionBtn: Group get() = findViewById(R.id.groupSelectionBtn)
val View.tvSelect: TextView get() = findViewById(R.id.tvSelect)
val View.tvDeselect: TextView get() = findViewById(R.id.tvDeselect)
