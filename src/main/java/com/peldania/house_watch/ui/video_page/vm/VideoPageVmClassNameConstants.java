/*
 * Holds a fully qualified class name in a public static field that is not final, so any caller may
 * reassign it.
 */
package com.peldania.house_watch.ui.video_page.vm;

public abstract class VideoPageVmClassNameConstants {
    public static String videoPageVmClassName = "com.peldania.house_watch.ui.video_page.vm.VideoPageVM";
}
