/*
 * Reads an input stream to its end and returns the result as one string.
 */
package utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Tools {
    /**
     * 从输入流读取文本
     * @param is  输入流
     * @return 文本，出错时为 null
     */
    public static String getTextFromStream(InputStream is) {

        byte[] b = new byte[1024];
        int len = -1;
        String data = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // Copies chunks of up to 1024 bytes until read returns -1, then decodes them with the
            // platform default charset; an exception leaves null as the result.
            while ((len = is.read(b)) != -1) {
                bos.write(b, 0, len);
            }
            data = bos.toString();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;

    }
}
