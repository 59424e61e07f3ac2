/*
 * Subclasses FileProvider unchanged, so all of its content URI file sharing works under this class
 * name.
 */
package com.midanor.publictransport.utils;

import androidx.core.content.FileProvider;

public class ApkFileProvider extends FileProvider {
    public ApkFileProvider() {
        super();
    }
}
