/*
 * Presenter for screens driven through TabView; starting it does nothing.
 */
package com.elvivan.simplehabitapp.ui.presenters

import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.views.TabView

class TabPresenter(cm: ComponentContainer) : Presenter<TabView>(cm) {
    override fun onPresenterStart() {}
}
