// Stands in for the kotlinx.android.synthetic view properties (a compiler plugin removed from
// Kotlin) of layout fragment_vault_image_grid on a Fragment, for the ids VaultImagesGridFragment uses.
package kotlinx.android.synthetic.main.fragment_vault_image_grid

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R

val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.tvToolbarTitle: TextView get() = requireView().findViewById(R.id.tvToolbarTitle)
val Fragment.tvToolbarActionEnd: TextView get() = requireView().findViewById(R.id.tvToolbarActionEnd)
val Fragment.ivToolbarActionEnd: ImageView get() = requireView().findViewById(R.id.ivToolbarActionEnd)
val Fragment.groupSelectionBtn: Group get() = requireView().findViewById(R.id.groupSelectionBtn)
val Fragment.tvSelect: TextView get() = requireView().findViewById(R.id.tvSelect)
val Fragment.tvDeselect: TextView get() = requireView().findViewById(R.id.tvDeselect)
