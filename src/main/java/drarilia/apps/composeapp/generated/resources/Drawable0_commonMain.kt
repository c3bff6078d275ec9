/*
 * Declares the compose_multiplatform drawable as a lazily created DrawableResource on
 * Res.drawable. It also supplies the function that registers that drawable, under its bare name,
 * in a map the caller owns.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package drarilia.apps.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefix for every path in this file. Joined with drawable/compose-multiplatform.xml, it gives the
 * full path stored in the ResourceItem.
 */
private const val MD: String = "composeResources/drarilia.apps.composeapp.generated.resources/"

@OptIn(InternalResourceApi::class)
@ResourceContentHash(379089144)
internal val Res.drawable.compose_multiplatform: DrawableResource by lazy { 
      // The single ResourceItem has an empty qualifier set, so this one file is the only variant
      // of the drawable.
      DrawableResource("drawable:compose_multiplatform", setOf(
          ResourceItem(emptySet(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // The map key is the bare name compose_multiplatform, not the id drawable:compose_multiplatform,
  // so lookups in allDrawableResources must use the bare name.
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
}
