/*
 * Builds name-keyed tables of the album module's drawable, string, string-array, plural and font
 * resources and exposes them as extension properties on this package's Res. Each table is a Kotlin
 * lazy value, built once on its first read and then reused. No collector is called in any of the
 * five delegates, so every table is an empty map.
 */
package drarilia.features.album.impl.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Nothing is put into this map, so allDrawableResources reads as empty. The four delegates below
 * follow the same pattern.
 */
private val allDrawableResourcesDelegate: Lazy<Map<String, DrawableResource>> = lazy {
      mutableMapOf<String, DrawableResource>().also { map ->
        
      }
    }

private val allStringResourcesDelegate: Lazy<Map<String, StringResource>> = lazy {
      mutableMapOf<String, StringResource>().also { map ->
        
      }
    }

private val allStringArrayResourcesDelegate: Lazy<Map<String, StringArrayResource>> = lazy {
      mutableMapOf<String, StringArrayResource>().also { map ->
        
      }
    }

private val allPluralStringResourcesDelegate: Lazy<Map<String, PluralStringResource>> = lazy {
      mutableMapOf<String, PluralStringResource>().also { map ->
        
      }
    }

private val allFontResourcesDelegate: Lazy<Map<String, org.jetbrains.compose.resources.FontResource>> = lazy {
      mutableMapOf<String, org.jetbrains.compose.resources.FontResource>().also { map ->
        
      }
    }

/**
 * These properties extend this package's own Res. Code that imports both this package and the
 * app's package can see two properties with the same name.
 */
@ExperimentalResourceApi
@Suppress("UNUSED_EXPRESSION")
public val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesDelegate.value

@ExperimentalResourceApi
@Suppress("UNUSED_EXPRESSION")
public val Res.allFontResources: Map<String, org.jetbrains.compose.resources.FontResource>
  get() = allFontResourcesDelegate.value

@ExperimentalResourceApi
@Suppress("UNUSED_EXPRESSION")
public val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesDelegate.value

@ExperimentalResourceApi
@Suppress("UNUSED_EXPRESSION")
public val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesDelegate.value

@ExperimentalResourceApi
@Suppress("UNUSED_EXPRESSION")
public val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesDelegate.value
