/* Stand-in for the console's web framework (com.ixretia.web): a GroupList whose rows are sorted by a property. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SortedGroupList extends GroupList {
    private String sortingField;

    public SortedGroupList(Context context) {
        super(context);
    }

    public void setDefaultSortingField(String sortingField) {
        this.sortingField = sortingField;
    }

    protected void initializeBean(Context context, Object data) throws InitializationException {
        super.initializeBean(context, data);
        if (sortingField != null && rows != null) {
            List<Map.Entry<String, Object>> keyed = new ArrayList<>();
            for (Object row : rows) {
                keyed.add(Map.entry(String.valueOf(property(row, sortingField)), row));
            }
            keyed.sort(Map.Entry.comparingByKey(String.CASE_INSENSITIVE_ORDER));
            for (int i = 0; i < rows.length; i++) {
                rows[i] = keyed.get(i).getValue();
            }
        }
    }
}
