/*
 * Kotlin object whose getInstance caches and returns the object itself.
 */
package com.renvaren.admin.util

object NavigationHelper {

    private var instance: NavigationHelper? = null

    fun getInstance(): NavigationHelper {
        if (instance == null)
            instance = this
        return instance as NavigationHelper
    }
}
