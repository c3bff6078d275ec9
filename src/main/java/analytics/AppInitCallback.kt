/*
 * Contract for code that runs its set-up work given the Application.
 */
package analytics

import android.app.Application

interface AppInitCallback {
    fun init(app: Application)
}
