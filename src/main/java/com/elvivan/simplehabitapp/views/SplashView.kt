/*
 * Extends CommonView with one callback that receives a Boolean auto sign-in outcome.
 */
package com.elvivan.simplehabitapp.views

interface SplashView : CommonView {
    fun autoSignInResult(result: Boolean)
}
