/*
 * Every field has a default, so Theme() yields id 0 and enabled false.
 */
package com.calvetec.applocker.model

data class Theme(val background:String = "",val color:String = "",val id:Int = 0,val enabled:Boolean=false,val name:String="",val thumbnail:String="")
