/*
 * Exposes the same qualified class name string as the constants class, again in a reassignable
 * public static field.
 */
package com.peldania.house_watch.ui.video_page.vm;

public abstract class VideoPageVmClassNameHolder {
    public static String videoPageVmClassName = "com.peldania.house_watch.ui.video_page.vm.VideoPageVM";
}
