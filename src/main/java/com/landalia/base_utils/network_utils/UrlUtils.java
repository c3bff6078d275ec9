/*
 * Parses and checks query strings. getUrlParams rewrites the scheme to http so java.net.URL
 * accepts it, then splits the query into an ordered map, where a url= parameter swallows the rest
 * of the query. getUrlQueries uses the Android Uri parser and keeps repeated keys as lists.
 * isContainsKeyValue matches one raw pair without decoding.
 */
package com.landalia.base_utils.network_utils;

import android.net.Uri;
import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;

import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class UrlUtils {

   private static final String TAG = "UrlUtils";

   public static Map<String, String> getUrlParams(String url) {
      Map<String, String> mapRequest = new LinkedHashMap<>();
      URL urlObj = stringToURL(url);
      if (urlObj != null) {
         try {
            String strUrlParam = urlObj.getQuery();
            if (strUrlParam != null) {
               int index;
               String fragmentStr;
               // everything after "url=" is taken as one value
               if (strUrlParam.startsWith("url=") || strUrlParam.contains("&url=")) {
                  // For "a=1&url=x%3Fb%3D2&c=3", index is 4, so the decoded value is "x?b=2&c=3"
                  // and the remaining query is "a=1&".
                  index = strUrlParam.startsWith("url=") ? 0 : strUrlParam.indexOf("&url=") + 1;
                  fragmentStr = strUrlParam.substring(index + 4);
                  fragmentStr = URLDecoder.decode(fragmentStr, "UTF-8");
                  mapRequest.put("url", fragmentStr);
                  strUrlParam = strUrlParam.substring(0, index);
               }

               if (strUrlParam.length() <= 0) {
                  return mapRequest;
               }

               // split drops trailing empty pieces, so the "&" left behind above adds no entry.
               String[] arrSplit = strUrlParam.split("[&]");
               String[] fragment = arrSplit;
               int length = arrSplit.length;

               for (int i = 0; i < length; ++i) {
                  String strSplit = fragment[i];
                  index = strSplit.indexOf("=");
                  // Pieces with an empty key or value, such as "=x" or "k=", are skipped. A
                  // repeated key overwrites the earlier value but keeps its first position.
                  if (index > 0 && index < strSplit.length() - 1) {
                     String key = strSplit.substring(0, index);
                     String value = strSplit.substring(index + 1);
                     key = URLDecoder.decode(key, "UTF-8");
                     value = URLDecoder.decode(value, "UTF-8");
                     mapRequest.put(key, value);
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return mapRequest;
   }

   public static Map<String, List<String>> getUrlQueries(@NotNull String url) {
      try {
         Uri uri = Uri.parse(url);

         if (uri != null) {
            Map<String, List<String>> map = new HashMap<>();
            // getQueryParameterNames throws for opaque URIs such as "mailto:x"; the catch logs it
            // and the method returns null.
            Set<String> keys = uri.getQueryParameterNames();
            for (String key : keys) {
               map.put(key, uri.getQueryParameters(key));
            }

            return map;
         }
      } catch (Exception e) {
         RaltaraLogUtils.e(TAG, "getUrlQueries(url) exception. url = " + url, e);
      }

      return null;
   }

   public static boolean isContainsKeyValue(String url, String key, String value) {
      if (!TextUtils.isEmpty(url) && key != null && value != null) {
         // Without a '?', indexOf gives -1 and the whole string is searched. Only pieces that
         // split into exactly two parts count, so "k=v=w" never matches.
         url = url.substring(url.indexOf("?") + 1);
         if (url.length() > 0) {
            String[] arrSplit = url.split("[&]");
            String[] pairs = arrSplit;
            int length = arrSplit.length;

            for (int i = 0; i < length; ++i) {
               String strSplit = pairs[i];
               String[] arr = strSplit.split("[=]");
               if (arr.length == 2) {
                  String key1 = arr[0];
                  String value1 = arr[1];
                  if (key.equals(key1) && value.equals(value1)) {
                     return true;
                  }
               }
            }
         }

         return false;
      } else {
         return false;
      }
   }

   /**
    * Encodes every '#' that stands before the last '?' as "%23".
    */
   public static String normalizeUrl(@NotNull String url) {
      // Each pass rewrites only the first '#' while it lies before the last '?'. So "a#b?c"
      // becomes "a%23b?c", while "a?b#c" is left unchanged.
      while (true) {
         int i = url.indexOf("#");
         int j = url.lastIndexOf("?");
         if (i < 0 || i >= j) {
            break;
         }
         url = url.replaceFirst("#", "%23");
      }

      return url;
   }

   private static URL stringToURL(String urlString) {
      if (urlString != null && urlString.length() != 0 && urlString.contains("://")) {
         try {
            urlString = "http" + urlString.substring(urlString.indexOf("://"));
            return new URL(urlString);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return null;
   }
}
