/*
 * Loads theme records from the Firestore "themes" collection, sorted by their "id" field, and
 * shows the enabled ones in a list. When a theme is tapped, its fields are sent as extras to
 * ThemeFullScreenActivity, with the tapped thumbnail as a shared-element transition. The query
 * runs asynchronously, so the toolbar is set up right after the listeners are registered, before
 * any result arrives.
 */
package com.calvetec.applocker.activities.themes

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import com.calvetec.applocker.adapters.ThemesAdapter
import com.calvetec.applocker.base.BindingActivity
import com.calvetec.applocker.databinding.ActivityAllThemesBinding
import com.calvetec.applocker.model.Theme
import com.google.firebase.firestore.FirebaseFirestore

class AllThemesActivity : BindingActivity<ActivityAllThemesBinding>(), ThemesAdapter.OnClickListener {
    override fun setupViewBinding(inflater: LayoutInflater): ActivityAllThemesBinding {
        return ActivityAllThemesBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding?.apply {
            // Ordering by "id" decides the order of the list, because themes are added in query
            // order.
            val themesRef = FirebaseFirestore.getInstance().collection("themes")
                .orderBy("id")
            themesRef.get().addOnSuccessListener {
                val themes = arrayListOf<Theme>()
                for (snapshot in it.documents) {
                    // toObject returns null for a snapshot with no data, and those snapshots are
                    // skipped.
                    val theme = snapshot.toObject(Theme::class.java)
                    theme?.let { thisTheme->
                        if (thisTheme.enabled) {
                            themes.add(thisTheme)
                        }
                    }
                }
                // The spinner is hidden on both success and failure. On failure no adapter is set,
                // so the list stays empty.
                progress.visibility = View.GONE
                // The adapter is created once, after every snapshot has been filtered, and it
                // receives the complete list.
                val themesAdapter = ThemesAdapter(themes, this@AllThemesActivity)
                rvThemes.adapter = themesAdapter
            }.addOnFailureListener {
                    progress.visibility = View.GONE
            }
            setSupportActionBar(binding!!.toolbar2)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = "Themes"
            // The navigation (up) icon just closes this screen.
            toolbar2.setNavigationOnClickListener {
                finish()
            }
        }
    }

    /**
     * Builds the preview intent from the tapped theme's fields. The tapped ImageView must have a
     * transition name, because getTransitionName(iv)!! throws if it is null.
     */
    override fun onClick(theme: Theme, iv: ImageView) {
        val intent = Intent(this@AllThemesActivity,ThemeFullScreenActivity::class.java)
        intent.putExtra("thumbnail",theme.thumbnail)
        intent.putExtra("id",theme.id)
        intent.putExtra("color",theme.color)
        intent.putExtra("background",theme.background)
        // The preview screen gives its own image this same name. The shared-element animation only
        // runs when the two names match.
        intent.putExtra("transition",ViewCompat.getTransitionName(iv))
        val activityOptionsCompat: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this, // The activity whose layout contains the shared element.
                iv,       // The shared element on that screen.
                ViewCompat.getTransitionName(iv)!!     // The transition name of the shared element.
        )
        startActivity(intent, activityOptionsCompat.toBundle())
    }
}
