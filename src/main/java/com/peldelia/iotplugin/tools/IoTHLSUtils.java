/*
 * Parses local HLS m3u8 playlists and decrypts downloaded TS segment files with AES in CBC mode.
 * parseM3u8Info and getHLSKeyFromM3u8 scan the file line by line, matching tags by prefix through
 * isContainKey and turning #EXT-X-KEY lines into a type/URI/IV triple through parseKeyParams.
 * parseM3u8Info also collects segment durations and http(s) URLs into an M3U8InfoEntity. A caller
 * turns the IV text into bytes with ivStrToByte, then calls decryptTsFile, which reads a whole
 * segment and passes it to decrypt. decrypt picks its cipher settings through getDecryptAlgorithm
 * and getDecryptTransformation.
 */
package com.peldelia.iotplugin.tools;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.peldelia.iotplugin.entity.M3U8InfoEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * HLS的工具类
 */
public class IoTHLSUtils {

    private static final String TAG = "IoTHLSUtils";

    // m3u8文件中的关键字
    private static final String KEY_HLS_KEY = "#EXT-X-KEY:";
    private static final String KEY_TS_INFO_KEY = "#EXTINF:";
    private static final String KEY_TS_HTTP_HEAD_KEY = "http://";
    private static final String KEY_TS_HTTPS_HEAD_KEY = "https://";
    private static final String KEY_M3U8_END_KEY = "#EXT-X-ENDLIST";

    /**
     * Lazily captures the text between "METHOD=" and ",URI=", so the method is found only when URI
     * comes directly after it.
     */
    private static final String PATTERN_ENCRYPT_TYPE = "(?<=(METHOD=)).*?(?=(,URI=))";
    /**
     * Matches from the first "IV" in the line to the end of the line; parseKeyParams strips the
     * "IV=" prefix afterwards.
     */
    private static final String PATTERN_ENCRYPT_IV = "IV.*";
    /**
     * Captures the quoted URI value without its quotes.
     */
    private static final String PATTERN_KEY_URI = "(?<=(URI=\")).*?(?=(\"))";

    private static final String DECRYPT_TYPE_AES_128 = "AES-128";

    /**
     * Shared IV that decrypt uses when the caller passes null; it is never written, so it stays at
     * 16 zero-initialised bytes.
     */
    private static byte[] defaultIv = new byte[16];

    /**
     * 获取分片的解密算法
     * @param decryptType 加密算法
     * @return 分片的解密算法
     */
    public static String getDecryptAlgorithm(String decryptType) {
        // Any non-empty type, recognised or not, falls through to "AES"; only null or empty input
        // gives null.
        if (TextUtils.isEmpty(decryptType)) {
            return null;
        }

        String algorithm = "AES";
        if (DECRYPT_TYPE_AES_128.equals(decryptType)) {
            algorithm = "AES";
        }
        return algorithm;
    }

    /**
     * 获取分片的解密类型
     * @param decryptType 加密算法
     * @return 分片的解密类型
     */
    public static String getDecryptTransformation(String decryptType) {
        // As with getDecryptAlgorithm, every non-empty type maps to CBC with PKCS5 padding.
        if (TextUtils.isEmpty(decryptType)) {
            return null;
        }

        String transformation = "AES/CBC/PKCS5Padding";
        if (DECRYPT_TYPE_AES_128.equals(decryptType)) {
            transformation = "AES/CBC/PKCS5Padding";
        }
        return transformation;
    }

    /**
     * hls分片解密
     * @param decryptData 分片的数据
     * @param encryptKey 密钥
     * @param encryptType 加密算法
     * @param encryptIv 初始向量
     * @return 解密数据
     */
    @SuppressLint("GetInstance")
    public static byte[] decrypt(
            byte[] decryptData, byte[] encryptKey, String encryptType, byte[] encryptIv) throws Exception {
        // Both helpers return null only for an empty type, so an empty encryptType yields an empty
        // array, which decryptTsFile treats as failure.
        String algorithm = getDecryptAlgorithm(encryptType);
        if (TextUtils.isEmpty(algorithm)) {
            return new byte[]{};
        }

        SecretKeySpec key = new SecretKeySpec(encryptKey, algorithm);

        // A missing IV is replaced so that IvParameterSpec always receives 16 bytes.
        if (encryptIv == null) {
            encryptIv = defaultIv;
        }

        String transformation = getDecryptTransformation(encryptType);
        if (TextUtils.isEmpty(transformation)) {
            return new byte[]{};
        }

        IvParameterSpec iv = new IvParameterSpec(encryptIv);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // doFinal removes the PKCS5 padding, so the result is shorter than the input; a wrong key
        // or IV usually makes it throw instead of returning.
        return cipher.doFinal(decryptData);
    }

