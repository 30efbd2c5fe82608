/*
 * Lists three lock-screen stages; ordinals follow the declaration order, starting at 0.
 */
package com.calvetec.applocker.model

enum class LockState {
    IDLE, TO_BE_DISPLAYED, DISPLAYED
}
