/*
 * Holds the settings of a JDBC-backed candidate finder: a name, an SQL query, a DataSource, an
 * ordered list of row-column-to-query-field mappings and per-field type entries. Callers fill it
 * through the setters, addRowMapping and addField, then read the mappings by index. An index from
 * 0 to getRowMappingCount() - 1 pairs getMappedRowColumn with getMappedQueryField, because both
 * read the same list entry.
 */
package com.g1.component.candidatefinder.jdbc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.sql.DataSource;

public class JdbcCandidateFinderConfigImpl
    implements
      JdbcCandidateFinderConfig
{
    private static final String JDBC_TYPE = "jdbc";

    private String _name;
    private DataSource ds;
    private String _query;
    private List<RowMapping> _rowMappings;
    /**
     * Keyed by field name, so a second addField call with the same name replaces the earlier
     * entry.
     */
    private Map<String, FieldType> fieldTypeMap=new HashMap<>();
    private boolean isAnyParameterList;


    @Override
    public Map<String, FieldType> getFieldTypeMap() {
        return fieldTypeMap;
    }

    public JdbcCandidateFinderConfigImpl()
    {
        _rowMappings = new ArrayList<>();
    }

    @Override
    public String getName()
    {
        return _name;
    }

    @Override
    public String getType()
    {
        return JDBC_TYPE;
    }

    @Override
    public Set<String> outputFields()
    {
        // Collects only row columns, so duplicate columns collapse to one. The set is built fresh
        // on each call, so mappings added afterwards do not appear in a set already returned.
        Set< String > outputFields = new HashSet<>();
        _rowMappings.forEach((RowMapping rm) -> outputFields.add(rm._rowColumn));
        return Collections.unmodifiableSet(outputFields);
    }

    @Override
    public String getQuery()
    {
        return _query;
    }
    @Override
    public void setAnyParameterList(boolean anyParameterList)
    {
        isAnyParameterList = anyParameterList;
    }

    @Override
    public boolean isAnyParameterList()
    {
        return isAnyParameterList;
    }

    @Override
    public int getRowMappingCount()
    {
        return _rowMappings.size();
    }

    @Override
    public String getMappedRowColumn(int mappingIndex)
    {
        // The index must be within 0 to getRowMappingCount() - 1, or the list throws
        // IndexOutOfBoundsException.
        return _rowMappings.get(mappingIndex).getRowColumn();
    }

    @Override
    public String getMappedQueryField(int mappingIndex)
    {
        return _rowMappings.get(mappingIndex).getQueryField();
    }

    @Override
    public DataSource getDataSource() {
        return ds;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public void setQuery(String query)
    {
        _query = query;
    }

    public void addRowMapping(
        String rowColumn,
        String queryField)
    {
        // Call order fixes each mapping's index, and repeated pairs are kept as separate entries.
        _rowMappings.add(new RowMapping(rowColumn, queryField));
    }

    @Override
    public void setDataSource(DataSource ds) {
        this.ds = ds;
    }

    public void addField(String fieldName, String fieldType, boolean isList) {
        // Each FieldType is handed this config as well as its type text and list flag.
        fieldTypeMap.put(fieldName,new FieldType(this,fieldType,isList));
    }

    public static class RowMapping
    {
        private String _rowColumn;
        private String _queryField;

        /**
         * Leaves both fields null; equals and hashCode below accept nulls.
         */
        public RowMapping() {
        }

        RowMapping(
            String rowColumn,
            String queryField)
        {
            _rowColumn = rowColumn;
            _queryField = queryField;
        }

        String getRowColumn()
        {
            return _rowColumn;
        }

        String getQueryField()
        {
            return _queryField;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (!(o instanceof RowMapping)) return false;

            RowMapping that = (RowMapping) o;

            if (!Objects.equals(_rowColumn, that._rowColumn)) return false;
            return Objects.equals(_queryField, that._queryField);
        }

        @Override
        public int hashCode()
        {
            // Null fields hash as 0, so a mapping with both fields null hashes to 31 * 0 + 0 = 0.
            int result = _rowColumn != null ? _rowColumn.hashCode() : 0;
            result = 31 * result + (_queryField != null ? _queryField.hashCode() : 0);
            return result;
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof JdbcCandidateFinderConfigImpl)) return false;

        JdbcCandidateFinderConfigImpl that = (JdbcCandidateFinderConfigImpl) o;

        // Name and query must be set, or this throws NullPointerException. The DataSource and the
        // parameter-list flag are not compared, so configs that differ only in those count as
        // equal.
        if (!_name.equals(that._name)) return false;
        if (!_query.equals(that._query)) return false;
        if (!_rowMappings.equals(that._rowMappings)) return false;
        return getFieldTypeMap() != null ? getFieldTypeMap().equals(that.getFieldTypeMap()) : that.getFieldTypeMap() == null;
    }

    @Override
    public int hashCode()
    {
        // Uses the same four fields as equals, so equal configs hash alike, and a null name or
        // query throws here too.
        int result = _name.hashCode();
        result = 31 * result + _query.hashCode();
        result = 31 * result + _rowMappings.hashCode();
        result = 31 * result + (getFieldTypeMap() != null ? getFieldTypeMap().hashCode() : 0);
        return result;
    }
}
