package com.jalrofen.doors.entity;

/**
 * Kind of a door, stored in DOORS_DOOR.KIND as its Integer id.
 */
public enum DoorKind {
    INTERIOR(10),
    EXTERIOR(20);

    private final Integer id;

    DoorKind(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    /**
     * The kind with this id, or null where no kind has it.
     */
    public static DoorKind fromId(Integer id) {
        for (DoorKind kind : values()) {
            if (kind.id.equals(id)) {
                return kind;
            }
        }
        return null;
    }
}
