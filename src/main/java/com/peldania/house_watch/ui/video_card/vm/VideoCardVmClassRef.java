/*
 * Holds the VideoCardVM class name as a mutable static string.
 */
package com.peldania.house_watch.ui.video_card.vm;

public abstract class VideoCardVmClassRef {
    public static String videoCardVmClassRef = "com.peldania.house_watch.ui.video_card.vm.VideoCardVM";
}
