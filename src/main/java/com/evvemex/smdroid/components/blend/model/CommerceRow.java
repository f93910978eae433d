/*
 * Groups a name with a list of GroupPeople; the class sets neither, so both may be null.
 */
package com.evvemex.smdroid.components.blend.model;

import java.util.List;

public class CommerceRow {
    private List<GroupPeople> peopleList;
    private String name;

    public List<GroupPeople> getPeopleList() {
        return peopleList;
    }

    public String getName() {
        return name;
    }
}
