package com.calvetec.applocker.activities.themes

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.utils.MainUtil
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllThemesActivityTest {
    @get:Rule
    val store = TemporaryFolder()

    @After
    fun clearStore() {
        System.clearProperty(FirebaseFirestore.STORE_DIR_PROPERTY)
    }

    /** Writes the "themes" documents to the local Firestore store and opens the list on it. */
    private fun openList(vararg documents: Pair<String, String>): Pair<AllThemesActivity, RecyclerView> {
        val themes = store.newFolder("themes")
        documents.forEach { (id, json) -> themes.resolve("$id.json").writeText(json) }
        System.setProperty(FirebaseFirestore.STORE_DIR_PROPERTY, store.root.path)
        val activity = Robolectric.buildActivity(AllThemesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_themes)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return activity to list
    }

    private fun tapRow(activity: AllThemesActivity, list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            .let { shadowOf(activity).nextStartedActivity }

    @Test
    fun choosingAThemeAndSettingItWritesWhatTheUnlockScreenApplies() {
        val (activity, list) = openList(
            "ocean" to """{"id": 4, "enabled": true, "name": "Ocean", "background": "https://themes.test/ocean.jpg",
                "color": "#FF0077BE", "thumbnail": "https://themes.test/ocean_t.jpg"}"""
        )
        val intent = tapRow(activity, list, 0)
        assertEquals(ThemeFullScreenActivity::class.java.name, intent.component!!.className)

        val fullScreen = Robolectric.buildActivity(ThemeFullScreenActivity::class.java, intent).setup().get()
        fullScreen.findViewById<Button>(R.id.btnSet).performClick()
        val mainUtil = MainUtil.getInstance()
        assertEquals("https://themes.test/ocean.jpg", mainUtil.getString("themeBackground", ""))
        assertEquals("#FF0077BE", mainUtil.getString("themeColor", ""))
        assertEquals(4, mainUtil.getInt("themeId", -1))
    }

    @Test
    fun disabledThemesAreLeftOutAndTheRestOrderedById() {
        val (activity, list) = openList(
            "a" to """{"id": 3, "enabled": true, "background": "b3"}""",
            "b" to """{"id": 1, "enabled": true, "background": "b1"}""",
            "c" to """{"id": 2, "enabled": false, "background": "b2"}"""
        )
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(listOf(1, 3), (0..1).map { tapRow(activity, list, it).getIntExtra("id", -1) })
    }
}
