/*
 * Holds the VideoCardVM class name as a mutable static string.
 */
package com.peldania.house_watch.ui.video_card.vm;

public abstract class VideoCardVmClassName {
    public static String videoCardVmClassName = "com.peldania.house_watch.ui.video_card.vm.VideoCardVM";
}
