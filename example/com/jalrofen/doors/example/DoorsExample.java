/*
 * Saves two customers and two doors in one transaction, then loads one customer in a second
 * transaction, attaches a listener that prints each change, and edits its email so the listener
 * fires before commit. After emptying the shared cache, a fresh EntityManager reads every customer
 * ordered by name and every door ordered by cd, and prints each attribute beside the instance
 * name. inTransaction is the shared helper for each unit of work, and the tests import it too.
 */
package com.jalrofen.doors.example;

import com.jalrofen.doors.entity.Customer;
import com.jalrofen.doors.entity.Door;
import com.jalrofen.doors.entity.DoorKind;

import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Does what the platform would do around the entities: opens the "doors" unit, saves two customers
 * and two doors, edits one saved record and prints the change it hears, then reads all back in a new
 * EntityManager and prints each record with its instance name.
 */
public class DoorsExample {

    public static void main(String[] args) {
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("doors");
        try {
            Customer acme = new Customer();
            acme.setName("Acme");
            acme.setContactName("Ann Smith");
            acme.setAddress("1 Main Street");
            acme.setPhone("555-0100");
            acme.setMobile("555-0101");
            acme.setFax("555-0102");
            acme.setEmail("ann@acme.example");
            acme.setSite("https://acme.example");
            Customer bolt = new Customer();
            bolt.setName("Bolt & Sons");
            bolt.setPhone("555-0200");
            Door oak = new Door();
            oak.setCd("D10");
            oak.setDesignation("Oak");
            oak.setKind(DoorKind.INTERIOR);
            oak.setDescription("Solid oak, 80 x 200 cm");
            Door steel = new Door();
            steel.setCd("D20");
            steel.setDesignation("Steel");
            steel.setKind(DoorKind.EXTERIOR);
            // All four are persisted and committed together; each id is already set when the
            // entity is constructed, so bolt.getId() works below without any database round trip.
            inTransaction(factory, em -> {
                em.persist(acme);
                em.persist(bolt);
                em.persist(oak);
                em.persist(steel);
            });

            inTransaction(factory, em -> {
                // bolt is detached because its EntityManager closed, so find returns a separate
                // managed instance in this EntityManager; the listener goes on that instance, not
                // on bolt.
                Customer saved = em.find(Customer.class, bolt.getId());
                // The listener is added before the setter, so it hears the email change; bolt was
                // saved without an email, so the old value it receives is null.
                saved.addPropertyChangeListener(e -> System.out.printf("Heard: %s of %s changed from %s to %s%n",
                        e.getPropertyName(), saved.getInstanceName(), e.getOldValue(), e.getNewValue()));
                saved.setEmail("info@bolt.example");
            });

            // Emptying the shared cache makes the queries below read rows from the database
            // instead of objects cached by the earlier transactions.
            factory.getCache().evictAll();
            EntityManager em = factory.createEntityManager();
            // Ordering by name puts "Acme" before "Bolt & Sons"; attributes that were never set,
            // such as Bolt's contact, print as null.
            for (Customer c : em.createQuery("select c from doors$Customer c order by c.name", Customer.class)
                    .getResultList()) {
                System.out.printf("Customer \"%s\": name %s, contact %s, address %s, phone %s, mobile %s, fax %s,"
                        + " email %s, site %s%n", c.getInstanceName(), c.getName(), c.getContactName(), c.getAddress(),
                        c.getPhone(), c.getMobile(), c.getFax(), c.getEmail(), c.getSite());
            }
            // Ordering by cd prints D10 (Oak) before D20 (Steel); Steel has no description, so it
            // prints null.
            for (Door d : em.createQuery("select d from doors$Door d order by d.cd", Door.class).getResultList()) {
                System.out.printf("Door \"%s\": cd %s, designation %s, kind %s, description %s%n",
                        d.getInstanceName(), d.getCd(), d.getDesignation(), d.getKind(), d.getDescription());
            }
            em.close();
        } finally {
            // Closing the factory in finally releases it even if saving or reading throws.
            factory.close();
        }
    }

    /**
     * Runs the work in a new EntityManager, in one transaction that it commits.
     */
    public static void inTransaction(EntityManagerFactory factory, Consumer<EntityManager> work) {
        // Each call gets its own EntityManager, so entities touched by the work are detached once
        // it returns.
        EntityManager em = factory.createEntityManager();
        try {
            em.getTransaction().begin();
            work.accept(em);
            // The commit writes everything the work persisted or changed on managed entities; no
            // explicit merge or flush is needed.
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }
}
