/*
 * Shared Base64 alphabet, where a symbol's index is its 6-bit value, plus the padding character.
 */
package app.codec;

public abstract class Base642 {
    // 按Base64格式：[A-Z][a-z][0-9][+/]
    public static String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz" + "0123456789+/";
    // 填充符
    public static char PAD = '=';
}
