/*
 * Declares an empty marker interface, so implementing it adds no required methods.
 */
package com.elvivan.simplehabitapp.views

interface PodCastView
