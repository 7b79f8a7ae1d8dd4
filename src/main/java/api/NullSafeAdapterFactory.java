package api;

import java.io.IOException;

import m4.v_2;
import m4.w_2;

/**
 * JSON의 빈 문자열 값을 null로 바꿔 읽는 어댑터 팩토리.
 */
public class NullSafeAdapterFactory implements w_2 {

    @Override
    public <T> v_2<T> a(m4.f_2 gson, r4.a_2<T> type) {
        fa.a_2.d("TypeAdapter " + type.c().getSimpleName());
        v_2 delegate = gson.m(this, type);
        v_2 jsonElementAdapter = gson.k(m4.l_2.class);
        return new NullStringAdapter(delegate, jsonElementAdapter).c();
    }

    public static class NullStringAdapter<T> extends v_2<T> {

        private final v_2<T> delegate;
        private final v_2<m4.l_2> jsonElementAdapter;

        public NullStringAdapter(v_2<T> delegate, v_2<m4.l_2> jsonElementAdapter) {
            this.delegate = delegate;
            this.jsonElementAdapter = jsonElementAdapter;
        }

        @Override
        public T d(s4.a_2 reader) throws IOException {
            m4.l_2 jsonElement = this.jsonElementAdapter.d(reader);
            // This works on the serialized text, so every empty string becomes null before the
            // delegate parses it, keys and array items included.
            String jsonResult = jsonElement.toString().replace("\"\"", "null");
            return this.delegate.b(jsonResult);
        }

        @Override
        public void f(s4.c_2 writer, T value) throws IOException {
            // Writing is passed straight through; nulls are not turned back into empty strings.
            this.delegate.f(writer, value);
        }

    }

}
