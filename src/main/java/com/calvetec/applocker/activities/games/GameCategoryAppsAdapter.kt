package com.calvetec.applocker.activities.games

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvetec.applocker.R
import com.calvetec.applocker.activities.games.db.Game
import com.calvetec.applocker.model.RecentGames

/**
 * The games of one row of the games screen; layoutType is the row's LayoutType. The recent row
 * (LayoutType.RecentPlayed) draws the RecentGames and turns a tapped one back into a Game.
 */
class GameCategoryAppsAdapter(
    private val context: Context,
    games: List<Game>,
    private val layoutType: Int,
    recents: List<RecentGames>
) : RecyclerView.Adapter<GameCategoryAppsAdapter.ViewHolder>() {

    private val items: List<Game> =
        if (layoutType == LayoutType.RecentPlayed) recents.map { recent ->
            Game().apply {
                id = recent.id
                name = recent.name
                url = recent.url
                icon = recent.wall
                count = recent.gamePlays
            }
        } else games

    private var callback: ClickCallback? = null

    interface ClickCallback {
        fun onGameClick(game: Game)
    }

    fun setCallback(callback: ClickCallback) {
        this.callback = callback
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.game_app_icon)
        val name: TextView = view.findViewById(R.id.game_app_name)
    }

    override fun getItemViewType(position: Int): Int = layoutType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_game_app, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val game = items[position]
        holder.name.text = game.name
        Glide.with(context).load(game.icon).placeholder(R.drawable.ic_game_placeholder)
            .into(holder.icon)
        holder.itemView.setOnClickListener { callback?.onGameClick(game) }
    }

    override fun getItemCount(): Int = items.size
}
