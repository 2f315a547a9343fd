/*
 * Extends LoadingMessageView with one extra callback, next(), which implementers must provide.
 */
package com.elvivan.simplehabitapp.views

interface LoadingNextErrorView : LoadingMessageView {
    fun next()
}
