/*
 * Tests JdbcCandidateFinderConfigImpl through a shared builder for a person query with two row
 * mappings and one non-list field. The tests cover the reported type, the order and duplicates of
 * mappings, the output-field set, the parameter-list flag, and equality.
 */
package com.g1.component.candidatefinder.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Set;

import javax.sql.DataSource;

import org.junit.Test;

public class JdbcCandidateFinderConfigImplTest
{
    /**
     * With reversedMappings the same two mappings are added with name first, giving equal content
     * in a different order.
     */
    private static JdbcCandidateFinderConfigImpl config(boolean reversedMappings)
    {
        JdbcCandidateFinderConfigImpl config = new JdbcCandidateFinderConfigImpl();
        config.setName("people");
        config.setQuery("select id, name from person where city = ?");
        if (reversedMappings) config.addRowMapping("name", "personName");
        config.addRowMapping("id", "personId");
        if (!reversedMappings) config.addRowMapping("name", "personName");
        config.addField("city", "string", false);
        return config;
    }

    private static DataSource dataSource()
    {
        // Every method of this proxy returns null; it only gives each config its own distinct data
        // source.
        return (DataSource) Proxy.newProxyInstance(
            DataSource.class.getClassLoader(), new Class<?>[] {DataSource.class}, (proxy, method, args) -> null);
    }

    @Test
    public void describesFinderAndMapsRowColumnsInCallOrder()
    {
        JdbcCandidateFinderConfigImpl config = config(false);
        // A second mapping for column id brings the count to 3, while outputFields still holds
        // only id and name.
        config.addRowMapping("id", "ownerId");

        assertEquals("jdbc", config.getType());
        assertEquals(3, config.getRowMappingCount());
        assertEquals("name", config.getMappedRowColumn(1));
        assertEquals("personName", config.getMappedQueryField(1));
        assertEquals("ownerId", config.getMappedQueryField(2));
        Set<String> outputFields = config.outputFields();
        assertEquals(Set.of("id", "name"), outputFields);
        // The returned set rejects changes.
        assertThrows(UnsupportedOperationException.class, () -> outputFields.add("other"));
        // Index 3 equals the mapping count, one past the last valid index.
        assertThrows(IndexOutOfBoundsException.class, () -> config.getMappedRowColumn(3));
    }

    @Test
    public void listFieldMarksAnyParameterList()
    {
        JdbcCandidateFinderConfigImpl config = config(false);
        // The builder adds only a non-list field, so the flag starts false.
        assertFalse(config.isAnyParameterList());

        config.addField("ids", "long", true);

        assertTrue(config.isAnyParameterList());
        assertEquals("string", config.getFieldTypeMap().get("city").getType());
        assertFalse(config.getFieldTypeMap().get("city").isList());
        assertEquals("long", config.getFieldTypeMap().get("ids").getType());
        assertTrue(config.getFieldTypeMap().get("ids").isList());
    }

    @Test
    public void comparesConfigsByContentAndMappingOrder()
    {
        JdbcCandidateFinderConfigImpl first = config(false);
        JdbcCandidateFinderConfigImpl second = config(false);
        // The two proxies are distinct objects, yet the configs are still expected to be equal and
        // share a hash.
        first.setDataSource(dataSource());
        second.setDataSource(dataSource());

        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());

        JdbcCandidateFinderConfigImpl listField = config(false);
        // Adding city again as a list field makes the config unequal to one whose city is not a
        // list.
        listField.addField("city", "string", true);
        assertNotEquals(first, listField);

        // The same mappings in another order must not compare equal.
        assertNotEquals(first, config(true));
    }
}
