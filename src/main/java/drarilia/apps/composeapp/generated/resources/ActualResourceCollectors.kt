/*
 * Builds name-keyed tables of this module's drawable, string, string-array, plural and font
 * resources and exposes them as extension properties on Res. Each table is computed once, on its
 * first read, through a Kotlin lazy delegate, and later reads return that same map. Only the
 * drawable table gets entries, by passing a fresh map to _collectCommonMainDrawable0Resources. The
 * other four tables stay empty.
 */
package drarilia.apps.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
private val allDrawableResourcesDelegate: Lazy<Map<String, DrawableResource>> = lazy {
      // The collector fills the map inside also before the lambda returns it. The lazy value
      // therefore holds every registered entry by the time any caller can see it, and callers get
      // it through the read-only Map type.
      mutableMapOf<String, DrawableResource>().also { map ->
        _collectCommonMainDrawable0Resources(map)
      }
    }

/**
 * Nothing is added here, so allStringResources is always an empty map. The same holds for the
 * string-array, plural and font delegates below.
 */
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
 * The first read of this property runs the drawable collector. Every later read returns the cached
 * map without collecting again.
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
