package calmelio;

public class LabelProvider2 implements LabelProvider {
    public String getLabel(NamedItem data) {
        return data.getName();
    }

    public String getDescription(NamedItem data) {
        return data.getName();
    }
}
