/*
 * Res is the root object for this module's resources. getUri and readBytes put the module's
 * composeResources directory in front of a relative path, so drawable/x.xml resolves to
 * composeResources/drarilia.apps.composeapp.generated.resources/drawable/x.xml. The empty nested
 * objects act as receivers for extension properties such as Res.drawable.compose_multiplatform.
 */
package drarilia.apps.composeapp.generated.resources

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  @OptIn(InternalResourceApi::class)
  @Throws(URISyntaxException::class)
  public fun getUri(path: String): String = getResourceUri("composeResources/drarilia.apps.composeapp.generated.resources/$path")

  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/drarilia.apps.composeapp.generated.resources/$path")

  public object drawable {
  }

  public object array {
  }

  public object string {
  }

  public object plurals {
  }

  public object font {
  }
}
