package com.calvetec.applocker.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.calvetec.applocker.MyApp

/**
 * Sets the layout from getLayoutId, then runs initViews, initData and initAction in that order,
 * all inside onCreate, so a subclass's onCreate can find its views right after super.onCreate.
 */
abstract class BaseActivity : AppCompatActivity() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    protected abstract fun initViews(savedInstanceState: Bundle?)

    protected abstract fun initData()

    protected abstract fun initAction()

    /**
     * A string resource for the screen title; 0 (the default) leaves the title alone.
     */
    @StringRes
    protected open fun toolbarTitle(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        val titleRes = toolbarTitle()
        if (titleRes != 0) {
            title = getString(titleRes)
        }
        MyApp.getInstance()?.doForCreate(this)
        initViews(savedInstanceState)
        initData()
        initAction()
    }

    override fun onDestroy() {
        MyApp.getInstance()?.doForFinish(this)
        super.onDestroy()
    }

    /**
     * The premium flag BindingActivity keeps in the default preferences; false until it is written.
     */
    fun getIsUserPro(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getBoolean(AppConstants.IS_USER_PRO, false)
}
