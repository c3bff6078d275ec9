/*
 * Throwable carrying a message and Reason; the secondary constructor wraps another throwable,
 * using its toString as message.
 */
package com.gw.gwiotapi.entities

class GWError(
    override val message: String = "Undefined error",
    override val reason: Reason = Reason.Undefined
) : Throwable(), IGWError {

  override var cause: Throwable? = Throwable(message)

  constructor(e: Throwable? = null) : this(e.toString(), Reason.Undefined) {
    cause = e
  }
}
