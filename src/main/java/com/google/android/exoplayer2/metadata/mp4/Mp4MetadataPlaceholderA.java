package com.google.android.exoplayer2.metadata.mp4;

/**
 * Empty final class with no members.
 */
public final class Mp4MetadataPlaceholderA {}
