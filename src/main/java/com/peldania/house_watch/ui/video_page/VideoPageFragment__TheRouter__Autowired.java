/*
 * Fills a VideoPageFragment's videoPage field from the routed value under the key "videoPage".
 * Each TheRouter parser is asked in turn for a VideoPage, and a parser that throws does not stop
 * the rest.
 */
package com.peldania.house_watch.ui.video_page;

import androidx.annotation.Keep;

@Keep
public class VideoPageFragment__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.3-rc1.";

    public static final String THEROUTER_APT_VERSION = "1.2.3-rc1";

    public static void autowiredInject(Object instance) {
        // Objects of any other type, and null, are ignored.
        if (instance instanceof VideoPageFragment) {
            VideoPageFragment targetInstance = (VideoPageFragment) instance;
            // Every non-null result replaces the previous one, so the last parser in list order
            // that returns a value decides the field.
            for (com.therouter.router.interceptor.AutowiredParser parser : com.therouter.TheRouter.getParserList()) {
                try {
                    // The item uses the VideoPage class name as the type, "videoPage" as both
                    // extra key and field name, and the fragment class as owner.
                    com.peldania.house_watch.ui.video_card.adapter.VideoPage videoPage$VideoPageAtie = parser.parse(com.peldania.house_watch.ui.video_card.adapter.VideoPage.class.getName(), targetInstance, new com.therouter.router.AutowiredItem(com.peldania.house_watch.ui.video_card.adapter.VideoPage.class.getName(), "videoPage", 
                            0, "", "com.peldania.house_watch.ui.video_page.VideoPageFragment", 
                            "videoPage", false, "No desc.")
                    );
                    // A null result keeps the field's current value.
                    if (videoPage$VideoPageAtie != null) {
                        targetInstance.videoPage = (com.peldania.house_watch.ui.video_card.adapter.VideoPage) videoPage$VideoPageAtie;
                    }
                } catch(Exception e) {
                    // The exception is dropped, and its stack trace is printed only in debug mode.
                    if (com.therouter.TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
