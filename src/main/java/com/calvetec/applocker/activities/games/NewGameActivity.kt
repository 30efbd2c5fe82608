/*
 * Shows a games home screen. It pulls a game catalogue over the network, turns each entry into a
 * Game and saves the batch through GamesViewModel, then redraws the sections whenever the view
 * model's allGames data emits. The sections are a top pager of the most played games, a category
 * chip list with that category's games, tag-filtered rows (Classics, Kids, Puzzle, Arcade,
 * Strategy) and a recently played row read from shared preferences. Tapping a game records it in
 * that recent list and then opens GameViewActivity; "View All" links open GameListingActivity.
 * isAnotherActivityOpen is set before each launch so onStop does not finish the screen, and
 * leaving through back first tries to show an interstitial ad.
 */
package com.calvetec.applocker.activities.games

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.applovin.mediation.ads.MaxInterstitialAd
import com.calvetec.adsdk.AdSdk
import com.calvetec.adsdk.interfaces.InterstitialAdLoadListener
import com.calvetec.applocker.R
import com.calvetec.applocker.activities.games.db.Game
import com.calvetec.applocker.activities.games.db.GamesDb
import com.calvetec.applocker.activities.games.db.GamesRepository
import com.calvetec.applocker.gamesUtils.MyViewPager
import com.calvetec.applocker.model.Categories
import com.calvetec.applocker.model.Games
import com.calvetec.applocker.model.RecentGames
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rd.PageIndicatorView
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Timer

/**
 * The activity is the listener for its own adapters and pager: category taps arrive in click,
 * pager taps in pagerItemClick, row taps in onGameClick and page changes in onPageSelected.
 */
