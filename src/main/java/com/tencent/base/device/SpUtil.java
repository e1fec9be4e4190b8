/*
 * Wraps SharedPreferences. The default-file methods use one file named "SpUtil", opened once and
 * kept in a static field, while the *InPrefs methods open a named file on each call. Sets, lists
 * and other Serializable values are Java-serialized, Base64-encoded and saved as text through
 * putString; reads reverse this. Any failure in those paths is printed and gives null or leaves
 * the old value. Default-file writes use commit(), named-file writes use apply().
 */
package com.tencent.base.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class SpUtil {
    /**
     * Set from the first context passed in; later contexts are not used to reopen the default
     * file.
     */
    private static SharedPreferences prefs;

    /**
     * 初始化并获取默认的SharedPreferences
     * @param context
     * @return
     */
    private static SharedPreferences getDefaultPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 获取自定义的SharedPreferences
     * @param context
     * @param SpName
     * @return
     */
    public static SharedPreferences getPrefs(Context context, String SpName) {
        // MODE_PRIVATE makes the file accessible only to this app.
        return context.getSharedPreferences(SpName, Context.MODE_PRIVATE);
    }

    /**
     * 存String到默认的SP
     * @param context
     * @param key
     * @param value
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
        editor.putString(key, value);
        // commit() writes synchronously, blocking the calling thread until the file is stored.
        editor.commit();
    }

    /**
     * 获取指定默认SP里key对应的值
     * @param context
     * @param key
     * @return
     */
    public static String getString2(Context context, String key) {
        SharedPreferences prefs=getDefaultPrefs(context);
        // Returns "" for a missing key; readObject depends on this to return null.
        return prefs.getString(key, "");
    }

    public static String getStringOrDefault(Context context, String key, String defValue) {
        SharedPreferences prefs=getDefaultPrefs(context);
        // defValue is returned only for a missing key; a stored "" comes back as "".
        return prefs.getString(key, defValue);
    }

    /**
     * 从自定义的SP里存String
     * @param context
     * @param prefName
     * @param key
     * @param value
     */
    public static void putStringInPrefs(Context context, String prefName, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        editor.putString(key, value);
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // read already sees the new value.
        editor.apply();
    }

    /**
     * 从自定义的SP里取key对应的String
     * @param context
     * @param prefName
     * @param key
     * @return
     */
    public static String getStringInPrefs(Context context, String prefName, String key, String defValue) {
        // defValue is returned only when the key is absent.
        return getPrefs(context, prefName).getString(key, defValue);
    }

    /**
     * 存Boolean到默认的SP
     * @param context
     * @param key
     * @param value
     */
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取默认SP里key对应的值
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs=getDefaultPrefs(context);
        // defaultValue covers a missing key; a key holding a non-boolean value makes getBoolean
        // throw ClassCastException, which is not caught here.
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * 用Base64编码把序列化的数据转为String存到SP里
     * @param context
     * @param key
     * @param obj
     * @param <T>
     */
    public static <T extends Serializable> void putSerializable(Context context, String key, T obj) {
        try {
            // Exceptions such as NotSerializableException are printed, and any earlier value under
            // the key stays.
            putObject(context, key, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从sp里根据key找到编码好的String，解码后反序列化
     * @param context
     * @param key
     * @param <T>
     * @return
     */
    public static <T extends Serializable> T getSerializable(Context context, String key) {
        T t = null;
        try {
            // The cast to T is erased to Serializable, so a stored object of another type passes
            // here and fails with ClassCastException at the caller's assignment.
            t = (T) readObject(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 把Set序列化为Base64编码的String存到SP
     * @param context
     * @param key
     * @param set
     */
    public static void putSet(Context context, String key, Set<? extends Serializable> set) {
        try {
            // The set's class and all its elements must be serializable, e.g. a HashSet of
            // Strings.
            putObject(context, key, set);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从SP获取Base64编码的String，流化为对象，再反序列化
     * @param context
     * @param key
     * @param <E>
     * @return
     */
    public static <E extends Serializable> Set<E> getSet(Context context, String key) {
        Set<E> set = null;
        try {
            // Null when the key is missing, empty, or cannot be decoded.
            set = (Set<E>) readObject(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return set;
    }

    /**
     * 把指定List序列化为Base64编码的String存到SP
     * @param context
     * @param key
     * @param list
     */
    public static void putList(Context context, String key, List<? extends Serializable> list) {
        try {
            // A null list writes nothing, leaving any earlier value under the key.
            putObject(context, key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从SP获取Base64编码的String，流化为对象，再反序列化
     * @param context
     * @param key
     * @param <E>
     * @return
     */
    public static <E extends Serializable> List<E> getList(Context context, String key) {
        List<E> list = null;
        try {
            // Null when the key is missing, empty, or cannot be decoded.
            list = (List<E>) readObject(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 把对象序列化，并用Base64编码，存到SP的String中
     * @param context
     * @param key
     * @param object
     * @throws IOException
     */
    private static void putObject(Context context, String key, Object object) throws IOException {
        // Null is skipped entirely, so storing null never clears the key.
        if (object != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // Throws NotSerializableException if any object reachable from object is not
            // serializable; putObject passes it to the public wrapper.
            oos.writeObject(object);

            // 将对象放到OutputStream中
            // 将对象转换成byte数组，并将其进行base64编码
            String objectStr = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            // objectStr already holds the encoded text, so closing the streams here does not
            // affect what is stored.
            baos.close();
            oos.close();
            // Always stored in the default "SpUtil" file, never in a named one.
            putString(context, key, objectStr);
        }
    }

    /**
     * 从String获得对象，反序列化
     * @param context
     * @param key
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private static Object readObject(Context context, String key) throws IOException, ClassNotFoundException {
        // A missing key or a stored empty string both give null without decoding.
        String wordBase64 = getString2(context, key);
         /*
         * 获取之前的base64码，将String型的数据转成byte型数据，并且进行base64解码
         * 然后将解码后的数据byte[]通过Java对象序列化处理
         */
        return TextUtils.isEmpty(wordBase64) ? null : deserialize(wordBase64);
    }

    private static Object deserialize(String str) throws IOException, ClassNotFoundException {
        // Decodes with Base64.DEFAULT, the same flags putObject used to encode, so its line breaks
        // are accepted.
        byte[] mobileBytes = Base64.decode(str.getBytes(),Base64.DEFAULT);

        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        // The constructor reads the stream header and throws StreamCorruptedException if the bytes
        // did not come from ObjectOutputStream.
        ObjectInputStream ois = new ObjectInputStream(bais);

        // 读取对象
        Object object = ois.readObject();
        bais.close();
        ois.close();

        return object;
    }
}
