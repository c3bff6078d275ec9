/*
 * Exception whose message reports the given total file size.
 */
package com.landalia.user_center.feedback.exceptions

internal class AllFileSizeTooLargeException(size: Long) : Exception ("All File Size is $size")
