/*
 * Door stores a door's kind, cd, designation and long description in DOORS_DOOR. The kind is kept
 * in the field as an Integer id and exposed as a DoorKind. getKind converts it with
 * DoorKind.fromId, setKind stores kind.getId(), and null maps to null in both directions. The
 * string setters follow the same order as elsewhere: read the old value, write through the
 * fetch-checked tracking method, then fire propertyChanged only if the value changed.
 * _persistence_get and _persistence_set read and write the raw fields by name.
 */
package com.jalrofen.doors.entity;

import com.haulmont.chile.core.annotations.NamePattern;
import com.haulmont.chile.core.model.utils.InstanceUtils;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.sys.CubaEnhanced;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Table;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * The instance name joins cd and designation with two spaces; for example, cd "D-10" and
 * designation "Oak" give "D-10  Oak".
 */
@Table(name = "DOORS_DOOR")
@Entity(name = "doors$Door")
@NamePattern("%s  %s|cd,designation")
public class Door extends StandardEntity implements PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups,
        PersistenceWeavedChangeTracking, CubaEnhanced {

    private static final long serialVersionUID = 3340328860597835503L;

    /**
     * The null test comes first, so fromId is only called with a non-null id; the stored field
     * passes the fetch check on both reads.
     */
    public DoorKind getKind() {
        return _persistence_get_kind() == null ? null : DoorKind.fromId(_persistence_get_kind());
    }

    /**
     * __prev and the event values are DoorKind objects, while _persistence_set_kind and the change
     * tracking inside it see only the Integer id. For example, setKind(null) stores null, and
     * getKind then returns null.
     */
    public void setKind(DoorKind kind) {
        DoorKind __prev = getKind();
        _persistence_set_kind(kind == null ? null : kind.getId());
        if (!InstanceUtils.propertyValueEquals(__prev, kind)) {
            propertyChanged("kind", __prev, kind);
        }
    }

    /**
     * Mapped as NOT NULL, so a Door needs setKind with a non-null kind before it is saved.
     */
    @Column(name = "KIND", nullable = false)
    protected Integer kind;

    /**
     * cd is also mapped as NOT NULL and is the first part of the instance name.
     */
    @Column(name = "CD", nullable = false)
    protected String cd;

    @Column(name = "DESIGNATION")
    protected String designation;

    @Lob
    @Column(name = "DESCRIPTION")
    protected String description;

    public void setCd(String cd) {
        String __prev = getCd();
        _persistence_set_cd(cd);
        if (!InstanceUtils.propertyValueEquals(__prev, cd)) {
            propertyChanged("cd", __prev, cd);
        }
    }

    public String getCd() {
        return _persistence_get_cd();
    }

    public void setDesignation(String designation) {
        String __prev = getDesignation();
        _persistence_set_designation(designation);
        if (!InstanceUtils.propertyValueEquals(__prev, designation)) {
            propertyChanged("designation", __prev, designation);
        }
    }

    public String getDesignation() {
        return _persistence_get_designation();
    }

    public void setDescription(String description) {
        String __prev = getDescription();
        _persistence_set_description(description);
        if (!InstanceUtils.propertyValueEquals(__prev, description)) {
            propertyChanged("description", __prev, description);
        }
    }

    public String getDescription() {
        return _persistence_get_description();
    }

    /**
     * The copy's listener, fetch group, session and primary key are cleared so the clone is not
     * tied to the original's tracking or session.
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

    public Object _persistence_new(PersistenceObject factory) {
        return new Door();
    }

    /**
     * The kind comes back as the stored Integer id, not a DoorKind, because this path skips the
     * conversion in getKind.
     */
    @Override
    public Object _persistence_get(String attribute) {
        if (attribute == "cd") {
            return this.cd;
        }
        if (attribute == "kind") {
            return this.kind;
        }
        if (attribute == "description") {
            return this.description;
        }
        if (attribute == "designation") {
            return this.designation;
        }
        return super._persistence_get(attribute);
    }

    /**
     * The kind must be passed here as an Integer id. Passing a DoorKind throws ClassCastException,
     * and the cast also fails for a non-String value on any other listed name.
     */
    @Override
    public void _persistence_set(String attribute, Object value) {
        if (attribute == "cd") {
            this.cd = (String) value;
            return;
        }
        if (attribute == "kind") {
            this.kind = (Integer) value;
            return;
        }
        if (attribute == "description") {
            this.description = (String) value;
            return;
        }
        if (attribute == "designation") {
            this.designation = (String) value;
            return;
        }
        super._persistence_set(attribute, value);
    }

    protected String _persistence_get_cd() {
        _persistence_checkFetched("cd");
        return cd;
    }

    protected void _persistence_set_cd(String value) {
        _persistence_checkFetchedForSet("cd");
        _persistence_propertyChange("cd", this.cd, value);
        this.cd = value;
    }

    protected Integer _persistence_get_kind() {
        _persistence_checkFetched("kind");
        return kind;
    }

    /**
     * Change tracking records Integer ids. The propertyChanged event in setKind fires separately
     * with DoorKind values, and only when they differ.
     */
    protected void _persistence_set_kind(Integer value) {
        _persistence_checkFetchedForSet("kind");
        _persistence_propertyChange("kind", this.kind, value);
        this.kind = value;
    }

    protected String _persistence_get_description() {
        _persistence_checkFetched("description");
        return description;
    }

    protected void _persistence_set_description(String value) {
        _persistence_checkFetchedForSet("description");
        _persistence_propertyChange("description", this.description, value);
        this.description = value;
    }

    protected String _persistence_get_designation() {
        _persistence_checkFetched("designation");
        return designation;
    }

    protected void _persistence_set_designation(String value) {
        _persistence_checkFetchedForSet("designation");
        _persistence_propertyChange("designation", this.designation, value);
        this.designation = value;
    }
}
