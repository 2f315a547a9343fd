/*
 * Adds no members, so implementers take on exactly the LoadingNextErrorView contract, including
 * next().
 */
package com.elvivan.simplehabitapp.views

interface SignUpView : LoadingNextErrorView
