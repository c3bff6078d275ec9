/*
 * Turns a path relative to this module's resource folder into a URI or raw bytes. It adds one
 * fixed folder prefix and passes the result to the Compose resources library. The nested objects
 * have no members. They serve as receivers for extension properties, such as the Res.string
 * entries in String0_commonMain.kt.
 */
package drarilia.kmpbase.resource.generated.resources

import androidx.compose.runtime.internal.StabilityInferred

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
@StabilityInferred(parameters = 1)
internal object Res {
  /**
   * This prefix has no trailing slash, so both functions insert one, and a path must be given
   * without a leading slash.
   */
  private const val MD = "composeResources/drarilia.kmpbase.resource.generated.resources"
  public fun getUri(path: String): String = org.jetbrains.compose.resources.getResourceUri("$MD/$path")

  /**
   * This suspends while the library reads the file, so callers must be inside a coroutine.
   */
  public suspend fun readBytes(path: String): ByteArray =
        org.jetbrains.compose.resources.readResourceBytes("$MD/$path")


  @OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
  @StabilityInferred(parameters = 1)
  internal object array  {
    
  }

  @OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
  @StabilityInferred(parameters = 1)
  internal object drawable  {
    
  }

  @OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
  @StabilityInferred(parameters = 1)
  internal object font  {
    
  }

  @OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
  @StabilityInferred(parameters = 1)
  internal object plurals  {
    
  }

  @OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
  @StabilityInferred(parameters = 1)
  internal object string  {
    
  }
}
