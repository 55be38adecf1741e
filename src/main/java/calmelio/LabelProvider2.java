/*
 * Labels a named item by its name and uses the same name as its description.
 */
package calmelio;

public class LabelProvider2 implements NamedItemLabeler {
    public String getLabel(NamedItem data) {
        return data.getName();
    }

    public String getDescription(NamedItem data) {
        return data.getName();
    }
}
