/*
 * Runs against the "doors" persistence unit with one factory per test class. Each test saves
 * through inTransaction and reads back through reader(), which empties EclipseLink's identity maps
 * so the values come from the database. The tests cover a full customer round trip, storage of a
 * door kind as its integer id, and column rules that make commit fail. They also check the lazy
 * loading of attributes a partial query left out, and that a working-copy clone keeps none of its
 * original's tracking state.
 */
package com.jalrofen.doors.entity;

import static com.jalrofen.doors.example.DoorsExample.inTransaction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.RollbackException;

import org.eclipse.persistence.config.QueryHints;
import org.eclipse.persistence.jpa.JpaHelper;
import org.eclipse.persistence.sessions.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class PersistenceTest {

    /**
     * Opened once before all tests and closed after them; rows are never deleted, and new UUID ids
     * keep saved customers from colliding.
     */
    private static EntityManagerFactory factory;

    @BeforeClass
    public static void open() {
        factory = Persistence.createEntityManagerFactory("doors");
    }

    @AfterClass
    public static void close() {
        factory.close();
    }

    private static String repeat(char c, int count) {
        // A new char array holds only '\0', so replacing it yields count copies of c, e.g.
        // repeat('s', 3) gives "sss" and a count of 0 gives "".
        return new String(new char[count]).replace('\0', c);
    }

    /**
     * A new EntityManager on an emptied shared cache, so what it reads comes from the database. A
     * cached object, even an invalidated one, could hand a partial load a full object.
     */
    private static EntityManager reader() {
        JpaHelper.getServerSession(factory).getIdentityMapAccessor().initializeAllIdentityMaps();
        return factory.createEntityManager();
    }

    private static Customer savedCustomer() {
        Customer customer = new Customer();
        customer.setName("Acme");
        customer.setContactName("Ann");
        customer.setAddress("1 Main Street");
        customer.setPhone("555-0100");
        customer.setMobile("555-0101");
        customer.setFax("555-0102");
        customer.setEmail("ann@acme.example");
        // A 100-character site shows that a value of that length survives the round trip
        // unchanged.
        customer.setSite(repeat('s', 100));
        inTransaction(factory, em -> em.persist(customer));
        return customer;
    }

    @Test
    public void customerIsSavedReadBackAndEdited() {
        String id = savedCustomer().getId();
        Customer read = reader().find(Customer.class, id);
        // Joining with "|" checks all eight attributes, in order, in one assertion that prints
        // every value on mismatch.
        assertEquals("Acme|Ann|1 Main Street|555-0100|555-0101|555-0102|ann@acme.example|" + repeat('s', 100),
                String.join("|", read.getName(), read.getContactName(), read.getAddress(), read.getPhone(),
                        read.getMobile(), read.getFax(), read.getEmail(), read.getSite()));

        // find inside the transaction returns a managed customer, so the setter's change is
        // written at commit.
        inTransaction(factory, em -> em.find(Customer.class, id).setPhone("555-0199"));
        // Reading through reader() proves the new phone reached the database and is not just a
        // cached object.
        assertEquals("555-0199", reader().find(Customer.class, id).getPhone());
    }

    @Test
    public void doorKindIsStoredAsItsId() {
        Door door = new Door();
        door.setCd("D10");
        door.setKind(DoorKind.EXTERIOR);
        door.setDescription(repeat('d', 300));
        inTransaction(factory, em -> em.persist(door));

        EntityManager em = reader();
        Door read = em.find(Door.class, door.getId());
        assertEquals(DoorKind.EXTERIOR, read.getKind());
        assertEquals(repeat('d', 300), read.getDescription());
        // The raw column must hold EXTERIOR's id 20; the result is cast to Number because the JDBC
        // type returned for KIND depends on the database.
        assertEquals(20, ((Number) em.createNativeQuery("select KIND from DOORS_DOOR where ID = ?1")
                .setParameter(1, door.getId()).getSingleResult()).intValue());
    }

    /**
     * persist itself succeeds; the refusal surfaces as a RollbackException at commit. fail throws
     * an AssertionError, which this catch does not swallow.
     */
    private static void assertRefused(Object entity) {
        try {
            inTransaction(factory, em -> em.persist(entity));
            fail("saved " + entity);
        } catch (RollbackException expected) {
            // the database refused it
        }
    }

    @Test
    public void columnRulesAreEnforcedAtCommit() {
        // A customer with only its id set is expected to be refused.
        assertRefused(new Customer());

        Customer longPhone = new Customer();
        longPhone.setName("Long phone");
        // A phone of 51 characters is expected to be refused.
        longPhone.setPhone(repeat('1', 51));
        assertRefused(longPhone);

        Door noKind = new Door();
        noKind.setCd("D99");
        // A door with a cd but no kind is expected to be refused.
        assertRefused(noKind);
    }

    /**
     * A saved customer, read back with its name alone.
     */
    private static Customer partiallyLoaded() {
        String id = savedCustomer().getId();
        EntityManager em = reader();
        // The fetch-group hint loads only name (and the id), leaving the other attributes
        // unfetched.
        Customer partial = em.createQuery("select c from doors$Customer c where c.id = :id", Customer.class)
                .setParameter("id", id).setHint(QueryHints.FETCH_GROUP_ATTRIBUTE, "name").getSingleResult();
        // This confirms phone really was left out, so later tests start from a true partial load.
        assertFalse(partial._persistence_isAttributeFetched("phone"));
        return partial;
    }

    @Test
    public void leftOutAttributeIsLoadedWhenRead() {
        assertEquals("555-0100", partiallyLoaded().getPhone());
    }

    @Test
    public void copyKeepsNoTrackingTiesToItsOriginal() {
        Customer loaded = partiallyLoaded();
        List<PropertyChangeEvent> heard = new ArrayList<>();
        loaded.addPropertyChangeListener(heard::add);
        Session session = JpaHelper.getServerSession(factory);
        // The clone goes through the descriptor's copy policy, the path EclipseLink uses for
        // working copies.
        Customer copy = (Customer) session.getDescriptor(Customer.class).getCopyPolicy()
                .buildWorkingCopyClone(loaded, session);
        // The loaded original carries a change listener, fetch group and session set by
        // EclipseLink; the copy must carry none of them.
        assertNotNull(loaded._persistence_getPropertyChangeListener());
        assertNotNull(loaded._persistence_getFetchGroup());
        assertNotNull(loaded._persistence_getSession());
        assertNull(copy._persistence_getPropertyChangeListener());
        assertNull(copy._persistence_getFetchGroup());
        assertNull(copy._persistence_getSession());
        assertEquals("Acme", copy.getName());
        copy.setName("Copy");
        // Setting the copy's name must not reach the listener that was added to the original.
        assertTrue(heard.isEmpty());
    }
}
