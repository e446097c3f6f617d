/*
 * Stand-in for the platform class of this name, written from the doors entities' calls. It is the
 * woven root that both entities extend: it holds the id and the members that EclipseLink's weaving
 * adds, and hands loading, change tracking and cloning on to EclipseLink.
 */
package com.haulmont.cuba.core.entity;

import com.haulmont.chile.core.annotations.NamePattern;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

@MappedSuperclass
public abstract class StandardEntity implements Serializable, Cloneable, PersistenceEntity, ChangeTracker,
        FetchGroupTracker {

    private static final long serialVersionUID = 1L;

    /**
     * A UUID, made when the entity is created and stored as its text.
     */
    @Id
    @Column(name = "ID", length = 36)
    protected String id = UUID.randomUUID().toString();

    protected transient PropertyChangeListener _persistence_listener;
    protected transient FetchGroup _persistence_fetchGroup;
    protected transient boolean _persistence_shouldRefreshFetchGroup;
    protected transient Session _persistence_session;
    protected transient Object _persistence_primaryKey;
    protected transient CacheKey _persistence_cacheKey;

    private transient PropertyChangeSupport propertyChangeSupport;

    public String getId() {
        return id;
    }

    /**
     * The name from the class's @NamePattern: the format before "|", filled in order with the
     * values of the attributes named after it, comma-separated.
     */
    public String getInstanceName() {
        String[] pattern = getClass().getAnnotation(NamePattern.class).value().split("\\|");
        String[] attributes = pattern[1].split(",");
        Object[] values = new Object[attributes.length];
        for (int i = 0; i < attributes.length; i++) {
            String attribute = attributes[i].trim().intern();
            _persistence_checkFetched(attribute);
            values[i] = _persistence_get(attribute);
        }
        return String.format(pattern[0], values);
    }

    /**
     * The listener hears each real change of an attribute: its name, old value and new value.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Called by the entities' setters once a value has really changed.
     */
    protected void propertyChanged(String property, Object prevValue, Object newValue) {
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange(property, prevValue, newValue);
        }
    }

    public Object _persistence_get(String attribute) {
        if (attribute == "id") {
            return this.id;
        }
        return null;
    }

    public void _persistence_set(String attribute, Object value) {
        if (attribute == "id") {
            this.id = (String) value;
        }
    }

    /**
     * A copy for EclipseLink, handed through _persistence_post_clone so that it keeps no tracking
     * ties to this entity.
     */
    public Object _persistence_shallow_clone() {
        try {
            return ((StandardEntity) clone())._persistence_post_clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A copy hears none of the listeners added to its original.
     */
    public Object _persistence_post_clone() {
        propertyChangeSupport = null;
        return this;
    }

    /**
     * Tells the change listener that EclipseLink registered of a value that is not the same object.
     */
    public void _persistence_propertyChange(String attribute, Object oldValue, Object newValue) {
        if (_persistence_listener != null && oldValue != newValue) {
            _persistence_listener.propertyChange(new PropertyChangeEvent(this, attribute, oldValue, newValue));
        }
    }

    @Override
    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return _persistence_listener;
    }

    @Override
    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
        _persistence_listener = listener;
    }

    /**
     * An attribute that a partial load left out is loaded by EclipseLink before it is read.
     */
    public void _persistence_checkFetched(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    public void _persistence_checkFetchedForSet(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

    @Override
    public boolean _persistence_isAttributeFetched(String attribute) {
        return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    @Override
    public FetchGroup _persistence_getFetchGroup() {
        return _persistence_fetchGroup;
    }

    @Override
    public void _persistence_setFetchGroup(FetchGroup group) {
        _persistence_fetchGroup = group;
    }

    @Override
    public void _persistence_resetFetchGroup() {
    }

    @Override
    public boolean _persistence_shouldRefreshFetchGroup() {
        return _persistence_shouldRefreshFetchGroup;
    }

    @Override
    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
        _persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }

    @Override
    public Session _persistence_getSession() {
        return _persistence_session;
    }

    @Override
    public void _persistence_setSession(Session session) {
        _persistence_session = session;
    }

    @Override
    public Object _persistence_getId() {
        return _persistence_primaryKey;
    }

    @Override
    public void _persistence_setId(Object primaryKey) {
        _persistence_primaryKey = primaryKey;
    }

    @Override
    public CacheKey _persistence_getCacheKey() {
        return _persistence_cacheKey;
    }

    @Override
    public void _persistence_setCacheKey(CacheKey cacheKey) {
        _persistence_cacheKey = cacheKey;
    }
}
