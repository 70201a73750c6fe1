/*
 * Checks, by reflection over the public EventsFactory builders, that each sample event prints as a
 * JSON object holding every one of its String arguments.
 */
package com.renrevia.analytics.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.renrevia.analytics.log.client.EventSamples;
import com.renrevia.analytics.messages.events.EventsFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.junit.Test;

/** Job 1: each EventsFactory builder returns its event with the fields set, as JSON in toString(). */
public class EventsFactoryTest {

    @Test
    public void everyBuilderSetsEachStringArgumentAndToStringIsItsJson() throws Exception {
        Map<String, Object> events = EventSamples.everyEvent();
        for (Method builder : EventsFactory.class.getDeclaredMethods()) {
            if (Modifier.isPublic(builder.getModifiers())) {
                String json = events.get(builder.getName()).toString();
                assertTrue(builder.getName(), JsonParser.parseString(json).isJsonObject());
                Class<?>[] types = builder.getParameterTypes();
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == String.class) {
                        // The samples give each String argument the text v followed by its index,
                        // so finding that quoted text in the JSON ties argument i to the event;
                        // other argument types go unchecked.
                        assertTrue(builder.getName() + " lost argument " + i + ": " + json, json.contains("\"v" + i + "\""));
                    }
                }
            }
        }
        // A typed spot check: the login builder sets the login event and takes the user id from
        // argument 0.
        AuthenticationEvent login = (AuthenticationEvent) events.get("loginAuthenticationObject");
        assertEquals(Actions.Events.AuthenticationLogin, login.getEvent());
        assertEquals("v0", login.getUserId());
    }
}
