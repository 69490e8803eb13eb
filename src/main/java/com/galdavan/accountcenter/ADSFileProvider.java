package com.galdavan.accountcenter;

import androidx.core.content.FileProvider;

/**
 * Empty subclass; it exists so that a separate provider class can be declared.
 */
public class ADSFileProvider extends FileProvider {
}
