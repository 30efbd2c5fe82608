// Stands in for the kotlinx.android.synthetic view properties (a compiler plugin removed from
// Kotlin) of layout row_vault_image_grid on a View, for the ids VaultImageGridAdapter uses.
package kotlinx.android.synthetic.main.row_vault_image_grid.view

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvetec.applocker.R

val View.rlRoot: ConstraintLayout get() = findViewById(R.id.rlRoot)
val View.ivCheckk: ImageView get() = findViewById(R.id.ivCheckk)
val View.shadow: View get() = findViewById(R.id.shadow)
val View.iv_thumbnail: ImageView get() = findViewById(R.id.iv_thumbnail)
