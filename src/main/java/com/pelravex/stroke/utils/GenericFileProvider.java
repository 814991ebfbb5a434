/*
 * Subclasses the support FileProvider with no changes, giving it its own class name.
 */
package com.pelravex.stroke.utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
