/*
 * Exposes each kind of Compose resource on Res as a map keyed by name, built once on first read.
 * Strings and drawables are filled by collector functions, and the other three kinds stay empty.
 */
package drarilia.kmpbase.resource.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
internal val Res.allStringResources: Map<String, StringResource> by lazy {
      // LinkedHashMap keeps the order in which the collector inserts entries, so iterating this
      // map follows that order.
      LinkedHashMap<String, StringResource>().apply { _collectCommonMainString0Resources(this) }
    }

@OptIn(InternalResourceApi::class)
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
      LinkedHashMap<String, DrawableResource>().apply { _collectCommonMainDrawable0Resources(this) }
    }

@OptIn(InternalResourceApi::class)
internal val Res.allFontResources: Map<String, FontResource> by lazy {
      // No collector runs here, so this map is always empty, as are the plural and string-array
      // maps below.
      LinkedHashMap<String, FontResource>()
    }

@OptIn(InternalResourceApi::class)
internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
      LinkedHashMap<String, PluralStringResource>()
    }

@OptIn(InternalResourceApi::class)
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
      LinkedHashMap<String, StringArrayResource>()
    }
