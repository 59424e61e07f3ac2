package com.midanor.publictransport.utils;

import android.support.v4.content.FileProvider;

/**
 * A distinct subclass lets its own provider entry be declared apart from any other FileProvider.
 */
public class ApkFileProvider extends FileProvider {
    public ApkFileProvider() {
        super();
    }
}
