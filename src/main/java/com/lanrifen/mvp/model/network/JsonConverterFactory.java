/*
 * Plugs Gson into Retrofit: for any declared type it fetches Gson's TypeAdapter and hands it to a
 * converter that either parses a ResponseBody leniently or writes a value as a UTF-8 JSON
 * RequestBody. Neither factory method returns null, so Retrofit picks this factory for every body
 * type and never consults converter factories registered after it.
 */
package com.lanrifen.mvp.model.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 针对retrofit的json转换工厂
 */

public class JsonConverterFactory extends Converter.Factory {
    /**
     * The gson.
     */
    private final Gson gson;

    /**
     * Create json converter factory.
     *
     * @param gson the gson
     */
    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    private JsonConverterFactory(Gson gson) {
        // Rejects a null Gson at construction, so the converters never have to check for it.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per converter, so each convert call reuses it instead of
        // resolving the type again.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * The type Json response body converter.
     *
     * @param <T> the type parameter
     */
    public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            return fromResponseBody(value);
        }

        public T fromResponseBody(ResponseBody value) throws IOException {
            // charStream decodes using the charset from the response's Content-Type, falling back
            // to UTF-8 when none is given.
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            // Lenient mode accepts non-standard JSON, such as unquoted names, single-quoted
            // strings and comments, instead of failing.
            jsonReader.setLenient(true);
            try {
                // Only the first JSON value is read; any text after it is ignored and dropped when
                // the body closes.
                return adapter.read(jsonReader);
            } finally {
                // Closing in finally releases the body even when parsing throws.
                value.close();
            }
        }
    }

    /**
     * The type Json request body converter.
     *
     * @param <T> the type parameter
     */
    public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        private final Charset charset = Charset.forName("UTF-8");
        private final Gson gson;
        private final TypeAdapter<T> adapter;


        @Override
        public RequestBody convert(T value) throws IOException {
            return toRequestBody(value);
        }

        /**
         * Instantiates a new Json request body converter.
         *
         * @param gson    the gson
         * @param adapter the adapter
         */
        JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        /**
         * To request body request body.
         *
         * @param value the value
         * @return the request body
         * @throws IOException           the io exception
         */
        public RequestBody toRequestBody(T value) throws IOException {
            // The whole JSON is built in an in-memory buffer before the body is created.
            Buffer buffer = new Buffer();
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), charset);
            JsonWriter jsonWriter = gson.newJsonWriter(outputStreamWriter);
            jsonWriter.setLenient(true);
            adapter.write(jsonWriter, value);
            // Closing flushes the OutputStreamWriter into the buffer; without it the encoded bytes
            // would stay in the writer and the body would come out empty or cut short.
            jsonWriter.close();
            return RequestBody.create(mediaType, buffer.readByteString());
        }
    }
}
