package data.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Makes reading tolerant: a value that the next adapter cannot read (a wrong type or shape from
 * the server) is read as null instead of failing the whole response. Writing is unchanged.
 */
public final class SafeJsonAdapterFactory implements JsonAdapter.Factory {

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        JsonAdapter<Object> delegate = moshi.nextAdapter(this, type, annotations);
        return new SafeAdapter<>(delegate);
    }

    static final class SafeAdapter<T> extends JsonAdapter<T> {
        private final JsonAdapter<T> delegate;

        SafeAdapter(JsonAdapter<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public T fromJson(JsonReader reader) throws IOException {
            // The value is read whole first, so a failure leaves the reader past it.
            Object value = reader.readJsonValue();
            try {
                return delegate.fromJsonValue(value);
            } catch (JsonDataException | IllegalArgumentException e) {
                return null;
            }
        }

        @Override
        public void toJson(JsonWriter writer, T value) throws IOException {
            delegate.toJson(writer, value);
        }

        @Override
        public String toString() {
            return delegate + ".safe()";
        }
    }
}
