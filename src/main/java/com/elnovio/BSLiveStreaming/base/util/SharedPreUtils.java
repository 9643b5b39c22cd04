/*
 * Persists key–value settings and Java-serialized objects in one private SharedPreferences file
 * named "ReDianPick", reached through a lazily cached static handle. Every reader and writer first
 * calls getSharedPreferencesInstance, then works through that shared handle. Writes go through an
 * Editor and commit, which saves synchronously before returning. Objects and lists are turned into
 * Base64 text by put and stored as ordinary strings via putString. get reverses the same steps, so
 * values written by put must be read back with get.
 */
package com.elnovio.BSLiveStreaming.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.elnovio.BSLiveStreaming.base.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * name   : SharedPreferences工具类
 */

public class SharedPreUtils {
    /**
     * Type codes understood by the byte-typed putValue and both getValue overloads; there is no
     * code for float, so floats are reachable only through putFloat and getFloat.
     */
    public static final byte STRING = 0;
    public static final byte INT = 1;
    public static final byte BOOLEAN = 2;
    public static final byte LONG = 3;

    /**
     * Set on first use and shared by every static accessor; it stays null until
     * getSharedPreferences succeeds.
     */
    private static SharedPreferences preferences;
    /**
     * Taken from BaseApplication when this class is first loaded, so the application instance must
     * already exist by then.
     */
    private static BaseApplication baseApp = BaseApplication.getInstance();

