package com.jallazo.glucose.svgfileproviders;

import androidx.core.content.FileProvider;

/**
 * Shares exported reports from the files folder under the authority
 * com.jallazo.glucose.fileprovider (see xml/fileprovider).
 */
public class MyCustomFileProvider extends FileProvider {
}
