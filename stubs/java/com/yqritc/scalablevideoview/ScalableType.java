/* Stand-in for ScalableVideoView's scale types: see ScalableVideoView. */
package com.yqritc.scalablevideoview;

/**
 * Only two types exist here; the library has many more, such as FIT_XY and CENTER_INSIDE.
 */
public enum ScalableType { FIT_CENTER, CENTER_CROP }