class NewGameActivity : AppCompatActivity(), GameCategoryAdapter.ClickCallback,
    GamePagerAdapter.OnItemClickListener, ViewPager.OnPageChangeListener,
    GameCategoryAppsAdapter.ClickCallback {

    /**
     * Main-thread handler used only for the delayed first-category tap in setupCategories; it is
     * lazy, so it is built on first use.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Built in onCreate from a factory that wraps the games DAO in a repository; ViewModelProvider
     * returns the same instance across configuration changes of this activity.
     */
    lateinit var gamesViewModel: GamesViewModel
    private lateinit var categoryAdapter: GameCategoryAdapter
    /**
     * Each row setup method reassigns this field, so it holds whichever adapter was built most
     * recently; every RecyclerView keeps its own adapter reference regardless.
     */
    private lateinit var categoryAppsAdapter: GameCategoryAppsAdapter
    private val timer = Timer()

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    /**
     * Set to true just before starting another activity and reset in onResume; onStop reads it to
     * tell a launch from this screen apart from the user leaving, and finishes the activity only
     * when the user leaves.
     */
    var isAnotherActivityOpen = false

    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(this)
    }
    /**
     * Holds whichever interstitial has loaded. showInterstitialAd tries this one first and falls
     * back to mAppLovinInterstitialAd.
     */
    var mInterstitialAd: InterstitialAd? = null
    var mAppLovinInterstitialAd: MaxInterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_game)
        // The ad load starts here so an ad may already be loaded when back reaches
        // showInterstitialAd; if none has loaded by then, back simply finishes the activity.
        loadInterstitialAd()
        val gamesDao = GamesDb.getInstance(this).gamesDao
        val repository = GamesRepository(gamesDao)
        val factory = GameViewModelFactory(repository)
        gamesViewModel = ViewModelProvider(this, factory)[GamesViewModel::class.java]
        // Resets the shared category list before any section is built; setupCategories clears and
        // refills it on every data emission.
        Lists.categories = ArrayList()
        // Every section starts hidden. The setup methods show a section once data is present, and
        // the fetch shows the curv view.
        findViewById<View>(R.id.curv).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_top).visibility = View.GONE
        findViewById<View>(R.id.ic_game_recents).visibility = View.GONE
        findViewById<View>(R.id.ic_game_category).visibility = View.GONE
        findViewById<View>(R.id.ic_game_classics).visibility = View.GONE
        findViewById<View>(R.id.ic_game_arcades).visibility = View.GONE
        findViewById<View>(R.id.ic_game_kids).visibility = View.GONE
        findViewById<View>(R.id.ic_game_puzzles).visibility = View.GONE
        findViewById<View>(R.id.ic_game_stategy).visibility = View.GONE
        // The fetch starts here, but drawing happens in onStart through setUpViews, which observes
        // stored data independently of the network result.
        fetchDataFromGameZop()
        // Starts at six dots; setTopPager sets the count to the number of pages shown.
        findViewById<PageIndicatorView>(R.id.pageIndicatorView).count = 6
        findViewById<PageIndicatorView>(R.id.pageIndicatorView).radius = 3

        findViewById<MyViewPager>(R.id.vp_top_played).setAnimationEnabled(true)
        findViewById<MyViewPager>(R.id.vp_top_played).setFadeEnabled(true)
        findViewById<MyViewPager>(R.id.vp_top_played).setFadeFactor(0.6f)
        // Registers this activity so that onPageSelected keeps the dot indicator in step with the
        // pager.
        findViewById<MyViewPager>(R.id.vp_top_played).addOnPageChangeListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            fetchDataFromGameZop()
            // The spinner is cleared after 3000 ms whatever the request does, so a slow request
            // still releases the pull gesture; the fetch callbacks also clear it when they finish.
            Handler(Looper.getMainLooper()).postDelayed({
                findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
            }, 3000)
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setColorSchemeColors(
            ContextCompat.getColor(this, android.R.color.holo_blue_bright),
            ContextCompat.getColor(this, android.R.color.holo_green_light),
            ContextCompat.getColor(this, android.R.color.holo_orange_light),
            ContextCompat.getColor(this, android.R.color.holo_red_light)
        )
        findViewById<AppCompatButton>(R.id.game_back_btn).bringToFront()
        // Moving to page 0 first makes onBackPressed take its ad-and-finish branch instead of only
        // returning the pager to the first page.
        findViewById<AppCompatButton>(R.id.game_back_btn).setOnClickListener {
            findViewById<MyViewPager>(R.id.vp_top_played).currentItem = 0
            onBackPressed()
        }

    }

    /**
     * AdSdk.loadAd runs only after AdUtilsKotlin.initializeAdSdk calls back. The listener fills
     * the field that matches the network that served the ad. A failure clears both fields, so
     * showInterstitialAd then finishes straight away.
     */
    private fun loadInterstitialAd() {
        AdUtilsKotlin.initializeAdSdk(this) {
            AdSdk.loadAd(this,
                this,
                adIdName = "ad_interstitial_games",
                interstitialAdLoadListener = object : InterstitialAdLoadListener() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        mInterstitialAd = interstitialAd
                    }

                    override fun onApplovinAdLoaded(interstitialAd: MaxInterstitialAd) {
                        super.onApplovinAdLoaded(interstitialAd)
                        mAppLovinInterstitialAd = interstitialAd
                    }

                    override fun onAdFailedToLoad(adErrors: MutableList<String>) {
                        super.onAdFailedToLoad(adErrors)
                        mInterstitialAd = null
                        mAppLovinInterstitialAd = null
                    }

                })
        }
    }

    /**
     * With no ad loaded, this finishes at once. Otherwise finish() is left to the ad callbacks:
     * the Google ad finishes when it shows, is dismissed or fails to show, and the AppLovin ad
     * when it is hidden or fails.
     */
    private fun showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    // Clearing the field means a later call skips this consumed ad.
                    mInterstitialAd = null
                    finish()
                }

                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    mInterstitialAd = null
                    finish()
                }

            }
        } else if (mAppLovinInterstitialAd != null) {
            mAppLovinInterstitialAd?.showAd()
            mAppLovinInterstitialAd?.setListener(object : com.applovin.mediation.MaxAdListener {
                override fun onAdLoaded(ad: com.applovin.mediation.MaxAd?) {

                }

                override fun onAdHidden(ad: com.applovin.mediation.MaxAd?) {
                    mAppLovinInterstitialAd = null
                    finish()
                }

                override fun onAdLoadFailed(
                    adUnitId: String?, error: com.applovin.mediation.MaxError?
                ) {
                    mAppLovinInterstitialAd = null
                    finish()
                }

                override fun onAdDisplayed(ad: com.applovin.mediation.MaxAd?) {
                    // Displaying only clears the field; the activity finishes later, in
                    // onAdHidden.
                    mAppLovinInterstitialAd = null
                }

                override fun onAdClicked(ad: com.applovin.mediation.MaxAd?) {
                }

                override fun onAdDisplayFailed(
                    ad: com.applovin.mediation.MaxAd?, error: com.applovin.mediation.MaxError?
                ) {
                    mAppLovinInterstitialAd = null
                    finish()
                }
            })
        } else {
            finish()
        }
    }

    /**
     * Builds a fresh Retrofit client on each call, with a base URL that the games.base.url system
     * property can override. On a response, each remote game becomes a Game, and the batch goes to
     * gamesViewModel.saveAll. Nothing is drawn from the response itself; the sections are built by
     * the allGames observer in setUpViews. Without a connection it shows the empty view, hides the
     * loading, top and recent sections, and shows a toast.
     */
    private fun fetchDataFromGameZop() {
        if (GameUtilsMethods.checkConnection(this)) {
            findViewById<View>(R.id.curv).visibility = View.VISIBLE
            findViewById<View>(R.id.ic_empty).visibility = View.GONE
            findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = true
            val retrofit = Retrofit.Builder().baseUrl(System.getProperty("games.base.url", "https://pub.gamezop.com/"))
                .addConverterFactory(GsonConverterFactory.create()).build()
            val gameFetcherService = retrofit.create(GameFetcherService::class.java)
            val params = HashMap<String, String>()
            params["id"] = "rJ5ZZe3AjSl"
            params["appendParams"] = "true"
            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, which lets them touch views directly.
            gameFetcherService.getGames(params).enqueue(object : Callback<Games> {
                override fun onResponse(call: Call<Games>, response: Response<Games>) {
                    // The refresh spinner is stopped once the response is handled, with or without
                    // a body.
                    if (response.body() != null) {
                        try {
                            val lists: MutableList<Games> = ArrayList()
                            lists.clear()
                            lists.add(response.body()!!)
                            val listNewGames = ArrayList<Game>()
                            // If any game has an empty English category list, categories.en[0]
                            // throws. The catch below then drops the whole batch, so nothing from
                            // this response is saved.
                            for (game in lists[0].games) {
                                val newGame = Game()
                                newGame.id = game.code
                                newGame.name = game.name.en
                                newGame.url = game.url
                                newGame.icon = game.assets.square
                                newGame.count = game.gamePlays
                                // Every game in one batch gets the same fetch time.
                                newGame.time = System.currentTimeMillis()
                                // Tags are flattened into one comma-joined string, for example
                                // ["Arcade","Kids"] becomes "Arcade,Kids"; filterList later
                                // searches this string for section names.
                                newGame.tag = game.tags.en.joinToString(",")
                                // Assigning the first category of the game to the category
                                newGame.category = game.categories.en[0]
                                newGame.description = game.description.en
                                newGame.cover = game.assets.cover
                                newGame.icon2 = game.assets.brick
                                listNewGames.add(newGame)
                            }
                            // The save runs in viewModelScope, so it is tied to the view model's
                            // lifetime rather than to the request; a failing save is only logged.
                            gamesViewModel.viewModelScope.launch {
                                try {
                                    gamesViewModel.saveAll(listNewGames)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing =
                                false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
                }

                override fun onFailure(call: Call<Games>, t: Throwable) {
                    t.printStackTrace()
                    findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
                }
            })
        } else {
            findViewById<View>(R.id.ic_empty).visibility = View.VISIBLE
            findViewById<View>(R.id.curv).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_top).visibility = View.GONE
            findViewById<View>(R.id.ic_game_recents).visibility = View.GONE
            findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
            MessageUtils.showToast("Seems that you don't have internet connection!", this)
        }
    }

    /**
     * Called from onStart. Rebuilds the recent row from preferences, then registers an allGames
     * observer. The observer sorts games by play count, highest first, and rebuilds every section
     * only when there are at least two games; with zero or one game the sections keep their
     * previous state. Any exception during setup is logged, and the steps after it are skipped.
     */
    private fun setUpViews() {
        try {
            setUpRecentGames()
            gamesViewModel.allGames.observe(this) { gamesList ->

                Lists.sortedList = gamesList.sortedByDescending { it.count }
                if (
                    Lists.sortedList.size > 1
                ) {
                    setTopPager(Lists.sortedList)
                    setupCategories(Lists.sortedList)
                    setupClassics(Lists.sortedList)
                    setupKids(Lists.sortedList)
                    setupPuzzleLogic(Lists.sortedList)
                    setupArcade(Lists.sortedList)
                    setupStrategy(Lists.sortedList)
                }
            }
            AdUtilsKotlin.loadNativeAd(this,
                lifecycle,
                adName = "ad_native_games",
                templateView = findViewById(R.id.medium_template),
                source = "Games"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The pager opens on index 1, the second most played game. The size check in setUpViews
     * guarantees at least two games, so index 1 always exists. For example, with 10 games the
     * pager gets six pages and six dots and opens on the second.
     */
    private fun setTopPager(sortedList: List<Game>) {
        val listNew = ArrayList<Game>()
        // Stops after index 5, so at most six games are kept. The indicator count is set to match
        // below. The same cap applies to every section below.
        for (i in sortedList.indices) {
            if (i > 5) {
                break
            }
            listNew.add(sortedList[i])
        }
        findViewById<RelativeLayout>(R.id.rl_top).visibility = View.VISIBLE
        findViewById<PageIndicatorView>(R.id.pageIndicatorView).count = listNew.size
        findViewById<MyViewPager>(R.id.vp_top_played).adapter =
            GamePagerAdapter(
                this, this, listNew
            )
        findViewById<MyViewPager>(R.id.vp_top_played).currentItem = 1
    }

    /**
     * Builds one Categories per game from its category. A HashSet keeps only the first occurrence
     * of each name, and the result is sorted alphabetically; for example, games in Puzzle, Arcade,
     * Puzzle give [Arcade, Puzzle].
     */
    private fun setupCategories(sortedList: List<Game>) {

        findViewById<View>(R.id.ic_game_category).visibility = View.VISIBLE
        Lists.categories.clear()
        for (game in sortedList) {
            Lists.categories.add(Categories(listOf(game.category), false))
        }

        val set = HashSet<String>()
        val list = ArrayList<Categories>()
        for (e in Lists.categories) if (set.add(e.en[0])) list.add(e)
        Lists.distinctCategoriesList = list.sortedBy { it.en[0] }
        categoryAdapter = GameCategoryAdapter(this, Lists.distinctCategoriesList, 0)
        categoryAdapter.setCallback(this)
        findViewById<RecyclerView>(R.id.rv_game_categories).adapter = categoryAdapter
        // The 300 ms delay gives the RecyclerView time to lay out its rows. Before layout,
        // findViewHolderForAdapterPosition returns null and the safe call makes the tap a no-op.
        // The simulated tap on row 0 goes through the row's own click handling, just as a user tap
        // would.
        handler.postDelayed({
            findViewById<RecyclerView>(R.id.rv_game_categories).findViewHolderForAdapterPosition(0)?.itemView?.performClick()
        }, 300)
    }


    /**
     * Uses exact category matching (mode 1) on the shared sorted list, so the row shows the
     * category's most played games first, at most six. It also stops the refresh spinner.
     */
    private fun setUpCategoryApps(pos: Categories) {
        var filteredList: List<Game> = emptyList()
        filteredList = filterList(
            Lists.sortedList, pos.en[0], 1
        )

        val list = ArrayList<Game>()

        for (i in filteredList.indices) {
            if (i > 5) {
                break
            }
            list.add(filteredList[i])
        }
        categoryAppsAdapter = GameCategoryAppsAdapter(this, list, LayoutType.Category, emptyList())

        categoryAppsAdapter.setCallback(this)
        findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
        findViewById<RecyclerView>(R.id.rv_game_category_apps).adapter = categoryAppsAdapter

    }

    /**
     * Each row section follows the same pattern: tag-filter the sorted list (mode 2), keep the
     * first six, and bind a GameCategoryAppsAdapter with the section's LayoutType. "View All"
     * opens GameListingActivity with that LayoutType as the "position" extra. The click listener
     * is set again on every redraw and replaces the previous one.
     */
    private fun setupArcade(sortedList: List<Game>) {
        findViewById<View>(R.id.ic_game_arcades).visibility = View.VISIBLE
        val arcadeList = filterList(sortedList, "Arcade", 2)
        val list = ArrayList<Game>()

        for (i in arcadeList.indices) {
            if (i > 5) {
                break
            }
            list.add(arcadeList[i])
        }
        categoryAppsAdapter = GameCategoryAppsAdapter(this, list, LayoutType.Arcade, emptyList())

        categoryAppsAdapter.setCallback(this)
        findViewById<RecyclerView>(R.id.rv_arcade_games).adapter = categoryAppsAdapter
        // Set OnClickListener for textview "View All" tv_arcade_games_view_all.
        findViewById<TextView>(R.id.tv_arcade_games_view_all).setOnClickListener {
            val intent = Intent(this, GameListingActivity::class.java)
            intent.putExtra("position", LayoutType.Arcade)
            isAnotherActivityOpen = true
            startActivity(intent)
        }
    }

    private fun setupStrategy(sortedList: List<Game>) {
        findViewById<View>(R.id.ic_game_stategy).visibility = View.VISIBLE
        // Same pattern as setupArcade, matching "Strategy" in the tag string.
        val strategyList = filterList(sortedList, "Strategy", 2)
        val list = ArrayList<Game>()
        for (i in strategyList.indices) {
            if (i > 5) {
                break
            }
            list.add(strategyList[i])
        }
        categoryAppsAdapter = GameCategoryAppsAdapter(this, list, LayoutType.Strategy, emptyList())
        categoryAppsAdapter.setCallback(this)
        findViewById<RecyclerView>(R.id.rv_strategy_games).adapter = categoryAppsAdapter
        // Set OnClickListener for textview "View All" tv_strategy_games_view_all.
        findViewById<TextView>(R.id.tv_strategy_games_view_all).setOnClickListener {
            val intent = Intent(this, GameListingActivity::class.java)
            intent.putExtra("position", LayoutType.Strategy)
            isAnotherActivityOpen = true
            startActivity(intent)
        }
    }

    private fun setupPuzzleLogic(sortedList: List<Game>) {
        findViewById<View>(R.id.ic_game_puzzles).visibility = View.VISIBLE
        // Matching is by substring, so any tag that contains "Puzzle", such as "Puzzle & Logic",
        // puts a game in this row.
        val puzzleList = filterList(sortedList, "Puzzle", 2)
        val list = ArrayList<Game>()
        for (i in puzzleList.indices) {
            if (i > 5) {
                break
            }
            list.add(puzzleList[i])
        }
        categoryAppsAdapter = GameCategoryAppsAdapter(this, list, LayoutType.Puzzle, emptyList())
        categoryAppsAdapter.setCallback(this)
        findViewById<RecyclerView>(R.id.rv_puzzle_games).adapter = categoryAppsAdapter
        // Set OnClickListener for textview "View All" tv_puzzle_games_view_all.
        findViewById<TextView>(R.id.tv_puzzle_games_view_all).setOnClickListener {
            val intent = Intent(this, GameListingActivity::class.java)
            intent.putExtra("position", LayoutType.Puzzle)
            isAnotherActivityOpen = true
            startActivity(intent)
        }
    }

    private fun setupKids(sortedList: List<Game>) {
        findViewById<View>(R.id.ic_game_kids).visibility = View.VISIBLE
        // Matching is case-sensitive, so a tag written "kids" in lower case would not match
        // "Kids".
        val kidsList = filterList(sortedList, "Kids", 2)
        val list = ArrayList<Game>()
        for (i in kidsList.indices) {
            if (i > 5) {
                break
            }
            list.add(kidsList[i])
        }
        categoryAppsAdapter = GameCategoryAppsAdapter(this, list, LayoutType.Kids, emptyList())
        categoryAppsAdapter.setCallback(this)
        findViewById<RecyclerView>(R.id.rv_kid_games).adapter = categoryAppsAdapter
        // Set OnClickListener for textview "View All" tv_kid_games_view_all.
        findViewById<TextView>(R.id.tv_kid_games_view_all).setOnClickListener {
            val intent = Intent(this, GameListingActivity::class.java)
            intent.putExtra("position", LayoutType.Kids)
            isAnotherActivityOpen = true
            startActivity(intent)
        }
    }
// setupClassic sets up the classic games category to RV "rv_classic_games".

    private fun setupClassics(sortedList: List<Game>) {
        // First set the ic_game_classics to visible
        findViewById<View>(R.id.ic_game_classics).visibility = View.VISIBLE
        // Same pattern as setupArcade, matching "Classics" in the tag string.
        val classicsList = filterList(sortedList, "Classics", 2)
        val list = ArrayList<Game>()
        for (i in classicsList.indices) {
            if (i > 5) {
                break
            }
            list.add(classicsList[i])
        }
        categoryAppsAdapter = GameCategoryAppsAdapter(this, list, LayoutType.Classics, emptyList())
        categoryAppsAdapter.setCallback(this)
        findViewById<RecyclerView>(R.id.rv_classic_games).adapter = categoryAppsAdapter
        // Set OnClickListener for textview "View All" tv_classic_games_view_all.
        findViewById<TextView>(R.id.tv_classic_games_view_all).setOnClickListener {
            val intent = Intent(this, GameListingActivity::class.java)
            intent.putExtra("position", LayoutType.Classics)
            isAnotherActivityOpen = true
            startActivity(intent)
        }
    }


    /**
     * Clears selected on every distinct category, marks the tapped one, refills the category games
     * row, then redraws the chip list so only the tapped chip appears selected. pos is the tapped
     * Categories item itself, not an index.
     */
    override fun click(
        pos: Categories,
        position: Int,
        parent: LinearLayout,
        appName: TextView,
        appIcon: ImageView
    ) {
        for (each in Lists.distinctCategoriesList) each.selected = false
        pos.selected = true
        setUpCategoryApps(pos)
        categoryAdapter.notifyDataSetChanged()
    }

    /**
     * i chooses the match. With 1, the game's single category must equal key. Any other value
     * searches the comma-joined tag string for key as a case-sensitive substring. filter keeps
     * input order, so results stay sorted by play count.
     */
    private fun filterList(list: List<Game>, key: String, i: Int): List<Game> {
        if (i == 1) return list.filter { it.category == key }
        else return list.filter { it.tag.contains(key, ignoreCase = false) }
    }

    /**
     * Pager taps and row taps take the same path: the game is recorded in recents first, then
     * opened.
     */
    override fun pagerItemClick(item: Game, position: Int) {
        saveData(item)
        moveToGameView(item)
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
    }

    /**
     * Keeps the dot indicator on the same index as the visible page.
     */
    override fun onPageSelected(position: Int) {
        findViewById<PageIndicatorView>(R.id.pageIndicatorView).selection = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onGameClick(game: Game) {
        saveData(game)
        moveToGameView(game)
    }

    /**
     * isAnotherActivityOpen is set before startActivity, so the onStop that follows does not
     * finish this screen.
     */
    private fun moveToGameView(game: Game) {
        val intent = Intent(this, GameViewActivity::class.java)
        intent.putExtra("isLink", true)
        intent.putExtra("url", game.url)
        intent.putExtra("name", game.name)
        isAnotherActivityOpen = true
        startActivity(intent)
    }

    /**
     * Appends a new RecentGames entry to whatever is stored, with the current time in milliseconds
     * as a string. Repeated plays of one game are all kept here; setUpRecentGames later collapses
     * them to the newest and trims the list to six. Until then the stored list grows by one entry
     * per tap. Failures are only logged, and the caller still opens the game.
     */
    private fun saveData(game: Game) {
        try {
            val recentGamesLists = ArrayList<RecentGames>()
            val loggedData = logData()
            if (loggedData != null) {
                recentGamesLists.addAll(loggedData)
                recentGamesLists.add(
                    RecentGames(
                        game.name,
                        game.url,
                        System.currentTimeMillis().toString(),
                        game.icon,
                        game.id,
                        game.count
                    )
                )
            } else {
                recentGamesLists.add(
                    RecentGames(
                        game.name,
                        game.url,
                        System.currentTimeMillis().toString(),
                        game.icon,
                        game.id,
                        game.count
                    )
                )
            }
            saveToPref(recentGamesLists)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the whole list as one JSON string under RECENT_GAMES in the GAMEZAP preferences,
     * replacing the previous value; mode 0 is Context.MODE_PRIVATE, and apply() writes
     * asynchronously.
     */
    private fun saveToPref(recentGamesList1: ArrayList<RecentGames>) {
        val sharedPref = getSharedPreferences("GAMEZAP", 0)
        val prefsEditor = sharedPref.edit()
        val gson = Gson()
        val json = gson.toJson(recentGamesList1)
        prefsEditor.putString("RECENT_GAMES", json)
        prefsEditor.apply()
    }

    /**
     * Returns null when the key is absent (read as the "0" default) or when parsing throws;
     * otherwise it returns the list in the form saveToPref wrote it.
     */
    private fun logData(): ArrayList<RecentGames>? {
        return try {
            val sharedPref = getSharedPreferences("GAMEZAP", 0)
            val recentGames = sharedPref.getString("RECENT_GAMES", "0")
            if (recentGames != "0") {
                val gson = Gson()
                val type = object : TypeToken<java.util.ArrayList<RecentGames>>() {}.type
                gson.fromJson<java.util.ArrayList<RecentGames>>(recentGames, type)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning from GameViewActivity rebuilds the recent row
        // with the plays that saveData just stored.
        setUpViews()
    }

    override fun onResume() {
        // Reset on each resume so that a later onStop without a launch from this screen finishes
        // the activity.
        isAnotherActivityOpen = false
        super.onResume()
    }

    override fun onStop() {
        // Leaving to another app or the home screen finishes this screen; launches from this
        // screen keep it alive.
        if (!isAnotherActivityOpen) {
            finish()
        }
        super.onStop()
    }


    /**
     * Sorts stored plays newest first, keeps one entry per name and takes at most six. For
     * example, plays A at 100, B at 200 and A at 300 give A at 300, then B at 200. If the stored
     * list is empty the section is hidden; if nothing is stored, its visibility is left unchanged.
     * The adapter receives an empty Game list, with the recent plays as its fourth argument.
     */
    private fun setUpRecentGames() {
        val recentGamesLists = logData()
        val recentGamesListNew = ArrayList<RecentGames>()
        if (recentGamesLists != null) {
            if (recentGamesLists.isNotEmpty()) {
                findViewById<View>(R.id.ic_game_recents).visibility = View.VISIBLE
                // distinctBy keeps the newest entry for each name, so repeated plays of one
                // game show once.
                recentGamesListNew.addAll(recentGamesLists.sortedByDescending { it.dateTime.toLong() }.distinctBy { it.name })
                val sortedList = recentGamesListNew.sortedByDescending { it.dateTime.toLong() }
                val recentGamesList = ArrayList<RecentGames>()
                for (i in sortedList.indices) {
                    if (i > 5) {
                        break
                    }
                    recentGamesList.add(sortedList[i])
                }
                // Writing back the trimmed list keeps preferences at six entries at most, one per
                // name.
                saveToPref(recentGamesList)
                val recentGames = emptyList<Game>()
                categoryAppsAdapter =
                    GameCategoryAppsAdapter(this, recentGames, LayoutType.RecentPlayed, recentGamesList)
                categoryAppsAdapter.setCallback(this)
                findViewById<RecyclerView>(R.id.rv_recent_games).adapter = categoryAppsAdapter
                return
            }
            findViewById<View>(R.id.ic_game_recents).visibility = View.GONE
        }
    }

    /**
     * From any page other than 0, back only returns the pager to the first page. A further back
     * then goes through showInterstitialAd, which leads to finish().
     */
    override fun onBackPressed() {
        if (findViewById<MyViewPager>(R.id.vp_top_played).currentItem == 0) {
            showInterstitialAd()
        } else {
            findViewById<MyViewPager>(R.id.vp_top_played).currentItem = 0
        }

    }
}
