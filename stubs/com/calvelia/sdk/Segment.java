package com.calvelia.sdk;

/**
 * Stand-in part of the calvelia download SDK, whose other classes are in the tree: one file of a
 * segmented (playlist) media item, with its size in bytes and whether it is on disk.
 */
final class Segment {
    String name;
    long size;
    boolean isDownloaded;
}
