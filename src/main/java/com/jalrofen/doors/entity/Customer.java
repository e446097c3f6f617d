/*
 * Customer holds a customer's name and contact details as string columns of DOORS_CUSTOMER. Each
 * public setter reads the old value through its getter and writes through the matching protected
 * _persistence_set_ method. It then raises propertyChanged only when the old and new values
 * differ. Getters go through _persistence_get_ methods, which run a fetch check on the attribute
 * before returning the field. The _persistence_get and _persistence_set pair reads and writes
 * fields by attribute name with no fetch check and no event, and passes any unlisted name to the
 * StandardEntity superclass.
 */
package com.jalrofen.doors.entity;

import com.haulmont.chile.core.annotations.NamePattern;
import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.sys.CubaEnhanced;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * The name pattern makes the instance name just the name value; for example, name "Main Store"
 * displays as "Main Store".
 */
@Table(name = "DOORS_CUSTOMER")
@Entity(name = "doors$Customer")
@NamePattern("%s|name")
public class Customer extends StandardEntity implements PersistenceWeaved, PersistenceObject,
        PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking, CubaEnhanced {

    /**
     * A fixed value keeps serialized instances readable; changing it stops earlier serialized
     * Customer objects from deserializing.
     */
    private static final long serialVersionUID = -4566683618282789538L;

    /**
     * Mapped as NOT NULL and used by the name pattern, so a customer needs a name before it is
     * saved.
     */
    @Column(name = "NAME", nullable = false)
    protected String name;

    /**
     * contactName and address set no length, so the JPA default of 255 characters applies to their
     * columns.
     */
    @Column(name = "CONTACT_NAME")
    protected String contactName;

    @Column(name = "ADDRESS")
    protected String address;

    /**
     * Phone, mobile, fax and email are capped at 50 characters and site at 100 in the column
     * definitions; the setters themselves never check length.
     */
    @Column(name = "PHONE", length = 50)
    protected String phone;

    @Column(name = "MOBILE", length = 50)
    protected String mobile;

    @Column(name = "FAX", length = 50)
    protected String fax;

    @Column(name = "EMAIL", length = 50)
    protected String email;

    @Column(name = "SITE", length = 100)
    protected String site;

    /**
     * The previous value is read before the write so the event can carry both old and new values.
     * Setting an equal value, such as "A" over "A" or null over null, still goes through
     * _persistence_set_name but raises no propertyChanged.
     */
    public void setName(String name) {
        String __prev = getName();
        _persistence_set_name(name);
        if (!InstanceUtils.propertyValueEquals(__prev, name)) {
            propertyChanged("name", __prev, name);
        }
    }

    /**
     * Returns through the fetch check rather than reading the field, so a partly loaded instance
     * is checked before the value is given out.
     */
    public String getName() {
        return _persistence_get_name();
    }

    public void setContactName(String contactName) {
        String __prev = getContactName();
        _persistence_set_contactName(contactName);
        if (!InstanceUtils.propertyValueEquals(__prev, contactName)) {
            propertyChanged("contactName", __prev, contactName);
        }
    }

    public String getContactName() {
        return _persistence_get_contactName();
    }

    public void setAddress(String address) {
        String __prev = getAddress();
        _persistence_set_address(address);
        if (!InstanceUtils.propertyValueEquals(__prev, address)) {
            propertyChanged("address", __prev, address);
        }
    }

    public String getAddress() {
        return _persistence_get_address();
    }

    public void setPhone(String phone) {
        String __prev = getPhone();
        _persistence_set_phone(phone);
        if (!InstanceUtils.propertyValueEquals(__prev, phone)) {
            propertyChanged("phone", __prev, phone);
        }
    }

    public String getPhone() {
        return _persistence_get_phone();
    }

    public void setMobile(String mobile) {
        String __prev = getMobile();
        _persistence_set_mobile(mobile);
        if (!InstanceUtils.propertyValueEquals(__prev, mobile)) {
            propertyChanged("mobile", __prev, mobile);
        }
    }

    public String getMobile() {
        return _persistence_get_mobile();
    }

    public void setFax(String fax) {
        String __prev = getFax();
        _persistence_set_fax(fax);
        if (!InstanceUtils.propertyValueEquals(__prev, fax)) {
            propertyChanged("fax", __prev, fax);
        }
    }

    public String getFax() {
        return _persistence_get_fax();
    }

    public void setEmail(String email) {
        String __prev = getEmail();
        _persistence_set_email(email);
        if (!InstanceUtils.propertyValueEquals(__prev, email)) {
            propertyChanged("email", __prev, email);
        }
    }

    public String getEmail() {
        return _persistence_get_email();
    }

    public void setSite(String site) {
        String __prev = getSite();
        _persistence_set_site(site);
        if (!InstanceUtils.propertyValueEquals(__prev, site)) {
            propertyChanged("site", __prev, site);
        }
    }

    public String getSite() {
        return _persistence_get_site();
    }

    /**
     * After the superclass step, the copy's change listener, fetch group, session and primary key
     * are cleared. This stops the clone from sharing tracking or session state with the instance
     * it was copied from.
     */
    @Override
    public Object _persistence_post_clone() {
        super._persistence_post_clone();
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        return this;
    }

    /**
     * The factory argument is ignored; the result is a new Customer with no fields set.
     */
    public Object _persistence_new(PersistenceObject factory) {
        return new Customer();
    }

    /**
     * Returns fields directly by attribute name, skipping the fetch check that the public getters
     * perform; any other name is answered by the superclass.
     */
    @Override
    public Object _persistence_get(String attribute) {
        if (attribute == "address") {
            return this.address;
        }
        if (attribute == "contactName") {
            return this.contactName;
        }
        if (attribute == "mobile") {
            return this.mobile;
        }
        if (attribute == "site") {
            return this.site;
        }
        if (attribute == "phone") {
            return this.phone;
        }
        if (attribute == "name") {
            return this.name;
        }
        if (attribute == "fax") {
            return this.fax;
        }
        if (attribute == "email") {
            return this.email;
        }
        return super._persistence_get(attribute);
    }

    /**
     * Assigns fields directly, with no fetch check and no propertyChanged event. The value must be
     * a String or null, or the cast throws ClassCastException. Each match returns at once, so the
     * superclass never sees these names.
     */
    @Override
    public void _persistence_set(String attribute, Object value) {
        if (attribute == "address") {
            this.address = (String) value;
            return;
        }
        if (attribute == "contactName") {
            this.contactName = (String) value;
            return;
        }
        if (attribute == "mobile") {
            this.mobile = (String) value;
            return;
        }
        if (attribute == "site") {
            this.site = (String) value;
            return;
        }
        if (attribute == "phone") {
            this.phone = (String) value;
            return;
        }
        if (attribute == "name") {
            this.name = (String) value;
            return;
        }
        if (attribute == "fax") {
            this.fax = (String) value;
            return;
        }
        if (attribute == "email") {
            this.email = (String) value;
            return;
        }
        super._persistence_set(attribute, value);
    }

    protected String _persistence_get_address() {
        _persistence_checkFetched("address");
        return address;
    }

    /**
     * The fetch check and the change-tracking call come before the assignment. If the field were
     * assigned first, the tracking call would receive the new value as the old one and see no
     * change.
     */
    protected void _persistence_set_address(String value) {
        _persistence_checkFetchedForSet("address");
        _persistence_propertyChange("address", this.address, value);
        this.address = value;
    }

    protected String _persistence_get_contactName() {
        _persistence_checkFetched("contactName");
        return contactName;
    }

    protected void _persistence_set_contactName(String value) {
        _persistence_checkFetchedForSet("contactName");
        _persistence_propertyChange("contactName", this.contactName, value);
        this.contactName = value;
    }

    protected String _persistence_get_mobile() {
        _persistence_checkFetched("mobile");
        return mobile;
    }

    protected void _persistence_set_mobile(String value) {
        _persistence_checkFetchedForSet("mobile");
        _persistence_propertyChange("mobile", this.mobile, value);
        this.mobile = value;
    }

    protected String _persistence_get_site() {
        _persistence_checkFetched("site");
        return site;
    }

    protected void _persistence_set_site(String value) {
        _persistence_checkFetchedForSet("site");
        _persistence_propertyChange("site", this.site, value);
        this.site = value;
    }

    protected String _persistence_get_phone() {
        _persistence_checkFetched("phone");
        return phone;
    }

    protected void _persistence_set_phone(String value) {
        _persistence_checkFetchedForSet("phone");
        _persistence_propertyChange("phone", this.phone, value);
        this.phone = value;
    }

    protected String _persistence_get_name() {
        _persistence_checkFetched("name");
        return name;
    }

    protected void _persistence_set_name(String value) {
        _persistence_checkFetchedForSet("name");
        _persistence_propertyChange("name", this.name, value);
        this.name = value;
    }

    protected String _persistence_get_fax() {
        _persistence_checkFetched("fax");
        return fax;
    }

    protected void _persistence_set_fax(String value) {
        _persistence_checkFetchedForSet("fax");
        _persistence_propertyChange("fax", this.fax, value);
        this.fax = value;
    }

    protected String _persistence_get_email() {
        _persistence_checkFetched("email");
        return email;
    }

    protected void _persistence_set_email(String value) {
        _persistence_checkFetchedForSet("email");
        _persistence_propertyChange("email", this.email, value);
        this.email = value;
    }
}
