/*
 * Gson deserializer that turns any JSON element into plain Java values. JSON null becomes null,
 * primitives become a Boolean, a String or the narrowest fitting number, arrays become Object[]
 * and objects become HashMap<String,Object>. Nested elements are deserialized through the context
 * as Object.class, so they come back through this same deserializer when it is registered for
 * Object, as createGson does.
 */
package com.soldenia.specialist.utils.jsonParserUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class NaturalDeserializer implements JsonDeserializer<Object>
{

	@Override
public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
{
    Object ret = null;
    if (json.isJsonNull())
    {
        return null;
    }
    else if (json.isJsonPrimitive())
    {
        final JsonPrimitive prim = json.getAsJsonPrimitive();
        ret = parsePrimitive(prim);
    }
    else if (json.isJsonArray())
    {
        final JsonArray array = json.getAsJsonArray();
        final Object[] retArray = new Object[array.size()];
        for (int i = 0; i < retArray.length; i++)
        {
            retArray[i] = context.deserialize(array.get(i), Object.class);
        }
        ret = retArray;
    }
    else
    {
        final JsonObject object = json.getAsJsonObject();
        // HashMap keeps no key order, so iterating the map may not follow the order of the JSON.
        final Map<String, Object> map = new HashMap<String, Object>();
        for(final Map.Entry<String, JsonElement> entry : object.entrySet())
        {
            final Object value = context.deserialize(entry.getValue(), Object.class);
            map.put(entry.getKey(), value);
        }
        ret = map;
    }
    return ret;
}

	private static Object parsePrimitive(final JsonPrimitive prim)
	{
    Object ret = null;
    if (prim.isBoolean())
    {
        ret = prim.getAsBoolean();
    }
    else if (prim.isString())
    {
        ret = prim.getAsString();
    }
    else
    {
        // Whole values become Integer if they fit in 32 bits, otherwise Long, and fractions become
        // Double. For example, 5 and 2.0 both give Integer values, 3000000000 gives a Long, and
        // 2.5 gives a Double.
        final BigDecimal bigDec = prim.getAsBigDecimal();
        try {
            bigDec.toBigIntegerExact();
            try {
                ret = bigDec.intValueExact();
            } catch (final ArithmeticException e) {
                ret = bigDec.longValue();
            }
        } catch (final ArithmeticException e) {
            ret = bigDec.doubleValue();
        }
    }
    return ret;
}

}
