/*
 * Pairs a LockState with a package name; both default, starting IDLE.
 */
package com.calvetec.applocker.model

data class LockScreenState(val state: LockState= LockState.IDLE, val pkgName: String = "")
