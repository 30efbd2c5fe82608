/*
 * Groups apps under a name, icon and title; each instance gets its own mutable apps list.
 */
package com.calvetec.applocker.model

data class TypePermissions(val name: String, val icon: Int, val title: String, val apps: MutableList<TypePermissionApp> = mutableListOf())
