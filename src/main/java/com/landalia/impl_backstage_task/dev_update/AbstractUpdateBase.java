/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.landalia.impl_backstage_task.dev_update;

public abstract class AbstractUpdateBase {
}
