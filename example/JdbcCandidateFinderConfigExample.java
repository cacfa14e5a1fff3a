/*
 * Builds a JDBC candidate-finder config for a customer query and prints what it reports. The
 * config gets three row mappings and two parameter fields, one of them a list. The output shows
 * the type, each mapping by index, the output fields, each field's type and list flag, and the
 * parameter-list flag. Last, the config is compared with a second one built the same way.
 */
import com.g1.component.candidatefinder.jdbc.FieldType;
import com.g1.component.candidatefinder.jdbc.JdbcCandidateFinderConfigImpl;

import java.util.Map;

public class JdbcCandidateFinderConfigExample
{
    static JdbcCandidateFinderConfigImpl build()
    {
        JdbcCandidateFinderConfigImpl config = new JdbcCandidateFinderConfigImpl();
        // Each addRowMapping call pairs a result column with a query field name, and index i of
        // getMappedRowColumn and getMappedQueryField refers to that same pair.
        config.setName("customers");
        config.setQuery("select id, name, email from customer where country = ? and id in (?)");
        config.addRowMapping("id", "customerId");
        config.addRowMapping("name", "customerName");
        config.addRowMapping("email", "customerEmail");
        config.addField("country", "string", false);
        // Because this field is a list, isAnyParameterList reports true below.
        config.addField("ids", "long", true);
        return config;
    }

    public static void main(String[] args)
    {
        JdbcCandidateFinderConfigImpl config = build();
        System.out.println("type: " + config.getType());
        for (int i = 0; i < config.getRowMappingCount(); i++)
        {
            System.out.println("mapping " + i + ": " + config.getMappedRowColumn(i) + " -> " + config.getMappedQueryField(i));
        }
        System.out.println("output fields: " + config.outputFields());
        for (Map.Entry<String, FieldType> field : config.getFieldTypeMap().entrySet())
        {
            System.out.println("field " + field.getKey() + ": " + field.getValue().getType() + ", list " + field.getValue().isList());
        }
        System.out.println("any parameter list: " + config.isAnyParameterList());
        // Each call to build makes a new object, so this compares content, not identity.
        System.out.println("equals a second config built the same way: " + config.equals(build()));
    }
}
