/*
 * Result type holding nullable data on success or a GWError on failure, built from a message and
 * Reason or a wrapped Throwable.
 */
package com.gw.gwiotapi.entities

sealed class GWResult<T> {
  class Success<T>(val data: T?): GWResult<T>() {
    constructor() : this(data = null)
  }
  class Failure<T>(val err: GWError? = GWError()): GWResult<T>() {
    constructor(msg: String = "", reason: Reason = Reason.Undefined) : this(
        err = GWError(msg, reason)
    ) {
    }
    constructor(e: Throwable) : this (err = GWError(e))
  }

  override fun toString(): String {
    // No else branch is needed because the class is sealed.
    return when(this) {
      is Success -> "Success(data=$data)"
      is Failure -> "Failure(err=$err)"
    }
  }
}
