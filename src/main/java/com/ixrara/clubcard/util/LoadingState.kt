/*
 * A snapshot of a load's status; isFinished becomes true only once state is OK or ERROR.
 */
package com.ixrara.clubcard.util

class LoadingState(val state : LoadingState2,
private val messageRes:Int? = null, private val message:String? = null,val error: Throwable? = null, val code:Int?= null){

  val isFinished: Boolean
    get() = state == LoadingState2.OK || state == LoadingState2.ERROR
}
