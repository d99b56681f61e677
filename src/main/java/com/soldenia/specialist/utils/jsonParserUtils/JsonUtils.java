/*
 * Pulls a typed list or a single typed value out of JSON text, optionally from under a top-level
 * key. Each call first checks the text with org.json and returns an empty list or null if it does
 * not parse. It then parses the text again with Gson's JsonParser and converts the selected
 * element with a Gson from createGson. That Gson reads dates as yyyy-MM-dd HH:mm:ss and routes
 * Object-typed fields through NaturalDeserializer.
 */
package com.soldenia.specialist.utils.jsonParserUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.soldenia.specialist.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * A fresh Gson is built for every parse call, so no state is shared between calls.
     */
    private static Gson createGson()
    {
        final GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        builder.registerTypeAdapter(Object.class, new NaturalDeserializer());
        return builder.create();
    }

    /**
     * With an empty key, json must be a top-level array. Otherwise the value under key is used,
     * and only an array there yields entries.
     */
    public static <T> java.util.List<T> parseList(final String json, final String key, final Class<T> clazz)
    {
        final JsonParser parser = new JsonParser();
        final Gson gson = createGson();

        final java.util.List<T> list = new ArrayList<T>();

        try {
			// Text that org.json cannot read as an object, or with no key as an array, returns the
			// empty list.
			if (StringUtils.isEmpty(key)) {
				new JSONArray(json);
			} else {
				new JSONObject(json);
			}
		} catch (final JSONException e) {
			return list;
		}

        JsonElement data = null;
        if(StringUtils.isEmpty(key) || StringUtils.isEmpty(json)){
        	data = parser.parse(json).getAsJsonArray();
        }
        else{
        	data = parser.parse(json).getAsJsonObject().get(key);
        }

        if (StringUtils.isNull(data)) // 如果data为空，则直接返回空列表
        {
            return list;
        }

        if (data.isJsonArray())
        {
            final JsonArray array = data.getAsJsonArray();
            // A ClassCastException or JsonParseException ends the loop but keeps the entries
            // already converted. For example, if element 2 of 5 fails, the list holds elements 0
            // and 1.
            try
            {
                for (int i = 0; i < array.size(); i++)
                {
                    final T entity = gson.fromJson(array.get(i), clazz);
                    list.add(entity);
                }
            }
            catch (final ClassCastException e)
            {
            }
            catch (final JsonParseException e)
            {
                System.out.println(e.toString());
            }
        }

        return list;
    }

    /**
     * Returns null when json is not an object, when the key is missing, or when the selected
     * element is an array. With an empty key, the whole object is converted.
     */
    public static <T> T parseObject(final String json, final String key, final Class<T> clazz)
    {
        final JsonParser parser = new JsonParser();
        final Gson gson = createGson();

        T value = null;

        try {
			new JSONObject(json);
		} catch (final JSONException e) {
			return value;
		}

        JsonElement data = null;
        if(StringUtils.isEmpty(key)){
        	data = parser.parse(json).getAsJsonObject();
        }
        else{
        	data = parser.parse(json).getAsJsonObject().get(key);
        }
        if (StringUtils.isNull(data))
        {
            return value;
        }

        if (data.isJsonPrimitive())
        {
            // Primitives are returned only for String, Integer and Number, so any other clazz,
            // such as Boolean, leaves value null. Integer goes through the string form, so "12"
            // and 12 both give 12, while "1.5" throws NumberFormatException.
            if (clazz == String.class)
            {
                value = (T) data.getAsString();
            }
            else if (clazz == Integer.class)
            {
                value = (T) Integer.valueOf(data.getAsString());
            }
            else if (clazz == Number.class)
            {
                value = (T) data.getAsNumber();
            }
        }
        else if (data.isJsonObject())
        {
            final JsonObject object = data.getAsJsonObject();
            // Conversion errors here are swallowed and give null.
            try
            {
            	value = gson.fromJson(object, clazz);
            }
            catch (final ClassCastException e)
            {
            }
            catch (final JsonParseException e)
            {
            }
        }

        return value;
    }

}