    /**
     * 从m3u8文件中获取mp4文件的加密key值
     * @param hlsM3u8Path m3u8文件路径
     * @return 获取mp4文件的加密key值
     */
    public static String[] getHLSKeyFromM3u8(String hlsM3u8Path) {
        // Returns the parseKeyParams triple of the first #EXT-X-KEY line. It returns null for a
        // bad path, a read error or a playlist without a key line.
        if (TextUtils.isEmpty(hlsM3u8Path)) {
            RaltaraLogUtils.e(TAG, "getHLSKeyFromM3u8 failure:params invalid");
            return null;
        }
        File m3u8File = new File(hlsM3u8Path);
        if (!m3u8File.exists() || !m3u8File.isFile()) {
            RaltaraLogUtils.e(TAG, "file not exist");
            return null;
        }
        // 读文件
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(m3u8File);  ///定义字符输入数据流
            br = new BufferedReader(fr);   ///缓冲从字符输入流中读取文本，以提供有效的读取
            String lineContent = null;
            while ((lineContent = br.readLine()) != null) {
                //按行读取
                if (isContainKey(lineContent, KEY_HLS_KEY)) {
                    // Returning from inside the try still runs the finally block, so both readers
                    // get closed.
                    return parseKeyParams(lineContent);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            RaltaraLogUtils.e(TAG, "getHLSKeyFromM3u8 exception:" + e.getMessage());

        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    RaltaraLogUtils.e(TAG, "getHLSKeyFromM3u8 close buffer reader exception:" + e.getMessage());
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    RaltaraLogUtils.e(TAG, "getHLSKeyFromM3u8 close file reader exception:" + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * 解析m3u8文件信息
     * @param hlsM3u8Path m3u8文件路径
     * @return m3u8文件信息
     */
    @Nullable
    public static M3U8InfoEntity parseM3u8Info(String hlsM3u8Path) {
        if (TextUtils.isEmpty(hlsM3u8Path)) {
            RaltaraLogUtils.e(TAG, "parseM3u8Info failure:params invalid");
            return null;
        }
        File m3u8File = new File(hlsM3u8Path);
        if (!m3u8File.exists() || !m3u8File.isFile()) {
            RaltaraLogUtils.e(TAG, "file not exist");
            return null;
        }

        // The entity is created before reading, so a FileNotFoundException below still returns it
        // empty, while other IOExceptions return null.
        M3U8InfoEntity infoEntity = new M3U8InfoEntity();

        // 读文件
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(m3u8File);  ///定义字符输入数据流
            br = new BufferedReader(fr);   ///缓冲从字符输入流中读取文本，以提供有效的读取

            String lineContent = null;
            while ((lineContent = br.readLine()) != null) {
                //按行读取
                if (isContainKey(lineContent, KEY_HLS_KEY)) {
                    // A later key line overwrites the encryptInfo set by an earlier one, so only
                    // the last key line in the playlist is kept.
                    String[] encryptKeys = parseKeyParams(lineContent);
                    if (encryptKeys == null) {
                        continue;
                    }

                    M3U8InfoEntity.EncryptInfo encryptInfo = new M3U8InfoEntity.EncryptInfo();
                    encryptInfo.setEncryptType(encryptKeys[0]);
                    encryptInfo.setKeyUri(encryptKeys[1]);
                    encryptInfo.setEncryptIv(encryptKeys[2]);
                    infoEntity.setEncryptInfo(encryptInfo);

                } else if(isContainKey(lineContent, KEY_TS_INFO_KEY)) {
                    M3U8InfoEntity.TsInfo tsInfo = new M3U8InfoEntity.TsInfo();
                    tsInfo.setTsDuration(parseTsDuration(lineContent));

                    // #EXTINF consumes the following line as its URI. If that line is not an
                    // absolute http(s) URL, the segment is still added without a URL, and the line
                    // itself is not examined again.
                    String nextLineContent = br.readLine();
                    if (nextLineContent == null) {
                        // When the file ends right after an #EXTINF, that segment is dropped
                        // rather than added.
                        break;
                    }

                    if (isContainKey(nextLineContent, KEY_TS_HTTPS_HEAD_KEY)
                            || isContainKey(nextLineContent, KEY_TS_HTTP_HEAD_KEY)) {
                        tsInfo.setTsUrl(nextLineContent);
                    }
                    infoEntity.addTsInfo(tsInfo);
                } else if(isContainKey(lineContent, KEY_TS_HTTPS_HEAD_KEY)
                        || isContainKey(lineContent, KEY_TS_HTTP_HEAD_KEY)) {

                    // A bare URL with no preceding #EXTINF becomes a segment whose duration is
                    // left at the entity's default.
                    M3U8InfoEntity.TsInfo tsInfo = new M3U8InfoEntity.TsInfo();
                    tsInfo.setTsUrl(lineContent);

                    infoEntity.addTsInfo(tsInfo);
                } else if(isContainKey(lineContent, KEY_M3U8_END_KEY)) {
                    // Lines after #EXT-X-ENDLIST are ignored.
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            RaltaraLogUtils.e(TAG, "getHLSKeyFromM3u8 exception:" + e.getMessage());

        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    RaltaraLogUtils.e(TAG, "getHLSKeyFromM3u8 close buffer reader exception:" + e.getMessage());
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    RaltaraLogUtils.e(TAG, "getHLSKeyFromM3u8 close file reader exception:" + e.getMessage());
                }
            }
        }
        return infoEntity;
    }

    /**
     * 解析分片的播放时长
     * @param line m3u8文件中的分片信息
     * @return 分片的播放时长
     */
    private static float parseTsDuration(@Nullable String line) {
        if (TextUtils.isEmpty(line)) {
            return 0;
        }

        // Example: "#EXTINF:9.97," becomes "9.97" and parses to 9.97f. If a title follows the
        // comma, as in "#EXTINF:10,clip", the text becomes "10clip", parsing fails and 0 is
        // returned.
        line = line.replace(KEY_TS_INFO_KEY, "");
        line = line.replace(",", "");
        line = line.trim();

        float duration = 0f;
        try {
            duration = Float.parseFloat(line);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "parseTsDuration, exception:" + e.getMessage());
        }
        return duration;
    }

    /**
     * 解析密钥信息
     * @param key m3u8文件中的密钥信息
     * @return 加密的相关信息
     */
    public static String[] parseKeyParams(@Nullable String key) {
        RaltaraLogUtils.d(TAG, "parseKeyParams, lineContent:" + key);
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (!isContainKey(key, KEY_HLS_KEY)) {
            return null;
        }

        // The order is fixed: [0] method, [1] key URI, [2] IV text. Each entry stays null when its
        // pattern does not match.
        String[] keyParams = new String[3];

        Pattern patternType = Pattern.compile(PATTERN_ENCRYPT_TYPE);
        Matcher matcherType = patternType.matcher(key);
        // Example: for #EXT-X-KEY:METHOD=AES-128,URI="k.key",IV=0x0A1B the result is {"AES-128",
        // "k.key", "0x0A1B"}.
        if (matcherType.find()) {
            keyParams[0] = matcherType.group();
        }

        Pattern patternUri = Pattern.compile(PATTERN_KEY_URI);
        Matcher matcherUri = patternUri.matcher(key);
        if (matcherUri.find()) {
            keyParams[1] = matcherUri.group();
        }

        Pattern patternIv = Pattern.compile(PATTERN_ENCRYPT_IV);
        Matcher matcherIv = patternIv.matcher(key);
        if (matcherIv.find()) {
            String iv = matcherIv.group();
            if (!TextUtils.isEmpty(iv)) {
                iv = iv.replace("IV=", "");
            }
            keyParams[2] = iv;
        }
        return keyParams;
    }

    /**
     * 判断是否包含指定的关键字
     * @param content 需要判断的文本
     * @param key 关键字
     * @return true 包含 false 无关键字信息
     */
    private static boolean isContainKey(@Nullable String content, @Nullable String key) {
        boolean ret = false;
        // Only a prefix match counts, so a line with leading whitespace does not match. Null or
        // empty content or key gives false.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(key)) {
            ret = content.startsWith(key);
        }
        return ret;
    }

    /**
     * 合并分片文件，目前未做合并，始终返回false
     *
     * @param mergeTsPaths 合并分片的路径
     * @param targetMp4Path 目标文件路径
     * @return false
     */
    public static boolean combineTsToMp4(String[] mergeTsPaths, String targetMp4Path) {
        // The inputs are checked only so that bad input gets logged.
        if (mergeTsPaths == null || mergeTsPaths.length == 0 || TextUtils.isEmpty(targetMp4Path)) {
            RaltaraLogUtils.e(TAG, "combineTsToMp4 failure:input params is invalid");
            return false;
        }

        return false;
    }

    /**
     * 清空指定文件夹
     * @param folderPath 文件夹路径
     */
    public static void clearFolder(@Nullable String folderPath) {
        if (TextUtils.isEmpty(folderPath)) {
            return;
        }

        File dir = new File(folderPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        // Only direct children are deleted. File.delete fails on a non-empty subdirectory, and its
        // result is ignored.
        File[] fileList = dir.listFiles();
        for (File file : fileList) {
            if (!file.exists()) {
                continue;
            }
            file.delete();
        }
    }

    /**
     * 密钥文本转成byte数组
     * @param keyStr 密钥文本
     * @return byte数组
     */
    public static byte[] ivStrToByte(String keyStr) {
        // The result always has 16 bytes. Positions not covered by the hex text, and pairs that
        // fail to parse, stay zero.
        byte[] keyByte = new byte[16];
        Arrays.fill(keyByte, (byte) 0);
        if (TextUtils.isEmpty(keyStr)) {
            return keyByte;
        }
        keyStr = keyStr.trim();
        // Only text starting with "0x" is decoded; any other text gives the zero array.
        if (!keyStr.startsWith("0x")) {
            return keyByte;
        }
        // Example: "0x0A1B" becomes "0A1B", giving bytes 10 and 27 followed by fourteen zeros.
        // "FF" parses to 255, and the cast stores it as -1.
        String realValue = keyStr.replace("0x", "");

        int i = 0;
        // Digits are consumed two at a time, so a trailing odd digit is ignored.
        while (i+2 <= realValue.length() && (i / 2 <= 16)) {
            String tmp = realValue.substring(i, i+2);
            if (!TextUtils.isEmpty(tmp)) {
                try {
                    keyByte[i/2] = (byte) Integer.parseInt(tmp, 16);
                } catch (Exception e) {
                    RaltaraLogUtils.e(TAG, "ivStrToByte, exception:" + e.getMessage());
                }
            }
            i += 2;
        }
        return keyByte;
    }

    /**
     * ts分片解密
     * @param tsPath 分片的路径
     * @param encryptType 加密类型
     * @param encryptKey 加密key
     * @param encryptIv 加密iv
     * @param targetTsPath 目标分片路径
     * @return true 解密成功 false 解密失败
     */
    public static boolean decryptTsFile(
            String tsPath, String encryptType, byte[] encryptKey, byte[] encryptIv, String targetTsPath) {
        if (TextUtils.isEmpty(tsPath) || TextUtils.isEmpty(targetTsPath)) {
            RaltaraLogUtils.e(TAG, "decryptTsFile failure:ts path is invalid");
            return false;
        }
        File tsFile = new File(tsPath);
        if (!tsFile.exists() || !tsFile.isFile()) {
            RaltaraLogUtils.e(TAG, "decryptTsFile failure:create ts path is failure");
            return false;
        }
        File targetFile = new File(targetTsPath);
        if (targetFile.isDirectory()) {
            RaltaraLogUtils.e(TAG, "decryptTsFile failure:outputTsPath is invalid");
            return false;
        }
        // Missing parent directories are created first, so createNewFile and the output stream can
        // open the target.
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }

        FileOutputStream fos = null; // 声明文件输出流
        FileInputStream fis = null;  // 声明文件输入流
        try {
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            fis = new FileInputStream(tsFile);
            fos = new FileOutputStream(targetFile);
            // The buffer is sized to the whole segment, so one read normally holds the entire
            // segment for a single doFinal call.
            int length = (int)tsFile.length();

            // With PKCS5 padding, decryption needs whole 16-byte blocks. A length that is not a
            // multiple of 16 is only logged here, but doFinal then throws, and the catch returns
            // false.
            if (length % 16 != 0) {
                RaltaraLogUtils.i(TAG, "The file length is not a multiple of 16");
            }
            byte[] buff = new byte[length]; // 用于保存读取到的字节
            while (-1 != fis.read(buff)) {
                byte[] decryptData = IoTHLSUtils.decrypt(
                        buff, encryptKey, encryptType, encryptIv);
                // An empty result means the encryption type was empty. The partial target is
                // removed so that no broken segment is left behind.
                if (decryptData == null || decryptData.length == 0) {
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                    return false;
                }
                fos.write(decryptData);
            }
        } catch (IOException e) {
            RaltaraLogUtils.e(TAG, "decryptTsFile, IOException:" + e.getMessage());
            if (targetFile.exists()) {
                targetFile.delete();
            }
            return false;
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "decryptTsFile, IOException:" + e.getMessage());
            if (targetFile.exists()) {
                targetFile.delete();
            }
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if(fis != null){
                    fis.close(); // 关闭输入流
                }
            } catch (IOException e){
                RaltaraLogUtils.e(TAG, "decryptTsFile, IOException:" + e.getMessage());
            }
        }
        return true;
    }
}
