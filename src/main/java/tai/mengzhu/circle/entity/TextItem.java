package tai.mengzhu.circle.entity;

/**
 * One line of recognised text.
 */
public class TextItem {
    private String text;

    public String getText() {
        return text;
    }
}
