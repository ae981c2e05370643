/*
 * Registers the app's Glide module and turns off Glide's parsing of modules declared in the
 * manifest.
 */
package com.lanrifen.di.module;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