    /**
     * Synchronized so two first-time callers cannot both create the handle; if the lookup throws,
     * the field stays null and the next call tries again.
     */
    public static synchronized void getSharedPreferencesInstance() {
        if (preferences == null) {
            try {
                preferences = baseApp.getSharedPreferences("ReDianPick", Context.MODE_PRIVATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * data must be the boxed class matching the type code (Integer for INT, Long for LONG and so
     * on), or the cast throws ClassCastException. An unknown code commits an empty edit, so
     * nothing is stored.
     */
    public static void putValue(String key, Object data, byte type) {
        getSharedPreferencesInstance();
        SharedPreferences.Editor edit = preferences.edit();
        switch (type) {
            case INT:
                edit.putInt(key, (Integer) data);
                break;
            case STRING:
                edit.putString(key, (String) data);
                break;
            case BOOLEAN:
                edit.putBoolean(key, (Boolean) data);
                break;
            case LONG:
                edit.putLong(key, (Long) data);
                break;
            default:
                break;
        }
        edit.commit();
    }

    /**
     * 保存值
     */
    private static void putValue(String key, Object data) {
        // Picks the editor call from the runtime class of data; anything that is not Integer,
        // Long, Float or Boolean, including null, is stored through String.valueOf.
        getSharedPreferencesInstance();

        SharedPreferences.Editor edit = preferences.edit();

        if (data instanceof Integer) {
            edit.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            edit.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            edit.putFloat(key, (Float) data);
        } else if (data instanceof Boolean) {
            edit.putBoolean(key, (Boolean) data);
        } else {
            edit.putString(key, String.valueOf(data));
        }

        edit.commit();
    }

    /**
     * 保存字符串
     *
     * @param key
     * @param keyValue
     */
    public static void putString(String key, String keyValue) {
        // A null keyValue reaches the String.valueOf branch and is saved as the text "null"; the
        // key is not removed.
        putValue(key, keyValue);
    }

    /**
     * 保存int值
     *
     * @param key
     * @param keyValue
     */
    public static void putInt(String key, int keyValue) {
        // The int is autoboxed to Integer, so putValue takes its Integer branch; putLong, putFloat
        // and putBoolean reach their own branches the same way.
        putValue(key, keyValue);
    }

    /**
     * 保存long值
     *
     * @param key
     * @param keyValue
     */
    public static void putLong(String key, long keyValue) {
        putValue(key, keyValue);
    }

    /**
     * 保存float值
     *
     * @param key
     * @param keyValue
     */
    public static void putFloat(String key, float keyValue) {
        putValue(key, keyValue);
    }

    /**
     * 保存布尔形值
     *
     * @param key
     * @param keyValue
     */
    public static void putBoolean(String key, boolean keyValue) {
        putValue(key, keyValue);
    }

    /**
     * 得到String类型的值
     */
    public static String getString(String key, String dftValue) {
        getSharedPreferencesInstance();
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning dftValue.
        return preferences.getString(key, dftValue);
    }

    /**
     * 得到String类型的基本配置项
     */
    public static String getUserConfigString(String key) {
        getSharedPreferencesInstance();
        // A missing key yields an empty string rather than null.
        return preferences.getString(key, "");
    }

    /**
     * 得到int类型的值
     */
    public static int getInt(String key, int dftValue) {
        getSharedPreferencesInstance();
        return preferences.getInt(key, dftValue);
    }

    /**
     * 得到int类型的基本配置项
     */
    public static int getInt(String key) {
        getSharedPreferencesInstance();
        return preferences.getInt(key, 0);
    }

    /**
     * 得到long类型的值
     */
    public static long getLong(String key, long dftValue) {
        getSharedPreferencesInstance();
        return preferences.getLong(key, dftValue);
    }

    /**
     * 得到long类型的基本配置项
     */
    public static long getLong(String key) {
        getSharedPreferencesInstance();
        return preferences.getLong(key, 0);
    }

    /**
     * 得到float类型
     */
    public static float getFloat(String key, float dftValue) {
        getSharedPreferencesInstance();
        return preferences.getFloat(key, dftValue);
    }

    /**
     * 得到float类型的基本配置项
     */
    public static float getFloat(String key) {
        getSharedPreferencesInstance();
        return preferences.getFloat(key, 0);
    }

    /**
     * 未找到key，返回dftValue
     *
     * @param key
     * @param dftValue
     * @return
     */
    public static boolean getBoolean(String key, boolean dftValue) {
        getSharedPreferencesInstance();
        return preferences.getBoolean(key, dftValue);
    }

    public static boolean getBoolean(String key) {
        getSharedPreferencesInstance();
        return preferences.getBoolean(key, false);
    }

    public static boolean contains(String key) {
        getSharedPreferencesInstance();
        return preferences.contains(key);
    }

    /**
     * Defaults for a missing key differ by type: "" for STRING, -1 for INT, true for BOOLEAN and 0
     * for LONG. An unknown code returns null, and every result comes back boxed.
     */
    public static Object getValue(String key, byte type) {
        getSharedPreferencesInstance();
        switch (type) {
            case STRING:
                return preferences.getString(key, "");
            case INT:
                return preferences.getInt(key, -1);
            case BOOLEAN:
                return preferences.getBoolean(key, true);
            case LONG:
                return preferences.getLong(key, 0L);
            default:
                return null;
        }
    }

    /**
     * defValue must be the boxed type matching the code; a null defValue throws
     * NullPointerException on unboxing for INT, BOOLEAN or LONG, but is allowed for STRING.
     */
    public static Object getValue(String key, byte type, Object defValue) {
        getSharedPreferencesInstance();
        switch (type) {
            case STRING:
                return preferences.getString(key, (String) defValue);
            case INT:
                return preferences.getInt(key, (Integer) defValue);
            case BOOLEAN:
                return preferences.getBoolean(key, (Boolean) defValue);
            case LONG:
                return preferences.getLong(key, (Long) defValue);
            default:
                return null;
        }
    }

    /**
     * 移除所有信息
     */
    public static void clear() {
        // Looks the file up by name rather than through the cached field, so it works even before
        // any other accessor has run.
        SharedPreferences preferences = baseApp.getSharedPreferences("ReDianPick", Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    /**
     * 删除指定键对应的值
     */
    public static void remove(String key) {
        SharedPreferences preferences = baseApp.getSharedPreferences("ReDianPick", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        edit.commit();
    }

    /**
     * 保存一些列表数据
     */
    public static void putSerializableList(String key, List<? extends Serializable> serializableList) {
        try {
            put(key, serializableList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast to List<E> is unchecked. A stored object that is not a List fails here and yields
     * null, but elements of the wrong class fail only later, where the caller uses them.
     */
    public static <E extends Serializable> List<E> getSerializableList(String key) {
        try {
            return (List<E>) get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 存储对象，必须实现 Serializable接口
     */
    public static void put(String key, Object object) {
        // A null object returns early and leaves any earlier value for key unchanged.
        if (object == null) {
            return;
        }
        String objectVal = null;
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            byte[] bytes = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into long output; get decodes with the same flag,
            // which accepts them.
            objectVal = new String(Base64.encode(bytes, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            try {
                if(baos != null) {
                    baos.close();
                }
                if(oos != null) {
                    oos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs only when serialization succeeded; otherwise the earlier value stays in place.
        SharedPreUtils.putString(key, objectVal);
    }

    /**
     * 获取对象，用完记得强转对象哟
     */
    public static Object get(String key) {
        // A missing key and a stored empty string both lead to null.
        String objectData = SharedPreUtils.getString(key, "");
        if (TextUtils.isEmpty(objectData)) {
            return null;
        }
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        Object object = null;
        try {
            byte[] bytes;
            bytes = Base64.decode(objectData.getBytes(), Base64.DEFAULT);
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);
            object = ois.readObject();
        } catch (Exception e) {
            // Corrupt Base64 or a class that cannot be deserialized is only printed; object stays
            // null and null is returned.
            e.printStackTrace();
        } finally {
            try {
                if(bais != null) {
                    bais.close();
                }
                if(ois != null) {
                    ois.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }
}
