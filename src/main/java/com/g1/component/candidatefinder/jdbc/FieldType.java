/*
 * Holds a parameter field's type name and whether it takes a list of values, and compares by both.
 */
package com.g1.component.candidatefinder.jdbc;

import java.util.Objects;

public class FieldType
{
    private String _type;
    private boolean _isList;

    /**
     * A list field marks the config as taking a parameter list; the config itself is not kept.
     */
    public FieldType(
        JdbcCandidateFinderConfig config,
        String type,
        boolean isList)
    {
        _type = type;
        _isList = isList;
        // The flag is only ever set here, never cleared, so a later non-list field leaves it true.
        if (isList) config.setAnyParameterList(true);
    }

    public String getType()
    {
        return _type;
    }

    public boolean isList()
    {
        return _isList;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof FieldType)) return false;

        FieldType that = (FieldType) o;

        if (_isList != that._isList) return false;
        return Objects.equals(_type, that._type);
    }

    @Override
    public int hashCode()
    {
        // A null type hashes as 0, so type null with a list gives 31 * 0 + 1 = 1.
        int result = _type != null ? _type.hashCode() : 0;
        result = 31 * result + (_isList ? 1 : 0);
        return result;
    }
}
