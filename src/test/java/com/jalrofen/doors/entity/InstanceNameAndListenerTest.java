/*
 * Checks two entity behaviours without a database. getInstanceName must build the text from each
 * class's name pattern. Listeners added with addPropertyChangeListener must get exactly one event
 * per real change, carrying the attribute name and the old and new values.
 */
package com.jalrofen.doors.entity;

import static org.junit.Assert.assertEquals;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class InstanceNameAndListenerTest {

    @Test
    public void instanceNameFollowsNamePattern() {
        Customer customer = new Customer();
        customer.setName("Acme");
        assertEquals("Acme", customer.getInstanceName());

        Door door = new Door();
        door.setCd("D10");
        door.setDesignation("Oak");
        // The expected text, with two spaces, is what Door's pattern format yields when filled
        // with cd "D10" and designation "Oak".
        assertEquals("D10  Oak", door.getInstanceName());
    }

    /**
     * The assertion requires exactly one event, so any duplicate or extra event also fails the
     * test.
     */
    private static void assertOnlyEvent(List<PropertyChangeEvent> events, String property, Object prev, Object now) {
        assertEquals(1, events.size());
        assertEquals(property, events.get(0).getPropertyName());
        assertEquals(prev, events.get(0).getOldValue());
        assertEquals(now, events.get(0).getNewValue());
    }

    @Test
    public void listenersHearRealChangesOnly() {
        Customer customer = new Customer();
        customer.setName("Acme");
        List<PropertyChangeEvent> events = new ArrayList<>();
        // The listener is added after the first setName, so that initial assignment is never
        // heard.
        customer.addPropertyChangeListener(events::add);
        // Setting the same value again must produce no event.
        customer.setName("Acme");
        customer.setName("Bolt");
        assertOnlyEvent(events, "name", "Acme", "Bolt");
    }

    @Test
    public void doorKindChangeIsHeardAsDoorKind() {
        Door door = new Door();
        door.setKind(DoorKind.INTERIOR);
        List<PropertyChangeEvent> events = new ArrayList<>();
        door.addPropertyChangeListener(events::add);
        door.setKind(DoorKind.EXTERIOR);
        // The event carries the enum constants themselves, not their stored ids 10 and 20.
        assertOnlyEvent(events, "kind", DoorKind.INTERIOR, DoorKind.EXTERIOR);
    }
}
