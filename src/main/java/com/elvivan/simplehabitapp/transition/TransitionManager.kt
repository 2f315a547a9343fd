/*
 * Declares a class that has no members or behavior.
 */
package com.elvivan.simplehabitapp.transition

class TransitionManager {

}
