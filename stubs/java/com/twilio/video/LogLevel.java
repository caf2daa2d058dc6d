/* Plain stand-in for Twilio Video (com.twilio.video): see Video. */
package com.twilio.video;

/**
 * Only DEBUG exists here; the SDK has more levels.
 */
public enum LogLevel { DEBUG }
