/*
 * Presenter for screens driven through CommonView; starting it does nothing.
 */
package com.elvivan.simplehabitapp.ui.presenters

import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.views.CommonView

open class CommonPresenter(cm: ComponentContainer) : Presenter<CommonView>(cm) {
    override fun onPresenterStart() {}
}
