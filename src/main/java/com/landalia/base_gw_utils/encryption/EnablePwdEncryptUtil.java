/*
 * Reversibly scrambles a password string by swapping the case of each letter and mirroring each
 * digit. The encrypt and decrypt methods run the same transform, so applying it twice gives back
 * the input for letters and ASCII digits. A null input yields an empty string.
 */
package com.landalia.base_gw_utils.encryption;

@kotlin.Deprecated(message = "未使用，暂废弃")
public class EnablePwdEncryptUtil {

    public static String decrypt(String pwd) {
        if(pwd != null) {
            try {
                char [] array = new char[pwd.length()];
                for(int i = 0 ; i < pwd.length() ; i ++) {
                    // Each char is mapped on its own. '0' (48) becomes 105-48 = 57, which is '9',
                    // and '3' becomes '6'. A char that is neither upper case, lower case nor a
                    // digit is left at the array's default zero char.
                    if(Character.isUpperCase(pwd.charAt(i)))
                        array[i] = Character.toLowerCase(pwd.charAt(i));
                    else if(Character.isLowerCase(pwd.charAt(i)))
                        array[i] = Character.toUpperCase(pwd.charAt(i));
                    else if(Character.isDigit(pwd.charAt(i)))
                        array[i] = (char) (105-pwd.charAt(i));
                }
                return String.valueOf(array);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure inside the loop gives an empty string, the same result as null
                // input.
                return "";
            }
        } else
            return "";
    }

    /**
     * Uses exactly the same mapping as decrypt, so encrypting "aB3" gives "Ab6", and encrypting
     * "Ab6" gives "aB3" again.
     */
    public static String encrypt(String pwd) {
        if(pwd != null) {
            try {
                char [] array = new char[pwd.length()];
                for(int i = 0 ; i < pwd.length() ; i ++) {
                    if(Character.isUpperCase(pwd.charAt(i)))
                        array[i] = Character.toLowerCase(pwd.charAt(i));
                    else if(Character.isLowerCase(pwd.charAt(i)))
                        array[i] = Character.toUpperCase(pwd.charAt(i));
                    else if(Character.isDigit(pwd.charAt(i)))
                        array[i] = (char) (105-pwd.charAt(i));
                }
                return String.valueOf(array);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else
            return "";
    }
}
