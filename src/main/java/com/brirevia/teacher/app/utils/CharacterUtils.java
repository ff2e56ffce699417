/*
 * Two generators of random strings of letters and digits of a given length; a length of zero or
 * less gives an empty string.
 */
package com.brirevia.teacher.app.utils;

import java.util.Random;

public class CharacterUtils {
    public static String getRandomString(int length) {
        // 定义一个字符串（A-Z，a-z，0-9）即62位；
        String str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        // 由Random生成随机数
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // 长度为几就循环几次
        for (int i = 0; i < length; ++i) {
            // 产生0-61的数字
            int number = random.nextInt(62);
            // 将产生的数字通过length次承载到sb中
            sb.append(str.charAt(number));
        }
        // 将承载的字符转换成字符串
        return sb.toString();
    }

    /**
     * Picks the kind of character first, each kind a third of the time, so digits make up about a
     * third of the output instead of 10 in 62.
     */
    public static String getRandomString2(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        //参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {
            String val;
            //输出大写字母、小写字母还是数字
            switch (random.nextInt(3)) {
                case 0:
                    // Math.random() * 25 + 65 rounds to a value from 65 to 90, the codes of 'A' to
                    // 'Z'; adding 97 instead gives 'a' to 'z' below.
                    val = String.valueOf((char) (int) Math.round(Math.random() * 25 + 65));
                    break;
                case 1:
                    val = String.valueOf((char) (int) Math.round(Math.random() * 25 + 97));
                    break;
                case 2:
                    val = String.valueOf(new Random().nextInt(10));
                    break;
                default:
                    continue;
            }
            sb.append(val);
        }
        return sb.toString();
    }
}
