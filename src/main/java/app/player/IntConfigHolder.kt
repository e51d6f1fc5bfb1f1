/*
 * Declares an open class, built from an Int, implementing ConfigHolderListener.
 */
package app.player

import k0.ConfigHolderListener

open class IntConfigHolder(initValue: Int) : ConfigHolderListener
