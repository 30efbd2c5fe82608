package com.calvetec.applocker.activities.games

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.R
import com.calvetec.applocker.activities.games.db.GamesDb
import com.calvetec.applocker.gamesUtils.MyViewPager
import com.calvetec.applocker.model.RecentGames
import com.gamezop.GamesServer
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The games screen against the stand-in games server on 127.0.0.1; wide enough for six games a row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h800dp")
class NewGameActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var file: File
    private lateinit var server: GamesServer
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    private fun game(code: String, category: String?, plays: Int, vararg tags: String) =
        """{"code":"$code","url":"http://127.0.0.1/play/$code","name":{"en":"$code"},"description":{"en":"d$code"},
        "categories":{"en":[${category?.let { "\"$it\"" } ?: ""}]},"tags":{"en":[${tags.joinToString(",") { "\"$it\"" }}]},
        "assets":{"square":"sq$code","cover":"cv$code","brick":"br$code"},"gamePlays":$plays}"""

    private fun serve(vararg games: String) =
        file.writeText("""{"publisherName":"p","games":[${games.joinToString(",")}]}""")

    @Before
    fun setUp() {
        file = tmp.newFile("games.json")
        // Five games in two categories, tagged Puzzle and Arcade (and one each of Classics, Kids, Strategy).
        serve(game("Alpha", "Action", 500, "Arcade"), game("Bravo", "Brain", 400, "Puzzle", "Logic"),
            game("Charlie", "Action", 300, "Arcade", "Classics"), game("Delta", "Brain", 200, "Puzzle", "Kids"),
            game("Echo", "Action", 100, "Strategy"))
        server = GamesServer.start(file.toPath(), 0)
        System.setProperty("games.base.url", server.baseUrl())
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("games.base.url")
        GamesDb.getInstance(app).close()
        GamesDb::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private fun <T> await(what: () -> T?): T {
        repeat(500) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun idle() = repeat(10) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun launch() = Robolectric.buildActivity(NewGameActivity::class.java).setup()

    private fun rows(a: NewGameActivity, n: Int) = await { a.gamesViewModel.allGames.value?.takeIf { it.size == n } }

    private fun loaded() = launch().get().also { rows(it, 5); idle() }

    private fun names(a: Activity, id: Int, text: Int = R.id.game_app_name) = a.findViewById<RecyclerView>(id)
        .let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(text).text.toString() } }

    @Test
    fun loadSavesEachServedGameAsARow() {
        val charlie = rows(launch().get(), 5).single { it.id == "Charlie" }
        assertEquals(
            listOf<Any>("Charlie", "http://127.0.0.1/play/Charlie", "sqCharlie", "brCharlie", "cvCharlie", 300,
                "Arcade,Classics", "Action", "dCharlie"),
            with(charlie) { listOf<Any>(name, url, icon, icon2, cover, count, tag, category, description) })
    }

    @Test
    fun withoutConnectionTheEmptyStateAndToastShow() {
        val c = Robolectric.buildActivity(NewGameActivity::class.java)
        shadowOf(c.get().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val a = c.setup().get()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ic_empty).visibility)
        assertEquals("Seems that you don't have internet connection!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun showFillsThePagerTheCategoriesAndTheTagRows() {
        val a = loaded()
        val pager = a.findViewById<MyViewPager>(R.id.vp_top_played)
        assertEquals(5, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertEquals(listOf("Action", "Brain"), names(a, R.id.rv_game_categories, R.id.app_name))
        assertTrue(a.findViewById<RecyclerView>(R.id.rv_game_categories).getChildAt(0).isSelected)
        assertEquals(listOf("Alpha", "Charlie", "Echo"), names(a, R.id.rv_game_category_apps))
        assertEquals(listOf("Bravo", "Delta"), names(a, R.id.rv_puzzle_games))
        assertEquals(listOf("Alpha", "Charlie"), names(a, R.id.rv_arcade_games))
        assertEquals(View.GONE, a.findViewById<View>(R.id.ic_game_recents).visibility)
    }

    @Test
    fun aTapOpensTheGameAndPutsItFirstAmongRecents() {
        val c = launch()
        val a = c.get().also { rows(it, 5); idle() }
        val puzzles = a.findViewById<RecyclerView>(R.id.rv_puzzle_games)
        puzzles.getChildAt(0).performClick()
        Thread.sleep(5)
        puzzles.getChildAt(1).performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(GameViewActivity::class.java.name, intent.component!!.className)
        val view = Robolectric.buildActivity(GameViewActivity::class.java, intent).setup().get()
        assertEquals("http://127.0.0.1/play/Delta", shadowOf(view.findViewById<WebView>(R.id.game_web_view)).lastLoadedUrl)
        c.pause().stop().restart().start().resume()
        idle()
        assertEquals(listOf("Delta", "Bravo"), names(a, R.id.rv_recent_games))
        // Playing Bravo again puts it first.
        Thread.sleep(5)
        puzzles.getChildAt(0).performClick()
        c.pause().stop().restart().start().resume()
        idle()
        assertEquals(listOf("Bravo", "Delta"), names(a, R.id.rv_recent_games))
    }

    @Test
    fun viewAllListsEveryGameOfTheRow() {
        val a = loaded()
        a.findViewById<View>(R.id.tv_arcade_games_view_all).performClick()
        val listing = Robolectric.buildActivity(GameListingActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        idle()
        assertEquals(listOf("Alpha", "Charlie"), names(listing, R.id.rv_game_listing))
    }

    @Test
    fun swipeRefetchesAndBackRewindsThePagerThenLeaves() {
        val a = loaded()
        serve(game("Foxtrot", "Action", 900, "Arcade"), game("Golf", "Brain", 800, "Puzzle"))
        val swipe = a.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await { a.gamesViewModel.allGames.value?.takeIf { r -> r.map { it.id }.toSet() == setOf("Foxtrot", "Golf") } }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(swipe.isRefreshing)

        a.onBackPressed()
        assertEquals(0, a.findViewById<MyViewPager>(R.id.vp_top_played).currentItem)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun fewerThanTwoGamesBuildNoSection() {
        serve(game("Alpha", "Action", 500, "Arcade"))
        val a = launch().get().also { rows(it, 1); idle() }
        assertEquals(View.GONE, a.findViewById<View>(R.id.rl_top).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.ic_game_category).visibility)
    }

    @Test
    fun aGameWithoutCategoryIsDroppedWithItsBatch() {
        serve(game("Alpha", "Action", 500, "Arcade"), game("Bravo", null, 400, "Puzzle"))
        val a = launch().get()
        // Nothing signals the dropped batch: give the response time to arrive, then expect no rows.
        repeat(40) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) }
        assertEquals(emptyList<Any>(), a.gamesViewModel.allGames.value)
    }

    @Test
    fun recentsAreDeduplicatedAndCappedAtSix() {
        val plays = (1..7).map { RecentGames("g$it", "u$it", "$it", "", "g$it", it) } +
            RecentGames("g7", "u7", "8", "", "g7", 7)
        app.getSharedPreferences("GAMEZAP", 0).edit().putString("RECENT_GAMES", Gson().toJson(plays)).commit()
        val a = launch().get().also { idle() }
        assertEquals(listOf("g7", "g6", "g5", "g4", "g3", "g2"), names(a, R.id.rv_recent_games))
        assertEquals(6, Gson().fromJson(app.getSharedPreferences("GAMEZAP", 0).getString("RECENT_GAMES", ""), List::class.java).size)
    }
}
