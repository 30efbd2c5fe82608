package com.calvetec.applocker.activities.games

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.calvetec.applocker.R
import com.calvetec.applocker.activities.games.db.Game
import com.calvetec.applocker.databinding.GamePagerItemBinding

/**
 * The top pager of the games screen: one page per game (cover, title, plays); a tap goes to the
 * listener.
 */
class GamePagerAdapter(
    private val context: Context,
    private val listener: OnItemClickListener,
    private val games: ArrayList<Game>
) : PagerAdapter() {

    interface OnItemClickListener {
        fun pagerItemClick(item: Game, position: Int)
    }

    override fun getCount(): Int = games.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val game = games[position]
        val binding = GamePagerItemBinding.inflate(LayoutInflater.from(context), container, false)
        binding.tvGameTitle.text = game.name
        binding.tvPlayCout.text = context.getString(R.string.game_plays, game.count)
        Glide.with(context).load(game.cover).placeholder(R.drawable.ic_game_placeholder)
            .into(binding.gameIcon)
        binding.pagerCardView.setOnClickListener { listener.pagerItemClick(game, position) }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
