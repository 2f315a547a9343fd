/*
 * Adds untyped fragment and layout bindings, a loader binding and an injection step to the loading
 * and message contract.
 */
package com.elvivan.simplehabitapp.views

import com.elvivan.simplehabitapp.databinding.LayoutWithLoaderBinding

interface CommonView: LoadingMessageView {
    var _fragmentBinding: Any?
    var _layoutBinding: Any?

    var loaderBinding: LayoutWithLoaderBinding?

    fun inject()
}
