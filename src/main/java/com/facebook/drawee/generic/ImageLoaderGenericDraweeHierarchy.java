/*
 * Extends the generic drawee hierarchy and keeps the builder it was built from; setImage adds
 * nothing and passes its three arguments straight to the parent.
 */
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

public class ImageLoaderGenericDraweeHierarchy extends GenericDraweeHierarchy{

    private GenericDraweeHierarchyBuilder builder;

    public ImageLoaderGenericDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
        super(builder);
        this.builder = builder;
    }

    @Override
    public void setImage(Drawable drawable, float progress, boolean immediate) {
        super.setImage(drawable, progress, immediate);
    }

}
