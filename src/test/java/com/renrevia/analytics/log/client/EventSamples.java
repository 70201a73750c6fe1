/*
 * Builds one sample of each event for DatabaseLoggingTest, keyed by builder or class name in a
 * sorted map. Arguments come from value, which maps a type to a fixed sample and recurses into
 * list elements and into the setters of other classes. The index i supplies the numbers and the
 * text supplies the strings.
 */
package com.renrevia.analytics.log.client;

import com.renrevia.analytics.messages.FacetClickthruEvent;
import com.renrevia.analytics.messages.ForumMessageRatingEvent;
import com.renrevia.analytics.messages.ForumTopicRatingEvent;
import com.renrevia.analytics.messages.events.EventsFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the event of every public EventsFactory builder, each argument a value of its type (a
 * string argument "v" and its index), and each list argument one element filled through its
 * setters (a string property its own name); and the loggable events that no builder makes, filled
 * through their setters.
 */
public final class EventSamples {

    /**
     * A fixed instant, so every date argument and date property has the same value on every run.
     */
    public static final Date DATE = new Date(1700000000000L);

    /** Builder name to the event it built. */
    public static Map<String, Object> everyEvent() throws Exception {
        EventsFactory factory = new EventsFactory();
        Map<String, Object> events = new TreeMap<String, Object>();
        // getDeclaredMethods covers only methods declared in EventsFactory itself, and non-public
        // ones are skipped. Overloads with the same name share one key, so the one invoked later
        // replaces the earlier.
        for (Method builder : EventsFactory.class.getDeclaredMethods()) {
            if (Modifier.isPublic(builder.getModifiers())) {
                Type[] types = builder.getGenericParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = value(types[i], i, "v" + i);
                }
                events.put(builder.getName(), builder.invoke(factory, args));
            }
        }
        for (Class<?> loggable : new Class<?>[] {FacetClickthruEvent.class, ForumMessageRatingEvent.class, ForumTopicRatingEvent.class}) {
            events.put(loggable.getSimpleName(), value(loggable, 0, "v0"));
        }
        return events;
    }

    private static Object value(Type type, int i, String text) throws Exception {
        // Parameterized types are reduced to their raw class for the checks below, while their
        // type arguments are still used for List elements.
        Class<?> c = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (c == String.class) {
            return text;
        } else if (c == int.class || c == Integer.class) {
            // Numbers come from the argument's index: index 2 gives int 3 and double 2.5.
            return i + 1;
        } else if (c == double.class) {
            return i + 0.5;
        } else if (c == boolean.class) {
            return true;
        } else if (c == Character.class) {
            return 'Y';
        } else if (c == Date.class) {
            return DATE;
        } else if (c.isEnum()) {
            return c.getEnumConstants()[0];
        } else if (c == List.class) {
            // A raw List gets a String element.
            Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
            List<Object> list = new ArrayList<Object>();
            list.add(value(element, i, text));
            return list;
        }
        // Any other class needs a public no-argument constructor. Each public one-argument setter,
        // inherited ones included, gets a value for its type; a string setter gets its property
        // name, so setDocumentId gets DocumentId. The same i is passed down, so nested numbers
        // repeat the parent's index.
        Object bean = c.getConstructor().newInstance();
        for (Method setter : c.getMethods()) {
            if (setter.getName().startsWith("set") && setter.getParameterCount() == 1) {
                setter.invoke(bean, value(setter.getGenericParameterTypes()[0], i, setter.getName().substring(3)));
            }
        }
        return bean;
    }
}
