/*
 * Persists typed values in a private SharedPreferences file and caches them in a Bundle. saveValue
 * writes each key as a JSON string with a "valueType" tag and a "value" field, and loadValue
 * decodes it back into the Bundle. put writes through and then reloads the key into the cache. The
 * getters read the cache first and fall back to loadValue when the cached result equals the type's
 * default. Every public method is synchronized on the instance, which guards the shared Bundle.
 */
package app.attendance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceStore {

    private final SharedPreferences preferences;
    /**
     * In-memory cache of decoded values. The getters fill it lazily and put fills it eagerly; only
     * remove clears an entry.
     */
    private final Bundle bundle = new Bundle();

    public PreferenceStore(Context context, String name) {
        // Prefers the application context and falls back to the given one when that is null. The
        // context is not kept after construction.
        context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Decodes one stored key into the bundle. A missing key reads as "{}", which has no
     * "valueType", so getString throws JSONException and the bundle stays as it was. An unknown
     * type tag is silently ignored.
     */
    private void loadValue(String key) throws JSONException {
        String json = preferences.getString(key, "{}");
        JSONObject jsonObject = new JSONObject(json);
        String t = jsonObject.getString("valueType");
        if (t.equals("bool")) {
            bundle.putBoolean(key, jsonObject.getBoolean("value"));
        } else if (t.equals("bool[]")) {
            JSONArray array = jsonObject.getJSONArray("value");
            int len = array.length();
            boolean[] value = new boolean[len];
            for (int i = 0; i < len; ++i) {
                value[i] = array.getBoolean(i);
            }
            bundle.putBooleanArray(key, value);
        } else if (t.equals("byte")) {
            // Bytes and shorts are stored as JSON ints and narrowed back with a cast, which is
            // exact for values that saveValue wrote.
            bundle.putByte(key, (byte) jsonObject.getInt("value"));
        } else if (t.equals("byte[]")) {
            JSONArray array = jsonObject.getJSONArray("value");
            int len = array.length();
            byte[] value = new byte[len];
            for (int i = 0; i < len; ++i) {
                value[i] = (byte) array.getInt(i);
            }
            bundle.putByteArray(key, value);
        } else if (t.equals("short")) {
            bundle.putShort(key, (short) jsonObject.getInt("value"));
        } else if (t.equals("short[]")) {
            JSONArray array = jsonObject.getJSONArray("value");
            int len = array.length();
            short[] value = new short[len];
            for (int i = 0; i < len; ++i) {
                value[i] = (short) array.getInt(i);
            }
            bundle.putShortArray(key, value);
        } else if (t.equals("int")) {
            bundle.putInt(key, jsonObject.getInt("value"));
        } else if (t.equals("int[]")) {
            JSONArray array = jsonObject.getJSONArray("value");
            int len = array.length();
            int[] value = new int[len];
            for (int i = 0; i < len; ++i) {
                value[i] = array.getInt(i);
            }
            bundle.putIntArray(key, value);
        } else if (t.equals("long")) {
            bundle.putLong(key, jsonObject.getLong("value"));
        } else if (t.equals("long[]")) {
            JSONArray array = jsonObject.getJSONArray("value");
            int len = array.length();
            long[] value = new long[len];
            for (int i = 0; i < len; ++i) {
                value[i] = array.getLong(i);
            }
            bundle.putLongArray(key, value);
        } else if (t.equals("float")) {
            // Floats are saved as doubles; casting back restores the original float, because
            // widening a float to a double is exact.
            bundle.putFloat(key, (float) jsonObject.getDouble("value"));
        } else if (t.equals("float[]")) {
            JSONArray array = jsonObject.getJSONArray("value");
            int len = array.length();
            float[] value = new float[len];
            for (int i = 0; i < len; ++i) {
                value[i] = (float) array.getDouble(i);
            }
            bundle.putFloatArray(key, value);
        } else if (t.equals("double")) {
            bundle.putDouble(key, jsonObject.getDouble("value"));
        } else if (t.equals("double[]")) {
            JSONArray array = jsonObject.getJSONArray("value");
            int len = array.length();
            double[] value = new double[len];
            for (int i = 0; i < len; ++i) {
                value[i] = array.getDouble(i);
            }
            bundle.putDoubleArray(key, value);
        } else if (t.equals("char")) {
            String v = jsonObject.getString("value");
            // Only a single-character string is restored; any other length leaves the key unset.
            if (v != null && v.length() == 1)
                bundle.putChar(key, v.charAt(0));
        } else if (t.equals("char[]")) {
            JSONArray array = jsonObject.getJSONArray("value");
            int len = array.length();
            char[] value = new char[len];
            for (int i = 0; i < len; ++i) {
                String v = array.getString(i);
                // An entry that is not exactly one character keeps the char value zero at that
                // index, so the array length still matches the stored list.
                if (v != null && v.length() == 1)
                    value[i] = v.charAt(0);
            }
            bundle.putCharArray(key, value);
        } else if (t.equals("string")) {
            bundle.putString(key, jsonObject.getString("value"));
        } else if (t.equals("stringList")) {
            JSONArray array = jsonObject.getJSONArray("value");
            int len = array.length();
            final ArrayList<String> list = new ArrayList<>(len);
            for (int i = 0; i < len; ++i) {
                final Object v = array.get(i);
                // The JSONObject.NULL that saveValue writes for a null entry is mapped back to
                // null.
                list.add(i, v == JSONObject.NULL ? null : (String) v);
            }
            bundle.putStringArrayList(key, list);
        } else if (t.equals("enum")) {
            try {
                // Rebuilds the constant from the stored class name and constant name by
                // reflection. If either no longer resolves, the value is dropped without error and
                // the key reads as absent.
                Enum v = Enum.valueOf((Class) Class.forName(jsonObject.getString("enumType")), jsonObject.getString("value"));
                bundle.putSerializable(key, v);
            } catch (ClassNotFoundException | IllegalArgumentException e) {
                // do nothing
            }
        }

    }

    /**
     * Encodes one value into editor without committing it. A null value or an unsupported type
     * writes nothing, so the stored value stays unchanged.
     */
    private void saveValue(String key, Object value, SharedPreferences.Editor editor) throws JSONException {
        if (value == null)
            return;
        String t = null;
        JSONObject jsonObject = new JSONObject();
        JSONArray array = null;
        if (value instanceof Byte) {
            jsonObject.put("value", ((Byte) value).intValue());
            t = "byte";
        } else if (value instanceof Short) {
            jsonObject.put("value", ((Short) value).intValue());
            t = "short";
        } else if (value instanceof Integer) {
            jsonObject.put("value", ((Integer) value).intValue());
            t = "int";
        } else if (value instanceof Long) {
            jsonObject.put("value", ((Long) value).longValue());
            t = "long";
        } else if (value instanceof Float) {
            jsonObject.put("value", ((Float) value).doubleValue());
            t = "float";
        } else if (value instanceof Double) {
            jsonObject.put("value", ((Double) value).doubleValue());
            t = "double";
        } else if (value instanceof Boolean) {
            jsonObject.put("value", ((Boolean) value).booleanValue());
            t = "bool";
        } else if (value instanceof Character) {
            jsonObject.put("value", value.toString());
            t = "char";
        } else if (value instanceof String) {
            jsonObject.put("value", value);
            t = "string";
        } else if (value instanceof Enum) {
            // The class name is saved alongside the constant name so that loadValue can resolve
            // the enum type by reflection.
            jsonObject.put("value", value.toString());
            jsonObject.put("enumType", value.getClass().getName());
            t = "enum";
        } else {
            array = new JSONArray();
            if (value instanceof byte[]) {
                byte[] v = (byte[]) value;
                for (byte b : v)
                    array.put(b);
                t = "byte[]";
            } else if (value instanceof short[]) {
                short[] v = (short[]) value;
                for (short b : v)
                    array.put(b);
                t = "short[]";
            } else if (value instanceof int[]) {
                int[] v = (int[]) value;
                for (int b : v)
                    array.put(b);
                t = "int[]";
            } else if (value instanceof long[]) {
                long[] v = (long[]) value;
                for (long b : v)
                    array.put(b);
                t = "long[]";
            } else if (value instanceof float[]) {
                float[] v = (float[]) value;
                for (float b : v)
                    array.put(b);
                t = "float[]";
            } else if (value instanceof double[]) {
                double[] v = (double[]) value;
                for (double b : v)
                    array.put(b);
                t = "double[]";
            } else if (value instanceof boolean[]) {
                boolean[] v = (boolean[]) value;
                for (boolean b : v)
                    array.put(b);
                t = "bool[]";
            } else if (value instanceof char[]) {
                char[] v = (char[]) value;
                for (char c : v)
                    array.put(String.valueOf(c));
                t = "char[]";
            } else if (value instanceof List) {
                List<String> v = (List<String>) value;
                for (String c : v)
                    array.put(c == null ? JSONObject.NULL : c);
                t = "stringList";
            } else {
                // For an unsupported type, clearing array and leaving t null skips the write
                // below.
                array = null;
            }
        }

        if (t != null) {
            jsonObject.put("valueType", t);
            // Array values are written to "value" here; the scalar branches already set it for
            // scalar types.
            if (array != null)
                jsonObject.putOpt("value", array);
            editor.putString(key, jsonObject.toString());
        }

    }

    public synchronized boolean getBoolean(String key) {
        boolean result = bundle.getBoolean(key);
        // A cached false cannot be told apart from a missing entry, so every false triggers a
        // re-read from storage. A key that is absent, unreadable or stored under another type
        // returns false, because Bundle getters return the default on a type mismatch.
        if (!result) {
            try {
                loadValue(key);
                result = bundle.getBoolean(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }

    public synchronized int getInt(String key) {
        int result = bundle.getInt(key);
        // As in getBoolean, a 0 causes a re-read on each call, and an absent or undecodable key
        // returns 0.
        if (result == 0) {
            try {
                loadValue(key);
                result = bundle.getInt(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }

    public synchronized String getString(String key) {
        String result = bundle.getString(key);
        // A null result triggers a re-read; an absent or undecodable key stays null.
        if (result == null) {
            try {
                loadValue(key);
                result = bundle.getString(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }

    public synchronized void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            saveValue(key, value, editor);
        } catch (JSONException e) {
            return;
        }
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the loadValue below already sees the new JSON.
        editor.apply();

        try {
            // Refreshing the cache keeps getters from returning an older cached value for this
            // key. Passing null writes nothing, so this just reloads the previous value.
            loadValue(key);
        } catch (JSONException e) {

        }
    }

    public synchronized void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
        // The cached entry must be dropped too; otherwise the getters would keep returning the old
        // value.
        bundle.remove(key);
    }
}
