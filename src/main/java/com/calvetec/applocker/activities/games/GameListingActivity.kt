package com.calvetec.applocker.activities.games

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.activities.games.db.Game

/**
 * "View all" of a games row: every stored game of the row whose LayoutType comes as the extra
 * "position", most played first; a tap opens the game.
 */
class GameListingActivity : AppCompatActivity(), GameCategoryAppsAdapter.ClickCallback {

    private val rowTags = mapOf(
        LayoutType.Classics to "Classics",
        LayoutType.Kids to "Kids",
        LayoutType.Puzzle to "Puzzle",
        LayoutType.Arcade to "Arcade",
        LayoutType.Strategy to "Strategy"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_listing)
        val tag = rowTags[intent.getIntExtra("position", LayoutType.Classics)] ?: ""
        findViewById<TextView>(R.id.tv_listing_title).text = tag
        val games = Lists.sortedList.filter { it.tag.contains(tag) }
        val adapter = GameCategoryAppsAdapter(this, games, LayoutType.CategoryAll, emptyList())
        adapter.setCallback(this)
        findViewById<RecyclerView>(R.id.rv_game_listing).adapter = adapter
    }

    override fun onGameClick(game: Game) {
        val intent = Intent(this, GameViewActivity::class.java)
        intent.putExtra("isLink", true)
        intent.putExtra("url", game.url)
        intent.putExtra("name", game.name)
        startActivity(intent)
    }
}
