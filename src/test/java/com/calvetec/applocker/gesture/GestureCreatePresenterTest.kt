package com.calvetec.applocker.gesture

import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.gesture.contract.GestureCreateContract
import com.calvetec.applocker.gesture.presenter.GestureCreatePresenter
import com.calvetec.applocker.model.LockStage
import com.calvetec.applocker.widget.LockPatternView.Cell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class GestureCreatePresenterTest {
    private val calls = mutableListOf<String>()
    private var stage = LockStage.Introduction
    private var chosen: List<Cell>? = null

    @Suppress("UNCHECKED_CAST")
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GestureCreateContract.View::class.java)) { _, method, args ->
        when (method.name) {
            "updateUiStage" -> stage = args[0] as LockStage
            "updateChosenPattern" -> chosen = args[0] as List<Cell>
        }
        calls += method.name
        null
    } as GestureCreateContract.View

    private fun cells(vararg index: Int) = index.map { Cell.of(it / 3, it % 3) }

    @Test
    fun shortPatternIsRefusedThenTheSamePatternConfirms() {
        val presenter = GestureCreatePresenter(ApplicationProvider.getApplicationContext(), view)
        presenter.onPatternDetected(cells(0, 1, 2), chosen, stage)
        assertEquals(LockStage.ChoiceTooShort, stage)
        assertNull(chosen)

        presenter.onPatternDetected(cells(0, 1, 2, 5), chosen, stage)
        assertEquals(LockStage.NeedToConfirm, stage)
        presenter.onPatternDetected(cells(0, 1, 2, 4), chosen, stage)
        assertEquals(LockStage.ConfirmWrong, stage)
        presenter.onPatternDetected(cells(0, 1, 2, 5), chosen, stage)
        assertEquals(LockStage.ChoiceConfirmed, stage)
        assertTrue("ChoiceConfirmed" in calls)
    }
}
