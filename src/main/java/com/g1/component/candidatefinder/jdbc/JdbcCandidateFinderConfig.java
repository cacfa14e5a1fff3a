/*
 * Describes a JDBC candidate finder: its name, type, query and data source, index-ordered pairs of
 * a row column and a query field, the type of each parameter field, and whether any parameter is a
 * list.
 */
package com.g1.component.candidatefinder.jdbc;

import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

public interface JdbcCandidateFinderConfig
{
    String getName();

    String getType();

    Set<String> outputFields();

    String getQuery();

    DataSource getDataSource();

    void setDataSource(DataSource ds);

    int getRowMappingCount();

    String getMappedRowColumn(int mappingIndex);

    String getMappedQueryField(int mappingIndex);

    Map<String, FieldType> getFieldTypeMap();

    boolean isAnyParameterList();

    void setAnyParameterList(boolean anyParameterList);
}
