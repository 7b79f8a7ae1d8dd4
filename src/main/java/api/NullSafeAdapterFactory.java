/*
 * Applies to every type Gson asks about. It reads each value as a JSON tree, rewrites every empty
 * string in it to null, then decodes the text with the adapter Gson would otherwise have used.
 * Writing passes straight through.
 */
package api;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

/**
 * JSON의 빈 문자열 값을 null로 바꿔 읽는 어댑터 팩토리.
 */
public class NullSafeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
        timber.log.Timber.d("TypeAdapter " + type.getRawType().getSimpleName());
        // getDelegateAdapter skips this factory, so create gets the next adapter Gson would choose
        // and does not recurse into itself.
        TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        TypeAdapter jsonElementAdapter = gson.getAdapter(com.google.gson.JsonElement.class);
        return new NullStringAdapter(delegate, jsonElementAdapter).nullSafe();
    }

    public static class NullStringAdapter<T> extends TypeAdapter<T> {

        private final TypeAdapter<T> delegate;
        private final TypeAdapter<com.google.gson.JsonElement> jsonElementAdapter;

        public NullStringAdapter(TypeAdapter<T> delegate, TypeAdapter<com.google.gson.JsonElement> jsonElementAdapter) {
            this.delegate = delegate;
            this.jsonElementAdapter = jsonElementAdapter;
        }

        @Override
        public T read(com.google.gson.stream.JsonReader reader) throws IOException {
            com.google.gson.JsonElement jsonElement = this.jsonElementAdapter.read(reader);
            // The lookbehind leaves escaped quotes alone: {"a":"","b":"x\""} becomes
            // {"a":null,"b":"x\""}, because the quote pair after x is preceded by a backslash.
            String jsonResult = jsonElement.toString().replaceAll("(?<!\\\\)\"\"", "null");
            return this.delegate.fromJson(jsonResult);
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter writer, T value) throws IOException {
            this.delegate.write(writer, value);
        }

    }

}
